// Stand-in for the OkGo 2.x HTTP library (not served on Maven Central): global settings and the request entry points over OkHttp 3.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.store.PersistentCookieStore;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Holds the one OkHttp client (timeouts, cookie jar, debug log) and the headers and parameters
 * added to every request. Results are handed to callbacks on the main thread.
 */
public class OkGo {
    private static OkGo instance;

    private volatile String debugTag;
    private OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(chain -> {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        Response response = chain.proceed(request);
        if (debugTag != null) {
            Log.d(debugTag, request.method() + " " + request.url() + " -> " + response.code() + " ("
                    + (System.currentTimeMillis() - start) + " ms)");
        }
        return response;
    }).build();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    /** Nothing to prepare: cookies are kept in memory and there is no cache. */
    public static void init(Application app) {
        // The application is not kept here, whereas OkGo keeps it as its context.
        getInstance();
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Logs every request's method, URL, status and time under the given tag. */
    public OkGo debug(String tag) {
        debugTag = tag;
        return this;
    }

    public OkGo setConnectTimeout(long milliseconds) {
        okHttpClient = okHttpClient.newBuilder().connectTimeout(milliseconds, TimeUnit.MILLISECONDS).build();
        return this;
    }

    /** NO_CACHE is the only mode, so no response is stored. */
    public OkGo setCacheMode(CacheMode cacheMode) {
        return this;
    }

    /** Without a cache there is nothing for the time to limit. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }

    public OkGo setCookieStore(PersistentCookieStore cookieStore) {
        okHttpClient = okHttpClient.newBuilder().cookieJar(cookieStore).build();
        return this;
    }

    public OkGo addCommonHeaders(HttpHeaders headers) {
        commonHeaders.headersMap.putAll(headers.headersMap);
        return this;
    }

    public OkGo addCommonParams(HttpParams params) {
        commonParams.put(params);
        return this;
    }

    /** Cancels every waiting or running request made with this tag; none of them calls back. */
    public void cancelTag(Object tag) {
        List<Call> calls = new ArrayList<>(okHttpClient.dispatcher().queuedCalls());
        calls.addAll(okHttpClient.dispatcher().runningCalls());
        for (Call call : calls) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** A handler on the main thread, where callbacks are delivered. */
    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }
}
