/*
 * Holds one sample of a session (time, speed, heart rate, power and breathing) with getters,
 * setters and a toString; it is Serializable and has only the default constructor.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so field changes alter the runtime-derived one.
 */
public class SportInfoListBean implements Serializable {

    private String sec;
    private double speed;
    private String heartrate;
    /**
     * The explicit 0 matches the default for double, so power reads 0.0 until set, while heartrate
     * and breathe stay null.
     */
    private double power=0;
    private String breathe;

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public String getHeartrate() {
        return heartrate;
    }

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    public double getPower() {
        return power;
    }

    public void setPower(double power) {
        this.power = power;
    }

    public String getBreathe() {
        return breathe;
    }

    public void setBreathe(String breathe) {
        this.breathe = breathe;
    }

    @Override
    public String toString() {
        return "SportInfoListBean{" +
                "sec='" + sec + '\'' +
                ", speed=" + speed +
                ", heartrate='" + heartrate + '\'' +
                ", power=" + power +
                ", breathe='" + breathe + '\'' +
                '}';
    }
}
