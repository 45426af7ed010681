package com.zx.edu.aitorganization.organization.newvideocourse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.wxapi.WXPayEntryActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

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

    /** WeChat's answer to a payment, sent to the app's WXPayEntryActivity as WeChat sends it. */
    public static void weChatAnswers(int errCode) {
        Context app = RuntimeEnvironment.getApplication();
        Intent[] sent = new Intent[1];
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }

            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        };
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        args.launchMode = 1; // started as a plain activity, not through a PendingIntent
        MMessageActV2.send(weChat, args);
        sent[0].putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXPayEntryActivity.class, sent[0]).setup();
    }
}
