/*
 * Reply wrapper with a status code and one data object holding three separate mileage totals, one
 * field per machine kind; each stays 0.0 when the reply leaves it out, the same as no distance.
 */
package com.ut.impulse.model;

/**
 * Reply of thvuser/getmileagedetail: the total kilometres per kind of machine.
 */
public class MileageBean {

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
         * double, so fractional kilometres such as 12.75 are kept; the three totals are
         * independent and no sum of them is stored.
         */
        private double bikeMileage;
        private double boatMileage;
        private double gymMileage;

        public double getBikeMileage() {
            return bikeMileage;
        }

        public void setBikeMileage(double bikeMileage) {
            this.bikeMileage = bikeMileage;
        }

        public double getBoatMileage() {
            return boatMileage;
        }

        public void setBoatMileage(double boatMileage) {
            this.boatMileage = boatMileage;
        }

        public double getGymMileage() {
            return gymMileage;
        }

        public void setGymMileage(double gymMileage) {
            this.gymMileage = gymMileage;
        }
    }
}
