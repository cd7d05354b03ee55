/*
 * Acts as the OkHttp Callback of a download. onResponse runs on an OkHttp thread, streams the body
 * into the file, and posts every result to a main-thread Handler, where the abstract methods run.
 * An error from OkHttp is passed on to the abstract onFailure(Exception).
 */
package com.ut.okhttputils.listener;

import android.os.Handler;
import android.os.Looper;

import com.ut.okhttputils.Model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves a download as dir/fileName (creating dir). Progress, then onSuccess(file) or
 * onFailure(e), reach the main thread in that order. An HTTP status other than 2xx is a failure,
 * and a failed download leaves no partial file. When the server gives no length, the total
 * reported is the bytes received so far.
 */
public abstract class DownloadListener implements Callback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String dir;
    private final String fileName;

    public DownloadListener(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        mainHandler.post(() -> onFailure(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        File file = new File(dir, fileName);
        // Becomes true just before the file is opened. A failure after that point deletes the
        // file, while an earlier failure leaves any existing file alone.
        boolean writing = false;
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + response.message());
            }
            File folder = new File(dir);
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            // OkHttp gives -1 here when the server sends no length.
            long total = response.body().contentLength();
            long current = 0;
            byte[] buffer = new byte[8192];
            writing = true;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    current += read;
                    // With no length, progress after 8192 and 16384 bytes reads 8192 of 8192, then
                    // 16384 of 16384.
                    final Progress progress = new Progress(current, total < 0 ? current : total);
                    mainHandler.post(() -> onUIProgress(progress));
                }
            }
            // Posted after try-with-resources has closed the stream, so the file is complete when
            // onSuccess runs.
            mainHandler.post(() -> onSuccess(file));
        } catch (IOException e) {
            if (writing) {
                file.delete();
            }
            mainHandler.post(() -> onFailure(e));
        } finally {
            // Closing in finally releases the response on every path, including the HTTP error
            // thrown above.
            response.close();
        }
    }

    public abstract void onSuccess(File file);

    public abstract void onFailure(Exception e);

    public abstract void onUIProgress(Progress progress);
}
