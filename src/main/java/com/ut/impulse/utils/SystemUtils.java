/*
 * Holds a shared flag for the socket session and tells whether the app's process is in the
 * foreground, using the process list that ActivityManager reports.
 */
package com.ut.impulse.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用前后台状态.
 */
public class SystemUtils {

    /** Set while the socket session of the logged-in user is open (BaseUserActivity.startSocket). */
    public static boolean isActive = false;

    /** Whether this app's process is in the foreground (one of its screens is shown). */
    public static boolean isForeGround(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The first process whose name equals the package name decides the result; a null list or
        // no such entry gives false.
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(context.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts; a process that is visible but not
                    // foreground returns false.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
