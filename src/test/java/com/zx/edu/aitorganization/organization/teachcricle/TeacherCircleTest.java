/*
 * Exercises the teacher-circle feed in MainActivity: liking, commenting and deleting through each
 * row's menu, a notification raised by another account's socket message, a cover photo change, and
 * the login redirect for a logged-out user. It also holds the static helpers circle, row, popup
 * and text, which the other circle tests import. A test has to fetch the circle view first,
 * because row and the popup lookups read from that view. The server is started before each test
 * and shut down after it.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.google.gson.JsonParser;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.nio.file.Files;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The teacher-circle feed: likes and comments through the socket, deleting, notifications, the cover. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCircleTest {
    @Before
    public void server() throws Exception {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * Switches MainActivity to tab index 3 and returns the view of the first attached
     * TeacherCircleFragment, failing the test if none is attached.
     */
    static View circle(MainActivity main) {
        AppDriver.tapTab(main, 3);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TeacherCircleFragment) return f.getView();
        }
        throw new AssertionError("no circle");
    }

    /**
     * Rows get view holders only after a measure and layout pass, so each poll lays the list out
     * at 720x4000 until the holder at that position exists, and then returns its item view. A
     * position beyond the adapter's count, or beyond what fits in that height, makes the wait run
     * out after 5000 ms.
     */
    static View row(RecyclerView feed, int position) {
        AppDriver.waitUntil(() -> {
            feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            feed.layout(0, 0, 720, 4000);
            return feed.findViewHolderForAdapterPosition(position) != null;
        }, 5000);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * This is the latest popup the application showed, so callers must open the popup immediately
     * before calling it.
     */
    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(View row, int id) {
        // An id that is missing, or that is not a TextView, fails here with an exception.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void likeAndCommentGoThroughTheSocket() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        View circle = circle(main);
        RecyclerView feed = circle.findViewById(R.id.recycler_view);
        View post = row(feed, 1);
        assertEquals("陈老师", text(post, R.id.txt_user_name));
        post.findViewById(R.id.iv_detail).performClick();
        PopupWindow menu = popup();
        ((ViewGroup) menu.getContentView()).getChildAt(0).performClick();
        // The row is looked up again on every poll because the adapter may rebind it once the like
        // comes back.
        AppDriver.waitUntil(() -> text(row(feed, 1), R.id.praise_content).contains("王管理"), 8000);

        row(feed, 1).findViewById(R.id.iv_detail).performClick();
        ((ViewGroup) popup().getContentView()).getChildAt(1).performClick();
        ViewGroup input = (ViewGroup) ((ViewGroup) circle.findViewById(R.id.emoji_panel_view)).getChildAt(0);
        ((EditText) input.getChildAt(0)).setText("受益匪浅");
        input.getChildAt(1).performClick();
        // The row already showed one comment, so two means the new one was added.
        AppDriver.waitUntil(() -> ((ViewGroup) row(feed, 1).findViewById(R.id.vertical_comment_widget)).getChildCount() == 2, 8000);
        TextView comment = (TextView) ((ViewGroup) row(feed, 1).findViewById(R.id.vertical_comment_widget)).getChildAt(1);
        assertTrue(comment.getText().toString(), comment.getText().toString().contains("王管理: 受益匪浅"));

        View mine = row(feed, 0);
        // On one's own post the source label reads as delete, and tapping it asks for
        // confirmation.
        assertEquals("删除", text(mine, R.id.txt_source));
        mine.findViewById(R.id.txt_source).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Two posts minus the deleted one leaves one.
        AppDriver.waitUntil(() -> feed.getAdapter().getItemCount() == 1, 5000);
    }

    @Test
    public void aCommentFromAnotherTeacherArrivesAsANotificationAndTheCoverChanges() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        View circle = circle(main);
        RecyclerView feed = circle.findViewById(R.id.recycler_view);
        // Waiting for row 0 makes sure the feed has loaded, and the pause lets the app finish
        // connecting before the outside message is sent.
        row(feed, 0);
        AppDriver.settle(500);
        // The content value is percent-encoded inside the JSON data string.
        asTeacher12("{\"type\":\"comment\",\"moment_id\":2,\"content\":\"%E6%AC%A2%E8%BF%8E\"}");
        // The notification header sits in row 0 and counts the one new message.
        AppDriver.waitUntil(() -> text(row(feed, 0), R.id.tv_notifi).equals("1条新消息"), 8000);
        row(feed, 0).findViewById(R.id.ll_notifi).performClick();
        MessageActivity messages = AppDriver.next(main, MessageActivity.class, 3000);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        View notice = row(list, 0);
        assertEquals("欢迎", text(notice, R.id.tv_content));
        notice.findViewById(R.id.ll_view).performClick();
        CircleDetailActivity detail = AppDriver.next(messages, CircleDetailActivity.class, 5000);
        AppDriver.waitUntil(() -> ((ViewGroup) detail.findViewById(R.id.vertical_comment_widget)).getChildCount() == 1, 5000);

        // The cover picker reads the picture.dir directory, so cover.png must exist there before
        // the background is tapped.
        File pictures = Files.createTempDirectory("pictures").toFile();
        System.setProperty("picture.dir", pictures.getPath());
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(pictures, "cover.png")));
        circle.findViewById(R.id.iv_bg).performClick();
        popup().getContentView().findViewById(R.id.tv_photo).performClick();
        AppDriver.waitUntil(() -> "成功".equals(ShadowToast.getTextOfLatestToast()), 8000);
        // Reads the profile back through the app's own Retrofit service and checks that the
        // background path ends with the picked file's name.
        assertTrue(RetrofitUtils.getApiService().getMyInfo("1").blockingFirst().getData().getBackgroud_img().endsWith("cover.png"));
    }

    @Test
    public void aLoggedOutUserTappingACommentIsSentToLogin() throws Exception {
        MainActivity main = AppDriver.start();
        RecyclerView feed = circle(main).findViewById(R.id.recycler_view);
        ((ViewGroup) row(feed, 1).findViewById(R.id.vertical_comment_widget)).getChildAt(0).performClick();
        AppDriver.next(main, LoginActivity.class, 3000);
    }

    /** What teacher 12's phone posts after the socket echoes her comment. */
    private static void asTeacher12(String data) throws Exception {
        // Acts outside the app under test: it logs in over plain HTTP as a second account, takes
        // the token from the data object of the JSON reply, and posts the event to the socket send
        // endpoint for room moment_2 as uid 12. The app then receives it as another teacher's
        // comment.
        OkHttpClient http = new OkHttpClient();
        String base = System.getProperty("api.base_url");
        // execute() blocks, so the login reply is complete before the token is parsed. The
        // api.base_url property must already be set when this runs.
        String login = http.newCall(new Request.Builder().url(base + "api/login").post(new FormBody.Builder()
                .add("phone", "13800000012").add("password", "123456").build()).build()).execute().body().string();
        String token = new JsonParser().parse(login).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        // Only the side effect matters, so the response is closed without being read.
        http.newCall(new Request.Builder().url(base + "api/socket/send").header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("room_id", "moment_2").add("uid", "12").add("category", "moment")
                        .add("client_id", "c12").add("data", data).build()).build()).execute().close();
    }
}
