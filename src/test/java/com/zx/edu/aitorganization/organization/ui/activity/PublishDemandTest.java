/*
 * Walks a demand from the Discover feed's publish card, through the agent chat, to the demand
 * form, reusing CluesTest's tap, type, text, toast and picker helpers. The form is sent four
 * times: empty, without an industry, without a city, and complete. Each send is checked by its
 * toast or, for the last, by the form finishing. The complete send must leave a DemandMessage as
 * the newest private message to user_3.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.confirmPicker;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.tap;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.text;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.toast;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.DemandMessage;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Discover's publish card opens the agent chat, whose right button leads to the demand form. */
@RunWith(RobolectricTestRunner.class)
public class PublishDemandTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Sets the date picker that the tap opened to its shown day. */
    private static void confirmDate(int opened) {
        // opened is the number of dialogs shown before the tap. Waiting for one more makes the
        // latest dialog the new date picker, and its positive button accepts the day it shows.
        AppDriver.waitUntil(() -> ShadowDialog.getShownDialogs().size() > opened, 5000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.settle(50);
    }

    @Test
    public void publishesADemandFromTheAgentChat() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        RecyclerView feed = main.findViewById(R.id.find_list);
        // The publish card is at position 2, so the feed needs more than two items before it can
        // be scrolled to.
        AppDriver.waitUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 2, 5000);
        feed.scrollToPosition(2);
        AppDriver.waitUntil(() -> feed.findViewById(R.id.publish_demand) != null, 5000);
        feed.findViewById(R.id.publish_demand).performClick();

        Intent[] chatIntent = new Intent[1];
        // The started intent is resolved through the package manager to check that it reaches
        // ChatRoomActivity. The activity is then built from that intent, because Robolectric does
        // not launch started activities by itself.
        AppDriver.waitUntil(() -> (chatIntent[0] = shadowOf(main).getNextStartedActivity()) != null, 5000);
        ResolveInfo chatInfo = main.getPackageManager().resolveActivity(chatIntent[0], 0);
        assertEquals(ChatRoomActivity.class.getName(), chatInfo.activityInfo.name);
        ChatRoomActivity chat = Robolectric.buildActivity(ChatRoomActivity.class, chatIntent[0]).setup().get();
        tap(chat, R.id.right_text);
        PublishDemandActivity form = AppDriver.next(chat, PublishDemandActivity.class, 5000);

        tap(form, R.id.send_btn);
        // Validation goes theme, then industry, then city. The city message is awaited and carries
        // the "发布需求失败,错误信息:" prefix, unlike the first two toasts.
        assertEquals("请填写需求主题", toast());
        type(form, R.id.theme_input, "新员工入职培训");
        type(form, R.id.demand_desc_input, "三天的入职课程");
        tap(form, R.id.send_btn);
        assertEquals("请选择行业", toast());
        tap(form, R.id.item_industry);
        // The indexes 0, 1, 2 and 3 passed to confirmPicker and confirmDate follow the order in
        // which the four dialogs open.
        confirmPicker(0);
        type(form, R.id.train_object_input, "新员工");
        tap(form, R.id.send_btn);
        AppDriver.waitUntil(() -> "发布需求失败,错误信息:请选择培训城市".equals(toast()), 5000);

        tap(form, R.id.item_city);
        confirmPicker(1);
        tap(form, R.id.item_train_start_time);
        confirmDate(2);
        tap(form, R.id.item_train_end_time);
        confirmDate(3);
        // The confirmed choices show as "北京市" for the city and "互联网" for the industry.
        assertEquals("北京市 互联网", text(form.getWindow().getDecorView(), R.id.city_names) + " "
                + text(form.getWindow().getDecorView(), R.id.industry_names));
        tap(form, R.id.send_btn);
        AppDriver.waitUntil(form::isFinishing, 5000);

        // The newest message in the private conversation with user_3 must be the DemandMessage
        // sent by the finished form.
        List<Message> sent = RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "user_3");
        assertTrue(sent.get(sent.size() - 1).getContent() instanceof DemandMessage);
    }
}
