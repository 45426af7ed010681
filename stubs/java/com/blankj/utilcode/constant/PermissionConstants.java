// Stand-in for AndroidUtilCode (com.blankj:utilcode), whose served 1.30.x is AndroidX-based (see README).
package com.blankj.utilcode.constant;

import android.Manifest;

/** Permission groups, as PermissionUtils.permission takes them. */
public final class PermissionConstants {
    public static final String STORAGE = "android.permission-group.STORAGE";
    public static final String LOCATION = "android.permission-group.LOCATION";

    private PermissionConstants() {
    }

    /** The permissions of a group; a single permission name stands for itself. */
    public static String[] getPermissions(String permission) {
        switch (permission) {
            case STORAGE:
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            case LOCATION:
                return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
            default:
                return new String[]{permission};
        }
    }
}
