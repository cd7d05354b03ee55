/*
 * Carries the daily task list, where each task has an id, a name, its points, a type and a state.
 * Both the outer type and DataBean are Serializable, which lets the whole object go into an
 * Intent.
 */
package com.ut.impulse.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of thvuser/dailytask/list. It travels whole as the Intent extra "dailyTask".
 */
public class DailyTaskBean implements Serializable {

    /**
     * Serialization walks into this list, so the list object itself must be Serializable too, as
     * ArrayList is.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One task. state is -1 not done yet, 0 done and the points can be taken, 1 taken.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String taskName;
        /**
         * The points granted as an int; it is 0 until set.
         */
        private int taskScore;
        private int type;
        /**
         * Defaults to 0, the state meaning done and claimable, so an unset state reads as
         * claimable.
         */
        private int state;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public int getTaskScore() {
            return taskScore;
        }

        public void setTaskScore(int taskScore) {
            this.taskScore = taskScore;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
