/*
 * Holds seven string values describing one seat in a lesson round, with a getter and setter per
 * field and a toString for logging; nothing is validated, and every field stays null until its
 * setter runs.
 */
package com.ut.impulse.model;

public class LessonSeatBean {

    private String seatname;
    private String playid;
    private String modeltype;
    private String lessonid;
    private String roundid;
    private String seatid;
    /**
     * Money amount kept as text, so any arithmetic needs the caller to parse it first and handle
     * null or non-numeric values.
     */
    private String lessionmoney;

    public String getSeatname() {
        return seatname;
    }

    public void setSeatname(String seatname) {
        this.seatname = seatname;
    }

    public String getPlayid() {
        return playid;
    }

    public void setPlayid(String playid) {
        this.playid = playid;
    }

    public String getSeatid() {
        return seatid;
    }

    public void setSeatid(String seatid) {
        this.seatid = seatid;
    }

    public String getModeltype() {
        return modeltype;
    }

    public void setModeltype(String modeltype) {
        this.modeltype = modeltype;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getRoundid() {
        return roundid;
    }

    public void setRoundid(String roundid) {
        this.roundid = roundid;
    }

    public String getLessionmoney() {
        return lessionmoney;
    }

    public void setLessionmoney(String lessionmoney) {
        this.lessionmoney = lessionmoney;
    }

    /**
     * Lists six of the seven fields; seatname is not printed, so a seat's name won't appear in
     * this string.
     */
    @Override
    public String toString() {
        return "LessonSeatBean{" +
                "playid='" + playid + '\'' +
                ", modeltype='" + modeltype + '\'' +
                ", lessonid='" + lessonid + '\'' +
                ", roundid='" + roundid + '\'' +
                ", seatid='" + seatid + '\'' +
                ", lessionmoney='" + lessionmoney + '\'' +
                '}';
    }
}
