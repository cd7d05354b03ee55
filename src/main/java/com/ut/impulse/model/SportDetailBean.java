/*
 * Models a response with an int code, a message and a list of DataBean records, each holding one
 * workout's heart rate and breathing values and their maxima, an end time, equipment, a line
 * title, a sportdata string and five int scores. Every field is reached through getters and
 * setters; fields inside DataBean are declared in several groups between the accessors, which Java
 * allows.
 */
package com.ut.impulse.model;

import java.util.List;

public class SportDetailBean {

    private int code;
    private String message;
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
     * Inner, non-static class: each DataBean holds a reference to a SportDetailBean, so creating
     * one outside the outer class needs the form outer.new DataBean(), and code constructing it
     * reflectively must supply that outer instance.
     */
    public class DataBean {
        private String heartrate;
        /**
         * The five int scores (this one, utmostWarn, warmUp, heartStrengthen, fatBurn) read as 0
         * when unset, while the String fields read as null.
         */
        private int muscularEndurance;
        private int utmostWarn;
        private String maxHeartrate;

        public String getMaxBreathe() {
            return maxBreathe;
        }

        public void setMaxBreathe(String maxBreathe) {
            this.maxBreathe = maxBreathe;
        }

        public String getHeartrate() {
            return heartrate;
        }

        public void setHeartrate(String heartrate) {
            this.heartrate = heartrate;
        }

        public int getMuscularEndurance() {
            return muscularEndurance;
        }

        public void setMuscularEndurance(int muscularEndurance) {
            this.muscularEndurance = muscularEndurance;
        }

        public int getUtmostWarn() {
            return utmostWarn;
        }

        public void setUtmostWarn(int utmostWarn) {
            this.utmostWarn = utmostWarn;
        }

        public String getMaxHeartrate() {
            return maxHeartrate;
        }

        public void setMaxHeartrate(String maxHeartrate) {
            this.maxHeartrate = maxHeartrate;
        }

        private int warmUp;
        private int heartStrengthen;
        private String breathe;
        /**
         * End time is a primitive long whose unit this class does not fix; an unset value reads as
         * 0.
         */
        private long endtime;
        /**
         * sportdata is a single String; any structure inside it must be parsed by the caller.
         */
        private String sportdata;
        private String equipment;
        private int fatBurn;
        private String maxBreathe;

        public long getEndtime() {
            return endtime;
        }

        public void setEndtime(long endtime) {
            this.endtime = endtime;
        }

        public String getEquipment() {
            return equipment;
        }

        public void setEquipment(String equipment) {
            this.equipment = equipment;
        }

        public int getFatBurn() {
            return fatBurn;
        }

        public void setFatBurn(int fatBurn) {
            this.fatBurn = fatBurn;
        }

        public String getBreathe() {
            return breathe;
        }

        public void setBreathe(String breathe) {
            this.breathe = breathe;
        }

        public String getSportdata() {
            return sportdata;
        }

        public void setSportdata(String sportdata) {
            this.sportdata = sportdata;
        }

        private String lineTitle;

        public String getLineTitle() {
            return lineTitle;
        }

        public void setLineTitle(String lineTitle) {
            this.lineTitle = lineTitle;
        }

        public int getHeartStrengthen() {
            return heartStrengthen;
        }

        public void setHeartStrengthen(int heartStrengthen) {
            this.heartStrengthen = heartStrengthen;
        }

        public int getWarmUp() {
            return warmUp;
        }

        public void setWarmUp(int warmUp) {
            this.warmUp = warmUp;
        }
    }
}
