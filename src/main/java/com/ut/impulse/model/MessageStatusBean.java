package com.ut.impulse.model;

/**
 * Reply of common/getMessageCount: messageStatus 0 when there is nothing unread.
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
