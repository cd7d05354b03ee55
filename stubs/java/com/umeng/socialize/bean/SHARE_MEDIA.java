// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): the platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

/** toString() is the constant's name, which the app compares with "WEIXIN", "SINA" and "QQ". */
public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ
}
