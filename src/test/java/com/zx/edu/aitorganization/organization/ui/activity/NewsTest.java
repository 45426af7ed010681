/*
 * Tests the industry news screens reached from the Discover feed, where row NEWS_ROW holds the
 * news entry. The first test goes from the news list through an empty search and a keyword search,
 * opens the one match, and checks the article header. It then posts a comment, likes it and copies
 * the share link. The second test opens an article while logged out, sends a comment, and expects
 * MainActivity to be started with logout set.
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Industry news from Discover: list and search, article, comments, likes, share. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {
    /**
     * Position of the news row in find_list. It is used both for the row's more button and for its
     * inner news_list.
     */
    private static final int NEWS_ROW = 3;

    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void searchReadCommentLikeAndShare() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        Taps.row(main.findViewById(R.id.find_list), NEWS_ROW, R.id.news_more_next);
        NewsListActivity list = AppDriver.next(main, NewsListActivity.class, 5000);
        RecyclerView news = list.findViewById(R.id.list);
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) news.getAdapter();
        // Before any search, the list holds two articles.
        AppDriver.waitUntil(() -> rows.getData().size() == 2, 5000);

        // Searching with an empty box only shows a toast.
        Taps.click(list.findViewById(R.id.tv_search));
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) list.findViewById(R.id.et_search_input)).setText("线上");
        Taps.click(list.findViewById(R.id.tv_search));
        // The keyword "线上" narrows the list to one article, which row 0 then opens.
        AppDriver.waitUntil(() -> rows.getData().size() == 1, 5000);
        Taps.row(news, 0, 0);

        NewsDetailActivity detail = AppDriver.next(list, NewsDetailActivity.class, 5000);
        RecyclerView page = detail.findViewById(R.id.list);
        // Position 0 of the detail list is the article header and comments start at position 1. So
        // after one post the adapter data holds 1 item, while the shown comment sits at position
        // 1.
        AppDriver.waitUntil(() -> page.getAdapter().getItemCount() > 0, 5000);
        View header = Taps.shown(page, 0);
        assertEquals("线上课程成为新常态", text(header, R.id.tv_title));
        assertTrue(text(header, R.id.tv_content).contains("线上课程"));

        Taps.click(detail.findViewById(R.id.tv_send));
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_input)).setText("好文");
        Taps.click(detail.findViewById(R.id.tv_send));
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) page.getAdapter();
        AppDriver.waitUntil(() -> comments.getData().size() == 1, 5000);
        assertEquals("好文", text(Taps.shown(page, 1), R.id.tv_content));
        Taps.row(page, 1, R.id.like_layout);
        // One tap on the comment's like_layout makes like_num show "1".
        assertEquals("1", text(Taps.shown(page, 1), R.id.like_num));

        Taps.click(detail.findViewById(R.id.iv_share));
        // The share sheet is a DialogFragment tagged "share". Its copy button puts the article's
        // link on the clipboard.
        DialogFragment share = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share");
        Taps.click(share.getDialog().findViewById(R.id.core_share_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://news.example/information/2", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** The server answers 101 to a comment without login; the app signs out to MainActivity. */
    @Test
    public void commentWithoutLoginSignsOut() throws Exception {
        MainActivity main = AppDriver.start();
        RecyclerView feed = main.findViewById(R.id.find_list);
        Taps.row(Taps.shown(feed, NEWS_ROW).findViewById(R.id.news_list), 0, 0);
        NewsDetailActivity detail = AppDriver.next(main, NewsDetailActivity.class, 5000);
        AppDriver.waitUntil(() -> detail.findViewById(R.id.iv_share).getVisibility() == View.VISIBLE, 5000);
        ((EditText) detail.findViewById(R.id.et_input)).setText("好文");
        Taps.click(detail.findViewById(R.id.tv_send));
        Intent[] started = new Intent[1];
        // The intent is read from the application's shadow rather than the detail activity's. The
        // one-element array holds it because a lambda cannot assign a local variable.
        AppDriver.waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 5000);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        // The logout extra marks this restart as a sign-out.
        assertTrue(started[0].getBooleanExtra("logout", false));
    }
}
