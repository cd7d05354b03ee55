/*
 * Gson fills this reply by field name, and data stays null when the reply carries none. Each
 * DataBean pairs a category id with its tab title.
 */
package com.ut.impulse.community.http;

import java.util.List;

/**
 * Reply of category: one DataBean per community tab, in the order the tabs are shown.
 */
public class ResponseCategoryBean {

    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
