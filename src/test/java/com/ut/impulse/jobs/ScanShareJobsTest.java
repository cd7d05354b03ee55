/*
 * Drives three end-to-end flows under Robolectric through the StandIns rule: a QR scan that logs
 * the user in on a machine, sharing two screens for points, and push broadcasts that mark messages
 * unread and open the message list. Each test creates and logs in a user, moves between screens by
 * clicking views and following the started activity, then polls with idleUntil until an
 * asynchronous result appears. It then asserts on backend state (machine logins, score entries,
 * the request log) or on views and preferences. The scan and qr helpers turn text into a bitmap
 * fed to the ScannerView and read back the dialog it raises, while share opens a screen's popup
 * and picks a platform.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.stub.Backend.map;
import static com.ut.impulse.stub.Backend.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mylhyl.zxing.scanner.ScannerView;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.CustomTrainingActivity;
import com.ut.impulse.activity.DataRankDetailActivity;
import com.ut.impulse.activity.HomeGameTypeActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MessageListActivity;
import com.ut.impulse.interfaces.ProductType;
import com.ut.impulse.model.SportStandardBean;
import com.ut.impulse.stub.User;
import com.ut.impulse.utils.JsonUtil;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.zxing.activity.ScannerActivity;

import java.util.Collections;
import java.util.function.IntSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Scanning a QR code, sharing a card and receiving a push (Q1, S1, P1), against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ScanShareJobsTest {
    @Rule
    public StandIns stage = new StandIns();

    /** Q1: the scan icon of the main screen; a machine's code logs the user in on that bike. */
    @Test
    public void scanFromTheMainScreenLogsInOnABike() {
        User u = stage.newUser("13911110001", "abc123");
        MainActivity main = stage.login("13911110001", "abc123");
        StandIns.click(main, R.id.iv_scan);
        ScannerActivity scanner = (ScannerActivity) StandIns.follow(main);
        // scan returns the title of the dialog the scanner raises. This payload uses unquoted
        // keys, and the title is compared with a literal here but with a string resource in the
        // event test.
        assertEquals("登录成功", scan(scanner, "{xinyi:1, deviceid:720, type:0}"));
        // The logins map goes from the key the backend records for a machine to the name of the
        // user logged in on it, so this proves the scan reached the backend as this user.
        assertEquals(u.userName, stage.backend.machines.logins.get("12205|720"));
    }

    /** Q1 (E4): an event's login button; a numbered bike's code with its password. */
    @Test
    public void scanFromAnEventLogsInOnANumberedBike() {
        User u = stage.newUser("13911110002", "abc123");
        MainActivity main = stage.login("13911110002", "abc123");
        // The end time is 3,600,000 ms, one hour, after now.
        Intent intent = new Intent(main, HomeGameTypeActivity.class).putExtra("activityId", "31")
                .putExtra("activityEndTime", System.currentTimeMillis() + 3600000L);
        HomeGameTypeActivity event = StandIns.start(HomeGameTypeActivity.class, intent);
        StandIns.click(event, R.id.btn_login);
        ScannerActivity scanner = (ScannerActivity) StandIns.follow(event);
        assertEquals(main.getString(R.string.login_successful), scan(scanner, "{\"bikeNo\":\"B01\",\"code\":\"1234\"}"));
        assertEquals(u.userName, stage.backend.machines.logins.get("9091|B01"));
    }

    /** S1: sharing the training ranking and the training evaluation earns the share points twice. */
    @Test
    public void sharingCardsEarnsPoints() {
        User u = stage.newUser("13911110003", "abc123");
        MainActivity main = stage.login("13911110003", "abc123");
        // The points per share come from the backend's seed rather than a constant, so the test
        // follows whatever the seed sets.
        int points = stage.backend.seed.getJSONObject("machines").getIntValue("sharePoints");
        // Evaluated afresh on every poll, it sums this user's score entries of type 1 whose desc
        // equals the share literal, so it counts share awards only.
        IntSupplier shared = () -> stage.backend.scores.stream()
                .filter(s -> s.userId == u.userId && s.type == 1 && "分享".equals(s.desc)).mapToInt(s -> s.score).sum();
        // Captured before any share, so the final check proves that exactly two awards reached the
        // user's score.
        int before = u.score;
        // The ranking endpoint is overridden to answer with one row for the requesting user id,
        // which is why the list below is expected to hold exactly one item.
        stage.backend.api("home/getsportsbyperiod", r -> ok(Collections.singletonList(map("userId", r.param("userid"),
                "sort", 1, "nickname", u.nickname, "mileage", "12.5"))));
        Intent intent = new Intent(main, CustomTrainingActivity.class).putExtra(ProductType.TypeStr, ProductType.Bike);
        CustomTrainingActivity ranking = StandIns.start(CustomTrainingActivity.class, intent);
        ListView list = ranking.findViewById(R.id.list);
        // Waiting for the single row means the ranking has loaded before its share button is used.
        StandIns.idleUntil("the ranking", () -> list.getAdapter().getCount() == 1);
        share(ranking, ranking.findViewById(R.id.gyminformation_share), R.id.tv_share_wx);
        StandIns.idleUntil("the share points", () -> shared.getAsInt() == points);

        // The bean is parsed from inline JSON and only its data part is passed to the evaluation
        // screen as the sportData extra.
        SportStandardBean.DataBean sportData = JsonUtil.parseObject("{code:10000,data:{sex:'男',age:30,height:170,weight:60,"
                + "sumCalorie:'320.4',sumHeartrate:'0',sumSpreed:'21.3',sumMileage:'15.2',rank:2,mileageRank:1}}",
                SportStandardBean.class).getData();
        intent = new Intent(main, DataRankDetailActivity.class).putExtra("sportData", sportData).putExtra("rankName", "本周");
        DataRankDetailActivity evaluation = StandIns.start(DataRankDetailActivity.class, intent);
        share(evaluation, evaluation.findViewById(R.id.iv_right), R.id.tv_share_qq);
        // The second share must take the sum to twice the award: with 5 points per share, from 5
        // to 10.
        StandIns.idleUntil("the second share points", () -> shared.getAsInt() == 2 * points);
        assertEquals(before + 2 * points, u.score);
        // The request log must hold the share image's path, so the share asked the backend for
        // that image.
        assertTrue(stage.backend.log.toString().contains("203.0.113.1:80/app/impulse_share.png"));
    }

    /** P1: any push sets the unread dot on the home screen; opening a notification opens the messages. */
    @Test
    public void pushMarksUnreadAndOpensTheMessages() {
        stage.newUser("13911110004", "abc123");
        MainActivity main = stage.login("13911110004", "abc123");
        Application app = RuntimeEnvironment.getApplication();
        // The deadline makes the wait last at least 500 ms as well as seeing the message-count
        // request, so the dot is checked only after that request has been sent.
        long settled = System.currentTimeMillis() + 500;
        StandIns.idleUntil("the home screen's message count", () -> System.currentTimeMillis() > settled
                && stage.backend.log.toString().contains("common/getMessageCount"));
        View dot = main.findViewById(R.id.iv_read);
        assertEquals(View.GONE, dot.getVisibility());

        // push addresses the broadcast to the app's package and category; this one adds a
        // notification id of 7 to the received action.
        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        StandIns.idleUntil("the unread dot", () -> dot.getVisibility() == View.VISIBLE);
        // The default of -1 tells a missing preference apart from the 0 the receiver must have
        // stored.
        assertEquals(0, SharedPreferencesUtil.getInt(app, "isread", -1));

        app.sendBroadcast(push("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        // A one-element array lets the polling lambda keep the intent it found, since a lambda
        // cannot assign a local variable.
        Intent[] opened = new Intent[1];
        StandIns.idleUntil("the message list", () -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MessageListActivity.class.getName(), opened[0].getComponent().getClassName());
        // The flags must be exactly NEW_TASK | CLEAR_TOP; any extra flag fails the equality.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, opened[0].getFlags());
    }

    /**
     * Every push carries the same title and an empty JSON object as its extra; only the action
     * differs between callers.
     */
    private static Intent push(String action) {
        return new Intent(action).addCategory("com.ut.impulse").setPackage("com.ut.impulse")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "系统消息").putExtra("cn.jpush.android.EXTRA", "{}");
    }

    /** Opens the screen's share popup with its share button and picks a platform. */
    private static void share(Activity screen, View shareButton, int platform) {
        shareButton.performClick();
        // The popup is looked up from the application's shadow, which returns the latest popup
        // shown after the click.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(platform).performClick();
        StandIns.idleUntil("the popup to close after the share", () -> !popup.isShowing());
    }

    /** Hands the scanner a QR image of text, returns what the dialog then says and closes it with its button. */
    public static String scan(ScannerActivity scanner, String text) {
        // The previous latest dialog is kept so the wait below can tell a newly shown dialog by
        // identity.
        Dialog before = ShadowDialog.getLatestDialog();
        ((ScannerView) scanner.findViewById(R.id.scanner_view)).scanImage(qr(text));
        StandIns.idleUntil("the scan dialog", () -> ShadowDialog.getLatestDialog() != before);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String said = ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString();
        dialog.findViewById(R.id.bt_dialog_yes).performClick();
        // Confirming the dialog must also finish the scanner.
        assertTrue(scanner.isFinishing());
        return said;
    }

    /**
     * qr encodes text into a 240 × 240 module matrix; a WriterException becomes an AssertionError
     * so the test fails instead of needing a checked throws clause.
     */
    public static Bitmap qr(String text) {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        } catch (WriterException e) {
            throw new AssertionError(e);
        }
        Bitmap image = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become black pixels and the rest white, giving a plain two-colour
                // image for the scanner to decode.
                image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return image;
    }
}
