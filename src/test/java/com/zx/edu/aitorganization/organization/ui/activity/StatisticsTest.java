package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.WorkTab;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The statistics tile shows the organization's counts and opens the chart pages. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    @Test
    public void countsThenChartPages() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        // Tile 6 of the work tab is expected to open the statistics home screen.
        StatisticsHomeActivity home = WorkTab.openTile(main, 6, StatisticsHomeActivity.class);
        TextView projects = home.findViewById(R.id.prj_count);
        // The project count arriving shows the counts have loaded; the sales figure is then read
        // already formatted with two decimals.
        AppDriver.waitUntil(() -> "1".equals(projects.getText().toString()), 5000);
        assertEquals("30000.00", ((TextView) home.findViewById(R.id.sales_count)).getText().toString());

        home.findViewById(R.id.finance_statistic).performClick();
        // The looper runs for 20 ms so that any start the tap caused is recorded before it is
        // checked for.
        AppDriver.settle(20);
        assertNull(shadowOf(home).getNextStartedActivity());
        home.findViewById(R.id.team_statistic).performClick();
        StatisticsFormWebActivity web = AppDriver.next(home, StatisticsFormWebActivity.class, 5000);
        assertEquals("团队工作统计", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        WebView page = web.findViewById(R.id.webView);
        assertEquals("https://stats.example/group", shadowOf(page).getLastLoadedUrl());
        // The right-hand button runs a script in the page already loaded instead of opening a new
        // screen, so it replaces the last loaded URL.
        web.findViewById(R.id.nav_right).performClick();
        assertEquals("javascript:pickDate()", shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.btn_close).performClick();
        assertEquals(true, web.isFinishing());

        home.findViewById(R.id.clues_statistic).performClick();
        web = AppDriver.next(home, StatisticsFormWebActivity.class, 5000);
        assertEquals("线索统计", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        // The clues page hides the right-hand button that the team page shows.
        assertEquals(View.GONE, web.findViewById(R.id.nav_right).getVisibility());
    }
}
