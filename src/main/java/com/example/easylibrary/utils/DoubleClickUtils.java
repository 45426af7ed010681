package com.example.easylibrary.utils;

/**
 * Guards buttons against repeated taps: isFastClick() is true for a tap that may go on, i.e. the
 * first tap or one at least MIN_INTERVAL ms after the last accepted tap, and false for the taps
 * in between.
 */
public class DoubleClickUtils {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }
}
