/*
 * Collects helpers for display: dp to pixels, decimal rounding, and date and duration texts. Every
 * rounding goes through round, which starts from the value's shortest decimal string via
 * BigDecimal.valueOf and rounds half up, so no binary float noise reaches the text. The date
 * helpers build a new SimpleDateFormat in the default locale on each call. When parsing fails they
 * return null, 0 or the input text instead of throwing.
 */
package com.ut.impulse.utils;

import android.content.Context;
import android.content.res.Resources;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 界面显示工具: dp/px, screen width, number rounding and time/date texts.
 * Rounding is half-up on the decimal form of the value (1.005 → "1.01").
 */
public class UIUtil {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_MINUTE = "yyyy-MM-dd HH:mm";

    public static int dp2px(int dp) {
        // Uses the system density, not that of a Context, and adds 0.5 before truncating to round
        // to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which becomes 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        return dp2px(dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static BigDecimal round(double value, int scale) {
        // valueOf goes through Double.toString, so 1.005 is taken as "1.005" and rounds to 1.01;
        // building the BigDecimal straight from the double's binary value would give 1.00.
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP);
    }

    /** 保留一位小数, e.g. speed "25.3". */
    public static String reserveDecimal(double value) {
        return round(value, 1).toPlainString();
    }

    /** 保留 scale 位小数. */
    public static String reserveDecimal(double value, int scale) {
        return round(value, scale).toPlainString();
    }

    /** 保留两位小数, e.g. mileage "3.20". */
    public static String reserveDecimals(double value) {
        // toPlainString keeps trailing zeros and never uses exponent form, so 3.2 becomes "3.20".
        return round(value, 2).toPlainString();
    }

    public static String strReserveDecimals(float value) {
        // The float widens to double before rounding, so 3.2f becomes 3.200000047683716, which
        // still rounds to "3.20".
        return reserveDecimals(value);
    }

    public static String floatReserveDecimals(float value) {
        return reserveDecimals(value);
    }

    public static float floatReserveDecimals(float value, int scale) {
        return round(value, scale).floatValue();
    }

    /** 两位小数的数值 (3.456 → 3.46). */
    public static double doubleReserveDecimals(double value) {
        return round(value, 2).doubleValue();
    }

    /** 一位小数的数值 (0.6499 → 0.6). */
    public static float doubleReserveDecimal(float value) {
        return round(value, 1).floatValue();
    }

    /** 时间戳(毫秒) → "yyyy-MM-dd HH:mm". */
    public static String stampToDate(long millis) {
        return new SimpleDateFormat(DATE_MINUTE, Locale.getDefault()).format(new Date(millis));
    }

    /** Parses text with the pattern; null when it does not fit. */
    public static Date StringToDate(String text, String pattern) {
        try {
            // Null text throws NullPointerException, which is caught and turned into null. parse
            // reads from the start of the text, so trailing characters after a match are ignored.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String DateToString(Date date) {
        return new SimpleDateFormat(DATE_MINUTE, Locale.getDefault()).format(date);
    }

    /** "yyyy-MM-dd HH:mm:ss" → "yyyy-MM-dd HH:mm"; any other text is returned as it is. */
    public static String StringToTime(String text) {
        Date date = StringToDate(text, DATE_TIME);
        return date == null ? text : DateToString(date);
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss". */
    public static String dqsj() {
        return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).format(new Date());
    }

    /** "yyyy-MM-dd HH:mm:ss" → milliseconds, 0 when it does not parse. */
    public static long fromDateStringToLong(String text) {
        Date date = StringToDate(text, DATE_TIME);
        return date == null ? 0 : date.getTime();
    }

    /** The seven days "yyyy-MM-dd", Monday to Sunday, of the week that holds date. */
    public static List<String> dateToWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so (d + 5) % 7 counts days since
        // Monday: Monday (2) gives 0, Saturday (7) gives 5 and Sunday (1) gives 6.
        int fromMonday = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DATE, -fromMonday);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(format.format(c.getTime()));
            c.add(Calendar.DATE, 1);
        }
        return days;
    }

    /** 毫秒 → "mm:ss" (minutes go past 59: 75 min is "75:00"), seconds cut off. */
    public static String stringForTimeTwo(double millis) {
        long seconds = (long) (millis / 1000);
        // Locale.US keeps ASCII digits. 4,530,000 ms is 4530 s, which gives "75:30".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Like stringForTimeTwo for a playback position, rounded to the nearest second. */
    public static String forTimeTwo(double millis) {
        // 59,600 ms rounds to 60 s and gives "01:00", where stringForTimeTwo would cut it to
        // "00:59".
        return stringForTimeTwo(Math.round(millis / 1000) * 1000.0);
    }

    /** 毫秒 → "HH:mm:ss". */
    public static String stringForTimeThree(double millis) {
        long seconds = (long) (millis / 1000);
        // Hours are not capped: 90,061,000 ms is 90,061 s, which gives "25:01:01".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /** 秒 → hours with one decimal (5400 → "1.5"). */
    public static String stringForTimeHours(double seconds) {
        // 5400 s gives 1.5, so "1.5"; 5580 s gives 1.55, which rounds half up to "1.6".
        return reserveDecimal(seconds / 3600);
    }
}
