/*
 * Carries the lesson-list reply as a code, a message and LessonList items, and only stores them.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of home/getlessonlist.
 */
public class LessonBean {

    private int code;
    private String message;
    /**
     * Null until set, so check it before iterating.
     */
    private List<LessonList> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<LessonList> getData() {
        return data;
    }

    public void setData(List<LessonList> data) {
        this.data = data;
    }
}
