/*
 * Wraps the order reply as a numeric code and a WxCreateOrderData holding the signed fields for
 * the pay request.
 */
package com.ut.impulse.model;

/**
 * Reply of pay/wx/createWxOrder.
 */
public class WxCreateOrderBean {

    private int code;
    /**
     * Null until set; a caller checks code and data before starting payment.
     */
    private WxCreateOrderData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public WxCreateOrderData getData() {
        return data;
    }

    public void setData(WxCreateOrderData data) {
        this.data = data;
    }
}
