package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.CopyRightCourseMsg;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Copyright projects from Discover: the list, the web detail, the material download, consulting the agent. */
@RunWith(RobolectricTestRunner.class)
public class CopyRightTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private static CopyrightCourseDetailWebActivity openProject(MainActivity main, int row) {
        Taps.row(main.findViewById(R.id.find_list), 0, R.id.quality_item);
        CopyRightListActivity list = AppDriver.next(main, CopyRightListActivity.class, 5000);
        RecyclerView projects = list.findViewById(R.id.quality_list);
        // At least two projects must load because the tests open row 0 and row 1.
        AppDriver.waitUntil(() -> projects.getAdapter().getItemCount() >= 2, 5000);
        Taps.row(projects, row, 0);
        CopyrightCourseDetailWebActivity detail = AppDriver.next(list, CopyrightCourseDetailWebActivity.class, 5000);
        // The share action becoming visible marks the detail as loaded.
        AppDriver.waitUntil(() -> detail.findViewById(R.id.action_share).getVisibility() == View.VISIBLE, 5000);
        return detail;
    }

    @Test
    public void projectDetailDownloadsTheMaterialAndConsultsTheAgent() throws Exception {
        CopyrightCourseDetailWebActivity detail = openProject(AppDriver.startLoggedIn(), 0);
        assertEquals("新任经理成长营", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The web view must have loaded the detail page of project 1.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl().contains("/project/details/1"));

        Taps.click(detail.findViewById(R.id.download));
        // The material is expected under the app's external downloads folder as intro.pdf.
        File file = new File(detail.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "intro.pdf");
        TextView status = detail.getSupportFragmentManager().findFragmentByTag("down").getView().findViewById(R.id.core_download_status);
        // The "down" fragment's status text shows the file path once the download is done, so this
        // waits for it before reading the file.
        AppDriver.waitUntil(() -> status.getText().toString().contains(file.getAbsolutePath()), 5000);
        assertEquals("新任经理成长营：课程介绍、交付流程与案例。", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Taps.click(detail.getSupportFragmentManager().findFragmentByTag("down").getView().findViewById(R.id.core_download_close));

        Taps.click(detail.findViewById(R.id.to_next));
        // A one-element array lets the lambda store the started intent.
        Intent[] chat = new Intent[1];
        AppDriver.waitUntil(() -> (chat[0] = shadowOf(detail).getNextStartedActivity()) != null, 5000);
        assertEquals("user_3", chat[0].getData().getQueryParameter("targetId"));
        List<Message> sent = RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, "user_3");
        assertTrue(sent.get(sent.size() - 1).getContent() instanceof CopyRightCourseMsg);
    }

    @Test
    public void projectWithoutMaterialAndConsultWithoutLogin() throws Exception {
        // Started without login and on row 1, the project with no material.
        CopyrightCourseDetailWebActivity detail = openProject(AppDriver.start(), 1);
        Taps.click(detail.findViewById(R.id.download));
        assertEquals("暂无方案下载地址", ShadowToast.getTextOfLatestToast());
        Taps.click(detail.findViewById(R.id.to_next));
        // Consulting while logged out starts LoginActivity instead of a chat.
        assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
