/*
 * A mutable, Serializable record of one indexed float reading paired with an int resistance, plus
 * a Boolean deletion mark that starts as false.
 */
package com.ut.impulse.model;

import java.io.Serializable;

public class ValueBean implements Serializable {

    /**
     * vIdx is a boxed Integer, so a null index passed here is kept and getvIdx can return null.
     */
    public ValueBean(Integer vIdx, float vNumber, int resistance){
        this.vIdx = vIdx;
        this.vNumber = vNumber;
        this.resistance = resistance;
    }

    private float vNumber;

    public float getvNumber() {
        return vNumber;
    }

    public void setvNumber(float vNumber) {
        this.vNumber = vNumber;
    }

    public Integer getvIdx() {
        return vIdx;
    }

    public void setvIdx(Integer vIdx) {
        this.vIdx = vIdx;
    }

    public int getResistance() {
        return resistance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    private int resistance;
    private Integer vIdx;

    public Boolean getDel() {
        return isDel;
    }

    public void setDel(Boolean del) {
        isDel = del;
    }

    /**
     * Initialised to false so a fresh bean reads as not deleted, but setDel(null) makes getDel
     * return null, and unboxing that throws.
     */
    private Boolean isDel = false;


    @Override
    public String toString() {
        return "ValueBean{" +
                "vIdx=" + vIdx +
                ", vNumber=" + vNumber +
                ", resistance=" + resistance +
                ", isDel=" + isDel +
                '}';
    }
}
