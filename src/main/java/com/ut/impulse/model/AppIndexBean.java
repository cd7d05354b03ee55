/*
 * Carries a reply code and a list of splash-ad entries, each holding only an image path.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of user/getAppIndex: the splash ads, each an image path under the host.
 */
public class AppIndexBean {

    private int code;
    /**
     * Null until set, so check it before iterating.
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
         * A path, not a full address, so it must be joined to the host before loading.
         */
        private String adpic;

        public String getAdpic() {
            return adpic;
        }

        public void setAdpic(String adpic) {
            this.adpic = adpic;
        }
    }
}
