/*
 * Reply wrapper holding a status code, a message text and a list of MyOrderLessonData entries,
 * each set through its own setter; an omitted list stays null rather than empty.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of home/getlessonorder.
 */
public class MyOrderLessonBean {

    private int code;
    private String message;
    private List<MyOrderLessonData> data;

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

    public List<MyOrderLessonData> getData() {
        return data;
    }

    public void setData(List<MyOrderLessonData> data) {
        this.data = data;
    }
}
