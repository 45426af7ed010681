package com.zx.edu.aitorganization.organization.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LoginEntity;
import com.zx.edu.aitorganization.net.ApiService;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthenticationCompanyActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.activity.TeachersListActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.widget.UPMarqueeView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Discover home feed. */
@RunWith(RobolectricTestRunner.class)
public class HomeFindTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Scrolls the feed to a row, as a user does, and returns the view of that row with the id. */
    public static <T extends View> T row(MainActivity main, int position, int id) {
        RecyclerView feed = main.findViewById(R.id.find_list);
        // The feed must first have at least position + 1 rows, or the scroll would have nothing to
        // bring into view.
        AppDriver.waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > position, 5000);
        feed.scrollToPosition(position);
        // The view is looked up in the whole feed, not only in the scrolled row, so an id must be
        // unique among the rows shown.
        AppDriver.waitUntil(() -> feed.findViewById(id) != null, 3000);
        return feed.findViewById(id);
    }

    @Test
    public void feedShowsMarqueeSectionsRefreshesAndOpensQuickEntries() throws Exception {
        MainActivity main = AppDriver.start();
        UPMarqueeView marquee = row(main, 1, R.id.jd_view);
        assertEquals("示范培训机构 发布了需求 中层管理培训", ((TextView) marquee.getChildAt(0)).getText().toString());
        RecyclerView teachers = row(main, 5, R.id.teacher_list);
        // The teacher section's own list fills later than the feed, so its two rows are waited for
        // before reading.
        AppDriver.waitUntil(() -> teachers.getChildCount() == 2, 3000);
        assertEquals("陈老师", ((TextView) teachers.getChildAt(0).findViewById(R.id.name)).getText().toString());

        RecyclerView feed = main.findViewById(R.id.find_list);
        RecyclerView.Adapter before = feed.getAdapter();
        ((SmartRefreshLayout) feed.getParent()).autoRefresh();
        // The refresh is done when the feed holds a new adapter instance; the old one is compared
        // by identity.
        AppDriver.waitUntil(() -> feed.getAdapter() != before, 5000);

        // Child 0 of the banner holds the page views; two pages are expected.
        ViewGroup pages = (ViewGroup) ((ViewGroup) row(main, 0, R.id.home_banner)).getChildAt(0);
        AppDriver.waitUntil(() -> pages.getChildCount() == 2, 3000);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            pages.getChildAt(i).performClick();
            Intent started = shadowOf(main).getNextStartedActivity();
            // Every tap's start is recorded as short class name plus "id" extra, e.g.
            // ".organization.teachcard.TeachCardActivity:11"; a set makes the page order
            // irrelevant.
            opened.add(started.getComponent().getShortClassName() + ":" + started.getExtras().get("id"));
        }
        assertEquals(new HashSet<>(Arrays.asList(".organization.ui.activity.CourseDetailActivity:1",
                ".organization.teachcard.TeachCardActivity:11")), opened);

        row(main, 0, R.id.opt_teacher).performClick();
        AppDriver.next(main, TeachersListActivity.class, 3000);
    }

    @Test
    public void newOrganizationIsRemindedToAuthenticate() throws Exception {
        ApiService api = RetrofitUtils.getApiService();
        api.getCode("13900000009").blockingFirst();
        LoginEntity org = api.registerOrgan("新机构", "新", "钱主任", "13900000009", ApiStandIn.smsCode("13900000009"), "123456", "123456").blockingFirst().getData();
        // Logging in with the new organization's id makes the feed see an organization that has
        // not yet authenticated.
        MainActivity main = AppDriver.startLoggedIn("13900000009", "123456", String.valueOf(org.getOrg_id()));
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 5000);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup's button both opens the authentication screen and closes the popup, as the
        // last two waits check.
        pop.getContentView().findViewById(R.id.tv_know).performClick();
        AppDriver.next(main, AuthenticationCompanyActivity.class, 3000);
        AppDriver.waitUntil(() -> !pop.isShowing(), 3000);
    }
}
