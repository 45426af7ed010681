package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.IntroMessage;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.receiver.RongNotificationReceiver;
import com.zx.edu.aitorganization.server.ApiStandIn;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat and contacts, from the Messages tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Started logged in, with tab index 2 (Messages) selected, before each test.
     */
    private MainActivity main;

    @Before
    public void startLoggedIn() throws Exception {
        ApiStandIn.start();
        // Private conversations left over from earlier tests would upset the conversation and
        // message counts, so they are cleared before login.
        RongIM.getInstance().clearConversations(null, Conversation.ConversationType.PRIVATE);
        main = AppDriver.startLoggedIn();
        AppDriver.tapTab(main, 2);
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** The contacts page of the Messages tab, once the list arrived. */
    private ExpandableListView contacts() {
        ExpandableListView list = main.findViewById(R.id.list_view);
        // The contact groups arrive from the server, so the list is polled until it has at least
        // one group.
        AppDriver.waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0, 5000);
        return list;
    }

    /** Taps the first contact of the first group: its details screen. */
    private ContractDetailsActivity openFirstContact() {
        ExpandableListView list = contacts();
        // The row is built by the adapter for group 0, child 0, with no recycled view, so no list
        // layout is needed.
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertSame(row.findViewById(R.id.layout), row.findViewById(R.id.tv_name).getParent());   // the tapped view is the row showing the name
        row.findViewById(R.id.layout).performClick();
        return AppDriver.next(main, ContractDetailsActivity.class, 3000);
    }

    /** A rong:// conversation URI started from {@code from}, opened as the manifest's intent-filter resolves it. */
    private static ChatRoomActivity openConversation(Activity from) {
        // Reads the intent the previous tap started, checks that its scheme is rong and that the
        // package manager resolves it to ChatRoomActivity, and then builds that activity with the
        // same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals("rong", intent.getData().getScheme());
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        assertEquals(ChatRoomActivity.class.getName(), name);
        return Robolectric.buildActivity(ChatRoomActivity.class, intent).setup().get();
    }

    private static RecyclerView messages(ChatRoomActivity chat) {
        // The conversation container's second child is the message list.
        return (RecyclerView) ((ViewGroup) chat.findViewById(R.id.conversation)).getChildAt(1);
    }

    @Test
    public void sendTextToAContactAndSeeItInTheConversation() {
        ContractDetailsActivity details = openFirstContact();
        details.findViewById(R.id.tv_send).performClick();
        ChatRoomActivity chat = openConversation(details);
        ViewGroup input = chat.findViewById(R.id.rc_extension);
        ((EditText) input.getChildAt(0)).setText("您好，想了解课程");
        // The extension bar's child 1 is the send control.
        input.getChildAt(1).performClick();
        AppDriver.waitUntil(() -> messages(chat).getAdapter().getItemCount() == 1, 3000);
        // Exactly one conversation exists after the send, which depends on the cleanup in setup.
        assertEquals(1, RongIM.getInstance().getConversationList().size());
    }

    @Test
    public void teacherCardPluginSendsTheCardIntoTheConversation() {
        ContractDetailsActivity details = openFirstContact();
        details.findViewById(R.id.tv_send).performClick();
        ChatRoomActivity chat = openConversation(details);
        // The extension bar's third child is the teacher-card plugin button.
        Button plugin = (Button) ((ViewGroup) chat.findViewById(R.id.rc_extension)).getChildAt(2);
        assertEquals("讲师名片", plugin.getText().toString());
        plugin.performClick();
        TeachersListActivity teachers = AppDriver.next(chat, TeachersListActivity.class, 3000);
        RecyclerView rows = teachers.findViewById(R.id.recyclerView);
        AppDriver.waitUntil(() -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 720, 1280);
            return rows.getChildCount() > 0;
        }, 5000);
        rows.getChildAt(0).findViewById(R.id.iv_send).performClick();
        // Sending a card finishes the teacher list, so its finishing marks that the send happened.
        AppDriver.waitUntil(teachers::isFinishing, 3000);
        // The newest private message to the conversation's targetId must be an IntroMessage.
        Message sent = RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE,
                chat.getIntent().getData().getQueryParameter("targetId")).get(0);
        assertTrue(sent.getContent() instanceof IntroMessage);
    }

    @Test
    public void emptyMessageIsNotSent() {
        ContractDetailsActivity details = openFirstContact();
        details.findViewById(R.id.tv_send).performClick();
        ChatRoomActivity chat = openConversation(details);
        ((ViewGroup) chat.findViewById(R.id.rc_extension)).getChildAt(1).performClick();
        AppDriver.settle(300);
        // Sending with an empty input leaves the message list empty.
        assertEquals(0, messages(chat).getAdapter().getItemCount());
    }

    /**
     * The callback for inserted messages ignores success and fails the test by throwing on any
     * error.
     */
    private static final RongIMClient.ResultCallback<Message> RECEIVED = new RongIMClient.ResultCallback<Message>() {
        @Override
        public void onSuccess(Message message) {
        }

        @Override
        public void onError(RongIMClient.ErrorCode errorCode) {
            throw new AssertionError(errorCode);
        }
    };

    @Test
    public void incomingMessageBadgesTheMessagesTab() {
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "user_2", "user_2",
                TextMessage.obtain("明天开会"), RECEIVED);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl)).getChildAt(0);
        // Each tab keeps its views in an array tag, and index 2 of that array is the badge.
        TextView badge = (TextView) ((View[]) tabs.getChildAt(2).getTag())[2];
        AppDriver.waitUntil(() -> badge.getVisibility() == View.VISIBLE, 3000);
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void teacherCardInAChatOpensTheTeacherCard() {
        RongIM.getInstance().insertIncomingMessage(Conversation.ConversationType.PRIVATE, "user_3", "user_3",
                IntroMessage.obtain("十年培训经验", "", "领导力", "3000", "陈老师", "北京", "11"), RECEIVED);
        AppDriver.settle(200);
        Intent open = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(
                "rong://com.zx.edu.aitorganization/conversation/private?targetId=user_3&title=x"));
        // The conversation is opened straight from a rong URI whose target is the sender of the
        // inserted card.
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        RecyclerView list = messages(chat);
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 1, 3000);
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        ((ViewGroup) list.getChildAt(0)).getChildAt(1).performClick();
        Intent card = shadowOf(chat).getNextStartedActivity();
        assertEquals(TeachCardActivity.class.getName(), card.getComponent().getClassName());
        // The id extra arrives as the int 11, taken from the last obtain argument, which was given
        // as the string "11".
        assertEquals(11, card.getIntExtra("id", 0));
    }

    @Test
    public void clickedPushOpensTheConversation() {
        Intent push = new Intent("io.rong.push.intent.MESSAGE_CLICKED")
                .putExtra("conversationType", "PRIVATE").putExtra("targetId", "user_2").putExtra("pushTitle", "李员工");
        // The receiver is called directly, and the conversation it starts is read back from the
        // application's started activities.
        new RongNotificationReceiver().onReceive(main, push);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("user_2", started.getData().getQueryParameter("targetId"));
        assertTrue(started.getData().getPath().startsWith("/conversation/private"));
    }

    @Test
    public void remarkChangedInDetailsShowsInTheContacts() {
        ContractDetailsActivity details = openFirstContact();
        EditText nick = details.findViewById(R.id.tv_nick);
        nick.setText("");
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // An empty remark is refused with a toast, and the details screen stays open.
        assertEquals("内容为空", ShadowToast.getTextOfLatestToast());
        nick.setText("老李");
        // A non-empty remark confirmed with the done action is saved and closes the details
        // screen.
        nick.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppDriver.waitUntil(details::isFinishing, 3000);
        ExpandableListView list = contacts();
        TextView name = list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.tv_name);
        // The contacts list is fetched again, and its first child must show the new remark.
        assertEquals("老李", name.getText().toString());
    }
}
