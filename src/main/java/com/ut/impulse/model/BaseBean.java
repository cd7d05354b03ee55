/*
 * Holds the shared code, message and int payload of simple replies, and only stores them.
 */
package com.ut.impulse.model;

/**
 * The common reply of the calls that only report success: code (10000 = ok), message, and for a
 * few calls (register, applycoach) an int in data.
 */
public class BaseBean {

    private int code;
    private String message;
    /**
     * An int that defaults to 0, so a call that sends no data reads 0 here.
     */
    private int data;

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

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
