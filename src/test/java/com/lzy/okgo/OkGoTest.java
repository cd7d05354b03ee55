package com.lzy.okgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.BaseRequest;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.Call;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The OkGo stand-in every screen's requests go through: what it sends, which thread it calls
 * back on, that cancelling a tag silences its calls, and that an HTTP error is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class OkGoTest {
    private HttpServer server;
    private String base;
    private final CountDownLatch slowArrived = new CountDownLatch(1);
    private final CountDownLatch slowRelease = new CountDownLatch(1);

    /** Records the hooks in the order they run, and whether onSuccess ran off the main thread. */
    static class Recorder extends StringCallback {
        final List<String> events = new CopyOnWriteArrayList<>();

        @Override
        public void onBefore(BaseRequest request) {
            events.add("before");
        }

        @Override
        public void onSuccess(String s, Call call, Response response) {
            events.add((Looper.myLooper() == Looper.getMainLooper() ? "" : "OFF MAIN ") + "success " + s);
        }

        @Override
        public void onError(Call call, Response response, Exception e) {
            events.add("error " + (response == null ? "none" : response.code()));
        }

        @Override
        public void parseError(Call call, Exception e) {
            events.add("parse");
        }

        @Override
        public void onAfter(String s, Exception e) {
            events.add("after");
        }
    }

    @Before
    public void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/echo", ex -> reply(ex, 200, ex.getRequestMethod() + "|" + ex.getRequestURI().getRawQuery()
                + "|" + ex.getRequestHeaders().getFirst("Content-Type") + "|" + readBody(ex)));
        server.createContext("/missing", ex -> reply(ex, 404, "no such page"));
        server.createContext("/slow", ex -> {
            slowArrived.countDown();
            try {
                slowRelease.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            reply(ex, 200, "late");
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        slowRelease.countDown();
        server.stop(0);
    }

    @Test
    public void sendsQueryOrJsonAndCallsBackInOrderOnMainThread() {
        HttpParams params = new HttpParams();
        params.put("uid", "7");
        params.put("type", 2);
        Recorder get = new Recorder();
        Recorder post = new Recorder();
        OkGo.get(base + "/echo").tag(this).params(params).execute(get);
        OkGo.post(base + "/echo").tag(this).upJson("{\"a\":1}").execute(post);
        waitFor(() -> get.events.contains("after") && post.events.contains("after"));

        assertEquals(Arrays.asList("before", "success GET|uid=7&type=2|null|", "after"), get.events);
        assertEquals(Arrays.asList("before", "success POST|null|application/json; charset=utf-8|{\"a\":1}", "after"),
                post.events);
    }

    @Test
    public void cancelTagSilencesOnlyThatTagsCalls() throws InterruptedException {
        Object screen = new Object();
        Recorder cancelled = new Recorder();
        Recorder other = new Recorder();
        OkGo.get(base + "/slow").tag(screen).execute(cancelled);
        assertTrue(slowArrived.await(5, TimeUnit.SECONDS));
        OkGo.getInstance().cancelTag(screen);
        slowRelease.countDown();
        OkGo.get(base + "/echo").tag(this).execute(other);
        waitFor(() -> other.events.contains("after"));
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);

        assertEquals(Collections.singletonList("before"), cancelled.events);
        assertEquals("after", other.events.get(2));
    }

    @Test
    public void httpErrorStatusReachesOnError() {
        Recorder missing = new Recorder();
        OkGo.post(base + "/missing").tag(this).params("uid", "7").execute(missing);
        waitFor(() -> missing.events.contains("after"));

        assertEquals(Arrays.asList("before", "parse", "error 404", "after"), missing.events);
    }

    /** Runs the paused main looper until the condition holds, for at most 5 s. */
    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String readBody(HttpExchange ex) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
