/*
 * Holds only the single status number inside data; getData returns null until setData is called,
 * so callers must check it before reading messageStatus.
 */
package com.ut.impulse.model;

/**
 * Reply of common/getMessageCount: messageStatus 0 while there is something unread (the home tab shows its red dot).
 */
public class MessageStatusBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int messageStatus;

        public int getMessageStatus() {
            return messageStatus;
        }

        public void setMessageStatus(int messageStatus) {
            this.messageStatus = messageStatus;
        }
    }
}
