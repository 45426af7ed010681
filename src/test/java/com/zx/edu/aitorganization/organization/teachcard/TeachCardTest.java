/*
 * Opens a teacher's card by tapping the first entry of the home feed's teacher list, then checks
 * its tab pages, the picture share, that a recreated card shows the same teacher, and the consult
 * button with and without login. cardController returns the ActivityController so a test can
 * recreate the activity, and openCard simply takes its activity. page finds the created view of an
 * attached fragment of a given class. shows polls a view tree for up to 5000 ms until some view
 * contains the text.
 */
package com.zx.edu.aitorganization.organization.teachcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.IntroMessage;
import com.zx.edu.aitorganization.organization.screenshare.TeachCardShareActivity;
import com.zx.edu.aitorganization.organization.teachcard.fragment.CourseFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.CustomerFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.IntroductionFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.ProgressFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.VideoCourseFragment;
import com.zx.edu.aitorganization.organization.teachcard.fragment.VideoFragment;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.activity.ChatRoomActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.HomeFindTest;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** A teacher's business card from the Discover tab: its pages, share, consult. */
@RunWith(RobolectricTestRunner.class)
public class TeachCardTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Taps the first hot teacher of the home feed (陈老师, user 11). */
    private static TeachCardActivity openCard(MainActivity main) {
        return cardController(main).get();
    }

    private static ActivityController<TeachCardActivity> cardController(MainActivity main) {
        // The teacher list fills after the feed loads, so the test waits for a first child before
        // tapping it.
        RecyclerView teachers = HomeFindTest.row(main, 5, R.id.teacher_list);
        AppDriver.waitUntil(() -> teachers.getChildCount() > 0, 3000);
        teachers.getChildAt(0).performClick();
        ActivityController<TeachCardActivity> card = AppDriver.nextController(main, TeachCardActivity.class, 3000);
        // Gives the card time to create its pages before callers look them up.
        AppDriver.settle(500);
        return card;
    }

    /**
     * Fragments without a view are skipped; if no attached fragment of the type has one, the
     * AssertionError names the missing page.
     */
    private static View page(TeachCardActivity card, Class<? extends Fragment> type) {
        for (Fragment f : card.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Waits for a text view with the text somewhere under the view. */
    private static void shows(View root, String text) {
        AppDriver.waitUntil(() -> {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // FIND_VIEWS_WITH_TEXT matches text that contains the string, ignoring case, so a
            // longer paragraph containing it also counts.
            root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        }, 5000);
    }

    @Test
    public void cardShowsItsPagesAndSharesAPictureCard() throws Exception {
        TeachCardActivity card = openCard(AppDriver.start());
        shows(page(card, IntroductionFragment.class), "二十年企业管理培训经验。");
        TextView price = page(card, IntroductionFragment.class).findViewById(R.id.tv_price);
        assertEquals("1-3万/天", price.getText().toString());   // authenticated: the fee shows
        price.requestRectangleOnScreen(new Rect(0, 0, price.getWidth(), price.getHeight()), true);   // scrolled to, below the certificate
        // True when at least part of the price view is on screen after the scroll request.
        assertTrue(price.getGlobalVisibleRect(new Rect()));
        // Each tab button switches the page, and shows waits for that page's own content to load.
        card.findViewById(R.id.tv_kc).performClick();
        shows(page(card, CourseFragment.class), "高效领导力");
        card.findViewById(R.id.tv_sp).performClick();
        shows(page(card, VideoFragment.class), "领导力公开课");
        card.findViewById(R.id.tv_kh).performClick();
        shows(page(card, CustomerFragment.class), "示范科技");
        card.findViewById(R.id.tv_lc).performClick();
        shows(page(card, ProgressFragment.class), "三期共九十人。");
        card.findViewById(R.id.tv_spk).performClick();
        shows(page(card, VideoCourseFragment.class), "带团队的十堂课");

        card.findViewById(R.id.ib_share).performClick();
        // The share options come up as a plain dialog here, found through ShadowDialog rather than
        // by a fragment tag.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // core_share_picture starts the picture-card screen for the teacher.
        ShadowDialog.getLatestDialog().findViewById(R.id.core_share_picture).performClick();
        TeachCardShareActivity share = AppDriver.next(card, TeachCardShareActivity.class, 3000);
        // The share card shows the teacher's full name, while the chat intro below uses 陈老师.
        assertEquals("陈明", ((TextView) share.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aRecreatedCardShowsTheSameTeacher() throws Exception {
        ActivityController<TeachCardActivity> card = cardController(AppDriver.start());
        // Destroys and rebuilds the activity; the page is looked up on card.get(), which is the
        // new instance.
        card.recreate();
        shows(page(card.get(), IntroductionFragment.class), "二十年企业管理培训经验。");
    }

    @Test
    public void consultWithoutLoginAsksToLogIn() throws Exception {
        TeachCardActivity card = openCard(AppDriver.start());
        // Not logged in, so the consult button leads to the login screen instead of a chat.
        card.findViewById(R.id.iv_fly).performClick();
        AppDriver.next(card, LoginActivity.class, 3000);
    }

    @Test
    public void consultOpensTheAgentChatWithTheCard() throws Exception {
        TeachCardActivity card = openCard(AppDriver.startLoggedIn());
        card.findViewById(R.id.iv_fly).performClick();
        Intent[] chat = new Intent[1];
        AppDriver.waitUntil(() -> (chat[0] = shadowOf(card).getNextStartedActivity()) != null, 5000);
        // The intent carries a URI, so the package manager resolves which activity handles it.
        assertEquals(ChatRoomActivity.class.getName(), card.getPackageManager().resolveActivity(chat[0], 0).activityInfo.name);
        assertEquals("user_3", chat[0].getData().getQueryParameter("targetId"));
        // The intro message is sent after the chat opens, so the test polls the conversation with
        // user_3 until it has a message.
        AppDriver.waitUntil(() -> !RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "user_3").isEmpty(), 3000);
        List<Message> sent = RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "user_3");
        // The last of the latest messages is the card intro, whose detail joins the teacher's
        // fields with " | ".
        IntroMessage intro = (IntroMessage) sent.get(sent.size() - 1).getContent();
        assertEquals("陈老师", intro.getName());
        assertEquals("互联网 | 领导力", intro.getDetail());
    }
}
