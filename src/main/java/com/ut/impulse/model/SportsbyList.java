/*
 * Wraps a ranking reply: code and message describe the outcome, and data carries the riders in
 * list order, each a SportsbyBean.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of getsportsbyperiod: the ranking of a training length.
 */
public class SportsbyList {

    private int code;
    private String message;
    /**
     * Stays null until setData is called, so callers check it before iterating.
     */
    private List<SportsbyBean> data;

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

    public List<SportsbyBean> getData() {
        return data;
    }

    public void setData(List<SportsbyBean> data) {
        this.data = data;
    }
}
