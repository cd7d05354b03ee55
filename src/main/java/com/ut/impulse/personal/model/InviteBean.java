/*
 * Holds one room invitation as plain fields: the room to join, the machine type and who sent it.
 */
package com.ut.impulse.personal.model;

/**
 * An invitation to a room: rno is the room number, rtype 1 bike or 2 rowing machine, name and img
 * the friend who invites.
 */
public class InviteBean {

    /**
     * Text, so compare room numbers with equals.
     */
    private String rno;
    /**
     * Primitive, so an absent value reads as 0, which matches neither 1 nor 2.
     */
    private int rtype;
    private String name;
    private String img;

    public String getRno() {
        return rno;
    }

    public void setRno(String rno) {
        this.rno = rno;
    }

    public int getRtype() {
        return rtype;
    }

    public void setRtype(int rtype) {
        this.rtype = rtype;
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
}
