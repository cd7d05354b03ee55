/*
 * Builds paths under the "Impulse" folder on the shared external storage, fixed when the class
 * loads. createFile prepares the update APK file and reports the outcome through static fields
 * that other code reads. delFolderFile deletes a folder tree recursively. getUri picks the Uri
 * form other apps can be given.
 */
package com.ut.impulse.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * 文件工具: the app's folder "Impulse" on the external storage holds the update APK and the
 * downloaded courses (one folder per course id).
 */
public class FileUtil {

    /**
     * Resolved once at class load, so a later change of the storage location is not picked up.
     */
    private static final String APP_FOLD = Environment.getExternalStorageDirectory().getPath() + "/Impulse";

    /** 课程下载目录 */
    public static String downLoadFoldPath = APP_FOLD + "/course";
    /** 升级安装包, set by createFile */
    public static File updateFile;
    /** whether the last createFile made the APK file */
    public static boolean isCreateFileSucess;

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Makes the (empty) file "&lt;appName&gt;.apk" in the app folder for the update download and
     * sets updateFile and isCreateFileSucess.
     */
    public static void createFile(String appName) {
        // Reset first so every early exit leaves it false. Without an sdcard, updateFile keeps
        // whatever an earlier call set.
        isCreateFileSucess = false;
        if (!hasSdcard()) {
            return;
        }
        File fold = new File(APP_FOLD);
        updateFile = new File(fold, appName + ".apk");
        try {
            // An existing file counts as success and is kept as it is, not emptied.
            if ((fold.isDirectory() || fold.mkdirs()) && (updateFile.exists() || updateFile.createNewFile())) {
                isCreateFileSucess = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Makes the download folder of a course and returns its path. */
    public static String createDownLoadFold(int courseId) {
        File fold = new File(downLoadFoldPath, String.valueOf(courseId));
        if (!fold.isDirectory()) {
            // The mkdirs result is not checked, so the path is returned whether or not the folder
            // now exists.
            fold.mkdirs();
        }
        return fold.getPath();
    }

    /**
     * Deletes everything inside the folder, and the folder itself when deleteThisPath. True when
     * all of it is gone (also when it did not exist).
     */
    public static boolean delFolderFile(String path, boolean deleteThisPath) {
        File file = new File(path);
        if (!file.exists()) {
            return true;
        }
        boolean ok = true;
        // listFiles gives null for a plain file or an unreadable folder, so a plain file goes
        // straight to delete.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always deleted themselves, and &= keeps going after a failure so
                // every entry is tried.
                ok &= delFolderFile(child.getPath(), true);
            }
        }
        if (deleteThisPath) {
            // delete fails on a folder that still has content, so one child that could not be
            // removed leaves the folder in place and the result false.
            ok &= file.delete();
        }
        return ok;
    }

    /** A Uri another app may write to: through the FileProvider from Android 7 on. */
    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, BaseUrl.FILE_PROVIDER, file);
        }
        return Uri.fromFile(file);
    }
}
