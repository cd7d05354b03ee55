/*
 * Reply wrapper with a status code and one data object of three running totals used to judge medal
 * levels; a total the reply omits reads as 0.
 */
package com.ut.impulse.model;

/**
 * Reply of home/getMedals: the totals the medals are given for. usetime is in seconds.
 */
public class MyMedalsBean {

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
         * Seconds as an int while the other two are doubles; to compare with levels in hours
         * divide by 3600, so 7200 becomes 2 hours.
         */
        private int usetime;
        private double mileage;
        private double calorie;

        public int getUsetime() {
            return usetime;
        }

        public void setUsetime(int usetime) {
            this.usetime = usetime;
        }

        public double getMileage() {
            return mileage;
        }

        public void setMileage(double mileage) {
            this.mileage = mileage;
        }

        public double getCalorie() {
            return calorie;
        }

        public void setCalorie(double calorie) {
            this.calorie = calorie;
        }
    }
}
