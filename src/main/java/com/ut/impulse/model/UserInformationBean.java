/*
 * Wraps the profile reply: code and message describe the outcome, and data is a
 * UserInformationBeanData. That nested class extends User and overrides User's getters. Any code
 * that takes the object as a plain User therefore reads the values filled in here. Almost every
 * profile value is held as text, so numeric use needs parsing.
 */
package com.ut.impulse.model;

/**
 * Reply of thvuser/getuserhandleinfo: the profile of a user.
 */
public class UserInformationBean {

    /**
     * Primitive, so an absent code reads as 0.
     */
    private int code;
    private String message;
    /**
     * Stays null until set; callers check it before reading the profile.
     */
    private UserInformationBeanData data;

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

    public UserInformationBeanData getData() {
        return data;
    }

    public void setData(UserInformationBeanData data) {
        this.data = data;
    }

    /**
     * The profile as a User; every value but cid is text.
     */
    public static class UserInformationBeanData extends User {

        private String nick_name;
        private String picture;
        private String sex;
        /**
         * age, height and weight are text, so each needs parsing before arithmetic, and a parse
         * fails on null or non-numeric content.
         */
        private String age;
        private String height;
        private String weight;
        private String located;
        private String grade;
        private String gradeimg;
        /**
         * mileage, score, friendcount and collectcount are text numbers too and need the same
         * parsing.
         */
        private String mileage;
        private String score;
        private String friendcount;
        private String collectcount;
        /**
         * Text as well; compare it with equals.
         */
        private String ifopen;
        private String mobilePhone;
        /**
         * Kept as text; no format is checked or converted here.
         */
        private String create_time;
        /**
         * The only int field, so an absent cid reads as 0 rather than null.
         */
        private int cid;

        /**
         * Each getter here is an override, so a caller holding this object as a User gets this
         * class's field.
         */
        @Override
        public String getNick_name() {
            return nick_name;
        }

        /**
         * Each setter writes the same field its overriding getter reads, so a set and a get
         * through this class stay paired.
         */
        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        @Override
        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        @Override
        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        @Override
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        @Override
        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        @Override
        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        @Override
        public String getLocated() {
            return located;
        }

        public void setLocated(String located) {
            this.located = located;
        }

        @Override
        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        @Override
        public String getGradeimg() {
            return gradeimg;
        }

        public void setGradeimg(String gradeimg) {
            this.gradeimg = gradeimg;
        }

        @Override
        public String getMileage() {
            return mileage;
        }

        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        @Override
        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        @Override
        public String getFriendcount() {
            return friendcount;
        }

        public void setFriendcount(String friendcount) {
            this.friendcount = friendcount;
        }

        @Override
        public String getCollectcount() {
            return collectcount;
        }

        public void setCollectcount(String collectcount) {
            this.collectcount = collectcount;
        }

        @Override
        public String getIfopen() {
            return ifopen;
        }

        public void setIfopen(String ifopen) {
            this.ifopen = ifopen;
        }

        @Override
        public String getMobilePhone() {
            return mobilePhone;
        }

        public void setMobilePhone(String mobilePhone) {
            this.mobilePhone = mobilePhone;
        }

        @Override
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the int field directly; a caller going through a User reference sees the same
         * value.
         */
        @Override
        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }
    }
}
