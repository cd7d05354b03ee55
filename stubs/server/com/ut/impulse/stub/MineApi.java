// Stand-in backend (test code): profile, friends, wallet and settings (M1, M2, M7-M13).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;
import static com.ut.impulse.stub.Backend.result;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The profile card and its editing, friends, mileage-coin withdrawals, bound accounts and feedback. */
public class MineApi {
    /** Unbound phones and third-party accounts read so in the app. */
    static final String UNBOUND = "未绑定";
    private static final int PAGE = 10;
    /** The third-party accounts of user/bindaccount; channelId 1, 2, 3 and 5 in that order. */
    private static final String[] CHANNELS = {"qq", "weixin", "weibo", "taobao"};
    /** How far friend/getNearbyUser looks, in metres. */
    private static final double NEARBY = 5000;

    /** A withdrawal of mileage coins; status 1 processing, 2 done. */
    public static class Withdrawal {
        public int userId;
        public int kcoin;
        public String account;
        public int way;
        public int status = 1;
        public long time = System.currentTimeMillis();
    }

    private final Backend backend;
    private final JSONObject seed;
    /** The last position each user reported (friend/getNearbyUser): {longitude, latitude}. */
    public final Map<Integer, double[]> positions = new ConcurrentHashMap<>();
    public final List<Withdrawal> withdrawals = new CopyOnWriteArrayList<>();
    /** Feedback sent with user/saveAdvice. */
    public final List<Map<String, Object>> advice = new CopyOnWriteArrayList<>();

    MineApi(Backend backend) {
        this.backend = backend;
        seed = backend.seed.getJSONObject("mine");
        backend.files.put("/html/FAQ/index.html", seed.getString("faq").getBytes(StandardCharsets.UTF_8));
        backend.api("thvuser/getuserhandleinfo", this::profile);
        backend.api("user/uploadphotos", this::upload);
        backend.api("user/updateuserinfo", this::update);
        backend.api("friend/getfriendlist", this::friendList);
        backend.api("friend/findUser", this::find);
        backend.api("friend/doHandleUser", this::handle);
        backend.api("thvuser/checkphones", this::checkPhones);
        backend.api("friend/getNearbyUser", this::nearby);
        backend.api("thvuser/getscoreandkcoin", this::coins);
        backend.api("thvuser/checkwithdrawcashtime", r -> withdrewToday(r.intParam("uid", 0))
                ? fail(20151, "每天只能提现一次，请明天再来") : fail(20150, "可以提现"));
        backend.api("thvuser/withdrawcash", this::withdraw);
        backend.api("thvuser/getcrashrecord", this::records);
        backend.api("user/bindaccount", this::bind);
        backend.api("user/untieBind", this::unbind);
        backend.api("user/saveAdvice", r -> {
            advice.add(map("userId", r.param("userId"), "title", r.param("title"), "content", r.param("content"),
                    "contacWay", r.param("contacWay"), "time", Backend.now()));
            return ok(null);
        });
    }

    private static String text(Object v) {
        return v == null ? "" : String.valueOf(v);
    }

    private static String photo(User u) {
        return u.picture.isEmpty() || u.picture.contains("http") ? u.picture : "/image/photo/" + u.picture;
    }

    // ---- M1, M2: the profile

    private Object profile(Request r) {
        User u = backend.user(r.param("userid"));
        if (u == null) {
            return fail(20103, "用户不存在");
        }
        double km = 0;
        for (Ride ride : backend.ridesOf(u.userId)) {
            km += ride.mileage;
        }
        JSONObject grade = null;
        for (Object o : seed.getJSONArray("grades")) {
            if (km >= ((JSONObject) o).getDoubleValue("mileage")) {
                grade = (JSONObject) o;
            }
        }
        return ok(map("picture", u.picture, "nick_name", u.nickname, "grade", grade.getString("grade"),
                "gradeimg", grade.getString("img"), "sex", u.sex, "mileage", String.format(java.util.Locale.ROOT, "%.2f", km),
                "friendcount", text(backend.friendsOf(u.userId).size()), "located", u.located, "cid", u.cid,
                "age", u.age(), "height", u.height, "weight", u.weight, "ifopen", u.ifopen, "score", text(u.score),
                "mobilePhone", u.mobilePhone, "create_time", u.createtime));
    }

    /** Keeps the picture under /image/photo/ and answers its name (code as text, as the callers read it). */
    private Object upload(Request r) {
        byte[] picture = r.parts.get("picture");
        if (picture == null || picture.length == 0) {
            return map("code", "20104", "message", "没有收到图片");
        }
        String name = "u" + r.param("userId", "0") + "_" + System.nanoTime() + ".jpg";
        backend.files.put("/image/photo/" + name, picture);
        return map("code", "10000", "message", "上传成功", "data", map("pictureurl", name));
    }

