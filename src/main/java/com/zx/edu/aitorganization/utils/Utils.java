/*
 * Holds the Application given to init() and gathers small helpers for rounding, pixel sizes,
 * saving bitmaps, sizing grids and picking a date and time. init() must run before getApp(), since
 * getApp() returns null until then; ToastUtils depends on this. The other helpers are independent
 * of one another and of the stored application.
 */
package com.zx.edu.aitorganization.utils;

import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Application context holder and small helpers used across the app.
 */
public class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
        // Also starts the blankj utilcode library with the same application.
        com.blankj.utilcode.util.Utils.init(application);
    }

    public static Application getApp() {
        return app;
    }

    /**
     * Two decimals, rounded half up: 12.345 gives "12.35", 3 gives "3.00".
     */
    public static String GetTwoDouble(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so a value written
        // as 12.345 is rounded as 12.345 rather than as its slightly smaller binary form.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5. The system density is used, not a context's.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Writes the bitmap as a JPEG into the app's cache folder and returns the file path.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Falls back to the internal cache folder when external storage is not available.
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // Named after the current time in milliseconds, so two saves in the same millisecond write
        // to the same file.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on every path; an IOException returns null instead
        // of a path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return file.getAbsolutePath();
    }

    /**
     * Makes a GridView inside a scroll view as tall as all of its rows.
     */
    public static void setGridViewHeight(GridView gridView) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // getNumColumns can be AUTO_FIT (-1) before layout, so at least one column is assumed.
        int columns = Math.max(1, gridView.getNumColumns());
        int height = 0;
        // Only the first item of each row is measured, and that item's height stands for the whole
        // row. With 7 items and 3 columns, i takes 0, 3 and 6: three rows and two vertical
        // spacings.
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
            if (i > 0) {
                height += gridView.getVerticalSpacing();
            }
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Assumes the grid already has layout params; the grid padding is added to the summed
        // rows.
        params.height = height + gridView.getPaddingTop() + gridView.getPaddingBottom();
        gridView.setLayoutParams(params);
    }

    /**
     * Asks for a date, then a time, and writes them into the text view as "yyyy-MM-dd HH:mm".
     */
    public static void chooseDateAndTime(Context context, TextView textView) {
        // One Calendar is shared by both dialogs; it starts at the current time, and its seconds
        // keep that value.
        final Calendar calendar = Calendar.getInstance();
        // The time dialog opens only after a date is picked; cancelling either dialog leaves the
        // text view unchanged.
        new DatePickerDialog(context, (view, year, month, dayOfMonth) -> {
            // The month from the picker is zero-based, which is also what Calendar.set expects, so
            // it is passed on unchanged.
            calendar.set(year, month, dayOfMonth);
            new TimePickerDialog(context, (timePicker, hourOfDay, minute) -> {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                textView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(calendar.getTime()));
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
