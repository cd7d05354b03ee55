/*
 * Calls the community API interface from RetrofitManager and checks what goes over the wire and
 * how the replies are parsed. A JDK HttpServer bound on the proxy port records each request's
 * method, absolute URI and body. It answers with the canned content list for that path and a bare
 * success otherwise. await() subscribes with the app's schedulers and pumps the main looper until
 * a value or an error arrives. So each test reads requests.get(0) only after the reply, and the
 * server records a request before it sends any response.
 */
package com.ut.impulse.community.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The community client built by RetrofitManager, against a loopback server that the test JVM
 * uses as its HTTP proxy (http.proxyHost=127.0.0.1, http.proxyPort, 18765 by default): it receives the
 * absolute URI of the community host.
 */
@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    /**
     * One page of content: pageTotal 3 and a single item whose fields the parsing test checks one
     * by one, including the comma-joined imgs string and a millisecond releaseTime.
     */
    private static final String LIST_REPLY = "{\"code\":10000,\"message\":\"ok\",\"data\":{\"pageTotal\":3,"
            + "\"contentList\":[{\"id\":5,\"userId\":42,\"nick_name\":\"Ann\",\"picture\":\"a.jpg\",\"content\":\"hi\","
            + "\"imgs\":\"x.jpg,y.jpg\",\"fabulous\":1,\"likeCount\":4,\"releaseTime\":1500000000000}]}}";

    private HttpServer server;
    /** Each request as "METHOD absolute-uri", followed by its body. */
    private final List<String[]> requests = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws IOException {
        // The server takes the proxy port itself, so requests addressed to the community host
        // arrive here carrying the full URI, host included.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 18765)), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        // The request is recorded before any response bytes go out, so the entry is already there
        // by the time await() returns.
        requests.add(new String[]{exchange.getRequestMethod() + " " + uri, read(exchange.getRequestBody())});
        // Only the path is compared, so query parameters do not change the routing.
        String reply = uri.getPath().equals("/yt-c-platform/content/getContentList")
                ? LIST_REPLY : "{\"code\":10000,\"message\":\"ok\"}";
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
        // The exact body length is declared, so the reply is sent with a fixed length rather than
        // in chunks.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @Test
    public void likeSendsTheBeanFieldsAsJson() {
        // The assertions below expect the constructor's 7, "42" and 1 to come out as contentId,
        // userId and fabulous in the JSON body.
        ResponseCommonBean bean = await(RetrofitManager.getinstance().getHttpApi().like(new PostLikeBean(7, "42", 1)));

        assertEquals(10000, bean.getCode());
        assertEquals("POST http://203.0.113.10/yt-c-platform/follow/like", requests.get(0)[0]);
        JsonObject sent = JsonParser.parseString(requests.get(0)[1]).getAsJsonObject();
        assertEquals(7, sent.get("contentId").getAsInt());
        assertEquals("42", sent.get("userId").getAsString());
        assertEquals(1, sent.get("fabulous").getAsInt());
    }

    @Test
    public void contentListIsParsed() {
        ResponseContentListBean bean = await(RetrofitManager.getinstance().getHttpApi().getContentList(42, 2, 1));

        // The parameters travel in the query string even though the method is POST.
        assertEquals("POST http://203.0.113.10/yt-c-platform/content/getContentList?userId=42&categoryId=2&pageNum=1",
                requests.get(0)[0]);
        assertEquals(10000, bean.getCode());
        assertEquals(3, bean.getData().getPageTotal());
        ResponseContentListBean.DataBean.ContentListBean item = bean.getData().getContentList().get(0);
        assertEquals(5, item.getId());
        assertEquals(42, item.getUserId());
        assertEquals("Ann", item.getNick_name());
        assertEquals("x.jpg,y.jpg", item.getImgs());
        assertEquals(1, item.getFabulous());
        assertEquals(4, item.getLikeCount());
        assertEquals(1500000000000L, item.getReleaseTime());
    }

    @Test
    public void imagesGoAsOnePartPerFile() throws IOException {
        File a = File.createTempFile("photo", ".jpg");
        File b = File.createTempFile("photo", ".jpg");
        Files.write(a.toPath(), new byte[]{1, 2, 3});
        Files.write(b.toPath(), new byte[]{4, 5});

        await(RetrofitManager.getinstance().getHttpApi()
                .uploadImage(42, 9, RetrofitManager.filesToMultipartBodyParts(Arrays.asList(a, b))));

        assertEquals("POST http://203.0.113.10/yt-c-platform/publish/upLoadImage?userId=42&contentId=9", requests.get(0)[0]);
        String body = requests.get(0)[1];
        // The body is passed as the assertion message, so a failure shows what was sent.
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + a.getName() + "\""));
        assertTrue(body, body.contains("name=\"file\"; filename=\"" + b.getName() + "\""));
    }

    /**
     * Subscribes as the app does (io thread, results on the main thread) and runs the paused main
     * looper until the result or an error arrived.
     */
    private static <T> T await(Observable<T> observable) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        // subscribeOn puts the call on an io thread. observeOn queues the result on the main
        // looper, which is paused under Robolectric, so nothing is delivered until the loop below
        // runs it.
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result::set, error::set);
        long deadline = System.currentTimeMillis() + 10000;
        // Each turn runs the main looper's due tasks without moving its clock, then sleeps 10 ms
        // for the io thread; the loop gives up after 10 s of real time.
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // An error is reported before the timeout check; with neither set, assertNotNull reports
        // that no answer came in time.
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        assertNotNull("no answer in time", result.get());
        return result.get();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        // ISO-8859-1 maps every byte to one char, so the binary file bytes cannot break the header
        // lines the test searches for.
        return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
    }
}
