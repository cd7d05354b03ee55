// Stand-in backend (test code): home, messages, daily tasks, data and records (H1-H5, D1-D3, M3-M6).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Endpoints of this area, registered on the shared {@link Backend}. Every figure is computed from
 * the rides the training endpoints stored (Backend.rides), the points history, the inboxes, and
 * what each user did today (logged in, shared, claimed a task).
 */
public class HomeApi {
    /** The statistics periods, by the type names of home/getSportsDatas; getsportstandard's type n is the n-th. */
    static final List<String> PERIODS = java.util.Arrays.asList("week", "month", "lastWeek", "bLastWeek", "lastMonth", "bLastMonth");
    private static final DateTimeFormatter TITLE = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm:ss");

    private final Backend backend;
    private final JSONObject seed;
    /** The last day each user logged in and shared, and the day each "uid|tid" task was claimed. */
    private final Map<Integer, LocalDate> loggedIn = new ConcurrentHashMap<>();
    private final Map<Integer, LocalDate> shared = new ConcurrentHashMap<>();
    private final Map<String, LocalDate> claimed = new ConcurrentHashMap<>();

    HomeApi(Backend backend) {
        this.backend = backend;
        seed = backend.seed.getJSONObject("home");
        Backend.Handler login = backend.handler("user/login");
        backend.api("user/login", r -> {
            Object answer = login.handle(r);
            JSONObject j = (JSONObject) JSON.toJSON(answer);
            if (j.getIntValue("code") == 10000) {
                loggedIn.put(j.getJSONObject("data").getIntValue("userId"), LocalDate.now());
            }
            return answer;
        });
        backend.api("home/searchSlideShow", r -> {
            List<Object> slides = new ArrayList<>();
            for (Object o : seed.getJSONArray("slides")) {
                if (((JSONObject) o).getString("flag").equals(r.param("flag"))) {
                    slides.add(o);
                }
            }
            return ok(slides);
        });
        backend.api("home/getnewlysports", r -> {
            List<Ride> rides = rides(r.param("userId"));
            return ok(rides.isEmpty() ? null : record(rides.get(0)));
        });
        backend.api("thvuser/dailytask/list", r -> {
            List<Object> tasks = new ArrayList<>();
            for (Object o : seed.getJSONArray("tasks")) {
                JSONObject t = (JSONObject) ((JSONObject) o).clone();
                t.put("state", state(r.intParam("uid", 0), t));
                tasks.add(t);
            }
            return ok(tasks);
        });
        backend.api("thvuser/dailytask/acquire", this::acquire);
        backend.api("home/giveuserscore", r -> {
            shared.put(r.intParam("userId", 0), LocalDate.now());
            return ok(null);
        });
        backend.api("common/getMessageCount", r -> {
            int uid = r.intParam("userId", 0);
            boolean unread = backend.notices.stream().anyMatch(n -> n.userId == uid && n.status == 0);
            return ok(map("messageStatus", unread ? 0 : 1));
        });
        backend.api("common/getNewMessageByUserid", r -> {
            List<Object> requests = new ArrayList<>();
            List<Object> system = new ArrayList<>();
            for (Notice n : backend.notices) {
                if (n.userId == r.intParam("userId", 0)) {
                    User sender = backend.users.get(n.senderId);
                    (n.senderId == 0 ? system : requests).add(0, map("id", String.valueOf(n.id), "senderId", String.valueOf(n.senderId),
                            "message", n.message, "picture", sender == null ? "" : sender.picture, "createtime", millis(n.createtime),
                            "status", n.status, "confirm", n.confirm));
                }
            }
            return ok(map("newFriendMessageList", requests, "systemMessageList", system));
        });
        backend.api("common/updateMsgStatus", r -> {
            Notice n = notice(r);
            if (n == null) {
                return fail(20001, "消息不存在");
            }
            n.status = 1;
            return ok(null);
        });
        backend.api("friend/deleteUserMessage", r -> {
            Notice n = notice(r);
            return n != null && backend.notices.remove(n) ? ok(null) : fail(20001, "消息不存在");
        });
        backend.api("home/getSportsDetail", r -> {
            for (Ride ride : backend.rides) {
                if (ride.id == r.intParam("id", 0)) {
                    return ok(Collections.singletonList(map("sportdata", ride.rundata, "endtime", ride.time / 1000, "equipment", ride.bikeName)));
                }
            }
            return fail(20001, "记录不存在");
        });
        backend.api("home/getExerciseBikeDay", r -> {
            // usetime, calorie and mileage of today, on the bike and on the rowing machine
            double[] bike = new double[3];
            double[] row = new double[3];
            for (Ride ride : rides(r.param("userId"))) {
                if (day(ride).equals(LocalDate.now())) {
                    add("boat".equals(ride.machine) ? row : bike, ride);
                }
            }
            return ok(map("usetimeMap", map("usetimeTotal", bike[0] + row[0], "bikeUsetime", bike[0], "rowUsetime", row[0]),
                    "calorieMap", map("calorieTotal", bike[1] + row[1], "bikeCalorie", bike[1], "rowCalorie", row[1]),
                    "mileageMap", map("mileageTotal", bike[2] + row[2], "bikeMileage", bike[2], "rowMileage", row[2]),
                    "avgSpeedMap", map("avgSpeedTotal", speed(bike[2] + row[2], bike[0] + row[0]),
                            "bikeAvgSpeed", speed(bike[2], bike[0]), "rowAvgSpeed", speed(row[2], row[0]))));
        });
        backend.api("home/getSportsDatas", this::sportsDatas);
        backend.api("home/getsportstandard", this::standard);
        backend.api("home/getExerciseLog", r -> {
            List<Ride> rides = rides(r.param("userId"));
            int size = seed.getIntValue("pageSize");
            int from = Math.min((Math.max(1, r.intParam("pageNum", 1)) - 1) * size, rides.size());
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Ride ride : rides.subList(from, Math.min(from + size, rides.size()))) {
                String title = day(ride).format(TITLE);
                if (groups.isEmpty() || !title.equals(groups.get(groups.size() - 1).get("title"))) {
                    groups.add(map("title", title, "sprotsList", new ArrayList<>()));
                }
                ((List<Object>) groups.get(groups.size() - 1).get("sprotsList")).add(record(ride));
            }
            return ok(map("exerciseLogList", groups, "pageTotal", (rides.size() + size - 1) / size));
        });
        backend.api("home/getMedals", r -> {
            double[] all = new double[3];
            rides(r.param("userId")).forEach(ride -> add(all, ride));
            return ok(map("usetime", (int) all[0], "calorie", round(all[1]), "mileage", round(all[2])));
        });
        backend.api("thvuser/getmileagedetail", r -> {
            Map<String, Double> km = new LinkedHashMap<>();
            for (Ride ride : rides(r.param("uid"))) {
                km.merge(ride.machine, ride.mileage, Double::sum);
            }
            return ok(map("bikeMileage", round(km.getOrDefault("bike", 0d)), "boatMileage", round(km.getOrDefault("boat", 0d)),
                    "gymMileage", round(km.getOrDefault("gym", 0d))));
        });
        backend.api("thvuser/scorelist", r -> {
            List<Object> list = new ArrayList<>();
            for (Score s : backend.scores) {
                if (s.userId == r.intParam("uid", 0) && s.type == r.intParam("type", 1)) {
                    list.add(0, map("desc", s.desc, "score", s.score, "time", millis(s.time)));
                }
            }
            int size = seed.getIntValue("pageSize");
            int from = Math.min((Math.max(1, r.intParam("pageNo", 1)) - 1) * size, list.size());
            return ok(map("scorelist", list.subList(from, Math.min(from + size, list.size())), "pagetotal", (list.size() + size - 1) / size));
        });
    }

    /** Claims a task's points: 20140 claimed now, 20141 already claimed today, 20142 not done yet. */
    private Object acquire(Request r) {
        User u = backend.user(r.param("uid"));
        JSONObject task = null;
        for (Object o : seed.getJSONArray("tasks")) {
            if (((JSONObject) o).getString("id").equals(r.param("tid"))) {
                task = (JSONObject) o;
            }
        }
        int state = u == null || task == null ? -1 : state(u.userId, task);
        if (state == 1) {
            return fail(20141, "今日已领取");
        }
        if (state == -1) {
            return fail(20142, "任务未完成");
        }
        claimed.put(u.userId + "|" + task.getString("id"), LocalDate.now());
        backend.addScore(u, 1, task.getString("taskName").split("（")[0], task.getIntValue("taskScore"));
        return fail(20140, "领取成功");
    }

    /** -1 not done today, 0 done and claimable, 1 claimed today. */
    private int state(int uid, JSONObject task) {
        LocalDate today = LocalDate.now();
        if (today.equals(claimed.get(uid + "|" + task.getString("id")))) {
            return 1;
        }
        boolean done;
        switch (task.getIntValue("type")) {
            case 1: // log in
                done = today.equals(loggedIn.get(uid));
                break;
            case 2: // share
                done = today.equals(shared.get(uid));
                break;
            case 3: // ride or row
            case 4: // a course: preset (2) or coach (11)
                done = backend.ridesOf(uid).stream().anyMatch(ride -> day(ride).equals(today)
                        && (task.getIntValue("type") == 3 || ride.type == 2 || ride.type == 11));
                break;
            default:
                done = false;
        }
        return done ? 0 : -1;
    }

    /** Totals of a period and its values per day (per month for a year), from the rides in it. */
    private Object sportsDatas(Request r) {
        String type = r.param("type", "week");
        List<Ride> rides = inPeriod(rides(r.param("userId")), type);
        if (rides == null) {
            return fail(20001, "类型错误");
        }
        LocalDate start = period(type)[0];
        Map<Integer, double[]> slots = new TreeMap<>();
        double[] all = new double[3];
        for (Ride ride : rides) {
            int sort = "year".equals(type) ? day(ride).getMonthValue() : (int) ChronoUnit.DAYS.between(start, day(ride)) + 1;
            add(slots.computeIfAbsent(sort, k -> new double[3]), ride);
            add(all, ride);
        }
        List<Object> list = new ArrayList<>();
        slots.forEach((sort, s) -> list.add(map("timeSort", sort, "mileage", String.valueOf(round(s[2])),
                "calorie", String.valueOf(round(s[1])), "speed", String.valueOf(speed(s[2], s[0])), "heartrate", "0")));
        return ok(map("sumCalorie", round(all[1]), "sumMileage", round(all[2]), "sportCount", rides.size(),
                "sumUsetime", (int) all[0], "getSportsDatasList", list));
    }

    /**
     * The evaluation of a period: mileage, calories (by the body weight) and average speed (by
     * sex) against the seeded weekly standard, scaled to the period's length. Each metric ranks
     * 1 excellent, 2 good, 3 general; the overall rank is their rounded mean and totalSort the
     * mean share of the excellent marks (0-100). No data for a period without rides.
     */
    private Object standard(Request r) {
        int type = r.intParam("type", 1);
        User u = backend.user(r.param("userId"));
        if (u == null || type < 1 || type > PERIODS.size()) {
            return fail(20001, "参数错误");
        }
        String name = PERIODS.get(type - 1);
        List<Ride> rides = inPeriod(rides(r.param("userId")), name);
        if (rides.isEmpty()) {
            return ok(null);
        }
        double[] all = new double[3];
        rides.forEach(ride -> add(all, ride));
        LocalDate[] p = period(name);
        double weeks = ChronoUnit.DAYS.between(p[0], p[1]) / 7.0;
        JSONObject st = seed.getJSONObject("standard");
        double weight = number(u.weight);
        double[] values = {all[2], all[1], speed(all[2], all[0])};
        double[][] marks = {
                scaled(st.getJSONArray("mileage"), weeks),
                scaled(st.getJSONArray("caloriePerKg"), weeks * weight),
                scaled(st.getJSONArray("女".equals(u.sex) ? "femaleSpeed" : "speed"), 1)};
        int[] ranks = new int[3];
        String[] appraise = new String[3];
        double share = 0;
        for (int i = 0; i < 3; i++) {
            ranks[i] = values[i] >= marks[i][0] ? 1 : values[i] >= marks[i][1] ? 2 : 3;
            appraise[i] = String.format("%s（优秀≥%.0f，良好≥%.0f）", new String[]{"优秀", "良好", "一般"}[ranks[i] - 1], marks[i][0], marks[i][1]);
            share += Math.min(1, values[i] / marks[i][0]) / 3;
        }
        return ok(map("type", type, "sex", u.sex, "age", (int) number(u.age()), "height", (int) number(u.height), "weight", weight,
                "summary", String.format("运动%d次，里程%.2f千米，消耗%.0f千卡", rides.size(), all[2], all[1]),
                "rank", Math.round((ranks[0] + ranks[1] + ranks[2]) / 3f), "totalSort", (int) Math.round(share * 100),
                "sumMileage", String.valueOf(round(all[2])), "sumCalorie", String.valueOf(round(all[1])),
                "sumSpreed", String.valueOf(values[2]), "sumHeartrate", "0",
                "mileageRank", ranks[0], "calorieRank", ranks[1], "spreedRank", ranks[2], "heartRank", 0,
                "appraiseMileage", appraise[0], "appraiseCalorie", appraise[1], "appraiseSpreed", appraise[2],
                "appraiseHeart", "无心率数据"));
    }

    private static double[] scaled(JSONArray marks, double factor) {
        return new double[]{marks.getDoubleValue(0) * factor, marks.getDoubleValue(1) * factor};
    }

    /** The rides of the period, or null for an unknown period. */
    private static List<Ride> inPeriod(List<Ride> rides, String type) {
        LocalDate[] p = period(type);
        if (p == null) {
            return null;
        }
        List<Ride> in = new ArrayList<>();
        for (Ride ride : rides) {
            if (!day(ride).isBefore(p[0]) && day(ride).isBefore(p[1])) {
                in.add(ride);
            }
        }
        return in;
    }

    /** First day and the day after the last of a period; weeks start on Monday, as the app's charts do. */
    static LocalDate[] period(String type) {
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate first = today.withDayOfMonth(1);
        switch (type) {
            case "week":
            case "lastWeek":
            case "bLastWeek":
                LocalDate start = monday.minusWeeks(type.equals("week") ? 0 : type.equals("lastWeek") ? 1 : 2);
                return new LocalDate[]{start, start.plusWeeks(1)};
            case "month":
            case "lastMonth":
            case "bLastMonth":
                LocalDate month = first.minusMonths(type.equals("month") ? 0 : type.equals("lastMonth") ? 1 : 2);
                return new LocalDate[]{month, month.plusMonths(1)};
            case "year":
                return new LocalDate[]{today.withDayOfYear(1), today.withDayOfYear(1).plusYears(1)};
            default:
                return null;
        }
    }

    /** The user's rides, newest first. */
    private List<Ride> rides(String userId) {
        User u = backend.user(userId);
        List<Ride> rides = u == null ? new ArrayList<>() : backend.ridesOf(u.userId);
        rides.sort(Comparator.comparingLong((Ride ride) -> ride.time).reversed());
        return rides;
    }

    /**
     * One workout as the app's records show it: type 1 bike event or course (model 10/11), 3 bike
     * training, 5 rowing event or course, 7 rowing training; model is the ride's type.
     */
    private static Map<String, Object> record(Ride ride) {
        boolean boat = "boat".equals(ride.machine);
        return map("id", ride.id, "type", ride.type >= 10 ? (boat ? 5 : 1) : (boat ? 7 : 3), "model", ride.type,
                "mileage", String.valueOf(ride.mileage), "calorie", String.valueOf(ride.calorie),
                "speed", String.valueOf(ride.speed), "usetime", ride.usetime,
                "time", Instant.ofEpochMilli(ride.time).atZone(ZoneId.systemDefault()).format(CLOCK));
    }

    private Notice notice(Request r) {
        for (Notice n : backend.notices) {
            if (n.userId == r.intParam("userId", 0) && String.valueOf(n.id).equals(r.param("messageId"))) {
                return n;
            }
        }
        return null;
    }

    private static LocalDate day(Ride ride) {
        return Instant.ofEpochMilli(ride.time).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** Adds the ride's usetime (s), calorie and mileage (km). */
    private static void add(double[] sums, Ride ride) {
        sums[0] += ride.usetime;
        sums[1] += ride.calorie;
        sums[2] += ride.mileage;
    }

    /** Average km/h of so many km in so many seconds. */
    private static double speed(double km, double seconds) {
        return seconds == 0 ? 0 : round(km / seconds * 3600);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double number(String v) {
        try {
            return Double.parseDouble(v);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Backend.now() text back to milliseconds, as the app's lists read times. */
    private static long millis(String time) {
        return LocalDateTime.parse(time.replace(' ', 'T')).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
