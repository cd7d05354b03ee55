/*
 * Tells whether a service runs by comparing class names in the running-services list that
 * ActivityManager reports.
 */
package com.ut.impulse.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 系统服务状态.
 */
public class SysUtil {

    /** Whether a service of this app with the full class name is running. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for as many entries as the system returns. The match is on the
        // full class name, so a short name never matches, and a null list gives false.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }
}
