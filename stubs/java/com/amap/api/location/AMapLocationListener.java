// Stand-in for the AMap location SDK (its service never reports without AMap servers and a GPS): receives location fixes.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
