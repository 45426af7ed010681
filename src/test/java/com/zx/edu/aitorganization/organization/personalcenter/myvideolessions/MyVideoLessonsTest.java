/*
 * Drives the lecturer's video-course screen in Robolectric against ApiStandIn, which is started
 * before and shut down after each test. The first test has one user place and pay for an order. It
 * then opens the screen as another user and checks the sales totals, the row's sales count and the
 * link that the share dialog copies to the clipboard. The second test opens the screen for a user
 * whose list shows its empty row, and checks that the row's button starts a private conversation
 * with user_3.
 */
package com.zx.edu.aitorganization.organization.personalcenter.myvideolessions;

import static com.zx.edu.aitorganization.organization.personalcenter.income.IncomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.WechatPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A lecturer's own video courses with their statistics; without courses, contact the service. */
@RunWith(RobolectricTestRunner.class)
public class MyVideoLessonsTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Nothing in the app starts this screen; the host starts it as its own entry point. */
    private static MyVideoLesonsActivity open(String phone, String org) throws Exception {
        // Logs in with the given phone and org id before the host launches the activity, so the
        // screen loads that user's data.
        AppDriver.startLoggedIn(phone, "123456", org);
        return AppDriver.hostStart(MyVideoLesonsActivity.class);
    }

    @Test
    public void lecturerSeesSalesAndSharesACourse() throws Exception {
        AppDriver.startLoggedIn("13800000001", "123456", "1");
        // blockingFirst waits for the order call to return, so the order exists before it is
        // marked paid.
        RetrofitUtils.getApiService().sendOrder("", "1", "1", "1", "199.00", "1", 0, "199.00").blockingFirst();   // a sale of course 1
        WechatPay.paysLatestOrder(2);
        // A second login with another phone and org 0 replaces the buyer's, so the screen shows
        // that user's own courses and statistics.
        MyVideoLesonsActivity lessons = open("13800000011", "0");
        View course = row(lessons, R.id.recycler_view, 0);
        TextView money = lessons.findViewById(R.id.mText_sumSalesMoney);
        // The totals are filled in after the screen opens, so the test polls the money text for up
        // to 5000 ms before asserting.
        AppDriver.waitUntil(() -> money.getText().length() > 0, 5000);
        assertEquals("1", ((TextView) lessons.findViewById(R.id.mText_sumSales)).getText().toString());
        assertEquals("199.00", money.getText().toString());
        // The row label puts the prefix 销量： before the count, so one paid order reads 销量：1.
        assertEquals("销量：1", ((TextView) course.findViewById(R.id.mItemSalesVolume)).getText().toString());
        course.findViewById(R.id.mItemToShare).performClick();
        // Lets pending main-thread work run, so the share fragment has been added and
        // findFragmentByTag can find it.
        AppDriver.settle(50);
        DialogFragment share = (DialogFragment) lessons.getSupportFragmentManager().findFragmentByTag("share");
        share.getView().findViewById(R.id.core_share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) lessons.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link ends in 1, the course id used in the order above.
        assertEquals("http://share.edu-platform.example/videolist/1", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void withoutCoursesTheServiceAgentIsContacted() throws Exception {
        MyVideoLesonsActivity lessons = open("13800000000", "1");
        // With no courses, the list's first row is the empty view, and mEmptyapplyPartner is its
        // button.
        row(lessons, R.id.recycler_view, 0).findViewById(R.id.mEmptyapplyPartner).performClick();
        // A one-element array lets the polling lambda hand the intent it finds back to the test.
        Intent[] chat = new Intent[1];
        AppDriver.waitUntil(() -> (chat[0] = shadowOf(lessons).getNextStartedActivity()) != null, 5000);
        // The URI is also passed as the failure message, so a mismatch shows what was actually
        // started.
        assertTrue(chat[0].getData().toString(), chat[0].getData().toString().contains("/conversation/private?targetId=user_3"));
    }
}