    private Object update(Request r) {
        User u = backend.user(r.param("userId"));
        if (u == null) {
            return fail(20103, "用户不存在");
        }
        u.picture = r.param("picture", u.picture);
        u.nickname = r.param("nickName", u.nickname);
        u.sex = r.param("sex", u.sex);
        String birthday = r.param("birthday", "");
        // a date column: "yyyy-MM-dd" and nothing after it
        u.birthday = birthday.isEmpty() ? u.birthday : birthday.substring(0, Math.min(10, birthday.length()));
        u.located = r.param("located", u.located);
        u.height = r.param("height", u.height);
        u.weight = r.param("weight", u.weight);
        u.sign = r.param("sign", u.sign);
        return ok(null);
    }

    // ---- M7: friends

    private Object friendList(Request r) {
        List<Object> list = new ArrayList<>();
        for (User f : backend.friendsOf(r.intParam("userId", 0))) {
            list.add(map("friendid", f.userId, "nick_name", f.nickname, "picture", f.picture, "sign", f.sign));
        }
        return ok(list);
    }

    private Object find(Request r) {
        int me = r.intParam("userId", 0);
        String name = r.param("nickName", "");
        List<Object> list = new ArrayList<>();
        for (User u : backend.users.values()) {
            if (u.userId != me && !backend.areFriends(me, u.userId) && u.nickname.contains(name)) {
                list.add(map("user_id", text(u.userId), "nick_name", u.nickname, "picture", u.picture, "sign", u.sign));
            }
        }
        return ok(list);
    }

    /**
     * "add" asks the other user (a notice in their inbox), or makes the two friends when the other
     * one already asked; "del" ends the friendship.
     */
    private Object handle(Request r) {
        User me = backend.user(r.param("userId"));
        User other = backend.user(r.param("friendid"));
        if (me == null || other == null || me == other) {
            return fail(20103, "用户不存在");
        }
        if ("del".equals(r.param("type"))) {
            backend.unfriend(me.userId, other.userId);
            return ok(null);
        }
        if (backend.areFriends(me.userId, other.userId)) {
            return ok(null);
        }
        Notice asked = request(other.userId, me.userId);
        if (asked != null) {
            asked.confirm = 1;
            backend.befriend(me.userId, other.userId);
            return result(10000, "已成为好友", null);
        }
        if (request(me.userId, other.userId) == null) {
            backend.notify(other.userId, me.userId, me.nickname + "请求添加您为好友");
        }
        return result(10000, "好友请求已发送", null);
    }

    /** The open friend request from one user to another, if any. */
    private Notice request(int from, int to) {
        for (Notice n : backend.notices) {
            if (n.senderId == from && n.userId == to && n.confirm == 0) {
                return n;
            }
        }
        return null;
    }

    /** Each number as sent: 1 a friend, 2 registered but not a friend, 3 not registered. */
    private Object checkPhones(Request r) {
        int me = r.intParam("userId", 0);
        List<Object> list = new ArrayList<>();
        for (String phone : r.param("mobilePhone", "").split("\\|")) {
            String digits = phone.replaceAll("\\D", "");
            digits = digits.length() > 11 ? digits.substring(digits.length() - 11) : digits;
            User u = digits.isEmpty() ? null : backend.userByName(digits);
            if (u != null && u.userId == me) {
                continue;
            }
            int status = u == null ? 3 : backend.areFriends(me, u.userId) ? 1 : 2;
            list.add(u == null ? map("phone", phone, "phonestatus", status)
                    : map("phone", phone, "userId", text(u.userId), "nick_name", u.nickname, "picture", photo(u), "phonestatus", status));
        }
        return ok(list);
    }

    /** Records where the user is, and answers the others who reported a position within NEARBY metres. */
    private Object nearby(Request r) {
        int me = r.intParam("userId", 0);
        double[] here = {Double.parseDouble(r.param("longitude", "0")), Double.parseDouble(r.param("latitude", "0"))};
        positions.put(me, here);
        List<Object[]> near = new ArrayList<>();
        for (Map.Entry<Integer, double[]> e : positions.entrySet()) {
            User u = backend.users.get(e.getKey());
            double d = distance(here, e.getValue());
            if (u != null && u.userId != me && d <= NEARBY) {
                near.add(new Object[]{d, u});
            }
        }
        near.sort(Comparator.comparingDouble(o -> (Double) o[0]));
        List<Object> list = new ArrayList<>();
        for (Object[] o : near) {
            User u = (User) o[1];
            list.add(map("user_id", text(u.userId), "nick_name", u.nickname, "picture", u.picture, "sign", u.sign,
                    "juli", text(Math.round((Double) o[0])), "isfriend", backend.areFriends(me, u.userId) ? "1" : "0"));
        }
        return ok(list);
    }

