/*
 * A JUnit rule and static helpers that drive the app under Robolectric against local servers.
 * before() builds a Backend on the port named by the JVM's HTTP proxy property and a RaceServer
 * beside it, and publishes the race server's port in system properties. It also resets app statics
 * and the FileProvider cache, which would otherwise carry over between tests. after() closes the
 * app's socket and then both servers. The static helpers start screens, follow explicit intents,
 * type, click, swipe and grant, moving the paused main looper on through idleUntil or idle;
 * newUser, login and settle need the rule's backend, so they are instance methods.
 */
package com.ut.impulse;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ut.impulse.activity.LoginActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.application.UtApplication;
import com.ut.impulse.config.Contants;
import com.ut.impulse.stub.Backend;
import com.ut.impulse.stub.RaceServer;
import com.ut.impulse.stub.User;
import com.ut.impulse.utils.MD5Util;
import com.ut.impulse.utils.SystemUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The shared test helper ({@code @Rule public StandIns stage = new StandIns();}): starts the
 * stand-in backend on the JVM's HTTP proxy port and the racing socket server on loopback, points
 * the app at them, and drives the main looper until a condition holds.
 */
public class StandIns extends ExternalResource {
    /**
     * A new one is built in before() for each test and stopped in after(); tests reach into its
     * log, seed, files and machines directly.
     */
    public Backend backend;
    public RaceServer race;

    @Override
    protected void before() throws Throwable {
        System.setProperty("http.proxyHost", "127.0.0.1");
        backend = new Backend(Integer.getInteger("http.proxyPort", 18765)).start();
        // The socket port comes from race.port() after start() and is passed on as a string system
        // property.
        race = new RaceServer(backend).start();
        System.setProperty("impulse.socket.host", "127.0.0.1");
        System.setProperty("impulse.socket.port", String.valueOf(race.port()));
        // the app's statics outlive one test's Application
        SystemUtils.isActive = false;
        Contants.isLoginSuccsed = false;
        UtApplication.setRideType(0);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the first test's external-storage root
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    @Override
    protected void after() {
        try {
            // This runs before the servers stop, so the app's connection ends first; null
            // listeners are passed.
            UtApplication.getInstance().closeSocket(null, null);
        } catch (RuntimeException e) {
            // the socket was never opened
        }
        race.stop();
        backend.stop();
    }

    /** Runs the main looper (app time goes on 50 ms per step) until the condition holds, for up to 60 s of real time. */
    public static void idleUntil(String what, BooleanSupplier condition) {
        // The deadline is wall-clock time, not app time; the condition is checked only after a 50
        // ms step, so at least one step always runs even when it already holds.
        long deadline = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for: " + what);
            }
            try {
                // The short real sleep lets background threads, such as HTTP calls and the
                // servers, make progress between steps.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for this much app time. */
    public static void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Waits until the screen asks for the next screen of the app (an explicit intent; implicit
     * ones such as permission requests are passed over), and starts it as Android would.
     */
    public static Activity follow(Activity from) {
        // The one-element array lets the lambda hand the found intent out.
        Intent[] next = new Intent[1];
        idleUntil(from.getClass().getSimpleName() + " to start another screen", () -> {
            Intent i;
            // getNextStartedActivity removes each intent it returns, so implicit intents met on
            // the way are dropped for good and a later call only sees later intents.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        return startIntent(next[0]);
    }

    @SuppressWarnings("unchecked")
    public static Activity startIntent(Intent intent) {
        // Only an explicit intent can be mapped back to a class; the class is loaded by the
        // component's name and built with this same intent, so its extras reach the new screen.
        assertNotNull("an explicit intent", intent.getComponent());
        try {
            return start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    public static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("a view to click", v);
        v.performClick();
    }

    /** Grants what the screen last asked for, and answers it as the system does. */
    public static void grant(Activity a) {
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and 0 is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported granted; a request must have been made first, or asked
        // is null.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
    }

    /** A finger drags across the middle of the screen from x to x. */
    public static void swipe(Activity a, float fromX, float toX) {
        // Ten moves 20 ms apart, then the up event at +220 ms; for example fromX 900 and toX 100
        // put the fifth move at 500 and lift at 100, all at half the window's height.
        long t = SystemClock.uptimeMillis();
        float y = a.getWindow().getDecorView().getHeight() / 2f;
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            a.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
        }
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, y, 0));
        // One second of app time lets the scrolling, and whatever it posts, run before the caller
        // checks the result.
        idle(Duration.ofSeconds(1));
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A new account in the backend, with a bound phone and this password. */
    public User newUser(String phone, String password) {
        User u = backend.newUser(phone);
        u.mobilePhone = phone;
        // The stored password is the MD5Util digest, the same form that saveLogin in the account
        // tests writes.
        u.password = MD5Util.encode(password);
        // The nickname is a fixed prefix plus the phone's last four characters, so 13922220001
        // gives a name ending in 0001; the phone must be at least four characters long.
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        return u;
    }

    /** Logs in through the login screen, as the user would, and returns the main screen. */
    public MainActivity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.ed_login_phone, phone);
        type(login, R.id.ed_login_paws, password);
        click(login, R.id.bt_login_tologin);
        MainActivity main = (MainActivity) follow(login);
        // the main screen's first loads (the profile among them) are answered before the user goes on
        idleUntil("the main screen's first loads", () -> backend.log.toString().contains("thvuser/getuserhandleinfo"));
        settle();
        return main;
    }

    /**
     * Waits until the backend has answered every request, and a moment more for the answers to
     * reach the screens, as a user would before going on (a screen that loads twice shows the
     * later answer last).
     */
    public void settle() {
        // First backend.busy must read zero. Then 300 ms of real time pass while the looper still
        // steps 50 ms at a time, so app time moves on by several times 300 ms.
        idleUntil("the backend's answers", () -> backend.busy.get() == 0);
        long until = System.currentTimeMillis() + 300;
        idleUntil("the answers delivered", () -> System.currentTimeMillis() > until);
    }
}
