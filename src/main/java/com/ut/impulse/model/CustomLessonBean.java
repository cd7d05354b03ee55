/*
 * Holds one lesson segment as three ints fixed at construction; there are no setters, so a change
 * means building a new object.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * One segment of a lesson: the resistance from minute begin to minute end, both counted from 1.
 * Lists of them travel in Intent extras.
 */
public class CustomLessonBean implements Serializable {

    private int resistance;
    private int begin;
    private int end;

    /**
     * Stores the values as given with no check, so begin after end or a negative resistance is
     * kept as it is.
     */
    public CustomLessonBean(int resistance, int begin, int end) {
        this.resistance = resistance;
        this.begin = begin;
        this.end = end;
    }

    public int getResistance() {
        return resistance;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
