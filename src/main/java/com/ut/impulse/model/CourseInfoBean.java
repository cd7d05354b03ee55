/*
 * Holds one resistance step as a time, a guide speed and a resistance level, with no logic.
 */
package com.ut.impulse.model;

/**
 * One step of a course's resistance file: from time (milliseconds into the video) on, the
 * guide speed and the resistance.
 */
public class CourseInfoBean {

    /**
     * An int of milliseconds holds up to 2,147,483,647, about 596 hours.
     */
    private int time;
    private double speed;
    private int res;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public double getSpeed() {
        return speed;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }
}
