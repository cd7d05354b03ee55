/*
 * Immutable pair of floats set once in the constructor, with getters only and no setters.
 */
package com.ut.impulse.model;

/**
 * A point of a route or of its slope, in the route's own units.
 */
public class Point {

    private float x;
    private float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
