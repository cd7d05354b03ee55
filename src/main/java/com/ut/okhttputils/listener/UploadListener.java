/*
 * Passes OkHttp's callbacks for an upload to the main thread through a Handler. onUIProgress is
 * called from the request body built in OkHttpProxy.
 */
package com.ut.okhttputils.listener;

import android.os.Handler;
import android.os.Looper;

import com.ut.okhttputils.Model.Progress;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Result of an upload. OkHttp calls onResponse / onFailure on its own thread; they pass the
 * response (whatever its status, body left unread for the caller) to onSuccess, or the error to
 * onFailure, on the main thread. Upload progress reaches onUIProgress on the main thread.
 */
public abstract class UploadListener implements Callback {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        mainHandler.post(() -> onFailure(e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The response is handed on without being read or closed here, so onSuccess is responsible
        // for reading it and closing it.
        mainHandler.post(() -> onSuccess(response));
    }

    public abstract void onSuccess(Response response);

    public abstract void onFailure(Exception e);

    public abstract void onUIProgress(Progress progress);
}
