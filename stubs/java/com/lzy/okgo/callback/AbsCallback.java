// Stand-in for the OkGo 2.x HTTP library (not served on Maven Central): the base of the request callbacks.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives one request's result. convertSuccess turns a 2xx response into the result on the
 * worker thread; the other hooks run as BaseRequest describes.
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when no response arrived. */
    public void onError(Call call, Response response, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }

    public void parseError(Call call, Exception e) {
    }
}
