/*
 * Holds fixed connection endpoints for HTTP and socket access, plus the FileProvider authority
 * string.
 */
package com.ut.impulse.utils;

public class BaseUrl {
    public static final String HTTP_URL_IP = "http://203.0.113.1";
    public static final String SOCKET_IP = "203.0.113.1";//socket
    public static final String FILE_PROVIDER = "com.ut.impulse.fileProvider";//授权
}
