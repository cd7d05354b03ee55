// Stand-in for the OkGo 2.x HTTP library (not served on Maven Central): a callback that receives the body as text.
package com.lzy.okgo.callback;

import okhttp3.Response;

/**
 * Hands the response body to onSuccess as a String.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
