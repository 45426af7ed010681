/*
 * One test buys five gift copies of a course, marks the order paid and answers the WeChat callback
 * itself. It then checks the purchased screen's gift tab, the share poster's claim link and QR
 * image, and the gift detail's watch code. A second user then redeems that code and finds the
 * course among their own purchases. purchased() is shared by the giver and the friend to reach the
 * purchased screen from the Me tab, and the class runs on a 360 by 1600 dp screen.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo;

import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.openCourse;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.tap;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.texts;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.newvideocourse.BuyVideoActivity;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.giveusfriends.GiveOthersDetailsActivity;
import com.zx.edu.aitorganization.organization.screenshare.GiveShareActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.WechatPay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A gift of paid copies shows under 已购课程 → 赠送好友, is shared as a claim link and QR, and a friend claims it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class PurchasedVideoTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * Grants storage first, then taps tab index 4 and polls until ll_ygkc is in the view tree,
     * because the tab's content is not there right after the tap.
     */
    private static PurchasedVideoActivity purchased(MainActivity main) {
        // The Me tab asks for storage (its avatar picker); the user has allowed it before.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.tapTab(main, 4);
        waitFor(() -> main.findViewById(R.id.ll_ygkc) != null);
        main.findViewById(R.id.ll_ygkc).performClick();
        return AppDriver.next(main, PurchasedVideoActivity.class, 3000);
    }

    @Test
    public void aPaidGiftIsSharedWithItsCodeAndAFriendClaimsIt() throws Exception {
        // openCourse logs in the default user and opens the detail of the course with this title.
        VideoCourseDetailActivity detail = openCourse(AppDriver.startLoggedIn(), "带团队的十堂课");
        // ll_give opens the buy screen for gift copies rather than a personal purchase.
        detail.findViewById(R.id.ll_give).performClick();
        BuyVideoActivity buy = AppDriver.next(detail, BuyVideoActivity.class, 3000);
        tap(buy, "5份");
        // Checks the total price shown once 5份 is chosen, before anything is paid.
        assertEquals("895.50", ((TextView) buy.findViewById(R.id.tv_price)).getText().toString());
        tap(buy, "立即支付");
        // Waiting for this toast shows the pay attempt reached the WeChat hand-off, so there is an
        // order to mark paid.
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        WechatPay.paysLatestOrder(1);
        // Delivers an ERR_OK response, as WeChat's callback would after a successful payment.
        VideoSteps.weChatAnswers(BaseResp.ErrCode.ERR_OK);

        // A fresh login of the same default user opens the purchased screen.
        PurchasedVideoActivity mine = purchased(AppDriver.startLoggedIn());
        // The own-purchases tab shows its empty text; the five gifted copies are looked for under
        // 赠送好友.
        waitFor(() -> texts(mine).contains("暂无已购课程"));
        tap(mine, "赠送好友");
        // " /共5份" appears once the gift list has loaded with all five copies, and 已领0 says none
        // have been claimed.
        waitFor(() -> texts(mine).contains(" /共5份"));
        assertTrue(texts(mine).contains("已领0"));

        tap(mine, "赠送");
        // The share options are a DialogFragment tagged "share", and core_share_picture opens the
        // poster screen.
        DialogFragment share = (DialogFragment) mine.getSupportFragmentManager().findFragmentByTag("share");
        share.getDialog().findViewById(R.id.core_share_picture).performClick();
        GiveShareActivity poster = AppDriver.next(mine, GiveShareActivity.class, 3000);
        // The claim link carries org_id=1 and the giver's name, percent-encoded, which the poster
        // also shows as text.
        assertTrue(poster.getIntent().getStringExtra("shareurl").endsWith("?org_id=1&name=%E7%8E%8B%E7%AE%A1%E7%90%86"));
        assertTrue(texts(poster).contains("王管理赠送你一门好课"));
        // Only the presence of a QR drawable is checked, not what it encodes.
        assertNotNull(((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable());

        // Tapping the course title in the gift list opens that gift's detail.
        tap(mine, "带团队的十堂课");
        GiveOthersDetailsActivity gift = AppDriver.next(mine, GiveOthersDetailsActivity.class, 3000);
        // The friend redeems the watch code read here.
        String code = ((TextView) gift.findViewById(R.id.mText_watchCode)).getText().toString();
        assertTrue(texts(gift).contains("已领0"));

        // The friend is a different user (13800000001, org 1) opening the same course.
        VideoCourseDetailActivity friends = openCourse(AppDriver.startLoggedIn("13800000001", "123456", "1"), "带团队的十堂课");
        friends.findViewById(R.id.tv_buy).performClick();
        BuyVideoActivity redeem = AppDriver.next(friends, BuyVideoActivity.class, 3000);
        ((EditText) redeem.findViewById(R.id.et_dhm)).setText(code);
        tap(redeem, "立即支付");
        waitFor(() -> "兑换成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The detail hides tv_buy once the friend owns the course.
        waitFor(() -> friends.findViewById(R.id.tv_buy).getVisibility() == View.GONE);
        PurchasedVideoActivity theirs = purchased(AppDriver.startLoggedIn("13800000001", "123456", "1"));
        // Unlike the giver, the friend finds the course on the own-purchases tab.
        waitFor(() -> texts(theirs).contains("带团队的十堂课"));
    }
}
