// Stand-in for the racing socket server (test code): rooms, players, invitations and races (signs 4-7 and 10001-10117).
package com.ut.impulse.stub;

import static com.ut.impulse.stub.RaceServer.result;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import io.netty.channel.Channel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * The room rules of the racing server. A bike room (rtype 1) speaks 10001-10017, a rowing room
 * (rtype 2) 10101-10117: a request is answered under the sign it came with and served for the room
 * its sender is in, whichever of the two it was (the rowing screens leave with 10012); what the
 * server pushes goes under the room's own signs, except the kick notice, 10005 for both. The
 * routes are a small catalogue kept here; their files (resistance and track, OBJ text) are served
 * by the backend under /app/race/, their images are the backend's placeholders.
 */
public class RaceRooms {
    static final int SEATS = 5;
    /**
     * The routes: id, rtype, name, description, length in km, and the resistance steps (added to
     * the app's base resistance) the route is cut into.
     */
    private static final Object[][] ROUTES = {
            {1, 1, "湖滨环线", "环湖一周的平缓赛道", "1", new int[]{0, 5, 0}},
            {2, 1, "城市冲刺", "两百米直道冲刺", "0.2", new int[]{0, 10}},
            {3, 1, "山地爬坡", "连续爬坡，考验耐力", "3", new int[]{5, 15, 25, 10}},
            {4, 1, "海岸长路", "沿海公路长距离骑行", "5", new int[]{0, 5, 10, 5, 0}},
            {11, 2, "静水航道", "平静湖面的直线航道", "0.5", new int[]{0, 5}},
            {12, 2, "江心冲刺", "两百米逆流冲刺", "0.2", new int[]{5, 10}},
    };

    /** Seconds the riders still on the route get once the first one has finished. */
    public int finishSeconds = 30;
    /** The rooms by number. */
    public final Map<String, Room> rooms = new ConcurrentHashMap<>();
    private final Map<Integer, Room> roomOf = new ConcurrentHashMap<>();
    private final List<JSONObject> routes = new ArrayList<>();
    private final RaceServer server;
    private final Backend backend;
    private final Random random = new Random();
    private int numbers = 1000;

    /** A room: its host, route and players in seat order; racing once the host started it. */
    public static class Room {
        public String rno;
        public int rtype;
        public int hostId;
        public JSONObject route;
        public final List<Player> players = new ArrayList<>();
        public boolean racing;
        /** Seconds left of the finish countdown; -1 until the first rider finished. */
        int countdown = -1;
        ScheduledFuture<?> ticker;

        Player player(int userId) {
            for (Player p : players) {
                if (p.user.userId == userId) {
                    return p;
                }
            }
            return null;
        }
    }

    /** A player; the race fields are what the rider last sent (10015). */
    public static class Player {
        public final User user;
        /** In the room: 0 not ready, 1 ready. */
        public int ready;
        public boolean finished;
        /** The connection dropped during the race (the player may come back). */
        public boolean dropped;
        /** Left the race; kept for the results. */
        public boolean gone;
        public float mil;
        float cal;
        float spe;
        float rpm;
        int sec;
        int rt;

        Player(User user) {
            this.user = user;
        }

        /** In the race: 1 finished, -1 dropped or gone, 0 riding. */
        int raceStatus() {
            return finished ? 1 : dropped || gone ? -1 : 0;
        }
    }

