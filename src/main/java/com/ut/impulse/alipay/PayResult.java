/*
 * Wraps the result map from the Alipay SDK's pay call and reads both keys once in the constructor;
 * a key missing from the map gives a null getter.
 */
package com.ut.impulse.alipay;

import java.util.Map;

/**
 * Reads the result map of an Alipay payment: "resultStatus" ("9000" when paid) and "result",
 * the signed result text.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
