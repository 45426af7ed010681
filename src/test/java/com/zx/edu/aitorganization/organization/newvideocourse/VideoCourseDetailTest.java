/*
 * Opens the detail screen of "带团队的十堂课" from the store and works through what a viewer can do
 * there. chapters expands the first chapter group and waits for its first lesson, and every test
 * starts from it. The logged-in tests play the trial lesson, like it twice, post a comment through
 * the popup, and open the share dialog; they also check that a locked lesson and an empty comment
 * are refused. The logged-out test shows a locked lesson sending the user to LoginActivity.
 * ApiStandIn runs around each test.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.openCourse;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.tap;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.texts;
import static com.zx.edu.aitorganization.organization.newvideocourse.VideoSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/** A paid course's detail: chapters and the player, like, comments, share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class VideoCourseDetailTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * Group 0 must be expanded before its lessons exist as views that texts and tap can find.
     */
    private static VideoCourseDetailActivity chapters(VideoCourseDetailActivity detail) {
        ((ExpandableListView) detail.findViewById(R.id.elv_course)).expandGroup(0);
        waitFor(() -> texts(detail).contains("1、1.1 角色转变"));
        return detail;
    }

    @Test
    public void trialChapterPlaysThenLikeCommentAndShare() throws Exception {
        VideoCourseDetailActivity detail = chapters(openCourse(AppDriver.startLoggedIn(), "带团队的十堂课"));
        // Here the price carries the currency sign, unlike the "199.00" on the checkout screen.
        // The trial label must show, and tv_buy stays visible because the course is not bought.
        assertTrue(texts(detail).contains("¥199.00"));
        assertTrue(texts(detail).contains("试看"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_buy).getVisibility());

        tap(detail, "1、1.1 角色转变");
        VideoPlayer player = detail.findViewById(R.id.video_player);
        // Tapping the trial lesson starts the player straight away, with no purchase step.
        assertTrue(player.isPlaying());

        // Keeps the drawable state from before the like, so the change in look can be checked by
        // identity.
        Drawable unliked = ((ImageView) detail.findViewById(R.id.iv_zan)).getDrawable().getCurrent();
        detail.findViewById(R.id.iv_zan).performClick();
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.findViewById(R.id.iv_zan).isSelected());
        assertNotSame(unliked, ((ImageView) detail.findViewById(R.id.iv_zan)).getDrawable().getCurrent());   // the star shows the like
        // Clearing the toasts makes the next wait need a new toast, instead of matching the one
        // from the first tap.
        ShadowToast.reset();
        detail.findViewById(R.id.iv_zan).performClick();   // a second tap keeps the like, on the server too
        waitFor(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Fetches api/vcourses/1 directly with the user's Bearer token, outside the app, and looks
        // for is_thumbs 1 in the raw JSON.
        assertTrue(new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("api.base_url") + "api/vcourses/1")
                .header("Authorization", "Bearer " + LoginStatusUtil.getToken()).build()).execute().body().string().contains("\"is_thumbs\":1"));

        detail.findViewById(R.id.ll_zlb).performClick();
        // The comment box is a PopupWindow, so it is reached through Robolectric's record of the
        // latest popup, not through the activity's views.
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_content)).setText("讲得真好");
        tap(pop, "发布");
        // The new comment must appear on the screen, and the success toast is checked after it.
        waitFor(() -> texts(detail).contains("讲得真好"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.iv_share).performClick();
        // The share dialog is added under the tag "share", and the wait allows time for the
        // fragment transaction to run.
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareDialog);
    }

    @Test
    public void unboughtChapterHasNoAddressAndAnEmptyCommentIsRefused() throws Exception {
        VideoCourseDetailActivity detail = chapters(openCourse(AppDriver.startLoggedIn(), "带团队的十堂课"));
        // For a logged-in user who has not bought the course, the second lesson has no playable
        // address, so a toast appears and the player does not start.
        tap(detail, "2、1.2 目标与分工");
        assertEquals("暂无播放地址", ShadowToast.getTextOfLatestToast());
        assertFalse(((VideoPlayer) detail.findViewById(R.id.video_player)).isPlaying());

        detail.findViewById(R.id.ll_zlb).performClick();
        // Publishing with the content field left empty is refused with a toast, before any request
        // is made.
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "发布");
        assertEquals("请输入评论内容！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutUserTappingAPaidChapterIsSentToLogin() throws Exception {
        // AppDriver.start() opens the app without logging in, so the same locked lesson sends the
        // user to LoginActivity within 2000 ms instead of showing the no-address toast.
        VideoCourseDetailActivity detail = chapters(openCourse(AppDriver.start(), "带团队的十堂课"));
        tap(detail, "2、1.2 目标与分工");
        assertEquals("请登录购买后观看！", ShadowToast.getTextOfLatestToast());
        AppDriver.next(detail, LoginActivity.class, 2000);
    }
}
