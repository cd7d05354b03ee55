/*
 * Holds twelve String fields behind getters and setters that store and return values unchanged,
 * plus a toString over all of them. Coordinates, distance and times are all text, so any map, sort
 * or time calculation must parse them first.
 */
package com.ut.impulse.model;

import java.io.Serializable;

public class LessonList implements Serializable {

    private String lessonname;
    /**
     * Start and end times are separate strings whose setters are not linked, so nothing here
     * checks that lessonstarttime comes before lessonendtime.
     */
    private String lessonstarttime;
    private String lessonpic;
    private String gymtitle;
    private String lessonendtime;
    private String gymtradeaddress;
    private String lessonid;
    /**
     * Longitude and latitude are Strings here but doubles in GymInfoBean, so copying one into the
     * other needs Double.parseDouble, which throws on null or non-numeric text.
     */
    private String longitude;
    /**
     * Text, so code that tests seat state must compare strings with equals, and the setter accepts
     * any value.
     */
    private String lessonseatstatus;
    private String latitude;
    /**
     * Stored and returned as given; this class does not render or alter its content.
     */
    private String lessonhtml;
    private String distance;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLessonhtml() {
        return lessonhtml;
    }

    public void setLessonhtml(String lessonhtml) {
        this.lessonhtml = lessonhtml;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLessonseatstatus() {
        return lessonseatstatus;
    }

    public void setLessonseatstatus(String lessonseatstatus) {
        this.lessonseatstatus = lessonseatstatus;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getGymtradeaddress() {
        return gymtradeaddress;
    }

    public void setGymtradeaddress(String gymtradeaddress) {
        this.gymtradeaddress = gymtradeaddress;
    }

    public String getLessonendtime() {
        return lessonendtime;
    }

    public void setLessonendtime(String lessonendtime) {
        this.lessonendtime = lessonendtime;
    }

    public String getGymtitle() {
        return gymtitle;
    }

    public void setGymtitle(String gymtitle) {
        this.gymtitle = gymtitle;
    }

    public String getLessonpic() {
        return lessonpic;
    }

    public void setLessonpic(String lessonpic) {
        this.lessonpic = lessonpic;
    }

    public String getLessonstarttime() {
        return lessonstarttime;
    }

    public void setLessonstarttime(String lessonstarttime) {
        this.lessonstarttime = lessonstarttime;
    }

    public String getLessonname() {
        return lessonname;
    }

    public void setLessonname(String lessonname) {
        this.lessonname = lessonname;
    }

    @Override
    public String toString() {
        // Prints distance first, then the remaining fields in declaration order, so the output
        // order differs from the field list. Every value is quoted, and an unset one shows as
        // 'null'.
        return "LessonList{" +
                "distance='" + distance + '\'' +
                ", lessonname='" + lessonname + '\'' +
                ", lessonstarttime='" + lessonstarttime + '\'' +
                ", lessonpic='" + lessonpic + '\'' +
                ", gymtitle='" + gymtitle + '\'' +
                ", lessonendtime='" + lessonendtime + '\'' +
                ", gymtradeaddress='" + gymtradeaddress + '\'' +
                ", lessonid='" + lessonid + '\'' +
                ", longitude='" + longitude + '\'' +
                ", lessonseatstatus='" + lessonseatstatus + '\'' +
                ", latitude='" + latitude + '\'' +
                ", lessonhtml='" + lessonhtml + '\'' +
                '}';
    }
}
