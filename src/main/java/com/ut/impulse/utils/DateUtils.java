/*
 * Static calendar helpers that work in the device's default time zone and locale. They give month
 * lengths under the Gregorian leap rule, formatted timestamps, same-day tests, the weekday a month
 * starts on, unit differences between timestamp strings and elapsed whole days. getIntervalString
 * builds a readable interval from year, month, day and hour parts. Its public overloads handle
 * null and argument order, while the private overload does the borrowing with getMonthDays and
 * millisOfDay. Each formatter is created per call rather than shared.
 */
package com.ut.impulse.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具类
 */

public class DateUtils {

    /**
     * Both lengths fit in an int, and 23 hours times millisPerHour inside millisOfDay stays far
     * below int overflow.
     */
    private static final int millisPerDay    = 1000 * 3600 * 24;
    private static final int millisPerHour   = 1000 * 3600;
    public static final  String MM_DD_HH_MM    = "MM-dd HH:mm";
    private static final String TAG            = "DateUtils";


    /**
     * 获取每个月有多少日
     * @param year
     * @param month 从0开始的月份
     */
    public static int getMonthDays(int year, int month) {
        int days;
        // Shifts the 0-based month to 1..12, and any other input yields -1; February follows the
        // Gregorian rule, so 1900 gives 28 and 2000 gives 29.
        switch (month + 1) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 2:
                if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            default:
                days = -1;
                break;
        }
        return days;
    }

    /**
     * 按要求的格式获取时间
     */
    public static String getDate(String formatStr, long times) {
        Date date = new Date(times);//时间戳为10位需*1000，时间戳为13位的话不需乘1000
        // An invalid pattern makes this constructor throw IllegalArgumentException; output is in
        // the default time zone.
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        String res = format.format(date);
        return res;
    }

    /**
     * 判断是不是今天
     */
    public static boolean isTheDay(long times) {
        boolean isTheDay;
        String time1, time2;
        Date date = new Date();
        // Both sides are reduced to a calendar day in the default time zone and compared as text;
        // the long argument is boxed and, as a Number, formatted as milliseconds.
        time1 = new SimpleDateFormat("yyyy-MM-dd").format(date);
        time2 = new SimpleDateFormat("yyyy-MM-dd").format(times);
        if (time1.equals(time2)) {
            isTheDay = true;
            Log.d(TAG, "isTheDay: 是相同的一天");
        } else {
            isTheDay = false;
            Log.d(TAG, "isTheDay: 不是相同的一天");
        }
        return isTheDay;
    }

    /**
     * 计算第一天是礼拜几
     */
    @SuppressLint("WrongConstant")
    public static int getFirstDayWeek(int year, int month) {
        Calendar calendar1 = Calendar.getInstance();
        // month is 0-based; the result is Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for
        // Saturday.
        calendar1.set(year, month, 1);
        Log.d("DateView", "DateView:First:" + calendar1.getFirstDayOfWeek());
        return calendar1.get(Calendar.DAY_OF_WEEK);
    }


    /**
     * Parses both strings as yyyy-MM-dd HH:mm:ss, letting ParseException propagate, then truncates
     * the absolute difference to unit s, m, h or d; any other unit returns 0. For example,
     * 90,061,000 ms gives 90061, 1501, 25 and 1.
     */
    public static long howLong(String unit, String t1, String t2) throws ParseException {
        long resetTime=0;
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1 = format.parse(t1);
        Date date2 = format.parse(t2);
        long ltime = date1.getTime() - date2.getTime();
        if (ltime < 0)
            ltime = date2.getTime() - date1.getTime();

        if (unit.equals("s"))
            resetTime = ltime / 1000;
        else if (unit.equals("m"))
            resetTime = ltime / 60000;
        else if (unit.equals("h"))
            resetTime = ltime / 3600000;

        else if (unit.equals("d")) {
            resetTime = ltime / 86400000;
        }
        return resetTime;
    }


    /**
     * Measures from tar up to now; check=true makes a future tar return an empty string.
     */
    public static String getIntervalString(Date tar)
    {
        return getIntervalString(new Date(), tar, true);
    }

    public static int getIntervalDay(Date tar)
    {
        // Returns -1 for a null tar or one not before now; otherwise it counts whole elapsed
        // 24-hour periods, not calendar days, so 47 hours ago gives 1.
        int ret = -1;
        Calendar calNow = Calendar.getInstance();
        if(tar != null && tar.before(calNow.getTime())) {
            Calendar calTar = Calendar.getInstance();
            calTar.setTime(tar);
            long millisNow = calNow.getTimeInMillis();
            long millisTar = tar.getTime();
            if(millisTar < millisNow) {
                ret = (int) ((millisNow - millisTar) / millisPerDay);
            }
        }

        return ret;
    }

    /**
     * Milliseconds since midnight from the calendar's fields; comparing these shows whether the
     * later instant's clock time is earlier than the earlier one's, meaning its last day is
     * incomplete.
     */
    private static long millisOfDay(Calendar cal) {
        return cal.get(Calendar.HOUR_OF_DAY) * millisPerHour + cal.get(Calendar.MINUTE) * 60000L
                + cal.get(Calendar.SECOND) * 1000L + cal.get(Calendar.MILLISECOND);
    }

    private static String getIntervalString(Date after, Date before) {
        StringBuffer ret = new StringBuffer();
        Calendar calAfter = Calendar.getInstance();
        calAfter.setTime(after);
        Calendar calBefore = Calendar.getInstance();
        calBefore.setTime(before);
        int day;
        float hour;
        int month = 0;
        int year = 0;

        NumberFormat nf = NumberFormat.getInstance();
        nf.setMaximumFractionDigits(1);

        // Fractional hours left over after whole days, printed to one decimal by nf: a 30.5-hour
        // difference gives 6.5.
        hour = (calAfter.getTimeInMillis() - calBefore.getTimeInMillis()) % millisPerDay / (float) millisPerHour;
        day = calAfter.get(Calendar.DAY_OF_MONTH) - calBefore.get(Calendar.DAY_OF_MONTH);
        if (millisOfDay(calAfter) < millisOfDay(calBefore)) {
            day--;
        }
        // Borrows like subtraction by hand: a negative day takes the preceding month's days, and a
        // negative month takes 12. E.g. 2024-01-20 06:00 to 2024-03-10 12:00 gives 1月19天6小时.
        // Zero parts are dropped, so equal dates give "".
        if (day < 0) {
            // January borrows from December of the previous year; (month + 11) % 12 maps every
            // other month to the one before it.
            day = day + getMonthDays(calAfter.get(Calendar.MONTH) == 0 ? calAfter.get(Calendar.YEAR) - 1 : calAfter.get(Calendar.YEAR),
                    (calAfter.get(Calendar.MONTH) + 11) % 12);
            month--;
        }
        month = month + calAfter.get(Calendar.MONTH) - calBefore.get(Calendar.MONTH);
        if (month < 0) {
            month = month + 12;
            year--;
        }
        year = year + calAfter.get(Calendar.YEAR) - calBefore.get(Calendar.YEAR);

        if (year > 0) {
            ret.append(year).append("年");
        }
        if (month > 0) {
            ret.append(month).append("月");
        }
        if (day > 0) {
            ret.append(day).append("天");
        }
        if (hour > 0) {
            ret.append(nf.format(hour)).append("小时");
        }

        return ret.toString();
    }

    /**
     * A null on either side gives an empty string; when after precedes before, check=true returns
     * empty and check=false swaps them, so argument order then does not matter.
     */
    public static String getIntervalString(Date after, Date before, boolean check) {
        String ret = "";
        if (after != null && before != null) {
            if (after.before(before)) {
                if (check) {
                    return ret;
                } else {
                    Date temp = after;
                    after = before;
                    before = temp;
                }
            }
            ret = getIntervalString(after, before);
        }
        return ret;
    }
}
