/*
 * Holds nineteen private values, sixteen strings, two double coordinates and one int, each behind
 * a getter and setter that store and return it unchanged. There is no toString override and no
 * validation, so any coordinate or text passes through exactly as given.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * 地图上单车房信息
 */
public class GymInfoBean implements Serializable {

    private String gymaddress;
    private String gymphone;
    /**
     * A String, so comparing the ids of two beans needs equals rather than ==.
     */
    private String gymid;
    private String vipinfo;
    private String gympic;
    private String environmental;
    private String gymtitle;
    private String gymarea;
    /**
     * Primitive doubles default to 0.0, so a bean whose coordinates were never set reads longitude
     * 0.0 and latitude 0.0 rather than reporting them as missing. LessonList keeps the same two
     * values as strings, so copying between the classes needs parsing.
     */
    private double longitude;
    private double latitude;
    private String gymdescribe;
    private String gyminstallation;
    private String activityinfo;
    /**
     * Kept as text rather than a number, so any arithmetic on it needs parsing first, which fails
     * on non-numeric content.
     */
    private String gymprice;
    private String gymlogopic;
    private String gymregisterno;
    /**
     * A String, unlike the double coordinates, and no code here computes it from longitude and
     * latitude; it holds whatever text was set.
     */
    private String distance;
    /**
     * An int that reads 0 when never set. collectCount beside it is a String, and no code here
     * keeps the two in step.
     */
    private int collectstatus;
    private String collectCount;

    public String getGymaddress() {
        return gymaddress;
    }

    public void setGymaddress(String gymaddress) {
        this.gymaddress = gymaddress;
    }

    public String getGymphone() {
        return gymphone;
    }

    public void setGymphone(String gymphone) {
        this.gymphone = gymphone;
    }

    public String getGymid() {
        return gymid;
    }

    public void setGymid(String gymid) {
        this.gymid = gymid;
    }

    public String getVipinfo() {
        return vipinfo;
    }

    public void setVipinfo(String vipinfo) {
        this.vipinfo = vipinfo;
    }

    public String getGympic() {
        return gympic;
    }

    public void setGympic(String gympic) {
        this.gympic = gympic;
    }

    public String getEnvironmental() {
        return environmental;
    }

    public void setEnvironmental(String environmental) {
        this.environmental = environmental;
    }

    public String getGymtitle() {
        return gymtitle;
    }

    public void setGymtitle(String gymtitle) {
        this.gymtitle = gymtitle;
    }

    public String getGymarea() {
        return gymarea;
    }

    public void setGymarea(String gymarea) {
        this.gymarea = gymarea;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getGymdescribe() {
        return gymdescribe;
    }

    public void setGymdescribe(String gymdescribe) {
        this.gymdescribe = gymdescribe;
    }

    public String getGyminstallation() {
        return gyminstallation;
    }

    public void setGyminstallation(String gyminstallation) {
        this.gyminstallation = gyminstallation;
    }

    public String getActivityinfo() {
        return activityinfo;
    }

    public void setActivityinfo(String activityinfo) {
        this.activityinfo = activityinfo;
    }

    public String getGymprice() {
        return gymprice;
    }

    public void setGymprice(String gymprice) {
        this.gymprice = gymprice;
    }

    public String getGymlogopic() {
        return gymlogopic;
    }

    public void setGymlogopic(String gymlogopic) {
        this.gymlogopic = gymlogopic;
    }

    public String getGymregisterno() {
        return gymregisterno;
    }

    public void setGymregisterno(String gymregisterno) {
        this.gymregisterno = gymregisterno;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getCollectstatus() {
        return collectstatus;
    }

    public void setCollectstatus(int collectstatus) {
        this.collectstatus = collectstatus;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }
}
