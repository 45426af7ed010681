/*
 * Tests customer registration and the customer list, reusing the UI helpers from CluesTest.
 * ApiStandIn runs around each test. Registration goes through the form's checks in order (company,
 * name, phone), fills five pickers and the city picker, and then checks the stored grade and
 * status. The list tests seed customers through addCustomer, then change a status, filter by
 * grade, search, and edit a grade.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.choose;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.confirmPicker;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.pick;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.rows;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.tap;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.text;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.tile;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.toast;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.type;
import static com.zx.edu.aitorganization.organization.ui.activity.CluesTest.work;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.CustomerListEntity;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Register/edit a customer, the customer list: search, filter, status change. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {
    @Before
    public void server() {
        ApiStandIn.start();
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * grade is the stored letter, which the list shows with "级" added, so "A" appears as "A级".
     */
    static void addCustomer(String company, String grade) {
        RetrofitUtils.getApiService().registerCustomer(company, "", "", "", grade, "1", "1", "1", "1", "周敏", "13912345678",
                "", "1", "", "", "", "", "", "[]").blockingFirst();
    }

    @Test
    public void registersACustomerThroughItsPickers() throws Exception {
        // Tile 2 of the Work grid opens customer registration.
        RegisterCustomerActivity a = tile(work(), 2, RegisterCustomerActivity.class);
        tap(a, R.id.tv_save);
        // The checks run one at a time: company first, then name, then phone.
        assertEquals("请输入公司名称", toast());
        type(a, R.id.et_company, "华信科技");
        tap(a, R.id.tv_save);
        assertEquals("请输入姓名", toast());
        type(a, R.id.et_name, "周敏");
        // A seven-digit number fails the phone check.
        type(a, R.id.et_phone, "1391234");
        tap(a, R.id.tv_save);
        assertEquals("请正确输入手机号", toast());
        type(a, R.id.et_phone, "13912345678");

        tap(a, R.id.tv_from);
        // Each pick sets the wheel row and confirms; the indices 1, 0, 1, 0, 2 produce the five
        // labels asserted below in order.
        pick(a, 1);
        tap(a, R.id.et_type);
        pick(a, 0);
        tap(a, R.id.tv_state);
        pick(a, 1);
        tap(a, R.id.tv_grade);
        pick(a, 0);
        tap(a, R.id.tv_industry);
        pick(a, 2);
        View form = a.getWindow().getDecorView();
        assertEquals("客户介绍 企业 见面拜访 A级 制造业", text(form, R.id.tv_from) + " " + text(form, R.id.et_type) + " "
                + text(form, R.id.tv_state) + " " + text(form, R.id.tv_grade) + " " + text(form, R.id.tv_industry));
        tap(a, R.id.et_city);
        // No dialog was open before the city tap, so 0 is the count to exceed.
        confirmPicker(0);
        tap(a, R.id.tv_save);
        AppDriver.waitUntil(a::isFinishing, 5000);
        assertEquals("登记成功", toast());

        CustomerListEntity.DataBean c = RetrofitUtils.getApiService().getCustomerLists(null, null, null, null, "1")
                .blockingFirst().body().getData().getData().get(0);
        // Grade "A" comes from grade row 0 and status 2 from state row 1.
        assertEquals("华信科技 A 2", c.getCompany() + " " + c.getGrade() + " " + c.getStatus());
    }

    @Test
    public void listSearchesFiltersAndChangesACustomerStatus() throws Exception {
        MainActivity main = work();
        addCustomer("华信科技", "A");
        addCustomer("远山物流", "B");
        // Tile 3 of the Work grid opens the customer list.
        CustomerListActivity list = tile(main, 3, CustomerListActivity.class);
        RecyclerView rv = rows(list, 2);
        assertEquals("共2位客户", text(list.getWindow().getDecorView(), R.id.customer_count));
        // Row 0 is 远山物流, the customer added last, shown with grade B.
        assertEquals("远山物流 B级", text(rv.getChildAt(0), R.id.tv_label) + " " + text(rv.getChildAt(0), R.id.tv_grade));

        rv.getChildAt(0).findViewById(R.id.tv_state).performClick();
        // State row 3 is "正式报价", which the first row shows once the change is saved.
        pick(list, 3);
        AppDriver.waitUntil(() -> "正式报价".equals(text(rows(list, 2).getChildAt(0), R.id.tv_state)), 5000);

        tap(list, R.id.customer_grade_layout);
        // Grade popup row 1 keeps only 华信科技, the A-grade customer.
        choose(1);
        assertEquals("华信科技", text(rows(list, 1).getChildAt(0), R.id.tv_label));

        tap(list, R.id.customer_grade_layout);
        // Row 0 of the grade popup clears the filter, and rows(list, 2) waits for both customers
        // before the search.
        choose(0);
        rows(list, 2);
        type(list, R.id.et_search, "远山");
        tap(list, R.id.search_btn);
        assertEquals("远山物流", text(rows(list, 1).getChildAt(0), R.id.tv_label));
    }

    @Test
    public void editsACustomerFromTheList() throws Exception {
        MainActivity main = work();
        addCustomer("华信科技", "A");
        CustomerListActivity list = tile(main, 3, CustomerListActivity.class);
        // The customer row takes the click itself, unlike the clue row.
        rows(list, 1).getChildAt(0).performClick();
        RegisterCustomerActivity edit = AppDriver.next(list, RegisterCustomerActivity.class, 5000);
        View form = edit.getWindow().getDecorView();
        // The form fills from the server, so the test waits for the contact name before reading
        // the fields.
        AppDriver.waitUntil(() -> "周敏".equals(text(form, R.id.et_name)), 5000);
        assertEquals("华信科技 A级", text(form, R.id.et_company) + " " + text(form, R.id.tv_grade));
        tap(edit, R.id.tv_grade);
        // Grade row 2 is C, which the list row shows as "C级" after the save.
        pick(edit, 2);
        tap(edit, R.id.tv_save);
        AppDriver.waitUntil(edit::isFinishing, 5000);
        assertEquals("修改成功", toast());
        AppDriver.waitUntil(() -> "C级".equals(text(rows(list, 1).getChildAt(0), R.id.tv_grade)), 5000);
    }
}
