/*
 * Wraps the firmware version list of a reply; each entry gives a version string and the address of
 * its zip.
 */
package com.ut.impulse.gym.model;

import java.util.List;

/**
 * Reply of pc/latestVer/getPlaformLatestNum: the latest pedometer firmware first.
 */
public class DfuVersionBean {

    /**
     * Null until set; check that it is non-null and non-empty before reading get(0).
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * version_code is "x.y.z"; download_url is the firmware zip.
     */
    public static class DataBean {

        /**
         * Compare versions part by part as numbers, not as text: as strings "1.10.0" sorts before
         * "1.9.0", though 10 is greater than 9.
         */
        private String version_code;
        private String download_url;

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }
    }
}
