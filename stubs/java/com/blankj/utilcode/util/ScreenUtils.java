// Stand-in for AndroidUtilCode (com.blankj:utilcode), whose served 1.30.x is AndroidX-based (see README).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The activity's window drawn into a bitmap, without the status bar if asked. */
    public static Bitmap screenShot(Activity activity, boolean isDeleteStatusBar) {
        View decor = activity.getWindow().getDecorView();
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap full = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(full));
        if (!isDeleteStatusBar) {
            return full;
        }
        Rect frame = new Rect();
        decor.getWindowVisibleDisplayFrame(frame);
        int top = Math.min(Math.max(0, frame.top), height - 1);
        Bitmap cut = Bitmap.createBitmap(full, 0, top, width, height - top);
        if (cut != full) {
            full.recycle();
        }
        return cut;
    }
}
