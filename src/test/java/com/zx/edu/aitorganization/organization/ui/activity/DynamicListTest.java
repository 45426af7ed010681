/*
 * Drives the clue follow-up screens under Robolectric, with ApiStandIn started before every test
 * and shut down after it. The helpers do three things: register a clue through the app's own API
 * client, open that clue's follow-up list from the work tab by tapping its count label, and press
 * save on the form and wait for an expected toast. The tests cover a full add, edit and delete;
 * two deletes made while the first reply is still pending; and a clue registered after
 * WorkTab.callAs, whose list shows neither the add button nor the row menu.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.PickerDialog;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.fragment.WorkTab;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Follow-up records ("动态") of a clue: list, add, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Registers a clue as the signed-in user, through the app's own API. */
    static void clue(String company) {
        // Fourteen arguments, with only the company set and the other thirteen null. blockingFirst
        // waits for the registration reply, so the clue exists before any screen asks for the
        // list.
        RetrofitUtils.getApiService().registerClues(company, null, null, null, null, null, null, null, null, null, null, null, null, null).blockingFirst();
    }

    /** Work tab → 查看线索 → the clue's "动态(n)". */
    static DynamicListActivity followUps(MainActivity main, String count) {
        // Tile index 1 of the work tab opens CluesListActivity. The count label is awaited on the
        // decor view before it is tapped, so the tap finds the row only after the clue list has
        // been filled.
        CluesListActivity clues = WorkTab.openTile(main, 1, CluesListActivity.class);
        WorkTab.waitFor(clues, clues.getWindow().getDecorView(), count);
        WorkTab.tap(clues.getWindow().getDecorView(), count);
        return AppDriver.next(clues, DynamicListActivity.class, 5000);
    }

    static void save(AddDynamicActivity add, String toast) {
        AppDriver.settle(20);
        add.findViewById(R.id.tv_save).performClick();
        // The latest toast is compared with equals, so each call must expect the toast its own
        // click produces. An older toast with other text never satisfies the wait.
        AppDriver.waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    @Test
    public void addEditAndDeleteAFollowUp() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        clue("示范科技");
        DynamicListActivity list = followUps(main, "动态(0)");
        View window = list.getWindow().getDecorView();
        // A new clue has no follow-ups, which matches the "动态(0)" label the list was opened from.
        WorkTab.waitFor(list, window, "暂无动态");

        // On the list screen tv_save is the add button. The form it opens is prefilled with the
        // clue's company in et_source.
        list.findViewById(R.id.tv_save).performClick();
        AddDynamicActivity add = AppDriver.next(list, AddDynamicActivity.class, 5000);
        assertEquals("示范科技", ((EditText) add.findViewById(R.id.et_source)).getText().toString());
        // Saving an empty form checks the type before the content. The content toast only appears
        // once a type has been picked.
        save(add, "请选择类型");
        // The click sits inside the wait, so the tap is retried until a fragment tagged "dialog"
        // is attached.
        AppDriver.waitUntil(() -> {
            add.findViewById(R.id.tv_type).performClick();
            return add.getSupportFragmentManager().findFragmentByTag("dialog") != null;
        }, 5000);
        View picker = ((PickerDialog) add.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        ((NumberPicker) picker.findViewById(R.id.core_picker_wheel)).setValue(1);
        picker.findViewById(R.id.core_picker_confirm).performClick();
        assertEquals("拜访", ((TextView) add.findViewById(R.id.tv_type)).getText().toString());
        save(add, "请填写内容");
        ((EditText) add.findViewById(R.id.et_content)).setText("上门拜访，了解培训需求");
        save(add, "添加成功");
        // After the add, both the content and the type name must appear in the list.
        WorkTab.waitFor(list, window, "上门拜访，了解培训需求");
        WorkTab.waitFor(list, window, "拜访");

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Row 0 is the only follow-up. Its iv_more opens a menu whose "编辑" item reopens
        // AddDynamicActivity for that record.
        View row = WorkTab.row(list, rows, 0);
        row.findViewById(R.id.iv_more).performClick();
        WorkTab.tap(row, "编辑");
        AddDynamicActivity edit = AppDriver.next(list, AddDynamicActivity.class, 5000);
        EditText content = edit.findViewById(R.id.et_content);
        // The content is awaited rather than asserted at once, because the edit form fills its
        // fields after it opens.
        AppDriver.waitUntil(() -> content.getText().toString().equals("上门拜访，了解培训需求"), 5000);
        assertEquals("拜访", ((TextView) edit.findViewById(R.id.tv_type)).getText().toString());
        content.setText("确认七月开课");
        save(edit, "修改成功");
        WorkTab.waitFor(list, window, "确认七月开课");

        // The row is fetched again after the edit, because the list has rebound its rows.
        row = WorkTab.row(list, rows, 0);
        row.findViewById(R.id.iv_more).performClick();
        WorkTab.tap(row, "删除");
        // The delete counts as done only when the adapter holds no items.
        AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 0, 5000);
    }

    @Test
    public void deletingTwoFollowUpsBeforeTheFirstReplyRemovesBoth() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        clue("示范科技");
        // Two follow-ups are added directly through the API, so the list opens with "动态(2)". The
        // literal "1" arguments are the same ones the getDynamicLists poll uses below.
        RetrofitUtils.getApiService().addDynaimc("1", "1", "电话沟通", "1").blockingFirst();
        RetrofitUtils.getApiService().addDynaimc("1", "1", "上门拜访", "1").blockingFirst();
        DynamicListActivity list = followUps(main, "动态(2)");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        View first = WorkTab.row(list, rows, 0);
        View second = WorkTab.row(list, rows, 1);
        first.findViewById(R.id.iv_more).performClick();
        first.findViewById(R.id.tv_delete).performClick();
        // The server has deleted the first one, and its reply is not yet delivered, when the user deletes the second.
        long end = System.currentTimeMillis() + 15000;
        // Polls the API every 20 ms until the clue's list holds at most one item, or until fifteen
        // seconds pass. This makes the second delete start after the server has removed the first
        // record, while both rows are still on screen.
        while (RetrofitUtils.getApiService().getDynamicLists("1", "1", "1").blockingFirst().body().getData().getData().size() > 1
                && System.currentTimeMillis() < end) Thread.sleep(20);
        second.findViewById(R.id.iv_more).performClick();
        second.findViewById(R.id.tv_delete).performClick();
        // Both rows must end up removed from the adapter.
        AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 0, 5000);
    }

    @Test
    public void aColleaguesClueIsReadOnly() throws Exception {
        WorkTab.callAs("13800000001");
        clue("同事的客户");
        RetrofitUtils.getApiService().addDynaimc("1", "1", "电话约了下周拜访", "1").blockingFirst();
        DynamicListActivity list = followUps(AppDriver.startLoggedIn(), "动态(1)");
        View row = WorkTab.row(list, list.findViewById(R.id.recyclerView), 0);
        WorkTab.waitFor(list, row, "电话约了下周拜访");
        // Read-only means both the add button and the row menu are hidden. isShown is also false
        // when any ancestor is hidden.
        assertFalse(list.findViewById(R.id.tv_save).isShown());
        assertFalse(row.findViewById(R.id.iv_more).isShown());
    }
}
