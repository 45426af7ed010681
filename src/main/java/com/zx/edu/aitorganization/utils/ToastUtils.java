package com.zx.edu.aitorganization.utils;

import android.widget.Toast;

/**
 * Short toast through the application context kept by Utils.init.
 */
public class ToastUtils {

    public static void showMessage(String message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
