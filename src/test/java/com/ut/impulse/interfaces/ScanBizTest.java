/*
 * Drives ScannerActivity with QR text payloads and checks the message each one gives and what
 * stage.backend.machines records. signIn() creates a user in the Backend and writes its id and
 * name into the preferences. scan() passes a fresh ScannerActivity and the text to
 * ScanShareJobsTest.scan and returns the text the test compares with the expected message. The
 * machine records are read afterwards: logins keyed by a number and a machine id joined with a
 * bar, and pedometers keyed by MAC.
 */
package com.ut.impulse.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mylhyl.zxing.scanner.ScannerView;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.jobs.ScanShareJobsTest;
import com.ut.impulse.stub.MachineApi;
import com.ut.impulse.stub.User;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.zxing.activity.ScannerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Where ScannerActivity and ScanBiz send each QR payload (Q1) and what the user is told. */
@RunWith(RobolectricTestRunner.class)
public class ScanBizTest {
    @Rule
    public StandIns stage = new StandIns();

    private final Context app = RuntimeEnvironment.getApplication();

    /** The signed-in user, as the login screen leaves it in the preferences. */
    private User signIn(String phone) {
        // The password is the same for every user; only the phone differs, so each test has its
        // own account within its own Backend.
        User u = stage.newUser(phone, "abc123");
        SharedPreferencesUtil.saveString(app, "userId", String.valueOf(u.userId));
        SharedPreferencesUtil.saveString(app, "userName", u.userName);
        return u;
    }

    private String scan(String text) {
        // Each scan starts a new ScannerActivity.
        return ScanShareJobsTest.scan(StandIns.start(ScannerActivity.class), text);
    }

    /** deviceid by its type to 12205, 2002 or 9091; bikeNo to 9091; mac to pc/bindPedometer; pedo, pc and login to 1931. */
    @Test
    public void eachPayloadGoesToItsMachine() {
        User me = signIn("13922220001");
        MachineApi machines = stage.backend.machines;
        // Same deviceid, different type: type 2 is recorded under 2002 and type 7 under 9091,
        // while 820 with type 0 is refused.
        assertEquals("登录成功", scan("{deviceid:'820', type:2}"));
        assertEquals("登录成功", scan("{deviceid:'920', type:7}"));
        assertEquals("登录失败", scan("{deviceid:'820', type:0}"));
        assertEquals(me.userName, machines.logins.get("2002|820"));
        assertEquals(me.userName, machines.logins.get("9091|920"));
        assertEquals(app.getString(R.string.login_successful), scan("{bikeNo:'B02', code:'5678'}"));
        assertEquals(me.userName, machines.logins.get("9091|B02"));

        assertEquals("扫码成功", scan("{pc:'PC-01'}"));
        // A pc payload records the user id with the suffix pc; the later pedo and login payloads
        // for the same PC overwrite this entry with their own suffix.
        assertEquals(me.userId + "|pc", machines.logins.get("1931|PC-01"));
        // This is refused until the mac payload below binds a pedometer to this user; the same
        // payload then succeeds.
        assertEquals("请先绑定计步器", scan("{pedo:'PC-01'}"));
        assertEquals(app.getString(R.string.bind_pd_successfully), scan("{\"mac\":\"C0:11:22:33:44:55\",\"type\":\"1\"}"));
        assertEquals(Integer.valueOf(me.userId), machines.pedometers.get("C0:11:22:33:44:55"));
        assertEquals("扫码成功", scan("{pedo:'PC-01'}"));
        assertEquals(me.userId + "|pedometer", machines.logins.get("1931|PC-01"));
        assertEquals("扫码成功", scan("{login:'PC-01'}"));
        assertEquals(me.userId + "|login", machines.logins.get("1931|PC-01"));
        // An id other than PC-01 gets a refusal with its own message.
        assertEquals("二维码已失效", scan("{login:'PC-99'}"));

        // the first key found wins: deviceid before mac
        assertEquals("登录成功", scan("{mac:'AA:BB', deviceid:'721', type:0}"));
        // No pedometer entry for AA:BB shows that the mac value was never used.
        assertNull(machines.pedometers.get("AA:BB"));
    }

    /** The machines' answers about a taken or unknown machine, a wrong code and a pedometer of another user. */
    @Test
    public void refusalsTellWhy() {
        signIn("13922220002");
        // The first user takes machine 720 and bike B01; repeating the same bike payload is
        // refused as a repeat.
        assertEquals("登录成功", scan("{deviceid:'720', type:0}"));
        assertEquals(app.getString(R.string.login_successful), scan("{bikeNo:'B01', code:'1234'}"));
        assertEquals(app.getString(R.string.failed_not_repeat), scan("{bikeNo:'B01', code:'1234'}"));
        assertEquals(app.getString(R.string.bind_pd_successfully), scan("{mac:'C0:11:22:33:44:66'}"));

        signIn("13922220003");
        // The second user is refused on 720 and on B01, which the first user holds, on machine
        // 999, on B02 with a wrong code and on bike B09.
        assertEquals("登录失败", scan("{deviceid:'720', type:0}"));
        assertEquals("登录失败", scan("{deviceid:'999', type:0}"));
        assertEquals(app.getString(R.string.login_failed_riding), scan("{bikeNo:'B01', code:'1234'}"));
        assertEquals(app.getString(R.string.login_failed_pwd_wrong), scan("{bikeNo:'B02', code:'0000'}"));
        assertEquals(app.getString(R.string.login_failed_unavailable), scan("{bikeNo:'B09', code:'1234'}"));
        // The pedometer bound to the first user cannot be bound again by the second.
        assertEquals(app.getString(R.string.bind_pd_fail), scan("{mac:'C0:11:22:33:44:66'}"));

        // Only the user name in the preferences is replaced, with a name no user in this test was
        // created under, which gives the not-logged-in message.
        SharedPreferencesUtil.saveString(app, "userName", "13900009999");
        assertEquals(app.getString(R.string.failed_not_logged_in), scan("{bikeNo:'B02', code:'5678'}"));
    }

    /** A URI (even one naming a deviceid), Wi-Fi, a phone number, plain text or a payload missing its code reach no machine. */
    @Test
    public void badPayloadsShowTheQrError() {
        signIn("13922220004");
        String qrError = app.getString(R.string.qr_error);
        // A URI is refused even though it contains deviceid=720.
        assertEquals(qrError, scan("http://203.0.113.10/login?deviceid=720"));
        assertEquals(qrError, scan("WIFI:S:gym;T:WPA;P:secret;;"));
        assertEquals(qrError, scan("tel:13800000000"));
        assertEquals(qrError, scan("hello machine"));
        assertEquals(qrError, scan("{bikeNo:'B01'}"));

        ScannerActivity scanner = StandIns.start(ScannerActivity.class);
        // An all-white bitmap holds no code; scanning it shows a toast and finishes the screen.
        Bitmap blank = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        ((ScannerView) scanner.findViewById(R.id.scanner_view)).scanImage(blank);
        assertEquals("未发现二维码", StandIns.lastToast());
        assertTrue(scanner.isFinishing());
        // (?s) lets .* run across line breaks, so the whole log is searched for any machine number
        // or the pedometer binding path.
        assertFalse(stage.backend.log.toString().matches("(?s).*(:12205|:2002|:9091|:1931|bindPedometer).*"));
    }
}
