/*
 * Describes one joined activity record: the activity's title, picture, address, mileage and time
 * window, the joiner's name, phone and join id, a join status and time, plus a clickability flag.
 * Every field has a plain getter and setter, and the class is Serializable so records can be
 * passed as serialized objects.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class shape; changing
 * fields breaks reading records serialized before the change.
 */
public class MyJoinActvityList implements Serializable{

    /**
     * Unset records default to 0, the non-clickable value.
     */
    private int activityState; //0的无法点击，1的可以点击
    private String activityadress;
    /**
     * Times are boxed Long, so they are null until set; assigning a getter result to a primitive
     * long on an unset record throws NullPointerException.
     */
    private Long activitystarttime;
    private Long jointime;
    private String joinid;
    private String name;
    private Long activityendtime;
    /**
     * Join status is text, so compare it with equals rather than ==.
     */
    private String joinstatus;
    private String activitypic;
    /**
     * Mileage is kept as a string and needs parsing before any arithmetic.
     */
    private String activitymileage;
    private String activitytitle;
    private String phone;
    private Long orderstarttime;
    private Long orderendtime;
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getActivityadress() {
        return activityadress;
    }

    public void setActivityadress(String activityadress) {
        this.activityadress = activityadress;
    }

    public Long getActivitystarttime() {
        return activitystarttime;
    }

    public void setActivitystarttime(Long activitystarttime) {
        this.activitystarttime = activitystarttime;
    }

    public Long getJointime() {
        return jointime;
    }

    public void setJointime(Long jointime) {
        this.jointime = jointime;
    }

    public String getJoinid() {
        return joinid;
    }

    public void setJoinid(String joinid) {
        this.joinid = joinid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getActivityendtime() {
        return activityendtime;
    }

    public void setActivityendtime(Long activityendtime) {
        this.activityendtime = activityendtime;
    }

    public String getJoinstatus() {
        return joinstatus;
    }

    public void setJoinstatus(String joinstatus) {
        this.joinstatus = joinstatus;
    }

    public String getActivitypic() {
        return activitypic;
    }

    public void setActivitypic(String activitypic) {
        this.activitypic = activitypic;
    }

    public String getActivitymileage() {
        return activitymileage;
    }

    public void setActivitymileage(String activitymileage) {
        this.activitymileage = activitymileage;
    }

    public String getActivitytitle() {
        return activitytitle;
    }

    public void setActivitytitle(String activitytitle) {
        this.activitytitle = activitytitle;
    }

    public int getActivityState() {
        return activityState;
    }

    public void setActivityState(int activityState) {
        this.activityState = activityState;
    }

    public Long getOrderstarttime() {
        return orderstarttime;
    }

    public void setOrderstarttime(Long orderstarttime) {
        this.orderstarttime = orderstarttime;
    }

    public Long getOrderendtime() {
        return orderendtime;
    }

    public void setOrderendtime(Long orderendtime) {
        this.orderendtime = orderendtime;
    }
}
