// Stand-in for the Alibaba Baichuan Taobao sign-in (not served on Maven Central): signs in a fixed test Taobao user.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

/**
 * The Taobao app and its servers can't be had here, so showLogin completes at once with a fixed
 * test identity, delivered on the main thread like the real sign-in page's result.
 */
public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Session s = new Session();
            s.openId = "taobao-test-openid";
            s.nick = "Taobao Test User";
            s.avatarUrl = "http://203.0.113.10/image/photo/taobao-test.png";
            session = s;
            callback.onSuccess(0);
        });
    }

    /** The signed-in user, or null before showLogin has completed. */
    public Session getSession() {
        return session;
    }
}
