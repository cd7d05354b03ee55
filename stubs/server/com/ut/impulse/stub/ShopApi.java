// Stand-in backend (test code): the screens nothing opens: lessons and orders, products, addresses, notices, points exchange (O1-O6).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;
import static com.ut.impulse.stub.Backend.result;

import com.alibaba.fastjson.JSONObject;
import com.ut.impulse.utils.MD5Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lessons and new products are catalogue (seed.json "shop"); the orders, favourites, shipping
 * addresses of the users are state. Points exchange moves the user's points and coins through
 * {@link Backend#addScore}.
 */
public class ShopApi {
    /** A lesson booking, with the fields the order list shows (MyOrderLessonData). */
    public static class Order {
        public String orderid, userId, lessonid, roundid, seatid, seatname, lessonname, lessonpic;
        public String lessonstarttime, lessonendtime, roundstartime, gymaddress, tradepay, ordertime;
        /** 1 unpaid, 2 cancelled, 3 paid, 4 refunded. */
        public String orderstatus = "1";
        public String pay_type = "", tradeno = "", prepayid;
    }

    /** A shipping address (AddressListData). */
    public static class Address {
        public String receiveid, userid, receiver, moible_phone, receipt_address, createtime;
        /** 1 the user's default, 2 not. */
        public int ifdefault;
    }

    private final Backend backend;
    private final JSONObject seed;
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** Favourites, as "userId|type|thingId". */
    public final Set<String> favourites = ConcurrentHashMap.newKeySet();
    public final List<Address> addresses = new CopyOnWriteArrayList<>();

    ShopApi(Backend backend) {
        this.backend = backend;
        seed = backend.seed.getJSONObject("shop");
        backend.api("home/getlessonlist", this::lessons);
        backend.api("home/addlessionorder", this::book);
        backend.api("home/getlessonorder", r -> {
            List<Order> mine = new ArrayList<>();
            for (Order o : orders) {
                if (o.userId.equals(r.param("userId"))) {
                    mine.add(0, o);
                }
            }
            return ok(mine);
        });
        backend.api("home/updatelessionorder", r -> {
            Order o = order(r.param("orderid"));
            if (o == null || !"1".equals(o.orderstatus) || !"2".equals(r.param("orderstatus"))) {
                return fail(20302, "订单不能取消");
            }
            o.orderstatus = "2";
            return ok(null);
        });
        backend.api("home/getlessonorderStatus", r -> {
            Order o = order(r.param("orderid"));
            return o == null ? fail(20301, "订单不存在") : ok(map("orderstatus", Integer.parseInt(o.orderstatus)));
        });
        backend.api("pay/wx/createWxOrder", this::wxOrder);
        backend.api("common/getZfbPrivateKey", r -> ok(seed.getString("zfbPrivateKey")));
        backend.api("refund/refundWXPay", r -> refund(r, "wx"));
        backend.api("refund/refundPay", r -> refund(r, "zfb"));
        backend.api("thvuser/getnewproductlist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Object p : seed.getJSONArray("products")) {
                list.add(product((JSONObject) p, null));
            }
            return ok(list);
        });
        backend.api("thvuser/getcollectdetail", r -> {
            for (Object p : seed.getJSONArray("products")) {
                if (((JSONObject) p).getString("id").equals(r.param("id"))) {
                    return ok(product((JSONObject) p, r.param("uid")));
                }
            }
            return fail(20303, "商品不存在");
        });
        backend.api("thvuser/insertcollect", r -> favourites.add(favourite(r)) ? ok(null) : fail(20304, "已收藏"));
        backend.api("thvuser/updatecollect", r -> favourites.remove(favourite(r)) ? ok(null) : fail(20305, "未收藏"));
        backend.api("thvuser/insertreceivinfo", r -> saveAddress(r, new Address()));
        backend.api("thvuser/updatereceivinfo", r -> {
            for (Address a : addresses) {
                if (a.receiveid.equals(r.param("receiveid")) && a.userid.equals(r.param("userid"))) {
                    return saveAddress(r, a);
                }
            }
            return fail(20306, "地址不存在");
        });
        backend.api("home/getNoticeDetails", r -> {
            for (Object n : seed.getJSONArray("notices")) {
                if (((JSONObject) n).getString("id").equals(r.param("id"))) {
                    return ok(n);
                }
            }
            return fail(20307, "公告不存在");
        });
        backend.api("thvuser/exchangecoin", this::exchange);
    }

    /** The lessons with their distance in metres from the user's position. */
    private Object lessons(Request r) {
        double lon = Double.parseDouble(r.param("longitude", "0"));
        double lat = Double.parseDouble(r.param("latitude", "0"));
        List<Object> list = new ArrayList<>();
        for (Object o : seed.getJSONArray("lessons")) {
            JSONObject l = (JSONObject) ((JSONObject) o).clone();
            double dx = Math.toRadians(l.getDoubleValue("longitude") - lon) * Math.cos(Math.toRadians(lat));
            double dy = Math.toRadians(l.getDoubleValue("latitude") - lat);
            l.put("distance", String.valueOf(Math.round(6371000 * Math.hypot(dx, dy))));
            list.add(l);
        }
        list.sort((a, b) -> Long.compare(((JSONObject) a).getLongValue("distance"), ((JSONObject) b).getLongValue("distance")));
        return ok(list);
    }

    /** A seat of a round: status "false" when the user already holds this lesson. */
    private Object book(Request r) {
        JSONObject lesson = find(seed.getJSONArray("lessons"), "lessonid", r.param("lessonid"));
        JSONObject round = lesson == null ? null : find(lesson.getJSONArray("rounds"), "roundid", r.param("roundid"));
        JSONObject seat = lesson == null ? null : find(lesson.getJSONArray("seats"), "seatid", r.param("seatid"));
        if (round == null || seat == null || backend.user(r.param("userId")) == null) {
            return fail(20301, "课程不存在");
        }
        for (Order o : orders) {
            boolean held = "1".equals(o.orderstatus) || "3".equals(o.orderstatus);
            if (held && o.lessonid.equals(lesson.getString("lessonid"))) {
                if (o.userId.equals(r.param("userId"))) {
                    return ok(map("orderid", o.orderid, "status", "false"));
                }
                if (o.roundid.equals(round.getString("roundid")) && o.seatid.equals(seat.getString("seatid"))) {
                    return fail(20308, "该座位已被预定");
                }
            }
        }
        Order o = new Order();
        o.orderid = String.valueOf(backend.ids.incrementAndGet());
        o.userId = r.param("userId");
        o.lessonid = lesson.getString("lessonid");
        o.roundid = round.getString("roundid");
        o.roundstartime = round.getString("roundstartime");
        o.seatid = seat.getString("seatid");
        o.seatname = seat.getString("seatname");
        o.lessonname = lesson.getString("lessonname");
        o.lessonpic = lesson.getString("lessonpic");
        o.lessonstarttime = lesson.getString("lessonstarttime");
        o.lessonendtime = lesson.getString("lessonendtime");
        o.gymaddress = lesson.getString("gymtradeaddress");
        o.tradepay = lesson.getString("lessionmoney");
        o.ordertime = Backend.now();
        orders.add(o);
        return ok(map("orderid", o.orderid, "status", "true"));
    }

    /** A WeChat prepay order for an unpaid order, signed as WeChat signs the app's request; the order stays unpaid. */
    private Object wxOrder(Request r) {
        Order o = order(r.param("orderId"));
        if (o == null || !"1".equals(o.orderstatus)) {
            return fail(20302, "订单不能支付");
        }
        if (Math.round(Double.parseDouble(r.param("totalFee", "0"))) != Math.round(Double.parseDouble(o.tradepay) * 100)) {
            return fail(20309, "金额不符");
        }
        String stamp = String.valueOf(System.currentTimeMillis() / 1000);
        o.prepayid = "wx" + stamp + o.orderid;
        Map<String, Object> d = map("appid", seed.getString("wxAppId"), "noncestr", MD5Util.encode(o.prepayid).substring(0, 16),
                "package", "Sign=WXPay", "partnerid", seed.getString("wxPartnerId"), "prepayid", o.prepayid, "timestamp", stamp);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> e : d.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        d.put("sign", MD5Util.encode(text.append("key=").append(seed.getString("wxKey")).toString()).toUpperCase());
        return ok(d);
    }

    /** Only a paid order, paid the same way, is refunded; the message is in data. */
    private Object refund(Request r, String payType) {
        Order o = order(r.param("orderid"));
        if (o == null || !"3".equals(o.orderstatus) || !payType.equals(o.pay_type)) {
            return result(20310, "订单未支付", "订单未支付");
        }
        o.orderstatus = "4";
        return ok("退款成功");
    }

    private Order order(String id) {
        for (Order o : orders) {
            if (o.orderid.equals(id)) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject find(com.alibaba.fastjson.JSONArray list, String key, String value) {
        for (Object o : list) {
            if (((JSONObject) o).getString(key).equals(value)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private Map<String, Object> product(JSONObject p, String uid) {
        Map<String, Object> m = new java.util.LinkedHashMap<>(p);
        int count = 0;
        for (String f : favourites) {
            count += f.endsWith("|newproduct|" + p.getString("id")) ? 1 : 0;
        }
        m.put("collectCount", String.valueOf(count));
        m.put("collectstatus", favourites.contains(uid + "|newproduct|" + p.getString("id")) ? 1 : 0);
        return m;
    }

    private static String favourite(Request r) {
        return r.param("userid") + "|" + r.param("collecttype") + "|" + r.param("collectthingid");
    }

    /** Saves the form into the address; a new default clears the user's other defaults. */
    private Object saveAddress(Request r, Address a) {
        if (backend.user(r.param("userid")) == null) {
            return fail(20103, "用户不存在");
        }
        a.userid = r.param("userid");
        a.receiver = r.param("receiver");
        a.moible_phone = r.param("mobilephone");
        a.receipt_address = r.param("receiptaddress");
        a.ifdefault = r.intParam("ifdefault", 2);
        if (a.ifdefault == 1) {
            for (Address other : addresses) {
                if (other.userid.equals(a.userid)) {
                    other.ifdefault = 2;
                }
            }
        }
        if (a.receiveid == null) {
            a.receiveid = String.valueOf(backend.ids.incrementAndGet());
            a.createtime = Backend.now();
            addresses.add(a);
        }
        return ok(null);
    }

    /** Points to mileage coins at the seeded rate, in whole hundreds the user holds. */
    private Object exchange(Request r) {
        User u = backend.user(r.param("uid"));
        int score = r.intParam("score", 0);
        if (u == null || score <= 0 || score % 100 != 0) {
            return fail(20311, "兑换积分须为100的整数倍");
        }
        if (score > u.score) {
            return fail(20312, "积分不足");
        }
        int coins = score / seed.getIntValue("exchangeRate");
        backend.addScore(u, 1, "兑换里程币", -score);
        backend.addScore(u, 2, "积分兑换", coins);
        return result(10000, "兑换成功，获得" + coins + "里程币", null);
    }
}
