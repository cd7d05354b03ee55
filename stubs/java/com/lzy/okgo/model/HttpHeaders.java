// Stand-in for the OkGo 2.x HTTP library (not served on Maven Central): headers sent with every request.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Header names and values, in the order they were added.
 */
public class HttpHeaders {
    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();
}
