/*
 * Drives the home tab and the screens it opens, starting from rides, notices and users seeded into
 * the backend before login. The ride helpers build each ride's per-second samples as
 * GZIP-compressed JSON and work out its average speed, so the screens can be checked against
 * numbers that follow from the inputs. Each test logs in through the StandIns rule, clicks through
 * to a screen and waits on the looper until the data shows. Where no view shows the chart's data,
 * the test reads the fields values, count and yValue of LineGraphicView by reflection.
 */
package com.ut.impulse.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.DailyTaskActivity;
import com.ut.impulse.activity.HomeSportDetailActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MarketListActivity;
import com.ut.impulse.activity.MessageListActivity;
import com.ut.impulse.activity.SportRecordDetailActivity;
import com.ut.impulse.model.MotionValueBean;
import com.ut.impulse.model.SportRecordBean.DataBean.ExerciseLogListBean.SprotsListBean;
import com.ut.impulse.stub.Backend;
import com.ut.impulse.stub.Notice;
import com.ut.impulse.stub.Ride;
import com.ut.impulse.stub.User;
import com.ut.impulse.utils.GZIP;
import com.ut.impulse.view.LineGraphicView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Home tab jobs (H1-H5) from the main screen, on rides stored as the training endpoints store them. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * A new StandIns for each test, so rides, notices and scores from one test never reach
     * another.
     */
    @Rule
    public StandIns stage = new StandIns();

    /** A ride as saveLessonRide/saveMatchRide store it, with one sample a second (speeds top, top-1 ... top-9, top ...). */
    static Ride ride(Backend backend, User u, String machine, int type, double km, double kcal, int seconds, long time) {
        // Uses a top speed of 29, so the samples run 29, 28 … 20 and then repeat.
        return ride(backend, u, machine, type, km, kcal, seconds, time, 29);
    }

    /**
     * Builds the ride, adds it to backend.rides and returns it, so callers can edit it further or
     * read its id.
     */
    static Ride ride(Backend backend, User u, String machine, int type, double km, double kcal, int seconds, long time, int top) {
        List<Object> samples = new ArrayList<>();
        for (int i = 0; i < seconds; i++) {
            // The "sec" field counts down from seconds to 1, and speed is top minus i mod 10; with
            // 150 samples the last one, i = 149, has speed top - 9.
            samples.add(Backend.map("sec", String.valueOf(seconds - i), "resistance", "3", "speed", top - i % 10));
        }
        Ride r = new Ride();
        // Ids come from the backend's shared counter, so they never clash with other backend
        // records.
        r.id = backend.ids.incrementAndGet();
        r.userId = u.userId;
        r.machine = machine;
        r.type = type;
        r.mileage = km;
        r.calorie = kcal;
        r.usetime = seconds;
        // Average speed in km/h: 3.26 km over 900 s gives 13.04, which the home tab shows as
        // "13.0".
        r.speed = km / seconds * 3600;
        r.resistance = 3;
        // Stored as GZIP of the JSON sample list, which the chart screens must unpack.
        r.rundata = GZIP.compress(JSON.toJSONString(samples));
        r.time = time;
        backend.rides.add(r);
        return r;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** H1: the banner, the latest workout's gauges, the first two daily tasks and the unread dot. */
    @Test
    public void dashboardShowsTheLatestRideTasksAndUnreadDot() {
        User u = stage.newUser("13900000001", "abc123");
        long now = System.currentTimeMillis();
        // The second ride is newer, 60 s before now against two hours, so the gauges show its 3.26
        // km, 88 kcal and 900 s as "15.0" minutes.
        ride(stage.backend, u, "bike", 3, 9.5, 300, 1800, now - 7200000);
        ride(stage.backend, u, "boat", 1, 3.26, 88, 900, now - 60000);
        // A notice from sender 0 that stays unread, which is what makes the unread dot show.
        stage.backend.notify(u.userId, 0, "系统维护通知");
        MainActivity main = stage.login("13900000001", "abc123");
        StandIns.idleUntil("the latest workout", () -> text(main, R.id.homefragment_tv_allkm).equals("3.26"));
        assertEquals("88.0", text(main, R.id.tv_homefragment_calorie));
        assertEquals("15.0", text(main, R.id.tv_home_time));
        assertEquals("13.0", text(main, R.id.tv_speed));
        // Waits for the second task line, since both lines fill from the same response.
        StandIns.idleUntil("the daily tasks", () -> text(main, R.id.tv_task_two).startsWith("2."));
        assertEquals("1.每日登录（登录后即可领取）,可获得5积分", text(main, R.id.tv_task_one));
        StandIns.idleUntil("the unread dot", () -> main.findViewById(R.id.iv_read).getVisibility() == View.VISIBLE);
        // The banner's ViewPager is the first child of the banner container, not a view with its
        // own id.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.mainfraggment_ic)).getChildAt(0);
        StandIns.idleUntil("the banner", () -> banner.getAdapter() != null);
        assertEquals(2, banner.getAdapter().getCount());
    }

    /** H2: accept a friend request (the friend list then holds the friend), read a notice, delete one. */
    @Test
    public void messagesAcceptReadAndDelete() {
        User u = stage.newUser("13900000002", "abc123");
        User friend = stage.newUser("13900000003", "abc123");
        // A notice whose sender is a user is a friend request; the two notices from sender 0 below
        // are system notices.
        Notice request = stage.backend.notify(u.userId, friend.userId, "用户0003请求添加您为好友");
        stage.backend.notify(u.userId, 0, "旧通知");
        Notice notice = stage.backend.notify(u.userId, 0, "欢迎加入");
        MainActivity main = stage.login("13900000002", "abc123");
        StandIns.click(main, R.id.iv_message);
        MessageListActivity messages = (MessageListActivity) StandIns.follow(main);
        RecyclerView requests = messages.findViewById(R.id.rv_my_message);
        // The request list holds only the friend request, one row.
        StandIns.idleUntil("the friend request", () -> requests.getChildCount() == 1);
        assertEquals("用户0003请求添加您为好友", text(requests.getChildAt(0), R.id.tv_name_request));
        requests.getChildAt(0).findViewById(R.id.tv_add_friend).performClick();
        StandIns.idleUntil("the request accepted", () -> text(requests.getChildAt(0), R.id.tv_add_friend).equals("已添加"));
        // Accepting both adds the friend on the backend and sets the request's confirm to 1.
        assertTrue(stage.backend.friendsOf(u.userId).contains(friend));
        assertEquals(1, request.confirm);

        StandIns.click(messages, R.id.rb_system_message);
        RecyclerView system = messages.findViewById(R.id.rv_system_message);
        StandIns.idleUntil("the notices", () -> system.getChildCount() == 2);
        // The newer notice, "欢迎加入", is listed first, ahead of the older one.
        assertEquals("欢迎加入", text(system.getChildAt(0), R.id.tv_name_request));
        system.getChildAt(0).findViewById(R.id.itme_request_message).performClick();
        StandIns.idleUntil("the notice read", () -> notice.status == 1);
        // Deletes the second row, the older notice, which leaves the request and the read notice
        // in the backend.
        system.getChildAt(1).findViewById(R.id.rl_item_del).performClick();
        StandIns.idleUntil("one notice left", () -> system.getAdapter().getItemCount() == 1);
        assertEquals(2, stage.backend.notices.size());
        assertTrue(stage.backend.notices.contains(notice));
    }

    /** H3: the login and ride tasks are claimable; claiming adds the points to the user and the history. */
    @Test
    public void claimDailyTaskPoints() {
        User u = stage.newUser("13900000004", "abc123");
        // A 4 km, 600 s ride today makes the ride task claimable.
        ride(stage.backend, u, "bike", 3, 4, 150, 600, System.currentTimeMillis());
        MainActivity main = stage.login("13900000004", "abc123");
        StandIns.idleUntil("the daily tasks", () -> text(main, R.id.tv_task_one).startsWith("1."));
        StandIns.click(main, R.id.rl_daily_task);
        DailyTaskActivity tasks = (DailyTaskActivity) StandIns.follow(main);
        ListView list = tasks.findViewById(R.id.lv_task);
        // Gives the task list 100 ms of looper time to lay out its rows before getChildAt reads
        // them.
        StandIns.idle(java.time.Duration.ofMillis(100));
        Button ride = list.getChildAt(1).findViewById(R.id.btn_receive);
        assertTrue(ride.isEnabled());
        // The third task, row 2, is not done yet, so its button is disabled.
        assertFalse(list.getChildAt(2).findViewById(R.id.btn_receive).isEnabled());
        ride.performClick();
        StandIns.idleUntil("the points claimed", () -> ride.getText().toString().equals("已领取"));
        // Asking the adapter for row 1 anew shows that the claimed state lives in the data and not
        // only in the clicked button.
        assertFalse("a row bound again stays claimed", list.getAdapter().getView(1, null, list).findViewById(R.id.btn_receive).isEnabled());
        // The ride task gives 10 points, and the score history records its description.
        assertEquals(10, u.score);
        assertEquals("每日运动", stage.backend.scores.get(0).desc);
    }

    /** H4: the latest ride's speed chart from its GZIP samples, and today's totals on the per-day tab. */
    @Test
    public void latestWorkoutInDetail() {
        User u = stage.newUser("13900000005", "abc123");
        long now = System.currentTimeMillis();
        // The bike ride at now is the latest, so the home gauges and the detail screen show its
        // 4.25 km and 720 s.
        ride(stage.backend, u, "boat", 3, 2.5, 60, 600, now - 1000);
        ride(stage.backend, u, "bike", 2, 4.25, 130, 720, now);
        MainActivity main = stage.login("13900000005", "abc123");
        StandIns.idleUntil("the latest workout", () -> text(main, R.id.homefragment_tv_allkm).equals("4.25"));
        StandIns.click(main, R.id.ll_sport);
        HomeSportDetailActivity detail = (HomeSportDetailActivity) StandIns.follow(main);
        // 720 s shown as 00:12:00.
        assertEquals("00:12:00", text(detail, R.id.tv_sport_time));
        LineGraphicView chart = detail.findViewById(R.id.lc_data_speed);
        StandIns.idleUntil("the speed chart", () -> ReflectionHelpers.getField(chart, "values") != null
                && !((List<?>) ReflectionHelpers.getField(chart, "values")).isEmpty());
        // 720 samples thinned as the screen does (every point to 199, every 2nd to 299, every 3rd to 500, then every i/200th), plus the last
        assertEquals(200 + 50 + 67 + 49 + 40 + 1, ((List<?>) ReflectionHelpers.getField(chart, "values")).size());
        assertEquals(720, (int) ReflectionHelpers.getField(chart, "count"));

        StandIns.click(detail, R.id.tv_day_data);
        ListView days = detail.findViewById(R.id.lv_day_data);
        StandIns.idleUntil("the per-day totals", () -> days.getAdapter() != null);
        // Today's totals sum both rides: 2.5 + 4.25 km = 6.75, 60 + 130 kcal = 190, and 600 + 720
        // s = 1320 s, shown as 00:22:00.
        assertEquals("6.75", text(days.getAdapter().getView(2, null, days), R.id.tv_total));
        assertEquals("190", text(days.getAdapter().getView(1, null, days), R.id.tv_total));
        assertEquals("00:22:00", text(days.getAdapter().getView(0, null, days), R.id.tv_total));
    }

    /** H5: the mall links open the shops' pages, and a store's number goes to the dialer. */
    @Test
    public void salesMallLinksAndStoreDialing() {
        stage.newUser("13900000006", "abc123");
        MainActivity main = stage.login("13900000006", "abc123");
        StandIns.click(main, R.id.ll_sales_mall);
        Activity mall = StandIns.follow(main);
        StandIns.click(mall, R.id.ll_t_mall);
        assertEquals("https://mall.example/?shop_id=129838527", shadowOf(mall).getNextStartedActivity().getDataString());
        StandIns.click(mall, R.id.ll_j_mall);
        assertEquals("http://shop.m.jd.com/?shopId=74539", shadowOf(mall).getNextStartedActivity().getDataString());
        StandIns.click(mall, R.id.ll_sales);
        MarketListActivity stores = (MarketListActivity) StandIns.follow(mall);
        ListView list = stores.findViewById(R.id.lv_market);
        // Asks the adapter for row 3 directly, so the row does not have to be on screen.
        list.getAdapter().getView(3, null, list).findViewById(R.id.tv_shop_tel).performClick();
        // The dial goes out only after the confirm dialog, as ACTION_DIAL with the row's number.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_yes).performClick();
        Intent dial = shadowOf(stores).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000004", dial.getDataString());
    }

    /** Rules of H3: 20140 claims once, 20141 when already claimed, any other code (not done yet) leaves it unclaimed. */
    @Test
    public void taskClaimCodes() {
        User u = stage.newUser("13900000007", "abc123");
        MainActivity main = stage.login("13900000007", "abc123");
        StandIns.idleUntil("the daily tasks", () -> text(main, R.id.tv_task_one).startsWith("1."));
        StandIns.click(main, R.id.rl_daily_task);
        // Android hands the new screen a copy of the home tab's list
        Parcel parcel = Parcel.obtain();
        // Parcels the started intent and reads it back, so the task screen gets a copy, and claims
        // made there do not change the home tab's list.
        shadowOf(main).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        DailyTaskActivity tasks = StandIns.start(DailyTaskActivity.class, Intent.CREATOR.createFromParcel(parcel));
        ListView list = tasks.findViewById(R.id.lv_task);
        StandIns.idle(java.time.Duration.ofMillis(100));
        Button share = list.getChildAt(2).findViewById(R.id.btn_receive);
        share.performClick();
        // The share task is not done, so after the claim the button is enabled again and still
        // reads "领取".
        StandIns.idleUntil("the share task refused", () -> share.isEnabled());
        assertEquals("领取", share.getText().toString());
        Button login = list.getChildAt(0).findViewById(R.id.btn_receive);
        login.performClick();
        StandIns.idleUntil("the login task claimed", () -> login.getText().toString().equals("已领取"));
        // The login task gives 5 points.
        assertEquals(5, u.score);
        // the home tab's list still offers it; the second claim is refused with 20141
        StandIns.click(main, R.id.rl_daily_task);
        // Opened from the home tab, whose list was never updated, so the login task is offered
        // again.
        DailyTaskActivity again = (DailyTaskActivity) StandIns.follow(main);
        ListView list2 = again.findViewById(R.id.lv_task);
        StandIns.idle(java.time.Duration.ofMillis(100));
        Button login2 = list2.getChildAt(0).findViewById(R.id.btn_receive);
        assertTrue(login2.isEnabled());
        login2.performClick();
        StandIns.idleUntil("the second claim answered", () -> login2.getText().toString().equals("已领取"));
        // The second claim shows as claimed, but the score and the single history entry stay the
        // same.
        assertEquals(5, u.score);
        assertEquals(1, stage.backend.scores.size());
    }

    /** Rules of H4/D3: the speed chart is the GZIP JSON samples' speeds in order; its scale grows from 40 to 64 km/h past 40. */
    @Test
    public void gzipSamplesMakeTheSpeedChart() {
        User u = stage.newUser("13900000008", "abc123");
        stage.login("13900000008", "abc123");
        // Two tops on either side of 40, so that both chart scales are checked: 38 keeps 40 and 45
        // gives 64.
        for (int top : new int[]{38, 45}) {
            Ride r = ride(stage.backend, u, "bike", 3, 1, 10, 150, System.currentTimeMillis(), top);
            // The detail screen takes a SprotsListBean extra, built here by a JSON round trip from
            // a map holding the ride's id.
            Intent open = new Intent().putExtra("sprotsListBean", JSON.parseObject(JSON.toJSONString(Backend.map("id", r.id, "type", 3,
                    "model", 3, "mileage", "1", "calorie", "10", "usetime", 150, "time", "10:00:00")), SprotsListBean.class));
            SportRecordDetailActivity detail = StandIns.start(SportRecordDetailActivity.class, open);
            LineGraphicView chart = detail.findViewById(R.id.lc_data_speed);
            StandIns.idleUntil("the speed chart", () -> ReflectionHelpers.getField(chart, "values") != null
                && !((List<?>) ReflectionHelpers.getField(chart, "values")).isEmpty());
            List<MotionValueBean> points = ReflectionHelpers.getField(chart, "values");
            // With 150 samples every point is kept, so the points match the samples one for one,
            // from top down to top - 9.
            assertEquals(150, points.size());
            assertEquals(top, points.get(0).getValue(), 0);
            assertEquals(top - 9, points.get(149).getValue(), 0);
            List<Integer> scale = ReflectionHelpers.getField(chart, "yValue");
            // The last y-scale label is the top of the scale: 40 for a top of 38 and 64 for a top
            // of 45.
            assertEquals(top > 40 ? 64 : 40, (int) scale.get(scale.size() - 1));
        }
    }
}
