// Stand-in backend (test code): bike and rowing-machine training: courses, rankings, ride uploads (B1-B5, R1-R5).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.Backend.fail;
import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Endpoints of this area, registered on the shared {@link Backend}. */
public class TrainingApi {
    private final Backend backend;
    /** The coaches with their video courses, as appsport/courselist lists them. */
    private final JSONArray coaches = new JSONArray();

    TrainingApi(Backend backend) {
        this.backend = backend;
        // each course's video (one KB a second of film) and its resistance schedule are files of the backend
        for (Object c : backend.seed.getJSONObject("training").getJSONArray("coaches")) {
            JSONObject coach = (JSONObject) ((JSONObject) c).clone();
            JSONArray courses = new JSONArray();
            for (Object o : coach.getJSONArray("courses")) {
                JSONObject course = (JSONObject) ((JSONObject) o).clone();
                backend.files.put(URI.create(course.getString("courseVedio")).getPath(),
                        new byte[course.getIntValue("seconds") * 1024]);
                backend.files.put(URI.create(course.getString("resistance")).getPath(),
                        course.getJSONArray("schedule").toJSONString().getBytes(StandardCharsets.UTF_8));
                course.remove("seconds");
                course.remove("schedule");
                courses.add(course);
            }
            coach.put("courses", courses);
            coaches.add(coach);
        }
        backend.api("appsport/courselist", r -> ok(coaches));
        backend.api("home/getsportsbyperiod", r -> ranking(r, "bike"));
        backend.api("rowOnline/getsportsbyperiod", r -> ranking(r, "boat"));
        backend.api("LessonRide/saveLessonRide", r -> save(r, "bike", r.intParam("type", 0)));
        backend.api("rowOnline/saveLessonRide", r -> save(r, "boat", r.intParam("type", 0)));
        backend.api("thvuser/saveMatchRide", r -> save(r, "bike", r.intParam("scoretype", 0)));
        backend.api("rowOnline/saveMatchRide", r -> save(r, "boat", r.intParam("scoretype", 0)));
    }

    /** Stores the ride; data is the user's number of rides on this machine, this one included. */
    private Object save(Request r, String machine, int type) {
        User u = backend.user(r.param("userId"));
        if (u == null) {
            return fail(20101, "用户不存在");
        }
        Ride ride = new Ride();
        ride.id = backend.ids.incrementAndGet();
        ride.userId = u.userId;
        ride.machine = machine;
        ride.type = type;
        ride.mileage = Double.parseDouble(r.param("mileage", "0"));
        ride.calorie = Double.parseDouble(r.param("calorie", "0"));
        ride.usetime = r.intParam("usetime", 0);
        ride.speed = Double.parseDouble(r.param("speed", "0"));
        ride.resistance = r.intParam("resistance", 0);
        ride.st = r.param("st");
        ride.et = r.param("et");
        ride.rundata = r.param("rundata");
        ride.branchid = r.param("branchid");
        ride.bikeName = r.param("bikeName");
        ride.time = System.currentTimeMillis();
        backend.rides.add(ride);
        int count = 0;
        for (Ride each : backend.ridesOf(u.userId)) {
            if (machine.equals(each.machine)) {
                count++;
            }
        }
        return ok(count);
    }

    /** Each user's longest distance in a ride of that many minutes on this machine, longest first. */
    private Object ranking(Request r, String machine) {
        int seconds = r.intParam("period", 10) * 60;
        Map<Integer, Ride> best = new LinkedHashMap<>();
        for (Ride ride : backend.rides) {
            Ride b = best.get(ride.userId);
            if (machine.equals(ride.machine) && ride.usetime == seconds && (b == null || ride.mileage > b.mileage)) {
                best.put(ride.userId, ride);
            }
        }
        List<Ride> sorted = new ArrayList<>(best.values());
        sorted.sort((a, b) -> Double.compare(b.mileage, a.mileage));
        List<Object> list = new ArrayList<>();
        for (Ride ride : sorted) {
            User u = backend.user(String.valueOf(ride.userId));
            list.add(map("userId", String.valueOf(ride.userId), "sort", list.size() + 1, "nickname", u.nickname,
                    "pic", u.picture, "mileage", String.valueOf(ride.mileage)));
        }
        return ok(list);
    }
}
