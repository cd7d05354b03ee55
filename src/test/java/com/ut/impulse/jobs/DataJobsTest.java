/*
 * Drives the Data and Mine screens under Robolectric against rides and points stored straight into
 * stage.backend. It checks period totals, the week chart, the evaluation card, the paged history,
 * the points list, medal counts, the level image and mileage per machine. Each test first calls
 * login(), which also keeps the created user in the user field so that ride(...) and addScore can
 * attach records to it before any screen loads them. Screens load asynchronously, so after each
 * click a test waits with StandIns.idleUntil on one field and only then asserts the rest. at()
 * builds boundary timestamps and swipe() sends raw chart gestures.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.jobs.HomeJobsTest.ride;
import static com.ut.impulse.jobs.HomeJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.DataRankDetailActivity;
import com.ut.impulse.activity.IntegralRecordActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MyMedalsActivity;
import com.ut.impulse.activity.SportHintActivity;
import com.ut.impulse.activity.SportRecordActivity;
import com.ut.impulse.activity.SportRecordDetailActivity;
import com.ut.impulse.activity.TotalMileageActivity;
import com.ut.impulse.activity.UserLevelActivity;
import com.ut.impulse.model.MotionValueBean;
import com.ut.impulse.stub.Ride;
import com.ut.impulse.stub.User;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** Data tab and records jobs (D1-D3) and the Mine tab's records (M3-M6), on stored rides. */
@RunWith(RobolectricTestRunner.class)
public class DataJobsTest {
    @Rule
    public StandIns stage = new StandIns();

    /**
     * Robolectric qualifiers for a 411dp by 891dp xxhdpi screen; the medal tests use it so all
     * three medal rows are laid out, since the count is written only when the last row is drawn.
     */
    private static final String PHONE = "w411dp-h891dp-xxhdpi";
    private User user;

    /**
     * Sets user as a side effect, so it must run before any ride(...) call that passes user;
     * without it user stays null.
     */
    private MainActivity login() {
        user = stage.newUser("13700000001", "abc123");
        return stage.login("13700000001", "abc123");
    }

    /**
     * Epoch millis of local midnight in the JVM's default zone plus secondOfDay seconds, e.g. 30
     * gives 00:00:30 and 86370 gives 23:59:30 on that day.
     */
    private static long at(LocalDate day, int secondOfDay) {
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() + secondOfDay * 1000L;
    }

