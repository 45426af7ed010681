/*
 * Keeps strings and ints across app starts in one private preferences file named "config". Each
 * call looks the file up again from the given context, so callers need not hold a
 * SharedPreferences object.
 */
package com.zx.edu.aitorganization.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept across starts (token, phone, ids) in one preferences file.
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void saveString(Context context, String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so
        // the next get already sees the new value.
        sp(context).edit().putString(key, value).apply();
    }

    public static int getInteger(Context context, String key, int defValue) {
        // Reading a key that was stored with another type makes getInt throw a ClassCastException
        // instead of returning the default.
        return sp(context).getInt(key, defValue);
    }

    public static void saveInteger(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }
}
