package com.zx.edu.aitorganization;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;

import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.LoginEntity;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Drives the app as its host does: the launcher activity of the manifest, the main looper, started screens. */
public final class AppDriver {
    private AppDriver() {
    }

    /**
     * Runs the main looper (and lets network threads answer) until the condition holds. A slow or
     * busy machine gets at least 15 s; a passing wait returns as soon as the condition holds.
     */
    public static void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + Math.max(timeoutMs, 15000);
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the main looper and the network settle for a while. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The manifest's MAIN/LAUNCHER activity, started as the launcher starts it. */
    public static Activity launchLauncher() throws ClassNotFoundException {
        // A fresh process starts with ButterKnife's click debouncer open; an earlier test in the same
        // sandbox can end between a click and the post that reopens it.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Screens of earlier tests in this sandbox are never destroyed; they must not hear this run's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(info.activityInfo.name);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Waits for the next activity that {@code from} starts and brings it up. */
    public static <T extends Activity> T next(Activity from, Class<T> type, long timeoutMs) {
        return nextController(from, type, timeoutMs).get();
    }

    /** As {@link #next}, with the controller that can also recreate the activity, as a turn of the phone does. */
    public static <T extends Activity> ActivityController<T> nextController(Activity from, Class<T> type, long timeoutMs) {
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
        if (!started[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started[0].getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, started[0]).setup();
    }

    /**
     * A screen that nothing in the app starts, started as the host starts it: an explicit intent for
     * the component, resolved through the package manager, which must report it exported.
     */
    public static <T extends Activity> T hostStart(Class<T> type) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication().getPackageName(), type.getName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null || !info.activityInfo.exported) throw new AssertionError(type.getName() + " is not exported");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** From the launcher to MainActivity, with its first tab filled. */
    public static MainActivity start() throws ClassNotFoundException {
        Activity splash = launchLauncher();
        MainActivity main = next(splash, MainActivity.class, 10000);
        settle(500);
        return main;
    }

    /**
     * The saved session a returning user has: logs in through the app's ApiService, keeps what
     * LoginActivity keeps, then starts the app, which connects the chat on its way to MainActivity.
     */
    public static MainActivity startLoggedIn(String phone, String password, String orgId) throws ClassNotFoundException {
        LoginEntity login = RetrofitUtils.getApiService().goLogin(phone, password, orgId, "true").blockingFirst().body().getData();
        LoginStatusUtil.saveToken(login.getToken());
        Constant.setTOKEN(login.getToken());
        Constant.setPHOEN(login.getPhone());
        LoginStatusUtil.saveTargetId("user_" + login.getId());
        LoginStatusUtil.savePhone(login.getPhone());
        LoginStatusUtil.saveUserid(login.getId());
        LoginStatusUtil.saveName(login.getName());
        LoginStatusUtil.saveisAuth(login.getIs_auth());
        LoginStatusUtil.saveOrgid(login.getOrg_id());
        return start();
    }

    /** The seeded administrator of organization 1. */
    public static MainActivity startLoggedIn() throws ClassNotFoundException {
        return startLoggedIn("13800000000", "123456", "1");
    }

    /** Taps a tab of MainActivity's bottom bar (0 Discover, 1 Work, 2 Messages, 3 Teacher circle, 4 Me). */
    public static void tapTab(MainActivity main, int position) {
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of the activity's window, for a person to look at. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
