// Stand-in for the WeChat pay SDK (not served on Maven Central): a payment service that never pays by itself.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * There is no WeChat app here to take the user through a payment. Every request is accepted and
 * recorded, and stays unpaid; only a test's own call to {@link #payLastRequest()} marks the last
 * request paid.
 */
public class WXAPIFactory {

    private static PayReq lastRequest;
    private static boolean lastRequestPaid;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(PayReq req) {
                synchronized (WXAPIFactory.class) {
                    lastRequest = req;
                    lastRequestPaid = false;
                }
                return true;
            }
        };
    }

    /** Test hook: the last request sent through any IWXAPI, or null. */
    public static synchronized PayReq getLastRequest() {
        return lastRequest;
    }

    /** Test hook: whether the last request has been paid; false until a test pays it. */
    public static synchronized boolean isLastRequestPaid() {
        return lastRequestPaid;
    }

    /** Test hook: pays the last request, as a user finishing the payment in WeChat would. */
    public static synchronized void payLastRequest() {
        lastRequestPaid = lastRequest != null;
    }
}
