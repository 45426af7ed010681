// Stand-in for AndroidUtilCode (com.blankj:utilcode), whose served 1.30.x is AndroidX-based (see README).
package com.blankj.utilcode.util;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim().replaceAll("\\s*", "");
    }
}
