/*
 * Carries the friend-list reply as a code, a message and a list of FriendEntity items, and stores
 * only what is set.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of friend/getfriendlist.
 */
public class FriendsBean {

    private int code;
    private String message;
    /**
     * Null until set, so check it before iterating.
     */
    private List<FriendEntity> data;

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

    public List<FriendEntity> getData() {
        return data;
    }

    public void setData(List<FriendEntity> data) {
        this.data = data;
    }
}
