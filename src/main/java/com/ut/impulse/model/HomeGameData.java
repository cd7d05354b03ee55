/*
 * Holds sixteen String fields with getters and setters that store and return each value unchanged,
 * and has no toString override. Every value, times and mileage included, is text. Nothing here
 * parses dates or numbers, or checks that a start time comes before its end time.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * Serializable, so replacing any String field with a non-serializable type would make writing
 * instances out fail.
 */
public class HomeGameData implements Serializable {

    private String install;
    private String disclaimer;
    private String careful;
    /**
     * A String, so two beans with the same activityid match only through equals.
     */
    private String activityid;
    /**
     * A String, so status comparisons must use equals, and the setter does not enforce any set of
     * allowed values.
     */
    private String activitystatus;
    /**
     * Four time fields are spread through the class: orderstarttime, activityendtime,
     * activitystarttime and orderendtime. Each setter stores its text independently, so setting a
     * start time never touches or checks the matching end time.
     */
    private String orderstarttime;
    private String activityendtime;
    private String activitytitle;
    private String activityadress;
    private String activitystarttime;
    private String plan;
    private String orderendtime;
    private String activityconduct;
    private String activitytype;
    private String activitypic;
    /**
     * Text rather than a number, so comparing or summing mileage needs parsing first; compared as
     * strings, "12.5" sorts before "9".
     */
    private String activitymileage;

    public String getInstall() {
        return install;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getCareful() {
        return careful;
    }

    public void setCareful(String careful) {
        this.careful = careful;
    }

    public String getActivityid() {
        return activityid;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public String getActivitystatus() {
        return activitystatus;
    }

    public void setActivitystatus(String activitystatus) {
        this.activitystatus = activitystatus;
    }

    public String getOrderstarttime() {
        return orderstarttime;
    }

    public void setOrderstarttime(String orderstarttime) {
        this.orderstarttime = orderstarttime;
    }

    public String getActivityendtime() {
        return activityendtime;
    }

    public void setActivityendtime(String activityendtime) {
        this.activityendtime = activityendtime;
    }

    public String getActivitytitle() {
        return activitytitle;
    }

    public void setActivitytitle(String activitytitle) {
        this.activitytitle = activitytitle;
    }

    public String getActivityadress() {
        return activityadress;
    }

    public void setActivityadress(String activityadress) {
        this.activityadress = activityadress;
    }

    public String getActivitystarttime() {
        return activitystarttime;
    }

    public void setActivitystarttime(String activitystarttime) {
        this.activitystarttime = activitystarttime;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getOrderendtime() {
        return orderendtime;
    }

    public void setOrderendtime(String orderendtime) {
        this.orderendtime = orderendtime;
    }

    public String getActivityconduct() {
        return activityconduct;
    }

    public void setActivityconduct(String activityconduct) {
        this.activityconduct = activityconduct;
    }

    public String getActivitytype() {
        return activitytype;
    }

    public void setActivitytype(String activitytype) {
        this.activitytype = activitytype;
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
}