    /** Great-circle distance in metres between two {longitude, latitude} points. */
    static double distance(double[] a, double[] b) {
        double dLat = Math.toRadians(b[1] - a[1]);
        double dLng = Math.toRadians(b[0] - a[0]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[1])) * Math.cos(Math.toRadians(b[1])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    // ---- M8: mileage coins

    private Object coins(Request r) {
        User u = backend.user(r.param("uid"));
        if (u == null) {
            return fail(20103, "用户不存在");
        }
        JSONObject rules = seed.getJSONObject("withdraw");
        return ok(map("score", u.score, "kcoin", u.kcoin, "min", rules.getIntValue("min"), "max", rules.getIntValue("max"),
                "rule", rules.getString("rule")));
    }

    private boolean withdrewToday(int userId) {
        String today = Backend.now().substring(0, 10);
        for (Withdrawal w : withdrawals) {
            if (w.userId == userId && new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(w.time)).equals(today)) {
                return true;
            }
        }
        return false;
    }

    private Object withdraw(Request r) {
        User u = backend.user(r.param("userId"));
        int kcoin = r.intParam("kcoin", 0);
        JSONObject rules = seed.getJSONObject("withdraw");
        if (u == null) {
            return fail(20103, "用户不存在");
        }
        if (kcoin < rules.getIntValue("min") || kcoin > rules.getIntValue("max")) {
            return fail(20152, "提现金额超出范围");
        }
        if (kcoin > u.kcoin) {
            return fail(20153, "里程币余额不足");
        }
        if (withdrewToday(u.userId)) {
            return fail(20151, "每天只能提现一次，请明天再来");
        }
        Withdrawal w = new Withdrawal();
        w.userId = u.userId;
        w.kcoin = kcoin;
        w.account = r.param("account");
        w.way = r.intParam("way", 1);
        withdrawals.add(w);
        backend.addScore(u, 2, w.way == 1 ? "提现到微信" : "提现到支付宝", -kcoin);
        return ok(null);
    }

    /** Newest first, PAGE a page; type 0 all, 1 processing, 2 done. */
    private Object records(Request r) {
        int uid = r.intParam("uid", 0);
        int type = r.intParam("type", 0);
        List<Object> mine = new ArrayList<>();
        for (Withdrawal w : withdrawals) {
            if (w.userId == uid && (type == 0 || w.status == type)) {
                mine.add(0, map("crash", text(w.kcoin), "status", w.status, "time", w.time));
            }
        }
        int page = Math.max(1, r.intParam("pageNo", 1));
        List<Object> list = mine.subList(Math.min(mine.size(), (page - 1) * PAGE), Math.min(mine.size(), page * PAGE));
        return ok(map("recordlist", new ArrayList<>(list), "pagetotal", (mine.size() + PAGE - 1) / PAGE));
    }

    // ---- M9: bound accounts

    /** Binds the phone (with its password) or the one third-party openid sent; 20109 when another account has it. */
    private Object bind(Request r) {
        User u = backend.user(r.param("userId"));
        if (u == null) {
            return fail(20103, "用户不存在");
        }
        String phone = r.param("mobilePhone", "");
        User owner = phone.isEmpty() ? null : backend.userByName(phone);
        for (int i = 0; i < CHANNELS.length; i++) {
            String openid = r.param(CHANNELS[i], "");
            for (User other : backend.users.values()) {
                owner = !openid.isEmpty() && openid.equals(account(other, i)) ? other : owner;
            }
        }
        if (owner != null && owner != u) {
            return fail(20109, "该账号已被其他用户绑定");
        }
        if (!phone.isEmpty()) {
            u.mobilePhone = phone;
            u.password = r.param("password");
        }
        for (int i = 0; i < CHANNELS.length; i++) {
            String openid = r.param(CHANNELS[i], "");
            if (!openid.isEmpty()) {
                bind(u, i, openid);
            }
        }
        return ok(null);
    }

    private static String account(User u, int channel) {
        return channel == 0 ? u.qq : channel == 1 ? u.weixin : channel == 2 ? u.weibo : u.taobao;
    }

    private static void bind(User u, int channel, String openid) {
        if (channel == 0) {
            u.qq = openid;
        } else if (channel == 1) {
            u.weixin = openid;
        } else if (channel == 2) {
            u.weibo = openid;
        } else {
            u.taobao = openid;
        }
    }

    /** channelId 1 QQ, 2 WeChat, 3 Weibo, 5 Taobao. */
    private Object unbind(Request r) {
        User u = backend.user(r.param("userId"));
        int channel = java.util.Arrays.asList(1, 2, 3, 5).indexOf(r.intParam("channelId", 0));
        if (u == null || channel < 0) {
            return fail(20103, "用户不存在");
        }
        bind(u, channel, UNBOUND);
        return ok(null);
    }
}
