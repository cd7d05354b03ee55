/*
 * Holds a deserialized sport-evaluation response: an int code, a message and a nested DataBean
 * payload, each with a plain getter and setter and no logic or validation. DataBean gathers one
 * session's rank numbers (overall, speed, calorie, heart, mileage), text appraisals and totals,
 * and the user's sex, age, height and weight. Nothing is computed here. Callers fill the fields
 * through the setters, or a JSON or serialization library does, and then read them back.
 */
package com.ut.impulse.model;

import java.io.Serializable;

public class SportStandardBean implements Serializable{

    /**
     * code and message are stored exactly as received; nothing here checks them, so any success
     * test belongs to callers.
     */
    private int code;
    private String message;
    /**
     * Stays null until setData is called, so readers must null-check before using the payload.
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
     * DataBean is a non-static inner class, so each instance keeps a hidden reference to its
     * enclosing SportStandardBean. Building one directly needs outer.new DataBean(), and
     * serializing a DataBean also serializes that outer object, which is why the outer class must
     * be Serializable too.
     */
    public class DataBean implements Serializable{

        /**
         * Unset int ranks read as 0 and weight as 0.0, which cannot be told apart from a real zero
         * value.
         */
        private int type;
        private int spreedRank;
        private int calorieRank;
        private String sex;
        private double weight;
        private int heartRank;
        /**
         * The appraise, sum and summary values are Strings, so totals arrive as text and must be
         * parsed before any arithmetic; unset ones are null.
         */
        private String appraiseSpreed;
        private String appraiseCalorie;
        private String appraiseHeart;
        private String sumMileage;
        private String appraiseMileage;
        private String sumSpreed;
        private String summary;
        private String sumHeartrate;
        private String sumCalorie;

        public int getHeartRank() {
            return heartRank;
        }

        public void setHeartRank(int heartRank) {
            this.heartRank = heartRank;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getAppraiseCalorie() {
            return appraiseCalorie;
        }

        public void setAppraiseCalorie(String appraiseCalorie) {
            this.appraiseCalorie = appraiseCalorie;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        public String getSumSpreed() {
            return sumSpreed;
        }

        public void setSumSpreed(String sumSpreed) {
            this.sumSpreed = sumSpreed;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSumMileage() {
            return sumMileage;
        }

        public void setSumMileage(String sumMileage) {
            this.sumMileage = sumMileage;
        }

        public String getAppraiseHeart() {
            return appraiseHeart;
        }

        public void setAppraiseHeart(String appraiseHeart) {
            this.appraiseHeart = appraiseHeart;
        }

        public int getSpreedRank() {
            return spreedRank;
        }

        public void setSpreedRank(int spreedRank) {
            this.spreedRank = spreedRank;
        }

        public String getSumCalorie() {
            return sumCalorie;
        }

        public void setSumCalorie(String sumCalorie) {
            this.sumCalorie = sumCalorie;
        }

        public String getSumHeartrate() {
            return sumHeartrate;
        }

        public void setSumHeartrate(String sumHeartrate) {
            this.sumHeartrate = sumHeartrate;
        }

        public String getAppraiseSpreed() {
            return appraiseSpreed;
        }

        public void setAppraiseSpreed(String appraiseSpreed) {
            this.appraiseSpreed = appraiseSpreed;
        }

        public int getTotalSort() {
            return totalSort;
        }

        public void setTotalSort(int totalSort) {
            this.totalSort = totalSort;
        }

        public int getCalorieRank() {
            return calorieRank;
        }

        public void setCalorieRank(int calorieRank) {
            this.calorieRank = calorieRank;
        }

        /**
         * totalSort, rank, mileageRank, age and height are declared below the accessors but are
         * ordinary DataBean state like the fields above.
         */
        private int totalSort;
        private int rank;
        private int mileageRank;
        private int age;
        /**
         * height is an int while weight is a double, so a fractional height must be converted by
         * the caller before setHeight.
         */
        private int height;

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public int getMileageRank() {
            return mileageRank;
        }

        public void setMileageRank(int mileageRank) {
            this.mileageRank = mileageRank;
        }

        public String getAppraiseMileage() {
            return appraiseMileage;
        }

        public void setAppraiseMileage(String appraiseMileage) {
            this.appraiseMileage = appraiseMileage;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

    }
}
