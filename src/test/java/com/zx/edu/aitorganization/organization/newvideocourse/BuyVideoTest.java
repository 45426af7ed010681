/*
 * Takes a logged-in user from a course's detail screen into BuyVideoActivity and checks both ways
 * to pay. In the WeChat path, the pay tap only produces a toast because no WeChat client is
 * installed, and the course unlocks only after WechatPay.paysLatestOrder and
 * VideoSteps.weChatAnswers supply the paid order and WeChat's reply. The redeem-code path is
 * checked for its empty-code and unknown-code errors. ApiStandIn is started before each test and
 * shut down after it.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.openCourse;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.tap;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.texts;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.WechatPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Buying a course through WeChat Pay, or redeeming it with a code. WeChat can't be reached here
 * (no WeChat app): an order stays unpaid unless the test itself gives the payment notice and WeChat's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BuyVideoTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * Clicks the given button on the detail screen and returns the BuyVideoActivity it starts,
     * waiting up to 3000 ms.
     */
    static BuyVideoActivity checkout(VideoCourseDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        return AppDriver.next(detail, BuyVideoActivity.class, 3000);
    }

    @Test
    public void aPaymentLeavesTheCourseLockedUntilWeChatSaysPaid() throws Exception {
        VideoCourseDetailActivity detail = openCourse(AppDriver.startLoggedIn(), "带团队的十堂课");
        BuyVideoActivity buy = checkout(detail, R.id.tv_buy);
        // The checkout screen shows the course price as "199.00", without the currency sign.
        assertTrue(texts(buy).contains("199.00"));

        tap(buy, "立即支付");
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Gives late answers a second to arrive, so the checks below see the state after the
        // failed launch has fully played out.
        VideoSteps.settle();
        // Nothing has been paid yet: the checkout stays open and the detail screen still offers
        // tv_buy.
        assertFalse(buy.isFinishing());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_buy).getVisibility());

        // The paid order is recorded on the server before WeChat's reply arrives, so the reply
        // finds it paid.
        WechatPay.paysLatestOrder(1);
        // Delivering ERR_OK to WXPayEntryActivity is what shows the success toast and closes the
        // checkout.
        VideoSteps.weChatAnswers(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.isFinishing());
        // The detail screen hides tv_buy only after it sees the course as bought, so the check
        // waits instead of asserting at once.
        waitFor(() -> detail.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
    }

    @Test
    public void redeemingNeedsACodeAndAWrongOneShowsTheServersMessage() throws Exception {
        BuyVideoActivity buy = checkout(openCourse(AppDriver.startLoggedIn(), "带团队的十堂课"), R.id.tv_buy);
        // Switches the checkout to the redeem-code option. The same pay button then checks the
        // code field instead.
        buy.findViewById(R.id.dhm_radio).performClick();
        tap(buy, "立即支付");
        assertEquals("请输入兑换码！", ShadowToast.getTextOfLatestToast());

        ((EditText) buy.findViewById(R.id.et_dhm)).setText("nosuchcode");
        tap(buy, "立即支付");
        // The empty-code check is local and its toast appears at once, while an unknown code needs
        // a server answer, so this check waits.
        waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(buy.isFinishing());
    }
}
