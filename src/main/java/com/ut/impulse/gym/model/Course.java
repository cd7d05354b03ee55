/*
 * Wraps one page of gym courses, as CourseBean elements, with the page total, and holds no logic.
 */
package com.ut.impulse.gym.model;

import java.util.List;

/**
 * The data of pc/coach/getCoachRecords and pc/coach/getrecords: one page of courses.
 */
public class Course {

    /**
     * Null until set, so check it before iterating.
     */
    private List<CourseBean> records;
    private int pagetotal;

    public List<CourseBean> getRecords() {
        return records;
    }

    public void setRecords(List<CourseBean> records) {
        this.records = records;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }
}
