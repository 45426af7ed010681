/*
 * Exercises a live course reached from the Discover tab. openLive taps the live-room entry in the
 * feed's first row, opens the first room, waits for its title and moves the pager to its second
 * page. The first test, logged in, sends an empty comment and then a real one. The second seeds
 * extra comment rows through MoreRows and checks that a second page loads. The third sends without
 * logging in and expects LoginActivity.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.MoreRows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Discover → live rooms → a live course: intro, chat room comments (login needed to send). */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private static LiveRoomDetailActivity openLive(MainActivity main) {
        // Row 0 of find_list holds the live_room view that is tapped. The rooms list is awaited by
        // id before its first row is tapped.
        Taps.row(main.findViewById(R.id.find_list), 0, R.id.live_room);
        LiveRoomsActivity rooms = AppDriver.next(main, LiveRoomsActivity.class, 5000);
        AppDriver.waitUntil(() -> rooms.findViewById(R.id.recyclerView) != null, 5000);
        Taps.row(rooms.findViewById(R.id.recyclerView), 0, 0);
        LiveRoomDetailActivity live = AppDriver.next(rooms, LiveRoomDetailActivity.class, 5000);
        // The title is awaited because the course detail fills in after the screen opens. The
        // tests read the input row and the comment list only after the switch to pager page 1.
        AppDriver.waitUntil(() -> "管理者的一天".equals(((TextView) live.findViewById(R.id.tv_title)).getText().toString()), 5000);
        ((ViewPager) live.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppDriver.settle(100);
        return live;
    }

    @Test
    public void liveCourseShowsIntroAndTakesAComment() throws Exception {
        LiveRoomDetailActivity live = openLive(AppDriver.startLoggedIn());
        assertTrue(((TextView) live.findViewById(R.id.tv_detail)).getText().toString().contains("现场演示管理工具"));
        // A logged-in viewer sees the input row.
        assertEquals(View.VISIBLE, live.findViewById(R.id.ll_input).getVisibility());

        Taps.click(live.findViewById(R.id.tv_send));
        // An empty send is refused with a toast and adds nothing.
        assertEquals("内容不可为空！", ShadowToast.getTextOfLatestToast());

        ((EditText) live.findViewById(R.id.et_input)).setText("讲得真好");
        Taps.click(live.findViewById(R.id.tv_send));
        RecyclerView comments = live.findViewById(R.id.recyclerView);
        // The adapter's data size is checked. The row is then tapped into view through Taps.row,
        // because findViewHolderForAdapterPosition returns null for a position with no bound
        // holder.
        AppDriver.waitUntil(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1, 5000);
        Taps.row(comments, 0, 0);
        View row = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("讲得真好", ((TextView) row.findViewById(R.id.tv_content)).getText().toString());
        // The name comes from the logged-in account, not from the input.
        assertEquals("王管理", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfComments() throws Exception {
        MoreRows.add("live_comments", 11, "live_id", 1, "user_id", 1, "content", "讲得真好", "discuss_content", "讲得真好");
        LiveRoomDetailActivity live = openLive(AppDriver.start());
        Taps.secondPage(live.findViewById(R.id.recyclerView));
    }

    @Test
    public void commentWithoutLoginOpensLogin() throws Exception {
        LiveRoomDetailActivity live = openLive(AppDriver.start());
        ((EditText) live.findViewById(R.id.et_input)).setText("讲得真好");
        Taps.click(live.findViewById(R.id.tv_send));
        // Without login, the send starts LoginActivity, read as the next intent started by this
        // activity.
        assertEquals(LoginActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
    }
}
