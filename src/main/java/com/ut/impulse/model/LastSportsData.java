/*
 * Carries the reply for the user's most recent exercise: a code, a message and one DataBean. Only
 * DataBean is Serializable, so only it, not the whole reply, can go into an Intent.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * Reply of home/getnewlysports: the latest exercise of the user.
 */
public class LastSportsData {

    private int code;
    private String message;
    /**
     * Null until set, so check it before reading the exercise.
     */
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

    /**
     * One exercise, as SportRecordDetailActivity shows it. It travels as the Intent extra
     * "sportsDatas". usetime is in seconds.
     */
    public static class DataBean implements Serializable {

        private int id;
        private int type;
        private int model;
        /**
         * mileage, calorie and speed are text, so they must be parsed before any arithmetic;
         * Double.parseDouble throws NumberFormatException on text that is not a number.
         */
        private String mileage;
        private String calorie;
        private String speed;
        /**
         * Seconds as an int: 3725 splits into 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes
         * and 3725 % 60 = 5 seconds.
         */
        private int usetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getModel() {
            return model;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getCalorie() {
            return calorie;
        }

        public void setCalorie(String calorie) {
            this.calorie = calorie;
        }

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public int getUsetime() {
            return usetime;
        }

        public void setUsetime(int usetime) {
            this.usetime = usetime;
        }
    }
}
