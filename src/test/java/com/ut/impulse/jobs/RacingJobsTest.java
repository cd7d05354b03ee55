package com.ut.impulse.jobs;

import static com.ut.impulse.StandIns.click;
import static com.ut.impulse.StandIns.follow;
import static com.ut.impulse.StandIns.idleUntil;
import static com.ut.impulse.StandIns.lastToast;
import static com.ut.impulse.jobs.TrainingJobsTest.clickDialog;
import static com.ut.impulse.jobs.TrainingJobsTest.connect;
import static com.ut.impulse.jobs.TrainingJobsTest.tap;
import static com.ut.impulse.jobs.TrainingJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.boat.activity.personal.BoatRacingCreateRoomActivity;
import com.ut.impulse.boat.activity.personal.BoatRacingResultActivity;
import com.ut.impulse.boat.activity.personal.BoatRacingRidingActivity;
import com.ut.impulse.personal.PersonalRacingCreateRoomActivity;
import com.ut.impulse.personal.PersonalRacingResultActivity;
import com.ut.impulse.personal.PersonalRacingRidingActivity;
import com.ut.impulse.personal.view.PlayersLocationView;
import com.ut.impulse.socket.ClientConnectorStartup;
import com.ut.impulse.socket.ConnectionWatchdog;
import com.ut.impulse.socket.acceptor.MessageHandler;
import com.ut.impulse.socket.common.Message;
import com.ut.impulse.stub.Backend;
import com.ut.impulse.stub.BleDevice;
import com.ut.impulse.stub.User;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Racing rooms over the socket (B6-B8 and the same on the rowing machine): the app user on
 * a device stand-in, and a second user on a socket connection of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class RacingJobsTest {
    @Rule
    public StandIns stage = new StandIns();
    /**
     * Filled by the Rider constructor, so closeRiders reaches every socket a test opened, even
     * when the test fails midway.
     */
    private final List<Rider> riders = new ArrayList<>();

    @After
    public void closeRiders() {
        // Each socket is closed with its rider passed as both listeners, the same pair its start
        // call registered.
        for (Rider r : riders) {
            r.socket.close(r, r);
        }
    }

    /** The second user: a connection through the app's own socket classes, sending what the app's screens send. */
    class Rider implements MessageHandler.MessageReceivedListener, ConnectionWatchdog.ChannelStateListener {
        final ClientConnectorStartup socket = new ClientConnectorStartup();
        /**
         * Filled by the socket's handler and emptied by the test thread, so it is a
         * CopyOnWriteArrayList: await can remove entries while iterating a snapshot, without a
         * ConcurrentModificationException.
         */
        final List<Message> got = new CopyOnWriteArrayList<>();
        final User user;

        Rider(String phone) {
            user = stage.newUser(phone, "abc123");
            // Registered before the connection starts, so the socket is closed after the test even
            // if the login below fails.
            riders.add(this);
            socket.start(this, this);
            // The login is sent from channelActive, and only a reply under sign 3 with code 100
            // proves that the server accepted it.
            assertEquals(100, reply(3).getIntValue("code"));
        }

        @Override
        public void channelActive() {
            // Logs in with the rider's own user id as soon as the channel is up. The constructor
            // waits for the answer.
            send(3, 3, "id", String.valueOf(user.userId), "deviceId", "rider");
        }

        @Override
        public void channelInactive() {
        }

        @Override
        public void onMessageReceived(Object message) {
            got.add((Message) message);
        }

        void send(int sign, int headSign, Object... keysAndValues) {
            // Without keys the payload is empty rather than "{}". The sign is narrowed to a short,
            // so signs must stay within 32767, as 10117 does.
            socket.sendAckMsg(keysAndValues.length == 0 ? "" : JSON.toJSONString(Backend.map(keysAndValues)), (short) sign, (byte) headSign);
        }

        /** The latest message under the sign that passes the test (waiting for it); it and those before it are read. */
        String await(int sign, Predicate<String> test) {
            // The one-slot array carries the match out of the lambda. The last match wins, so the
            // newest message under the sign is returned.
            Message[] found = new Message[1];
            idleUntil(user.nickname + " to get " + sign, () -> {
                for (Message m : got) {
                    if (m.getSign() == sign && test.test(m.getData().toString())) {
                        found[0] = m;
                    }
                }
                return found[0] != null;
            });
            // Removes the messages under this sign up to and including the one returned, so a
            // later await cannot match stale ones. Messages under other signs, and those that
            // arrived after the match, stay.
            for (Message m : got) {
                if (m.getSign() == sign) {
                    got.remove(m);
                }
                if (m == found[0]) {
                    break;
                }
            }
            return found[0].getData().toString();
        }

        JSONObject reply(int sign) {
            // Accepts any payload under the sign and parses it as a JSON object, so the awaited
            // message must be an object, not an array.
            return JSON.parseObject(await(sign, d -> true));
        }
    }

    private User user(String phone) {
        return stage.newUser(phone, "abc123");
    }

    /** The main screen of the app user, once the socket is logged in too. */
    private Activity home(User u) {
        // The screen login alone is not enough: tests must also wait until the race server lists
        // the user's channel as online before any message is aimed at them.
        Activity main = stage.login(u.mobilePhone, "abc123");
        idleUntil("the socket login", () -> stage.race.online.containsKey(u.userId));
        return main;
    }

    /** Home → bike → racing → the device list connects the bike → the new room, as its host. */
    private PersonalRacingCreateRoomActivity bikeRoom(User u, BleDevice bike) {
        Activity main = home(u);
        click(main, R.id.htv_real_bike);
        Activity bikes = follow(main);
        click(bikes, R.id.tv_bike_racing);
        return (PersonalRacingCreateRoomActivity) connect(follow(bikes), bike);
    }

    /**
     * Falls back to the list itself, never null, while the holder for i has not been laid out, so
     * callers can chain findViewById.
     */
    static View seat(Activity room, int i) {
        RecyclerView seats = room.findViewById(R.id.rv_user);
        RecyclerView.ViewHolder holder = seats.findViewHolderForAdapterPosition(i);
        return holder == null ? seats : holder.itemView;
    }

    static String seatName(Activity room, int i) {
        TextView name = seat(room, i).findViewById(R.id.tv_user_name);
        // Returns "?" instead of throwing when no name view is found yet. The wait conditions then
        // simply keep polling.
        return name == null ? "?" : name.getText().toString();
    }

    /** The players' markers on the riding screen's map, in the room's order. */
    static List<PlayersLocationView> markers(Activity ride) {
        // Other children of the map are skipped. Child order sets the order of the list, so index
        // 1 is the second player.
        List<PlayersLocationView> list = new ArrayList<>();
        ViewGroup map = ride.findViewById(R.id.rl);
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i) instanceof PlayersLocationView) {
                list.add((PlayersLocationView) map.getChildAt(i));
            }
        }
        return list;
    }

    /** B6: the host picks a route, invites a friend from the friend list, starts, rides ahead and ends on the result screen. */
    @Test
    public void hostRacesAFriendToTheResultScreen() {
        BleDevice bike = BleDevice.bike().install().speed(72);
        User host = user("13700000001");
        Rider friend = new Rider("13700000002");
        stage.backend.befriend(host.userId, friend.user.userId);
        stage.race.rooms.finishSeconds = 2;
        PersonalRacingCreateRoomActivity room = bikeRoom(host, bike);
        RecyclerView lines = room.findViewById(R.id.rv_line);
        // Three routes are offered. The second is picked, and a picked route's overlay becomes
        // INVISIBLE.
        idleUntil("the routes", () -> lines.getChildCount() == 3);
        lines.getChildAt(1).findViewById(R.id.rl_line).performClick();
        idleUntil("the sprint picked", () -> lines.getChildAt(1).findViewById(R.id.vw_transparent).getVisibility() == View.INVISIBLE);

        ListView friends = room.findViewById(R.id.lv_friends);
        idleUntil("the friend list", () -> friends.getCount() == 1);
        tap(friends, 0);
        clickDialog(R.id.bt_dialog_yes);
        // The friend gets the invitation under sign 7. Its rtype is 1 for the bike, where rowing
        // sends 2, and it carries the room number used to join.
        JSONObject invite = friend.reply(7).getJSONObject("msg");
        assertEquals(1, invite.getIntValue("rtype"));
        assertEquals(host.nickname, invite.getString("name"));
        idleUntil("the invitation sent", () -> "邀请成功！".equals(lastToast()));
        // The friend joins with that room number under 10008 and then marks itself ready with
        // status 1 under 10006. The app must show it in seat 1.
        friend.send(10008, 4, "rno", invite.getString("rno"));
        assertEquals(200, friend.reply(10008).getIntValue("code"));
        friend.send(10006, 4, "status", 1);
        idleUntil("the friend in the second seat", () -> friend.user.nickname.equals(seatName(room, 1)));

        click(room, R.id.btn_begin_game);
        Activity ride = follow(room);
        assertEquals(PersonalRacingRidingActivity.class, ride.getClass());
        // Starting the race reaches the friend as a 10013 reply with code 200.
        assertEquals(200, friend.reply(10013).getIntValue("code"));
        // Window focus is delivered by hand before the markers and the live speed are awaited.
        ride.onWindowFocusChanged(true);
        idleUntil("the markers on the track", () -> markers(ride).size() == 2);
        idleUntil("riding", () -> !"0".equals(text(ride, R.id.tv_speed)));
        friend.send(10015, 4, "sec", 3, "mil", 0.05, "cal", 2, "spe", 20, "res", 45);
        // 0.05 of the 0.2 km route's 101 track points is point 25 (x 560 of the 1920 map), under the marker's middle
        PlayersLocationView marker = markers(ride).get(1);
        float x = ride.findViewById(R.id.iv_bg).getMeasuredWidth() / 1920f * 560 - marker.getMeasuredWidth() / 2;
        // A tolerance of one pixel allows for rounding of the measured widths.
        idleUntil("the friend's marker at 0.05 km", () -> Math.abs(marker.getX() - x) < 1);

        Activity result = follow(ride);
        assertEquals(PersonalRacingResultActivity.class, result.getClass());
        ListView ranks = result.findViewById(R.id.lv_result);
        assertEquals(2, ranks.getCount());
        View first = ranks.getAdapter().getView(0, null, ranks);
        View second = ranks.getAdapter().getView(1, null, ranks);
        assertEquals(host.nickname, ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        // The host rode the whole 0.2 km route, while the friend's row shows its state marker.
        assertEquals("0.20", ((TextView) first.findViewById(R.id.tv_mileage)).getText().toString());
        assertEquals(friend.user.nickname, ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_state).getVisibility());
        // The server's 10017 summary lists the host first, with a higher score than the friend.
        JSONArray over = JSON.parseArray(friend.await(10017, d -> true));
        assertEquals(String.valueOf(host.userId), over.getJSONObject(0).getString("id"));
        assertTrue(over.getJSONObject(0).getIntValue("score") > over.getJSONObject(1).getIntValue("score"));
    }

    /** The rider hosts a bike room and invites the app user, who accepts from the dialog, connects the bike and enters the room. */
    private PersonalRacingCreateRoomActivity joinByInvitation(Rider host, User me, BleDevice bike) {
        stage.backend.befriend(host.user.userId, me.userId);
        Activity main = home(me);
        // The rider creates a bike room under 10001 and reads its friend list under sign 5 with
        // head sign 5, whose first entry has status 1.
        host.send(10001, 4);
        assertEquals(200, host.reply(10001).getIntValue("code"));
        host.send(5, 5);
        assertEquals(1, host.reply(5).getJSONArray("msg").getJSONObject(0).getIntValue("status"));
        host.send(6, 5, "id", String.valueOf(me.userId));
        // The invitation under sign 6 is answered with code 515, and the app user's invitation
        // dialog names the host.
        assertEquals(515, host.reply(6).getIntValue("code"));
        idleUntil("the invitation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(host.user.nickname, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_user_name)).getText().toString());
        clickDialog(R.id.bt_dialog_yes);
        // Accepting opens the device list, and connecting the bike opens the room as a joiner.
        return (PersonalRacingCreateRoomActivity) connect(follow(main), bike);
    }

    /** B7: invited by a friend, the app user joins the room, sees the friend's route and gets ready; the host starts the race. */
    @Test
    public void friendJoinsByInvitation() {
        BleDevice bike = BleDevice.bike().install().speed(20);
        Rider host = new Rider("13700000002");
        User me = user("13700000001");
        PersonalRacingCreateRoomActivity room = joinByInvitation(host, me, bike);
        // A joiner sees the host's route, the join title and no create controls.
        idleUntil("the route shown", () -> "湖滨环线".equals(text(room, R.id.tv_line_name)));
        assertEquals(room.getString(R.string.join_room), text(room, R.id.tv_title));
        assertEquals(View.GONE, room.findViewById(R.id.rl_create).getVisibility());
        idleUntil("my seat", () -> me.nickname.equals(seatName(room, 1)));
        seat(room, 1).findViewById(R.id.btn_ready).performClick();
        // The ready press reaches the host as a 10007 message containing status 1, and the button
        // then offers to cancel.
        host.await(10007, d -> d.contains("\"status\":1"));
        idleUntil("ready shown", () -> "取消准备".equals(((TextView) seat(room, 1).findViewById(R.id.btn_ready)).getText().toString()));
        // Only the host starts the race, with 10013. The app follows on to the riding screen.
        host.send(10013, 4);
        assertEquals(200, host.reply(10013).getIntValue("code"));
        assertEquals(PersonalRacingRidingActivity.class, follow(room).getClass());
    }

    /** B8: the riding screen is gone and the link drops; at the next login the app offers to re-enter, and the ride goes on from where it was. */
    @Test
    public void rideIsReenteredAfterADrop() {
        BleDevice bike = BleDevice.bike().install().speed(36);
        Rider host = new Rider("13700000002");
        User me = user("13700000001");
        PersonalRacingCreateRoomActivity room = joinByInvitation(host, me, bike);
        idleUntil("my seat", () -> me.nickname.equals(seatName(room, 1)));
        seat(room, 1).findViewById(R.id.btn_ready).performClick();
        host.await(10007, d -> d.contains("\"status\":1"));
        host.send(10013, 4);
        // The riding screen is built by hand from the started intent, so its pause, stop and
        // destroy are under the test's control. next consumes that intent.
        ActivityController<PersonalRacingRidingActivity> ride = Robolectric.buildActivity(PersonalRacingRidingActivity.class, next(room)).setup();
        ride.get().onWindowFocusChanged(true);
        String mine = ".*\"id\":\"" + me.userId + "\",\"mil\":";
        // Waits until the host sees 0.03 as the start of the app user's mileage, so there is saved
        // progress to resume from.
        host.await(10014, d -> d.matches(mine + "0.03.*"));
        ride.pause().stop();
        // the app goes away: the server stops pushing to it, and what was already on its way is shown first
        io.netty.channel.Channel link = stage.race.online.remove(me.userId);
        long quiet = System.currentTimeMillis() + 300;
        idleUntil("the last live data shown", () -> System.currentTimeMillis() > quiet);
        ride.destroy();
        stage.race.online.put(me.userId, link);
        // The server's mileage for the second player, the app user, is kept to compare with the
        // resumed ride.
        float saved = stage.race.rooms.rooms.values().iterator().next().players.get(1).mil;
        Activity main = StandIns.start(MainActivity.class);
        // Closing the channel after a fresh MainActivity starts is the drop. The server then
        // reports the user with status -1.
        stage.race.online.get(me.userId).close();
        host.await(10014, d -> d.matches(mine + "[0-9.]+,\"status\":-1.*"));

        idleUntil("the reconnect dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("是否重新进入房间？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        clickDialog(R.id.bt_dialog_yes);
        Activity again = connect(follow(main), bike);
        // The re-entered room carries the reconnect extra. The log size marks where the resumed
        // ride's data begins.
        assertTrue(again.getIntent().getBooleanExtra("reconnect", false));
        int from = stage.race.log.size();
        again.onWindowFocusChanged(true);
        host.await(10014, d -> d.matches(mine + "[0-9.]+,\"status\":0.*"));
        JSONObject data = firstData(from);
        // The first data after re-entry continues from the saved mileage, and more than three
        // seconds have passed.
        assertTrue(data.getFloatValue("mil") >= saved);
        assertTrue(data.getIntValue("sec") > 3);
    }

    /** Rowing (10101-10117): the host picks a route, invites a friend, the friend leaves mid-race, the host rows to the result screen. */
    @Test
    public void rowingRaceAFriendLeaves() {
        BleDevice boat = BleDevice.boat().install().speed(72);
        User host = user("13700000001");
        Rider friend = new Rider("13700000002");
        stage.backend.befriend(host.userId, friend.user.userId);
        Activity main = home(host);
        click(main, R.id.htv_boat);
        Activity boats = follow(main);
        click(boats, R.id.tv_boat_racing);
        Activity room = connect(follow(boats), boat);
        assertEquals(BoatRacingCreateRoomActivity.class, room.getClass());
        RecyclerView lines = room.findViewById(R.id.rv_line);
        // The rowing machine offers two routes. The second is picked.
        idleUntil("the rowing routes", () -> lines.getChildCount() == 2);
        lines.getChildAt(1).findViewById(R.id.rl_line).performClick();
        idleUntil("the sprint picked", () -> lines.getChildAt(1).findViewById(R.id.vw_transparent).getVisibility() == View.INVISIBLE);
        ListView friends = room.findViewById(R.id.lv_friends);
        idleUntil("the friend list", () -> friends.getCount() == 1);
        tap(friends, 0);
        clickDialog(R.id.bt_dialog_yes);
        JSONObject invite = friend.reply(7).getJSONObject("msg");
        // The rowing invitation has rtype 2. Join, ready and the ready echo use the 101xx signs.
        assertEquals(2, invite.getIntValue("rtype"));
        idleUntil("the invitation sent", () -> "邀请成功！".equals(lastToast()));
        friend.send(10108, 4, "rno", invite.getString("rno"));
        assertEquals(200, friend.reply(10108).getIntValue("code"));
        friend.send(10106, 4, "status", 1);
        friend.await(10107, d -> d.contains("\"status\":1"));

        click(room, R.id.btn_begin_game);
        Activity ride = follow(room);
        assertEquals(BoatRacingRidingActivity.class, ride.getClass());
        assertEquals(200, friend.reply(10113).getIntValue("code"));
        ride.onWindowFocusChanged(true);
        // The friend sends one data frame of 0.02 km and then leaves with 10012. The host's screen
        // goes on to the result.
        friend.send(10115, 4, "sec", 2, "mil", 0.02, "cal", 1, "spe", 30, "res", 50, "rpm", 128.3);
        friend.send(10012, 4);
        Activity result = follow(ride);
        assertEquals(BoatRacingResultActivity.class, result.getClass());
        ListView ranks = result.findViewById(R.id.lv_result);
        View first = ranks.getAdapter().getView(0, null, ranks);
        View second = ranks.getAdapter().getView(1, null, ranks);
        assertEquals(host.nickname, ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("0.20", ((TextView) first.findViewById(R.id.tv_mileage)).getText().toString());
        // The friend's row keeps its 0.02 km and shows its state as unfinished.
        assertEquals("0.02", ((TextView) second.findViewById(R.id.tv_mileage)).getText().toString());
        assertEquals(View.VISIBLE, second.findViewById(R.id.tv_state).getVisibility());
        assertEquals("未完成", ((TextView) second.findViewById(R.id.tv_state)).getText().toString());
    }

    /** The host's room rules: fewer than 2 players, someone not ready, the invitation throttle, host-only actions, kick, leave, dissolve. */
    @Test
    public void roomRulesForTheHost() {
        BleDevice bike = BleDevice.bike().install();
        User host = user("13700000001");
        Rider friend = new Rider("13700000002");
        PersonalRacingCreateRoomActivity room = bikeRoom(host, bike);
        idleUntil("my seat", () -> host.nickname.equals(seatName(room, 0)));
        // Starting with only the host seated is refused with a toast.
        click(room, R.id.btn_begin_game);
        idleUntil("fewer than 2 players", () -> "玩家少于2人!".equals(lastToast()));
        click(room, R.id.btn_begin_random_invitation);
        String rno = friend.reply(7).getJSONObject("msg").getString("rno");
        // A second random invitation right after the first is refused by the app's throttle.
        click(room, R.id.btn_begin_random_invitation);
        assertEquals(room.getString(R.string.try_again_later), lastToast());
        friend.send(10008, 4, "rno", rno);
        idleUntil("the friend seated", () -> friend.user.nickname.equals(seatName(room, 1)));
        click(room, R.id.btn_begin_game);
        idleUntil("someone not ready", () -> "有玩家未准备!".equals(lastToast()));

        // The non-host's start, kick and dissolve requests are each answered with 506, and the
        // room keeps both players.
        friend.send(10013, 4);
        assertEquals(506, friend.reply(10013).getIntValue("code"));
        friend.send(10004, 4, "id", String.valueOf(host.userId));
        assertEquals(506, friend.reply(10004).getIntValue("code"));
        friend.send(10011, 4);
        assertEquals(506, friend.reply(10011).getIntValue("code"));
        assertEquals(2, stage.race.rooms.rooms.get(rno).players.size());

        // The host's kick reaches the friend as a 10005 reply with code 200, and the seat empties.
        seat(room, 1).findViewById(R.id.btn_knick).performClick();
        assertEquals(200, friend.reply(10005).getIntValue("code"));
        idleUntil("the seat empty", () -> "".equals(seatName(room, 1)));
        friend.send(10008, 4, "rno", rno);
        idleUntil("the friend back", () -> friend.user.nickname.equals(seatName(room, 1)));
        // Leaving with 10012 also empties the seat, and the room number can be used to rejoin each
        // time.
        friend.send(10012, 4);
        idleUntil("the friend gone", () -> "".equals(seatName(room, 1)));
        friend.send(10008, 4, "rno", rno);
        idleUntil("the friend back", () -> friend.user.nickname.equals(seatName(room, 1)));

        click(room, R.id.btn_dissolve_room);
        // Dissolving must be confirmed. The friend gets a 10011 reply with code 200, and the
        // server drops the room.
        clickDialog(R.id.bt_dialog_yes);
        assertEquals(200, friend.reply(10011).getIntValue("code"));
        idleUntil("the room closed", room::isFinishing);
        assertEquals("该房间已经被解散！", lastToast());
        assertTrue(stage.race.rooms.rooms.isEmpty());
    }

    /** The joiner's side on the rowing machine: one room screen opens, without the host's controls, and the host's kick closes it. */
    @Test
    public void rowingJoinerIsKickedByTheHost() {
        BleDevice boat = BleDevice.boat().install();
        Rider host = new Rider("13700000002");
        User me = user("13700000001");
        Activity main = home(me);
        // The rider creates a rowing room with 10101, and 10110 brings up the app user's
        // invitation dialog.
        host.send(10101, 4);
        assertEquals(200, host.reply(10101).getIntValue("code"));
        host.send(10110, 4);
        idleUntil("the invitation", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        clickDialog(R.id.bt_dialog_yes);
        Activity list = follow(main);
        Activity room = connect(list, boat);
        assertEquals(BoatRacingCreateRoomActivity.class, room.getClass());
        // Connecting the boat must open only one room screen, so no further start remains queued
        // on the device list.
        assertNull(shadowOf(list).getNextStartedActivity());
        idleUntil("my seat", () -> me.nickname.equals(seatName(room, 1)));
        assertEquals(View.GONE, room.findViewById(R.id.rl_create).getVisibility());
        // A joiner sees no kick button on the host's seat, but does see a ready button on its own.
        assertEquals(View.GONE, seat(room, 0).findViewById(R.id.btn_knick).getVisibility());
        assertEquals(View.VISIBLE, seat(room, 1).findViewById(R.id.btn_ready).getVisibility());

        // The host's kick under 10104 closes the joiner's room with a toast. The host's next 10107
        // update no longer lists the joiner's id.
        host.send(10104, 4, "id", String.valueOf(me.userId));
        idleUntil("kicked out", room::isFinishing);
        assertEquals("您已被房主踢出房间！", lastToast());
        host.await(10107, d -> !d.contains("\"" + me.userId + "\""));
    }

    /** The first riding data (10015) the server got after this point of its log. */
    private JSONObject firstData(int from) {
        // Only log lines added after from are searched. Lines are a sign, a space, then the JSON
        // payload.
        idleUntil("riding data", () -> stage.race.log.subList(from, stage.race.log.size()).stream().anyMatch(l -> l.startsWith("10015 ")));
        // substring(6) drops the "10015 " prefix, leaving the JSON object.
        return JSON.parseObject(stage.race.log.subList(from, stage.race.log.size()).stream().filter(l -> l.startsWith("10015 ")).findFirst().get().substring(6));
    }

    /** The screen the activity asks for next. */
    static Intent next(Activity from) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent from Robolectric's queue, so this waits for it
        // and the intent can be taken only once.
        idleUntil("the next screen", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
