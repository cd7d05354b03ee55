// Stand-in for the OkGo 2.x HTTP library (not served on Maven Central): the request builder shared by GET and POST.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Collects the URL, tag, parameters and timeout of one request, then runs it on OkHttp.
 * onBefore, then onSuccess or onError, then onAfter reach the callback on the main thread.
 * A failure (network, HTTP status other than 2xx, or a body the callback cannot convert) is
 * first passed to parseError on the worker thread. A call cancelled by its tag calls back nothing.
 *
 * @param <R> the concrete request type, returned by every builder method so chains keep it
 */
public abstract class BaseRequest<R extends BaseRequest> {
    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private long connectTimeout = -1;

    public BaseRequest(String url) {
        this.url = url;
        params.put(OkGo.getInstance().getCommonParams());
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    /** Connect timeout of this request alone, in milliseconds. */
    @SuppressWarnings("unchecked")
    public R connTimeOut(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (R) this;
    }

    /** Sets the method, URL and body of the request for the subclass's HTTP method. */
    protected abstract void buildRequest(Request.Builder builder);

    public <T> void execute(final AbsCallback<T> callback) {
        Request.Builder builder = new Request.Builder().tag(tag);
        for (Map.Entry<String, String> header : OkGo.getInstance().getCommonHeaders().headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        buildRequest(builder);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        if (connectTimeout > 0) {
            client = client.newBuilder().connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
        }
        final Handler delivery = OkGo.getInstance().getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore(this);
        } else {
            delivery.post(() -> callback.onBefore(this));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    fail(call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    response.close();
                    fail(call, response, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                final T result;
                try {
                    result = callback.convertSuccess(response);
                } catch (Exception e) {
                    response.close();
                    if (!call.isCanceled()) {
                        fail(call, response, e);
                    }
                    return;
                }
                delivery.post(() -> {
                    if (!call.isCanceled()) {
                        callback.onSuccess(result, call, response);
                        callback.onAfter(result, null);
                    }
                });
            }

            private void fail(final Call call, final Response response, final Exception e) {
                callback.parseError(call, e);
                delivery.post(() -> {
                    if (!call.isCanceled()) {
                        callback.onError(call, response, e);
                        callback.onAfter(null, e);
                    }
                });
            }
        });
    }
}
