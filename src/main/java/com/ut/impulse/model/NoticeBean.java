/*
 * Reply wrapper with only a data object holding a notice's title, image reference and content
 * text, all plain strings set through setters. There is no code field, so nothing here tells
 * success from failure except whether data was filled.
 */
package com.ut.impulse.model;

/**
 * Reply of home/getNoticeDetails: the notice behind a banner.
 */
public class NoticeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        private String image;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
