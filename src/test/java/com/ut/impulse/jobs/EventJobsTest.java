/*
 * Walks the online-event flows under Robolectric against the seeded events in
 * stage.backend.events: browsing and rankings, registering through the form, riding a bike event
 * and rowing a boat event with a BleDevice, QR login, cancelling, time windows and form checks.
 * home() creates and logs in the user kept in me, and join() and ride() put registrations and
 * rides straight into the backend before the screens read them. event() reaches a list row by
 * position, so the rows follow the seed: row 0 is event 11, row 1 is event 12, and row 5 is the
 * boat event 22. Tests hand each finished child's result code to its parent with receiveResult.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.StandIns.click;
import static com.ut.impulse.StandIns.follow;
import static com.ut.impulse.StandIns.idle;
import static com.ut.impulse.StandIns.idleUntil;
import static com.ut.impulse.StandIns.lastToast;
import static com.ut.impulse.StandIns.start;
import static com.ut.impulse.StandIns.type;
import static com.ut.impulse.jobs.TrainingJobsTest.clickDialog;
import static com.ut.impulse.jobs.TrainingJobsTest.connect;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.HomeGameActvity;
import com.ut.impulse.activity.HomeGameTypeActivity;
import com.ut.impulse.activity.HomeRegisterGameActivity;
import com.ut.impulse.activity.HomeRegisterGameSucess;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MyJoinExerciseInformation;
import com.ut.impulse.activity.OnlineEventsResultActivity;
import com.ut.impulse.boat.activity.BoatHomeGameActvity;
import com.ut.impulse.model.ScoreRankingList;
import com.ut.impulse.stub.BleDevice;
import com.ut.impulse.stub.EventApi;
import com.ut.impulse.stub.Ride;
import com.ut.impulse.stub.User;
import com.ut.impulse.zxing.activity.ScannerActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Online events (E1-E5) from the home screen, on the events of the seed (times relative to now). */
@RunWith(RobolectricTestRunner.class)
public class EventJobsTest {
    @Rule
    public StandIns stage = new StandIns();

    private User me;

    /**
     * Must run first in each test: it sets me, which join, ride and the assertions use.
     */
    private MainActivity home() {
        me = stage.newUser("13700000001", "abc123");
        return stage.login("13700000001", "abc123");
    }

    /** Home → online events → the event in this row of the list (the seed's order). */
    private Activity event(MainActivity main, int row) {
        click(main, R.id.htv_online_game);
        Activity events = follow(main);
        RecyclerView list = events.findViewById(R.id.rv_online);
        idleUntil("the event list", () -> list.getAdapter().getItemCount() == 6);
        list.scrollToPosition(row);
        idleUntil("the row shown", () -> list.findViewHolderForAdapterPosition(row) != null);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Activity detail = follow(events);
        idleUntil("the event's details", () -> !text(detail, R.id.game_activityname).isEmpty());
        return detail;
    }

    /**
     * Writes a registration directly into the backend, bypassing the form, so idcard and
     * pressphone stay unset. The event is looked up by id among the seeded events, and the joinid
     * is "j" plus that id.
     */
    private void join(User u, String activityid) {
        EventApi.Join j = new EventApi.Join();
        j.joinid = "j" + activityid;
        j.userId = u.userId;
        j.event = stage.backend.events.events.get(activityid);
        j.name = "张三";
        j.phone = u.mobilePhone;
        stage.backend.events.joins.add(j);
    }

    /**
     * Every ride here is a bike ride of type 10, the type a saved event ride carries; the branchid
     * ties it to an event's ranking, e.g. "202" ranks in event 12.
     */
    private Ride ride(User u, String branch, double km, int seconds) {
        Ride r = new Ride();
        r.userId = u.userId;
        r.machine = "bike";
        r.type = 10;
        r.branchid = branch;
        r.mileage = km;
        r.usetime = seconds;
        stage.backend.rides.add(r);
        return r;
    }

    /**
     * The ranking ListView wraps its data in a HeaderViewListAdapter; unwrapping it gives
     * positions and counts of ranking rows only, without header or footer views.
     */
    private static ListAdapter rows(Activity detail) {
        return ((HeaderViewListAdapter) ((ListView) detail.findViewById(R.id.lv_activity_count)).getAdapter()).getWrappedAdapter();
    }

    private static ScoreRankingList row(Activity detail, int i) {
        return (ScoreRankingList) rows(detail).getItem(i);
    }

