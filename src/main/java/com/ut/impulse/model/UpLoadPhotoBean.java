/*
 * Wraps the upload reply as a text code and a nested DataBean whose pictureurl gives the uploaded
 * picture's address.
 */
package com.ut.impulse.model;

/**
 * Reply of user/uploadphotos. This reply sends code as text ("10000").
 */
public class UpLoadPhotoBean {

    /**
     * Text, so compare it with equals, not ==.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String pictureurl;

        public String getPictureurl() {
            return pictureurl;
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
    }
}
