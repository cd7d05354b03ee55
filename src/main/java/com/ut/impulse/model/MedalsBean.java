/*
 * Medal row built in one constructor call with getters only; the level list is stored as the same
 * reference it was given, so later changes to that list show through getLevel.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * One row of medals: the levels of one kind (type 0 time in hours, 1 mileage, 2 calories) and
 * the total the user reached, which lights every level up to it.
 */
public class MedalsBean {

    private List<LevelBean> level;
    private int type;
    /**
     * A double, so a fractional total such as 12.5 keeps its fraction when it is compared with the
     * levels.
     */
    private double total;

    public MedalsBean(List<LevelBean> level, int type, double total) {
        this.level = level;
        this.type = type;
        this.total = total;
    }

    public List<LevelBean> getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public double getTotal() {
        return total;
    }
}
