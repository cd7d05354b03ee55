/*
 * Holds one sample of a run: a time value, resistance and speed from the constructor, plus heart
 * rate and breathing values that start as "0" and may be set later.
 */
package com.ut.impulse.model;

public class RunningList {

    /**
     * sec
     */
    private String sec;

    private String resistance;
    /**
     * speed is a primitive double, so it always holds the value given to the constructor or a
     * later setter, never null.
     */
    private double speed;
    private String heartrate;
    private String breathe;


    /**
     * Only constructor; it sets heartrate and breathe to the text "0" instead of leaving them
     * null, so their getters return a string even before the setters run.
     */
    public RunningList(String sec,String resistance,double speed){
        this.sec = sec;
        this.resistance = resistance;
        this.speed = speed;
        this.heartrate = "0";
        this.breathe = "0";
    }

    public String getSec() {
        return sec;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public String getResistance() {
        return resistance;
    }

    public void setResistance(String resistance) {
        this.resistance = resistance;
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

    public String getBreathe() {
        return breathe;
    }

    public void setBreathe(String breathe) {
        this.breathe = breathe;
    }

    @Override
    public String toString() {
        return "RunningList{" +
                "sec='" + sec + '\'' +
                ", resistance='" + resistance + '\'' +
                ", speed=" + speed +
                ", heartrate='" + heartrate + '\'' +
                ", breathe='" + breathe + '\'' +
                '}';
    }
}
