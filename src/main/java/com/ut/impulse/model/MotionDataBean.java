/*
 * Reply carrying a status code and a data object with the period's totals plus a list of values
 * per slot. The totals are numbers while each slot's values are text, so a reader must parse every
 * slot value. Parsing empty text as a number throws NumberFormatException, which is why empty
 * needs its own case. Slots are identified by timeSort, not by list position.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of home/getSportsDatas: the totals of a period and its values per day or month.
 */
public class MotionDataBean {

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
     * sumUsetime is in seconds.
     */
    public static class DataBean {

        /**
         * The totals are doubles, so fractions such as 3.6 kilometres are kept.
         */
        private double sumCalorie;
        private double sumMileage;
        private int sportCount;
        /**
         * 5400 means 90 minutes; divide by 3600 for hours, giving 1.5.
         */
        private int sumUsetime;
        /**
         * The getter and setter double the get prefix (getGetSportsDatasList) because the field
         * itself starts with get, so the bean property name is getSportsDatasList, matching the
         * field.
         */
        private List<GetSportsDatasListBean> getSportsDatasList;

        public double getSumCalorie() {
            return sumCalorie;
        }

        public void setSumCalorie(double sumCalorie) {
            this.sumCalorie = sumCalorie;
        }

        public double getSumMileage() {
            return sumMileage;
        }

        public void setSumMileage(double sumMileage) {
            this.sumMileage = sumMileage;
        }

        public int getSportCount() {
            return sportCount;
        }

        public void setSportCount(int sportCount) {
            this.sportCount = sportCount;
        }

        public int getSumUsetime() {
            return sumUsetime;
        }

        public void setSumUsetime(int sumUsetime) {
            this.sumUsetime = sumUsetime;
        }

        public List<GetSportsDatasListBean> getGetSportsDatasList() {
            return getSportsDatasList;
        }

        public void setGetSportsDatasList(List<GetSportsDatasListBean> getSportsDatasList) {
            this.getSportsDatasList = getSportsDatasList;
        }

        /**
         * The values of one day or month; timeSort is its place in the period, from 1. The values
         * are text, "0" or empty when there was no exercise.
         */
        public static class GetSportsDatasListBean {

            /**
             * Counts from 1, so the third day of a week has timeSort 3 and belongs at index 2 of a
             * zero-based array.
             */
            private int timeSort;
            /**
             * Kept as String because the reply sends text; check for null and empty before
             * converting, since both stand for no exercise here.
             */
            private String mileage;
            private String calorie;
            private String speed;
            private String heartrate;

            public int getTimeSort() {
                return timeSort;
            }

            public void setTimeSort(int timeSort) {
                this.timeSort = timeSort;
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

            public String getHeartrate() {
                return heartrate;
            }

            public void setHeartrate(String heartrate) {
                this.heartrate = heartrate;
            }
        }
    }
}
