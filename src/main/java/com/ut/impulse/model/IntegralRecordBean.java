/*
 * Carries one page of points or coins records: a reply code wraps a DataBean with the page total
 * and the records, each a description, an amount and a time. Reading a record takes two null
 * checks, first data and then scorelist.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of thvuser/scorelist: one page of points or coins records.
 */
public class IntegralRecordBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 0 until set, the same as a real zero.
         */
        private int pagetotal;
        private List<ScorelistBean> scorelist;

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public List<ScorelistBean> getScorelist() {
            return scorelist;
        }

        public void setScorelist(List<ScorelistBean> scorelist) {
            this.scorelist = scorelist;
        }

        /**
         * One record: what it was for, the points (negative when spent) and the time in milliseconds.
         */
        public static class ScorelistBean {

            private String desc;
            /**
             * A double, so a sum of many records can carry rounding error; for example, 0.1 + 0.2
             * gives 0.30000000000000004.
             */
            private double score;
            /**
             * Milliseconds as a long, since such counts pass the int limit after about 24.8 days.
             */
            private long time;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }
        }
    }
}
