/*
 * Each test opens the settings screen from tab index 4 of a freshly logged-in MainActivity and
 * keeps that activity in main, which the log-out test needs to deliver the settings result. tap
 * asserts that the click was handled and then lets the main looper settle. answer checks the text
 * of the confirmation dialog and presses confirm or cancel. The tests cover logging out after a
 * cancel and a confirm, clearing Glide's photo cache, the account screen's phone and
 * password-reset intent, and the version on the about screen.
 */
package com.zx.edu.aitorganization.organization.personalcenter.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.BuildConfig;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.personalcenter.set.accountset.AboutUsActivity;
import com.zx.edu.aitorganization.organization.personalcenter.set.accountset.AccountSetActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.activity.ResetPasswordActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import io.rong.imkit.RongIM;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings from the Me tab: log out, clear the image cache, account settings, about. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Set by openSettings and used by the log-out test to receive the settings result.
     */
    private MainActivity main;

    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private SettingActivity openSettings() throws Exception {
        main = AppDriver.startLoggedIn();
        AppDriver.tapTab(main, 4);
        // tv_exit on the Me tab opens settings, despite its id.
        tap(main, R.id.tv_exit);
        return AppDriver.next(main, SettingActivity.class, 5000);
    }

    /**
     * performClick returns false when the view has no click listener, so the assert fails for a
     * view that does nothing when tapped.
     */
    private static void tap(Activity a, int id) {
        assertTrue(a.findViewById(id).performClick());
        AppDriver.settle(50);
    }

    /** Answers the confirmation dialog that is showing. */
    private static void answer(String message, boolean yes) {
        // The latest dialog is taken to be the confirmation, and its tip_text must match exactly;
        // yes presses next_bt, otherwise cancel_bt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.tip_text)).getText().toString());
        dialog.findViewById(yes ? R.id.next_bt : R.id.cancel_bt).performClick();
        AppDriver.settle(50);
    }

    @Test
    public void logOutAfterConfirming() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.mLinear_loginOut);
        answer("确定要退出？", false);
        // Cancelling leaves the settings screen open.
        assertFalse(settings.isFinishing());
        tap(settings, R.id.mLinear_loginOut);
        answer("确定要退出？", true);
        // Confirming finishes settings and clears both the app login and the RongIM user.
        assertTrue(settings.isFinishing());
        assertFalse(LoginStatusUtil.isLogin());
        assertNull(RongIM.getInstance().getCurrentUserId());
        // The result is handed to main by hand, so its result handling resets the Me tab to the
        // logged-out state checked below.
        shadowOf(main).receiveResult(settings.getIntent(), Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_denglu).getVisibility());
        assertEquals("", ((TextView) main.findViewById(R.id.tv_user)).getText().toString());
    }

    @Test
    public void clearTheImageCache() throws Exception {
        Glide.tearDown(); // Glide is a static one: let it open this test's cache directory, not an earlier test's
        File cache = Glide.getPhotoCacheDir(org.robolectric.RuntimeEnvironment.getApplication());
        // 2048 bytes written into Glide's photo cache directory, the 2 KB the size check counts.
        File image = new File(cache, "cached.0");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[2048]);
        }
        SettingActivity settings = openSettings();
        TextView size = settings.findViewById(R.id.mTextCache);
        // the 2 KB written here, with the seeded pictures the screens have shown so far
        assertTrue(Double.parseDouble(size.getText().toString().replace("KB", "")) >= 2.0);
        tap(settings, R.id.mLinear_clearCache);
        answer("确定要清除缓存？", true);
        // The shown size becomes 0.00KB as soon as the dialog is confirmed, while the file's
        // deletion is polled for up to 5000 ms.
        assertEquals("0.00KB", size.getText().toString());
        AppDriver.waitUntil(() -> !image.exists(), 5000);
    }

    @Test
    public void accountSettingsShowThePhoneAndLeadToPasswordChange() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.mLinear_accountSet);
        AccountSetActivity account = AppDriver.next(settings, AccountSetActivity.class, 5000);
        // The account screen shows the phone of the default logged-in user.
        assertEquals("13800000000", ((TextView) account.findViewById(R.id.tv_phone)).getText().toString());

        tap(account, R.id.ll_change_password);
        // The password change is checked through the next started intent: its target class and its
        // type extra, "reset".
        Intent started = shadowOf(account).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("reset", started.getStringExtra("type"));
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        SettingActivity settings = openSettings();
        tap(settings, R.id.mLinear_aboutUs);
        AboutUsActivity about = AppDriver.next(settings, AboutUsActivity.class, 5000);
        // The version text is V followed by BuildConfig.VERSION_NAME, so the check follows
        // whatever build runs the test.
        assertEquals("V" + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }
}
