/*
 * Posts a dynamic from the teacher-circle feed in two ways: pictures with text and a chosen place,
 * then checked on the user's own timeline and liked in the photo view; or a video. Each test first
 * fills a fresh temporary directory, published as the picture.dir property, with the media the
 * picker should return, and only then starts the app. The FirstFrame shadow replaces the
 * platform's frame extraction, so a few bytes under an .mp4 name are enough for the video path.
 * open and addMedia chain the feed, the upload popup and the compose grid, and the later steps
 * rely on the grid holding the picked item.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.popup;
import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.row;
import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** Posting a dynamic with text, pictures and a place (then seen and liked in the photo view), or with a video. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PostDynamicTest.FirstFrame.class)
public class PostDynamicTest {
    /** The device's video decoder: every video has a first frame. */
    @Implements(MediaMetadataRetriever.class)
    public static class FirstFrame extends ShadowMediaMetadataRetriever {
        @Implementation
        @Override
        protected Bitmap getFrameAtTime() {
            // Returns a new 4x4 bitmap whatever the data source holds, so every video gets a
            // thumbnail.
            return Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        }
    }

    /**
     * Each test's media directory. Its path is handed to the app through the picture.dir system
     * property.
     */
    private File pictures;

    @Before
    public void server() throws Exception {
        ApiStandIn.start();
        pictures = Files.createTempDirectory("pictures").toFile();
        System.setProperty("picture.dir", pictures.getPath());
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
        // Clearing the property keeps this directory out of later test classes that run in the
        // same JVM.
        System.clearProperty("picture.dir");
    }

    /**
     * Taps the feed's upload icon, then the popup entry whose id is choice (tv_photo or tv_video),
     * and returns the compose screen that opens.
     */
    private static UploadCricleActivity open(MainActivity main, View circle, int choice) {
        circle.findViewById(R.id.iv_upload).performClick();
        popup().getContentView().findViewById(choice).performClick();
        return AppDriver.next(main, UploadCricleActivity.class, 3000);
    }

    private static void addMedia(UploadCricleActivity post) {
        RecyclerView grid = post.findViewById(R.id.recycler);
        // The last grid cell is the add cell, so the last position opens the picker. With an empty
        // grid the count is 1 and position 0 is tapped.
        row(grid, grid.getAdapter().getItemCount() - 1).performClick();
        AppDriver.waitUntil(() -> grid.getAdapter().getItemViewType(0) == 2, 3000); // a picked item, no longer the add cell
    }

    @Test
    public void picturesTextAndAPlaceArePosted() throws Exception {
        // One 4x4 PNG goes in before the app starts, so the picker has exactly one image to
        // return, which matches the single nine-grid child checked later.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(pictures, "class.png")));
        MainActivity main = AppDriver.startLoggedIn();
        View circle = TeacherCircleTest.circle(main);
        UploadCricleActivity post = open(main, circle, R.id.tv_photo);
        post.findViewById(R.id.tv_upload).performClick();
        // Sending with no content and no media must stop with the empty-content toast.
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        addMedia(post);
        ((EditText) post.findViewById(R.id.et_content)).setText("今天的课堂");
        post.findViewById(R.id.ll_location).performClick();
        GetLocationActivity location = AppDriver.next(post, GetLocationActivity.class, 3000);
        ((EditText) location.findViewById(R.id.et_search)).setText("会议中心");
        RecyclerView places = location.findViewById(R.id.recycler_view);
        // The adapter may not be set until results arrive, hence the null check before expecting
        // two places.
        AppDriver.waitUntil(() -> places.getAdapter() != null && places.getAdapter().getItemCount() == 2, 5000);
        row(places, 0).performClick();
        // Robolectric does not pass activity results back by itself, so the result the place
        // screen set is handed to the compose screen by hand.
        shadowOf(post).receiveResult(location.getIntent(), shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("国家会议中心", text(post.getWindow().getDecorView(), R.id.tv_address));

        post.findViewById(R.id.tv_upload).performClick();
        AppDriver.waitUntil(post::isFinishing, 8000);
        RecyclerView feed = circle.findViewById(R.id.recycler_view);
        // The feed held two posts before this, so a count of three means the new post arrived. It
        // is expected at row 0.
        AppDriver.waitUntil(() -> feed.getAdapter().getItemCount() == 3, 5000);
        View mine = row(feed, 0);
        assertEquals("今天的课堂", text(mine, R.id.txt_content));
        // The location line joins the city and the place name with a middle dot.
        assertEquals("北京市·国家会议中心", text(mine, R.id.txt_location));
        assertEquals(1, ((android.view.ViewGroup) mine.findViewById(R.id.nine_grid_view)).getChildCount());

        // Tapping one's own avatar leads to one's own timeline, where the newest post comes first.
        mine.findViewById(R.id.img_avatar).performClick();
        UserInfoActivity me = AppDriver.next(main, UserInfoActivity.class, 3000);
        me.findViewById(R.id.ll_msq).performClick();
        UserTeachCircleActivity timeline = AppDriver.next(me, UserTeachCircleActivity.class, 3000);
        row(timeline.findViewById(R.id.recycler_view), 0).findViewById(R.id.ll_content).performClick();
        // For this post the content tap opens the photo view, not the detail page reached in
        // MemberTimelineTest.
        ShowPhotoActivity photo = AppDriver.next(timeline, ShowPhotoActivity.class, 3000);
        View page = photo.getWindow().getDecorView();
        AppDriver.waitUntil(() -> "今天的课堂".equals(text(page, R.id.tv_content)), 5000);
        photo.findViewById(R.id.ll_zan).performClick();
        // The like counts as done only when both hold: the count reads 1 and the toggle label has
        // switched to the cancel text.
        AppDriver.waitUntil(() -> "1".equals(text(page, R.id.tv_zan_count)) && "取消".equals(text(page, R.id.tv_zan)), 8000);
    }

    @Test
    public void aVideoIsCompressedUploadedAndPosted() throws Exception {
        // These bytes are never turned into frames here, because FirstFrame supplies the
        // thumbnail.
        Files.write(new File(pictures, "lesson.mp4").toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        MainActivity main = AppDriver.startLoggedIn();
        View circle = TeacherCircleTest.circle(main);
        UploadCricleActivity post = open(main, circle, R.id.tv_video);
        addMedia(post);
        post.findViewById(R.id.tv_upload).performClick();
        AppDriver.waitUntil(post::isFinishing, 8000);
        RecyclerView feed = circle.findViewById(R.id.recycler_view);
        AppDriver.waitUntil(() -> feed.getAdapter().getItemCount() == 3, 5000);
        // A visible video block marks the new row as a video post.
        assertEquals(View.VISIBLE, row(feed, 0).findViewById(R.id.rl_video).getVisibility());
    }
}
