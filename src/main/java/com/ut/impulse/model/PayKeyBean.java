/*
 * Two-field reply whose data string changes meaning with the call that produced it, so callers
 * must know which request they sent before reading it.
 */
package com.ut.impulse.model;

/**
 * Reply of common/getZfbPrivateKey and of the refunds: data is the key, or the refund's message.
 */
public class PayKeyBean {

    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
