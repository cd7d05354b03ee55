/*
 * Keeps the base prefix for community image paths in a static field that can be reassigned.
 */
package com.ut.impulse.community.http;

public class CommunityUrl {

    /**
     * 正式图片地址
     */
    public static String ImageBase = "http://203.0.113.10/image/community/";
}
