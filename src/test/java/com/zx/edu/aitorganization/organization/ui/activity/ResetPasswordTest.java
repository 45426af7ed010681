package com.zx.edu.aitorganization.organization.ui.activity;

import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.pickCompany;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.tap;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.tapAndExpectToast;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password (from the login screen) and a changed one (from the user info screen), by SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private ResetPasswordActivity openForgotten() throws Exception {
        // The tests expect tab 1 of the main screen to open the login screen, whose forget link
        // opens the reset screen.
        MainActivity main = AppDriver.start();
        AppDriver.tapTab(main, 1);
        LoginActivity login = AppDriver.next(main, LoginActivity.class, 5000);
        tap(login, R.id.forget_tv);
        return AppDriver.next(login, ResetPasswordActivity.class, 5000);
    }

    /** Asks for the code for the phone on screen and types it with the new password twice. */
    private static void codeAndPasswords(ResetPasswordActivity reset, String phone, String password) {
        tap(reset, R.id.ver_code_tv);
        // the screen shows what the captcha answers; the code itself reaches the phone (here: ApiStandIn.smsCode)
        AppDriver.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        type(reset, R.id.ver_et, ApiStandIn.smsCode(phone));
        type(reset, R.id.password_et1, password);
        type(reset, R.id.password_et2, password);
    }

    private static int login(String phone, String password, String org) {
        // The login call goes straight through the API client, blocking on its first emission, so
        // the check does not depend on any screen; the organization id is passed as a string.
        return RetrofitUtils.getApiService().goLogin(phone, password, org, "true").blockingFirst().body().getStatus_code();
    }

    @Test
    public void forgottenPasswordIsReplacedByCode() throws Exception {
        ResetPasswordActivity reset = openForgotten();
        tap(reset, R.id.tv_company);
        pickCompany(reset, "示范培训机构");
        type(reset, R.id.phone_et, "13800000001");
        codeAndPasswords(reset, "13800000001", "newpass1");
        tap(reset, R.id.confirm_tv);
        // The screen finishing is the sign that the server accepted the reset.
        AppDriver.waitUntil(reset::isFinishing, 5000);
        // Status 200 for the new password in organization "1" shows the reset was stored.
        assertEquals(200, login("13800000001", "newpass1", "1"));
    }

    @Test
    public void loggedInUserChangesThePasswordFromUserInfo() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        // Tab 4 holds the user entry; its name is loaded before the entry is tapped, so the user
        // info screen has the profile.
        AppDriver.tapTab(main, 4);
        TextView name = main.findViewById(R.id.tv_user);
        AppDriver.waitUntil(() -> name.getText().length() > 0, 5000);
        tap(main, R.id.ll_user);
        UserInfoActivity info = AppDriver.next(main, UserInfoActivity.class, 5000);
        tap(info, R.id.ll_reset);
        ResetPasswordActivity reset = AppDriver.next(info, ResetPasswordActivity.class, 5000);
        // Coming from user info, the phone field is filled with the logged-in user's number and is
        // not focusable, so it cannot be changed.
        assertEquals("13800000000", ((TextView) reset.findViewById(R.id.phone_et)).getText().toString());
        assertFalse(reset.findViewById(R.id.phone_et).isFocusable());
        codeAndPasswords(reset, "13800000000", "newpass2");
        tap(reset, R.id.confirm_tv);
        AppDriver.waitUntil(reset::isFinishing, 5000);
        assertEquals(200, login("13800000000", "newpass2", "1"));
    }

    @Test
    public void forgottenPasswordNeedsTheOrganization() throws Exception {
        ResetPasswordActivity reset = openForgotten();
        type(reset, R.id.phone_et, "13800000001");
        // Without a picked organization the confirm tap is refused with a toast, before any code
        // or password is checked.
        tapAndExpectToast(reset, R.id.confirm_tv, "选择公司");
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        ResetPasswordActivity reset = openForgotten();
        tap(reset, R.id.tv_company);
        pickCompany(reset, "示范培训机构");
        type(reset, R.id.phone_et, "13800000001");
        // The code is arbitrary because the password mismatch is expected to be refused first.
        type(reset, R.id.ver_et, "123456");
        type(reset, R.id.password_et1, "newpass1");
        type(reset, R.id.password_et2, "newpass9");
        tapAndExpectToast(reset, R.id.confirm_tv, "两次输入密码不一致");
    }
}
