/*
 * Robolectric tests that drive MainActivity, logged in through AppDriver, against ApiStandIn,
 * which is started before each test and shut down after it. Each test first calls open() to reach
 * the Me tab and wait for the profile to load. It then taps rows and checks what the app produced:
 * text views, toasts, the clipboard, popup windows, a downloaded file and the intent it started.
 * The expected names, invite code and versions come from the data that ApiStandIn serves.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.activity.UserInfoActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile, avatar, invite and the version row of the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class PersonCenterTest {
    /**
     * Bytes written out as the album picture me.png in the avatar test; that test checks only the
     * uploaded file's name, never the picture.
     */
    public static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    MainActivity main;
    PersonCenterFragment me;

    @Before
    public void server() throws Exception {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Logged in, on the Me tab, with the profile loaded. */
    static PersonCenterFragment meTab(MainActivity main) {
        // A one-element array holds the fragment because a lambda can only capture effectively
        // final locals; if several fragments match, the loop keeps the last one.
        AppDriver.tapTab(main, 4);
        PersonCenterFragment[] me = new PersonCenterFragment[1];
        AppDriver.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonCenterFragment) me[0] = (PersonCenterFragment) f;
            }
            // Waiting until userInfoEntity is set means the profile request has returned, so the
            // text assertions that follow don't read views that are still empty.
            return me[0] != null && me[0].userInfoEntity != null;
        }, 5000);
        return me[0];
    }

    private void open() throws Exception {
        main = AppDriver.startLoggedIn();
        me = meTab(main);
    }

    @Test
    public void profileShowsAndOpensMyAccount() throws Exception {
        open();
        assertEquals("王管理", ((TextView) main.findViewById(R.id.tv_user)).getText().toString());
        assertEquals("示范培训机构", ((TextView) main.findViewById(R.id.tv_company)).getText().toString());
        assertEquals("已认证", ((TextView) main.findViewById(R.id.tv_state)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_rzyg).getVisibility());
        main.findViewById(R.id.ll_user).performClick();
        UserInfoActivity info = AppDriver.next(main, UserInfoActivity.class, 3000);
        assertEquals("13800000000", ((TextView) info.findViewById(R.id.tv_account)).getText().toString());
    }

    @Test
    public void avatarPickedFromTheAlbumIsUploaded() throws Exception {
        open();
        // The file goes into the app's external pictures folder before the tap; the album choice
        // must find it, because the test later expects the head image URL to end with me.png.
        File pictures = main.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "me.png"))) {
            out.write(PNG);
        }
        main.findViewById(R.id.iv_header).performClick();
        // The pause lets the sheet's fragment attach, since findFragmentByTag gives null until it
        // has.
        AppDriver.settle(100);
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
        sheet.getView().findViewById(com.example.easylibrary.R.id.item2).performClick();
        // Both waits are needed: the toast reports the upload, and the second wait is for the
        // profile entity to pick up the new head image.
        AppDriver.waitUntil(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        AppDriver.waitUntil(() -> me.userInfoEntity.getHeadimgurl().endsWith("me.png"), 5000);
    }

    @Test
    public void inviteLinkCarriesTheOrganizationsCode() throws Exception {
        open();
        main.findViewById(R.id.ll_invite).performClick();
        AppDriver.settle(100);
        // The share dialog is looked up in the fragment's child manager, unlike the avatar sheet,
        // which sits in the activity's manager.
        DialogFragment share = (DialogFragment) me.getChildFragmentManager().findFragmentByTag("share");
        share.getView().findViewById(R.id.core_share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the suffix is checked, so the host and path of the link are not fixed by this test.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("invite_code=SF2019"));
    }

    @Test
    public void versionRowSaysTheAppIsUpToDate() throws Exception {
        open();
        main.findViewById(R.id.ll_version).performClick();
        // String.valueOf turns a missing toast into "null", which fails the check instead of
        // throwing.
        AppDriver.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("已是最新版本"), 5000);
    }

    @Test
    public void newerVersionIsOfferedOnStartAndDownloadedFromTheVersionRow() throws Exception {
        // The published package body "apk-1.3.0" is 9 ASCII bytes, which is why the download wait
        // below looks for a length of 9.
        ApiStandIn.publishVersion("1.3.0", 41, "apk-1.3.0".getBytes());
        // Storage permissions are granted before open() so the download can write to external
        // storage without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open();
        PopupWindow onStart = latestPopup();
        onStart.getContentView().findViewById(R.id.iv_close).performClick();
        AppDriver.waitUntil(() -> !onStart.isShowing(), 3000);
        installerOnDevice();
        main.findViewById(R.id.ll_version).performClick();
        // Comparing by identity tells the popup opened from the version row apart from the one
        // shown at start.
        AppDriver.waitUntil(() -> latestPopup() != onStart, 5000);
        latestPopup().getContentView().findViewById(R.id.iv_update).performClick();
        File[] apk = new File[1];
        // The length check waits for the whole download, not just for the file to appear; the
        // assignment inside the lambda keeps the file that was found.
        AppDriver.waitUntil(() -> (apk[0] = downloaded()) != null && apk[0].length() == 9, 5000);
        assertEquals("apk-1.3.0", new String(Files.readAllBytes(apk[0].toPath())));
        Intent[] install = new Intent[1];
        // getNextStartedActivity takes the next intent from the shadow's queue, so the loop stops
        // at the first activity started after the download.
        AppDriver.waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null, 5000);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
    }

    /** The device's package installer, which takes the downloaded package. */
    private static void installerOnDevice() throws Exception {
        // An activity with an ACTION_VIEW filter for content URIs of the APK MIME type is
        // registered, so that the install intent matches an activity on the shadow package
        // manager.
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter apk = new IntentFilter(Intent.ACTION_VIEW);
        apk.addDataScheme("content");
        apk.addDataType("application/vnd.android.package-archive");
        // The component must exist before a filter can be attached to it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(installer, apk);
    }

    private static PopupWindow latestPopup() {
        // The shadow application records the last popup shown anywhere in the app.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static File downloaded() {
        // Files are matched by name suffix in the external storage root; listFiles gives null when
        // that folder can't be listed, which the next line treats as not yet downloaded.
        File[] files = Environment.getExternalStorageDirectory().listFiles((dir, name) -> name.endsWith("ait-organization-1.3.0.apk"));
        return files == null || files.length == 0 ? null : files[0];
    }
}
