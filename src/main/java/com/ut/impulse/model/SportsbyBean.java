/*
 * Holds one rider's row of a ranking as plain fields with getters and setters, and SportsbyList
 * carries a list of them in reply order. sort is a boxed Integer, so unboxing it into an int
 * without a null check throws NullPointerException.
 */
package com.ut.impulse.model;

/**
 * One rider of a training ranking. sort is the place, null when the rider has none.
 */
public class SportsbyBean {

    private String userId;
    private Integer sort;
    private String nickname;
    private String pic;
    /**
     * mileage is held as text, so any arithmetic on it needs a parse first, and that parse fails
     * on null.
     */
    private String mileage;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }
}
