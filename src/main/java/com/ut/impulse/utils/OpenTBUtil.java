/*
 * Opens shop links through an ACTION_VIEW intent, so the link's form decides which installed app
 * handles it. isPkgInstalled lets callers check for a shop app first.
 */
package com.ut.impulse.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * 打开网店: shop links into the Tmall, Taobao or JD app, or into a browser for an http(s) link.
 */
public class OpenTBUtil {

    public static boolean isPkgInstalled(Context context, String packageName) {
        try {
            // Flags 0 ask for no extra details, so this only tests whether the package is present.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the link with whichever app handles it; a toast when none does. */
    public static void gotoShop(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets a non-activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app can handle the link.
            Toast.makeText(context, "没有可以打开该链接的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
