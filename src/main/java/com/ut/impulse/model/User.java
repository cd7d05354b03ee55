/*
 * Declares the read-only profile accessors that every concrete user type must implement, covering
 * identity, body data, social counts, score, grade, images and an open flag.
 */
package com.ut.impulse.model;

public abstract class User {

    public abstract String getNick_name();

    public abstract String getSex();

    public abstract String getLocated();

    public abstract String getAge();

    public abstract String getHeight();


    public abstract String getWeight();

    public abstract String getFriendcount();

    public abstract String getCollectcount();

    /**
     * getCid is the only int accessor; every other value, including numeric ones, is returned as a
     * String for callers to parse.
     */
    public abstract int getCid();

    public abstract String getMobilePhone();

    public abstract String getCreate_time();

    public abstract String getMileage();

    public abstract String getScore();

    public abstract String getGrade();

    public abstract String getPicture();

    public abstract String getGradeimg();

    public abstract String getIfopen();
}
