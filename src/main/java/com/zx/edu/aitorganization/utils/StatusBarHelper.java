/*
 * Lets activity content draw under a transparent status bar and moves title bars down to make room
 * for it. translucent() sets the window flags, and setStatusBarLightMode() adds dark icons; both
 * OR their flags into the existing ones, so either can be called first. fitViewGroup() then grows
 * a title bar by the height that getStatusBarHeight() reads from the framework's
 * "status_bar_height" dimension.
 */
package com.zx.edu.aitorganization.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Draws pages under a transparent status bar, with dark status bar icons.
 */
public class StatusBarHelper {

    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would put a system scrim behind the bar; it is cleared so the
        // transparent colour below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only applies while the window draws the system bar backgrounds itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN lays the content out under the status bar, and LAYOUT_STABLE keeps the
        // insets from changing when the system bars are shown or hidden.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    public static void setStatusBarLightMode(Activity activity) {
        // The light-status-bar flag exists only from Android 6.0 (API 23); on older devices the
        // icons keep their default colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the framework has no such dimension, and fitViewGroup then changes
        // nothing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Moves the content of a title bar below the status bar drawn over it.
     */
    public static void fitViewGroup(Context context, ViewGroup viewGroup) {
        int height = getStatusBarHeight(context);
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        // Only a fixed height is grown; WRAP_CONTENT and MATCH_PARENT are negative constants and
        // are left alone, since the extra padding already enlarges a wrapping bar. For example, a
        // 144 px bar under a 72 px status bar becomes 216 px with 72 px more top padding.
        if (params != null && params.height > 0) {
            params.height += height;
            viewGroup.setLayoutParams(params);
        }
        // Adds to the current padding, so calling this twice on the same view shifts it twice.
        viewGroup.setPadding(viewGroup.getPaddingLeft(), viewGroup.getPaddingTop() + height,
                viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
    }
}
