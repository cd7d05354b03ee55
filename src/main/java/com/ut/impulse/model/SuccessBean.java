/*
 * Carries a single int from the reply; since data is a primitive, an absent value reads as 0.
 */
package com.ut.impulse.model;

/**
 * Reply of saveLessonRide: data is the number shown on the summary.
 */
public class SuccessBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
