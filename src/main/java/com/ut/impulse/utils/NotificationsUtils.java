/*
 * Asks NotificationManagerCompat whether notifications are switched on for this app as a whole.
 */
package com.ut.impulse.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限.
 */
public class NotificationsUtils {

    /** Whether the user lets this app post notifications (the update download shows its progress there). */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
