/*
 * Carries one page of comments on a coach as plain state: each comment has the writer's nickname
 * and picture, the text and a timestamp, and the page has a total. The getters return only what
 * the setters stored.
 */
package com.ut.impulse.gym.model;

import java.util.List;

/**
 * The data of pc/coach/getcomment: one page of comments on a coach.
 */
public class Comment {

    /**
     * Null until set, so check it before iterating.
     */
    private List<CommentBean> commentlist;
    /**
     * Stays 0 until set, the same as a real zero.
     */
    private int pagetotal;

    public List<CommentBean> getCommentlist() {
        return commentlist;
    }

    public void setCommentlist(List<CommentBean> commentlist) {
        this.commentlist = commentlist;
    }

    public int getPagetotal() {
        return pagetotal;
    }

    public void setPagetotal(int pagetotal) {
        this.pagetotal = pagetotal;
    }

    /**
     * One comment; time is in milliseconds.
     */
    public static class CommentBean {

        private String nickName;
        private String picture;
        private String comment;
        /**
         * A long, since a millisecond count passes the int limit of 2,147,483,647 after about 24.8
         * days; divide by 1000 for seconds, so 90000 becomes 90.
         */
        private long time;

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

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
