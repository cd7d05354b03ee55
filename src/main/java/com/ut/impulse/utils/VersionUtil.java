/*
 * Reads this app's versionName and versionCode from the PackageManager, through a shared lookup
 * that yields null when the package is not found.
 */
package com.ut.impulse.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前应用版本.
 */
public class VersionUtil {

    /** versionName, "" when unknown. */
    public static String getVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName itself may be null, hence the second check before "" is returned.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** versionCode, 0 when unknown. */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
