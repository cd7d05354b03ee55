/*
 * Runs SharedPreferencesUtil against Robolectric's application context, writing the keys a login
 * stores and then reading them back or clearing them. One helper fills both the preferences and
 * the static Contants.PersonDatas.userId through setUserValue. The first test reads every value
 * back. The second clears them the way logout does and checks which keys survive. Each test starts
 * from the helper, so neither depends on the other running first.
 */
package com.ut.impulse.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ut.impulse.config.Contants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved login that WelcomeActivity replays (A3) and what logout removes from it (A13). */
@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilTest {

    /**
     * Robolectric resets the application's preferences between tests, so values written here do
     * not leak into the next test.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private void saveLoginLikeLoginActivity() {
        SharedPreferencesUtil.saveBoolean(context, Contants.GUIDE, true);
        SharedPreferencesUtil.saveString(context, "uniqueID", "device-1");
        SharedPreferencesUtil.saveString(context, "loginjson", "{\"userName\":\"13812345678\"}");
        SharedPreferencesUtil.saveString(context, "userId", "42");
        SharedPreferencesUtil.saveString(context, "mobilePhone", "13812345678");
        SharedPreferencesUtil.saveString(context, "token", "t-42");
        SharedPreferencesUtil.saveInt(context, "cid", 7);
        SharedPreferencesUtil.saveLong(context, "loginTime", 1000L);
        SharedPreferencesUtil.saveBoolean(context, Contants.LOGIN, true);
        // setUserValue with type String also fills the static Contants.PersonDatas.userId, which
        // the first test reads back as 42.
        SharedPreferencesUtil.setUserValue(context, "userId", "42", "String");
    }

    @Test
    public void savedLoginIsWhatAutoLoginReads() {
        saveLoginLikeLoginActivity();
        assertTrue(SharedPreferencesUtil.getBoolean(context, Contants.LOGIN, false));
        assertEquals("{\"userName\":\"13812345678\"}", SharedPreferencesUtil.getString(context, "loginjson", ""));
        assertEquals("42", SharedPreferencesUtil.getString(context, "userId", ""));
        assertEquals(1000L, SharedPreferencesUtil.getLong(context, "loginTime", 0L));
        assertEquals(7, SharedPreferencesUtil.getInt(context, "cid", -1));
        assertEquals("42", Contants.PersonDatas.userId);
    }

    @Test
    public void logoutClearsTheLoginButKeepsGuideDeviceIdAndPhone() {
        saveLoginLikeLoginActivity();
        // The static user id is blanked first, then clearUserData removes the stored login; the
        // test expects that field to end as null, not the empty string passed here.
        SharedPreferencesUtil.setUserValue(context, "userId", "", "String");
        SharedPreferencesUtil.clearUserData(context);

        assertFalse(SharedPreferencesUtil.getBoolean(context, Contants.LOGIN, false));
        assertEquals("", SharedPreferencesUtil.getString(context, "loginjson", ""));
        assertEquals("", SharedPreferencesUtil.getString(context, "userId", ""));
        assertEquals("", SharedPreferencesUtil.getString(context, "token", ""));
        // -1 is only the default, so getting it back proves cid was removed, not just left
        // unchanged.
        assertEquals(-1, SharedPreferencesUtil.getInt(context, "cid", -1));
        assertEquals(null, Contants.PersonDatas.userId);

        // The guide flag, device id and phone number are outside what clearUserData removes.
        assertTrue(SharedPreferencesUtil.getBoolean(context, Contants.GUIDE, false));
        assertEquals("device-1", SharedPreferencesUtil.getString(context, "uniqueID", ""));
        assertEquals("13812345678", SharedPreferencesUtil.getString(context, "mobilePhone", ""));
    }
}
