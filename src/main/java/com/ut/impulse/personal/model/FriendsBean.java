/*
 * Wraps the friend-list reply as a list of Friend entries. Each Friend carries identity, picture,
 * grade and presence from the reply, plus an invitation time the app fills in itself.
 */
package com.ut.impulse.personal.model;

import java.util.List;

/**
 * Reply of the friend list message: the friends are under msg.
 */
public class FriendsBean {

    /**
     * Null until set; callers check it before iterating.
     */
    private List<Friend> msg;

    public List<Friend> getMsg() {
        return msg;
    }

    public void setMsg(List<Friend> msg) {
        this.msg = msg;
    }

    /**
     * status is 0 offline, 1 online, 2 in a team, 3 riding. invitationTime is when I last invited the
     * friend (milliseconds), kept on the device.
     */
    public static class Friend {

        private String id;
        private String name;
        private String img;
        private String grade;
        /**
         * Primitive, so an absent status reads as 0, the offline value.
         */
        private int status;
        /**
         * Stays 0 until set, that is, never invited. Subtracting it from the current millisecond
         * clock gives the time since the last invitation, for example 30000 for 30 seconds.
         */
        private long invitationTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getInvitationTime() {
            return invitationTime;
        }

        public void setInvitationTime(long invitationTime) {
            this.invitationTime = invitationTime;
        }
    }
}
