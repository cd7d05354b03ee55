/*
 * Exercises the gym screens end to end under Robolectric: coach certification, the coach and
 * student areas, comments, the receivers' Wi-Fi setup and pedometer firmware updates. Each test
 * logs in through gym, walks screens with click and follow, and polls with idleUntil until the
 * backend's replies show on screen. It then checks the views and the backend's GymApi records.
 * Wi-Fi, Bluetooth devices, DFU broadcasts and dialogs are driven through Robolectric shadows and
 * the BleDevice helper. versionCheck keeps one firmware screen and one pedometer in fields between
 * calls, tearing the previous pair down before building the next.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.StandIns.follow;
import static com.ut.impulse.StandIns.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.gym.activity.CoachAreaInfoActivity;
import com.ut.impulse.gym.activity.CoachCertificationActivity;
import com.ut.impulse.gym.DfuService;
import com.ut.impulse.gym.activity.CourseDetailActivity;
import com.ut.impulse.gym.activity.DfuActivity;
import com.ut.impulse.gym.activity.GymActivity;
import com.ut.impulse.gym.activity.NewReceiverNetworkingActivity;
import com.ut.impulse.gym.activity.StudentAreaActivity;
import com.ut.impulse.gym.activity.StudentAreaCoachInfoActivity;
import com.ut.impulse.stub.BleDevice;
import com.ut.impulse.stub.GymApi;
import com.ut.impulse.stub.User;
import com.ut.impulse.utils.SharedPreferencesUtil;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;

import no.nordicsemi.android.dfu.DfuBaseService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/** The gym riding system (G1-G5), from the home screen's gym entry, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class GymJobsTest {
    /**
     * Tests seed and inspect users, coaches, files and the request log through this rule's
     * backend.
     */
    @Rule
    public StandIns stage = new StandIns();

    /** G1: a user who is no coach applies, becomes one in the backend and lands in the coach area. */
    @Test
    public void userBecomesCertifiedCoach() {
        User u = stage.newUser("13911110001", "abc123");
        // Tapping the coach entry as a user without a cid leads to certification rather than to
        // the coach area.
        Activity cert = follow(click(gym("13911110001"), R.id.tv_coach));
        assertEquals(CoachCertificationActivity.class, cert.getClass());
        click(cert, R.id.rl_certification_coach);
        // The application is confirmed in a dialog. After that the backend gives the user a cid,
        // which is also saved in preferences under "cid".
        click(ShadowDialog.getLatestDialog(), R.id.bt_dialog_yes);
        Activity area = follow(cert);
        assertEquals(CoachAreaInfoActivity.class, area.getClass());
        assertTrue(u.cid != -1);
        assertEquals(u.cid, SharedPreferencesUtil.getInt(area, "cid", -1));
        idleUntil("the coach's name", () -> text(area, R.id.tv_coach_name).equals(u.nickname));
    }

    /** G2: a coach sees their stats, edits their skills, reads comments, opens a class and shares it. */
    @Test
    public void coachAreaShowsStatsSkillsCommentsAndClassResults() {
        GymApi.Coach li = coachNamed("李峰教练");
        // Eleven comments are one more than a page of ten, so the full list needs a second page.
        for (int i = 1; i <= 11; i++) {
            comment(li, "13800000000", "第" + i + "条评价");
        }
        Activity area = follow(click(gym("13800000101"), R.id.tv_coach));
        // 2 classes of 2700 s + 3000 s; the other coach taught less
        idleUntil("the coach's stats", () -> text(area, R.id.tv_total_time).equals("1.6"));
        assertEquals("超过全国50%的教练", text(area, R.id.tv_exceed));
        assertEquals("24.1", text(area, R.id.tv_mileage));
        // the latest class's card says that a tap opens that class
        View latest = area.findViewById(R.id.tv_empty);
        assertEquals(View.VISIBLE, latest.getVisibility());
        assertEquals(area.findViewById(R.id.ll_latest_course), latest.getParent());
        // the area shows two comments; all of them come a page (10) at a time, with a header and a footer row
        idleUntil("the comments", () -> ((ListView) area.findViewById(R.id.lv_comment)).getCount() == 2);
        Activity all = follow(click(area, R.id.tv_comment_more));
        ListView comments = all.findViewById(R.id.lv_comment);
        // The first page holds 10 comments, plus the header and footer rows, giving 12.
        idleUntil("the first page", () -> comments.getCount() == 12);
        // the user scrolls to the end and the list comes to rest
        comments.setSelection(11);
        StandIns.idle(java.time.Duration.ofMillis(100));
        ((AbsListView.OnScrollListener) all).onScrollStateChanged(comments, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds the eleventh comment, giving 13.
        idleUntil("the second page", () -> comments.getCount() == 13);

        Activity skills = follow(click(area, R.id.tv_click_edit_good));
        idleUntil("the skills list", () -> find(skills.getWindow().getDecorView(), "爬坡训练") != null);
        // Tapping an unselected skill adds it. Leaving with back saves the skills to the backend
        // as one string joined by "|".
        find(skills.getWindow().getDecorView(), "爬坡训练").performClick();
        click(skills, R.id.iv_back);
        idleUntil("the skills saved", skills::isFinishing);
        assertEquals("动感单车|耐力骑行|爬坡训练", li.skills);
        // Robolectric does not pass the skills screen's result back on its own, so it is handed to
        // the area here. The area's skill list then grows to three.
        shadowOf(area).receiveResult(skills.getIntent(), Activity.RESULT_OK, shadowOf(skills).getResultIntent());
        assertEquals(3, ((android.support.v7.widget.RecyclerView) area.findViewById(R.id.rv_good_at)).getAdapter().getItemCount());

        Activity records = follow(click(area, R.id.tv_class_record));
        ListView list = records.findViewById(R.id.lv_course_record);
        // two classes and the "more" footer
        idleUntil("the class records", () -> list.getAdapter().getCount() == 3);
        // Opens the class at position 1 of the records list.
        list.performItemClick(null, 1, 1);
        Activity detail = follow(records);
        assertEquals(CourseDetailActivity.class, detail.getClass());
        assertEquals("个人竞技", text(detail, R.id.tv_label));
        ListView riders = detail.findViewById(R.id.lv_course_detail);
        idleUntil("the riders", () -> riders.getAdapter().getCount() == 3);
        // by distance: 23.2 km, 22.6 km (the coach), 20.6 km
        View coachRow = riders.getAdapter().getView(1, null, riders);
        assertEquals("李峰教练", text(coachRow, R.id.tv_nick_name));
        assertEquals("2", text(coachRow, R.id.tv_suitability));

        click(detail, R.id.iv_share);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.tv_share_wx).performClick();
        idleUntil("the share", () -> String.valueOf(StandIns.lastToast()).contains("分享成功"));
        // Sharing also asks the backend for points, which shows up in its request log.
        idleUntil("the share points", () -> stage.backend.log.toString().contains("home/giveuserscore"));
    }

    /** G3: a student sees popular coaches and their classes, finds a coach by name, likes and comments. */
    @Test
    public void studentFindsLikesAndCommentsOnACoach() {
        Activity student = follow(click(gym("13800000000"), R.id.tv_student));
        assertEquals(StudentAreaActivity.class, student.getClass());
        // The student area shows two popular coaches and three rows of class records.
        idleUntil("popular coaches and my classes", () ->
                ((android.support.v7.widget.RecyclerView) student.findViewById(R.id.rv_popular_coach)).getAdapter().getItemCount() == 2
                        && ((ListView) student.findViewById(R.id.lv_course_record)).getAdapter().getCount() == 3);

        Activity search = follow(click(student, R.id.tv_comment_more));
        ListView coaches = search.findViewById(R.id.lv_coach);
        idleUntil("all coaches", () -> coaches.getAdapter().getCount() == 2);
        TextView name = search.findViewById(R.id.et_search_coach);
        name.setText("王");
        // The search runs on the enter key, and the activity looks at its current focus, so the
        // field must hold the focus first.
        focus(search, name);
        name.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idleUntil("the coach found", () -> coaches.getAdapter().getCount() == 1);
        coaches.performItemClick(null, 0, 0);
        Activity coach = follow(search);
        assertEquals(StudentAreaCoachInfoActivity.class, coach.getClass());
        idleUntil("the coach's page", () -> text(coach, R.id.tv_nick_name).equals("王悦教练"));

        GymApi.Coach wang = coachNamed("王悦教练");
        click(coach, R.id.iv_like);
        idleUntil("the like", () -> text(coach, R.id.tv_like_count).equals("1"));
        // The like is stored in the backend under the logged-in user's id.
        assertTrue(wang.likes.contains(stage.backend.userByName("13800000000").userId));

        send(coach, "课程安排合理");
        idleUntil("the comment listed", () -> ((ListView) coach.findViewById(R.id.lv_comment)).getCount() == 1);
        assertEquals("课程安排合理", wang.comments.get(0).text);
        assertEquals("评论成功", StandIns.lastToast());
    }

    /** G3 refusals: the app's own empty check, then the server's message for a blank or repeated comment. */
    @Test
    public void refusedCommentsShowWhy() {
        GymApi.Coach li = coachNamed("李峰教练");
        comment(li, "13800000000", "很专业");
        Activity student = follow(click(gym("13800000000"), R.id.tv_student));
        Activity coach = StandIns.startIntent(new Intent(student, StudentAreaCoachInfoActivity.class).putExtra("cid", li.cid));
        // An empty comment is refused by the app itself, so the toast shows at once without
        // waiting.
        send(coach, "");
        assertEquals("请输入评论！", StandIns.lastToast());
        // A blank comment passes the app's check but is refused by the server. The same happens
        // below to a comment this user already left.
        send(coach, "   ");
        idleUntil("the blank refused", () -> "评论内容不能为空".equals(StandIns.lastToast()));
        send(coach, "很专业");
        idleUntil("the repeat refused", () -> "请勿重复评论".equals(StandIns.lastToast()));
        // No refused comment was stored; only the seeded one remains.
        assertEquals(1, li.comments.size());
    }

    /** Only a user with a cid reaches the coach area: from the login's cid, else through certification. */
    @Test
    public void coachAreaIsGatedByTheCid() {
        User u = stage.newUser("13911110002", "abc123");
        GymActivity gym = gym("13911110002");
        assertEquals(CoachCertificationActivity.class, follow(click(gym, R.id.tv_coach)).getClass());
        // opened by hand without a cid, the coach area closes at once
        assertTrue(StandIns.start(CoachAreaInfoActivity.class).isFinishing());

        // Once the backend certifies the user, a fresh login and gym entry lead straight to the
        // coach area.
        stage.backend.gym.certify(u);
        Activity area = follow(click(gym("13911110002"), R.id.tv_coach));
        assertEquals(CoachAreaInfoActivity.class, area.getClass());
        assertFalse(area.isFinishing());
    }

    /** G4: the phone's Wi-Fi and a password go to the receivers; the password is remembered for the SSID. */
    @Test
    public void receiversJoinThePhonesWifi() {
        stage.newUser("13911110003", "abc123");
        GymActivity gym = gym("13911110003");
        // 2437 MHz is a 2.4 GHz channel, which the setup accepts.
        connectWifi("Studio-2G", 2437);
        Activity wifi = follow(click(gym, R.id.tv_wifi));
        assertEquals("Studio-2G", text(wifi, R.id.tv_wifi_name));
        StandIns.type(wifi, R.id.et_wifi_pwd, "spin2024");
        click(wifi, R.id.tv_receiving_count);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Three receivers are picked in the dialog and confirmed, and the count field shows the
        // choice.
        find(picker.getWindow().getDecorView(), "3").performClick();
        find(picker.getWindow().getDecorView(), "确定").performClick();
        assertEquals("3", text(wifi, R.id.tv_receiving_count));
        click(wifi, R.id.btn_connecting);
        // Waits for a new dialog, not the closed picker, that is showing and has a title view.
        idleUntil("the result", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != picker && d.isShowing() && d.findViewById(R.id.tv_dialog_title) != null;
        });
        assertEquals("3台连接成功  0台连接失败", text(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title), 0));

        Activity again = StandIns.startIntent(new Intent(gym, NewReceiverNetworkingActivity.class));
        // A new setup screen for the same SSID fills in the remembered password.
        assertEquals("spin2024", text(again, R.id.et_wifi_pwd));
    }

    /** G4 gates: no password or no Wi-Fi keeps the button off; a 5 GHz network is refused. */
    @Test
    public void wifiSetupRefusesFiveGigahertzAndMissingInput() {
        stage.newUser("13911110004", "abc123");
        GymActivity gym = gym("13911110004");
        Activity wifi = StandIns.startIntent(new Intent(gym, NewReceiverNetworkingActivity.class));
        StandIns.type(wifi, R.id.et_wifi_pwd, "pw123456");
        // The button stays off with only a password while no Wi-Fi is connected. It turns on once
        // both a network and a password are present.
        assertFalse(wifi.findViewById(R.id.btn_connecting).isEnabled());
        // 5180 MHz is a 5 GHz channel.
        connectWifi("Studio-5G", 5180);
        StandIns.type(wifi, R.id.et_wifi_pwd, "");
        assertFalse(wifi.findViewById(R.id.btn_connecting).isEnabled());
        StandIns.type(wifi, R.id.et_wifi_pwd, "pw123456");
        assertTrue(wifi.findViewById(R.id.btn_connecting).isEnabled());
        click(wifi, R.id.btn_connecting);
        assertEquals("暂不支持5G频段的WiFi", StandIns.lastToast());
        // The 5 GHz refusal is only a toast; no result dialog is left showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /** G5: the newer firmware is fetched, a pedometer close by reports an older one, and the update goes to the DFU service. */
    @Test
    public void pedometerFirmwareIsHandedToTheDfuService() {
        BleDevice pedometer = BleDevice.pedometer().install();
        stage.newUser("13911110005", "abc123");
        Activity dfu = follow(click(gym("13911110005"), R.id.tv_dfu));
        // Waits for the firmware zip to be fully downloaded before searching.
        File zip = downloaded();
        click(dfu, R.id.btn_search);
        // The update button turns on only after the pedometer's version is read and found lower
        // than the server's.
        idleUntil("the pedometer's version", () -> text(dfu, R.id.tv_pedometer_version).equals("1.1.5")
                && dfu.findViewById(R.id.btn_ufd).isEnabled());
        click(dfu, R.id.btn_ufd);
        // The update is not performed by the screen itself. It starts the DFU service, handing it
        // the device address and the downloaded zip's path.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(DfuService.class.getName(), service.getComponent().getClassName());
        assertEquals(pedometer.address, service.getStringExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS));
        assertEquals(zip.getPath(), service.getStringExtra(DfuBaseService.EXTRA_FILE_PATH));
        // A completed-progress broadcast for this device makes the screen show the success dialog
        // with the new version.
        dfuReports(new Intent(DfuBaseService.BROADCAST_PROGRESS).putExtra(DfuBaseService.EXTRA_DATA,
                DfuBaseService.PROGRESS_COMPLETED), pedometer);
        idleUntil("the result", () -> "升级成功！\n版本号：1.2.0".equals(dialogTitle()));
    }

    /** The update is offered only when the pedometer's version is lower, compared as numbers part by part. */
    @Test
    public void updateIsOfferedOnlyForAnOlderFirmware() {
        stage.newUser("13911110006", "abc123");
        GymActivity gym = gym("13911110006");
        // the server has A1.2.0
        assertEquals("已经是最新版本！", versionCheck(gym, 1, 3, 0));
        assertEquals("已经是最新版本！", versionCheck(gym, 1, 2, 0));
        // With the server at 1.9.0, the parts are compared as numbers: 1.10.0 counts as newer
        // because 10 > 9, while 1.8.12 counts as older because 8 < 9.
        stage.backend.seed.getJSONObject("gym").getJSONObject("firmware").put("version_code", "T1.9.0");
        assertEquals("已经是最新版本！", versionCheck(gym, 1, 10, 0));
        assertEquals("update", versionCheck(gym, 1, 8, 12));
        // the library reports a failed update
        click(dfu, R.id.btn_ufd);
        dfuReports(new Intent(DfuBaseService.BROADCAST_ERROR).putExtra(DfuBaseService.EXTRA_DATA, 4096), lastPedometer);
        idleUntil("the failure", () -> "升级失败！".equals(dialogTitle()));
    }

    /** Only a pedometer within reach (RSSI -50 or more) is taken; a scan that finds none ends after 10 s. */
    @Test
    public void onlyAPedometerCloseByIsTaken() {
        BleDevice far = new BleDevice("Pedometer", "20:19:30:00:00:04");
        // -51 is one below the -50 threshold, so this device is ignored.
        far.rssi = -51;
        far.install();
        stage.newUser("13911110007", "abc123");
        Activity dfu = follow(click(gym("13911110007"), R.id.tv_dfu));
        click(dfu, R.id.btn_search);
        // Waiting past the 10 s scan limit ends the search: the button reads its search label
        // again and no pedometer info shows.
        StandIns.idle(java.time.Duration.ofSeconds(11));
        assertEquals(dfu.getString(R.string.search_pedometer), text(dfu, R.id.btn_search));
        assertEquals(View.GONE, dfu.findViewById(R.id.rl_pedometer_info).getVisibility());
        // The far device is switched off so that only the near one can answer the next scan.
        far.off();
        BleDevice near = new BleDevice("Xpedometer", "20:19:30:00:00:05");
        near.rssi = -50;
        near.install();
        click(dfu, R.id.btn_search);
        idleUntil("the near pedometer", () -> text(dfu, R.id.tv_bluetooth_name).equals("Xpedometer"));
    }

    // ---- helpers

    /** Logs in (password 123456 for the seeded accounts, abc123 for the test's own) and opens the gym. */
    private GymActivity gym(String phone) {
        // Accounts whose phone starts with 138 use password 123456; all others use abc123.
        Activity main = stage.login(phone, phone.startsWith("138") ? "123456" : "abc123");
        return (GymActivity) follow(click(main, R.id.htv_gym));
    }

    /**
     * Returns the activity so a click can be chained into follow.
     */
    private static Activity click(Activity a, int id) {
        StandIns.click(a, id);
        return a;
    }

    private static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    private GymApi.Coach coachNamed(String nickname) {
        for (GymApi.Coach c : stage.backend.gym.coaches.values()) {
            if (c.user.nickname.equals(nickname)) {
                return c;
            }
        }
        // An unknown nickname fails the test, with the nickname as the message.
        throw new AssertionError(nickname);
    }

    private void comment(GymApi.Coach c, String phone, String text) {
        GymApi.Comment m = new GymApi.Comment();
        // The comment is added straight to the coach's backend record, with no screen involved.
        m.userId = stage.backend.userByName(phone).userId;
        m.text = text;
        m.time = System.currentTimeMillis();
        c.comments.add(m);
    }

    private static void send(Activity coach, String text) {
        TextView field = coach.findViewById(R.id.et_comment_coach);
        field.setText(text);
        // The comment field needs the focus before send is tapped.
        focus(coach, field);
        click(coach, R.id.tv_send);
    }

    /**
     * These keep the last firmware screen and pedometer between versionCheck calls, so the next
     * call can close them first.
     */
    private ActivityController<DfuActivity> dfuScreen;
    private Activity dfu;
    private BleDevice lastPedometer;

    /** Opens the firmware screen with a pedometer of this version close by; "update" when the update is offered. */
    private String versionCheck(GymActivity gym, int major, int minor, int patch) {
        // Teardown is skipped on the first call, when there is no screen yet.
        if (dfu != null) {
            // the user closes the result and leaves the screen
            click(ShadowDialog.getLatestDialog(), R.id.bt_dialog_yes);
            dfuScreen.pause().stop().destroy();
            lastPedometer.off();
        }
        // Each version gets its own address from minor and patch, e.g. 1.8.12 gives
        // "20:19:30:00:08:12".
        lastPedometer = new BleDevice("Pedometer", String.format("20:19:30:00:%02d:%02d", minor, patch));
        lastPedometer.firmware = new byte[]{'A', (byte) major, (byte) minor, (byte) patch};
        lastPedometer.install();
        // The old zip is deleted so that downloaded() waits for a fresh full download.
        zipFile().delete();
        dfuScreen = Robolectric.buildActivity(DfuActivity.class, new Intent(gym, DfuActivity.class)).setup();
        dfu = dfuScreen.get();
        downloaded();
        click(dfu, R.id.btn_search);
        // The check ends when either the update button turns on or a result dialog appears.
        idleUntil("the version check", () -> dfu.findViewById(R.id.btn_ufd).isEnabled() || dialogTitle() != null);
        // No dialog means the update was offered.
        return dialogTitle() == null ? "update" : dialogTitle();
    }

    private static File zipFile() {
        return new File(Environment.getExternalStorageDirectory() + "/Impulse/dfu/Pedometer.zip");
    }

    /** The firmware zip, once the screen has downloaded all of it. */
    private File downloaded() {
        File zip = zipFile();
        // The file counts as complete once its length equals the size of the backend's zip.
        int size = stage.backend.files.get("/app/dfu/Pedometer_A1.2.0.zip").length;
        idleUntil("the firmware download", () -> zip.length() == size);
        return zip;
    }

    /** A message of the DFU library's service, broadcast as the library does. */
    private static void dfuReports(Intent message, BleDevice device) {
        // The device address is added because the screen handles only reports for its own device.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(message.putExtra(DfuBaseService.EXTRA_DEVICE_ADDRESS, device.address));
    }

    /** The title of the result dialog on screen, or null. */
    private static String dialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when no dialog exists, when it is not showing, or when it has no title
        // view.
        View title = d == null || !d.isShowing() ? null : d.findViewById(R.id.tv_dialog_title);
        return title == null ? null : text(title, 0);
    }

    /** The field the user typed into has the focus (Robolectric's activity keeps its own). */
    private static void focus(Activity a, View field) {
        field.requestFocus();
        // Robolectric's activity tracks its focus separately, so it is set on the shadow as well.
        shadowOf(a).setCurrentFocus(field);
    }

    /** The phone joins a network: the Wi-Fi shadow's connection info and the sticky state broadcast. */
    private static void connectWifi(String ssid, int frequency) {
        Context app = RuntimeEnvironment.getApplication();
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        ShadowWifiInfo shadow = Shadow.extract(info);
        shadow.setSSID(ssid);
        shadow.setBSSID("a4:56:02:11:22:33");
        shadow.setFrequency(frequency);
        // Sets the connection info that WifiManager returns to the screen.
        shadowOf(wm).setConnectionInfo(info);
        // The broadcast is sticky, so a receiver registered after this point still gets it.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                .putExtra(WifiManager.EXTRA_WIFI_INFO, wm.getConnectionInfo()));
        StandIns.idle(java.time.Duration.ofMillis(100));
    }

    private static String text(Activity a, int id) {
        return text(a.findViewById(id), 0);
    }

    private static String text(View v, int id) {
        // An id of 0 means that v itself is the TextView. A null text reads as "null".
        return String.valueOf(((TextView) (id == 0 ? v : v.findViewById(id))).getText());
    }

    /** The first view under root that shows exactly this text. */
    private static View find(View root, String text) {
        // Searches depth-first in child order and returns the first view whose text matches
        // exactly.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
