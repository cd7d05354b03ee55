// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): a web link to share; nothing is sent anywhere, so it is not kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
