/*
 * Gson fills both fields by name. A reply missing code leaves it at 0, which is not the ok value.
 */
package com.ut.impulse.community.http;

/**
 * Reply of like, follow and delContent: only code (10000 = ok) and message.
 */
public class ResponseCommonBean {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