    /**
     * Sends only a down and an up event that share downTime t, 100 ms apart at y = 100, with no
     * move events in between; going from 100 to 400 is a rightward drag.
     */
    private static void swipe(View chart, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    /** D1: this week's totals, then a swipe to last week's. */
    @Test
    public void weeklyStatisticsAndLastWeek() {
        MainActivity main = login();
        long now = System.currentTimeMillis();
        // The mileage, calorie and seconds arguments of the two rides made now are what this week
        // sums: 10.25 + 3.5 = 13.75, 320 + 100 = 420, and 1800 + 1200 = 3000 s, shown as 00:50:00.
        ride(stage.backend, user, "bike", 3, 10.25, 320, 1800, now);
        ride(stage.backend, user, "boat", 1, 3.5, 100, 1200, now - 1000);
        // Three days before this Monday is last week's Friday, at 36000 s = 10:00, so this 7 km
        // ride counts only after the swipe.
        ride(stage.backend, user, "bike", 2, 7, 210, 1500, at(LocalDate.now().with(DayOfWeek.MONDAY).minusDays(3), 36000));
        StandIns.click(main, R.id.btn_data);
        StandIns.idleUntil("this week's totals", () -> text(main, R.id.tv_motion_count).equals("2"));
        assertEquals("13.75", text(main, R.id.tv_motion_mileage));
        assertEquals("420", text(main, R.id.tv_motion_cal));
        assertEquals("00:50:00", text(main, R.id.tv_motion_time));
        // A rightward drag on the calorie chart moves the period back one week, after which the
        // totals hold only the Friday ride: "7.00" and count 1.
        swipe(main.findViewById(R.id.lc_data_calorie), 100, 400);
        StandIns.idleUntil("last week's totals", () -> text(main, R.id.tv_motion_mileage).equals("7.00"));
        assertEquals("上周", text(main, R.id.tv_title_time));
        assertEquals("1", text(main, R.id.tv_motion_count));
    }

    /** Rule of D1: weeks start on Monday (as the chart labels), months on the 1st, years on 1 January. */
    @Test
    public void statisticsPeriodBoundaries() {
        MainActivity main = login();
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        LocalDate first = LocalDate.now().withDayOfMonth(1);
        LocalDate jan1 = LocalDate.now().withDayOfYear(1);
        List<Ride> rides = new ArrayList<>();
        // Each period start sits next to the day before it. Even indexes ride at 00:00:30 on the
        // start day and odd ones at 23:59:30 on the day before, each 30 s from the boundary, with
        // mileage i + 1.
        LocalDate[] days = {monday, monday.minusDays(1), first, first.minusDays(1), jan1, jan1.minusDays(1)};
        for (int i = 0; i < days.length; i++) {
            rides.add(ride(stage.backend, user, "bike", 3, i + 1, 100, 600, at(days[i], i % 2 == 0 ? 30 : 86370)));
        }
        StandIns.click(main, R.id.btn_data);
        String[] periods = {"week", "month", "year"};
        int[] tabs = {R.id.rb_week, R.id.rb_month, R.id.rb_year};
        LocalDate[] starts = {monday, first, jan1};
        LocalDate[] ends = {monday.plusWeeks(1), first.plusMonths(1), jan1.plusYears(1)};
        // Expected totals use the same half-open span [start, end) as the boundaries under test.
        // For example, when Monday and the Sunday before it are past the 1st and the month is not
        // January: week 1.00 (Monday only), month 1 + 2 + 3 = 6.00, year 1 + 2 + 3 + 4 + 5 =
        // 15.00.
        for (int p = 0; p < periods.length; p++) {
            double km = 0;
            double mondayKm = 0;
            for (int i = 0; i < days.length; i++) {
                if (!days[i].isBefore(starts[p]) && days[i].isBefore(ends[p])) {
                    km += rides.get(i).mileage;
                    mondayKm += days[i].equals(monday) ? rides.get(i).mileage : 0;
                }
            }
            // Two decimals, to match the screen text, which the wait below compares as a string.
            String expected = String.format("%.2f", km);
            StandIns.click(main, tabs[p]);
            StandIns.idleUntil(periods[p] + " totals", () -> text(main, R.id.tv_motion_mileage).equals(expected));
            // Only the week tab checks the chart: its private values list, read by reflection,
            // must start at index 0 with the Monday rides' mileage, so the first column is Monday.
            if (p == 0) {
                List<MotionValueBean> points = ReflectionHelpers.getField(main.findViewById(R.id.lc_mileage_data), "values");
                assertEquals(0, points.get(0).getIndex());
                assertEquals(mondayKm, points.get(0).getValue(), 0.001);
            }
        }
    }

    /** D2: the evaluation card from this week's rides and the profile, and its detail screen. */
    @Test
    public void trainingEvaluationAndDetail() {
        MainActivity main = login();
        long now = System.currentTimeMillis();
        // 15 + 10 = 25 km and 540 + 360 = 900 kcal over 2700 + 1620 = 4320 s (1.2 h), so the
        // detail's speed is 25 / 1.2 = 20.83, shown as "20.8". The 900 kcal lies between the 600
        // and 1500 thresholds quoted on the detail, hence "良好".
        ride(stage.backend, user, "bike", 3, 15, 540, 2700, now);
        ride(stage.backend, user, "bike", 1, 10, 360, 1620, now - 1000);
        StandIns.click(main, R.id.btn_data);
        StandIns.idleUntil("the evaluation", () -> main.findViewById(R.id.rl_standard).getVisibility() == View.VISIBLE);
        assertEquals("良好", text(main, R.id.tv_rank));
        assertEquals("运动2次，里程25.00千米，消耗900千卡", text(main, R.id.tv_content));
        StandIns.click(main, R.id.rl_standard);
        Activity detail = StandIns.follow(main);
        assertEquals(DataRankDetailActivity.class, detail.getClass());
        assertEquals("25.00", text(detail, R.id.tv_mileage));
        assertEquals("20.8", text(detail, R.id.tv_speed));
        // The weight comes from the user made by newUser, not from the rides.
        assertEquals("60.0KG", text(detail, R.id.tv_weight));
        assertEquals("良好（优秀≥1500，良好≥600）", text(detail, R.id.tv_content));
    }

    /** D3: the history, paged and grouped by day, one record's detail, and the hint page. */
    @Test
    public void workoutHistoryRecordAndHint() {
        MainActivity main = login();
        long now = System.currentTimeMillis();
        // One boat ride now and ten bike rides a day earlier, 1 s apart, give two day groups. The
        // first page holds ten records, so group 1 shows only 9 of its 10 rides until the second
        // page loads.
        ride(stage.backend, user, "boat", 11, 2.345, 77.5, 900, now);
        for (int i = 0; i < 10; i++) {
            ride(stage.backend, user, "bike", 3, 5 + i, 100, 600, now - 86400000L - i * 1000);
        }
        StandIns.click(main, R.id.btn_data);
        StandIns.click(main, R.id.tv_sport_record);
        SportRecordActivity history = (SportRecordActivity) StandIns.follow(main);
        ExpandableListView list = history.findViewById(R.id.lv_sport_record);
        StandIns.idleUntil("the first page", () -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals(9, list.getExpandableListAdapter().getChildrenCount(1));
        // Calls the activity's scroll callbacks directly: first a visible span covering every row,
        // then state 0 (SCROLL_STATE_IDLE), which makes it request the next page.
        history.onScroll(list, 0, list.getCount(), list.getCount());
        history.onScrollStateChanged(list, 0);
        StandIns.idleUntil("the second page", () -> list.getExpandableListAdapter().getChildrenCount(1) == 10);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());

        // Flat position 1 is the first child of group 0, the newest record: the boat ride, whose
        // 2.345 km shows as "2.35" and 77.5 kcal as "78".
        list.performItemClick(null, 1, 0);
        SportRecordDetailActivity record = (SportRecordDetailActivity) StandIns.follow(history);
        assertEquals("2.35", text(record, R.id.tv_mileage));
        assertEquals("78", text(record, R.id.tv_calorie));
        // The speed chart is filled after the detail loads, so its values field is polled until
        // set.
        StandIns.idleUntil("the speed chart", () -> ReflectionHelpers.getField(record.findViewById(R.id.lc_data_speed), "values") != null);
        StandIns.click(record, R.id.tv_hint);
        assertEquals(SportHintActivity.class, StandIns.follow(record).getClass());
    }

    /** M3: the points total and the newest entries of the history. */
    @Test
    public void pointsHistory() {
        MainActivity main = login();
        // The asserted total 15.0 is the sum of the two type-1 entries, 5 + 10, leaving out the
        // type-2 entry of 3.
        stage.backend.addScore(user, 1, "每日登录", 5);
        stage.backend.addScore(user, 2, "积分兑换", 3);
        stage.backend.addScore(user, 1, "每日运动", 10);
        StandIns.click(main, R.id.btn_mine);
        StandIns.click(main, R.id.rl_my_integral);
        IntegralRecordActivity records = (IntegralRecordActivity) StandIns.follow(main);
        ListView list = records.findViewById(R.id.rv_integral_record);
        // Row 0 carries the total and the later rows the entries, newest first. The wait also
        // needs row 0's score filled, since it can still be empty once the rows exist.
        StandIns.idleUntil("the history and the total", () -> list.getAdapter().getCount() == 2 + 2
                && !text(list.getAdapter().getView(0, null, list), R.id.tv_integral_score).isEmpty());
        assertEquals("15.0", text(list.getAdapter().getView(0, null, list), R.id.tv_integral_score));
        View newest = list.getAdapter().getView(1, null, list);
        assertEquals("每日运动", text(newest, R.id.tv_integral_type));
        assertEquals("10.0", text(newest, R.id.tv_integral_score));
    }

    /** M4: the medals lit by the totals of all rides (on a phone tall enough to show the three rows: the count comes when the last is drawn). */
    @Test
    @Config(qualifiers = PHONE)
    public void medalsFromRideTotals() {
        MainActivity main = login();
        long now = System.currentTimeMillis();
        // Rides on both machines count toward the medals: the bike and boat totals are summed.
        ride(stage.backend, user, "bike", 3, 60, 400, 3 * 3600, now);
        ride(stage.backend, user, "boat", 1, 45, 200, 3 * 3600, now - 1000);
        StandIns.click(main, R.id.btn_mine);
        StandIns.click(main, R.id.rl_medal);
        Activity medals = StandIns.follow(main);
        // 6 h: 1 time medal (5 h); 105 km: 2 (50, 100); 600 kcal: 2 (300, 500)
        StandIns.idleUntil("the medal count", () -> text(medals, R.id.tv_medals_count).equals("总共获得5枚勋章"));
    }

    /** Rule of M4: a level is lit from its threshold on (time counts whole hours). */
    @Test
    @Config(qualifiers = PHONE)
    public void medalThresholds() {
        login();
        long now = System.currentTimeMillis();
        // just under the first levels (5 h, 50 km, 300 kcal), then exactly on them, then on the last (100 h, 400 km, 3000 kcal)
        double[][] added = {{49.99, 299, 5 * 3600 - 1}, {0.01, 1, 1}, {350, 2700, 95 * 3600}};
        // Totals are cumulative. After round 0 each sum is just short of its first level; round 1
        // lands exactly on 50 km, 300 kcal and 5 h, lighting 3; round 2 reaches 400 km, 3000 kcal
        // and 100 h, lighting all 15, five levels per category.
        String[] lit = {"0", "3", "15"};
        for (int i = 0; i < lit.length; i++) {
            ride(stage.backend, user, "bike", 3, added[i][0], added[i][1], (int) added[i][2], now);
            // A fresh screen is started each round so the count reflects the rides added so far;
            // earlier screens are not finished.
            MyMedalsActivity medals = StandIns.start(MyMedalsActivity.class);
            String expected = "总共获得" + lit[i] + "枚勋章";
            StandIns.idleUntil(expected, () -> text(medals, R.id.tv_medals_count).equals(expected));
        }
    }

    /** M5: the level image named by the profile card is fetched from H10/app/. */
    @Test
    public void levelImage() {
        login();
        // The profile-card value is passed as the levelImg extra; after the drawable appears, the
        // backend log must show a request whose path contains /app/grade/c.png.
        UserLevelActivity level = StandIns.start(UserLevelActivity.class,
                new Intent().putExtra("levelImg", "grade/c.png"));
        StandIns.idleUntil("the level image", () -> ((ImageView) level.findViewById(R.id.iv_user_level)).getDrawable() != null);
        assertTrue(stage.backend.log.toString().contains("/app/grade/c.png"));
    }

    /** M6: the mileage of all rides by machine. */
    @Test
    public void totalMileageByMachine() {
        login();
        long now = System.currentTimeMillis();
        ride(stage.backend, user, "bike", 3, 9.5, 300, 1800, now);
        ride(stage.backend, user, "bike", 10, 20.25, 600, 3600, now - 1000);
        ride(stage.backend, user, "boat", 1, 3, 100, 900, now - 2000);
        // The total arrives only as the totalMileage string extra and is shown unchanged. The
        // per-machine figures come from the rides: bike 9.5 + 20.25 = 29.75 whatever the type (3
        // or 10), boat 3 shown as "3.0km", and gym "0.0km" with no rides.
        TotalMileageActivity total = StandIns.start(TotalMileageActivity.class,
                new Intent().putExtra("totalMileage", "32.75"));
        StandIns.idleUntil("the mileage by machine", () -> text(total, R.id.tv_smart_riding).equals("29.75km"));
        assertEquals("3.0km", text(total, R.id.tv_boat));
        assertEquals("0.0km", text(total, R.id.tv_gym));
        assertEquals("32.75", text(total, R.id.tv_total_mileage));
    }
}
