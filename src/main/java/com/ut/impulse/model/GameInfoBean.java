/*
 * Wraps a reply code and one HomeGameData event; data is null until set, so check it before
 * reading the event.
 */
package com.ut.impulse.model;

/**
 * Reply of getMatchDetails: the event.
 */
public class GameInfoBean {

    private int code;
    private HomeGameData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public HomeGameData getData() {
        return data;
    }

    public void setData(HomeGameData data) {
        this.data = data;
    }
}
