/*
 * Builds camera, gallery and crop intents and starts them for a result, so each outcome returns to
 * the activity's onActivityResult under the given request code. getPath turns a picked Uri into a
 * readable file path. It tries the Uri's own path, document ids and media-store queries, and
 * finally copies the content into a file.
 */
package com.ut.impulse.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册与裁剪: the camera, gallery and system crop intents of the avatar screens, and reading
 * the picked image.
 */
public class PhotoUtils {

    /**
     * 拍照 into imageUri (a FileProvider uri from Android 7 on, see FileUtil.getUri).
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the photo to imageUri, so the caller reads it
        // from there rather than from the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The grants let the camera app write through a FileProvider Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** 打开相册 to pick one image. */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 系统裁剪: crops orgUri with the aspect ratio aspectX:aspectY to width x height and saves the
     * JPEG to desUri.
     */
    public static void cropImageUri(Activity activity, Uri orgUri, Uri desUri, int aspectX, int aspectY,
                                    int width, int height, int requestCode) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the crop app open a FileProvider orgUri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(orgUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("scale", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, desUri);
        // With return-data false, the crop app writes to desUri instead of putting the bitmap into
        // the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The image behind the uri, null when it cannot be read. */
    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null, and decodeStream gives null for non-image data;
            // both give null here. The image is decoded at full size.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * File path of a picked image: a file uri's own path, the media store's path of a content or
     * document uri, or else a copy of its content in "Impulse/pick.jpg" on the external storage.
     * Null when the image cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            // A file Uri's path is returned without the readability check the other branches get.
            return uri.getPath();
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // Document ids look like "type:id". For example, "primary:DCIM/a.jpg" becomes the
            // storage root plus "/DCIM/a.jpg", and "image:42" queries the media-store row with _ID
            // 42.
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && "primary".equalsIgnoreCase(split[0]) && split.length > 1) {
                path = Environment.getExternalStorageDirectory() + "/" + split[1];
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                path = queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            path = queryData(context, uri, null, null);
        }
        // A path is used only if the file can be read now. Otherwise, including for other document
        // providers, the content is copied.
        if (path != null && new File(path).canRead()) {
            return path;
        }
        return copyToFile(context, uri);
    }

    private static String queryData(Context context, Uri uri, String selection, String[] args) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // Only the first row's DATA column is read. A missing column throws
        // IllegalArgumentException from getColumnIndexOrThrow, which is caught with other query
        // errors and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String copyToFile(Context context, Uri uri) {
        // The name is fixed, so each copy overwrites the previous one; a path returned earlier
        // then points at the new content.
        File file = new File(Environment.getExternalStorageDirectory(), "Impulse/pick.jpg");
        File parent = file.getParentFile();
        if (!parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }
        // Both streams are closed by try-with-resources on every path, including the early return
        // when the input stream is null.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }
}
