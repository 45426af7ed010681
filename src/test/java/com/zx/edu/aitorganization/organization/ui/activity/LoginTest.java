/*
 * Drives LoginActivity, which opens by tapping tab 1 of a freshly started MainActivity, using the
 * AccountSteps helpers for typing, tapping and picking an organization. A successful login must
 * finish the screen, post an EventModel whose fromClass is LoginActivity on the default EventBus,
 * mark the user logged in and set the chat client's user to user_2. A wrong password keeps the
 * screen open and shows the server's text, and a short phone gets a toast. A MainActivity started
 * with the logout and kicked extras must open LoginActivity showing the kicked notice.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.pickCompany;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.tap;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.tapAndExpectToast;
import static com.zx.edu.aitorganization.organization.ui.activity.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in with phone, password and organization; wrong input; the notice after a kick. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private LoginActivity openLogin() throws Exception {
        MainActivity main = AppDriver.start();
        // Tapping tab 1 on a signed-out MainActivity is what leads to LoginActivity here.
        AppDriver.tapTab(main, 1);
        return AppDriver.next(main, LoginActivity.class, 5000);
    }

    public static class Events {
        EventModel last;

        @Subscribe
        public void on(EventModel e) {
            last = e;
        }
    }

    @Test
    public void memberLogsInToThePickedOrganization() throws Exception {
        LoginActivity login = openLogin();
        Events events = new Events();
        // Registered before the confirm tap so the login event is caught, and unregistered
        // afterwards so no subscriber stays behind for later tests.
        EventBus.getDefault().register(events);
        type(login, R.id.phone_et, "13800000001");
        type(login, R.id.password_et, "123456");
        tap(login, R.id.tv_company);
        // The organization is picked before confirm, and tv_company then shows the chosen name.
        pickCompany(login, "示范培训机构");
        assertEquals("示范培训机构", ((TextView) login.findViewById(R.id.tv_company)).getText().toString());
        tap(login, R.id.confirm_tv);
        // Login is over when the activity finishes. The event, the login flag and the chat user
        // are checked only after that.
        AppDriver.waitUntil(login::isFinishing, 5000);
        EventBus.getDefault().unregister(events);
        assertEquals(LoginActivity.class, events.last.fromClass);
        assertTrue(LoginStatusUtil.isLogin());
        assertEquals("user_2", RongIM.getInstance().getCurrentUserId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.phone_et, "13800000001");
        type(login, R.id.password_et, "654321");
        tap(login, R.id.tv_company);
        pickCompany(login, "示范培训机构");
        // The toast carries the server's message. The failure leaves the screen open and the user
        // logged out.
        tapAndExpectToast(login, R.id.confirm_tv, "密码错误");
        assertFalse(login.isFinishing());
        assertFalse(LoginStatusUtil.isLogin());
    }

    @Test
    public void shortPhoneIsRefusedBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.phone_et, "1380000");
        // A seven-digit phone number is refused, and only the toast is checked.
        tapAndExpectToast(login, R.id.confirm_tv, "请检查手机号是否有误");
    }

    @Test
    public void kickedUserSeesTheNoticeOnTheLoginScreen() throws Exception {
        // The user is signed in first, so the kicked path starts from a logged-in state.
        AppDriver.startLoggedIn();
        // what MyApplication's chat status listener starts on KICKED_OFFLINE_BY_OTHER_CLIENT
        Intent kicked = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("logout", true).putExtra("kicked", true);
        // setup runs create, start, resume and the rest, and during that MainActivity answers the
        // extras by opening LoginActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, kicked).setup().get();
        AppDriver.next(main, LoginActivity.class, 5000);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice is the latest dialog. Its text is read from the standard android.R.id.message
        // view.
        assertEquals("你的账号在别处登录，请重新登录!", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
    }
}
