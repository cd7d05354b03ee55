/*
 * Static access to the application context, the same object that UtApplication.getmContext
 * returns.
 */
package com.ut.impulse.community;

import android.content.Context;

import com.ut.impulse.application.UtApplication;

public class Utils {

    /**
     * The application context, set when UtApplication is created.
     */
    public static Context getApp() {
        return UtApplication.getmContext();
    }
}
