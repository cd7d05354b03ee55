/*
 * Holds two request/result code pairs, each result code one above its request code; the fields are
 * static but not final.
 */
package com.ut.impulse.utils;

/**
 * intent跳转的requestCode和resultCode
 */

public class IntentCode {
    /** 查询 */
    public static int REQUEST_POISEARCH = 9527;
    public static int RESULT_POISEARCH = 9528;
    /** 内容 */
    public static int REQUEST_CONTENT_DETAIL = 9529;
    public static int RESULT_CONTENT_DETAIL = 9530;
}
