/*
 * Reply wrapper with a status code, a message and a data object carrying the new order's id and a
 * status text.
 */
package com.ut.impulse.model;

/**
 * Reply of home/addlessionorder: status "true" when the order was made.
 */
public class OrderBean {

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

        private String orderid;
        /**
         * A String, not a boolean: test it with equals("true"); null or any other text, such as
         * "false", means no order was made.
         */
        private String status;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
