/*
 * Holds the server's reply to a socket request as a numeric code and an untyped payload.
 */
package com.ut.impulse.personal.model;

/**
 * The reply of the racing server to a socket message: code 200 is success, msg the payload
 * (text, or an object such as an InviteBean).
 */
public class BaseResultBean {

    private int code;
    /**
     * Declared as Object, so callers check its type or convert it before reading fields.
     */
    private Object msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
