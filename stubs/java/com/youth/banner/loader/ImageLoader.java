// Stand-in for the youth Banner library (not served on Maven Central): the app's way of loading one banner image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Lacks the library's createImageView, which there makes the plain ImageView that each banner page
 * shows.
 */
public abstract class ImageLoader {

    /** Loads path (as given to Banner.setImages) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
