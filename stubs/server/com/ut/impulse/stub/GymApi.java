// Stand-in backend (test code): the gym riding system and pedometer firmware (G1-G5).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Endpoints of this area, registered on the shared {@link Backend}. Coaches are users with a cid;
 * their skills, likes and comments are state. Course records (uploaded by the studios' PCs) and
 * the firmware come from the "gym" seed; a rider's rank, team rank and match are computed here.
 */
public class GymApi {
    static final int PAGE = 10;

    /** A certified coach. */
    public static class Coach {
        public int cid;
        public User user;
        public String skills = "";
        public final Set<Integer> likes = ConcurrentHashMap.newKeySet();
        /** Newest first. */
        public final List<Comment> comments = new CopyOnWriteArrayList<>();
    }

    public static class Comment {
        public int userId;
        public String text;
        public long time;
    }

    /** One class led in a studio, with its riders' values. */
    static class Course {
        String courseid;
        Coach coach;
        String gymname;
        String logo;
        int model;
        long time;
        int ridetime;
        List<JSONObject> riders = new ArrayList<>();
    }

    private final Backend backend;
    /** Coaches by cid. */
    public final Map<Integer, Coach> coaches = new ConcurrentHashMap<>();
    private final List<Course> courses = new ArrayList<>();

    GymApi(Backend backend) {
        this.backend = backend;
        JSONObject seed = backend.seed.getJSONObject("gym");
        for (Object o : seed.getJSONArray("coaches")) {
            JSONObject s = (JSONObject) o;
            User u = backend.newUser(s.getString("mobilePhone"));
            u.mobilePhone = u.userName;
            u.password = s.getString("password");
            u.nickname = s.getString("nickname");
            u.sex = s.getString("sex");
            u.height = s.getString("height");
            u.weight = s.getString("weight");
            u.picture = s.getString("picture");
            certify(u).skills = s.getString("skills");
        }
        for (Object o : seed.getJSONArray("courses")) {
            JSONObject s = (JSONObject) o;
            Course c = new Course();
            c.courseid = s.getString("courseid");
            c.coach = coaches.get(backend.userByName(s.getString("coach")).cid);
            c.gymname = s.getString("gymname");
            c.logo = s.getString("logo");
            c.model = s.getIntValue("model");
            try {
                c.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s.getString("time")).getTime();
            } catch (ParseException e) {
                throw new IllegalArgumentException(e);
            }
            c.ridetime = s.getIntValue("ridetime");
            for (Object r : s.getJSONArray("riders")) {
                c.riders.add((JSONObject) r);
            }
            courses.add(c);
        }
        courses.sort(Comparator.comparingLong((Course c) -> c.time).reversed());
        JSONObject firmware = seed.getJSONObject("firmware");
        String url = firmware.getString("download_url");
        backend.files.put(url.substring(url.indexOf("/app/")), firmwareZip(firmware.getString("version_code")));

        backend.api("pc/coach/applycoach", this::applyCoach);
        backend.api("pc/coach/getcoachinfo", this::coachInfo);
        backend.api("pc/coach/getcomment", this::comments);
        backend.api("pc/coach/comment", this::comment);
        backend.api("pc/coach/updatelike", this::like);
        backend.api("pc/coach/getskills", r -> ok(seed.getJSONArray("skills")));
        backend.api("pc/coach/updateskills", this::updateSkills);
        backend.api("pc/coach/getCoachRecords", r -> records(r, coach(r) == null ? -1 : coach(r).user.userId, true));
        backend.api("pc/coach/getrecords", r -> records(r, r.intParam("uid", -1), false));
        backend.api("pc/coach/getstarcoach", r -> ok(starCoaches()));
        backend.api("pc/coach/getcoach", this::findCoaches);
        backend.api("pc/coach/getcoursedetail", this::courseDetail);
        backend.api("pc/latestVer/getPlaformLatestNum", r -> ok(new Object[]{firmware}));
    }

    /** Makes the user a coach (once) and returns the coach. */
    public Coach certify(User u) {
        if (u.cid == -1) {
            Coach c = new Coach();
            c.cid = backend.ids.incrementAndGet();
            c.user = u;
            coaches.put(c.cid, c);
            u.cid = c.cid;
        }
        return coaches.get(u.cid);
    }

    private Coach coach(Request r) {
        return coaches.get(r.intParam("cid", -1));
    }

    private Object applyCoach(Request r) {
        User u = backend.user(r.param("uid"));
        return u == null ? fail(20150, "用户不存在") : ok(certify(u).cid);
    }

    /** The teaching time of a coach: the length of every class they led, in seconds. */
    private long courseTime(Coach c) {
        long sum = 0;
        for (Course course : courses) {
            sum += course.coach == c ? course.ridetime : 0;
        }
        return sum;
    }

    private Object coachInfo(Request r) {
        Coach c = coach(r);
        if (c == null) {
            return fail(20151, "教练不存在");
        }
        long time = courseTime(c);
        int less = 0;
        for (Coach other : coaches.values()) {
            less += courseTime(other) < time ? 1 : 0;
        }
        User me = backend.user(r.param("uid"));
        Map<String, Object> info = map("userId", String.valueOf(c.user.userId), "nickName", c.user.nickname,
                "picture", c.user.picture, "height", c.user.height, "weight", c.user.weight,
                "liked", c.likes.size(), "islike", me != null && c.likes.contains(me.userId) ? 1 : 0,
                "skills", c.skills, "courseTime", time, "percent", String.valueOf(less * 100 / coaches.size()));
        Map<String, Object> record = map("courseid", "-1");
        for (Course course : courses) {
            if (course.coach == c) {
                JSONObject own = riderOf(course, c.user.userId);
                record = map("courseid", course.courseid, "model", course.model, "gym_name", course.gymname,
                        "time", course.time, "ridetime", course.ridetime, "speed", own == null ? 0 : own.get("speed"),
                        "calorie", own == null ? 0 : own.get("calorie"), "mileage", own == null ? 0 : own.get("mileage"));
                break;
            }
        }
        return ok(map("info", info, "record", record));
    }

    private Object comments(Request r) {
        Coach c = coach(r);
        List<Object> list = new ArrayList<>();
        for (Comment m : c == null ? new ArrayList<Comment>() : c.comments) {
            User u = backend.users.get(m.userId);
            list.add(map("nickName", u == null ? "" : u.nickname, "picture", u == null ? "" : u.picture,
                    "comment", m.text, "time", m.time));
        }
        return ok(page(list, r, "commentlist"));
    }

    private Object comment(Request r) {
        Coach c = coach(r);
        User u = backend.user(r.param("uid"));
        String text = r.param("comment", "").trim();
        if (c == null || u == null) {
            return fail(20151, "教练不存在");
        }
        if (text.isEmpty()) {
            return fail(20152, "评论内容不能为空");
        }
        for (Comment m : c.comments) {
            if (m.userId == u.userId && m.text.equals(text)) {
                return fail(20152, "请勿重复评论");
            }
        }
        Comment m = new Comment();
        m.userId = u.userId;
        m.text = text;
        m.time = System.currentTimeMillis();
        c.comments.add(0, m);
        return ok(null);
    }

    /** type 1 likes the coach, 2 takes the like back; doing what is already done fails. */
    private Object like(Request r) {
        Coach c = coach(r);
        User u = backend.user(r.param("uid"));
        if (c == null || u == null) {
            return fail(20151, "教练不存在");
        }
        boolean done = r.intParam("type", 0) == 1 ? c.likes.add(u.userId) : c.likes.remove(u.userId);
        return done ? ok(null) : fail(20153, "操作失败");
    }

    private Object updateSkills(Request r) {
        Coach c = coach(r);
        if (c == null) {
            return fail(20151, "教练不存在");
        }
        c.skills = r.param("skills", "");
        return ok(null);
    }

    /** The classes a coach led (byCoach) or a user rode in, newest first. */
    private Object records(Request r, int userId, boolean byCoach) {
        List<Object> list = new ArrayList<>();
        for (Course c : courses) {
            if (byCoach ? c.coach.user.userId == userId : riderOf(c, userId) != null) {
                list.add(map("courseid", c.courseid, "model", c.model, "gymname", c.gymname, "logo", c.logo,
                        "time", c.time));
            }
        }
        return ok(page(list, r, "records"));
    }

    private static Map<String, Object> coachItem(Coach c) {
        return map("cid", c.cid, "nickName", c.user.nickname, "picture", c.user.picture);
    }

    /** The most liked coaches, up to six. */
    private List<Object> starCoaches() {
        List<Coach> all = new ArrayList<>(coaches.values());
        all.sort(Comparator.comparingInt((Coach c) -> -c.likes.size()).thenComparingInt(c -> c.cid));
        List<Object> list = new ArrayList<>();
        for (Coach c : all.subList(0, Math.min(6, all.size()))) {
            list.add(coachItem(c));
        }
        return list;
    }

    private Object findCoaches(Request r) {
        String name = r.param("cname", "");
        List<Coach> all = new ArrayList<>(coaches.values());
        all.sort(Comparator.comparingInt(c -> c.cid));
        List<Object> list = new ArrayList<>();
        for (Coach c : all) {
            if (c.user.nickname.contains(name)) {
                list.add(coachItem(c));
            }
        }
        return ok(page(list, r, "coachtlist"));
    }

    /**
     * Every rider of a class, by distance. rank is the rider's place (model 1) or their team's
     * place by the team's total distance (model 2); number is the bike; match is how close the
     * rider's cadence kept to the coach's, in percent (lead ride).
     */
    private Object courseDetail(Request r) {
        Course c = null;
        for (Course course : courses) {
            c = course.courseid.equals(r.param("courseid")) ? course : c;
        }
        if (c == null) {
            return fail(20154, "课程不存在");
        }
        List<JSONObject> riders = new ArrayList<>(c.riders);
        riders.sort(Comparator.comparingDouble((JSONObject o) -> -o.getDoubleValue("mileage")));
        Map<Integer, Double> teams = new java.util.HashMap<>();
        for (JSONObject o : riders) {
            teams.merge(o.getIntValue("team"), o.getDoubleValue("mileage"), Double::sum);
        }
        JSONObject lead = riderOf(c, c.coach.user.userId);
        List<Object> list = new ArrayList<>();
        for (JSONObject o : riders) {
            User u = backend.userByName(o.getString("rider"));
            int rank = riders.indexOf(o) + 1;
            if (c.model == 2) {
                rank = 1;
                for (double total : teams.values()) {
                    rank += total > teams.get(o.getIntValue("team")) ? 1 : 0;
                }
            }
            int match = lead == null ? 0 : (int) Math.max(0, 100 - Math.round(100.0
                    * Math.abs(o.getIntValue("rpm") - lead.getIntValue("rpm")) / lead.getIntValue("rpm")));
            list.add(map("user_id", String.valueOf(u.userId), "nickName", u.nickname, "speed", o.get("speed"),
                    "calorie", o.get("calorie"), "rpm", o.get("rpm"), "mileage", o.get("mileage"), "rank", rank,
                    "number", o.get("number"), "match", match));
        }
        return ok(list);
    }

    private JSONObject riderOf(Course c, int userId) {
        for (JSONObject o : c.riders) {
            User u = backend.userByName(o.getString("rider"));
            if (u != null && u.userId == userId) {
                return o;
            }
        }
        return null;
    }

    /** Page pno (from 1) of the list, under the given key, with the page count. */
    private static Map<String, Object> page(List<Object> list, Request r, String key) {
        int pno = Math.max(1, r.intParam("pno", 1));
        int from = Math.min(list.size(), (pno - 1) * PAGE);
        return map(key, new ArrayList<>(list.subList(from, Math.min(list.size(), from + PAGE))),
                "pagetotal", (list.size() + PAGE - 1) / PAGE);
    }

    /** A DFU package as the Nordic library reads it: manifest.json with the application's .bin and .dat. */
    private static byte[] firmwareZip(String version) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"pedometer.bin\",\"dat_file\":\"pedometer.dat\"}}}";
            String[][] entries = {{"manifest.json", manifest}, {"pedometer.bin", "pedometer firmware " + version},
                    {"pedometer.dat", "init packet " + version}};
            for (String[] e : entries) {
                zip.putNextEntry(new ZipEntry(e[0]));
                zip.write(e[1].getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
