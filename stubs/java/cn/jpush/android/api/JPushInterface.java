// Stand-in for the JPush push SDK (not served on Maven Central): no push service here; alias and tags report success.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Push messages reach the app only through the cn.jpush.android.intent.* broadcasts its receivers
 * listen for, so init does nothing. setAlias and setTags answer code 0 on the main thread, as the
 * service would after registering them.
 */
public class JPushInterface {

    /**
     * Ignored here; in the JPush SDK this call switches the SDK's debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, null));
    }

    public static void setTags(Context context, final Set<String> tags, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, null, tags));
    }
}
