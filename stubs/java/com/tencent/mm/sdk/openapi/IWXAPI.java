// Stand-in for the WeChat pay SDK (not served on Maven Central): the handle the app sends requests through.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {

    boolean registerApp(String appId);

    /** Hands the request to WeChat; true means it was accepted, not that it was paid. */
    boolean sendReq(PayReq req);
}
