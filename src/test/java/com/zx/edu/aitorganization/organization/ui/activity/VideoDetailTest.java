package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.VideoItemListFragment;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.MoreRows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A free teaching video from the Discover banner: intro, episodes, comments; the category list. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private static VideoDetailActivity openVideo(MainActivity main) {
        // Page 2 of the banner is expected to lead to this video; Taps.banner clicks the page that
        // is actually on screen.
        Taps.banner(main.findViewById(R.id.find_list), 2);
        VideoDetailActivity video = AppDriver.next(main, VideoDetailActivity.class, 5000);
        AppDriver.waitUntil(() -> "目标管理入门".equals(((TextView) video.findViewById(R.id.tv_title)).getText().toString()), 5000);
        return video;
    }

    @Test
    public void videoShowsIntroAndEpisodesAndTakesAComment() throws Exception {
        VideoDetailActivity video = openVideo(AppDriver.startLoggedIn());
        assertTrue(((TextView) video.findViewById(R.id.tv_des)).getText().toString().contains("三节课"));

        ((EditText) video.findViewById(R.id.et_input)).setText("很实用");
        // Sending while logged in adds the comment to the list; exactly one comment is expected,
        // since the video starts with none.
        Taps.click(video.findViewById(R.id.tv_send));
        RecyclerView comments = video.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1, 5000);
        assertEquals("很实用", ((TextView) Taps.shown(comments, 0).findViewById(R.id.tv_content)).getText().toString());

        ((ViewPager) video.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppDriver.settle(100);
        RecyclerView episodes = null;
        for (Fragment f : video.getSupportFragmentManager().getFragments()) {
            // If several episode fragments were attached, the last one found would be used.
            if (f instanceof VideoItemListFragment) episodes = f.getView().findViewById(R.id.recyclerView);
        }
        View episode = Taps.shown(episodes, 0);
        assertEquals("第一节", ((TextView) episode.findViewById(R.id.tv_label)).getText().toString());
        Taps.click(episode);
        // Tapping an episode marks its play icon as selected.
        assertTrue(episode.findViewById(R.id.iv_play).isSelected());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOfComments() throws Exception {
        // The seeded comment row lets Taps.secondPage see ten rows and then an eleventh loaded as
        // page 2 when the list is scrolled to its end.
        MoreRows.add("video_comments", 11, "video_course_id", 1, "user_id", 1, "content", "很实用", "discuss_content", "很实用");
        VideoDetailActivity video = openVideo(AppDriver.start());
        Taps.secondPage(video.findViewById(R.id.recyclerView));
    }

    @Test
    public void commentWithoutLoginOpensLogin() throws Exception {
        VideoDetailActivity video = openVideo(AppDriver.start());
        ((EditText) video.findViewById(R.id.et_input)).setText("很实用");
        Taps.click(video.findViewById(R.id.tv_send));
        // Without a login, sending starts LoginActivity instead of posting.
        assertEquals(LoginActivity.class.getName(), shadowOf(video).getNextStartedActivity().getComponent().getClassName());
    }

    /** VideoCourseActivity is started by no caller (the Discover entry opens the paid store): the host starts it. */
    @Test
    public void categoryListOpensAVideo() throws Exception {
        AppDriver.start();
        VideoCourseActivity list = AppDriver.hostStart(VideoCourseActivity.class);
        AppDriver.waitUntil(() -> list.findViewById(R.id.recyclerView) != null, 5000);
        // A view id of 0 makes Taps.row tap the whole first row.
        Taps.row(list.findViewById(R.id.recyclerView), 0, 0);
        AppDriver.next(list, VideoDetailActivity.class, 5000);
    }
}
