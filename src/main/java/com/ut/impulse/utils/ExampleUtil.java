/*
 * Blank-string check: trim removes spaces, tabs and other control characters, so text made only of
 * them counts as empty.
 */
package com.ut.impulse.utils;

/**
 * 推送消息处理工具.
 */
public class ExampleUtil {

    /** null, "" or only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
