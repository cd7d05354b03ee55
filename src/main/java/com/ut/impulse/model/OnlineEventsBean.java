/*
 * Reply wrapper whose data describes one online route; only the nested DataBean is Serializable,
 * so that object, not the wrapper, is what can be put into an Intent.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * Reply of getOnlineMatch: the route of an online event.
 */
public class OnlineEventsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * resistanceObj and trackObj are the URLs of the route's resistance and track files until the
     * files are fetched; then they hold the files' text. It travels in Intent extras.
     */
    public static class DataBean implements Serializable {

        private String branchId;
        private String mapUrl;
        /**
         * mileage is text like the other fields, so numeric use needs parsing.
         */
        private String mileage;
        /**
         * Both states share one String, so code reading it must know whether the fetch has already
         * run.
         */
        private String resistanceObj;
        private String trackObj;

        public String getBranchId() {
            return branchId;
        }

        public void setBranchId(String branchId) {
            this.branchId = branchId;
        }

        public String getMapUrl() {
            return mapUrl;
        }

        public void setMapUrl(String mapUrl) {
            this.mapUrl = mapUrl;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getResistanceObj() {
            return resistanceObj;
        }

        public void setResistanceObj(String resistanceObj) {
            this.resistanceObj = resistanceObj;
        }

        public String getTrackObj() {
            return trackObj;
        }

        public void setTrackObj(String trackObj) {
            this.trackObj = trackObj;
        }
    }
}
