/*
 * Covers the promotion and income screens reached from the me tab. Every test starts from
 * AuthenticationTest.meTab with the same account, with ApiStandIn running. Course promotion is
 * checked through expected earnings and the copied share link. The income pager is checked for
 * withdrawing within the personal balance, keeping each page's mode after recreation, requiring a
 * bank card before an organization withdrawal, and leading from the staff ranking to a member's
 * flows. row and text are public helpers for reading laid-out list rows and text views.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Promote video courses, promotion income (personal and organization), bank card, ranking, flows. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {
    MainActivity main;

    @Before
    public void server() throws Exception {
        ApiStandIn.start();
        main = AuthenticationTest.meTab("13800000000", "1");
    }

    @After
    public void stop() {
        ApiStandIn.shutdown();
    }

    /**
     * Waits until the adapter has more than position items, then lays the list out at 720 by 1280
     * so the row views exist. A row beyond that area is not created, and getChildAt returns null.
     */
    public static View row(Activity activity, int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        AppDriver.waitUntil(() -> recycler.getAdapter().getItemCount() > position, 5000);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        return recycler.getChildAt(position);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The page of the income pager: 0 personal, 1 organization. */
    private View incomePage(int page) {
        // Each call opens a new ExtensionIncomeActivity from ll_wdsy.
        main.findViewById(R.id.ll_wdsy).performClick();
        ExtensionIncomeActivity income = AppDriver.next(main, ExtensionIncomeActivity.class, 3000);
        ViewPager pager = income.findViewById(R.id.mViewpager);
        View[] view = new View[1];
        // The wait needs the pager's fragment view to exist and tv_ljsy to be filled by the loaded
        // data.
        AppDriver.waitUntil(() -> (view[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page).getView()) != null
                && text(view[0], R.id.tv_ljsy).length() > 0, 5000);
        return view[0];
    }

    @Test
    public void promotingACourseSharesItsLinkWithMyCode() throws Exception {
        main.findViewById(R.id.ll_tgkc).performClick();
        ExtensionCourseActivity courses = AppDriver.next(main, ExtensionCourseActivity.class, 3000);
        View first = row(courses, R.id.recycler_view, 0);
        // The total shows one decimal place (79.6), while the first course's expected income shows
        // two (¥39.80).
        assertEquals("79.6", text(courses.getWindow().getDecorView(), R.id.mText_myget));
        assertEquals("预计收益: ¥39.80", text(first, R.id.tv_wantget));
        first.findViewById(R.id.tv_toexten).performClick();
        AppDriver.waitUntil(() -> courses.getSupportFragmentManager().findFragmentByTag("share") != null, 5000);
        // Gives the dialog's view time to be created after the fragment is found.
        AppDriver.settle(50);
        DialogFragment share = (DialogFragment) courses.getSupportFragmentManager().findFragmentByTag("share");
        share.getView().findViewById(R.id.core_share_copy).performClick();
        ClipboardManager clip = (ClipboardManager) courses.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must carry the course path, a share_code made of word characters, and org_id=1
        // for this organization.
        assertTrue(link, link.matches("http://share\\.example/videolist/1\\?share_code=\\w+&org_id=1"));
    }

    @Test
    public void personalIncomeIsWithdrawnToWeChatWithinTheBalance() throws Exception {
        View page = incomePage(0);
        assertEquals("79.60元", text(page, R.id.tv_ktxsy));   // cents kept, as the server sends them
        page.findViewById(R.id.tv_txtowx).performClick();
        // A withdrawal with an empty amount is refused before any request is made.
        assertEquals("请输入提现金额!", ShadowToast.getTextOfLatestToast());
        EditText amount = page.findViewById(R.id.et_getnum);
        amount.setText("500");
        // Typing 500 is capped at the available 79.60 as soon as the text is set, before any tap.
        assertEquals("79.60", amount.getText().toString());
        amount.setText("30");
        AppDriver.settle(50);
        page.findViewById(R.id.tv_txtowx).performClick();
        // Withdrawing 30 from 79.60 leaves 49.60, and the balance text updates once the server
        // answers.
        AppDriver.waitUntil(() -> "49.60元".equals(text(page, R.id.tv_ktxsy)), 5000);
        assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecreatedIncomeScreenKeepsEachPagesMode() throws Exception {
        main.findViewById(R.id.ll_wdsy).performClick();
        ActivityController<ExtensionIncomeActivity> income = AppDriver.nextController(main, ExtensionIncomeActivity.class, 3000);
        // Recreating destroys and rebuilds the activity. The organization page must still show its
        // "申请提现" label afterwards.
        income.recreate();
        ViewPager pager = income.get().findViewById(R.id.mViewpager);
        View[] organization = new View[1];
        AppDriver.waitUntil(() -> (organization[0] = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()) != null, 5000);
        assertEquals("申请提现", text(organization[0], R.id.tv_txtowx));
    }

    @Test
    public void organizationAddsABankCardThenWithdrawsAll() throws Exception {
        View page = incomePage(1);
        // With no bank card saved yet, the organization page hides its withdraw button.
        assertEquals(View.GONE, page.findViewById(R.id.tv_txtowx).getVisibility());
        page.findViewById(R.id.tv_addyhk).performClick();
        AddBankCardActivity card = AppDriver.next((Activity) page.getContext(), AddBankCardActivity.class, 3000);
        card.findViewById(R.id.tv_sure).performClick();
        // Submitting the empty form stops at the first field, the bank name.
        assertEquals("请输入银行！", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.et_bank)).setText("招商银行");
        ((EditText) card.findViewById(R.id.et_bank_address)).setText("北京分行");
        ((EditText) card.findViewById(R.id.et_name)).setText("示范培训机构");
        ((EditText) card.findViewById(R.id.et_card_no)).setText("6225 88");
        AppDriver.settle(50);
        // The card number "6225 88" is not accepted, and half a second later the screen is still
        // open.
        card.findViewById(R.id.tv_sure).performClick();
        AppDriver.settle(500);
        assertTrue(!card.isFinishing());
        ((EditText) card.findViewById(R.id.et_card_no)).setText("6225880123456789");
        card.findViewById(R.id.tv_sure).performClick();
        AppDriver.waitUntil(card::isFinishing, 5000);
        // Back on the income page, the saved card makes the withdraw button visible and its number
        // is shown.
        AppDriver.waitUntil(() -> page.findViewById(R.id.tv_txtowx).getVisibility() == View.VISIBLE, 5000);
        assertEquals("银行卡号:6225880123456789", text(page, R.id.tv_bankcard));
        page.findViewById(R.id.tv_alltx).performClick();
        // tv_alltx fills the field with the whole organization balance of 119.40, and withdrawing
        // that amount leaves 0.00.
        assertEquals("119.40", text(page, R.id.et_getnum));
        AppDriver.settle(50);
        page.findViewById(R.id.tv_txtowx).performClick();
        AppDriver.waitUntil(() -> "0.00元".equals(text(page, R.id.tv_ktxsy)), 5000);
    }

    @Test
    public void staffRankingLeadsToAMembersFlows() throws Exception {
        View page = incomePage(1);
        page.findViewById(R.id.tv_detail).performClick();
        MemberRankActivity rank = AppDriver.next((Activity) page.getContext(), MemberRankActivity.class, 3000);
        View top = row(rank, R.id.recycler_view, 0);
        assertEquals("王管理", text(top, R.id.tv_name));
        // The ranking and flow totals show one decimal place (79.6), unlike the two-decimal
        // balance on the income page.
        assertEquals("累计:79.6", text(top, R.id.tv_ljnum));
        top.performClick();
        FlowingWaterActivity flows = AppDriver.next(rank, FlowingWaterActivity.class, 3000);
        // Waits until at least two flow rows exist before reading the total and the first row.
        row(flows, R.id.recycler_view, 1);
        assertEquals("79.6", text(flows.getWindow().getDecorView(), R.id.tv_ljnum));
        assertEquals("赵静", text(row(flows, R.id.recycler_view, 0), R.id.tv_name));
    }
}
