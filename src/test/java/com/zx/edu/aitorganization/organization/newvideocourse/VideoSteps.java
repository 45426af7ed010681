package com.zx.edu.aitorganization.organization.newvideocourse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the video-course tests share: waiting with frames drawn, reading and tapping what a user sees. */
public final class VideoSteps {
    private VideoSteps() {
    }

    /** Like AppDriver.waitUntil, but lets the clock move so frames (list layouts) and short delays run. */
    public static void waitFor(BooleanSupplier condition) {
        AppDriver.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, 8000);
    }

    /** Lets answers arrive and frames run for a while. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** All shown texts under a view, one per line. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** Taps the shown text as a finger does: the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Discover → 视频课: the store, with its sections loaded. */
    public static VideoCourseHomeActivity openStore(MainActivity main) {
        waitFor(() -> main.findViewById(R.id.video_course) != null);
        main.findViewById(R.id.video_course).performClick();
        VideoCourseHomeActivity home = AppDriver.next(main, VideoCourseHomeActivity.class, 5000);
        waitFor(() -> texts(home).contains("销售开场白"));
        return home;
    }

    /** Store → a course card → its detail, loaded. */
    public static VideoCourseDetailActivity openCourse(MainActivity main, String name) {
        VideoCourseHomeActivity home = openStore(main);
        tap(home, name);
        VideoCourseDetailActivity detail = AppDriver.next(home, VideoCourseDetailActivity.class, 5000);
        waitFor(() -> name.contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()));
        return detail;
    }
}
