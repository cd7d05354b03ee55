/*
 * Mutable record of one message with a setter per field; status and confirm are separate flags, so
 * a friend request can already be read (status not 0) while still not accepted (confirm 0).
 */
package com.ut.impulse.model;

/**
 * One message. status is 0 while unread; for a friend request confirm is 0 until it is
 * accepted. senderId is the user who sent it, createtime is in milliseconds.
 */
public class MessagePushedList {

    private String id;
    private String senderId;
    private String message;
    private String picture;
    /**
     * long rather than int because millisecond times pass the int limit: 1,600,000,000,000 ms is
     * far beyond 2,147,483,647.
     */
    private long createtime;
    private int status;
    /**
     * Defaults to 0 when the reply omits it, which reads as not yet accepted.
     */
    private int confirm;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getConfirm() {
        return confirm;
    }

    public void setConfirm(int confirm) {
        this.confirm = confirm;
    }
}
