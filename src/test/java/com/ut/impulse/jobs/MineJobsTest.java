/*
 * Drives the Mine tab and its sub-screens through Robolectric against the rule's backend: the
 * profile card, profile editing with a camera avatar, withdrawing coins, binding a phone and
 * third-party accounts, feedback, the FAQ page, clearing the cache and the about screen. Small
 * helpers do the plumbing: `find` and `tap` click dialog rows by their text, `next` and `done`
 * pass a screen that asks for a result forward and hand the result back in the order Android
 * would, and `answer` plays the camera and crop apps by writing an image file and returning
 * RESULT_OK. Every test logs in through `mine`, which waits for the profile card before going on.
 */
package com.ut.impulse.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.CompanyProfileActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.MileageCashActivity;
import com.ut.impulse.activity.MileageCashSuccessActivity;
import com.ut.impulse.activity.PhoneBindingActivity;
import com.ut.impulse.activity.UpPersonDataActivity;
import com.ut.impulse.stub.Backend;
import com.ut.impulse.stub.MineApi;
import com.ut.impulse.stub.Ride;
import com.ut.impulse.stub.User;
import com.ut.impulse.utils.MD5Util;
import com.ut.impulse.utils.SharedPreferencesUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The Mine tab: profile card and editing, mileage-coin withdrawal, bound accounts, settings (M1, M2, M8-M13). */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    @Rule
    public StandIns stage = new StandIns();

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A ride the training screens would have saved. */
    static void ride(Backend backend, User u, double km) {
        // Only the user and mileage are set, because the card's total mileage and grade are all
        // these tests read.
        Ride r = new Ride();
        r.userId = u.userId;
        r.mileage = km;
        backend.rides.add(r);
    }

    /** The login, then the Mine tab once its card has arrived. */
    static MainActivity mine(StandIns stage, String phone) {
        MainActivity main = stage.login(phone, "abc123");
        StandIns.click(main, R.id.btn_mine);
        // The card loads asynchronously, so the total mileage label stays empty until the profile
        // arrives.
        StandIns.idleUntil("the profile card", () -> !text(main, R.id.tv_total_mileage).isEmpty());
        return main;
    }

    /** The view showing this text under root, depth first. */
    static View find(View root, String text) {
        // A pre-order depth-first search: a matching TextView wins before its children are
        // searched, and within a group the first child holding the text wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        // The loop condition also checks the type, so a leaf view that does not match skips the
        // loop and returns null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row or button showing this text in the latest dialog (the pickers: rows, then "确定"). */
    static void tap(String... texts) {
        for (String text : texts) {
            // It searches the latest dialog's decor view, so the texts must belong to the dialog
            // shown most recently; a missing text fails the assertion, and the message names that
            // text.
            View v = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
            assertNotNull(text, v);
            v.performClick();
        }
    }

    /** Waits until `from` asks for a screen's result, and starts that screen. */
    static Activity next(Activity from) {
        // The one-element array lets the polling lambda keep the intent it found.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        StandIns.idleUntil(from.getClass().getSimpleName() + " to ask for a result",
                () -> (asked[0] = shadowOf(from).getNextStartedActivityForResult()) != null && asked[0].requestCode >= 0);
        // The same launch also sits in the started-activities queue; taking it off keeps later
        // `follow` calls from picking it up.
        shadowOf(from).getNextStartedActivity();
        return StandIns.startIntent(asked[0].intent);
    }

    /** Hands the finished screen's result back to the screen that asked for it. */
    static void done(Activity from, Activity screen) {
        // The result is only final once the screen is finishing, so it is read after that.
        StandIns.idleUntil(screen.getClass().getSimpleName() + " to finish", screen::isFinishing);
        // Passes the finished screen's result code and data to `from`'s `onActivityResult`, so
        // `from` goes on as it would after the real screen closed.
        shadowOf(from).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Answers the camera or crop intent the screen started, writing the image where it asks, as that app would. */
    static Intent answer(Activity from, byte[] image) throws Exception {
        // It takes the latest request for a result, so it must be called right after the screen
        // starts the camera or the crop, and in that order.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).getNextStartedActivity();
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // a file uri, or the FileProvider's "external" root (res/xml/file_paths.xml)
        File file = "file".equals(out.getScheme()) ? new File(out.getPath())
                : new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        // The file is written before the result is delivered, because the screen reads the image
        // when it gets RESULT_OK.
        Files.write(file.toPath(), image);
        shadowOf(from).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        // The caller gets the request's intent back so it can check extras such as the crop size.
        return asked.intent;
    }

    static byte[] jpeg(int size, int rgb) throws Exception {
        // A single-colour RGB square; 960 px plays the camera photo and 480 px the cropped result.
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** M1: the card shows the grade of the mileage ridden, the mileage and the friend count. */
    @Test
    public void profileCardShowsGradeMileageAndFriends() {
        User me = stage.newUser("13900000001", "abc123");
        // One friendship, so the card's friend count is 1.
        stage.backend.befriend(me.userId, stage.newUser("13900000002", "abc123").userId);
        ride(stage.backend, me, 150.5);
        ride(stage.backend, me, 100);
        MainActivity main = mine(stage, "13900000001");
        // 150.5 + 100 = 250.5 km, shown with two decimals, and "风行者" is the grade the card gives
        // for that distance.
        assertEquals("总里程  250.50", text(main, R.id.tv_total_mileage));
        assertEquals("风行者", text(main, R.id.tv_level));
        assertEquals("我的好友  1", text(main, R.id.tv_mine_friends));
        assertEquals(me.nickname, text(main, R.id.minefragment_name));
    }

    /** M2: a camera avatar cropped and uploaded, every field picked, saved to the backend and shown on the card. */
    @Test
    public void editProfileSavesEveryFieldAndTheAvatar() throws Exception {
        User me = stage.newUser("13900000003", "abc123");
        me.birthday = "";  // none yet: the year-month picker starts at this month
        MainActivity main = mine(stage, "13900000003");
        StandIns.click(main, R.id.iv_edit_info);
        UpPersonDataActivity up = (UpPersonDataActivity) StandIns.follow(main);

        // Granted up front so the camera path starts without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIns.click(up, R.id.uppersiondata_rl_poto);
        // The photo row opens a popup window rather than a dialog, so its camera item is found
        // through the app's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        // The first answer is the camera shot; the screen then starts the crop, answered with the
        // 480 px image, and the crop request must ask for 480 px output.
        answer(up, jpeg(960, 0x3366CC));
        Intent crop = answer(up, jpeg(480, 0x3366CC));
        assertEquals(480, crop.getIntExtra("outputX", 0));
        StandIns.idleUntil("the avatar upload", () -> "头像上传成功".equals(StandIns.lastToast()));

        StandIns.click(up, R.id.uppersiondata_rl_name);
        Activity name = next(up);
        StandIns.type(name, R.id.et_uppersion_name, "风之子");
        StandIns.click(name, R.id.tv_right);
        done(up, name);
        StandIns.click(up, R.id.uppersiondata_rl_sex);
        // The pickers are dialogs: tapping the rows selects the values, and "确定" confirms them.
        tap("女", "确定");
        StandIns.click(up, R.id.uppersiondata_rl_day);
        // Year and month are picked, and the saved birthday gets day 01 (1995-06-01).
        tap("1995", "06", "确定");
        StandIns.click(up, R.id.uppersiondata_rl_city);
        // The address picker fills its province list asynchronously, so the test waits for a
        // province row before tapping.
        StandIns.idleUntil("the address picker", () -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "河北省") != null);
        tap("河北省", "唐山市", "路南区", "确定");
        StandIns.click(up, R.id.uppersiondata_rl_tall);
        tap("182", "确定");
        StandIns.click(up, R.id.uppersiondata_rl_weight);
        // The weight dialog uses number pickers, so its values are set directly: 72 and 5 are
        // saved as "72.5".
        Dialog weight = ShadowDialog.getLatestDialog();
        ((NumberPicker) weight.findViewById(R.id.bpr_kg)).setValue(72);
        ((NumberPicker) weight.findViewById(R.id.bpr_g)).setValue(5);
        weight.findViewById(R.id.tv_cfm).performClick();
        StandIns.click(up, R.id.uppersiondata_rl_write);
        Activity sign = next(up);
        StandIns.type(sign, R.id.et_upersionsignature_signature, "每天骑行二十公里");
        StandIns.click(sign, R.id.tv_right);
        done(up, sign);
        // Saving sends every field to the backend and closes the edit screen once it is done.
        StandIns.click(up, R.id.tv_right);
        StandIns.idleUntil("the save", up::isFinishing);

        assertEquals("风之子|女|1995-06-01|河北省-唐山市-路南区|182|72.5|每天骑行二十公里",
                String.join("|", me.nickname, me.sex, me.birthday, me.located, me.height, me.weight, me.sign));
        // The uploaded avatar is stored under its photo path, keyed by the user's new picture
        // name.
        byte[] avatar = stage.backend.files.get("/image/photo/" + me.picture);
        // The first two bytes of the stored avatar, read low byte first, must match a fixed value,
        // which checks the uploaded data's format.
        assertEquals(0xD8FF, (avatar[0] & 0xFF) | (avatar[1] & 0xFF) << 8);
        // back on the main screen, as Android resumes it when the edit screen closes
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        // The pause and resume make the Mine tab reload the profile, so it shows the new name and
        // the sex icon.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        StandIns.idleUntil("the card refreshed", () -> text(main, R.id.minefragment_name).equals("风之子"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_sex1_mine).getVisibility());
    }

    /** Opens the wallet from the Mine tab with the balance shown. */
    static Activity wallet(MainActivity main, String balance) {
        StandIns.click(main, R.id.rl_mileage_currency);
        Activity wallet = StandIns.follow(main);
        // Returns only once the balance equals the expected text, so each caller knows which
        // balance it is working from.
        StandIns.idleUntil("the balance", () -> text(wallet, R.id.tv_mileage_currency).equals(balance));
        return wallet;
    }

    /** M8: coins withdrawn to Alipay with an SMS code lower the balance and show in the records. */
    @Test
    public void withdrawCoinsLowersTheBalanceAndListsTheRecord() {
        User me = stage.newUser("13900000004", "abc123");
        // The coins come from a score entry of type 2, which the wallet shows as the mileage-coin
        // balance.
        stage.backend.addScore(me, 2, "骑行奖励", 150);
        Activity wallet = wallet(mine(stage, "13900000004"), "150");
        StandIns.click(wallet, R.id.btn_cash);
        Activity cash = next(wallet);
        StandIns.type(cash, R.id.et_mileage_cash, "120");
        StandIns.click(cash, R.id.btn_confirm);
        Activity info = next(cash);
        StandIns.click(info, R.id.rb_alipay);
        StandIns.type(info, R.id.et_receiving_tel, "pay@example.com");
        StandIns.click(info, R.id.tv_send_verity);
        // Type "6" is the SMS code kind used for withdrawals; the code is read from the backend,
        // which records every code it sends.
        StandIns.idleUntil("the SMS code", () -> stage.backend.lastCode(me.mobilePhone, "6") != null);
        StandIns.type(info, R.id.et_verification_code, stage.backend.lastCode(me.mobilePhone, "6"));
        StandIns.click(info, R.id.btn_confirm);
        Activity success = next(info);
        assertEquals(MileageCashSuccessActivity.class, success.getClass());
        // The success screen finishes first, then each screen finishes as it receives its result,
        // so the results travel back in reverse order: success → info → cash → wallet.
        StandIns.click(success, R.id.btn_cash_success_done);
        done(info, success);
        done(cash, info);
        done(wallet, cash);
        // 150 − 120 = 30 is both the new wallet balance and the user's `kcoin` on the backend.
        StandIns.idleUntil("the new balance", () -> text(wallet, R.id.tv_mileage_currency).equals("30"));
        MineApi.Withdrawal w = stage.backend.mine.withdrawals.get(0);
        assertEquals("120 2 pay@example.com 30", w.kcoin + " " + w.way + " " + w.account + " " + me.kcoin);

        StandIns.click(wallet, R.id.tv_record);
        Activity records = StandIns.follow(wallet);
        ListView list = records.findViewById(R.id.lv_record);
        // The adapter counts the footer too, so one withdrawal gives a count of 2.
        StandIns.idleUntil("the record", () -> list.getAdapter().getCount() == 2);  // the record and the footer
        View row = list.getAdapter().getView(0, null, list);
        // A new withdrawal is listed as still being processed ("处理中").
        assertEquals("120元 处理中", text(row, R.id.tv_cash) + " " + text(row, R.id.tv_cash_state));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** M8 rules: the balance below the minimum, the amount bounds, a wrong SMS code, one withdrawal a day. */
    @Test
    public void withdrawalRules() {
        User me = stage.newUser("13900000005", "abc123");
        // A balance of 5 is below the minimum, so the cash button only shows a toast and opens no
        // screen.
        stage.backend.addScore(me, 2, "骑行奖励", 5);
        MainActivity main = mine(stage, "13900000005");
        StandIns.click(wallet(main, "5"), R.id.btn_cash);
        assertEquals("里程币余额不足", StandIns.lastToast());

        // 5 + 245 = 250 lets the cash screen open.
        stage.backend.addScore(me, 2, "赛事奖励", 245);
        Activity wallet = wallet(main, "250");
        StandIns.click(wallet, R.id.btn_cash);
        Activity cash = next(wallet);
        // keyed on the field's keypad, which has no decimal point
        TextView keyed = cash.findViewById(R.id.et_mileage_cash);
        // Keys are sent one at a time, as a keypad would send them; the period is dropped, so the
        // field reads "05", which is also below the minimum.
        for (int key : new int[]{KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_PERIOD, KeyEvent.KEYCODE_5}) {
            keyed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        }
        StandIns.click(cash, R.id.btn_confirm);
        assertEquals("05 提现金额不足", keyed.getText() + " " + StandIns.lastToast());
        // 9 is too small and 201 too large; 50 is valid and shows no toast, so the latest toast is
        // still the one for 201, and the cash screen moves on to the info screen.
        for (String amount : new String[]{"9", "201", "50"}) {
            StandIns.type(cash, R.id.et_mileage_cash, amount);
            StandIns.click(cash, R.id.btn_confirm);
            assertEquals(amount, amount.equals("9") ? "提现金额不足" : "提现金额超出范围", StandIns.lastToast());
        }
        Activity info = next(cash);
        StandIns.type(info, R.id.et_receiving_tel, "wx-account");
        StandIns.click(info, R.id.tv_send_verity);
        StandIns.idleUntil("the SMS code", () -> stage.backend.lastCode(me.mobilePhone, "6") != null);
        stage.settle();
        // Picks whichever of two fixed codes differs from the one sent, so the code typed is
        // always wrong.
        StandIns.type(info, R.id.et_verification_code, "000000".equals(stage.backend.lastCode(me.mobilePhone, "6")) ? "111111" : "000000");
        StandIns.click(info, R.id.btn_confirm);
        StandIns.idleUntil("the code refused", () -> "验证码错误".equals(StandIns.lastToast()));
        // A refused code leaves the balance unchanged; a fresh code then withdraws 50, leaving
        // 200.
        assertEquals(250, me.kcoin);
        stage.backend.sendCode(me.mobilePhone, "6");
        StandIns.type(info, R.id.et_verification_code, stage.backend.lastCode(me.mobilePhone, "6"));
        StandIns.click(info, R.id.btn_confirm);
        assertEquals(MileageCashSuccessActivity.class, next(info).getClass());
        assertEquals(200, me.kcoin);

        // A second withdrawal on the same day is refused by the backend, so this time no screen
        // opens.
        StandIns.click(wallet(main, "200"), R.id.btn_cash);
        StandIns.idleUntil("the once-a-day answer", () -> "每天只能提现一次，请明天再来".equals(StandIns.lastToast()));
    }

    /** M8 gate and M9 phone: with no phone bound the withdrawal asks for one; a phone of another account is refused. */
    @Test
    public void withdrawalWithoutAPhoneBindsOneFirst() {
        User me = stage.newUser("13900000006", "abc123");
        stage.newUser("13900000007", "abc123");
        stage.backend.addScore(me, 2, "骑行奖励", 20);
        MainActivity main = mine(stage, "13900000006");
        // an account without a phone (login sends such accounts to bind one, so it is set here)
        me.mobilePhone = "未绑定";
        SharedPreferencesUtil.saveString(main, "mobilePhone", "未绑定");
        Activity wallet = wallet(main, "20");
        StandIns.click(wallet, R.id.btn_cash);
        Activity binding = StandIns.follow(wallet);
        assertEquals(PhoneBindingActivity.class, binding.getClass());
        StandIns.type(binding, R.id.ed_banding_phone, "13900000007");
        StandIns.type(binding, R.id.ed_banding_pws, "abc1234");
        StandIns.click(binding, R.id.tv_register_code);
        // The number typed first belongs to the other account, so asking for a code is refused;
        // `bindPhone` then binds a free number.
        StandIns.idleUntil("the phone of another account refused", () -> "该手机号已注册".equals(StandIns.lastToast()));
        bindPhone(binding, "13900000066");
        StandIns.idleUntil("the phone bound", binding::isFinishing);
        // Binding also sets the password, which the backend stores MD5-encoded.
        assertEquals("13900000066 " + MD5Util.encode("abc1234"), me.mobilePhone + " " + me.password);
        // With a phone bound, the cash button goes straight to the withdrawal screen.
        StandIns.click(wallet, R.id.btn_cash);
        assertEquals(MileageCashActivity.class, next(wallet).getClass());
    }

    void bindPhone(Activity binding, String phone) {
        StandIns.type(binding, R.id.ed_banding_phone, phone);
        StandIns.type(binding, R.id.ed_banding_pws, "abc1234");
        StandIns.click(binding, R.id.tv_register_code);
        // Type "1" is the SMS code kind for binding a phone.
        StandIns.idleUntil("the SMS code", () -> stage.backend.lastCode(phone, "1") != null);
        StandIns.type(binding, R.id.ed_banding_yanzm, stage.backend.lastCode(phone, "1"));
        StandIns.click(binding, R.id.bt_banding_submit);
    }

    /** Opens a row of the settings screen (the clean-cache row stays on it). */
    static Activity setting(MainActivity main, int row) {
        StandIns.click(main, R.id.rl_minefragment_setting);
        Activity setting = StandIns.follow(main);
        StandIns.click(setting, row);
        // The clean-cache row only opens a dialog on the settings screen, so there is no new
        // screen to follow.
        return row == R.id.rl_mysrtting_clean ? setting : StandIns.follow(setting);
    }

    /** M9: QQ and Taobao bound and QQ unbound again; a WeChat account of another user is refused. */
    @Test
    public void bindAndUnbindThirdPartyAccounts() {
        User me = stage.newUser("13900000008", "abc123");
        // Another user already holds this WeChat openid, so binding it for `me` must be refused.
        stage.newUser("13900000009", "abc123").weixin = "weixin-test-openid";
        Activity safety = setting(mine(stage, "13900000008"), R.id.rl_mysrtting_tozhanghao);
        StandIns.click(safety, R.id.cbx_accountsafety_qq);
        tap("确定");
        StandIns.idleUntil("QQ bound", () -> text(safety, R.id.cbx_accountsafety_qq).equals("已绑定"));
        // The openid is kept, as the unbinding request sends it.
        assertEquals("qq-test-openid", SharedPreferencesUtil.getString(safety, "qq", ""));
        StandIns.click(safety, R.id.cbx_accountsafety_taobao);
        StandIns.idleUntil("Taobao bound", () -> text(safety, R.id.cbx_accountsafety_taobao).equals("已绑定"));
        StandIns.click(safety, R.id.cbx_accountsafety_weixin);
        tap("确定");
        // After the refusal `me` keeps both accounts bound earlier, and WeChat stays "未绑定".
        StandIns.idleUntil("WeChat refused", () -> "该账号已被其他用户绑定".equals(StandIns.lastToast()));
        assertEquals("qq-test-openid taobao-test-openid 未绑定", me.qq + " " + me.taobao + " " + me.weixin);

        StandIns.click(safety, R.id.cbx_accountsafety_qq);
        // Unbinding asks for its own confirmation ("确定解绑"); the backend field then goes back to
        // "未绑定".
        tap("确定解绑");
        StandIns.idleUntil("QQ unbound", () -> text(safety, R.id.cbx_accountsafety_qq).equals("未绑定"));
        assertEquals("未绑定", me.qq);
    }

    /** M10: feedback is refused empty, then stored with the contact phone. */
    @Test
    public void feedbackIsStored() {
        stage.newUser("13900000010", "abc123");
        Activity opinion = setting(mine(stage, "13900000010"), R.id.rl_mysrtting_tooption);
        // An empty text is refused locally with a toast, before any request is sent.
        StandIns.click(opinion, R.id.tv_right);
        assertEquals("请输入您的意见或建议", StandIns.lastToast());
        StandIns.type(opinion, R.id.et_opinion_submit, "希望增加夜间模式");
        StandIns.click(opinion, R.id.tv_right);
        StandIns.idleUntil("the feedback sent", () -> "提交成功".equals(StandIns.lastToast()));
        Map<String, Object> advice = stage.backend.mine.advice.get(0);
        // The backend stores the text with the user's phone as the contact (`contacWay`).
        assertEquals("希望增加夜间模式 13900000010", advice.get("content") + " " + advice.get("contacWay"));
    }

    /** M11: the FAQ page loads from the backend; a link to another site opens outside. */
    @Test
    public void faqPage() {
        stage.newUser("13900000011", "abc123");
        Activity faq = setting(mine(stage, "13900000011"), R.id.rl_mysrtting_question);
        WebView web = faq.findViewById(R.id.webview_integral);
        // The page is loaded from the backend's host; a link to another site is not loaded in the
        // WebView but started as a view intent with the same URI.
        assertEquals("http://203.0.113.10/html/FAQ/index.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.com/help");
        assertEquals(Uri.parse("https://example.com/help"), shadowOf(faq).getNextStartedActivity().getData());
    }

    /** M12: clearing the image cache empties Glide's disk cache. */
    @Test
    public void clearImageCache() throws Exception {
        // Glide 3 keeps its instance and disk cache in statics, made on an earlier test's app: this app gets its own
        for (Class<?> c : new Class<?>[]{com.bumptech.glide.Glide.class, DiskLruCacheWrapper.class}) {
            // Glide's field is named "glide" and the disk cache wrapper's is "wrapper"; setting
            // them to null makes Glide build new ones for this app.
            java.lang.reflect.Field f = c.getDeclaredField(c == DiskLruCacheWrapper.class ? "wrapper" : "glide");
            f.setAccessible(true);
            f.set(null, null);
        }
        stage.newUser("13900000012", "abc123");
        MainActivity main = mine(stage, "13900000012");
        // A 4096-byte file in Glide's disk cache directory makes the shown cache size non-zero
        // before clearing.
        File cached = new File(main.getCacheDir(), "image_manager_disk_cache/cached.0");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[4096]);
        Activity setting = setting(main, R.id.rl_mysrtting_clean);
        assertFalse(text(setting, R.id.tv_setting_chacheimage).startsWith("0"));
        // Confirming the dialog deletes the cached file and resets the label to "0KB".
        tap("确定");
        StandIns.idleUntil("the disk cache cleared", () -> !cached.exists());
        assertEquals("0KB", text(setting, R.id.tv_setting_chacheimage));
    }

    /** M13: about us shows the version, opens the company profile and dials support. */
    @Test
    public void aboutUs() throws Exception {
        stage.newUser("13900000013", "abc123");
        MainActivity main = mine(stage, "13900000013");
        StandIns.click(main, R.id.rl_about_us);
        Activity about = StandIns.follow(main);
        // The version label is "v" followed by the package's versionName.
        assertEquals("v" + main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName,
                text(about, R.id.tv_version));
        StandIns.click(about, R.id.rl_company_profile);
        assertEquals(CompanyProfileActivity.class, StandIns.follow(about).getClass());
        StandIns.click(about, R.id.tv_consumer_tel);
        // The dial intent is only started after "呼叫" is tapped in the confirm dialog.
        tap("呼叫");
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:000-00000000", dial.getAction() + " " + dial.getData());
    }
}
