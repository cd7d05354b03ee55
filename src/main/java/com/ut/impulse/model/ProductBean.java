/*
 * Reply wrapper with a status code, a message and a list of ProductInfo entries; the list stays
 * null rather than empty when the reply omits it.
 */
package com.ut.impulse.model;

import java.util.List;

/**
 * Reply of thvuser/getnewproductlist.
 */
public class ProductBean {

    private int code;
    private String message;
    private List<ProductInfo> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ProductInfo> getData() {
        return data;
    }

    public void setData(List<ProductInfo> data) {
        this.data = data;
    }
}
