/*
 * Checks whether the GPS or network location provider is on; a missing LocationManager counts as
 * off.
 */
package com.ut.impulse.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 权限相关的系统状态.
 */
public class MPermissionUtil {

    /** 位置服务是否开启 (GPS or network location); BLE scans find nothing on many phones without it. */
    public static boolean isGpsEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
