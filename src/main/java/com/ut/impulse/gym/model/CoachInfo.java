/*
 * Gson turns the reply into this tree: code at the top, then a DataBean holding the coach in
 * InfoBean and the last course in RecordBean. Every field has a setter, but Gson sets the fields
 * directly by name, so keys such as gym_name and courseid must match the field names exactly. A
 * missing object stays null and a missing number stays 0.
 */
package com.ut.impulse.gym.model;

/**
 * Reply of pc/coach/getcoachinfo: the coach and the last course they led.
 */
public class CoachInfo {

    /**
     * Status of the reply. This class has no message field, so Gson skips one if the reply sends
     * it.
     */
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
     * Null when the reply has no data object.
     */
    public static class DataBean {

        private InfoBean info;
        private RecordBean record;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public RecordBean getRecord() {
            return record;
        }

        public void setRecord(RecordBean record) {
            this.record = record;
        }

        /**
         * The coach. liked is the number of likes and islike 1 when I like the coach; skills are
         * joined by "|"; courseTime is the teaching time in seconds and percent the share of coaches
         * with less.
         */
        public static class InfoBean {

            /**
             * userId is a String here, unlike the int ids in the community beans.
             */
            private String userId;
            private String nickName;
            private String picture;
            /**
             * height and weight are ints, so a decimal value in the reply makes Gson fail instead
             * of rounding.
             */
            private int height;
            private int weight;
            private int liked;
            private int islike;
            /**
             * For example, "yoga|spin" holds two skills. String.split takes a regex, so the
             * separator must be written "\\|" to split this.
             */
            private String skills;
            /**
             * In seconds: 5400 is 90 minutes.
             */
            private long courseTime;
            /**
             * This is a String, so no arithmetic is done on it here.
             */
            private String percent;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getWeight() {
                return weight;
            }

            public void setWeight(int weight) {
                this.weight = weight;
            }

            public int getLiked() {
                return liked;
            }

            public void setLiked(int liked) {
                this.liked = liked;
            }

            public int getIslike() {
                return islike;
            }

            public void setIslike(int islike) {
                this.islike = islike;
            }

            public String getSkills() {
                return skills;
            }

            public void setSkills(String skills) {
                this.skills = skills;
            }

            public long getCourseTime() {
                return courseTime;
            }

            public void setCourseTime(long courseTime) {
                this.courseTime = courseTime;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }
        }

        /**
         * The last course, courseid "-1" when there is none. ridetime is in seconds, time in
         * milliseconds.
         */
        public static class RecordBean {

            /**
             * This is a String, so the no-course check compares text with "-1", not a number.
             */
            private String courseid;
            private int model;
            private String gym_name;
            /**
             * In milliseconds, unlike ridetime: a ridetime of 1800 is 30 minutes, and the same
             * span in time would be 1800000.
             */
            private long time;
            private int ridetime;
            /**
             * speed and mileage are doubles and calorie is a float, each read as the reply gives
             * it; this class does not fix their units.
             */
            private double speed;
            private float calorie;
            private double mileage;

            public String getCourseid() {
                return courseid;
            }

            public void setCourseid(String courseid) {
                this.courseid = courseid;
            }

            public int getModel() {
                return model;
            }

            public void setModel(int model) {
                this.model = model;
            }

            public String getGym_name() {
                return gym_name;
            }

            public void setGym_name(String gym_name) {
                this.gym_name = gym_name;
            }

            public long getTime() {
                return time;
            }

            public void setTime(long time) {
                this.time = time;
            }

            public int getRidetime() {
                return ridetime;
            }

            public void setRidetime(int ridetime) {
                this.ridetime = ridetime;
            }

            public double getSpeed() {
                return speed;
            }

            public void setSpeed(double speed) {
                this.speed = speed;
            }

            public float getCalorie() {
                return calorie;
            }

            public void setCalorie(float calorie) {
                this.calorie = calorie;
            }

            public double getMileage() {
                return mileage;
            }

            public void setMileage(double mileage) {
                this.mileage = mileage;
            }
        }
    }
}
