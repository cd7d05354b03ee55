// Stand-in for the AMap location SDK (its service never reports without AMap servers and a GPS): how the client locates; the fixed position is the same in every mode.
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /**
     * Ignored here; in AMap, false keeps reporting fixes.
     */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
