/*
 * Drives the app's launch under Robolectric. The StandIns rule prepares its servers, then the
 * launcher activity is built and set up. Each of fifteen steps advances the main looper by one
 * second of app time and waits half a second of real time. Each step reacts to the current
 * activity at most once, in this order: a new permission request, then the guide, then the login
 * screen. When the shown activity has started another, the current screen is saved and the next
 * one is built from its intent.
 */
package com.ut.impulse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.ut.impulse.activity.GuideActivity;
import com.ut.impulse.activity.LoginActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Run by {@link StartApp}: starts the stand-in backend (on http.proxyPort) and racing server,
 * launches the LAUNCHER intent, and follows the screens the app starts for a few seconds of app
 * time, acting as a user would: it grants the permissions asked for, swipes through the guide and,
 * given -Dstart.login=phone:password, logs in. It prints each screen and saves a PNG of each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchRun {
    @Rule
    public StandIns stage = new StandIns();

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("StartApp: application " + app.getClass().getName() + " started; backend on 127.0.0.1:"
                + System.getProperty("http.proxyPort") + ", racing server on 127.0.0.1:" + stage.race.port());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity shown = start(launch);
        String login = System.getProperty("start.login", "");
        Object answered = null;
        // 15 steps of 1 s of app time each.
        for (int step = 0; step < 15; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(500); // the stand-ins answer in real time
            Object asked = shadowOf(shown).getLastRequestedPermission();
            // Compared by identity, so one request is answered only once and a new request object
            // is answered again.
            if (asked != null && asked != answered) {
                System.out.println("StartApp: granting the permissions " + shown.getClass().getSimpleName() + " asks for");
                StandIns.grant(shown);
                answered = asked;
            } else if (shown instanceof GuideActivity) {
                System.out.println("StartApp: swiping the guide to the left");
                // Repeated on every step for as long as the guide is the shown activity.
                StandIns.swipe(shown, shown.getWindow().getDecorView().getWidth() * 0.9f, 0);
            } else if (shown instanceof LoginActivity && login.contains(":")) {
                // The text before the first colon is the phone and the rest is the password;
                // 123:abc:d gives 123 and abc:d.
                System.out.println("StartApp: logging in as " + login.substring(0, login.indexOf(':')));
                StandIns.type(shown, R.id.ed_login_phone, login.substring(0, login.indexOf(':')));
                StandIns.type(shown, R.id.ed_login_paws, login.substring(login.indexOf(':') + 1));
                StandIns.click(shown, R.id.bt_login_tologin);
                // Cleared so the login is typed only once, even if the login screen stays.
                login = "";
            }
            Intent next = shadowOf(shown).getNextStartedActivity();
            // Intents without a component are skipped, because start needs a class name.
            if (next != null && next.getComponent() != null) {
                // The screen being left is saved before the next one replaces it. Files are named
                // by class, so a repeated screen overwrites its earlier PNG.
                save(shown);
                shown = start(next);
            }
        }
        System.out.println("StartApp: the app shows " + shown.getClass().getName() + "; screenshot "
                + save(shown).getAbsolutePath());
    }

    private static File save(Activity shown) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, shown.getClass().getSimpleName() + ".png");
        View root = shown.getWindow().getDecorView();
        // Each size is at least 1, because createBitmap rejects a zero width or height, e.g.
        // before the first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("StartApp: starting " + cls.getName());
        // setup runs the create, start, post-create and resume steps and makes the activity
        // visible, so the returned activity is on screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
