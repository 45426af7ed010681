/*
 * Static helpers over the Android platform: package version lookups, network type, dp and pixel
 * conversion, screen size, asset and file reading, process lookup, installed-app checks, chat and
 * phone intents, and keyboard show and hide. The methods are independent of each other. GlideUtil
 * uses dp2px for its corner radii, and user-facing failures are reported as toasts through
 * CommonUtils.showMessage. Several methods catch their failures and return null, 0, false or an
 * empty string instead of throwing.
 */
package com.example.easylibrary.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class SysUtils {
    //获取应用的版本名
    public static String getAppVersionName(Context context) {
        PackageInfo pi;
        // Starts null, so a failed package lookup, which is caught below, also returns null, as
        // does an empty version name.
        String versionName = null;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo pi;
        // Returns 0 both when the lookup fails and when the recorded code is not positive, so 0
        // means unknown.
        int versionCode = 0;
        try {
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            if (versionCode <= 0) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    //获取网络连接的类型
    public static boolean isWifi(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // With no active network, getActiveNetworkInfo returns null and the result is false;
        // mobile and other network types are also false.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    //dp->px
    public static int dp2px(Context ctx, float dpValue) {
        DisplayMetrics dm = getDisplayMetrics(ctx);
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 3
        // dp at density 2.75 gives 8.25 + 0.5 = 8.75, so 8 px.
        return (int) (dpValue * dm.density + 0.5f);
    }

    private static DisplayMetrics getDisplayMetrics(Context ctx) {
        return ctx.getResources().getDisplayMetrics();
    }

    //px->dp
    public static int px2dp(Context ctx, float pxValue) {
        DisplayMetrics dm = getDisplayMetrics(ctx);
        // Same rounding the other way, e.g. 25 px at density 2.0 gives 12.5 + 0.5 = 13.0, so 13
        // dp.
        return (int) (pxValue / dm.density + 0.5f);
    }

    //px->dp 同样的计算返回值类型变为float而已！
    public static float px2dpF(Context ctx, float pxValue) {
        DisplayMetrics dm = getDisplayMetrics(ctx);
        // No rounding offset is added, since nothing is truncated.
        return pxValue / dm.density;
    }

    //获取屏幕宽高
    public static int getScreenWidth(Context ctx) {
        // The display metrics follow the current orientation, so width and height swap when the
        // screen rotates.
        return getDisplayMetrics(ctx).widthPixels;
    }

    public static int getScreenHeight(Context ctx) {
        return getDisplayMetrics(ctx).heightPixels;
    }

    //从asset文本文件中读取到内容变成字符串对象
    public static String stringFromAssets(Context context, String fileName) {
        // Any failure to open, read or decode the asset is printed and leaves the empty string as
        // the result.
        String result = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            int lenght = is.available();
            byte[] buffer = new byte[lenght];
            is.read(buffer);
            is.close();
            result = new String(buffer, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getProcessName(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            // The pid is matched against the running processes this manager reports; with no
            // match, or no ActivityManager, the result is null.
            List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
                if (procInfo.pid == pid) {
                    return procInfo.processName;
                }
            }
        }
        return null;
    }

    //判断某一个app是否安装
    public static boolean isApkInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();//获得包管理器
        boolean isIstalled;
        try {
            // Only NameNotFoundException is treated as "not installed"; any other exception
            // propagates to the caller.
            pm.getPackageInfo(packageName, 1);
            isIstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isIstalled = false;
        }
        return isIstalled;
    }

    public static boolean isAMapInstalled(Context context) {
        // A fixed package name is checked through isApkInstalled.
        return isApkInstalled(context, "com.autonavi.minimap");
    }

    //返回外部存储temp目录下的一个新文件的uri
    public static Uri tempFileUri() {

        // The file name comes from the current milliseconds, so two calls within the same
        // millisecond return the same Uri; the file itself is not created.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");

        if (!file.getParentFile().exists()) {
            // mkdirs' result is not checked, so a Uri is returned even when the directory could
            // not be made.
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file);
    }

    /**
     * 跳转到qq聊天界面
     *
     * @param context
     * @param qq
     */
    public static void chatQQ(Context context, String qq) {
        // The id is appended to a custom-scheme URL as given; if no installed app handles the
        // scheme, startActivity throws and the catch shows a toast.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.showMessage(context, "请先安装QQ");
        }
    }

    //拨打电话
    @SuppressLint("MissingPermission")
    public static void callPhone(Context context, String phoneNum) {
        if (phoneNum != null && !phoneNum.equals("")) {
            // Without the call permission the method shows a toast and returns; it does not
            // request the permission.
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                CommonUtils.showMessage(context, "请设置允许拨打电话权限");
                return;
            } else {
                try {
                    // ACTION_CALL places the call directly instead of opening the dialer, which is
                    // why the permission check above is needed.
                    context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
                } catch (Exception ex) {
                    CommonUtils.showMessage(context, "无效的电话号码");
                }
            }
        }else{
            CommonUtils.showMessage(context, "电话号码是空的");
        }
    }

    public static String base64FromFile(String filePath) {
        FileInputStream bt = null;
        try {
            File file = new File(filePath);

            bt = new FileInputStream(file);

            // The buffer is sized from file.length(), cast to int, and filled with a single read.
            byte[] decodedBytes = new byte[(int) file.length()];

            bt.read(decodedBytes);

            // Base64.DEFAULT inserts a line break every 76 output characters.
            return Base64.encodeToString(decodedBytes, Base64.DEFAULT);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released on success and on failure; any
            // failure makes the method return null.
            if (bt != null) {
                try {
                    bt.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;

    }

    public static void hideKeyBoard(Context mContext, View editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies its window token, so any view in the same window works.
        if (imm != null)
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void openKeyBoard(Context mContext, EditText editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
