/*
 * Same code and message pair as ProductBean, but data is a single ProductInfo instead of a list,
 * so one product shape serves both the list reply and the detail reply.
 */
package com.ut.impulse.model;

/**
 * Reply of thvuser/getcollectdetail: one product.
 */
public class ProductDetailBean {

    private int code;
    private String message;
    private ProductInfo data;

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

    public ProductInfo getData() {
        return data;
    }

    public void setData(ProductInfo data) {
        this.data = data;
    }
}
