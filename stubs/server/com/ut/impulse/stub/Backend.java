// Stand-in for the app's backend (hosts 203.0.113.1 and 203.0.113.10, and the QR-login machines on their ports): one HTTP server on loopback, used as the JVM's HTTP proxy, with in-memory state.
package com.ut.impulse.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

/**
 * The app calls http://203.0.113.1/... and http://203.0.113.10/... (any port). With the JVM
 * properties http.proxyHost=127.0.0.1 and http.proxyPort=&lt;port&gt; every such request reaches this
 * server with its absolute URI, and is dispatched on path (and on port for the QR-login machines).
 * REST paths live under /yt-c-platform/. Each area of the app registers its endpoints from its
 * own class (AccountApi, TrainingApi, ...), all sharing the state held here. Catalogue content
 * (events, coaches, courses, stores, categories, ads, version info) comes from seed.json.
 */
public class Backend {
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply with an explicit HTTP status and content type. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static final String API = "/yt-c-platform/";
    public static final File SEED = new File("stubs/server/seed.json");

    private final HttpServer server;
    private final Map<String, Handler> exact = new ConcurrentHashMap<>();
    private final Map<String, Handler> prefixes = new ConcurrentHashMap<>();
    private final Map<Integer, Handler> ports = new ConcurrentHashMap<>();

    /** Every request received, as "METHOD host:port/path", in order. */
    public final List<String> log = new CopyOnWriteArrayList<>();
    /** Requests being answered right now. */
    public final AtomicInteger busy = new AtomicInteger();
    /** Catalogue content, by area. */
    public final JSONObject seed;

    // state shared by the areas
    public final Map<Integer, User> users = new ConcurrentHashMap<>();
    public final AtomicInteger ids = new AtomicInteger(1000);
    /** Verification codes sent, by "phone|type". */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    public final List<Ride> rides = new CopyOnWriteArrayList<>();
    /** Points and coin history; each user's totals are in User.score and User.kcoin. */
    public final List<Score> scores = new CopyOnWriteArrayList<>();
    /** Friendships, as "smallerId|largerId". */
    public final java.util.Set<String> friends = ConcurrentHashMap.newKeySet();
    /** Inboxes: friend requests and system notices. */
    public final List<Notice> notices = new CopyOnWriteArrayList<>();
    /** Files served by absolute path (uploads, generated route files, ...). */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public final AccountApi account;
    public final TrainingApi training;
    public final HomeApi home;
    public final EventApi events;
    public final CommunityApi community;
    public final MineApi mine;
    public final GymApi gym;
    public final MachineApi machines;
    public final ShopApi shop;

    public Backend(int port) throws IOException {
        seed = JSON.parseObject(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::serve);
        prefix("/image/", r -> file(r.path));
        prefix("/app/", r -> file(r.path));
        prefix("/html/", r -> page(r.path));
        account = new AccountApi(this);
        training = new TrainingApi(this);
        home = new HomeApi(this);
        events = new EventApi(this);
        community = new CommunityApi(this);
        mine = new MineApi(this);
        gym = new GymApi(this);
        machines = new MachineApi(this);
        shop = new ShopApi(this);
    }

    public Backend start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** An endpoint under /yt-c-platform/ (on either host and any port). */
    public void api(String path, Handler handler) {
        exact.put(API + path, handler);
    }

    /** The endpoint registered for this path under /yt-c-platform/ (null if none), so an area can wrap it. */
    public Handler handler(String path) {
        return exact.get(API + path);
    }

    /** Every path that starts with the prefix. */
    public void prefix(String prefix, Handler handler) {
        prefixes.put(prefix, handler);
    }

    /** Everything sent to this port of 203.0.113.10 (the QR-login machines). */
    public void port(int port, Handler handler) {
        ports.put(port, handler);
    }

    // ---- answers

    public static Map<String, Object> result(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (data != null) {
            m.put("data", data);
        }
        return m;
    }

    /** The success answer the app's callers test for: code 10000. */
    public static Map<String, Object> ok(Object data) {
        return result(10000, "成功", data);
    }

