/*
 * Shows short user messages, either as a toast from any Context or as a snackbar attached to an
 * activity's decor view with white text.
 */
package com.example.easylibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.easylibrary.R;

public class CommonUtils {
    //弹出一个简单的消息
    public static void showMessage(Context context, String msg) {
        // Any exception from building or showing the toast is swallowed, so an unusable context
        // makes the call silently do nothing.
        try {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
        }
    }

    public static void showSnackMessage(Activity activity, String msg) {
        //设置消息显示在最顶层
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT);
        //在snackbar里面，可以调用getView()得到最外层view，然后调用它的findViewById()域
        View snackbarView = snackbar.getView();
        // The id is the snackbar's own message view in the design library layout; recoloring it
        // before show() takes effect on first display.
        TextView snackTv = snackbarView.findViewById(R.id.snackbar_text);
        snackTv.setTextColor(ContextCompat.getColor(activity, R.color.white));
        snackbar.show();
    }
}
