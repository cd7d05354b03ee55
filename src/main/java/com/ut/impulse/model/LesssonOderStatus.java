/*
 * Carries an order-status reply: a code, a message and a DataBean that holds one int orderstatus.
 * Reading the status takes a null check on data first.
 */
package com.ut.impulse.model;

/**
 * Reply of home/getlessonorderStatus.
 */
public class LesssonOderStatus {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 0 until set, so a missing status reads the same as a real status 0.
         */
        private int orderstatus;

        public int getOrderstatus() {
            return orderstatus;
        }

        public void setOrderstatus(int orderstatus) {
            this.orderstatus = orderstatus;
        }
    }
}
