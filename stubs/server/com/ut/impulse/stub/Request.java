// Stand-in backend (test code): one HTTP request as the proxy received it, with its parameters parsed.
package com.ut.impulse.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The app's calls reach the backend as proxy requests, so the request line holds the absolute
 * URI (host and port included). Query, form, JSON and multipart parameters are parsed here.
 */
public class Request {
    public final String method;
    public final String host;
    public final int port;
    public final String path;
    public final Map<String, String> query = new LinkedHashMap<>();
    public final Map<String, String> form = new LinkedHashMap<>();
    /** Multipart parts: name to content (for files the file name is in {@link #fileNames}). */
    public final Map<String, byte[]> parts = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public final byte[] body;
    /** The body parsed as a JSON object, or an empty object. */
    public final JSONObject json;

    Request(HttpExchange exchange) throws IOException {
        method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        host = uri.getHost() == null ? "127.0.0.1" : uri.getHost();
        port = uri.getPort() == -1 ? 80 : uri.getPort();
        path = uri.getRawPath();
        parse(uri.getRawQuery(), query);
        body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JSONObject parsed = new JSONObject();
        if (type.startsWith("multipart/")) {
            multipart(type.substring(type.indexOf("boundary=") + 9));
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(text, form);
        } else if (text.startsWith("{")) {
            parsed = JSON.parseObject(text);
        }
        json = parsed;
    }

    /** A parameter from the JSON body, the form, the query string or a text part, in that order. */
    public String param(String name) {
        if (json.containsKey(name)) {
            Object v = json.get(name);
            return v == null ? null : String.valueOf(v);
        }
        if (form.containsKey(name)) {
            return form.get(name);
        }
        if (query.containsKey(name)) {
            return query.get(name);
        }
        byte[] part = parts.get(name);
        return part == null || fileNames.containsKey(name) ? null : new String(part, StandardCharsets.UTF_8);
    }

    public String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    public int intParam(String name, int fallback) {
        String v = param(name);
        try {
            return v == null || v.isEmpty() ? fallback : (int) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void parse(String encoded, Map<String, String> into) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private void multipart(String boundary) {
        byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String sep = new String(delimiter, StandardCharsets.ISO_8859_1);
        for (String section : all.split(java.util.regex.Pattern.quote(sep))) {
            int headerEnd = section.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = section.substring(0, headerEnd);
            String content = section.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attribute(headers, "name");
            if (name == null) {
                continue;
            }
            String fileName = attribute(headers, "filename");
            // several files may share a part name: number the later ones name#2, name#3, ...
            String key = name;
            for (int i = 2; parts.containsKey(key); i++) {
                key = name + "#" + i;
            }
            parts.put(key, content.getBytes(StandardCharsets.ISO_8859_1));
            if (fileName != null) {
                fileNames.put(key, fileName);
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8) : null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return method + " " + host + ":" + port + path;
    }
}
