/*
 * A Thread whose run downloads one image through the static download method, which FastBlurUtil
 * also calls directly. The listener runs on this worker thread, so a view update in it must be
 * posted to the main thread.
 */
package com.ut.impulse.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络图片下载线程: start() fetches the image and hands it to the listener on this worker thread.
 * When the image cannot be had, the listener is not called (the failure is logged).
 */
public class LoadImg extends Thread {

    private static final String TAG = "LoadImg";
    /**
     * Applied separately to connecting and to each read, so a slow download can take longer than
     * 10 seconds in total.
     */
    private static final int TIMEOUT = 10 * 1000;

    private final String url;
    private final LoadingListener listener;

    public LoadImg(String url, LoadingListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        Bitmap bitmap = download(url);
        // On failure the listener is not called, so a caller waiting on it hears nothing.
        if (bitmap == null) {
            Log.e(TAG, "image not loaded: " + url);
        } else if (listener != null) {
            listener.complete(bitmap);
        }
    }

    /** The decoded image at url, null on any failure. */
    static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // Any status other than 200, such as 204 or 206, gives null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for data that is not an image, so that case looks the
                // same to callers as a network failure.
                return BitmapFactory.decodeStream(in);
            }
        } catch (IOException e) {
            Log.e(TAG, "download failed: " + url, e);
            return null;
        } finally {
            // Runs on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public interface LoadingListener {
        void complete(Bitmap bitmap);
    }
}
