/*
 * Drives the start-up and account screens of the app under Robolectric, one JUnit test per job,
 * against the backend, socket server and helpers that the StandIns rule provides. Each test seeds
 * users or preferences first, then starts a screen, clicks and types through it, and follows each
 * screen it opens. At the end it checks three things: the class of the screen reached, the
 * backend's records and request log, and the values the app saved to SharedPreferences. The
 * private helpers at the bottom hold the steps that several jobs share, so changing one of them
 * changes every test that calls it.
 */
package com.ut.impulse.jobs;

import static com.ut.impulse.StandIns.click;
import static com.ut.impulse.StandIns.follow;
import static com.ut.impulse.StandIns.grant;
import static com.ut.impulse.StandIns.idleUntil;
import static com.ut.impulse.StandIns.lastToast;
import static com.ut.impulse.StandIns.start;
import static com.ut.impulse.StandIns.swipe;
import static com.ut.impulse.StandIns.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ut.impulse.R;
import com.ut.impulse.StandIns;
import com.ut.impulse.activity.AccountSafetyActivity;
import com.ut.impulse.activity.AllowProvisionsKmActivity;
import com.ut.impulse.activity.ForgetPassWordActivity;
import com.ut.impulse.activity.GuideActivity;
import com.ut.impulse.activity.LoginActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.RegisterActivity;
import com.ut.impulse.activity.SettingActivity;
import com.ut.impulse.activity.ThirdPhoneBindingActivity;
import com.ut.impulse.activity.ThirdPhoneBindingOneActivity;
import com.ut.impulse.activity.ThirdPhoneBindingTwoActivity;
import com.ut.impulse.activity.ThirdRegisterOneActivity;
import com.ut.impulse.activity.ThirdRegisterTwoActivity;
import com.ut.impulse.activity.WelcomeActivity;
import com.ut.impulse.config.Contants;
import com.ut.impulse.service.UpdateService;
import com.ut.impulse.socket.ClientConnectorStartup;
import com.ut.impulse.socket.ConnectionWatchdog;
import com.ut.impulse.socket.acceptor.MessageHandler;
import com.ut.impulse.stub.User;
import com.ut.impulse.utils.FileUtil;
import com.ut.impulse.utils.MD5Util;
import com.ut.impulse.utils.SharedPreferencesUtil;
import com.ut.impulse.view.DialogVersion;
import com.ut.impulse.view.QuitDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Start-up and account jobs (A1-A13), from the launcher, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own StandIns with its
     * own backend and socket state.
     */
    @Rule
    public StandIns stage = new StandIns();

    /**
     * The same application context the app writes its preferences to, so the assertions read what
     * the screens saved.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A1/A2: a fresh install asks for its permissions, checks the version, then the guide is swiped through to the login. */
    @Test
    public void freshInstallLaunchesToTheGuide() {
        // launch() has already granted the permission request, so what follow returns here is the
        // screen the launcher opens after its version check.
        Activity guide = follow(launch());
        assertEquals(GuideActivity.class, guide.getClass());
        // The version check must have reached the backend before the guide is shown, so its path
        // appears in the request log.
        assertTrue(stage.backend.log.toString().contains("/yt-c-platform/version/getYpsVersionInfo"));
        ViewPager pager = guide.findViewById(R.id.vp_guide_viewPager);
        // A width above zero for the third dot shows that the dot container was measured and laid
        // out.
        assertTrue("the page dots show", ((ViewGroup) guide.findViewById(R.id.ll_guide_pointContainer)).getChildAt(2).getWidth() > 0);
        int width = pager.getWidth();
        // Each drag runs from 90 % to 10 % of the pager width, which turns one page; two of them
        // land on page index 2.
        swipe(guide, width * 0.9f, width * 0.1f);
        swipe(guide, width * 0.9f, width * 0.1f);
        assertEquals(2, pager.getCurrentItem());
        // The guide flag stays false while the last page is showing; only leaving it sets the
        // flag.
        assertFalse(SharedPreferencesUtil.getBoolean(app, Contants.GUIDE, false));
        // A further drag from the last page, here from 90 % to 50 %, leaves the guide and opens
        // Login, and the flag is then true.
        swipe(guide, width * 0.9f, width * 0.5f);
        assertEquals(LoginActivity.class, follow(guide).getClass());
        assertTrue(SharedPreferencesUtil.getBoolean(app, Contants.GUIDE, false));
    }

    /** A1: a forced update hides cancel, downloads the APK the backend serves and asks to install it through the FileProvider. */
    @Test
    public void forcedUpdateDownloadsAndInstallsTheNewApk() throws Exception {
        // Seeds the backend's version record before launch, so the version check reads code 6 and
        // constraint 1 on its first request.
        JSONObject version = stage.backend.seed.getJSONObject("account").getJSONObject("version");
        version.put("code", 6);
        version.put("constraint", 1);
        WelcomeActivity welcome = launch();
        // The dialog appears after the version response, so the test waits for it rather than
        // reading it at once.
        idleUntil("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof DialogVersion);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_cancle_version).getVisibility());
        dialog.findViewById(R.id.bt_yes_version).performClick();
        grant(welcome); // the install-unknown-apps permission
        // Confirming the update starts UpdateService; the test takes that intent and runs the
        // service itself with startId 1.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateService.class, service).create().startCommand(0, 1);
        // A one-slot array lets the lambda hand the intent it found back out, since a lambda
        // cannot assign a local variable.
        Intent[] install = new Intent[1];
        idleUntil("the install screen", () -> (install[0] = shadowOf(app).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("com.ut.impulse.fileProvider", install[0].getData().getAuthority());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The bytes written to FileUtil.updateFile must equal the file the backend served at that
        // path, so the download is checked end to end.
        assertArrayEquals(stage.backend.files.get("/app/impulse-1.6.2.apk"), Files.readAllBytes(FileUtil.updateFile.toPath()));
    }

    /** A1/A3: splash ads with the skip button; a login saved on an earlier day is replayed on H1 and opens Main. */
    @Test
    public void splashAdThenYesterdaysLoginIsReplayed() throws InterruptedException {
        // The saved login is dated 86400000 ms, one day, before now, which the app treats as an
        // earlier day and so replays.
        User u = stage.newUser("13911112222", "abc123");
        saveLogin("13911112222", "abc123", System.currentTimeMillis() - 86400000L);
        WelcomeActivity welcome = launch();
        idleUntil("the first ad", () -> "跳过 3s".equals(((TextView) welcome.findViewById(R.id.tv_leapfrog)).getText().toString()));
        ImageView ad = welcome.findViewById(R.id.fl_welcome_rootView);
        // Glide loads the image off the main looper, so this waits in real time for up to 10 s
        // rather than on the looper clock.
        waitReal(10000, () -> ad.getDrawable() != null); // the ad image (Glide keeps it cached between tests)
        assertNotNull(ad.getDrawable());
        click(welcome, R.id.tv_leapfrog);
        assertEquals(MainActivity.class, follow(welcome).getClass());
        assertTrue(stage.backend.log.contains("POST 203.0.113.1:80/yt-c-platform/user/login"));
        assertEquals(String.valueOf(u.userId), SharedPreferencesUtil.getString(app, "userId", ""));
        // The replay stores a fresh loginTime; anything within the last 60 s shows that the replay
        // wrote it.
        assertTrue(SharedPreferencesUtil.getLong(app, "loginTime", 0) > System.currentTimeMillis() - 60000);
    }

    /** A3 rules: today's login goes straight to Main without a request; a replay the server refuses opens Login. */
    @Test
    public void savedLoginIsReplayedOnceADay() {
        stage.newUser("13911112222", "abc123");
        saveLogin("13911112222", "abc123", System.currentTimeMillis());
        WelcomeActivity welcome = launch();
        skipAd(welcome);
        assertEquals(MainActivity.class, follow(welcome).getClass());
        assertFalse(stage.backend.log.toString().contains("user/login"));

        // The backend's password is changed to the MD5 of another word, so replaying the saved MD5
        // of "abc123" is refused.
        stage.backend.userByName("13911112222").password = MD5Util.encode("changed1");
        // Dated two days back, so the app replays the login instead of trusting it.
        saveLogin("13911112222", "abc123", System.currentTimeMillis() - 2 * 86400000L);
        WelcomeActivity again = launch();
        skipAd(again);
        assertEquals(LoginActivity.class, follow(again).getClass());
    }

    /** A4: log in with phone and password, then the socket session (A12) logs in with code 100. */
    @Test
    public void passwordLoginReachesMainAndOpensTheSocketSession() {
        stage.newUser("13912345678", "abc123");
        MainActivity main = stage.login("13912345678", "abc123");
        // The userId preference is written by the login; it must match the id the backend gave the
        // user.
        String userId = SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "userId", "");
        assertEquals(String.valueOf(stage.backend.userByName("13912345678").userId), userId);
        // The socket server's online map is keyed by the numeric user id, hence the parse of the
        // saved string.
        StandIns.idleUntil("the socket login", () -> stage.race.online.containsKey(Integer.parseInt(userId)));
        assertTrue(main.getClass() == MainActivity.class);
    }

    /** A5: an SMS code (type 5) starts the 300 s countdown and logs in with channel 4. */
    @Test
    public void smsCodeLogin() {
        stage.newUser("13922223333", "abc123");
        LoginActivity login = start(LoginActivity.class);
        // Switches the login screen to its SMS-code form before typing into the code fields.
        click(login, R.id.tv_verity_login);
        type(login, R.id.ed_verity_phone, "13922223333");
        click(login, R.id.tv_send_verity);
        // The backend records the code it sent under the phone and type "5"; the test waits for
        // it, then types that same code.
        idleUntil("the code", () -> stage.backend.lastCode("13922223333", "5") != null);
        TextView send = login.findViewById(R.id.tv_send_verity);
        // The first tick of the countdown shows "299s", and the send button stays disabled while
        // it runs.
        idleUntil("the countdown", () -> "299s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        type(login, R.id.ed_login_verity, stage.backend.lastCode("13922223333", "5"));
        click(login, R.id.bt_login_tologin);
        assertEquals(MainActivity.class, follow(login).getClass());
        // The SMS login saves channel "4" as its channelId.
        assertEquals("4", SharedPreferencesUtil.getString(app, "channelId", ""));
    }

    /** A6: QQ sign-in of an unknown account goes to the profile page and user/thirdRegister, then to phone binding. */
    @Test
    public void qqSignInOfANewAccountRegistersIt() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tl_login_loginqq);
        // Confirms the consent dialog that the platform button opens; the right-hand button goes
        // on.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_btn_right).performClick();
        Activity two = follow(login);
        assertEquals(ThirdRegisterTwoActivity.class, two.getClass());
        // Clicking next with no birthday chosen is refused with the birthday_empty toast, and the
        // screen stays.
        click(two, R.id.btn_next_step);
        assertEquals(two.getString(R.string.birthday_empty), lastToast());
        fillProfile(two);
        Activity binding = follow(two);
        assertEquals(ThirdPhoneBindingActivity.class, binding.getClass());
        // The backend files the new account under the platform's openid, which is also stored in
        // the user's qq field.
        User u = stage.backend.userByName("qq-test-openid");
        assertEquals("qq-test-openid", u.qq);
        assertEquals("QQ Test User", u.nickname);
        assertEquals("178", u.height);
        // The binding screen gets the new user's id as a string extra, so it binds the phone to
        // that account.
        assertEquals(String.valueOf(u.userId), binding.getIntent().getStringExtra("userId"));
    }

    /** A7: Taobao sign-in (channel 5) of a known account with a phone reaches Main. */
    @Test
    public void taobaoSignInOfAKnownAccount() {
        // Linking the openid to an account that already has a phone lets the sign-in go straight
        // to Main.
        stage.newUser("13933334444", "abc123").taobao = "taobao-test-openid";
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tl_login_taobao);
        assertEquals(MainActivity.class, follow(login).getClass());
        assertEquals("13933334444", SharedPreferencesUtil.getString(app, "mobilePhone", ""));
        assertEquals("5", SharedPreferencesUtil.getString(app, "channelId", ""));
    }

    /** A8: register with a code, a nickname and an uploaded avatar, the profile pickers, then the automatic login. */
    @Test
    public void registerWithAvatarThenAutoLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_register);
        Activity register = follow(login);
        type(register, R.id.ed_register_phone, "13944445555");
        click(register, R.id.tv_register_code);
        // Registration asks for a type "1" code; the test waits until the backend has recorded it.
        idleUntil("the code", () -> stage.backend.lastCode("13944445555", "1") != null);
        type(register, R.id.ed_register_code, stage.backend.lastCode("13944445555", "1"));
        type(register, R.id.ed_register_paw, "abc123");
        click(register, R.id.cbx_terms);
        click(register, R.id.bt_register_tologin);
        Activity one = follow(register);
        assertEquals(ThirdRegisterOneActivity.class, one.getClass());
        type(one, R.id.et_nick_name, "新骑手");
        // The avatar is uploaded before next is clicked, so the profile already has a picture when
        // it is saved.
        uploadAvatar(one);
        click(one, R.id.btn_next_step);
        Activity two = follow(one);
        fillProfile(two);
        assertEquals(MainActivity.class, follow(two).getClass());
        User u = stage.backend.userByName("13944445555");
        // The backend keeps the MD5 of the password, never the plain text.
        assertEquals(MD5Util.encode("abc123"), u.password);
        assertEquals("新骑手", u.nickname);
        assertEquals("1990-05-01", u.birthday);
        // The uploaded avatar is stored under /image/photo/ plus the user's picture name and must
        // not be empty.
        assertTrue(stage.backend.files.get("/image/photo/" + u.picture).length > 0);
        assertEquals(String.valueOf(u.userId), SharedPreferencesUtil.getString(app, "userId", ""));
    }

    /** A8/A9 rules: the terms page, the terms checkbox, a registered phone, a short password, a wrong code. */
    @Test
    public void registerRules() throws InterruptedException {
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.km_allowtext);
        Activity terms = follow(register);
        assertEquals(AllowProvisionsKmActivity.class, terms.getClass());
        WebView web = terms.findViewById(R.id.webview_provisions);
        assertEquals("http://203.0.113.10/html/statement/statement.html", shadowOf(web).getLastLoadedUrl());
        // waitReal returns early only if the terms page starts finishing; after up to 4 s it must
        // still be open.
        waitReal(4000, terms::isFinishing); // a socket session would have been refused (101) by now
        assertFalse(terms.isFinishing());

        type(register, R.id.ed_register_phone, "13800000000");
        click(register, R.id.tv_register_code);
        // 13800000000 is already registered on the backend, so asking for a code opens the quit
        // dialog and no code is sent.
        idleUntil("the already-registered dialog", () -> ShadowDialog.getLatestDialog() instanceof QuitDialog);
        assertNull(stage.backend.lastCode("13800000000", "1"));

        type(register, R.id.ed_register_phone, "13955556666");
        click(register, R.id.tv_register_code);
        idleUntil("the code", () -> stage.backend.lastCode("13955556666", "1") != null);
        // Lets the code request finish on the looper before the wrong code is typed.
        stage.settle();
        // Types a code that surely differs from the one sent: if the backend sent "000000" it
        // types "111111", otherwise "000000".
        type(register, R.id.ed_register_code, "000000".equals(stage.backend.lastCode("13955556666", "1")) ? "111111" : "000000");
        type(register, R.id.ed_register_paw, "abc123");
        click(register, R.id.bt_register_tologin);
        // The terms checkbox is still unchecked, so the first submit is refused with this toast.
        assertEquals("您还没有同意Impulse服务条款！", lastToast());
        click(register, R.id.cbx_terms);
        type(register, R.id.ed_register_paw, "abc");
        click(register, R.id.bt_register_tologin);
        assertEquals(register.getString(R.string.pwd_six), lastToast());
        // The six-character password rule and the terms rule are checked on the device, so neither
        // refusal sends a checkcode request.
        assertFalse(stage.backend.log.toString().contains("checkcode"));
        type(register, R.id.ed_register_paw, "abc123");
        click(register, R.id.bt_register_tologin);
        idleUntil("the wrong code", () -> "验证码错误".equals(lastToast()));
        // The wrong code stops registration, so the backend has no account for that phone.
        assertNull(stage.backend.userByName("13955556666"));
    }

    /** A4/A5 rules: an empty password, a wrong password (the server's message), a wrong SMS code. */
    @Test
    public void loginRules() {
        stage.newUser("13966667777", "abc123");
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_login_phone, "13966667777");
        // The phone is filled but the password is empty, so the screen refuses with pwd_empty
        // before any request.
        click(login, R.id.bt_login_tologin);
        assertEquals(login.getString(R.string.pwd_empty), lastToast());
        type(login, R.id.ed_login_paws, "wrong1");
        click(login, R.id.bt_login_tologin);
        // A wrong password reaches the server, and the toast shows the server's own message.
        idleUntil("the server's message", () -> "用户名或密码错误".equals(lastToast()));

        click(login, R.id.tv_verity_login);
        type(login, R.id.ed_verity_phone, "13966667777");
        click(login, R.id.tv_send_verity);
        idleUntil("the code", () -> stage.backend.lastCode("13966667777", "5") != null);
        stage.settle();
        String code = stage.backend.lastCode("13966667777", "5");
        // The same trick as in registration: "654321" if the real code is "123456", otherwise
        // "123456", so the code is always wrong.
        type(login, R.id.ed_login_verity, code.equals("123456") ? "654321" : "123456");
        click(login, R.id.bt_login_tologin);
        idleUntil("the wrong code", () -> "验证码错误".equals(lastToast()));
        // After the refused code, no further screen has been started from Login.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** A10: reset a forgotten password with a type-2 code, then the automatic login; the old password is refused. */
    @Test
    public void resetForgottenPassword() {
        stage.newUser("13977778888", "old123");
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forget_pwd);
        Activity forget = follow(login);
        assertEquals(ForgetPassWordActivity.class, forget.getClass());
        type(forget, R.id.ed_forgetpaw_phone, "13977778888");
        click(forget, R.id.tv_forget_code);
        // Password reset uses type "2" codes.
        idleUntil("the code", () -> stage.backend.lastCode("13977778888", "2") != null);
        type(forget, R.id.ed_forgetpaw_code, stage.backend.lastCode("13977778888", "2"));
        type(forget, R.id.ed_forgetpaw_paw, "new456");
        click(forget, R.id.bt_forgetpaw_tologin);
        assertEquals(MainActivity.class, follow(forget).getClass());
        // The reset stores the MD5 of the new password, which replaces the old one.
        assertEquals(MD5Util.encode("new456"), stage.backend.userByName("13977778888").password);

        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.ed_login_phone, "13977778888");
        type(again, R.id.ed_login_paws, "old123");
        click(again, R.id.bt_login_tologin);
        idleUntil("the refusal", () -> "用户名或密码错误".equals(lastToast()));
    }

    /** A11: a WeChat account without a phone binds a new phone (10001) and logs in. */
    @Test
    public void thirdPartyAccountBindsANewPhone() {
        // This account has a platform openid and no phone, so signing in with it leads to the
        // phone-binding screen.
        User wx = stage.backend.newUser("weixin-test-openid");
        wx.weixin = "weixin-test-openid";
        Activity binding = signIn(R.id.tl_login_loginweixin);
        bindPhone(binding, "13988889999", "abc123");
        assertEquals(MainActivity.class, follow(binding).getClass());
        // Binding a phone with no account of its own writes the phone and the password's MD5 onto
        // the platform account.
        assertEquals("13988889999", wx.mobilePhone);
        assertEquals(MD5Util.encode("abc123"), wx.password);
    }

    /** A11: the phone already has an account: confirm the merge, the Weibo sign-in moves to the phone account. */
    @Test
    public void thirdPartyAccountMergesIntoThePhoneAccount() {
        User wb = stage.backend.newUser("weibo-test-uid");
        wb.weibo = "weibo-test-uid";
        // Here the phone already has its own account, so binding leads to the merge screens
        // instead of Main.
        User phone = stage.newUser("13900001111", "abc123");
        Activity binding = signIn(R.id.tl_login_loginweibo);
        bindPhone(binding, "13900001111", "abc123");
        Activity one = follow(binding);
        assertEquals(ThirdPhoneBindingOneActivity.class, one.getClass());
        // The first merge screen shows the phone account's nickname, so the user can see which
        // account keeps the sign-in.
        assertEquals(phone.nickname, ((TextView) one.findViewById(R.id.tv_nick_name)).getText().toString());
        click(one, R.id.btn_next_step);
        Activity two = follow(one);
        assertEquals(ThirdPhoneBindingTwoActivity.class, two.getClass());
        click(two, R.id.btn_next_step);
        assertEquals(MainActivity.class, follow(two).getClass());
        assertEquals("weibo-test-uid", phone.weibo);
        // The old platform account loses its uid, which is left as an empty string, and the phone
        // account now holds it.
        assertEquals("", wb.weibo);
        assertEquals(String.valueOf(phone.userId), SharedPreferencesUtil.getString(app, "userId", ""));
    }

    /** A12: the account logs in on another device; the socket sends 104 (logged in elsewhere): back to Login with the prefs cleared. */
    @Test
    public void socketLoginElsewhereSendsBackToLogin() {
        User u = stage.newUser("13900002222", "abc123");
        MainActivity main = stage.login("13900002222", "abc123");
        idleUntil("the socket login", () -> stage.race.online.containsKey(u.userId));
        // A second socket client stands for the other device; it is started only after the app's
        // own session is online.
        ClientConnectorStartup other = new ClientConnectorStartup();
        MessageHandler.MessageReceivedListener ignore = message -> { };
        ConnectionWatchdog.ChannelStateListener login = new ConnectionWatchdog.ChannelStateListener() {
            @Override
            public void channelActive() {
                // Once its channel is up it sends a login message for the same user id with a
                // different deviceId, which leads the server to send 104 to the app.
                other.sendAckMsg("{\"id\":\"" + u.userId + "\",\"deviceId\":\"another-phone\"}", (short) 3, (byte) 3);
            }

            @Override
            public void channelInactive() {
            }
        };
        other.start(ignore, login);
        try {
            idleUntil("the relogin", () -> {
                Intent next;
                // Drains every activity Main has started until one is LoginActivity, so other
                // starts in between do not hide it.
                while ((next = shadowOf(main).getNextStartedActivity()) != null) {
                    if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                        return true;
                    }
                }
                return false;
            });
        } finally {
            // Closes the second client even when the wait fails, so its connection does not
            // outlive the test.
            other.close(ignore, login);
        }
        assertEquals("用户正在其他设备登录", lastToast());
        // The 104 handler clears the saved userId and the LOGIN flag, not only the screen.
        assertEquals("", SharedPreferencesUtil.getString(app, "userId", ""));
        assertFalse(SharedPreferencesUtil.getBoolean(app, Contants.LOGIN, false));
    }

    /** A13: Mine, Setting, account safety, log out: prefs cleared, socket closed, Login. */
    @Test
    public void logOut() {
        User u = stage.newUser("13900003333", "abc123");
        MainActivity main = stage.login("13900003333", "abc123");
        idleUntil("the socket login", () -> stage.race.online.containsKey(u.userId));
        click(main, R.id.btn_mine);
        // Gives the Mine tab one second of looper time to show before its setting row is clicked.
        StandIns.idle(Duration.ofSeconds(1));
        click(main, R.id.rl_minefragment_setting);
        Activity setting = follow(main);
        assertEquals(SettingActivity.class, setting.getClass());
        click(setting, R.id.rl_mysrtting_tozhanghao);
        Activity safety = follow(setting);
        assertEquals(AccountSafetyActivity.class, safety.getClass());
        click(safety, R.id.bt_accountsafety_edit);
        assertEquals(LoginActivity.class, follow(safety).getClass());
        assertEquals("", SharedPreferencesUtil.getString(app, "loginjson", ""));
        assertFalse(SharedPreferencesUtil.getBoolean(app, Contants.LOGIN, false));
        // Logging out closes the socket, after which the server drops the user from its online
        // map.
        idleUntil("the socket to close", () -> !stage.race.online.containsKey(u.userId));
    }

    // ---- steps shared by the jobs

    /** Starts the launcher screen and grants its permission request as a user would. */
    private WelcomeActivity launch() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // Welcome asks for its permissions once it starts; the test waits for that request before
        // granting, or there would be nothing to grant yet.
        idleUntil("the permission request", () -> shadowOf(welcome).getLastRequestedPermission() != null);
        grant(welcome);
        return welcome;
    }

    /** Waits in real time, up to millis, while the main looper runs what is due, its clock standing still. */
    private static void waitReal(long millis, BooleanSupplier until) throws InterruptedException {
        // The loop ends when the condition holds or the real-time limit passes, and a timeout is
        // not reported, so callers assert the condition afterwards.
        for (long end = System.currentTimeMillis() + millis; !until.getAsBoolean() && System.currentTimeMillis() < end; ) {
            // Runs the main-looper tasks that are already due without moving the looper clock, so
            // work finished on background threads can post back.
            shadowOf(Looper.getMainLooper()).idle();
            // Sleeps 20 ms between rounds so that background threads get time to run.
            Thread.sleep(20);
        }
    }

    /** The first ad is up with its "skip 3s" button: skip it. */
    private static void skipAd(WelcomeActivity welcome) {
        idleUntil("the first ad", () -> "跳过 3s".equals(((TextView) welcome.findViewById(R.id.tv_leapfrog)).getText().toString()));
        click(welcome, R.id.tv_leapfrog);
    }

    /** What a login through LoginActivity on that day would have saved. */
    private void saveLogin(String phone, String password, long when) {
        // Sets the guide flag too, so Welcome skips the guide and goes on to the saved login.
        SharedPreferencesUtil.saveBoolean(app, Contants.GUIDE, true);
        SharedPreferencesUtil.saveBoolean(app, Contants.LOGIN, true);
        SharedPreferencesUtil.saveString(app, "userId", String.valueOf(stage.backend.userByName(phone).userId));
        // The JSON has the phone as userName, an empty guestId, the MD5 password and channelId 0,
        // which is what a replay sends.
        SharedPreferencesUtil.saveString(app, "loginjson", "{\"userName\":\"" + phone + "\",\"guestId\":\"\",\"password\":\""
                + MD5Util.encode(password) + "\",\"channelId\":0}");
        // The day of `when` decides whether Welcome replays the login: a time from today skips the
        // replay, an earlier one triggers it.
        SharedPreferencesUtil.saveLong(app, "loginTime", when);
    }

    /** ThirdRegisterTwoActivity: a woman born in May 1990, 178 cm and 65 kg, through the pickers. */
    private static void fillProfile(Activity two) {
        click(two, R.id.rb_female);
        click(two, R.id.tv_date_of_birth);
        // Two rows, year and month, are tapped in the date picker; the height and weight pickers
        // take one row each.
        pick("1990", "05");
        click(two, R.id.tv_height);
        pick("178");
        click(two, R.id.tv_weight);
        pick("65");
        click(two, R.id.btn_next_step);
    }

    /** Taps these rows of the picker dialog on screen, then "确定". */
    private static void pick(String... rows) {
        // Searches the decor view of the latest dialog, so it needs the picker opened by the click
        // just before.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (String row : rows) {
            tap(root, row);
        }
        // Taps confirm after the rows; a row text not found on screen is skipped without failing.
        tap(root, "确定");
    }

    /**
     * Searches depth first and clicks the first TextView whose text matches exactly, returning the
     * result of performClick; with no match it returns false.
     */
    private static boolean tap(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The camera, then the system crop, hand back a picture, which the screen uploads. */
    private void uploadAvatar(Activity one) throws Exception {
        // Grants camera and storage first so that the picker goes straight to the camera without a
        // permission prompt.
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE");
        click(one, R.id.iv_camera);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.item_popupwindows_camera).performClick();
        ShadowActivity screen = shadowOf(one);
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        // The 480 by 480 JPEG, at quality 90, is written to crop_photo.jpg between the two
        // results, so the file is in place when the crop result arrives.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "crop_photo.jpg"))) {
            Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.receiveResult(screen.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        idleUntil("the upload", () -> one.getString(R.string.u_avatar_success).equals(lastToast()));
    }

    /** Signs in on the login screen through a third-party platform whose account has no phone. */
    private static Activity signIn(int platform) {
        LoginActivity login = start(LoginActivity.class);
        click(login, platform);
        // Confirms the consent dialog, as in the new-account test, before the binding screen is
        // checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_two_btn_right).performClick();
        Activity binding = follow(login);
        assertEquals(ThirdPhoneBindingActivity.class, binding.getClass());
        return binding;
    }

    /** ThirdPhoneBindingActivity: a direct code to the phone, then phone, password and code. */
    private void bindPhone(Activity binding, String phone, String password) {
        type(binding, R.id.ed_binding_phone, phone);
        click(binding, R.id.tv_binding_code);
        // Binding asks for a type "1" code, the same type that registration uses.
        idleUntil("the code", () -> stage.backend.lastCode(phone, "1") != null);
        type(binding, R.id.ed_binding_code, stage.backend.lastCode(phone, "1"));
        type(binding, R.id.ed_binding_paw, password);
        click(binding, R.id.btn_finish);
    }
}
