/*
 * Carries one page of withdrawal records: a reply code wraps a DataBean with the page total and
 * the records, each an amount, a status and a time. Reaching a record takes two null checks, first
 * data and then recordlist.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of thvuser/getcrashrecord: one page of withdrawals.
 */
public class CashRecordBean {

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

    /**
     * The payload of the reply; it is null until set, and so is its list.
     */
    public static class DataBean {

        private int pagetotal;
        private List<RecordlistBean> recordlist;

        public int getPagetotal() {
            return pagetotal;
        }

        public void setPagetotal(int pagetotal) {
            this.pagetotal = pagetotal;
        }

        public List<RecordlistBean> getRecordlist() {
            return recordlist;
        }

        public void setRecordlist(List<RecordlistBean> recordlist) {
            this.recordlist = recordlist;
        }

        /**
         * One withdrawal: the amount, its status (1 = paid) and the time in milliseconds.
         */
        public static class RecordlistBean {

            /**
             * The amount as text, so it must be parsed before any sum.
             */
            private String crash;
            /**
             * 0 is the default before it is set; only 1 has a meaning given here.
             */
            private int status;
            /**
             * In milliseconds, kept as a long since such counts pass the int limit after about
             * 24.8 days.
             */
            private long time;

            public String getCrash() {
                return crash;
            }

            public void setCrash(String crash) {
                this.crash = crash;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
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
