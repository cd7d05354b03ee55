/*
 * Checks under Robolectric that the runtime created the manifest's Application class and that its
 * onCreate ran to the end. It also checks that the package's launch intent resolves to
 * WelcomeActivity, and that building that screen binds its view fields.
 */
package com.ut.impulse.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;

import com.ut.impulse.application.UtApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts as Android starts it: the manifest's Application, then its LAUNCHER screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void manifestApplicationRunsOnCreateToTheEnd() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(UtApplication.class, app.getClass());
        // getInstance must return the very object Robolectric created, not a second instance.
        assertSame(app, UtApplication.getInstance());
        // set in onCreate: the fonts from assets, the main-thread handler, the socket connector
        assertNotNull(UtApplication.tfText);
        assertNotNull(UtApplication.tfAgencyr);
        assertNotNull(UtApplication.getmRufrushUIHandler());
        assertNotNull(UtApplication.getInstance().getConnectorStartup());
    }

    @Test
    public void launcherIntentShowsWelcomeWithItsViewsBound() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent is resolved by the package manager from the manifest, not built by
        // hand.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and becoming visible, so the
        // bound view fields are set by then.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertNotNull(welcome.mRootView);
        assertNotNull(welcome.tvLeapfrog);
    }
}
