/*
 * Plain mutable reply with a no-argument constructor and a setter per field, so a reader can fill
 * it by name. data holds the two message lists, and each list stays null when the reply leaves it
 * out.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of common/getNewMessageByUserid: the friend requests and the system messages.
 */
public class MessagePushedBean {

    private int code;
    private String message;
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it is created without an outer instance; both lists use the same
     * MessagePushedList shape and differ only by the list that holds them.
     */
    public static class DataBean {

        private List<MessagePushedList> newFriendMessageList;
        private List<MessagePushedList> systemMessageList;

        public List<MessagePushedList> getNewFriendMessageList() {
            return newFriendMessageList;
        }

        public void setNewFriendMessageList(List<MessagePushedList> newFriendMessageList) {
            this.newFriendMessageList = newFriendMessageList;
        }

        public List<MessagePushedList> getSystemMessageList() {
            return systemMessageList;
        }

        public void setSystemMessageList(List<MessagePushedList> systemMessageList) {
            this.systemMessageList = systemMessageList;
        }
    }
}
