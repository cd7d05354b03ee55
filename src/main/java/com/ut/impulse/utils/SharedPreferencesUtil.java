/*
 * Keeps the app's local data in one private preferences file, and each typed getter and setter
 * opens that file through getSp. setUserValue writes a string and also copies it into the public
 * static Contants.PersonDatas field of the same name. clearUserData undoes both steps at logout,
 * so the stored profile and the in-memory profile change together. The personal-race values are
 * keyed by user id, so the race states of different users stay apart. savePersonalData must run
 * before getPersonalSec and the other personal getters return anything but their defaults.
 */
package com.ut.impulse.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ut.impulse.config.Contants;

import java.lang.reflect.Field;

/**
 * 本地数据保存. All values sit in one preferences file under the key the caller names; the login
 * fields use the names of Contants.PersonDatas.
 */
public class SharedPreferencesUtil {

    /**
     * Every method reads and writes this one file, so renaming it leaves all earlier values
     * unread.
     */
    private static final String FILE_NAME = "impulse_data";

    /**
     * What a logout removes: the login flag, the saved login request (replayed by WelcomeActivity)
     * and the profile of the logged-in user. "guide", "uniqueID" and "mobilePhone" (the login
     * screen prefills it) are kept, as are settings not tied to the account.
     */
    private static final String[] USER_KEYS = {Contants.LOGIN, "loginjson", "password", "channelId",
            "loginTime", "cid", "taobao", "isread", "userId", "userName", "nickname", "sex",
            "birthday", "age", "weight", "height", "weixin", "weibo", "qq", "email", "locatedName",
            "picture", "sign", "ifopen", "score", "createtime", "token", "lockStatus"};

    /**
     * The file is opened on every call; a preferences file of a given name belongs to the
     * application, so any Context reaches the same file.
     */
    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 保存字符串, returns the value saved.
     */
    public static String saveString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk later, so the returned value is
        // visible to readers right away but may not be on disk yet.
        getSp(context).edit().putString(key, value).apply();
        return value;
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static void saveInt(Context context, String key, int value) {
        getSp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }

    public static void saveLong(Context context, String key, long value) {
        getSp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSp(context).getLong(key, defValue);
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        getSp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getSp(context).getBoolean(key, defValue);
    }

    /**
     * 保存用户信息: saves the value and mirrors it into the Contants.PersonDatas field of the same
     * name when that field is of the named type.
     */
    public static void setUserValue(Context context, String key, String value, String type) {
        saveString(context, key, value);
        try {
            // getField finds only public fields. A key that names a missing or non-public field
            // throws NoSuchFieldException, and the value then lives in the preferences only.
            Field field = Contants.PersonDatas.class.getField(key);
            // The type is compared by simple class name, such as "String"; on any other name the
            // field keeps its old value.
            if (field.getType().getSimpleName().equals(type)) {
                // The target is null because the field is static.
                field.set(null, value);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // not a PersonDatas field: kept in the preferences only
        }
    }

    /**
     * 退出登录时清除用户数据 (see USER_KEYS), and empties Contants.PersonDatas.
     */
    public static void clearUserData(Context context) {
        // All removals go through one editor, so the single apply() below writes them together.
        SharedPreferences.Editor editor = getSp(context).edit();
        for (String key : USER_KEYS) {
            editor.remove(key);
        }
        editor.apply();
        // getFields lists only public fields, and each one except mobilePhone is reset to null.
        for (Field field : Contants.PersonDatas.class.getFields()) {
            // mobilePhone survives here just as its preference does, so the login screen can still
            // prefill it after logout.
            if (!field.getName().equals("mobilePhone")) {
                try {
                    field.set(null, null);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 保存个人赛实时数据 of the user, with the time they were taken, so that a reconnect can go on
     * from them.
     */
    public static void savePersonalData(Context context, String userId, Integer sec, long time,
                                        float mileage, float calorie, int resistance) {
        // Keys carry the user id, so user 42 writes "personal_sec_42" and so on; the five values
        // go through one editor and one apply.
        getSp(context).edit()
                .putInt("personal_sec_" + userId, sec)
                .putLong("personal_time_" + userId, time)
                .putFloat("personal_mileage_" + userId, mileage)
                .putFloat("personal_calorie_" + userId, calorie)
                .putInt("personal_resistance_" + userId, resistance)
                .apply();
    }

    /**
     * Ridden seconds at reconnect: the saved seconds plus the whole seconds gone by between the
     * save and now (the race went on meanwhile). defSec when nothing was saved.
     */
    public static Integer getPersonalSec(Context context, String userId, Integer defSec, long now) {
        SharedPreferences sp = getSp(context);
        // Only the seconds key decides whether anything was saved; the other personal getters fall
        // back to 0 on their own.
        if (!sp.contains("personal_sec_" + userId)) {
            return defSec;
        }
        // A missing time defaults to now, which gives an elapsed time of 0. Example: 120 s saved
        // at 1,000,000 ms and now = 1,007,500 gives elapsed = 7500, which is 7 whole seconds, so
        // the result is 127.
        long elapsed = now - sp.getLong("personal_time_" + userId, now);
        // max(0, …) keeps a now that is earlier than the save from lowering the saved count.
        return sp.getInt("personal_sec_" + userId, 0) + (int) Math.max(0, elapsed / 1000);
    }

    public static float getPersonalMileage(Context context, String userId) {
        return getSp(context).getFloat("personal_mileage_" + userId, 0f);
    }

    public static float getPersonalCalorie(Context context, String userId) {
        return getSp(context).getFloat("personal_calorie_" + userId, 0f);
    }

    public static int getPersonalResistance(Context context, String userId) {
        return getSp(context).getInt("personal_resistance_" + userId, 0);
    }
}
