// Stand-in for the OkGo 2.x HTTP library (not served on Maven Central): a callback that saves the body to a file.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/**
 * Writes the response body to dir/fileName (creating dir), reporting progress on the main thread,
 * and hands the file to onSuccess. A download that fails leaves no partial file.
 */
public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        long start = System.currentTimeMillis();
        byte[] buffer = new byte[8192];
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                final long currentSize = current;
                final long totalSize = total < 0 ? -1 : total;
                final long speed = currentSize * 1000 / Math.max(1, System.currentTimeMillis() - start);
                OkGo.getInstance().getDelivery().post(() -> downloadProgress(currentSize, totalSize,
                        totalSize > 0 ? currentSize * 1f / totalSize : 0, speed));
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        }
        return file;
    }

    /** progress is 0..1, networkSpeed in bytes per second; totalSize is -1 when unknown. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