    /** E1: the list, an event's info and prizes, its mileage ranking paged on scroll, its time ranking of women, my own place. */
    @Test
    public void eventIsBrowsedWithItsPrizesAndRankings() {
        MainActivity main = home();
        for (int i = 0; i < 11; i++) {
            User u = stage.newUser("1370000010" + i, "abc123");
            u.sex = i % 2 == 0 ? "女" : "男";
            ride(u, "202", 0.1 * (i + 1), 20 + i);
        }
        ride(me, "202", 0.35, 40);
        ride(me, "201", 5, 10);
        Activity detail = event(main, 1);

        assertEquals(HomeGameActvity.class, detail.getClass());
        assertEquals("城市夜骑挑战赛", text(detail, R.id.game_activityname));
        assertEquals("骑行前请热身\n量力而行", text(detail, R.id.tv_gameinformation_cear));
        click(detail, R.id.game_linearlayout_pize);
        assertEquals("第1名：500积分\n第2-10名：100积分", text(detail, R.id.tv_gameinformatio_piize));

        click(detail, R.id.game_linearlayout_number);
        // The first page holds 10 of the 12 riders (eleven plus me); scrolling the ScrollView to
        // its bottom loads the second page.
        idleUntil("the mileage ranking", () -> rows(detail).getCount() == 10);
        assertEquals("1.1", row(detail, 0).getMileageinfo());
        assertEquals("第 9 名", text(detail, R.id.item_ranking_name));
        assertEquals("0.35km", text(detail, R.id.item_ranking_mile));
        ScrollView scroll = detail.findViewById(R.id.scroview_gameinfo);
        // The short idle lets layout give the scroll view and its child their heights before the
        // bottom offset is computed from them.
        idle(Duration.ofMillis(100));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight() - scroll.getHeight());
        idleUntil("the second page", () -> rows(detail).getCount() == 12);
        // Index 8 is my 9th place, so the order by mileage holds across both pages.
        assertEquals(String.valueOf(me.userId), row(detail, 8).getUser_id());

