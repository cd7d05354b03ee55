/*
 * Holds a result code and an optional message, and nothing more.
 */
package com.ut.impulse.model;

/**
 * Reply of the scan logins and of pc/bindPedometer: a code and an optional msg.
 */
public class Code {

    private int code;
    /**
     * Null until set, so guard it before showing it.
     */
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
