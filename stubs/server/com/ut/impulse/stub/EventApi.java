// Stand-in backend (test code): online events (E1-E5).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class EventApi {
    /** An event of the seed, its windows turned into times (ms) from the backend's start. */
    public static class Event {
        public String activityid;
        public int model;
        public String title;
        public String branchId;
        public long orderStart, orderEnd, rideStart, rideEnd;
    }

    /** A user's registration for an event. */
    public static class Join {
        public String joinid;
        public int userId;
        public Event event;
        public String name, phone, idcard, pressphone;
        public long jointime;
    }

    private static final String H10 = "http://203.0.113.10";
    private final Backend backend;
    private final JSONObject seed;
    public final Map<String, Event> events = new LinkedHashMap<>();
    public final List<Join> joins = new CopyOnWriteArrayList<>();

    EventApi(Backend backend) {
        this.backend = backend;
        seed = backend.seed.getJSONObject("events");
        long now = System.currentTimeMillis();
        for (Object o : seed.getJSONArray("list")) {
            JSONObject s = (JSONObject) o;
            Event e = new Event();
            e.activityid = s.getString("activityid");
            e.model = s.getIntValue("model");
            e.title = s.getString("activitytitle");
            e.branchId = s.getString("branchId");
            e.orderStart = now + s.getJSONArray("order").getLongValue(0) * 3600000;
            e.orderEnd = now + s.getJSONArray("order").getLongValue(1) * 3600000;
            e.rideStart = now + s.getJSONArray("ride").getLongValue(0) * 3600000;
            e.rideEnd = now + s.getJSONArray("ride").getLongValue(1) * 3600000;
            events.put(e.activityid, e);
            backend.files.put(route(e, "resistance"), seed.getString("resistance").getBytes(StandardCharsets.UTF_8));
            backend.files.put(route(e, "track"), seed.getString("track").getBytes(StandardCharsets.UTF_8));
        }
        backend.api("thvuser/getMatchList", r -> {
            List<Object> list = new ArrayList<>();
            for (Event e : events.values()) {
                list.add(map("activityid", e.activityid, "model", e.model, "activitypic", pic(e), "activitytitle", e.title,
                        "orderstarttime", e.orderStart, "orderendtime", e.orderEnd,
                        "activitystarttime", e.rideStart, "activityendtime", e.rideEnd));
            }
            return ok(list);
        });
        backend.api("home/getMatchDetails", this::details);
        backend.api("rowOnline/getMatchDetails", this::details);
        backend.api("home/getrankbyid", this::ranking);
        backend.api("rowOnline/getrankbyid", this::ranking);
        backend.api("home/userjoinactivty", this::join);
        backend.api("rowOnline/userjoinactivty", this::join);
        backend.api("thvuser/getOnlineMatch", this::route);
        backend.api("rowOnline/getOnlineMatch", this::route);
        backend.api("home/getactivitybyuser", this::joinsOf);
        backend.api("home/offuseractivty", r -> joins.removeIf(j -> j.joinid.equals(r.param("joinid")))
                ? ok(null) : fail(20001, "报名不存在"));
    }

    private static String route(Event e, String kind) {
        return "/app/route/" + e.branchId + "_" + kind + ".obj";
    }

    private static String pic(Event e) {
        return "/image/event/" + e.activityid + ".png";
    }

    private static String date(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public Join joinOf(int userId, String activityid) {
        for (Join j : joins) {
            if (j.userId == userId && j.event.activityid.equals(activityid)) {
                return j;
            }
        }
        return null;
    }

    /** The event; activitystatus is "1" once this user has registered for it, else "0". */
    private Object details(Request r) {
        Event e = events.get(r.param("activityid"));
        User u = backend.user(r.param("userId"));
        if (e == null || u == null) {
            return fail(20001, "活动不存在");
        }
        Map<String, Object> d = new LinkedHashMap<>(seed.getJSONObject("common"));
        d.put("activityid", e.activityid);
        d.put("activitystatus", joinOf(u.userId, e.activityid) == null ? "0" : "1");
        d.put("activitytitle", e.title);
        d.put("activitypic", pic(e));
        d.put("orderstarttime", date(e.orderStart));
        d.put("orderendtime", date(e.orderEnd));
        d.put("activitystarttime", date(e.rideStart));
        d.put("activityendtime", date(e.rideEnd));
        return ok(d);
    }

    private Object join(Request r) {
        Event e = events.get(r.param("activityid"));
        User u = backend.user(r.param("userId"));
        if (e == null || u == null) {
            return fail(20001, "活动不存在");
        }
        Join j = new Join();
        j.joinid = String.valueOf(backend.ids.incrementAndGet());
        j.userId = u.userId;
        j.event = e;
        j.name = r.param("name");
        j.phone = r.param("phone");
        j.idcard = r.param("idcard");
        j.pressphone = r.param("pressphone");
        j.jointime = System.currentTimeMillis();
        joins.add(j);
        return ok(null);
    }

    private Object route(Request r) {
        Event e = events.get(r.param("activityId"));
        if (e == null) {
            return fail(20001, "活动不存在");
        }
        return ok(map("resistanceObj", H10 + route(e, "resistance"), "trackObj", H10 + route(e, "track"),
                "mileage", seed.getJSONObject("common").getString("activitymileage"),
                "mapUrl", "/image/route/" + e.branchId + ".png", "branchId", e.branchId));
    }

    /** The rides saved on this event (saveMatchRide, scoretype 10, the event's route as branchid). */
    private List<Ride> ridesOn(Event e) {
        List<Ride> list = new ArrayList<>();
        for (Ride ride : backend.rides) {
            if (ride.type == 10 && e.branchId.equals(ride.branchid) && (e.model == 2 ? "boat" : "bike").equals(ride.machine)) {
                list.add(ride);
            }
        }
        return list;
    }

    /**
     * One page of the ranking: by mileage each rider's total on the event, longest first; by time
     * each rider's fastest ride, fastest first (dif_second in ms, as the app formats it). The sex
     * filter applies to both; me is the user's own row, pageSize the number of pages.
     */
    private Object ranking(Request r) {
        Event e = events.get(r.param("activityid"));
        if (e == null) {
            return fail(20001, "活动不存在");
        }
        boolean byTime = "time".equals(r.param("type"));
        String sex = r.param("sex", "");
        Map<Integer, Double> best = new LinkedHashMap<>();
        for (Ride ride : ridesOn(e)) {
            User u = backend.user(String.valueOf(ride.userId));
            if (u != null && (sex.isEmpty() || sex.equals(u.sex))) {
                best.merge(ride.userId, byTime ? ride.usetime : ride.mileage, (a, b) -> byTime ? Math.min(a, b) : a + b);
            }
        }
        List<Map.Entry<Integer, Double>> sorted = new ArrayList<>(best.entrySet());
        sorted.sort((a, b) -> byTime ? Double.compare(a.getValue(), b.getValue()) : Double.compare(b.getValue(), a.getValue()));
        int size = seed.getIntValue("pageSize");
        int page = r.intParam("pageNo", 1);
        List<Object> rows = new ArrayList<>();
        Object me = null;
        for (int i = 0; i < sorted.size(); i++) {
            User u = backend.user(String.valueOf(sorted.get(i).getKey()));
            double v = sorted.get(i).getValue();
            Map<String, Object> row = map("rankId", i + 1, "user_id", String.valueOf(u.userId), "nick_name", u.nickname,
                    "picture", u.picture, "located", u.located, "mileageinfo", byTime ? "0" : String.valueOf(v),
                    "dif_second", byTime ? String.valueOf((long) v * 1000) : "0");
            if (i >= (page - 1) * size && i < page * size) {
                rows.add(row);
            }
            if (String.valueOf(u.userId).equals(r.param("userId"))) {
                me = row;
            }
        }
        return ok(map("sort", rows, "me", me, "pageSize", (sorted.size() + size - 1) / size));
    }

    /** The user's registrations; activityState -1 once the event ended, 1 once ridden, else 0. */
    private Object joinsOf(Request r) {
        User u = backend.user(r.param("userId"));
        if (u == null) {
            return fail(20101, "用户不存在");
        }
        List<Object> list = new ArrayList<>();
        for (Join j : joins) {
            if (j.userId == u.userId) {
                Event e = j.event;
                boolean ridden = false;
                for (Ride ride : ridesOn(e)) {
                    ridden |= ride.userId == u.userId;
                }
                list.add(map("joinid", j.joinid, "activityState", e.rideEnd < System.currentTimeMillis() ? -1 : ridden ? 1 : 0,
                        "activitypic", pic(e), "activitytitle", e.title, "activitystarttime", e.rideStart,
                        "activityendtime", e.rideEnd, "orderstarttime", e.orderStart, "orderendtime", e.orderEnd,
                        "activityadress", seed.getJSONObject("common").getString("activityadress"),
                        "activitymileage", seed.getJSONObject("common").getString("activitymileage"),
                        "name", j.name, "phone", j.phone, "jointime", j.jointime));
            }
        }
        return ok(list);
    }
}
