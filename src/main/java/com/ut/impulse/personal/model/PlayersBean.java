/*
 * Holds one room player's state, filled from the racing server's replies as the room moves from
 * waiting to racing to results. It is Serializable because RoomInfoBean holds a list of these and
 * travels as an Intent extra. A non-serializable element would make that extra fail to write.
 */
package com.ut.impulse.personal.model;

import java.io.Serializable;

/**
 * One player of a room. status is 0 not ready, 1 ready; during the race mil is the distance
 * ridden, and at the end rt the time in seconds and score the points.
 */
public class PlayersBean implements Serializable {

    private String id;
    private String name;
    private String img;
    private int status;
    /**
     * mil, cal, spe and rpm are floats updated during the race; unset they read as 0.
     */
    private float mil;
    private float cal;
    private float spe;
    private float rpm;
    /**
     * Whole seconds; for example 125 shows as 2 minutes 5 seconds.
     */
    private int rt;
    /**
     * Primitive, so a player without a result reads as 0 points.
     */
    private int score;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public float getMil() {
        return mil;
    }

    public void setMil(float mil) {
        this.mil = mil;
    }

    public float getCal() {
        return cal;
    }

    public void setCal(float cal) {
        this.cal = cal;
    }

    public float getSpe() {
        return spe;
    }

    public void setSpe(float spe) {
        this.spe = spe;
    }

    public float getRpm() {
        return rpm;
    }

    public void setRpm(float rpm) {
        this.rpm = rpm;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
