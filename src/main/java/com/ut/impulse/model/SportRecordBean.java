/*
 * Reply wrapper with three levels of nesting: data holds the page count and a list of titled
 * groups, and each group holds a list of single exercises. Only the innermost SprotsListBean is
 * Serializable, so it alone can go into an Intent; the group and page objects cannot. Reading one
 * exercise means walking data, then a group, then its list.
 */
package com.ut.impulse.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of home/getExerciseLog: one page of the exercise history, grouped under titles.
 */
public class SportRecordBean {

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
         * pageTotal counts pages, while each reply fills exerciseLogList for one page only.
         */
        private int pageTotal;
        private List<ExerciseLogListBean> exerciseLogList;

        public int getPageTotal() {
            return pageTotal;
        }

        public void setPageTotal(int pageTotal) {
            this.pageTotal = pageTotal;
        }

        public List<ExerciseLogListBean> getExerciseLogList() {
            return exerciseLogList;
        }

        public void setExerciseLogList(List<ExerciseLogListBean> exerciseLogList) {
            this.exerciseLogList = exerciseLogList;
        }

        /**
         * One group: title heads a section and every entry of sprotsList belongs under it.
         */
        public static class ExerciseLogListBean {

            private String title;
            /**
             * The field is spelled sprotsList and the getter and setter follow that spelling, so
             * renaming it changes the bean property name.
             */
            private List<SprotsListBean> sprotsList;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<SprotsListBean> getSprotsList() {
                return sprotsList;
            }

            public void setSprotsList(List<SprotsListBean> sprotsList) {
                this.sprotsList = sprotsList;
            }

            /**
             * One exercise; it travels as the Intent extra "sprotsListBean". usetime is in seconds,
             * time is the clock time "HH:mm:ss".
             */
            public static class SprotsListBean implements Serializable {

                private int id;
                private int type;
                private int model;
                /**
                 * mileage and calorie are text, unlike usetime, so they need parsing before
                 * arithmetic.
                 */
                private String mileage;
                private String calorie;
                /**
                 * Seconds as an int: 3725 is 1 hour, 2 minutes and 5 seconds (3725 / 3600 = 1,
                 * remainder 125; 125 / 60 = 2, remainder 5).
                 */
                private int usetime;
                /**
                 * time has no date part, so two exercises on different days can hold the same
                 * value.
                 */
                private String time;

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

                public int getUsetime() {
                    return usetime;
                }

                public void setUsetime(int usetime) {
                    this.usetime = usetime;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }
            }
        }
    }
}
