package com.zx.edu.aitorganization.organization.ui.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.MainActivity;


/** Test steps shared by the Work tab jobs: open a tile, lay a screen out, read and tap its rows. */
public final class WorkTab {
    private WorkTab() {
    }

    /** Work tab, then the tile at {@code index} (0 register clue .. 6 statistics); the screen it starts. */
    public static <T extends Activity> T openTile(MainActivity main, int index, Class<T> type) {
        AppDriver.tapTab(main, 1);
        RecyclerView tiles = main.findViewById(R.id.rv_clues);
        AppDriver.waitUntil(() -> tiles.getAdapter() != null, 5000);
        row(main, tiles, index).performClick();
        return AppDriver.next(main, type, 5000);
    }

    /** Makes the app's API calls as this seeded member of organization 1 (before the app starts). */
    public static void callAs(String phone) {
        Constant.setTOKEN(RetrofitUtils.getApiService().goLogin(phone, "123456", "1", "true").blockingFirst().body().getData().getToken());
    }

    /** The administrator revokes the seeded staff member 13800000001's authorization. */
    public static void revokeStaff() {
        callAs("13800000000");
        RetrofitUtils.getApiService().menberRemoveAuth(2).blockingFirst();
    }

    /** Measures and lays out the activity's window as a phone screen does. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Measures and lays out a window's root view (activity, dialog or popup) on a phone screen. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The row view at an adapter position, once the list has it. */
    public static View row(Activity activity, RecyclerView list, int position) {
        AppDriver.waitUntil(() -> {
            layout(activity);
            return list.findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Whether a shown TextView under root has exactly this text. */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return false;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Waits until the part {@code root} of the activity's window shows the text. */
    public static void waitFor(Activity activity, View root, String text) {
        AppDriver.waitUntil(() -> {
            layout(activity);
            return shows(root, text);
        }, 5000);
    }

    /** Lays out a window's root and taps the innermost clickable view that shows the text. */
    public static void tap(View window, String text) {
        layout(window);
        if (!tapIn(window, text)) throw new AssertionError("nothing to tap shows " + text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tapIn(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapIn(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return view.hasOnClickListeners() && shows(view, text) && view.performClick();
    }
}
