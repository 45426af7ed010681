/*
 * Tests the course detail reached from Discover → course list: the full-screen outline, copying
 * the share link, and consulting the agent with a course card, plus the logged-out redirect.
 * ApiStandIn runs around each test. openFirstCourse opens row 0 of a two-course list and returns
 * once the detail shows its theme "高效领导力", so later taps act on a loaded page.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.BestCourseMessage;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Discover → course list → course detail: outline, share, consult the agent with the course card. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private static CourseDetailActivity openFirstCourse(MainActivity main) {
        // Row 0 of the Discover list leads to the course list through best_course_layout.
        Taps.row(main.findViewById(R.id.find_list), 0, R.id.best_course_layout);
        CoursesListActivity list = AppDriver.next(main, CoursesListActivity.class, 5000);
        RecyclerView courses = list.findViewById(R.id.recyclerView);
        // Exactly two courses must load before row 0 is tapped.
        AppDriver.waitUntil(() -> courses.getAdapter().getItemCount() == 2, 5000);
        Taps.row(courses, 0, R.id.layout);
        CourseDetailActivity detail = AppDriver.next(list, CourseDetailActivity.class, 5000);
        TextView theme = detail.findViewById(R.id.tv_label1);
        // The theme label is filled from the server, so it marks the detail as loaded.
        AppDriver.waitUntil(() -> "高效领导力".equals(theme.getText().toString()), 5000);
        return detail;
    }

    @Test
    public void courseDetailShowsOutlineSharesAndConsultsTheAgentWithTheCard() throws Exception {
        CourseDetailActivity detail = openFirstCourse(AppDriver.startLoggedIn());
        Taps.click(detail.findViewById(R.id.tv_full_screem));
        // The full-screen link opens OnlineActivity, whose text carries the outline.
        OnlineActivity online = AppDriver.next(detail, OnlineActivity.class, 2000);
        assertTrue(((TextView) online.findViewById(R.id.tv_online)).getText().toString().contains("角色认知"));

        Taps.click(detail.findViewById(R.id.action_share));
        AppDriver.settle(100);
        // The settle lets the share dialog fragment, tagged "share", be added before it is looked
        // up.
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share");
        Taps.click(share.getDialog().findViewById(R.id.core_share_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button puts course 1's detail link on the clipboard.
        assertEquals("http://platforms.h5.organization.example/course/details/1", clip.getPrimaryClip().getItemAt(0).getText().toString());

        Taps.click(detail.findViewById(R.id.tv_send));
        Intent[] chat = new Intent[1];
        // A one-element array lets the lambda keep the chat intent it finds.
        AppDriver.waitUntil(() -> (chat[0] = shadowOf(detail).getNextStartedActivity()) != null, 5000);
        assertEquals("user_3", chat[0].getData().getQueryParameter("targetId"));
        List<Message> sent = RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "user_3");
        BestCourseMessage card = (BestCourseMessage) sent.get(sent.size() - 1).getContent();
        // The card sent to the agent names course "1", the course that was opened.
        assertEquals("1", card.getCourseId());
    }

    @Test
    public void consultWithoutLoginOpensLogin() throws Exception {
        CourseDetailActivity detail = openFirstCourse(AppDriver.start());
        Taps.click(detail.findViewById(R.id.tv_send));
        // Consulting while logged out starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
