/*
 * Formats and parses dates with a new SimpleDateFormat on each call, in the default locale and
 * time zone, so calls from several threads share no formatter state.
 */
package com.ut.impulse.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式转换 with caller-given patterns.
 */
public class DateUtilsTwo {

    public static String convert(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /** 当前时间 in the pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public static String getNowString(String pattern) {
        return convert(new Date(), pattern);
    }

    /** "yyyy-MM-dd HH:mm:ss" → milliseconds since the epoch. */
    public static long dateToStamp(String text) throws ParseException {
        // Null is turned into a ParseException so callers handle one checked exception. Text whose
        // start does not match the pattern also throws ParseException, while trailing text after a
        // match is ignored.
        if (text == null) {
            throw new ParseException("no date", 0);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text).getTime();
    }
}
