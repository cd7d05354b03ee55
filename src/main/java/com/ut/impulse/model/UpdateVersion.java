/*
 * Wraps the version reply as a numeric code and a nested DataBean describing the newest build.
 * Callers read DataBean to decide whether to offer the build at downloadUrl, and whether the
 * update may be skipped.
 */
package com.ut.impulse.model;

/**
 * Reply of version/getYpsVersionInfo: the latest app. constraint 1 forces the update.
 */
public class UpdateVersion {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * code is the version code, versionCode the version name.
     */
    public static class DataBean {

        /**
         * Numeric, so this is the field to compare between builds; versionCode is text despite its
         * name.
         */
        private int code;
        private String versionCode;
        private String downloadUrl;
        /**
         * An int, so a missing constraint reads as 0, which is not the forcing value 1.
         */
        private int constraint;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getConstraint() {
            return constraint;
        }

        public void setConstraint(int constraint) {
            this.constraint = constraint;
        }
    }
}
