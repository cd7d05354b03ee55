/*
 * Turns text into Base64 of its gzip-compressed bytes and back again. compress gzips the string's
 * default-charset bytes and encodes them without line breaks. deCompress decodes the Base64,
 * inflates it in 1024-byte chunks and rebuilds the text with the default charset, so both ends
 * must share that charset. I/O errors are printed, not thrown, and each call logs its start and
 * end timestamps.
 */
package com.ut.impulse.utils;

import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIP {
    private static final String TAG = "GZIP";

    /**
     * 压缩
     * @return  压缩后的字符串
     */
    public static String compress(String primStr) {
        Log.e(TAG, "compress: "+System.currentTimeMillis() );
        // Null or empty input is returned unchanged, without compression.
        if (primStr == null || primStr.length() == 0) {
            return primStr;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = null;
        try {
            gzip = new GZIPOutputStream(out);
            gzip.write(primStr.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (gzip != null) {
                try {
                    // Closing finishes the gzip stream and writes its trailer; reading out before
                    // this would give incomplete data.
                    gzip.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.e(TAG, "compress: "+System.currentTimeMillis() );

       return Base64.encodeToString(out.toByteArray(),Base64.NO_WRAP);
    }

    /**
     * 解压缩
     */
    public static String deCompress(String compressedStr) {
        Log.e(TAG, "deCompress: "+System.currentTimeMillis() );
        if (compressedStr == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream ginzip = null;
        byte[] compressed = null;
        String decompressed = null;
        try {
            // DEFAULT decoding also accepts the single-line NO_WRAP output of compress.
            compressed = Base64.decode(compressedStr,Base64.DEFAULT);
            in = new ByteArrayInputStream(compressed);
            ginzip = new GZIPInputStream(in);

            byte[] buffer = new byte[1024];
            int offset = -1;
            while ((offset = ginzip.read(buffer)) != -1) {
                out.write(buffer, 0, offset);
            }
            // Decodes with the platform default charset, matching getBytes in compress; after an
            // I/O error this step is skipped and null is returned.
            decompressed = out.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (ginzip != null) {
                try {
                    ginzip.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
        Log.e(TAG, "deCompress: "+System.currentTimeMillis() );

        return decompressed;
    }
}
