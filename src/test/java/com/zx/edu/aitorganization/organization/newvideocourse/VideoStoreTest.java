/*
 * Checks the video-course store, reached through openStore without logging in. The first test
 * reads the home sections, opens the full list with "更多", changes category by tab, searches with
 * the keyboard's search action, and opens a course from the results. The second test opens the
 * list from the first category icon and checks its sub-category row. Lists load from ApiStandIn,
 * which runs around each test, so every step waits with waitFor.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.openStore;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.tap;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.texts;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The paid video-course store: sections, category list, search, a card opens the course. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoStoreTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    @Test
    public void storeShowsSectionsAndTheListFiltersByCategoryAndKeyword() throws Exception {
        VideoCourseHomeActivity home = openStore(AppDriver.start());
        String shown = texts(home);
        // Passing the shown text as the assertion message prints everything on screen if any of
        // the three checks fails.
        assertTrue(shown, shown.contains("¥199.00/10讲") && shown.contains("为你推荐") && shown.contains("营销"));

        tap(home, "更多");
        VideoListActivity list = AppDriver.next(home, VideoListActivity.class, 5000);
        // The list opens on the first category: that category's course and tag show, and the other
        // category's course does not.
        waitFor(() -> texts(list).contains("带团队的十堂课"));
        assertTrue(texts(list).contains("领导力"));
        assertFalse(texts(list).contains("销售开场白"));

        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // Tab 1 changes category. The wait needs the new course present and the old one gone, so a
        // half-updated list cannot pass.
        tabs.getTabAt(1).select();
        waitFor(() -> texts(list).contains("销售开场白") && !texts(list).contains("带团队的十堂课"));
        assertTrue(texts(list).contains("销售技巧"));

        EditText search = list.findViewById(R.id.et_search_input);
        search.setText("领导");
        // Setting the text alone does not search; the search runs on the IME search action.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This keyword matches nothing in the list as it now stands, so the empty-list text
        // appears.
        waitFor(() -> texts(list).contains("暂无视频课"));

        search.setText("开场");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(list).contains("销售开场白"));
        tap(list, "销售开场白");
        AppDriver.next(list, VideoCourseDetailActivity.class, 5000);
    }

    @Test
    public void firstCategoryIconShowsItsSubCategories() throws Exception {
        VideoCourseHomeActivity home = openStore(AppDriver.start());
        tap(home, "管理");
        VideoListActivity list = AppDriver.next(home, VideoListActivity.class, 5000);
        waitFor(() -> texts(list).contains("带团队的十堂课"));
        // Only the texts of the sub-category row are read, so the course list cannot satisfy the
        // check by accident.
        String row = texts(list.findViewById(R.id.recycler_child));
        assertTrue(row, row.contains("领导力") && row.contains("团队建设"));
    }
}
