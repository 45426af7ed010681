/*
 * Drives the clue screens under Robolectric: registering a clue with its validation and city
 * picker, rejecting a bad phone, and the clue list's status change, status filter, search and
 * edit. ApiStandIn is started before each test and shut down after it. Tests seed clues straight
 * through RetrofitUtils calls, open screens from the Work grid, and assert on toasts, row text and
 * what the API returns. The static helpers below form a small UI-driving vocabulary that
 * CustomerTest imports as well, so changing their waits or lookups affects both classes.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CluesEntity;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.PickerDialog;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register/edit a clue, the clue list: search, filter, status change. */
@RunWith(RobolectricTestRunner.class)
public class CluesTest {
    @Before
    public void server() {
        // Each test gets its own ApiStandIn run, and the shutdown in stop pairs with it.
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /** Logged in, on the Work tab. */
    static MainActivity work() throws Exception {
        MainActivity main = AppDriver.startLoggedIn();
        // Tab index 1 is the Work tab whose grid tile() reads.
        AppDriver.tapTab(main, 1);
        return main;
    }

    /** Taps tile {@code i} of the Work grid. */
    static <T extends Activity> T tile(MainActivity main, int i, Class<T> type) {
        RecyclerView grid = main.findViewById(R.id.rv_clues);
        // getChildAt(i) returns null until the grid has laid out at least i+1 children, so this
        // waits for that rather than for the adapter count.
        AppDriver.waitUntil(() -> grid.getChildCount() > i, 5000);
        // The click goes to the inner R.id.layout view, not the row itself, because that view
        // carries the tile's listener.
        grid.getChildAt(i).findViewById(R.id.layout).performClick();
        return AppDriver.next(main, type, 5000);
    }

    /**
     * setText fires any TextWatcher on the field, so screens that react to typing see the new text
     * as if typed.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // The short settle after every click lets work posted by the click run before the next
        // step reads the screen.
        AppDriver.settle(50);
    }

    static String toast() {
        // Only the most recent toast is returned, so an assertion right after a tap checks the
        // message that tap showed.
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Confirms the bottom picker (pickerview) that the tap opened, with its first rows. */
    static void confirmPicker(int opened) {
        // opened is how many dialogs were shown before the tap; waiting for the count to exceed it
        // means the new picker is up, and callers pass 0 because no dialog was shown earlier.
        AppDriver.waitUntil(() -> ShadowDialog.getShownDialogs().size() > opened, 5000);
        Dialog d = ShadowDialog.getLatestDialog();
        // Confirming without turning the wheels keeps their first rows, which is why the city
        // field reads "北京   北京市" afterwards.
        clickText(d.getWindow().getDecorView(), "确定");
        AppDriver.settle(50);
    }

    /**
     * Depth-first search for a TextView whose text equals text; it returns true once a match's
     * performClick reports a handled click, and a match whose click returns false lets the search
     * go on to later siblings.
     */
    static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Picks row {@code index} in the PickerDialog the screen shows. */
    static void pick(FragmentActivity a, int index) {
        // setValue needs the dialog's view, so this waits until the fragment tagged "dialog" is a
        // PickerDialog and its view has been created.
        AppDriver.waitUntil(() -> a.getSupportFragmentManager().findFragmentByTag("dialog") instanceof PickerDialog
                && ((PickerDialog) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView() != null, 5000);
        View v = ((PickerDialog) a.getSupportFragmentManager().findFragmentByTag("dialog")).getView();
        ((NumberPicker) v.findViewById(R.id.core_picker_wheel)).setValue(index);
        v.findViewById(R.id.core_picker_confirm).performClick();
        AppDriver.settle(100);
    }

    /** Taps row {@code index} of the filter popup that is showing. */
    static void choose(int index) {
        // The filter list lives in the latest popup window the application shadow recorded.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = popup.getContentView().findViewById(R.id.list);
        // The measure and layout at 720 wide, height at most 1280, give the RecyclerView a size so
        // it binds rows; without them getChildAt(index) finds no child.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        list.getChildAt(index).performClick();
        AppDriver.settle(100);
    }

    static RecyclerView rows(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Both counts must match: the adapter can already hold count items before the rows are
        // laid out, and the assertions read laid-out children.
        AppDriver.waitUntil(() -> rv.getAdapter().getItemCount() == count && rv.getChildCount() == count, 5000);
        return rv;
    }

    static void addClue(String company) {
        // blockingFirst makes the registration finish before the test opens the list, so the
        // list's first load already contains the clue.
        RetrofitUtils.getApiService().registerClues(company, "", "", "", "", "", "", "", "", "", "", "", "1", "[]").blockingFirst();
    }

    @Test
    public void registersAClueWithCityAndState() throws Exception {
        RegisterCluesActivity a = tile(work(), 0, RegisterCluesActivity.class);
        // Saving an empty form must show the company-name prompt and keep the screen open.
        tap(a, R.id.tv_save);
        assertEquals("请填写公司名称", toast());
        type(a, R.id.et_company, "华信科技");
        type(a, R.id.et_contract, "周经理");
        type(a, R.id.et_phone, "13912345678");
        tap(a, R.id.et_city);
        // No dialog was shown before the city tap, so 0 is the dialog count to exceed.
        confirmPicker(0);
        assertEquals("北京   北京市", text(a.getWindow().getDecorView(), R.id.et_city));
        // radio3 is the option that the assertion below expects to be stored as status 2.
        tap(a, R.id.radio3);
        tap(a, R.id.tv_save);
        AppDriver.waitUntil(a::isFinishing, 5000);
        assertEquals("登记成功", toast());
        CluesEntity.DataBean clue = RetrofitUtils.getApiService().getCluesLists(null, null, null, "1").blockingFirst().body().getData().getData().get(0);
        assertEquals("华信科技", clue.getCompany());
        assertEquals(2, clue.getStatus());
    }

    @Test
    public void serverRejectsAWrongContactPhone() throws Exception {
        RegisterCluesActivity a = tile(work(), 0, RegisterCluesActivity.class);
        type(a, R.id.et_company, "华信科技");
        type(a, R.id.et_phone, "phone?");
        tap(a, R.id.tv_save);
        // The phone error comes back from the server asynchronously, so the toast is awaited
        // rather than read at once.
        AppDriver.waitUntil(() -> "联系电话格式不正确".equals(toast()), 5000);
        assertTrue(!a.isFinishing());
    }

    @Test
    public void listSearchesFiltersAndChangesAClueStatus() throws Exception {
        MainActivity main = work();
        addClue("华信科技");
        addClue("远山物流");
        CluesListActivity list = tile(main, 1, CluesListActivity.class);
        RecyclerView rv = rows(list, 2);
        // The count header shows the two seeded clues.
        assertEquals("共2条线索", text(list.getWindow().getDecorView(), R.id.clues_count));

        // Row 0 is 远山物流, the clue added last, so its status becomes "跟进中".
        rv.getChildAt(0).findViewById(R.id.tv_state).performClick();
        pick(list, 1);
        AppDriver.waitUntil(() -> "跟进中".equals(text(rows(list, 2).getChildAt(0), R.id.tv_state)), 5000);

        tap(list, R.id.prj_state_expand);
        // Row 2 of the status popup is the "跟进中" filter, and only 远山物流 has that status now.
        choose(2);
        assertEquals("跟进中", text(list.getWindow().getDecorView(), R.id.tv_state));
        assertEquals("远山物流", text(rows(list, 1).getChildAt(0), R.id.tv_label));

        tap(list, R.id.prj_state_expand);
        // Row 0 of the popup clears the status filter, and rows(list, 2) waits for both clues to
        // return before searching.
        choose(0);
        rows(list, 2);
        type(list, R.id.et_search, "华信");
        tap(list, R.id.search_btn);
        assertEquals("华信科技", text(rows(list, 1).getChildAt(0), R.id.tv_label));
    }

    @Test
    public void editsAClueFromTheList() throws Exception {
        MainActivity main = work();
        addClue("华信科技");
        CluesListActivity list = tile(main, 1, CluesListActivity.class);
        // Opening a row goes through its R.id.layout view, as on the Work grid.
        rows(list, 1).getChildAt(0).findViewById(R.id.layout).performClick();
        RegisterCluesActivity edit = AppDriver.next(list, RegisterCluesActivity.class, 5000);
        EditText company = edit.findViewById(R.id.et_company);
        // The edit form fills in from a server call, so the test waits for the loaded name before
        // overwriting it.
        AppDriver.waitUntil(() -> "华信科技".equals(company.getText().toString()), 5000);
        company.setText("华信科技集团");
        tap(edit, R.id.tv_save);
        AppDriver.waitUntil(edit::isFinishing, 5000);
        assertEquals("修改成功", toast());
        // After the edit screen finishes, the list reloads and shows the new name in its single
        // row.
        AppDriver.waitUntil(() -> "华信科技集团".equals(text(rows(list, 1).getChildAt(0), R.id.tv_label)), 5000);
    }
}
