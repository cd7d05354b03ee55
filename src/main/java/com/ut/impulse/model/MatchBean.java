/*
 * Models a response with an int code, a message and a list of DataBean entries, each describing
 * one activity by id, title, picture, a model number and four long timestamps for the activity and
 * for ordering. The outer class and the nested class expose their fields only through getters and
 * setters.
 */
package com.ut.impulse.model;

import java.util.List;

public class MatchBean {

    private int code;
    private String message;
    /**
     * Stays null until setData runs; callers iterating it should guard against null as well as an
     * empty list.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be created without a MatchBean instance.
     */
    public static class DataBean {

        private String activityid;
        /**
         * The four times are primitive longs, so a missing value reads as 0 rather than null;
         * their unit is not fixed by this class.
         */
        private long activitystarttime;
        private String activitypic;
        private String activitytitle;
        private long activityendtime;
        private long orderstarttime;
        private long orderendtime;
        /**
         * model reads as 0 when never set.
         */
        private int model;

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getActivityid() {
            return activityid;
        }

        public void setActivityid(String activityid) {
            this.activityid = activityid;
        }

        public long getActivitystarttime() {
            return activitystarttime;
        }

        public void setActivitystarttime(long activitystarttime) {
            this.activitystarttime = activitystarttime;
        }

        public String getActivitypic() {
            return activitypic;
        }

        public void setActivitypic(String activitypic) {
            this.activitypic = activitypic;
        }

        public String getActivitytitle() {
            return activitytitle;
        }

        public void setActivitytitle(String activitytitle) {
            this.activitytitle = activitytitle;
        }

        public long getActivityendtime() {
            return activityendtime;
        }

        public void setActivityendtime(long activityendtime) {
            this.activityendtime = activityendtime;
        }

        public long getOrderstarttime() {
            return orderstarttime;
        }

        public void setOrderstarttime(long orderstarttime) {
            this.orderstarttime = orderstarttime;
        }

        public long getOrderendtime() {
            return orderendtime;
        }

        public void setOrderendtime(long orderendtime) {
            this.orderendtime = orderendtime;
        }
    }
}
