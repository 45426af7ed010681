/*
 * Turns a timestamp string into short list text by comparing it with the current clock. The
 * one-argument form parses with the "yyyy-MM-dd HH:mm:ss" pattern in the device locale and hands
 * off to the two-argument form. The checks run from the smallest gap upward, so a time 30 minutes
 * ago but before midnight still reads "30分钟前" rather than "昨天".
 */
package com.zx.edu.aitorganization.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text for lists: "刚刚", "5分钟前", "今天 10:20", "昨天 10:20", or the date itself.
 */
public class MyTimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Builds a fresh format on each call, so callers never share one parser.
     */
    public static String getFriendlyTimeSpanByNow(String time) {
        return getFriendlyTimeSpanByNow(time, new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()));
    }

    public static String getFriendlyTimeSpanByNow(String time, DateFormat format) {
        Date date;
        try {
            // Any ParseException or NullPointerException from parsing returns the input string
            // unchanged.
            date = format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        long millis = date.getTime();
        long span = System.currentTimeMillis() - millis;
        // Times ahead of the device clock skip the relative wording and show date and minutes.
        if (span < 0) {
            return String.format(Locale.getDefault(), "%tF %<tR", millis);
        }
        if (span < 60 * 1000L) {
            return "刚刚";
        }
        if (span < 60 * 60 * 1000L) {
            // Whole minutes, rounded down: a span of 150000 ms gives 150000 / 60000 = 2, so
            // "2分钟前".
            return span / (60 * 1000L) + "分钟前";
        }
        // Local midnight of today, used as the boundary between "今天" and "昨天".
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        if (millis >= dayStart) {
            return String.format(Locale.getDefault(), "今天%tR", millis);
        }
        if (millis >= dayStart - 24 * 60 * 60 * 1000L) {
            return String.format(Locale.getDefault(), "昨天%tR", millis);
        }
        return String.format(Locale.getDefault(), "%tF", millis);
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }
}