    RaceRooms(RaceServer server, Backend backend) {
        this.server = server;
        this.backend = backend;
        for (Object[] r : ROUTES) {
            String name = "race/" + r[0];
            JSONObject route = new JSONObject(true);
            route.put("routeId", r[0]);
            route.put("rtype", r[1]);
            route.put("routeName", r[2]);
            route.put("routeDesc", r[3]);
            route.put("routeImg", name + ".png");
            route.put("mapImg", name + "_map.png");
            route.put("mileage", r[4]);
            route.put("resistanceObj", name + "_resistance.obj");
            route.put("coordinateObj", name + "_track.obj");
            routes.add(route);
            // the app reads a resistance vertex as (second of the route at 0.3 km a minute, step)
            StringBuilder res = new StringBuilder("# resistance steps\n");
            int[] steps = (int[]) r[5];
            float seconds = Float.parseFloat((String) r[4]) / 0.3f * 60;
            for (int i = 0; i < steps.length; i++) {
                res.append(String.format(Locale.ROOT, "v %.1f %d 0\n", seconds * i / steps.length, steps[i]));
            }
            // the track on the 1920 x 1080 map, y upwards as the app flips it, one vertex a step
            StringBuilder track = new StringBuilder("# track\n");
            for (int i = 0; i <= 100; i++) {
                track.append(String.format(Locale.ROOT, "v %.1f %.1f 0\n", 160 + 16f * i,
                        -540 - 300 * Math.sin(Math.PI * i * ((int) r[0] % 3 + 1) / 50)));
            }
            backend.files.put("/app/" + name + "_resistance.obj", res.toString().getBytes(StandardCharsets.UTF_8));
            backend.files.put("/app/" + name + "_track_android.obj", track.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    synchronized void onMessage(Channel ch, int userId, int sign, JSONObject data) {
        User user = backend.user(String.valueOf(userId));
        Room room = roomOf.get(userId);
        Player me = room == null ? null : room.player(userId);
        if (sign == 4) {
            reconnect(ch, room, me, data.getIntValue("reconnect"));
        } else if (sign == 5) {
            friends(ch, userId);
        } else if (sign == 6) {
            invite(ch, room, me, backend.user(data.getString("id")), 6);
        } else if (user == null) {
            server.send(ch, sign, result(500, "用户未登录"));
        } else {
            room(ch, sign, user, room, me, data);
        }
    }

    private void room(Channel ch, int sign, User user, Room room, Player me, JSONObject data) {
        int op = sign % 100;
        boolean host = room != null && room.hostId == user.userId;
        switch (op) {
            case 1:
                create(ch, sign, user, room, sign > 10100 ? 2 : 1);
                break;
            case 2:
                JSONArray lines = new JSONArray();
                for (JSONObject route : routes) {
                    if (route.getIntValue("rtype") == (room != null ? room.rtype : sign > 10100 ? 2 : 1)) {
                        lines.add(route);
                    }
                }
                server.send(ch, sign, lines);
                break;
            case 3:
                JSONObject route = route(data.getIntValue("routeId"));
                if (!host || room.racing || route == null || route.getIntValue("rtype") != room.rtype) {
                    server.send(ch, sign, result(506, "不能切换路线"));
                } else {
                    room.route = route;
                    sync(room);
                }
                break;
            case 4:
                Player kicked = room == null ? null : room.player(data.getIntValue("id"));
                if (!host || room.racing) {
                    server.send(ch, sign, result(506, "不是房主"));
                } else if (kicked != null && kicked != me) {
                    leave(room, kicked);
                    server.send(kicked.user.userId, 10005, result(200, "您已被房主踢出房间"));
                    sync(room);
                }
                break;
            case 6:
                if (me == null || room.racing) {
                    server.send(ch, sign, result(506, "不在房间内"));
                } else {
                    me.ready = data.getIntValue("status") == 1 ? 1 : 0;
                    sync(room);
                }
                break;
            case 8:
                join(ch, sign, user, room, rooms.get(String.valueOf(data.getString("rno"))));
                break;
            case 9:
                if (room != null) {
                    server.send(ch, sign, info(room));
                }
                break;
            case 10:
                List<User> free = new ArrayList<>();
                for (int id : server.online.keySet()) {
                    if (!roomOf.containsKey(id) && backend.user(String.valueOf(id)) != null) {
                        free.add(backend.user(String.valueOf(id)));
                    }
                }
                invite(ch, room, me, free.isEmpty() ? null : free.get(random.nextInt(free.size())), sign);
                break;
            case 11:
                if (!host) {
                    server.send(ch, sign, result(506, "不是房主"));
                } else {
                    push(room, 11, result(200, "房间已解散"));
                    end(room);
                }
                break;
            case 12:
                if (me != null) {
                    leave(room, me);
                    if (room.racing) {
                        live(room);
                    } else {
                        sync(room);
                    }
                }
                break;
            case 13:
                start(ch, sign, room, host);
                break;
            case 15:
                if (me == null || !room.racing) {
                    server.send(ch, sign, result(512, "房间已解散"));
                    break;
                }
                me.sec = data.getIntValue("sec");
                me.mil = Math.min(data.getFloatValue("mil"), room.route.getFloatValue("mileage"));
                me.cal = data.getFloatValue("cal");
                me.spe = data.getFloatValue("spe");
                me.rpm = data.getFloatValue("rpm");
                me.dropped = false;
                if (me.mil >= room.route.getFloatValue("mileage")) {
                    finish(ch, room, me);
                } else {
                    live(room);
                }
                break;
            case 16:
                if (me != null && room.racing) {
                    finish(ch, room, me);
                }
                break;
            default:
                break;
        }
    }

    /** 10001 / 10101: 200 with the room number, 501 already in a room. */
    private void create(Channel ch, int sign, User user, Room room, int rtype) {
        if (room != null) {
            server.send(ch, sign, result(501, "已在其他房间内"));
            return;
        }
        room = new Room();
        room.rno = String.valueOf(++numbers);
        room.rtype = rtype;
        room.hostId = user.userId;
        for (JSONObject route : routes) {
            if (room.route == null && route.getIntValue("rtype") == rtype) {
                room.route = route;
            }
        }
        room.players.add(new Player(user));
        rooms.put(room.rno, room);
        roomOf.put(user.userId, room);
        server.send(ch, sign, result(200, room.rno));
    }

    /** 10008 / 10108: 200, 501 already in a room, 506 no such room, 201 full or racing. */
    private void join(Channel ch, int sign, User user, Room mine, Room room) {
        if (mine != null) {
            server.send(ch, sign, result(501, "已在其他房间内"));
        } else if (room == null) {
            server.send(ch, sign, result(506, "房间不存在"));
        } else if (room.racing || room.players.size() >= SEATS) {
            server.send(ch, sign, result(201, "房间已满或已开始"));
        } else {
            room.players.add(new Player(user));
            roomOf.put(user.userId, room);
            server.send(ch, sign, result(200, room.rno));
            sync(room);
        }
    }

    /** 10013 / 10113: the host starts when every other player of at least two is ready. */
    private void start(Channel ch, int sign, Room room, boolean host) {
        if (!host || room.racing) {
            server.send(ch, sign, result(506, "不是房主"));
            return;
        }
        if (room.players.size() < 2) {
            server.send(ch, sign, result(511, "玩家少于2人"));
            return;
        }
        for (Player p : room.players) {
            if (p.user.userId != room.hostId && p.ready != 1) {
                server.send(ch, sign, result(510, "有玩家未准备"));
                return;
            }
        }
        room.racing = true;
        push(room, 13, result(200, "比赛开始"));
    }

    /** Sign 6 {id} and 10010 (a free rider at random): 506 not in a room, 513 nobody to invite, 515 invited (sign 7 to the invited). */
    private void invite(Channel ch, Room room, Player me, User to, int sign) {
        if (me == null || room.racing) {
            server.send(ch, sign, result(506, "不在房间内"));
        } else if (to == null || roomOf.containsKey(to.userId) || !server.online.containsKey(to.userId)) {
            server.send(ch, sign, result(513, "没有在线好友"));
        } else {
            JSONObject invite = new JSONObject(true);
            invite.put("rno", room.rno);
            invite.put("rtype", room.rtype);
            invite.put("name", name(me.user));
            invite.put("img", me.user.picture);
            server.send(to.userId, 7, result(200, invite));
            server.send(ch, sign, result(515, "邀请成功"));
        }
    }

    /** Sign 5: the friends with 0 offline, 1 online, 2 in a room, 3 racing. */
    private void friends(Channel ch, int userId) {
        JSONArray list = new JSONArray();
        for (User f : backend.friendsOf(userId)) {
            Room room = roomOf.get(f.userId);
            JSONObject friend = new JSONObject(true);
            friend.put("id", String.valueOf(f.userId));
            friend.put("name", name(f));
            friend.put("img", f.picture);
            friend.put("grade", grade(f));
            friend.put("status", !server.online.containsKey(f.userId) ? 0 : room == null ? 1 : room.racing ? 3 : 2);
            list.add(friend);
        }
        server.send(ch, 5, result(200, list));
    }

    /** Sign 4: {reconnect 1} back into the race (200, or 506 when it is over); {reconnect 0} leaves it. */
    private void reconnect(Channel ch, Room room, Player me, int again) {
        boolean racing = me != null && room.racing;
        if (again != 1) {
            if (racing) {
                leave(room, me);
                live(room);
            }
        } else if (racing) {
            me.dropped = false;
            server.send(ch, 4, result(200, room.rno));
            live(room);
        } else {
            server.send(ch, 4, result(506, "比赛已结束"));
        }
    }

    /** A rider reached the end: the game is over when nobody is riding any more, else the finish countdown runs. */
    private void finish(Channel ch, Room room, Player p) {
        if (!p.finished) {
            p.finished = true;
            p.rt = p.sec;
        }
        if (room.countdown < 0 && riding(room)) {
            room.countdown = finishSeconds;
            room.ticker = ch.eventLoop().scheduleAtFixedRate(() -> tick(room), 1, 1, TimeUnit.SECONDS);
        }
        live(room);
    }

    private synchronized void tick(Room room) {
        if (rooms.get(room.rno) == room && --room.countdown > 0) {
            live(room);
        } else if (rooms.get(room.rno) == room) {
            gameOver(room);
        }
    }

    private static boolean riding(Room room) {
        for (Player p : room.players) {
            if (p.raceStatus() == 0) {
                return true;
            }
        }
        return false;
    }

    /** 10014 / 10114: everyone's mileage and status; {sec, players} while the finish countdown runs. */
    private void live(Room room) {
        if (!room.racing || rooms.get(room.rno) != room) {
            return;
        }
        if (!riding(room)) {
            gameOver(room);
            return;
        }
        JSONArray players = new JSONArray();
        for (Player p : room.players) {
            JSONObject live = new JSONObject(true);
            live.put("id", String.valueOf(p.user.userId));
            live.put("mil", p.mil);
            live.put("status", p.raceStatus());
            players.add(live);
        }
        if (room.countdown < 0) {
            push(room, 14, players);
        } else {
            JSONObject end = new JSONObject(true);
            end.put("sec", room.countdown);
            end.put("players", players);
            push(room, 14, end);
        }
    }

    /** 10017 / 10117: the ranks by mileage (then time); the finishers score by rank, the others get status -1. */
    private void gameOver(Room room) {
        List<Player> ranked = new ArrayList<>(room.players);
        ranked.sort(Comparator.comparingDouble((Player p) -> -p.mil).thenComparingInt(p -> p.finished ? p.rt : Integer.MAX_VALUE));
        JSONArray results = new JSONArray();
        for (int i = 0; i < ranked.size(); i++) {
            Player p = ranked.get(i);
            JSONObject r = new JSONObject(true);
            r.put("id", String.valueOf(p.user.userId));
            r.put("mil", p.mil);
            r.put("cal", p.cal);
            r.put("rt", p.finished ? p.rt : p.sec);
            r.put("spe", p.sec == 0 ? 0 : Math.round(p.mil * 36000f / p.sec) / 10f);
            r.put("rpm", p.rpm);
            r.put("status", p.finished ? 1 : -1);
            r.put("score", p.finished ? 10 * (ranked.size() - i) : 0);
            results.add(r);
        }
        push(room, 17, results);
        end(room);
    }

    /** 10007 / 10107 to every player. */
    private void sync(Room room) {
        if (rooms.get(room.rno) == room) {
            push(room, 7, info(room));
        }
    }

    /** RoomInfoBean: the route, the host and the players (status: ready in the room, the race status once racing). */
    private JSONObject info(Room room) {
        JSONObject info = new JSONObject(true);
        info.putAll(room.route);
        info.remove("rtype");
        info.put("hostId", String.valueOf(room.hostId));
        JSONArray players = new JSONArray();
        for (Player p : room.players) {
            if (!p.gone) {
                JSONObject player = new JSONObject(true);
                player.put("id", String.valueOf(p.user.userId));
                player.put("name", name(p.user));
                player.put("img", p.user.picture);
                player.put("status", room.racing ? p.raceStatus() : p.ready);
                players.add(player);
            }
        }
        info.put("players", players);
        return info;
    }

    private void push(Room room, int op, Object message) {
        for (Player p : room.players) {
            if (!p.gone) {
                server.send(p.user.userId, (room.rtype == 2 ? 10100 : 10000) + op, message);
            }
        }
    }

    /** Out of the room: in the race the player stays for the results; in the room the next player becomes host, an empty room closes. */
    private void leave(Room room, Player p) {
        roomOf.remove(p.user.userId, room);
        if (room.racing) {
            p.gone = true;
            return;
        }
        room.players.remove(p);
        if (room.players.isEmpty()) {
            end(room);
        } else if (room.hostId == p.user.userId) {
            room.hostId = room.players.get(0).user.userId;
        }
    }

    private void end(Room room) {
        rooms.remove(room.rno, room);
        for (Player p : room.players) {
            roomOf.remove(p.user.userId, room);
        }
        if (room.ticker != null) {
            room.ticker.cancel(false);
        }
    }

    synchronized void onDisconnect(int userId) {
        Room room = roomOf.get(userId);
        if (room != null && room.racing) {
            room.player(userId).dropped = true;
            live(room);
        } else if (room != null) {
            leave(room, room.player(userId));
            sync(room);
        }
    }

    /** The rtype (1 bike, 2 boat) of the race the user is still in, or null. */
    Integer racingType(int userId) {
        Room room = roomOf.get(userId);
        return room != null && room.racing ? room.rtype : null;
    }

    private JSONObject route(int routeId) {
        for (JSONObject route : routes) {
            if (route.getIntValue("routeId") == routeId) {
                return route;
            }
        }
        return null;
    }

    private static String name(User u) {
        return u.nickname.isEmpty() ? u.userName : u.nickname;
    }

    /** The grade of the profile (seed "mine" grades), by the mileage of the rides kept. */
    private String grade(User u) {
        double km = 0;
        for (Ride ride : backend.ridesOf(u.userId)) {
            km += ride.mileage;
        }
        String grade = "A";
        for (Object o : backend.seed.getJSONObject("mine").getJSONArray("grades")) {
            if (km >= ((JSONObject) o).getDoubleValue("mileage")) {
                grade = ((JSONObject) o).getString("grade");
            }
        }
        return grade;
    }
}
