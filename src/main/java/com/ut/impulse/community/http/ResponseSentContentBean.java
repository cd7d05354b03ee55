/*
 * Gson reads data as an int, so a reply without it leaves 0. code and message are read as in the
 * other replies.
 */
package com.ut.impulse.community.http;

/**
 * Reply of sendContent and sendComment. For sendContent data is the id of the new content, which
 * the image upload then names.
 */
public class ResponseSentContentBean {

    private int code;
    private String message;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getData() {
        return data;
    }
}
