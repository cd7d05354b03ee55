// Stand-in for the Umeng share and third-party sign-in SDK (not served on Maven Central): an image to share; nothing is sent anywhere, so it is not kept.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
