/*
 * Pays for a course as the admin user, then goes from the purchased screen to the invoice records,
 * where the empty list leads to the apply screen. It picks the order there and fills in a company
 * form, taking a city from the picker. The form is submitted twice: first with a tax number the
 * app rejects, then with a valid one, after which the new record's detail shows the amount and tax
 * number. dialogText reads the tip of the latest dialog, and withText searches a view tree for an
 * exact text, so the tests can poll and tap dialogs they have no direct handle to.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice;

import static com.zx.edu.aitorganization.organization.personalcenter.income.IncomeTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthenticationTest;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.PurchasedVideoActivity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.server.ApiStandIn;
import com.zx.edu.aitorganization.server.WechatPay;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Apply for an invoice on a bought course, then read it among the records. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest {
    @Before
    public void server() {
        ApiStandIn.start();
        // Storage is granted before the Me tab opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * Returns "" when no dialog has shown or the dialog has no base_tip_word, so waitUntil
     * conditions can compare with equals before any dialog exists.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView word = dialog == null ? null : dialog.findViewById(com.example.basecomponent.R.id.base_tip_word);
        return word == null ? "" : word.getText().toString();
    }

    /**
     * Depth-first and in child order: the first TextView whose whole text equals the given text is
     * returned, and null means no match anywhere under the view.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void companyInvoiceForABoughtCourseIsAppliedForAndListed() throws Exception {
        // meTab opens the main screen for this admin user in org 1, and its ll_ygkc entry is
        // clicked below.
        MainActivity main = AuthenticationTest.meTab("13800000000", "1");
        // a course the admin bought earlier
        RetrofitUtils.getApiService().sendOrder("", "1", "1", "1", "199.00", "1", 0, "199.00").blockingFirst();
        // Marks the order just sent as paid, so it counts as bought and can be invoiced.
        WechatPay.paysLatestOrder(1);
        main.findViewById(R.id.ll_ygkc).performClick();
        PurchasedVideoActivity bought = AppDriver.next(main, PurchasedVideoActivity.class, 3000);
        bought.findViewById(R.id.mText_invoice).performClick();
        InvoiceActivity records = AppDriver.next(bought, InvoiceActivity.class, 3000);
        row(records, R.id.recycler_view, 0).findViewById(R.id.mText_applyInvoice).performClick();   // the empty list's apply button
        ApplyInvoiceActivity apply = AppDriver.next(records, ApplyInvoiceActivity.class, 3000);
        View order = row(apply, R.id.recycler_view, 0);
        // Confirming before an order is selected shows the tip dialog instead of opening the form.
        apply.findViewById(R.id.mText_sure).performClick();
        assertEquals("请先选择需要开具发票的订单", dialogText());
        order.performClick();
        // Selecting the one order sets the amount to its price followed by 元.
        assertEquals("199.00元", ((TextView) apply.findViewById(R.id.mText_amount)).getText().toString());
        // Lets pending main-thread work finish before the second confirm.
        AppDriver.settle(50);
        apply.findViewById(R.id.mText_sure).performClick();
        InvoiceDetailActivity form = AppDriver.next(apply, InvoiceDetailActivity.class, 3000);
        // The window's decor view is the root the type() calls search for the form fields.
        View root = form.getWindow().getDecorView();
        type(root, R.id.mEdit_head, "示范培训机构");
        type(root, R.id.mEdit_taxNum, "12345");
        type(root, R.id.mEdit_receiveMan, "王管理");
        type(root, R.id.mEdit_linkPhone, "13800000000");
        type(root, R.id.mEdit_detailAddress, "朝阳路1号");
        // Opens the city picker dialog.
        form.findViewById(R.id.mLinear_currentAddress).performClick();
        View[] confirm = new View[1];
        // Polled because the picker appears after the click; the lambda keeps the 确定 button it
        // finds in confirm[0].
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && (confirm[0] = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")) != null, 5000);
        confirm[0].performClick();   // the city picker's first rows: 北京 / 北京市
        assertEquals("北京市", ((TextView) form.findViewById(R.id.mEdit_currentAddress)).getText().toString());
        // With every field and the city filled, the commit button is enabled.
        assertEquals(true, form.findViewById(R.id.mText_commit).isEnabled());

        form.findViewById(R.id.mText_commit).performClick();
        // Commit first shows a popup, and mText_affirm confirms it; the short number 12345 is then
        // rejected with the tip below.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mText_affirm).performClick();
        AppDriver.waitUntil(() -> "纳税人识别号格式不正确".equals(dialogText()), 5000);
        // An 18-character number in the standard unified credit code layout, which passes the
        // app's check.
        type(root, R.id.mEdit_taxNum, "91110105MA01ABCD2X");
        AppDriver.settle(50);
        form.findViewById(R.id.mText_commit).performClick();
        // The popup is shown again for the second commit, so the test waits until it is showing
        // before confirming.
        AppDriver.waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing(), 3000);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.mText_affirm).performClick();
        AppDriver.waitUntil(() -> "申请成功".equals(dialogText()), 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the success message shows for two seconds

        // After the success message, the records list opens again from the form.
        InvoiceActivity again = AppDriver.next(form, InvoiceActivity.class, 5000);
        // The new record is the list's first row.
        row(again, R.id.recycler_view, 0).performClick();
        InvoiceRecordDetailsActivity details = AppDriver.next(again, InvoiceRecordDetailsActivity.class, 3000);
        TextView fee = details.findViewById(R.id.mText_invoicePrice);
        // The detail fills in after it opens, so the fee text is polled before the amount and tax
        // number are compared.
        AppDriver.waitUntil(() -> fee.getText().length() > 0, 5000);
        assertEquals("199.00", fee.getText().toString());
        assertEquals("91110105MA01ABCD2X", ((TextView) details.findViewById(R.id.mText_invoiceSh)).getText().toString());
    }
}
