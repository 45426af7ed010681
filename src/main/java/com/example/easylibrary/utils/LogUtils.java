/*
 * Thin wrapper that writes debug-level log lines through android.util.Log.
 */
package com.example.easylibrary.utils;

import android.util.Log;

/**
 * Log 工具类
 */

public class LogUtils {
    public static void showLog(String tag, String msg) {
        Log.d(tag, msg);
    }
}
