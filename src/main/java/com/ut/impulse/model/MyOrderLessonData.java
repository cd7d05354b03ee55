/*
 * Holds one lesson order as fourteen string fields: order id, status and time, trade number,
 * payment amount and pay type, lesson id, name, picture and time range, round start, gym address
 * and seat name. Each field has a getter and setter, the class is Serializable, and toString
 * prints only eleven of the fourteen fields.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding or
 * removing a field makes earlier serialized orders unreadable.
 */
public class MyOrderLessonData implements Serializable {
    private String gymaddress;
    /**
     * Order status is a string; compare it with equals and handle null before any status check.
     */
    private String orderstatus;
    private String lessonname;
    /**
     * Start and end times are strings, so comparing them or computing a duration requires parsing
     * them into a time value first.
     */
    private String lessonstarttime;
    private String lessonpic;
    private String lessonendtime;
    private String ordertime;
    /**
     * Payment amount is text; parse it before summing, since string concatenation would join "1"
     * and "2" into "12" instead of giving 3.
     */
    private String tradepay;
    private String orderid;
    private String lessonid;
    private String tradeno;
    private String roundstartime;
    private String pay_type;
    private String seatname;

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getSeatname() {
        return seatname;
    }

    public void setSeatname(String seatname) {
        this.seatname = seatname;
    }

    public String getGymaddress() {
        return gymaddress;
    }

    public void setGymaddress(String gymaddress) {
        this.gymaddress = gymaddress;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getLessonname() {
        return lessonname;
    }

    public void setLessonname(String lessonname) {
        this.lessonname = lessonname;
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

    public String getLessonendtime() {
        return lessonendtime;
    }

    public void setLessonendtime(String lessonendtime) {
        this.lessonendtime = lessonendtime;
    }

    public String getOrdertime() {
        return ordertime;
    }

    public void setOrdertime(String ordertime) {
        this.ordertime = ordertime;
    }

    public String getTradepay() {
        return tradepay;
    }

    public void setTradepay(String tradepay) {
        this.tradepay = tradepay;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getRoundstartime() {
        return roundstartime;
    }

    public void setRoundstartime(String roundstartime) {
        this.roundstartime = roundstartime;
    }

    /**
     * Omits roundstartime, pay_type and seatname, so those values never appear in log output built
     * from this string.
     */
    @Override
    public String toString() {
        return "MyOrderLessonData{" +
                "gymaddress='" + gymaddress + '\'' +
                ", orderstatus='" + orderstatus + '\'' +
                ", lessonname='" + lessonname + '\'' +
                ", lessonstarttime='" + lessonstarttime + '\'' +
                ", lessonpic='" + lessonpic + '\'' +
                ", lessonendtime='" + lessonendtime + '\'' +
                ", ordertime='" + ordertime + '\'' +
                ", tradepay='" + tradepay + '\'' +
                ", orderid='" + orderid + '\'' +
                ", lessonid='" + lessonid + '\'' +
                ", tradeno='" + tradeno + '\'' +
                '}';
    }


}
