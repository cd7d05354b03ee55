/*
 * Builds the pipe-separated text the server takes for a list of strings.
 */
package com.ut.impulse.utils;

import java.util.List;

/**
 * 字符串工具.
 */
public class StringUtil {

    /** Joins the items with "|" (the server's separator for coach skills): [a, b] → "a|b". */
    public static String listToString(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // An empty list gives "", and no separator goes before the first item.
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append('|');
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
