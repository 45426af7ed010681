// Stand-in for AutoLayout (com.zhy.autolayout), which no registry serves.
package com.zhy.autolayout.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Scales sizes given in design pixels to the screen: by screen width / design_width and
 * screen height / design_height, both read from the application's manifest meta-data.
 * Without that meta-data sizes stay as they are.
 */
public class AutoUtils {

    private static final String KEY_DESIGN_WIDTH = "design_width";
    private static final String KEY_DESIGN_HEIGHT = "design_height";

    private static final Set<View> SCALED = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    /** Scales the view's fixed width and height, once per view. */
    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null || !SCALED.add(view)) {
            return;
        }
        float[] scale = scale(view.getContext());
        if (lp.width > 0) {
            lp.width = (int) (lp.width * scale[0]);
        }
        if (lp.height > 0) {
            lp.height = (int) (lp.height * scale[1]);
        }
        view.setLayoutParams(lp);
    }

    private static float[] scale(Context context) {
        float[] scale = {1f, 1f};
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (meta != null && meta.getInt(KEY_DESIGN_WIDTH) > 0) {
                scale[0] = dm.widthPixels / (float) meta.getInt(KEY_DESIGN_WIDTH);
            }
            if (meta != null && meta.getInt(KEY_DESIGN_HEIGHT) > 0) {
                scale[1] = dm.heightPixels / (float) meta.getInt(KEY_DESIGN_HEIGHT);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: keep the sizes
        }
        return scale;
    }
}
