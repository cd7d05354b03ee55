/*
 * Holds ten private values, one int and nine strings, each behind a getter and setter that store
 * and return it as given, plus a toString that prints them all. Even heartrateinfo, speedinfo,
 * mileageinfo and scoreinfo are strings, so code that needs numbers from them must parse them
 * first.
 */
package com.ut.impulse.model;

import java.io.Serializable;

public class FriendEntity implements Serializable {

    private String heartrateinfo;
    /**
     * A String here, whereas BikeDayBean keeps its code as an int, so the two cannot be compared
     * directly.
     */
    private String code;
    /**
     * The only primitive field, so it reads 0 when never set, while every String field reads null.
     */
    private int friendid;
    private String nick_name;
    private String speedinfo;
    /**
     * A String rather than a boolean, so callers compare text, and no check limits which values it
     * may hold.
     */
    private String isline;
    private String mileageinfo;
    private String picture;
    private String scoreinfo;
    private String sign;

    public String getHeartrateinfo() {
        return heartrateinfo;
    }

    public void setHeartrateinfo(String heartrateinfo) {
        this.heartrateinfo = heartrateinfo;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getScoreinfo() {
        return scoreinfo;
    }

    public void setScoreinfo(String scoreinfo) {
        this.scoreinfo = scoreinfo;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getMileageinfo() {
        return mileageinfo;
    }

    public void setMileageinfo(String mileageinfo) {
        this.mileageinfo = mileageinfo;
    }

    public String getIsline() {
        return isline;
    }

    public void setIsline(String isline) {
        this.isline = isline;
    }

    public String getSpeedinfo() {
        return speedinfo;
    }

    public void setSpeedinfo(String speedinfo) {
        this.speedinfo = speedinfo;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getFriendid() {
        return friendid;
    }

    public void setFriendid(int friendid) {
        this.friendid = friendid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, not getter order. friendid is the only value written
        // without quotes, so 42 shows as friendid=42, next to code='null' for an unset code.
        return "FriendEntity{" +
                "heartrateinfo='" + heartrateinfo + '\'' +
                ", code='" + code + '\'' +
                ", friendid=" + friendid +
                ", nick_name='" + nick_name + '\'' +
                ", speedinfo='" + speedinfo + '\'' +
                ", isline='" + isline + '\'' +
                ", mileageinfo='" + mileageinfo + '\'' +
                ", picture='" + picture + '\'' +
                ", scoreinfo='" + scoreinfo + '\'' +
                ", sign='" + sign + '\'' +
                '}';
    }
}
