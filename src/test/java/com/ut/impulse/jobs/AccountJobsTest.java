package com.ut.impulse.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.ut.impulse.StandIns;
import com.ut.impulse.activity.GuideActivity;
import com.ut.impulse.activity.MainActivity;
import com.ut.impulse.activity.WelcomeActivity;
import com.ut.impulse.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start-up and account jobs (JOBS.md A1-A13), from the launcher, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    @Rule
    public StandIns stage = new StandIns();

    /** A1/A2: a fresh install asks for its permissions, checks the version, then shows the guide. */
    @Test
    public void freshInstallLaunchesToTheGuide() {
        WelcomeActivity welcome = StandIns.start(WelcomeActivity.class);
        String[][] asked = new String[1][];
        StandIns.idleUntil("the permission request", () -> {
            asked[0] = shadowOf(welcome).getLastRequestedPermission() == null ? null
                    : shadowOf(welcome).getLastRequestedPermission().requestedPermissions;
            return asked[0] != null;
        });
        int[] granted = new int[asked[0].length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        welcome.onRequestPermissionsResult(shadowOf(welcome).getLastRequestedPermission().requestCode, asked[0], granted);
        Activity next = StandIns.follow(welcome);
        assertEquals(GuideActivity.class, next.getClass());
        assertTrue(stage.backend.log.toString().contains("/yt-c-platform/version/getYpsVersionInfo"));
    }

    /** A4: log in with phone and password, then the socket session (A12) logs in with code 100. */
    @Test
    public void passwordLoginReachesMainAndOpensTheSocketSession() {
        stage.newUser("13912345678", "abc123");
        MainActivity main = stage.login("13912345678", "abc123");
        String userId = SharedPreferencesUtil.getString(RuntimeEnvironment.getApplication(), "userId", "");
        assertEquals(String.valueOf(stage.backend.userByName("13912345678").userId), userId);
        StandIns.idleUntil("the socket login", () -> stage.race.online.containsKey(Integer.parseInt(userId)));
        assertTrue(main.getClass() == MainActivity.class);
    }
}
