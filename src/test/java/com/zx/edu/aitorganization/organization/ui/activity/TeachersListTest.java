package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.HomeFindTest;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The teachers list from the Discover tab, filtered by city, industry, field, fee and keyword. */
@RunWith(RobolectricTestRunner.class)
public class TeachersListTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Waits for the list to show these teacher names (comma separated). */
    private static void shows(TeachersListActivity list, String expected) {
        // waitUntil fails with an AssertionError on timeout; catching it and asserting again
        // reports the expected and the actual names instead of a bare timeout.
        try {
            AppDriver.waitUntil(() -> names(list).equals(expected), 5000);
        } catch (AssertionError timedOut) {
            assertEquals(expected, names(list));
        }
    }

    private static String names(TeachersListActivity list) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StringBuilder out = new StringBuilder();
        // Only the row views currently attached are read, so the names cover the rows on screen,
        // e.g. "陈老师,赵老师" for two rows.
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.append(out.length() == 0 ? "" : ",").append(((TextView) rows.getChildAt(i).findViewById(R.id.name)).getText());
        }
        return out.toString();
    }

    /** Opens a filter tab and taps the given rows of its popup lists (parent list first). */
    private static void pick(TeachersListActivity list, int tab, int... rows) {
        // The popup shown before the tap is remembered so the wait below ends only when a new
        // popup shows, or when the same popup object is showing again.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list.findViewById(tab).performClick();
        AppDriver.waitUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && (p != before || before.isShowing());
        }, 5000);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // A popup with a single list uses R.id.list; otherwise the rows go to the parent list and
        // then the child list, e.g. rows 2, 0 tap parent row 2, then child row 0.
        int[] ids = pop.findViewById(R.id.list) == null ? new int[] {R.id.list_parent, R.id.list_child} : new int[] {R.id.list};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView l = pop.findViewById(ids[i]);
            int row = rows[i];
            // The child list's rows appear only after the parent row is tapped, so every row is
            // waited for before it is clicked.
            AppDriver.waitUntil(() -> l.findViewHolderForAdapterPosition(row) != null, 3000);
            l.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
        AppDriver.waitUntil(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 3000);
        // the list answers before the next filter is picked (the spinner dialog closes)
        AppDriver.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000);
    }

    @Test
    public void filtersNarrowTheListAndARowOpensTheCard() throws Exception {
        MainActivity main = AppDriver.start();
        // Row 0 of the Discover feed holds the quick entries; opt_teacher opens this list.
        HomeFindTest.row(main, 0, R.id.opt_teacher).performClick();
        TeachersListActivity list = AppDriver.next(main, TeachersListActivity.class, 3000);
        shows(list, "陈老师,赵老师");

        pick(list, R.id.ll_tab1, 2, 0);           // 上海 / 上海市
        assertEquals("上海市", ((TextView) list.findViewById(R.id.tab1)).getText().toString());
        shows(list, "赵老师");
        pick(list, R.id.ll_tab0, 1);              // 互联网: nobody in Shanghai
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_datas_layout).getVisibility());
        assertEquals("暂无讲师", ((TextView) list.findViewById(R.id.no_tip)).getText().toString());
        pick(list, R.id.ll_tab0, 0);              // 不限
        shows(list, "赵老师");
        pick(list, R.id.ll_tab2, 2, 0);           // 营销 / 销售技巧
        pick(list, R.id.ll_tab3, 1);              // 1万以下
        shows(list, "赵老师");
        pick(list, R.id.ll_tab1, 0);              // 不限
        pick(list, R.id.ll_tab2, 0);
        pick(list, R.id.ll_tab3, 0);
        shows(list, "陈老师,赵老师");

        EditText input = list.findViewById(R.id.et_input);
        input.setText("陈");
        // The editor action stands in for the keyboard's search key, which starts the keyword
        // search.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shows(list, "陈老师");
        ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        // The card screen receives the teacher id as the "id" extra; the row for 陈老师 is expected
        // to carry 11.
        assertEquals(11, AppDriver.next(list, TeachCardActivity.class, 3000).getIntent().getIntExtra("id", 0));
    }
}
