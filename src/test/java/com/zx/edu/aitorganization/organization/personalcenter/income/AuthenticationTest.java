/*
 * Tests the organization and staff certification screens reached after AppDriver.tapTab(main, 4),
 * with ApiStandIn running and storage permissions granted. meTab logs in with a phone and an
 * organization, then waits until the certification state text is filled. One test sends an
 * uncertified organization's photos and ID for review and follows the state to "审核中". The other
 * tests work the administrator's staff list through a toggle and a refresh made after an outside
 * change, and check that a staff member has no staff-certification row.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.PersonCenterTest;
import com.zx.edu.aitorganization.server.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Certify the organization, certify staff (admins only). */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest {
    @Before
    public void server() {
        ApiStandIn.start();
        // Granted up front for the album picks, which read a picture written to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * Also used by IncomeTest. tv_state is filled from the server, so an empty text means the
     * tab's data has not arrived yet.
     */
    public static MainActivity meTab(String phone, String org) throws Exception {
        MainActivity main = AppDriver.startLoggedIn(phone, "123456", org);
        AppDriver.tapTab(main, 4);
        TextView state = main.findViewById(R.id.tv_state);
        AppDriver.waitUntil(() -> state.getText().length() > 0, 5000);
        return main;
    }

    private static String state(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_state)).getText().toString();
    }

    /** Picks the album item of the bottom sheet the screen opened, and waits for the upload. */
    private static void pickFromAlbum(AuthenticationCompanyActivity auth, int row, java.util.function.Supplier<String> url) {
        // Opens the bottom sheet for the tapped row, and settle lets the DialogFragment attach
        // before it is looked up by the tag "bottom".
        auth.findViewById(row).performClick();
        AppDriver.settle(50);
        DialogFragment sheet = (DialogFragment) auth.getSupportFragmentManager().findFragmentByTag("bottom");
        ((ViewGroup) sheet.getView()).getChildAt(1).performClick();
        // The upload counts as done once the screen's matching field, read through the supplier,
        // is no longer null.
        AppDriver.waitUntil(() -> url.get() != null, 5000);
        AppDriver.settle(50);
    }

    @Test
    public void uncertifiedOrganizationSendsItsLicenceForReview() throws Exception {
        // Puts a PNG in the app's external Pictures folder, so there is an image on storage for
        // the album picks.
        File pictures = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "licence.png"))) {
            out.write(PersonCenterTest.PNG);
        }
        // This account's organization starts out uncertified, as the next line checks.
        MainActivity main = meTab("13800000003", "2");
        assertEquals("未认证", state(main));
        main.findViewById(R.id.ll_rzqyz).performClick();
        AuthenticationCompanyActivity first = AppDriver.next(main, AuthenticationCompanyActivity.class, 3000);
        // Committing on the first AuthenticationCompanyActivity with nothing filled stops at the
        // first required photo.
        first.findViewById(R.id.tv_commit).performClick();
        assertEquals("请上传身份证肖像面！", ShadowToast.getTextOfLatestToast());
        AppDriver.settle(50);
        // The test leaves the first screen through tv_rzqy and AuthGoodActivity, and tv_nowtorz
        // opens a second AuthenticationCompanyActivity where the uploads are done.
        first.findViewById(R.id.tv_rzqy).performClick();
        AuthGoodActivity good = AppDriver.next(first, AuthGoodActivity.class, 3000);
        good.findViewById(R.id.tv_nowtorz).performClick();
        AuthenticationCompanyActivity auth = AppDriver.next(good, AuthenticationCompanyActivity.class, 3000);

        // The four uploads run in order, and each waits for its own field before the next sheet
        // opens.
        pickFromAlbum(auth, R.id.photo_rmx, () -> auth.portrait);
        pickFromAlbum(auth, R.id.photo_ghm, () -> auth.emblem);
        pickFromAlbum(auth, R.id.photo_scsfz, () -> auth.certificate);
        pickFromAlbum(auth, R.id.ll_photo, () -> auth.certificate_of_business);
        // Once the business-licence image is uploaded, its add row is hidden.
        assertEquals(View.GONE, auth.findViewById(R.id.ll_photo).getVisibility());
        ((EditText) auth.findViewById(R.id.et_name)).setText("周远航");
        ((EditText) auth.findViewById(R.id.et_sfznum)).setText("11010119900307123X");
        auth.findViewById(R.id.tv_commit).performClick();
        // The submit goes to the server, so the success toast is awaited. A notice popup opens
        // along with it.
        AppDriver.waitUntil(() -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()), 5000);
        PopupWindow notice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View window = notice.getContentView().getRootView();
        // Sends a full back key press, down and then up, to the popup's window.
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.settle(50);
        assertTrue(notice.isShowing());   // only its button closes the notice, and with it the screen
        notice.getContentView().findViewById(R.id.tv_know).performClick();
        // Closing the notice finishes the screen, and MainActivity's tv_state then changes to
        // "审核中".
        AppDriver.waitUntil(auth::isFinishing, 3000);
        AppDriver.waitUntil(() -> "审核中".equals(state(main)), 5000);
    }

    /** The administrator's 认证员工 list, loaded and laid out. */
    private AuthenticationMemberActivity staffList() throws Exception {
        // This account is the administrator of organization 1, so ll_rzyg is shown and opens the
        // staff list.
        MainActivity main = meTab("13800000000", "1");
        main.findViewById(R.id.ll_rzyg).performClick();
        AuthenticationMemberActivity members = AppDriver.next(main, AuthenticationMemberActivity.class, 3000);
        RecyclerView list = members.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        // Measuring and laying out at 720 by 1280 by hand makes the RecyclerView create its row
        // views, which getChildAt needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return members;
    }

    @Test
    public void adminRevokesAndGrantsAStaffCertification() throws Exception {
        RecyclerView list = staffList().findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        assertEquals("李员工", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        SwitchButton certified = row.findViewById(R.id.switch_button);
        assertTrue(certified.isChecked());
        // Each toggle sends its own request, and the toasts show the revocation accepted first and
        // then the new grant.
        certified.toggle();
        AppDriver.waitUntil(() -> "取消认证成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        certified.toggle();
        AppDriver.waitUntil(() -> "认证成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void aRefreshShowingARevocationMadeElsewhereSendsNoRequest() throws Exception {
        AuthenticationMemberActivity members = staffList();
        RecyclerView list = members.findViewById(R.id.recycler_view);
        SwitchButton certified = list.getChildAt(0).findViewById(R.id.switch_button);
        assertTrue(certified.isChecked());
        // the same administrator revokes 李员工 on another phone, then pulls this list to refresh
        RetrofitUtils.getApiService().menberRemoveAuth(2).blockingFirst();
        ((SmartRefreshLayout) members.findViewById(R.id.refresh_layout)).autoRefresh();
        // The revocation above goes straight through the API client and blocks until the server
        // has answered. After the refresh unchecks the switch, the second of settling and a null
        // toast show that updating from data sent no revoke request of its own.
        AppDriver.waitUntil(() -> !certified.isChecked(), 5000);
        AppDriver.settle(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staffSeeNoStaffCertificationRow() throws Exception {
        MainActivity main = meTab("13800000001", "1");
        // Another user in the same organization is not an administrator, and the staff row is
        // hidden for them.
        assertEquals(View.GONE, main.findViewById(R.id.ll_rzyg).getVisibility());
    }
}
