/*
 * Reply wrapper with only a data object; it carries the user's score as a double, the kcoin count
 * as an int, two int bounds min and max, and a rule text.
 */
package com.ut.impulse.model;

/**
 * Reply of thvuser/getscoreandkcoin: the points and coins of the user and the exchange rule.
 */
public class ScoreTotalBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * score is a double while kcoin is an int, so a score of 150.5 keeps its fraction and
         * kcoin holds only whole counts.
         */
        private double score;
        private int kcoin;
        /**
         * min and max default to 0 when the reply omits them.
         */
        private int min;
        private int max;
        private String rule;

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getKcoin() {
            return kcoin;
        }

        public void setKcoin(int kcoin) {
            this.kcoin = kcoin;
        }

        public int getMin() {
            return min;
        }

        public void setMin(int min) {
            this.min = min;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }
    }
}
