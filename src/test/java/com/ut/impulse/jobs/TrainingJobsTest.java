/*
 * Runs the bike, rowing-machine and treadmill training flows end to end under Robolectric,
 * starting from the home screen of a freshly created and logged-in user. Tests install BleDevice
 * instances with a chosen speed, reach a training screen through the click and follow helpers, and
 * connect by tapping the found device in the scan list. They then start the ride, advance time
 * with idle, and check the single Ride the backend stored, the resistances or raw frames the
 * device received, and the texts of the finish screen. Rankings are fed by adding Ride objects
 * directly to the backend. The Bluetooth link's state is read from the InputSystemManager
 * singleton, and dialogs and toasts from Robolectric's shadows.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.StandIns.click;
import static com.ut.impulse.StandIns.follow;
import static com.ut.impulse.StandIns.idle;
import static com.ut.impulse.StandIns.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.CoursePlayActivity;
import com.ut.impulse.activity.FinishLessActivity;
import com.ut.impulse.activity.FinishRunningActivity;
import com.ut.impulse.activity.FreeRunningActivity;
import com.ut.impulse.activity.HomeBluetoothListActivity;
import com.ut.impulse.activity.OnlineEventsResultActivity;
import com.ut.impulse.activity.RunningCycleActivity;
import com.ut.impulse.bluetooth.InputSystemManager;
import com.ut.impulse.model.CustomLessonBean;
import com.ut.impulse.model.SportsbyBean;
import com.ut.impulse.stub.BleDevice;
import com.ut.impulse.stub.Ride;
import com.ut.impulse.stub.User;
import com.ut.impulse.treadmill.activity.RunningModeActivity;
import com.ut.impulse.utils.FileUtil;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.util.ReflectionHelpers;

/** Bike and rowing-machine training jobs (B1-B5, R1-R5, H6) with the device stand-ins, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class TrainingJobsTest {
    /**
     * A fresh stage per test, so each test's backend rides list starts empty, which onlyRide and
     * the empty-list checks rely on.
     */
    @Rule
    public StandIns stage = new StandIns();

    /**
     * Every test that goes through home uses the same account; the ranking test later looks that
     * user up by name to learn its id.
     */
    private Activity home() {
        stage.newUser("13700000001", "abc123");
        return stage.login("13700000001", "abc123");
    }

    /** Home → bike → training: the screen of the bike's training programs. */
    private Activity bikeTraining() {
        // Two click-and-follow steps: home to the bike screen, then the bike screen to its
        // training programs.
        Activity main = home();
        click(main, R.id.htv_real_bike);
        Activity bike = follow(main);
        click(bike, R.id.tv_bike_training);
        return follow(bike);
    }

    /** Home → rowing machine → training: the screen of the rowing programs. */
    private Activity boatTraining() {
        Activity main = home();
        click(main, R.id.htv_boat);
        Activity rowing = follow(main);
        click(rowing, R.id.tv_boat_training);
        return follow(rowing);
    }

    static void tap(ListView list, int position) {
        // The row view is built by the adapter itself with no view to recycle, and the position
        // also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps the device in the list once the scan found it; returns the ride screen that opens. */
    static Activity connect(Activity list, BleDevice device) {
        // Devices the screen accepts are listed in lv_history_devices. The wait needs at least one
        // entry, then row 0 is tapped, so the wanted device must be the only accepted one found.
        ListView found = list.findViewById(R.id.lv_history_devices);
        idleUntil("the scan finds " + device.name, () -> found.getCount() > 0);
        tap(found, 0);
        return follow(list);
    }

    static void clickDialog(int id) {
        // A dialog must be showing; the click goes to the most recent dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private Ride onlyRide() {
        // It waits until something is stored and then demands exactly one ride, so a second upload
        // of the same ride fails the test.
        idleUntil("the ride stored", () -> !stage.backend.rides.isEmpty());
        assertEquals(1, stage.backend.rides.size());
        return stage.backend.rides.get(0);
    }

    /** The device list: the scan sorts the bike from other devices; only the bike connects, then the ride opens. */
    @Test
    public void deviceListConnectsTheBikeByName() {
        // The second device has another name, so the scan puts it in the new_devices list rather
        // than with the bike.
        BleDevice bike = BleDevice.bike().install();
        new BleDevice("Phone", "20:19:30:00:00:09").install();
        Activity training = bikeTraining();
        click(training, R.id.tv_free_ride);
        HomeBluetoothListActivity list = (HomeBluetoothListActivity) follow(training);
        ListView others = list.findViewById(R.id.new_devices);
        idleUntil("the scan finds the phone", () -> others.getCount() == 1);
        tap(others, 0);
        assertEquals("请连接单车设备的蓝牙！", StandIns.lastToast());
        Activity ride = connect(list, bike);
        assertEquals(FreeRunningActivity.class, ride.getClass());
        assertEquals(1, ((ListView) list.findViewById(R.id.lv_history_devices)).getCount());
        // The same state value the reconnect test waits for after the link returns.
        assertEquals(9528, InputSystemManager.getInstance().getState());
    }

    /** A lost link is reconnected by the ride screen, three times at most; then it offers to end the ride. */
    @Test
    public void droppedBikeIsReconnectedThreeTimesThenTheRideEnds() {
        BleDevice bike = BleDevice.bike().install();
        Activity training = bikeTraining();
        click(training, R.id.tv_free_ride);
        Activity ride = connect(follow(training), bike);
        // Turning the bike off and on drops the link once; the ride screen must reconnect by
        // itself before the second drop.
        bike.off();
        bike.on();
        idleUntil("connected again", () -> InputSystemManager.getInstance().getState() == 9528);
        bike.off();
        idleUntil("the disconnected dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The number of GATT connections opened to the bike's address must be four across the
        // first link and the reconnect attempts.
        assertEquals(4, shadowOf(ride.getSystemService(BluetoothManager.class).getAdapter()
                .getRemoteDevice(bike.address)).getBluetoothGatts().size());
        assertEquals(ride.getString(R.string.ble_disconnected), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    /** B1: a coach's video course: download and delete its files, ride it through the video, upload, result screen. */
    @Test
    public void coachCourseIsDownloadedDeletedAndRidden() {
        BleDevice bike = BleDevice.bike().install().speed(20);
        String video = "http://203.0.113.10/app/course/101.mp4";
        // The video's duration is registered as 150,000 ms, 150 s, matching the idle below.
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_DURATION, "150000");
        Activity main = home();
        click(main, R.id.htv_real_bike);
        Activity bikeHome = follow(main);
        click(bikeHome, R.id.tv_bike_course);
        Activity guide = follow(bikeHome);
        ListView coaches = guide.findViewById(R.id.lv_coach);
        idleUntil("the course list", () -> coaches.getChildCount() > 0
                && ((RecyclerView) coaches.getChildAt(0).findViewById(R.id.rv_coach_course)).getChildCount() > 0);
        View course = ((RecyclerView) coaches.getChildAt(0).findViewById(R.id.rv_coach_course)).getChildAt(0);

        course.findViewById(R.id.tv_download).performClick();
        File folder = new File(FileUtil.downLoadFoldPath, "101");
        Dialog download = ShadowDialog.getLatestDialog();
        // The resistance file is waited for; by then the video must have its full 150 × 1024 =
        // 153,600 bytes.
        idleUntil("both files downloaded", () -> new File(folder, "101_resistance.json").length() > 0);
        assertEquals(150 * 1024, new File(folder, "101.mp4").length());
        // After the download the dialog's cancel button reads the finish string and closes it.
        assertEquals(guide.getString(R.string.finish), ((TextView) download.findViewById(R.id.bt_dialog_cancel)).getText().toString());
        download.findViewById(R.id.bt_dialog_cancel).performClick();
        course.findViewById(R.id.iv_del).performClick();
        clickDialog(R.id.bt_dialog_yes);
        // Confirming the delete removes the course's whole folder.
        assertFalse(folder.exists());

        course.findViewById(R.id.iv_course_pic).performClick();
        CoursePlayActivity play = (CoursePlayActivity) connect(follow(guide), bike);
        VideoView screen = play.findViewById(R.id.vv_course);
        idleUntil("the video", () -> video.equals(shadowOf(screen).getVideoURIString()));
        // The VideoView's info listener is fetched by reflection and told buffering has ended,
        // which is what lets the course play on.
        MediaPlayer.OnInfoListener player = ReflectionHelpers.getField(screen, "mOnInfoListener");
        player.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        idle(Duration.ofSeconds(150));
        // Firing the completion listener by hand ends the video and must open the result screen.
        shadowOf(screen).getOnCompletionListener().onCompletion(null);
        Activity result = follow(play);

        assertEquals(OnlineEventsResultActivity.class, result.getClass());
        // The bike must have received exactly these three resistances, in order, while the course
        // played.
        assertEquals(Arrays.asList(50, 65, 55), bike.resistances());
        Ride ride = onlyRide();
        assertEquals(11, ride.type);
        assertEquals("101", ride.branchid);
        // The stored time must lie strictly between 120 and 150 s.
        assertTrue(ride.usetime > 120 && ride.usetime < 150);
        assertEquals(String.valueOf(ride.mileage), text(result, R.id.tv_mileage));
        // Mileage is time times speed: for 135 s at 20 km/h, 135 × 20 / 3600 = 0.75 km, allowed to
        // differ by 0.03 km.
        assertEquals(ride.usetime * 20 / 3600.0, ride.mileage, 0.03);
    }

    /** B1: a course without a video address closes the player at once, and closing it is safe. */
    @Test
    public void courseWithoutAVideoClosesThePlayer() {
        // Built without an intent, so the course has no video address; setup alone must leave the
        // player finishing.
        ActivityController<CoursePlayActivity> player = Robolectric.buildActivity(CoursePlayActivity.class).setup();
        assertTrue(player.get().isFinishing());
        // Running the rest of the lifecycle after that must not throw.
        player.pause().stop().destroy();
    }

    /** B2: the ranking of a program length lists each rider's longest ride of that length, longest first. */
    @Test
    public void trainingRankingListsTheRidesOfThePeriod() {
        User other = stage.newUser("13700000002", "abc123");
        Activity main = home();
        User me = stage.backend.userByName("13700000001");
        // Three 600 s rides and one 900 s ride: in the 10 minute ranking this user's best is 3.4
        // and the other's 3.1, giving two rows with this user first; the 15 minute ranking holds
        // only the other's 5.0.
        ride(other.userId, 600, 3.1);
        ride(me.userId, 600, 2.5);
        ride(me.userId, 600, 3.4);
        ride(other.userId, 900, 5.0);
        click(main, R.id.htv_real_bike);
        Activity bike = follow(main);
        click(bike, R.id.tv_bike_training);
        Activity training = follow(bike);
        ListView list = training.findViewById(R.id.list);
        idleUntil("the 10 minute ranking", () -> list.getAdapter().getCount() == 2);
        assertEquals(String.valueOf(me.userId), ((SportsbyBean) list.getAdapter().getItem(0)).getUserId());
        assertEquals("3.4", ((SportsbyBean) list.getAdapter().getItem(0)).getMileage());
        View mine = list.getAdapter().getView(0, null, list);
        ViewGroup row = (ViewGroup) mine;
        TextView rank = mine.findViewById(R.id.tv_my_pai), word = mine.findViewById(R.id.tv_name);
        // The rank view must come before the word view inside the row.
        assertTrue(row.indexOfChild(rank) < row.indexOfChild(word));
        assertEquals("1 名", rank.getText() + " " + word.getText());
        click(training, R.id.tv_15);
        idleUntil("the 15 minute ranking", () -> list.getAdapter().getCount() == 1);
        assertEquals(other.nickname, ((SportsbyBean) list.getAdapter().getItem(0)).getNickname());
    }

    /**
     * The ride is added straight to the backend's list as a bike ride, without going through the
     * app.
     */
    private void ride(int userId, int seconds, double mileage) {
        Ride r = new Ride();
        r.userId = userId;
        r.machine = "bike";
        r.usetime = seconds;
        r.mileage = mileage;
        stage.backend.rides.add(r);
    }

    /** B3: a free ride: start, one step more resistance, two minutes at 20 km/h, end → stored ride, finish screen. */
    @Test
    public void freeRideIsUploadedAndShown() {
        BleDevice bike = BleDevice.bike().install().speed(20);
        Activity training = bikeTraining();
        click(training, R.id.tv_free_ride);
        Activity ride = connect(follow(training), bike);
        assertEquals(ride.getString(R.string.plan_training), text(ride, R.id.tv_title));
        click(ride, R.id.cbx_start);
        click(ride, R.id.iv_free_add);
        // 125 s at 20 km/h is 125 × 20 / 3600 ≈ 0.694 km, which the stored 0.69 must match within
        // 0.001, so the value is kept to two decimals.
        idle(Duration.ofSeconds(125));
        click(ride, R.id.btn_end);
        clickDialog(R.id.bt_dialog_yes);
        Activity finish = follow(ride);

        assertEquals(FinishRunningActivity.class, finish.getClass());
        Ride saved = onlyRide();
        assertEquals("bike", saved.machine);
        assertEquals(3, saved.type);
        assertEquals(125, saved.usetime);
        assertEquals(0.69, saved.mileage, 0.001);
        assertEquals(42, saved.resistance);
        assertEquals("KM1930", saved.bikeName);
        assertEquals("0.69", text(finish, R.id.tv_mileage));
        // The finish screen shows the stored calories rounded to a whole number.
        assertEquals(String.valueOf(Math.round(saved.calorie)), text(finish, R.id.tv_q));
    }

    /** B4: draw a program (100 first, then 40), ride it to its end → stored ride of the program's length. */
    @Test
    @SuppressWarnings("unchecked")
    public void customProgramIsDrawnAndRidden() {
        BleDevice bike = BleDevice.bike().install().speed(18);
        Activity training = bikeTraining();
        click(training, R.id.tv_custom);
        Activity custom = follow(training);
        View chart = custom.findViewById(R.id.simpleLineChart);
        // The first touch, at 12% of the width and y = 1 at the top, sets the first segment to
        // 100; the second, at 20% of the width and 30 px above the bottom, sets the next to 40.
        touch(chart, chart.getWidth() * 0.12f, 1);
        touch(chart, chart.getWidth() * 0.2f, chart.getHeight() - 30);
        click(custom, R.id.tv_finished);
        Activity list = follow(custom);
        // The extra is read back as a serialized list, hence the unchecked cast.
        List<CustomLessonBean> program = (List<CustomLessonBean>) list.getIntent().getSerializableExtra("customList");
        int minutes = list.getIntent().getIntExtra("max", 0);
        assertEquals(2, program.size());
        assertEquals(100, program.get(0).getResistance());
        assertEquals(40, program.get(1).getResistance());
        // The last segment ends at the program's length in minutes, taken from the max extra.
        assertEquals(minutes, program.get(1).getEnd());

        Activity ride = connect(list, bike);
        assertEquals(RunningCycleActivity.class, ride.getClass());
        assertEquals(ride.getString(R.string.plan_training), text(ride, R.id.tv_title));
        click(ride, R.id.cbx_start);
        // One second beyond the program's length lets the ride end by itself and open the finish
        // screen.
        idle(Duration.ofMinutes(minutes).plusSeconds(1));
        Activity finish = follow(ride);

        assertEquals(FinishRunningActivity.class, finish.getClass());
        assertEquals(Arrays.asList(100, 40), bike.resistances());
        Ride saved = onlyRide();
        assertEquals(1, saved.type);
        // The stored time is the whole program: for 10 minutes, 600 s.
        assertEquals(minutes * 60, saved.usetime);
        assertEquals(String.valueOf(saved.mileage), text(finish, R.id.tv_mileage));
    }

    static void touch(View v, float x, float y) {
        // A down at 0 ms and an up at 10 ms on the same point make a single tap on the chart.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** B5: the 10 minute preset program: its resistance table is sent minute by minute, then uploaded. */
    @Test
    public void presetProgramIsRiddenAndCounted() {
        BleDevice bike = BleDevice.bike().install().speed(24);
        Activity training = bikeTraining();
        click(training, R.id.tv_setting_game);
        Activity setting = follow(training);
        click(setting, R.id.rl_10);
        click(setting, R.id.tv_finished);
        Activity ride = connect(follow(setting), bike);
        assertEquals(ride.getString(R.string.plan_training), text(ride, R.id.tv_title));
        click(ride, R.id.cbx_start);
        idle(Duration.ofMinutes(10).plusSeconds(1));
        Activity finish = follow(ride);

        assertEquals(FinishLessActivity.class, finish.getClass());
        // The preset's resistance table reaches the bike as these six values, in order.
        assertEquals(Arrays.asList(40, 50, 60, 70, 50, 40), bike.resistances());
        Ride saved = onlyRide();
        assertEquals(2, saved.type);
        assertEquals(600, saved.usetime);
        assertEquals("1", text(finish, R.id.tv_number));
        // tv_time on this finish screen shows the stored mileage.
        assertEquals(String.valueOf(saved.mileage), text(finish, R.id.tv_time));
    }

    /** R2/R5 on the rowing machine: its list refuses the bike, a 10 minute preset row goes to rowOnline and into its ranking. */
    @Test
    public void rowingPresetIsUploadedAndRanked() {
        // A bike is installed beside the boat so the rowing list has a device it must refuse.
        BleDevice boat = BleDevice.boat().install().speed(12);
        BleDevice.bike().install();
        Activity training = boatTraining();
        click(training, R.id.tv_setting_game);
        Activity setting = follow(training);
        click(setting, R.id.tv_finished);
        Activity list = follow(setting);
        ListView others = list.findViewById(R.id.new_devices);
        idleUntil("the scan finds the bike", () -> others.getCount() == 1);
        tap(others, 0);
        assertEquals("请连接划船设备的蓝牙！", StandIns.lastToast());
        Activity ride = connect(list, boat);
        click(ride, R.id.cbx_start);
        idle(Duration.ofMinutes(10).plusSeconds(1));
        Activity finish = follow(ride);

        assertEquals(FinishLessActivity.class, finish.getClass());
        Ride saved = onlyRide();
        assertEquals("boat", saved.machine);
        assertEquals("KMRow", saved.bikeName);
        // 10 minutes at 12 km/h is 12 × 10 / 60 = 2.0 km.
        assertEquals(2.0, saved.mileage, 0.01);
        // The upload must go to the rowing endpoint, which the request log shows.
        assertTrue(stage.backend.log.toString().contains("/yt-c-platform/rowOnline/saveLessonRide"));
        // The training screen stays alive behind the ride, so its 10 minute tab can load the
        // rowing ranking with the new ride.
        click(training, R.id.tv_10);
        ListView ranking = training.findViewById(R.id.list);
        idleUntil("the rowing ranking", () -> ranking.getAdapter().getCount() == 1);
        assertEquals(String.valueOf(saved.mileage), ((SportsbyBean) ranking.getAdapter().getItem(0)).getMileage());
    }

    /** R3-R5 while the rowing machine is still connected: each program skips the list and stays a row. */
    @Test
    public void rowingAgainWhileConnectedStaysRowing() {
        BleDevice boat = BleDevice.boat().install().speed(12);
        Activity training = boatTraining();
        click(training, R.id.tv_free_ride);
        connect(follow(training), boat);

        // With the boat still connected, the free-ride button opens the ride screen directly with
        // the rowing title, with no device list.
        click(training, R.id.tv_free_ride);
        Activity free = follow(training);
        assertEquals(FreeRunningActivity.class, free.getClass());
        assertEquals(free.getString(R.string.boat_training), text(free, R.id.tv_title));
        click(training, R.id.tv_setting_game);
        Activity setting = follow(training);
        click(setting, R.id.tv_finished);
        Activity less = follow(setting);
        assertEquals(free.getString(R.string.boat_training), text(less, R.id.tv_title));
        click(training, R.id.tv_custom);
        Activity custom = follow(training);
        View chart = custom.findViewById(R.id.simpleLineChart);
        // A single touch at 30% of the width near the top draws the program; its length comes from
        // the max extra below.
        touch(chart, chart.getWidth() * 0.3f, 1);
        click(custom, R.id.tv_finished);
        Activity cycle = follow(custom);
        assertEquals(RunningCycleActivity.class, cycle.getClass());
        assertEquals(cycle.getString(R.string.plan_training), text(cycle, R.id.tv_title));
        click(cycle, R.id.cbx_start);
        idle(Duration.ofMinutes(cycle.getIntent().getIntExtra("max", 0)).plusSeconds(1));
        follow(cycle);
        // The ride stored after the custom program is still recorded for the boat.
        assertEquals("boat", onlyRide().machine);
    }

    /** The upload rule: a ride of 120 s or less, or of 0.1 km or less, is not stored. */
    @Test
    public void shortRidesAreNotUploaded() {
        BleDevice bike = BleDevice.bike().install().speed(20);
        Activity training = bikeTraining();
        click(training, R.id.tv_free_ride);
        Activity ride = connect(follow(training), bike);
        click(ride, R.id.cbx_start);
        // 119 s is below the 120 s limit, so ending shows the time_short dialog; confirming it
        // finishes the screen without storing a ride.
        idle(Duration.ofSeconds(119));
        click(ride, R.id.btn_end);
        assertEquals(ride.getString(R.string.time_short), ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        clickDialog(R.id.bt_dialog_yes);
        assertTrue(ride.isFinishing());

        // At 2 km/h, 150 s covers 150 × 2 / 3600 ≈ 0.083 km, under the 0.1 km limit, so this
        // longer ride is not stored either.
        bike.speed(2);
        click(training, R.id.tv_free_ride);
        Activity slow = follow(training);
        click(slow, R.id.cbx_start);
        idle(Duration.ofSeconds(150));
        click(slow, R.id.btn_end);
        clickDialog(R.id.bt_dialog_yes);
        // Two more seconds give the screen time to finish after the dialog is confirmed.
        idle(Duration.ofSeconds(2));
        assertTrue(slow.isFinishing());
        assertTrue(stage.backend.rides.isEmpty());
    }

    /** The resistance: frames AA 02 res 00 00 00 00 00 55, from 40 to 100 in steps of 5, only while riding. */
    @Test
    public void resistanceFramesStayWithinTheBounds() {
        BleDevice bike = BleDevice.bike().install();
        Activity training = bikeTraining();
        click(training, R.id.tv_free_ride);
        Activity ride = connect(follow(training), bike);
        // Adding resistance before the ride starts only shows a toast.
        click(ride, R.id.iv_free_add);
        assertEquals(ride.getString(R.string.p_start_training), StandIns.lastToast());
        click(ride, R.id.cbx_start);
        // Reducing right after the start shows the minimum-resistance toast.
        click(ride, R.id.iv_free_reduce);
        assertEquals(ride.getString(R.string.small_resistance), StandIns.lastToast());
        // Twelve steps of 5 take 40 to 100, so by the last of these thirteen clicks the maximum is
        // reached and its toast shows.
        for (int i = 0; i < 13; i++) {
            click(ride, R.id.iv_free_add);
        }
        assertEquals(ride.getString(R.string.max_resistance), StandIns.lastToast());
        assertEquals("100%", text(ride, R.id.tv_resistance));
        // Thirteen frames in all: the first carries 40 and the last 100.
        assertEquals(13, bike.written.size());
        // Each frame is 0xAA, 0x02, the resistance, five zero bytes and 0x55.
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x02, 40, 0, 0, 0, 0, 0, 0x55}, bike.written.get(0));
        assertArrayEquals(new byte[]{(byte) 0xAA, 0x02, 100, 0, 0, 0, 0, 0, 0x55}, bike.written.get(12));
        assertEquals(100, bike.resistance);
    }

    /** H6: the treadmill's running mode: presets and +/- steps of 0.1, within the bounds, on the phone only. */
    @Test
    public void treadmillRunningModeStepsSpeedAndSlope() {
        Activity main = home();
        click(main, R.id.htv_treadmill);
        Activity treadmill = follow(main);
        click(treadmill, R.id.tv_running);
        Activity mode = follow(treadmill);
        assertEquals(RunningModeActivity.class, mode.getClass());
        // After the second speed preset, one step of 0.1 must show 6.1; after the fourth slope
        // preset, one step must show 8.1.
        click(mode, R.id.rb_s_level_two);
        click(mode, R.id.tv_speed_add);
        assertEquals("6.1", text(mode, R.id.tv_operate_speed));
        click(mode, R.id.rb_level_four);
        click(mode, R.id.tv_add);
        assertEquals("8.1", text(mode, R.id.tv_operate_slope));
        click(mode, R.id.rb_s_level_one);
        // Forty steps down from the first speed preset stop at 0.6, which is the minimum, so the
        // minimum-speed toast is shown.
        for (int i = 0; i < 40; i++) {
            click(mode, R.id.tv_speed_reduce);
        }
        assertEquals("0.6", text(mode, R.id.tv_operate_speed));
        assertEquals("已经是最小速度", StandIns.lastToast());
        click(mode, R.id.cbx_start);
        assertEquals("STOP", text(mode, R.id.cbx_start));
        // The request count is read before leaving so the check can prove that running and exiting
        // this mode send nothing to the backend.
        int requests = stage.backend.log.size();
        click(mode, R.id.tv_exit);
        assertTrue(mode.isFinishing());
        assertEquals(requests, stage.backend.log.size());
    }
}
