// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): platform app keys; the stand-in talks to no platform, so they are not kept.
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
