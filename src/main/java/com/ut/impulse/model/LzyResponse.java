/*
 * Generic envelope whose public code, message and typed data are read and written directly.
 */
package com.ut.impulse.model;

import java.io.Serializable;

/**
 * 用于统一各种接口返回的通用部分字段
 */
public class LzyResponse<T> implements Serializable {

    private static final long serialVersionUID = 5213230387175987834L;

    public int code;
    public String message;
    public T data;
}
