/*
 * Carries one page of a coach search as plain state: the coaches found, each with an id, a
 * nickname and a picture, plus the page total. No method computes anything; each getter returns
 * what its setter last stored.
 */
package com.ut.impulse.gym.model;

import java.util.List;

/**
 * The data of pc/coach/getcoach: one page of coaches found by name.
 */
public class CoachList {

    /**
     * Null until set, so check it before iterating.
     */
    private List<CoachtlistBean> coachtlist;
    /**
     * Stays 0 until set, so an unset total reads the same as a real zero.
     */
    private int pagetotal;

    public List<CoachtlistBean> getCoachtlist() {
        return coachtlist;
    }

    public void setCoachtlist(List<CoachtlistBean> coachtlist) {
        this.coachtlist = coachtlist;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    public static class CoachtlistBean {

        /**
         * 0 until set, so an unset id cannot be told from a real 0.
         */
        private int cid;
        private String nickName;
        private String picture;

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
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
    }
}
