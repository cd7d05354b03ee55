/*
 * Holds one ranking entry: a numeric rank plus user id, nickname, picture, location, mileage info
 * and a seconds difference, all text except the rank. Fields are set through setters, and toString
 * prints them for logging.
 */
package com.ut.impulse.model;

public class ScoreRankingList {

    /**
     * Primitive int, so an entry whose rank was never set reads as 0.
     */
    private int rankId;
    private String nick_name;
    private String mileageinfo;
    private String picture;
    private String located;
    private String user_id;
    /**
     * Seconds difference kept as text; parse it before arithmetic or numeric sorting.
     */
    private String dif_second;

    public int getRankId() {
        return rankId;
    }

    public void setRankId(int rankId) {
        this.rankId = rankId;
    }

    public String getDif_second() {
        return dif_second;
    }

    public void setDif_second(String dif_second) {
        this.dif_second = dif_second;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMileageinfo() {
        return mileageinfo;
    }

    public void setMileageinfo(String mileageinfo) {
        this.mileageinfo = mileageinfo;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLocated() {
        return located;
    }

    public void setLocated(String located) {
        this.located = located;
    }


    /**
     * Prints every field except rankId, so the rank is absent from this string.
     */
    @Override
    public String toString() {
        return "ScoreRankingList{" +
                "nick_name='" + nick_name + '\'' +
                ", mileageinfo='" + mileageinfo + '\'' +
                ", picture='" + picture + '\'' +
                ", located='" + located + '\'' +
                ", user_id='" + user_id + '\'' +
                ", dif_second='" + dif_second + '\'' +
                '}';
    }
}
