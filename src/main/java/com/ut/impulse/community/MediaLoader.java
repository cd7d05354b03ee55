/*
 * Draws album images into their ImageViews with Glide. The AlbumFile overload only takes the
 * file's path and passes it to the String overload, so both kinds of input are cropped the same
 * way.
 */
package com.ut.impulse.community;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.AlbumLoader;

/**
 * Loads the pictures of the album screens (set in UtApplication) through Glide.
 */
public class MediaLoader implements AlbumLoader {

    @Override
    public void load(ImageView imageView, AlbumFile albumFile) {
        load(imageView, albumFile.getPath());
    }

    @Override
    public void load(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).centerCrop().into(imageView);
    }
}
