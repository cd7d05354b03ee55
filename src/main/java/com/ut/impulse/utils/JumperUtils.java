/*
 * Starts activities by explicit class from an activity. The bundle is copied into the extras only
 * when it is non-null.
 */
package com.ut.impulse.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 界面跳转: the bundle's entries become the extras of the started screen.
 */
public class JumperUtils {

    public static void JumpTo(Activity activity, Class<? extends Activity> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void JumpTo(Activity activity, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /**
     * The result comes back to this activity's onActivityResult under requestCode; on Android, a
     * negative code gives no result at all.
     */
    public static void JumpToForResult(Activity activity, Class<? extends Activity> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
