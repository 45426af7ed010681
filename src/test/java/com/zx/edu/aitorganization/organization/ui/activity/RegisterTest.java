package com.zx.edu.aitorganization.organization.ui.activity;

import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.pickCompany;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.tap;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.tapAndExpectToast;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import io.rong.imkit.RongIM;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register as a member of an organization or as a new organization, with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private LoginActivity openLogin() throws Exception {
        // The tests expect tapping tab 1 of the freshly started main screen to open LoginActivity;
        // AppDriver.next waits up to 5000 ms for that activity to start.
        MainActivity main = AppDriver.start();
        AppDriver.tapTab(main, 1);
        return AppDriver.next(main, LoginActivity.class, 5000);
    }

    private RegisterActivity openRegister() throws Exception {
        LoginActivity login = openLogin();
        tap(login, R.id.tv_register);
        return AppDriver.next(login, RegisterActivity.class, 5000);
    }

    /** Types the phone, asks for the code and types the code the server sent. */
    private static void smsCode(Activity a, String phone) {
        type(a, R.id.phone_input, phone);
        tapAndExpectToast(a, R.id.send_sms, "发送成功");
        type(a, R.id.sms_code_input, ApiStandIn.smsCode(phone));
    }

    private static void registeredAndOnMain(Activity a, String phone) {
        tap(a, R.id.register_submit);
        AppDriver.next(a, MainActivity.class, 5000);
        // Registration must finish the form screen once MainActivity is started; otherwise Back
        // would return to the filled form.
        assertTrue(a.isFinishing());
        assertTrue(LoginStatusUtil.isLogin());
        assertEquals(phone, LoginStatusUtil.phone());
        // The chat login is tied to the app's user id with a "user_" prefix, e.g. user id 42 gives
        // RongIM user "user_42".
        assertEquals("user_" + LoginStatusUtil.getUserid(), RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void memberOfAnOrganizationRegistersWithTheSmsCode() throws Exception {
        RegisterActivity reg = openRegister();
        tap(reg, R.id.company_select);
        pickCompany(reg, "远航企业管理咨询");
        type(reg, R.id.name_select, "周新人");
        smsCode(reg, "13900000001");
        TextView send = reg.findViewById(R.id.send_sms);
        // Right after a successful send, the button is disabled and shows the first tick of its
        // countdown.
        assertFalse(send.isEnabled());
        assertEquals("59秒后重新发送", send.getText().toString());
        // Idling the main looper for 60 simulated seconds runs the whole countdown, after which
        // the button is enabled again with its retry text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(send.isEnabled());
        assertEquals("重新获取", send.getText().toString());
        type(reg, R.id.password_input, "abcdef");
        type(reg, R.id.confirm_password, "abcdef");
        registeredAndOnMain(reg, "13900000001");
    }

    /** The first letters are searched at once; what is typed on within half a second is searched after it. */
    @Test
    public void theSearchEndsWithTheLastTextTyped() throws Exception {
        RegisterActivity reg = openRegister();
        tap(reg, R.id.company_select);
        SearchCompanyActivity search = AppDriver.next(reg, SearchCompanyActivity.class, 5000);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The first text is searched without delay, so the list fills with results for it before
        // the second text is typed.
        type(search, R.id.et_search, "示范");
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() > 0, 5000);
        type(search, R.id.et_search, "远航");
        // Advancing the looper by 500 ms lets the delayed search for the second text run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        AppDriver.waitUntil(() -> {
            // The list is measured and laid out by hand so that it has child views and
            // getChildAt(0) shows the first row of the latest results.
            list.measure(0, 0);
            list.layout(0, 0, 720, 1280);
            return "远航企业管理咨询".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_label)).getText().toString());
        }, 5000);
    }

    @Test
    public void newOrganizationRegistersFromTheEmptySearch() throws Exception {
        LoginActivity login = openLogin();
        // The company picker on the login screen opens the same search screen, whose empty state
        // leads to registering a new organization.
        tap(login, R.id.tv_company);
        SearchCompanyActivity search = AppDriver.next(login, SearchCompanyActivity.class, 5000);
        type(search, R.id.et_search, "星火教育");
        View empty = search.findViewById(R.id.register_layout_empty);
        // A name with no match shows the empty layout, and the list itself is hidden.
        AppDriver.waitUntil(() -> empty.getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.GONE, ((RecyclerView) search.findViewById(R.id.recyclerView)).getVisibility());
        tap(search, R.id.to_register_company);
        CompanyRegisterActivity reg = AppDriver.next(search, CompanyRegisterActivity.class, 5000);
        type(reg, R.id.company_name, "星火教育");
        type(reg, R.id.company_short_name, "星火");
        type(reg, R.id.name_input, "孙创始");
        smsCode(reg, "13900000002");
        type(reg, R.id.password_input, "abcdef");
        type(reg, R.id.confirm_password, "abcdef");
        registeredAndOnMain(reg, "13900000002");
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() throws Exception {
        RegisterActivity reg = openRegister();
        tap(reg, R.id.company_select);
        pickCompany(reg, "远航企业管理咨询");
        type(reg, R.id.name_select, "周新人");
        smsCode(reg, "13900000001");
        // The typed code always differs from the issued one: if the server issued "000000",
        // "111111" is typed, otherwise "000000".
        type(reg, R.id.sms_code_input, "000000".equals(ApiStandIn.smsCode("13900000001")) ? "111111" : "000000");
        type(reg, R.id.password_input, "abcdef");
        type(reg, R.id.confirm_password, "abcdef");
        tapAndExpectToast(reg, R.id.register_submit, "验证码错误");
        // A refused code must leave the user logged out.
        assertFalse(LoginStatusUtil.isLogin());
    }

    @Test
    public void smsCodeNeedsAPhone() throws Exception {
        RegisterActivity reg = openRegister();
        tapAndExpectToast(reg, R.id.send_sms, "请输入手机号");
        // Without a phone no countdown starts, so the button stays enabled.
        assertTrue(reg.findViewById(R.id.send_sms).isEnabled());
    }

    @Test
    public void mismatchedPasswordsAreRefused() throws Exception {
        RegisterActivity reg = openRegister();
        tap(reg, R.id.company_select);
        pickCompany(reg, "远航企业管理咨询");
        type(reg, R.id.name_select, "周新人");
        type(reg, R.id.phone_input, "13900000001");
        // No code was requested here; the test expects the password mismatch to be refused before
        // any code matters.
        type(reg, R.id.sms_code_input, "123456");
        type(reg, R.id.password_input, "abcdef");
        type(reg, R.id.confirm_password, "abcdeg");
        tapAndExpectToast(reg, R.id.register_submit, "输入密码不一致");
    }
}
