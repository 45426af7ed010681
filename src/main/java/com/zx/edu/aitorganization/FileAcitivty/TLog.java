/*
 * Static wrappers over android.util.Log that write a message only while DEBUG is true and the
 * message, plus the tag where one is passed, is non-empty. The one-argument forms use the shared
 * LOG_TAG, and the two-argument forms use the caller's tag.
 */
package com.zx.edu.aitorganization.FileAcitivty;

import android.text.TextUtils;
import android.util.Log;

/**
 * @function 自定义日志信息
 */
public final class TLog {

    /**
     * Checked on every call, so turning it off silences every method in the class at once.
     */
    private static boolean DEBUG = true;

    private static final String LOG_TAG = "superFileLog";

    /**
     * Private constructor, because the class has only static methods.
     */
    private TLog() {
    }

    public static void e(String message) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(message)) {
                Log.e(LOG_TAG, "" + message);
            }
        }
    }

    public static void i(String message) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(message)) {
                Log.i(LOG_TAG, message);
            }
        }
    }

    public static void i(String tag, String message) {
        if (DEBUG) {
            // An empty tag drops the message instead of falling back to LOG_TAG, so a tagged call
            // with a blank tag writes nothing.
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                Log.i(tag, message);
            }
        }
    }

    public static void d(String tag, String message) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                Log.d(tag, message);
            }
        }
    }

    public static void d(String message) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(message)) {
                Log.d(LOG_TAG, message);
            }
        }
    }

    public static void e(String tag, String message) {
        if (DEBUG) {
            if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(message)) {
                Log.e(tag, message);
            }
        }
    }
}
