/*
 * Plain model of one coach entry. Gson sets the three fields directly by name, and the setters let
 * code build or change a coach by hand.
 */
package com.ut.impulse.gym.model;

/**
 * One coach of pc/coach/getstarcoach.
 */
public class Coach {

    private int cid;
    private String nickName;
    private String picture;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }
}
