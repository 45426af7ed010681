/*
 * Walks a logged-in user through the teacher circle: a feed avatar opens that member's profile,
 * the profile's ll_msq entry opens their timeline, the first timeline post opens its detail page,
 * and a reply is sent under the one comment there. Each screen comes from the one before it
 * through AppDriver.next, so the steps only work in this order. The server started before each
 * test supplies every profile, post and comment, and it is shut down after the test.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.row;
import static com.zx.edu.aitorganization.organization.teachcricle.TeacherCircleTest.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's profile, their timeline, one post's details and a reply there. */
@RunWith(RobolectricTestRunner.class)
public class MemberTimelineTest {
    @Before
    public void server() throws Exception {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    @Test
    public void theAvatarLeadsToTheProfileTimelineAndDetails() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        RecyclerView feed = TeacherCircleTest.circle(main).findViewById(R.id.recycler_view);
        // Row 0 holds the logged-in user's own post (TeacherCircleTest sees a delete label there),
        // so row 1 is the other member whose name the profile check expects.
        row(feed, 1).findViewById(R.id.img_avatar).performClick();
        UserInfoActivity info = AppDriver.next(main, UserInfoActivity.class, 3000);
        View page = info.getWindow().getDecorView();
        // The profile fills in asynchronously, so the name is polled for up to 5000 ms instead of
        // read once.
        AppDriver.waitUntil(() -> "陈老师".equals(text(page, R.id.tv_name)), 5000);

        info.findViewById(R.id.ll_msq).performClick();
        UserTeachCircleActivity timeline = AppDriver.next(info, UserTeachCircleActivity.class, 3000);
        View post = row(timeline.findViewById(R.id.recycler_view), 0);
        assertEquals("今天在北京完成了一场领导力培训。", text(post, R.id.tv_content));
        post.findViewById(R.id.ll_content).performClick();

        CircleDetailActivity detail = AppDriver.next(timeline, CircleDetailActivity.class, 3000);
        ViewGroup comments = detail.findViewById(R.id.vertical_comment_widget);
        AppDriver.waitUntil(() -> comments.getChildCount() == 1, 5000);
        // Tapping the existing comment makes it the reply target, which is why the new second line
        // is checked in reply form rather than as a plain comment.
        comments.getChildAt(0).performClick();
        // In the emoji panel's first child, index 0 is the text field and index 1 is the send
        // control.
        ViewGroup input = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.emoji_panel_view)).getChildAt(0);
        ((EditText) input.getChildAt(0)).setText("谢谢");
        input.getChildAt(1).performClick();
        AppDriver.waitUntil(() -> comments.getChildCount() == 2, 8000);
        assertEquals("王管理 回复 赵静: 谢谢", ((TextView) comments.getChildAt(1)).getText().toString());
    }
}
