/*
 * Holds one rider's results in a course: the rider's id and nickname, the speed, calorie, rpm and
 * mileage values, and three int slots. The course model decides which one of those slots has
 * meaning. It has no logic; the getters return what the setters stored.
 */
package com.ut.impulse.gym.model;

/**
 * One rider of a course: their values and, by the course model, their rank, number or match.
 */
public class CourseDetail {

    private String user_id;
    private String nickName;
    private double speed;
    private double calorie;
    /**
     * An int while the other values are doubles, so it carries no fraction.
     */
    private int rpm;
    private double mileage;
    /**
     * rank, number and match all start at 0, so a slot the model does not use reads 0, the same as
     * a real zero.
     */
    private int rank;
    private int number;
    private int match;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public double getCalorie() {
        return calorie;
    }

    public void setCalorie(double calorie) {
        this.calorie = calorie;
    }

    public int getRpm() {
        return rpm;
    }

    public void setRpm(int rpm) {
        this.rpm = rpm;
    }

    public double getMileage() {
        return mileage;
    }

    public void setMileage(double mileage) {
        this.mileage = mileage;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMatch() {
        return match;
    }

    public void setMatch(int match) {
        this.match = match;
    }
}