    public static Map<String, Object> fail(int code, String message) {
        return result(code, message, null);
    }

    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return m;
    }

    // ---- shared state helpers

    public User user(String userId) {
        try {
            return userId == null ? null : users.get((int) Double.parseDouble(userId));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public User userByName(String name) {
        for (User u : users.values()) {
            if (name != null && (name.equals(u.userName) || name.equals(u.mobilePhone) || name.equals(u.email))) {
                return u;
            }
        }
        return null;
    }

    public User newUser(String userName) {
        User u = new User();
        u.userId = ids.incrementAndGet();
        u.userName = userName;
        u.createtime = now();
        users.put(u.userId, u);
        return u;
    }

    /** "Sends" a verification code: records it and prints it to the log. */
    public String sendCode(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        System.out.println("backend: verification code for " + phone + " (type " + type + "): " + code);
        return code;
    }

    /** True once for the right code: a used code is gone. */
    public boolean checkCode(String phone, String type, String code) {
        return code != null && codes.remove(phone + "|" + type, code);
    }

    public String lastCode(String phone, String type) {
        return codes.get(phone + "|" + type);
    }

    public List<Ride> ridesOf(int userId) {
        List<Ride> list = new ArrayList<>();
        for (Ride r : rides) {
            if (r.userId == userId) {
                list.add(r);
            }
        }
        return list;
    }

    /** Adds points (type 1) or mileage coins (type 2) to the user's total and history. */
    public void addScore(User u, int type, String desc, int amount) {
        Score s = new Score();
        s.userId = u.userId;
        s.type = type;
        s.desc = desc;
        s.score = amount;
        s.time = now();
        scores.add(s);
        if (type == 1) {
            u.score += amount;
        } else {
            u.kcoin += amount;
        }
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    private static String pair(int a, int b) {
        return Math.min(a, b) + "|" + Math.max(a, b);
    }

    public boolean areFriends(int a, int b) {
        return friends.contains(pair(a, b));
    }

    public void befriend(int a, int b) {
        friends.add(pair(a, b));
    }

    public void unfriend(int a, int b) {
        friends.remove(pair(a, b));
    }

    public List<User> friendsOf(int userId) {
        List<User> list = new ArrayList<>();
        for (User u : users.values()) {
            if (u.userId != userId && areFriends(userId, u.userId)) {
                list.add(u);
            }
        }
        return list;
    }

    /** Puts a notice in the user's inbox (a friend request when senderId is not 0). */
    public Notice notify(int userId, int senderId, String message) {
        Notice n = new Notice();
        n.id = ids.incrementAndGet();
        n.userId = userId;
        n.senderId = senderId;
        n.message = message;
        n.createtime = now();
        notices.add(n);
        return n;
    }

    // ---- files

    private Object file(String path) {
        byte[] content = files.get(path);
        if (content != null) {
            return new Reply(200, contentType(path), content);
        }
        // An image path with no stored file still gets a 64×64 PNG coloured from the path's hash,
        // labelled image/png even for .jpg or .gif, where a real file server answers 404; any
        // other missing file does get 404 here.
        if (path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            return new Reply(200, "image/png", placeholderImage(path));
        }
        return new Reply(404, "text/plain", ("no file " + path).getBytes(StandardCharsets.UTF_8));
    }

    private Object page(String path) {
        byte[] content = files.get(path);
        if (content != null) {
            return new Reply(200, contentType(path), content);
        }
        // Any /html/ path without a stored file gets a generated page instead of real content:
        // /html/about.html becomes a page titled about.html with the full path as its heading.
        String title = path.substring(path.lastIndexOf('/') + 1);
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + path + "</h3></body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String contentType(String path) {
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return "image/png";
        }
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (path.endsWith(".json") || path.endsWith(".obj") || path.endsWith(".txt")) {
            return "text/plain; charset=utf-8";
        }
        return "application/octet-stream";
    }

    /** A small solid PNG whose colour follows the path, so different images look different. */
    public static byte[] placeholderImage(String key) {
        try {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(Math.abs(key.hashCode()) % 0xFFFFFF));
            g.fillRect(0, 0, 64, 64);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- dispatch

    private void serve(HttpExchange exchange) throws IOException {
        busy.incrementAndGet();
        try {
            answer(exchange);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            log.add(request.toString());
            Handler handler = ports.get(request.port);
            if (handler == null || request.port == 80) {
                handler = exact.get(request.path);
            }
            if (handler == null) {
                for (Map.Entry<String, Handler> e : prefixes.entrySet()) {
                    if (request.path.startsWith(e.getKey())) {
                        handler = e.getValue();
                    }
                }
            }
            if (handler == null) {
                System.out.println("backend: no endpoint for " + request);
                reply = new Reply(404, "text/plain", ("no endpoint " + request.path).getBytes(StandardCharsets.UTF_8));
            } else {
                reply = toReply(handler.handle(request));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static Reply toReply(Object answer) {
        if (answer instanceof Reply) {
            return (Reply) answer;
        }
        if (answer instanceof byte[]) {
            return new Reply(200, "application/octet-stream", (byte[]) answer);
        }
        if (answer instanceof String) {
            return new Reply(200, "text/plain; charset=utf-8", ((String) answer).getBytes(StandardCharsets.UTF_8));
        }
        String json = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect);
        return new Reply(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
