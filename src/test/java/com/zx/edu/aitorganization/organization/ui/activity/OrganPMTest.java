/*
 * Tests OrganPMActivity, opened from work tab tile 5, whose ViewPager holds an agreements page and
 * a cooperation projects page. page finds each page by the tag FragmentPagerAdapter gives its
 * fragments, and popup reads the latest PopupWindow opened by a filter tap. The tests cover the
 * tab counts, the filters and search, second-page loading after MoreRows.copies seeds more rows, a
 * filter tap on a screen rebuilt from saved state, and the no-permission text after
 * WorkTab.revokeStaff.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.flyco.tablayout.SlidingTabLayout;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.WorkTab;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.MoreRows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;

/** Project management, the agreements tab and the platform cooperation projects tab. */
@RunWith(RobolectricTestRunner.class)
public class OrganPMTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    static View page(android.support.v4.app.FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds page 0 or 1 without going through the adapter. It throws NullPointerException
        // if that page's fragment has not been added yet.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    static View popup() {
        // The filters show their choices in a PopupWindow. This reads the latest one, so it must
        // be called right after the tap that opens the popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void agreementsAndCooperationProjectsWithTheirFilters() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        OrganPMActivity pm = WorkTab.openTile(main, 5, OrganPMActivity.class);
        SlidingTabLayout tabs = pm.findViewById(R.id.tab_layout);
        // Tab titles carry counts. The first title is awaited and the second is asserted straight
        // after, so both counts must be in place by then.
        AppDriver.waitUntil(() -> "项目列表(1)".equals(tabs.getTitleView(0).getText().toString()), 5000);
        assertEquals("平台合作项目(2)", tabs.getTitleView(1).getText().toString());

        View agreements = page(pm, 0);
        WorkTab.waitFor(pm, agreements, "高效领导力培训协议");
        WorkTab.waitFor(pm, agreements, "受训企业：示范科技");
        agreements.findViewById(R.id.tv_state).performClick();
        // Switching the state filter to "同事的项目" empties the list, and switching back to "我的项目"
        // brings the one agreement back.
        WorkTab.tap(popup(), "同事的项目");
        WorkTab.waitFor(pm, agreements, "暂无数据");
        agreements.findViewById(R.id.tv_state).performClick();
        WorkTab.tap(popup(), "我的项目");
        WorkTab.waitFor(pm, agreements, "高效领导力培训协议");
        ((EditText) agreements.findViewById(R.id.et_search)).setText("财务");
        agreements.findViewById(R.id.search_btn).performClick();
        WorkTab.waitFor(pm, agreements, "暂无数据");

        ((ViewPager) pm.findViewById(R.id.viewpager)).setCurrentItem(1);
        View projects = page(pm, 1);
        WorkTab.waitFor(pm, projects, "高效领导力");
        WorkTab.waitFor(pm, projects, "进行中");
        WorkTab.waitFor(pm, projects, "平台经纪人");
        // prj_state_expand is the projects page's status filter. "已完成" matches none of the listed
        // projects.
        projects.findViewById(R.id.prj_state_expand).performClick();
        WorkTab.tap(popup(), "已完成");
        WorkTab.waitFor(pm, projects, "暂无数据");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void agreementsAndCooperationProjectsLoadTheirSecondPage() throws Exception {
        MoreRows.copies("agreements", 10);
        MoreRows.copies("projects", 10);
        MainActivity main = AppDriver.startLoggedIn();
        OrganPMActivity pm = WorkTab.openTile(main, 5, OrganPMActivity.class);
        Taps.secondPage(page(pm, 0).findViewById(R.id.prj_list));
        ((ViewPager) pm.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The settle step after the page switch comes before page 1's list is scrolled.
        AppDriver.settle(100);
        Taps.secondPage(page(pm, 1).findViewById(R.id.prj_list));
    }

    @Test
    public void tappingTheStatusFilterBeforeTheStatusesArriveDoesNothing() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        OrganPMActivity pm = WorkTab.openTile(main, 5, OrganPMActivity.class);
        ((ViewPager) pm.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The phone turns: the screen comes back with its tabs, whose lists are asked for anew, and
        // the user taps the status filter before the statuses are in.
        Bundle state = new Bundle();
        // Saving the state and building a new activity from that bundle mimics a rotation. The
        // restored pager fragments let page(turned.get(), 1) find the projects page.
        ShadowInstrumentation.getInstrumentation().callActivityOnSaveInstanceState(pm, state);
        ActivityController<OrganPMActivity> turned = Robolectric.buildActivity(OrganPMActivity.class, pm.getIntent())
                .create(state).start().restoreInstanceState(state).postCreate(state).resume();
        // The filter is tapped after resume but before the activity is made visible. The page must
        // still show the project afterwards.
        page(turned.get(), 1).findViewById(R.id.prj_state_expand).performClick();
        OrganPMActivity again = turned.visible().get();
        WorkTab.waitFor(again, page(again, 1), "高效领导力");
    }

    @Test
    public void staffWhoseAuthorizationWasRevokedIsToldSo() throws Exception {
        // Revocation happens before login with the staff account, so both pages show the
        // no-permission text instead of their lists.
        WorkTab.revokeStaff();
        MainActivity main = AppDriver.startLoggedIn("13800000001", "123456", "1");
        OrganPMActivity pm = WorkTab.openTile(main, 5, OrganPMActivity.class);
        WorkTab.waitFor(pm, page(pm, 0), "暂无权限，请联系管理员授权");
        WorkTab.waitFor(pm, page(pm, 1), "暂无权限，请联系管理员授权");
    }
}
