/*
 * GetUrlBitmap fetches with LoadImg.download on the calling thread, so it must run off the main
 * thread, where Android forbids network access. The image is shrunk, then put through three passes
 * of a separable box blur. Each pass blurs the rows into a buffer and then the columns back into
 * the pixel array.
 */
package com.ut.impulse.utils;

import android.graphics.Bitmap;

/**
 * 高斯模糊背景: a network image, scaled down and blurred (three box-blur passes approximate a
 * Gaussian blur).
 */
public class FastBlurUtil {

    /**
     * A radius of 8 gives a window of 17 pixels per line.
     */
    private static final int RADIUS = 8;

    /**
     * Downloads the image at url, shrinks it by scaleRatio (values below 2 keep the size) and
     * blurs it. Null when the image cannot be had.
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap source = LoadImg.download(url);
        if (source == null) {
            return null;
        }
        if (scaleRatio > 1) {
            // For example, 400x300 with scaleRatio 4 becomes 100x75. Math.max keeps a side at 1
            // when the image is smaller than the ratio.
            source = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / scaleRatio),
                    Math.max(1, source.getHeight() / scaleRatio), true);
        }
        return blur(source, RADIUS);
    }

    private static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] buffer = new int[w * h];
        // After each row-then-column pair, the result is back in pixels, which is what gets copied
        // into the new bitmap.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, w, h, radius, true);
            boxBlur(buffer, pixels, w, h, radius, false);
        }
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    /** Averages each pixel with its radius neighbours along the rows (or the columns), edges clamped. */
    private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
        // lines, length and step let one loop serve both directions: rows walk adjacent entries,
        // while columns jump by a whole row width w.
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int window = radius * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, r = 0, g = 0, b = 0;
            // The running sum is seeded with the window around index 0, where indices below 0
            // clamp to the edge. With radius 8, the first pixel is counted 9 times, which keeps
            // the divisor at 17.
            for (int i = -radius; i <= radius; i++) {
                int p = in[start + clamp(i, length) * step];
                // Alpha is taken with >>> so its top bit does not sign-extend into a negative sum.
                a += p >>> 24; r += (p >> 16) & 0xFF; g += (p >> 8) & 0xFF; b += p & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                // Each channel average stays within 0 to 255, so it is shifted back into place
                // without masking.
                out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                // Sliding the window adds the pixel entering at i+radius+1 and removes the one
                // leaving at i-radius, so each output pixel costs the same whatever the radius.
                int add = in[start + clamp(i + radius + 1, length) * step];
                int sub = in[start + clamp(i - radius, length) * step];
                a += (add >>> 24) - (sub >>> 24);
                r += ((add >> 16) & 0xFF) - ((sub >> 16) & 0xFF);
                g += ((add >> 8) & 0xFF) - ((sub >> 8) & 0xFF);
                b += (add & 0xFF) - (sub & 0xFF);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
