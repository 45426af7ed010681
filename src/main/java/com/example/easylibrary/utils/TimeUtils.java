/*
 * Converts between epoch values and formatted date strings. timedate and getDay build their own
 * formats on each call. The string2Millis and millis2String overloads without a format share one
 * per-thread instance of the default pattern through getDefaultFormat. changeDefaultStrToYMd
 * chains the two, parsing with the default pattern and reformatting to a date-only pattern.
 */
package com.example.easylibrary.utils;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */

public class TimeUtils {

    //时间戳转为时间
    public static String timedate(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // The input is seconds since the epoch, so "1" becomes 1000 ms; non-numeric text throws
        // NumberFormatException, which is not caught.
        long lcc = Long.valueOf(time);
        return sdr.format(new Date(lcc * 1000L));
    }

    //获取距离指定日期的剩余天数
    public static int getDay(String time) {

        long totalDate = 0;

        java.text.DateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");

        try {
            java.util.Date past = format.parse(time);

            // Midnight of the target day is compared with midnight today, so tomorrow gives 1 at
            // any hour of today.
            java.util.Date now = format.parse(format.format(new Date(System.currentTimeMillis())));
            long diff = past.getTime() - now.getTime();
            // Integer division counts whole days between the two midnights.
            totalDate = diff / (24 * 60 * 60 * 1000);
            //若是已经到期了则显示零天
            if (diff < 0) {
                // Past dates give 0, and so do parse failures through the catch below, so 0 covers
                // today, expired dates and bad input.
                totalDate = 0;
            }
        } catch (Exception e) {
            return 0;
        }

        return (int) totalDate;
    }

    //----------------------------------------时间格式转换---------------------------------------------//

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    @SuppressLint("SimpleDateFormat")
    private static final ThreadLocal<SimpleDateFormat> SDF_THREAD_LOCAL = new ThreadLocal<>();

    static @NonNull
    private SimpleDateFormat getDefaultFormat() {
        SimpleDateFormat simpleDateFormat = SDF_THREAD_LOCAL.get();
        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault());
            SDF_THREAD_LOCAL.set(simpleDateFormat);
        }
        return simpleDateFormat;
    }

    public static long string2Millis(String time) {
        return string2Millis(time, getDefaultFormat());
    }

    public static long string2Millis(String time, DateFormat format) {
        try {
            // Returns -1 on a ParseException, so callers such as changeDefaultStrToYMd test for -1
            // as failure.
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @NonNull
    public static String millis2String(long millis, @NonNull DateFormat format) {
        return format.format(new Date(millis));
    }

    public static String millis2String(long millis) {
        return millis2String(millis, getDefaultFormat());
    }

    //将默认的时间转化为 yyyy-MM-dd 的格式
    public static String changeDefaultStrToYMd(String defaultUTCStr) {
        // The input must match the default date-time pattern used by string2Millis.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        // An unparsable input becomes -1 ms and yields an empty string.
        long millis = string2Millis(defaultUTCStr);
        if (millis == -1) {
            return "";
        }
        return millis2String(millis, simpleDateFormat);

    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }
}
