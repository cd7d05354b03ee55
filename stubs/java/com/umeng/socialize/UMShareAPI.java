// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): reports every platform installed and signs in a fixed test identity per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * The platform apps and their servers can't be had here. Authorising and fetching the profile
 * both complete on the main thread with the same fixed test user of the platform, under the keys
 * the platforms use: uid, openid (QQ, WeChat) or id (Weibo), name/screen_name, and
 * iconurl/profile_image_url (plus avatar_hd for Weibo).
 */
public class UMShareAPI {

    private static final int ACTION_AUTHORIZE = 0;
    private static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        complete(platform, ACTION_GET_PROFILE, listener);
    }

    /** Nothing comes back from another app here, so there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void complete(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, identity(platform));
        });
    }

    private static Map<String, String> identity(SHARE_MEDIA platform) {
        String id;
        String name;
        switch (platform) {
            case SINA:
                id = "weibo-test-uid";
                name = "Weibo Test User";
                break;
            case QQ:
                id = "qq-test-openid";
                name = "QQ Test User";
                break;
            default:
                id = "weixin-test-openid";
                name = "WeChat Test User";
                break;
        }
        String avatar = "http://203.0.113.10/image/photo/" + platform.name().toLowerCase() + "-test.png";
        Map<String, String> map = new HashMap<>();
        map.put("uid", id);
        if (platform == SHARE_MEDIA.SINA) {
            map.put("id", id);
            map.put("avatar_hd", avatar);
        } else {
            map.put("openid", id);
        }
        map.put("name", name);
        map.put("screen_name", name);
        map.put("iconurl", avatar);
        map.put("profile_image_url", avatar);
        return map;
    }
}
