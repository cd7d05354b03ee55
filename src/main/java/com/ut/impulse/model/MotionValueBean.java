/*
 * Chart point whose index and value are fixed at construction, while x and y start at 0.0 and are
 * set once the point is drawn; until setX and setY run, every point reports the origin.
 */
package com.ut.impulse.model;

/**
 * One point of a chart: its index on the x axis and its value. x and y are where the chart drew it,
 * so a touch can be matched to the point.
 */
public class MotionValueBean {

    private int index;
    private float value;
    private float x;
    private float y;

    public MotionValueBean(int index, float value) {
        this.index = index;
        this.value = value;
    }

    public int getIndex() {
        return index;
    }

    public float getValue() {
        return value;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
