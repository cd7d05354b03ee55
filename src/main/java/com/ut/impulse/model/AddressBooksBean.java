/*
 * Carries the code, the message and the matched contacts of one reply, and only stores what is
 * set.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of thvuser/checkphones: the contacts of the phone book that have an account.
 */
public class AddressBooksBean {

    private int code;
    private String message;
    /**
     * Null until set, so check it before iterating.
     */
    private List<AddressBooksList> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AddressBooksList> getData() {
        return data;
    }

    public void setData(List<AddressBooksList> data) {
        this.data = data;
    }
}
