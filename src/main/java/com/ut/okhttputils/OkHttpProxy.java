/*
 * Keeps one static OkHttpClient for all calls. download enqueues a GET and hands the response to a
 * DownloadListener, which writes the file. upload returns a builder that wraps the file in a
 * RequestBody reporting progress as OkHttp writes it. The builder puts that body in a multipart
 * form and enqueues the POST on a client derived from the shared one, using the builder's
 * timeouts. cancel finds calls by request tag among the dispatcher's queued and running calls.
 */
package com.ut.okhttputils;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.ut.okhttputils.Model.Progress;
import com.ut.okhttputils.listener.DownloadListener;
import com.ut.okhttputils.listener.UploadListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Static entry to file uploads and downloads over one shared OkHttp client.
 */
public class OkHttpProxy {
    /**
     * A single instance, so every call goes through one dispatcher and connection pool. Clients
     * built from it with newBuilder share them.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static UploadBuilder upload() {
        return new UploadBuilder();
    }

    /** Starts a GET of url into the listener's file; the returned call can be cancelled. */
    public static Call download(String url, DownloadListener listener) {
        Call call = client.newCall(new Request.Builder().url(url).build());
        // Runs on OkHttp's threads; the listener's Callback methods receive the response or the
        // error.
        call.enqueue(listener);
        return call;
    }

    /** Cancels every waiting or running call whose request carries this tag. */
    public static void cancel(Object tag) {
        // Waiting and running calls are searched together, so a call is found whether or not it
        // has started.
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            // tag must not be null, because equals is called on it.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * POSTs one file as a multipart form, under the pair's name with the file's own name.
     * Timeouts are in seconds.
     */
    public static class UploadBuilder {
        private String url;
        private Pair<String, File> file;
        /**
         * Defaults of 10 seconds each, used when the setters are not called.
         */
        private int writeTimeOut = 10;
        private int readTimeOut = 10;

        public UploadBuilder url(String url) {
            this.url = url;
            return this;
        }

        public UploadBuilder file(Pair<String, File> file) {
            this.file = file;
            return this;
        }

        public UploadBuilder setWriteTimeOut(int seconds) {
            this.writeTimeOut = seconds;
            return this;
        }

        public UploadBuilder setReadTimeOut(int seconds) {
            this.readTimeOut = seconds;
            return this;
        }

        public void start(final UploadListener listener) {
            // file must be set before start. Its second is the file sent and its first the form
            // field name.
            final File source = file.second;
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            RequestBody fileBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.get("application/octet-stream");
                }

                @Override
                public long contentLength() {
                    // Gives the part a known length, so the multipart body can report its total
                    // size.
                    return source.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    // done is local, so each call to writeTo counts from 0.
                    long total = contentLength();
                    long done = 0;
                    Buffer buffer = new Buffer();
                    try (Source in = Okio.source(source)) {
                        long read;
                        // Reads at most 8192 bytes per pass. A 20000-byte file gives progress
                        // 8192, 16384 and 20000 of 20000.
                        while ((read = in.read(buffer, 8192)) != -1) {
                            sink.write(buffer, read);
                            done += read;
                            final Progress progress = new Progress(done, total);
                            // Each pass posts a new Progress, so onUIProgress runs on the main
                            // thread while writing goes on here.
                            mainHandler.post(() -> listener.onUIProgress(progress));
                        }
                    }
                }
            };
            MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart(file.first, source.getName(), fileBody)
                    .build();
            // Built per upload from the shared client, so only this call gets these timeouts.
            OkHttpClient uploadClient = client.newBuilder()
                    .writeTimeout(writeTimeOut, TimeUnit.SECONDS)
                    .readTimeout(readTimeOut, TimeUnit.SECONDS)
                    .build();
            // The UploadListener receives the response or the error through its Callback methods.
            uploadClient.newCall(new Request.Builder().url(url).post(body).build()).enqueue(listener);
        }
    }
}
