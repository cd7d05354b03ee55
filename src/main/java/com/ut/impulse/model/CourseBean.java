/*
 * Carries the video-course catalogue: a list of coaches, each with a name, image, description and
 * courses. Each course has an id, a name, an image, video and resistance-file addresses, a size
 * and a device flag. It has no logic; the getters return what the setters stored, and size and
 * flag describe the local copy.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of appsport/courselist: the coaches, each with the video courses they lead.
 */
public class CourseBean {

    /**
     * Null until set, so check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String coachName;
        private String coachImg;
        private String coachDesc;
        /**
         * Each coach's own list, null until set.
         */
        private List<CoursesBean> courses;

        public String getCoachName() {
            return coachName;
        }

        public void setCoachName(String coachName) {
            this.coachName = coachName;
        }

        public String getCoachImg() {
            return coachImg;
        }

        public void setCoachImg(String coachImg) {
            this.coachImg = coachImg;
        }

        public String getCoachDesc() {
            return coachDesc;
        }

        public void setCoachDesc(String coachDesc) {
            this.coachDesc = coachDesc;
        }

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public void setCourses(List<CoursesBean> courses) {
            this.courses = courses;
        }

        /**
         * One course: its video and its resistance file (both URLs), and, once downloaded, the size
         * of the video in MB. flag marks a course whose files are on the device.
         */
        public static class CoursesBean {

            /**
             * 0 until set, so an unset id cannot be told from a real 0.
             */
            private int courseId;
            private String courseName;
            private String courseImg;
            private String courseVedio;
            /**
             * An address like courseVedio but of the resistance file; both are plain text, and
             * nothing checks their form.
             */
            private String resistance;
            /**
             * Text, not a number, so it must be parsed before sizes are compared; it is null until
             * set.
             */
            private String size;
            /**
             * false until setFlag(true) is called, so a fresh entry reads as not on the device.
             */
            private boolean flag;

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getCourseImg() {
                return courseImg;
            }

            public void setCourseImg(String courseImg) {
                this.courseImg = courseImg;
            }

            public String getCourseVedio() {
                return courseVedio;
            }

            public void setCourseVedio(String courseVedio) {
                this.courseVedio = courseVedio;
            }

            public String getResistance() {
                return resistance;
            }

            public void setResistance(String resistance) {
                this.resistance = resistance;
            }

            public String getSize() {
                return size;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setFlag(boolean flag) {
                this.flag = flag;
            }
        }
    }
}
