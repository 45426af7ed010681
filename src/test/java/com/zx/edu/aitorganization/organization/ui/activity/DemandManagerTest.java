/*
 * Tests the demand manager on the Work tab: the bidding tab with its seeded demand and bids, a
 * bidder's course and teacher cards, loading a second page, consulting the agent about a demand, a
 * colleague's view, and a staff account whose authorization is revoked. ApiStandIn runs around
 * each test. biddingTab opens the screen, waits for the first page to load, then switches the
 * pager to the 招标中 tab; the tests then wait on page 1 for the demand text. Logins with explicit
 * arguments use a second account to check what staff see.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.DemandMessage;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.WorkTab;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.MoreRows;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Demands by status, their bids, a bidder's course and teacher, and consulting the agent about a demand. */
@RunWith(RobolectricTestRunner.class)
public class DemandManagerTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Work tab → 需求管理 → the 招标中 tab, which holds the seeded demand. */
    static DemandManagerActivity biddingTab(MainActivity main) {
        DemandManagerActivity dm = WorkTab.openTile(main, 4, DemandManagerActivity.class);
        // Page 0 showing its empty text means the pager and its pages exist, so switching to page
        // 1 afterwards finds a loaded tab.
        WorkTab.waitFor(dm, OrganPMTest.page(dm, 0), "暂无数据");
        ((ViewPager) dm.findViewById(R.id.viewpager)).setCurrentItem(1);
        return dm;
    }

    @Test
    public void bidsOfADemandThenABiddersCourseAndTeacher() throws Exception {
        DemandManagerActivity dm = biddingTab(AppDriver.startLoggedIn());
        View bidding = OrganPMTest.page(dm, 1);
        WorkTab.waitFor(dm, bidding, "中层管理培训");
        // The tab title counts the one seeded bidding demand.
        assertEquals("招标中(1)", ((SlidingTabLayout) dm.findViewById(R.id.tab_layout)).getTitleView(1).getText().toString());

        // The link names the demand's two bids and opens the bid list.
        WorkTab.tap(bidding, "查看招标书(2)");
        DemandBidInfoActivity bids = AppDriver.next(dm, DemandBidInfoActivity.class, 5000);
        View window = bids.getWindow().getDecorView();
        WorkTab.waitFor(bids, window, "已有2位讲师发来投标书");
        assertTrue(WorkTab.shows(window, "课程大纲") && WorkTab.shows(window, "待评标"));
        WorkTab.tap(window, "赵老师");
        BidCourseDetailActivity course = AppDriver.next(bids, BidCourseDetailActivity.class, 5000);
        WorkTab.waitFor(course, course.getWindow().getDecorView(), "顾问式销售");
        // Tapping the course duration opens the course card for id 12.
        WorkTab.tap(course.getWindow().getDecorView(), "1天,共6时");
        Intent card = shadowOf(course).getNextStartedActivity();
        assertEquals(TeachCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals(12, card.getIntExtra("id", 0));

        course.findViewById(R.id.tv_lookteacher).performClick();
        // The teacher button opens the same card activity with the teacher data, which names the
        // position "销售总监".
        Intent teacher = shadowOf(course).getNextStartedActivity();
        assertEquals(TeachCardActivity.class.getName(), teacher.getComponent().getClassName());
        assertTrue(teacher.getStringExtra("data").contains("销售总监"));
    }

    @Test
    public void demandsLoadTheirSecondPage() throws Exception {
        // Ten more copies of the demand row are seeded before the screen opens, enough for the
        // list to need a second page.
        MoreRows.copies("demands", 10);
        DemandManagerActivity dm = biddingTab(AppDriver.startLoggedIn());
        Taps.secondPage(OrganPMTest.page(dm, 1).findViewById(R.id.demand_list));
    }

    @Test
    public void changingADemandConsultsTheAgentInChat() throws Exception {
        DemandManagerActivity dm = biddingTab(AppDriver.startLoggedIn());
        View bidding = OrganPMTest.page(dm, 1);
        WorkTab.waitFor(dm, bidding, "中层管理培训");
        bidding.findViewById(R.id.tv_change_need).performClick();
        Intent[] chat = new Intent[1];
        AppDriver.waitUntil(() -> (chat[0] = shadowOf(dm).getNextStartedActivity()) != null, 5000);
        assertEquals("user_3", chat[0].getData().getQueryParameter("targetId"));
        // Two messages are sent to user_3, and their order is not fixed, so the checks below
        // accept the demand card and the text in either position.
        AppDriver.waitUntil(() -> RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "user_3").size() == 2, 5000);
        List<Message> sent = RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "user_3");
        assertTrue(sent.get(0).getContent() instanceof DemandMessage || sent.get(1).getContent() instanceof DemandMessage);
        assertTrue(sent.get(0).getContent() instanceof TextMessage || sent.get(1).getContent() instanceof TextMessage);

        // The chat activity is built from the recorded intent, since a started intent is only
        // recorded and not launched.
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, chat[0]).setup().get();
        WorkTab.waitFor(room, room.getWindow().getDecorView(), "中层管理培训");
        // Tapping the demand card in the chat opens its detail, which counts as loaded once its
        // share action is visible.
        WorkTab.tap(room.getWindow().getDecorView(), "中层管理培训");
        DemandDetailActivity detail = AppDriver.next(room, DemandDetailActivity.class, 5000);
        AppDriver.waitUntil(() -> detail.findViewById(R.id.action_share).getVisibility() == View.VISIBLE, 5000);
    }

    @Test
    public void colleaguesDemandsAreShownUnderAllDemandsOnly() throws Exception {
        // The second account sees none of its own demands under 招标中, so the tab first shows its
        // empty text.
        DemandManagerActivity dm = biddingTab(AppDriver.startLoggedIn("13800000001", "123456", "1"));
        View bidding = OrganPMTest.page(dm, 1);
        WorkTab.waitFor(dm, bidding, "暂无数据");
        dm.findViewById(R.id.demand_prj_type).performClick();
        AppDriver.waitUntil(() -> dm.getSupportFragmentManager().findFragmentByTag("bottom") != null, 5000);
        DialogFragment sheet = (DialogFragment) dm.getSupportFragmentManager().findFragmentByTag("bottom");
        // Choosing "全部需求" in the bottom sheet adds the colleague's demand, which this account may
        // not change.
        WorkTab.tap(sheet.getDialog().getWindow().getDecorView(), "全部需求");
        WorkTab.waitFor(dm, bidding, "中层管理培训");
        assertFalse(bidding.findViewById(R.id.tv_change_need).isEnabled());
    }

    @Test
    public void staffWhoseAuthorizationWasRevokedIsToldSo() throws Exception {
        // The staff authorization is revoked before that account logs in, so the first page shows
        // the no-permission text and a zero count.
        WorkTab.revokeStaff();
        DemandManagerActivity dm = WorkTab.openTile(AppDriver.startLoggedIn("13800000001", "123456", "1"), 4, DemandManagerActivity.class);
        WorkTab.waitFor(dm, OrganPMTest.page(dm, 0), "暂无权限，请联系管理员授权");
        assertEquals("待发布(0)", ((SlidingTabLayout) dm.findViewById(R.id.tab_layout)).getTitleView(0).getText().toString());
    }
}
