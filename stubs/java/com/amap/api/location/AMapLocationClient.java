// Stand-in for the AMap location SDK (its service never reports without AMap servers and a GPS): reports a fixed position.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Each startLocation reports one fix on the main thread: a fixed spot in Putuo District, Shanghai
 * (the AMap location service and a GPS can't be had here). stopLocation before it is delivered
 * drops it. The app only asks for one-shot fixes, so none repeat.
 */
public class AMapLocationClient {

    /** The fixed position reported by every client. */
    private static final double LATITUDE = 31.2290;
    private static final double LONGITUDE = 121.4050;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private final Runnable report = () -> {
        if (listener != null) {
            listener.onLocationChanged(fixedLocation());
        }
    };

    public AMapLocationClient(Context context) {
    }

    /**
     * The option is ignored, so mode and one-shot settings change nothing here, unlike AMap.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private static AMapLocation fixedLocation() {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(LATITUDE);
        location.setLongitude(LONGITUDE);
        location.setAccuracy(30f);
        location.setTime(System.currentTimeMillis());
        location.setLocationType(AMapLocation.LOCATION_TYPE_GPS);
        location.setProvince("上海市");
        location.setCity("上海市");
        location.setAddress("上海市普陀区中山北路3663号");
        return location;
    }
}
