/*
 * Shows toasts from anywhere. The resource-id overload first resolves its text, and every call
 * then ends in the two-argument overload, which uses the application context.
 */
package com.ut.impulse.community;

import android.widget.Toast;

import com.ut.impulse.application.UtApplication;

/**
 * Toasts on the application context, so callers need no Context.
 */
public class MyToast {

    public static void showShort(String msg) {
        showShort(msg, Toast.LENGTH_SHORT);
    }

    public static void showShort(int resId) {
        showShort(UtApplication.getmContext().getString(resId));
    }

    /**
     * duration is Toast.LENGTH_SHORT (0) or Toast.LENGTH_LONG (1).
     */
    public static void showShort(String msg, int duration) {
        // Toast.makeText needs a thread with a Looper, so call these from the main thread.
        Toast.makeText(UtApplication.getmContext(), msg, duration).show();
    }
}
