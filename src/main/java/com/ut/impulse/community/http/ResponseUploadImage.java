/*
 * Gson fills both fields by name; this reply has no data part to read.
 */
package com.ut.impulse.community.http;

/**
 * Reply of upLoadImage: code (10000 = ok) and message.
 */
public class ResponseUploadImage {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
