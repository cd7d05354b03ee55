/*
 * Reply wrapper whose data holds one page of ranking entries, a separate entry for the current
 * user and a page count, the entries all in the ScoreRankingList shape.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of getrankbyid: one page of an event's ranking, the user's own place and the number of
 * pages.
 */
public class ScoreRankingBean {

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
         * sort is the list for the requested page only, not the whole ranking.
         */
        private List<ScoreRankingList> sort;
        /**
         * Kept apart from sort, so the user's place can be shown even when it is not on the
         * current page.
         */
        private ScoreRankingList me;
        private int pageSize;

        public List<ScoreRankingList> getSort() {
            return sort;
        }

        public void setSort(List<ScoreRankingList> sort) {
            this.sort = sort;
        }

        public ScoreRankingList getMe() {
            return me;
        }

        public void setMe(ScoreRankingList me) {
            this.me = me;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
