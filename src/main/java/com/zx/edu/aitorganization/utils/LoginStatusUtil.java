/*
 * Reads and writes the user's stored session data through SharedPreferencesUtils with the
 * application context. This covers the token, target id, phone, user and org ids, auth flag, name,
 * avatar URL, the notifi value and per-video positions. Each getter returns a fixed default when
 * its key is absent: "" for strings, 0 for the user and org ids, and -1 for the auth flag. Login
 * status is judged from the token and target id alone, and clear resets exactly those two.
 */
package com.zx.edu.aitorganization.utils;

import android.text.TextUtils;

import com.zx.edu.aitorganization.MyApplication;

public class LoginStatusUtil {
    /**
     * Returns true only when both the token and targetId are non-empty. A token saved without a
     * targetId still counts as logged out.
     */
    public static boolean isLogin() {
        String tk = SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "token", "");
        String tid = SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "targetId", "");
        return !TextUtils.isEmpty(tk) && !TextUtils.isEmpty(tid);

    }

    //保存token
    public static void saveToken(String token) {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "token", token);
    }

    //获取token
    public static String getToken() {
        return SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "token", "");
    }

    /**
     * Blanks only the token and targetId by saving "". isLogin then becomes false, while the
     * phone, ids, name, avatar and video positions stay stored.
     */
    public static void clear() {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "token", "");
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "targetId", "");
    }

    public static void saveTargetId(String tid) {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "targetId", tid);
    }

    public static String getTargetId() {
        return SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "targetId", "");
    }

    /**
     * The parameter is named tid but holds the phone value saved under "phone".
     */
    public static void savePhone(String tid) {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "phone", tid);
    }

    public static String phone() {
        return SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "phone", "");
    }

    public static void saveUserid(int tid) {
        SharedPreferencesUtils.saveInteger(MyApplication.getMyApplicationContext(), "userid", tid);
    }

    public static int getUserid() {
        return SharedPreferencesUtils.getInteger(MyApplication.getMyApplicationContext(), "userid", 0);
    }

    public static void saveOrgid(int tid) {
        SharedPreferencesUtils.saveInteger(MyApplication.getMyApplicationContext(), "orgid", tid);
    }

    public static int getOrgid() {
        return SharedPreferencesUtils.getInteger(MyApplication.getMyApplicationContext(), "orgid", 0);
    }

    public static void saveisAuth(int tid) {
        SharedPreferencesUtils.saveInteger(MyApplication.getMyApplicationContext(), "isauth", tid);
    }

    public static int getisAuth() {
        // The -1 default separates "never saved" from a stored auth value of 0.
        return SharedPreferencesUtils.getInteger(MyApplication.getMyApplicationContext(), "isauth", -1);
    }

    //保存用户名
    public static void saveName(String name) {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "username", name);
    }

    //获取用户名
    public static String getName() {
        return SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "username", "");
    }

    //保存用户头像
    public static void saveTx(String url) {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "user_tx", url);
    }

    //获取用户头像
    public static String getTx() {
        return SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "user_tx", "");
    }

    public static void saveNotifi(String notifi) {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), "notifi", notifi);
    }

    public static String getNotifi() {
        return SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), "notifi", "");
    }

    /**
     * The key is the id's decimal text, so id 42 is stored under "42". It must not clash with any
     * other key in the store that SharedPreferencesUtils writes to.
     */
    public static void saveVideoforId(int id, String current_time) {
        SharedPreferencesUtils.saveString(MyApplication.getMyApplicationContext(), id + "", current_time);
    }

    public static String getVideoCurrent(int id) {
        // Returns "" when no position has been saved for that id.
        return SharedPreferencesUtils.getString(MyApplication.getMyApplicationContext(), id + "", "");
    }
}
