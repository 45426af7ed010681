/*
 * Tests OrganSearchActivity, opened from the Discover search view. search types a word, fires the
 * IME search action and waits for the loading view to be gone, and history returns the tag group
 * of past words. The first test checks the result sections and that a searched word is kept, shown
 * first, still there on a new visit and searchable again by tapping its tag. The second checks
 * that an empty word is not kept and that a word with no match shows the empty tip. The third
 * checks that seventeen searches push out the first word.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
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

/** Search from the Discover tab, with the history kept between visits. */
@RunWith(RobolectricTestRunner.class)
public class OrganSearchTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    private static OrganSearchActivity open(MainActivity main) {
        main.findViewById(R.id.search_view).performClick();
        return AppDriver.next(main, OrganSearchActivity.class, 3000);
    }

    private static void search(OrganSearchActivity search, String word) {
        EditText input = search.findViewById(R.id.input_search);
        input.setText(word);
        // Calling onEditorAction with IME_ACTION_SEARCH runs the field's editor listener, just as
        // the keyboard's search key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search counts as handled once search_loading is GONE.
        AppDriver.waitUntil(() -> search.findViewById(R.id.search_loading).getVisibility() == View.GONE, 5000);
    }

    private static ViewGroup history(OrganSearchActivity search) {
        return search.findViewById(R.id.search_history_tag);
    }

    @Test
    public void searchShowsSectionsAndKeepsTheWordInHistory() throws Exception {
        MainActivity main = AppDriver.start();
        OrganSearchActivity search = open(main);
        // The count is taken first, so the check below only needs one more tag than before,
        // whatever was already kept.
        int before = history(search).getChildCount();
        search(search, "管理");
        RecyclerView list = search.findViewById(R.id.list);
        // "管理" returns two sections. The child count check waits until row 0 has been laid out.
        AppDriver.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0, 3000);
        assertEquals("讲师", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Row 1 may lie below the screen, so it is scrolled in and its holder awaited before its
        // title is read.
        list.scrollToPosition(1);
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null, 3000);
        assertEquals("精品课程", ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title)).getText().toString());

        // The history is read from the same activity after back, with the new word at index 0. The
        // activity is then finished explicitly.
        search.onBackPressed();
        assertEquals(before + 1, history(search).getChildCount());
        assertEquals("管理", ((TextView) history(search).getChildAt(0)).getText().toString());
        search.finish();

        // A new visit still shows the word, so the history outlives the activity. Tapping the tag
        // runs the search again.
        OrganSearchActivity again = open(main);
        assertEquals("管理", ((TextView) history(again).getChildAt(0)).getText().toString());
        history(again).getChildAt(0).performClick();
        AppDriver.waitUntil(() -> again.findViewById(R.id.list) != null && ((RecyclerView) again.findViewById(R.id.list)).getAdapter().getItemCount() == 2, 5000);
    }

    @Test
    public void emptyKeywordIsNotKeptAndNoMatchSaysSo() throws Exception {
        MainActivity main = AppDriver.start();
        OrganSearchActivity search = open(main);
        int before = history(search).getChildCount();
        // Searching the empty word and then going back leaves the tag count unchanged.
        search(search, "");
        search.onBackPressed();
        assertEquals(before, history(search).getChildCount());

        search(search, "天文学");
        View empty = search.findViewById(R.id.no_datas_layout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("没有搜到任何结果！", ((TextView) empty.findViewById(R.id.no_tip)).getText().toString());
    }

    @Test
    public void fullHistoryDropsTheOldestWord() throws Exception {
        OrganSearchActivity search = open(AppDriver.start());
        // After seventeen words, the newest is first, the next newest second, and "词1" is gone.
        // The exact limit is not asserted.
        for (int i = 1; i <= 17; i++) search(search, "词" + i);
        ViewGroup row = history(search);
        assertEquals("词17", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("词16", ((TextView) row.getChildAt(1)).getText().toString());
        for (int i = 0; i < row.getChildCount(); i++) {
            assertNotEquals("词1", ((TextView) row.getChildAt(i)).getText().toString());
        }
    }
}
