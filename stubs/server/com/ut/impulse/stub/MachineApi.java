// Stand-in backend (test code): QR codes, sharing and push: the QR-login machines and pedometer binding (Q1, S1).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The machines on 203.0.113.10 that a QR code logs the user in on: bikes (port 12205), rowing
 * machines (2002), other machines and numbered bikes (9091) and the PC clients (1931); binding a
 * pedometer; the points for a share.
 */
public class MachineApi {
    private final Backend backend;
    /** Who is logged in on which machine: "port|device" to the userName (or "uid|type" on a PC client). */
    public final Map<String, String> logins = new ConcurrentHashMap<>();
    /** Bound pedometers: mac to userId. */
    public final Map<String, Integer> pedometers = new ConcurrentHashMap<>();

    MachineApi(Backend backend) {
        this.backend = backend;
        JSONObject seed = backend.seed.getJSONObject("machines");
        backend.port(12205, r -> deviceLogin(r, seed.getJSONArray("bikes")));
        backend.port(2002, r -> deviceLogin(r, seed.getJSONArray("rowers")));
        backend.port(9091, r -> r.param("bikeNo") == null ? deviceLogin(r, seed.getJSONArray("others"))
                : bikeLogin(r, seed.getJSONObject("bikeNos")));
        backend.port(1931, r -> clientLogin(r, seed.getJSONArray("pcClients")));
        backend.api("pc/bindPedometer", this::bindPedometer);
        // the home area also counts the share for the daily share task
        Backend.Handler dailyTask = backend.handler("home/giveuserscore");
        backend.api("home/giveuserscore", r -> {
            User u = backend.user(r.param("userId"));
            if (u == null || !"6".equals(r.param("givescoreruleid"))) {
                return fail(20001, "用户或规则不存在");
            }
            backend.addScore(u, 1, "分享", seed.getIntValue("sharePoints"));
            if (dailyTask != null) {
                dailyTask.handle(r);
            }
            return ok(null);
        });
    }

    /** F{name, type, code}: text "1" when a known user takes a known, free machine, else "0". */
    private Object deviceLogin(Request r, JSONArray devices) {
        String name = r.param("name", "");
        String code = r.param("code", "");
        if (backend.userByName(name) == null || !devices.contains(code)) {
            return "0";
        }
        return logins.putIfAbsent(r.port + "|" + code, name) == null ? "1" : "0";
    }

    /** F{name, bikeNo, code}: Code 1 ok, 0 unknown user, 2 unknown bike, 3 wrong code, 4 taken, 5 already on it. */
    private Object bikeLogin(Request r, JSONObject bikes) {
        String name = r.param("name", "");
        String bikeNo = r.param("bikeNo");
        String rider = logins.get(r.port + "|" + bikeNo);
        int code = backend.userByName(name) == null ? 0
                : !bikes.containsKey(bikeNo) ? 2
                : !bikes.getString(bikeNo).equals(r.param("code")) ? 3
                : name.equals(rider) ? 5
                : rider != null ? 4 : 1;
        if (code == 1) {
            logins.put(r.port + "|" + bikeNo, name);
        }
        return map("code", code);
    }

    /** F{uid, type pedometer|pc|login, mac}: code 100 once the user is logged in on that client, else a msg. */
    private Object clientLogin(Request r, JSONArray clients) {
        User u = backend.user(r.param("uid"));
        String type = r.param("type", "");
        if (u == null) {
            return map("code", 0, "msg", "用户不存在");
        }
        if (!clients.contains(r.param("mac"))) {
            return map("code", 0, "msg", "二维码已失效");
        }
        if ("pedometer".equals(type) && !pedometers.containsValue(u.userId)) {
            return map("code", 0, "msg", "请先绑定计步器");
        }
        logins.put(r.port + "|" + r.param("mac"), u.userId + "|" + type);
        return map("code", 100, "msg", "");
    }

    /** F{uid, mac}: binds the pedometer to the user unless another user holds it. */
    private Object bindPedometer(Request r) {
        User u = backend.user(r.param("uid"));
        String mac = r.param("mac", "");
        if (u == null || mac.isEmpty()) {
            return fail(20001, "用户或计步器不存在");
        }
        Integer owner = pedometers.putIfAbsent(mac, u.userId);
        return owner == null || owner == u.userId ? ok(null) : fail(20002, "该计步器已被绑定");
    }
}
