/*
 * Carries a reply code and the banner list, where each entry holds one image address as text.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of home/searchSlideShow: the banner images of the home tab.
 */
public class HomeGameBean {

    private int code;
    /**
     * Null until set, so check it before building the banners.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Used as given; nothing here checks its form.
         */
        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
