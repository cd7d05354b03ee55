/*
 * A stateless singleton for Glide's caches. Clearing uses two threads, because Glide requires
 * clearMemory on the main thread and clearDiskCache off it. The reported size is the total of the
 * files under Glide's default disk cache folder.
 */
package com.ut.impulse.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 图片缓存: size and clearing of Glide's memory and disk cache (Glide's default disk cache folder
 * in the app cache directory).
 */
public class GlideCacheUtil {

    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    private GlideCacheUtil() {
    }

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the memory cache (call on the main thread) and starts clearing the disk cache on a
     * worker thread. False when Glide could not be reached.
     */
    public boolean clearImageAllCache(Context context) {
        // The application context is what the worker thread captures, so no activity is held by
        // it.
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            Glide.get(app).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(app).clearDiskCache();
                }
            }).start();
            // True only means clearing has started; files may remain briefly, so getCacheSize
            // right after can still report the old size.
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Size of the disk cache folder, e.g. "0KB", "512.00KB", "3.25MB". */
    public String getCacheSize(Context context) {
        return formatSize(folderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR)));
    }

    private static long folderSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles gives null for a plain file or a missing folder, and a missing folder
            // counts as 0.
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += folderSize(child);
        }
        return size;
    }

    private static String formatSize(long bytes) {
        // Trace: 3407872 bytes is 3328 KB, which is at least 1024, so it becomes 3.25 and prints
        // "3.25MB". Anything under 1024 bytes prints "0KB".
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        String[] units = {"KB", "MB", "GB"};
        int unit = 0;
        // Division stops at GB, so larger sizes print as GB values of 1024 or more.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return BigDecimal.valueOf(kb).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