        click(detail, R.id.game_linearlayout_timenumber);
        idleUntil("the time ranking", () -> rows(detail).getCount() == 10);
        // Filtering to women leaves the six even-i riders; the fastest took 20 s, shown as
        // "00:20", and the isshow view is gone in this ranking.
        click(detail, R.id.tv_sexnv_selector);
        idleUntil("the women's time ranking", () -> rows(detail).getCount() == 6);
        View first = rows(detail).getView(0, null, null);
        assertEquals("00:20", text(first, R.id.item_ranking_mile));
        assertEquals(View.GONE, detail.findViewById(R.id.isshow).getVisibility());
    }

    /**
     * Searches the whole window's decor view, so any view id on the screen is found; the view must
     * be a TextView or the cast fails.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** E2: register for the open event through the form, see the summary, come back to "start riding". */
    @Test
    public void registrationIsStoredAndTheButtonTurnsToRiding() {
        // Event 11 is open for registration, so the button reads "报名". The form comes prefilled
        // with the event name and the account's phone; the test fills in the name, the id card and
        // a second phone field.
        Activity detail = event(home(), 0);
        assertEquals("报名", text(detail, R.id.bt_homegame_enlist));
        click(detail, R.id.bt_homegame_enlist);
        Activity form = follow(detail);
        assertEquals("环湖线上骑行赛", text(form, R.id.tv_rigistername));
        assertEquals("13700000001", text(form, R.id.tv_rigistercall_people));
        type(form, R.id.tv_rigistername_people, "张三");
        type(form, R.id.tv_rigisteridcard_people, "11010519491231002X");
        type(form, R.id.tv_rigisterphone_people, "13900000009");
        click(form, R.id.button_registergame);
        Activity done = follow(form);

        assertEquals(HomeRegisterGameSucess.class, done.getClass());
        assertEquals("张三", text(done, R.id.gameregister_peoplename));
        // The stored registration is found by my user id and event "11", and carries the typed id
        // card and the second phone as pressphone.
        EventApi.Join j = stage.backend.events.joinOf(me.userId, "11");
        assertEquals("11010519491231002X", j.idcard);
        assertEquals("13900000009", j.pressphone);
        // Results go back by hand along the chain: the summary's code to the form, then the form's
        // code to the detail, after which the detail's button reads start_riding.
        done.onBackPressed();
        shadowOf(form).receiveResult(new Intent(form, HomeRegisterGameSucess.class), shadowOf(done).getResultCode(), null);
        shadowOf(detail).receiveResult(new Intent(detail, HomeRegisterGameActivity.class), shadowOf(form).getResultCode(), null);
        assertEquals(detail.getString(R.string.start_riding), text(detail, R.id.bt_homegame_enlist));
    }

    /** The bike event's ride screen, for a user registered for the running event. */
    private Activity rideChoice() {
        MainActivity main = home();
        join(me, "12");
        Activity detail = event(main, 1);
        click(detail, R.id.bt_homegame_enlist);
        return follow(detail);
    }

    /** E3 on the bike: route files, the device, the avatar over the map, resistance 45 + slope, the upload, the result, my time in the ranking. */
    @Test
    public void bikeEventIsRiddenAndRanked() {
        // The bike reports speed 20 from install on; connect, shared with the training tests,
        // pairs it from the screen reached through btn_online.
        BleDevice bike = BleDevice.bike().install().speed(20);
        Activity choice = rideChoice();
        click(choice, R.id.btn_online);
        Activity play = connect(follow(choice), bike);
        // Focus is given by hand before the countdown is awaited. Once it reads "1", the avatar's
        // x is taken and must change within 10 s, and the screen then moves on to the result by
        // itself.
        play.onWindowFocusChanged(true);
        View avatar = play.findViewById(R.id.ll_photo);
        idleUntil("the countdown", () -> "1".equals(text(play, R.id.tv_count_down)));
        float startX = avatar.getX();
        idle(Duration.ofSeconds(10));
        assertNotEquals(startX, avatar.getX(), 0.1);
        Activity result = follow(play);

        assertEquals(OnlineEventsResultActivity.class, result.getClass());
        // The resistances the device received during the ride, in order.
        assertEquals(Arrays.asList(50, 60), bike.resistances());
        Ride saved = stage.backend.rides.get(0);
        assertEquals(10, saved.type);
        assertEquals("202", saved.branchid);
        // The saved ride keeps type 10 and the event's branch 202; the result screen shows its
        // mileage as String.valueOf gives it, here "0.1".
        assertEquals(0.1, saved.mileage, 0.001);
        assertEquals(String.valueOf(saved.mileage), text(result, R.id.tv_mileage));
        Activity detail = start(HomeGameActvity.class, new Intent().putExtra("activityid", "12"));
        click(detail, R.id.game_linearlayout_timenumber);
        // Only my ride is on branch 202, so event 12's time ranking has one row: my nickname and
        // usetime as 00:ss, a format the assertion needs the ride to keep under 60 s.
        idleUntil("the time ranking", () -> rows(detail).getCount() == 1);
        assertEquals(me.nickname, row(detail, 0).getNick_name());
        assertEquals(String.format("00:%02d", saved.usetime), text(detail, R.id.item_ranking_mile));
    }

    /** E3 on the rowing machine: straight from the event to the device list, the upload goes to rowOnline and into its ranking. */
    @Test
    public void boatEventIsRowedAndRanked() {
        BleDevice boat = BleDevice.boat().install().speed(20);
        MainActivity main = home();
        join(me, "22");
        // Row 5 is the rowing event, whose detail is a BoatHomeGameActvity; with a registration
        // its button goes straight to the device list, with no ride-choice screen in between.
        Activity detail = event(main, 5);
        assertEquals(BoatHomeGameActvity.class, detail.getClass());
        click(detail, R.id.bt_homegame_enlist);
        Activity play = connect(follow(detail), boat);
        play.onWindowFocusChanged(true);
        Activity result = follow(play);

        assertEquals(OnlineEventsResultActivity.class, result.getClass());
        // The upload is saved as a boat ride on branch 302 through the rowOnline save path seen in
        // the backend log; the same detail screen then ranks it first by mileage.
        Ride saved = stage.backend.rides.get(0);
        assertEquals("boat", saved.machine);
        assertEquals("302", saved.branchid);
        assertTrue(stage.backend.log.toString().contains("/yt-c-platform/rowOnline/saveMatchRide"));
        click(detail, R.id.game_linearlayout_number);
        idleUntil("the mileage ranking", () -> rows(detail).getCount() == 1);
        assertEquals("第 1 名", text(detail, R.id.item_ranking_name));
    }

    /** E4: the event machine's QR login opens the scanner. */
    @Test
    public void qrLoginOpensTheScanner() {
        Activity choice = rideChoice();
        assertEquals(HomeGameTypeActivity.class, choice.getClass());
        // On the ride-choice screen, btn_login opens the QR scanner.
        click(choice, R.id.btn_login);
        assertEquals(ScannerActivity.class, follow(choice).getClass());
    }

    /** E5: my registrations, one cancelled after the confirmation: it is gone from the backend and the list. */
    @Test
    public void registrationIsCancelled() {
        // Registrations for events 11 and 12 appear as two rows of my list, the first showing
        // "已报名".
        MainActivity main = home();
        join(me, "11");
        join(me, "12");
        click(main, R.id.btn_mine);
        click(main, R.id.rl_minefragment_activity);
        Activity mine = follow(main);
        RecyclerView list = mine.findViewById(R.id.rv_integral_record);
        idleUntil("my registrations", () -> list.getChildCount() == 2);
        assertEquals("已报名", text(list.getChildAt(0), R.id.tv_join_status));
        list.getChildAt(0).performClick();
        Activity info = follow(mine);
        assertEquals(MyJoinExerciseInformation.class, info.getClass());
        assertEquals("张三", text(info, R.id.tv_joinactivity_peoplename));
        // Cancelling needs the dialog's yes button; the info screen then finishes, and event 11's
        // registration is gone from the backend.
        click(info, R.id.btn_join_status);
        clickDialog(R.id.bt_dialog_yes);
        idleUntil("the screen closes", info::isFinishing);

        assertNull(stage.backend.events.joinOf(me.userId, "11"));
        // Passing the info screen's result code back makes my list reload, leaving only event 12.
        shadowOf(mine).receiveResult(new Intent(mine, MyJoinExerciseInformation.class), shadowOf(info).getResultCode(), null);
        idleUntil("the list reloaded", () -> list.getChildCount() == 1);
        assertEquals("城市夜骑挑战赛", text(list.getChildAt(0), R.id.tv_join_itemname));
    }

    /** The windows: registration not yet open or over, riding not yet started, an ended event, a ride screen outliving its event. */
    @Test
    public void timeWindowsGateRegistrationAndRiding() {
        MainActivity main = home();
        // Registering me for 11 first makes event 11 show the waiting state instead of a register
        // button. Events 14 and 12 then refuse registration with a toast, and 12 starts no screen.
        join(me, "11");
        Activity upcoming = start(HomeGameActvity.class, new Intent().putExtra("activityid", "14"));
        idleUntil("the details", () -> !text(upcoming, R.id.game_activityname).isEmpty());
        click(upcoming, R.id.bt_homegame_enlist);
        assertEquals("未到报名时间", lastToast());
        Activity closed = start(HomeGameActvity.class, new Intent().putExtra("activityid", "12"));
        idleUntil("the details", () -> !text(closed, R.id.game_activityname).isEmpty());
        click(closed, R.id.bt_homegame_enlist);
        assertEquals("已过报名时间", lastToast());
        assertNull(shadowOf(closed).getNextStartedActivity());

        Activity registered = start(HomeGameActvity.class, new Intent().putExtra("activityid", "11"));
        idleUntil("the details", () -> !text(registered, R.id.game_activityname).isEmpty());
        assertEquals("活动未开始", text(registered, R.id.bt_homegame_enlist));
        assertFalse(registered.findViewById(R.id.bt_homegame_enlist).isEnabled());

        // Opening the ended event 13 shows a toast at once, and the button is disabled.
        Activity ended = start(HomeGameActvity.class, new Intent().putExtra("activityid", "13"));
        idleUntil("the details", () -> !text(ended, R.id.game_activityname).isEmpty());
        assertEquals("在线骑行已结束", lastToast());
        assertEquals("活动已结束", text(ended, R.id.bt_homegame_enlist));
        assertFalse(ended.findViewById(R.id.bt_homegame_enlist).isEnabled());

        // The ride-choice screen takes the end time from the activityEndTime extra, here one
        // second past, and the id under the key "activityId", unlike the detail's "activityid".
        // btn_online then only shows a toast and starts nothing.
        Activity choice = start(HomeGameTypeActivity.class, new Intent().putExtra("activityId", "12")
                .putExtra("activityEndTime", System.currentTimeMillis() - 1000));
        click(choice, R.id.btn_online);
        assertEquals("在线骑行已结束", lastToast());
        assertNull(shadowOf(choice).getNextStartedActivity());
    }

    /** The form: a name, a phone and a well-formed phone are required; nothing is stored without them. */
    @Test
    public void registrationFormNeedsNameAndValidPhone() {
        home();
        // The form opens with the event id, its name and an isEnter value.
        Intent open = new Intent().putExtra("gameId", "11").putExtra("gameName", "环湖线上骑行赛").putExtra("isEnter", "gameInfromation");
        Activity form = start(HomeRegisterGameActivity.class, open);
        // Checks run in order, each with its own toast: an empty name first, then an emptied
        // phone, then a phone of only 7 digits.
        click(form, R.id.button_registergame);
        assertEquals("请输入姓名", lastToast());
        type(form, R.id.tv_rigistername_people, "张三");
        type(form, R.id.tv_rigistercall_people, "");
        click(form, R.id.button_registergame);
        assertEquals("请输入手机号", lastToast());
        type(form, R.id.tv_rigistercall_people, "1370000");
        click(form, R.id.button_registergame);
        assertEquals("手机号格式不正确", lastToast());
        // A one-second idle gives any asynchronous submission time to reach the backend before
        // asserting that no registration was stored and no screen started.
        idle(Duration.ofSeconds(1));
        assertTrue(stage.backend.events.joins.isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
