/*
 * Shows promotion income as one or two pages in a ViewPager, with a two-tab header above it.
 * onCreate reads the is_admin extra and then builds the pager adapter, whose constructor uses that
 * value to decide whether a second IncomeFragment page exists. Tapping a tab moves the pager and
 * recolors the header. Swiping reaches setSelectColorChange through onPageSelected, so both paths
 * keep the tab colors and underline in step with the current page. When is_admin is 2, the header
 * is hidden and only one page is built.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.personalcenter.income.fragment.IncomeFragment;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc:收益界面
 */
public class ExtensionIncomeActivity extends BaseActivity {

    /**
     * Set from the launching Intent in onCreate: 1 adds the second pager page, and 2 hides the tab
     * bar. The adapter constructor reads it, so it must be assigned before the adapter is created.
     */
    private int is_admin;
    @BindView(R.id.mText_purchasedLesson)
    TextView mTextPurchasedLesson;
    @BindView(R.id.mView_purchasedLesson)
    View mViewPurchasedLesson;
    @BindView(R.id.mText_giveUsFriends)
    TextView mTextGiveUsFriends;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.mText_invoice)
    TextView mText_invoice;
    @BindView(R.id.mView_giveUsFriends)
    View mViewGiveUsFriends;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;
    @BindView(R.id.mLinear_selectType)
    LinearLayout mLinear_selectType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchased_video;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound view fields are used right after this call, so the layout from getLayoutId and
        // its bindings must be in place when super.onCreate returns. The pages are built again
        // below with their mode, so pages saved by an earlier instance are not restored.
        super.onCreate(null);
        mTextPurchasedLesson.setText("个人收益");
        mTextGiveUsFriends.setText("企业收益");
        tv_title.setText("推广收益");
        // A missing extra falls back to 2, which gives the single-page layout with the header
        // hidden below.
        is_admin = getIntent().getIntExtra("is_admin",2);
        // The invoice entry is hidden here, so the invoice branch of onViewClicked cannot be
        // reached by a tap while it stays gone.
        mText_invoice.setVisibility(View.GONE);
        // Built only after is_admin is read, because the constructor sets the page count from it.
        // The adapter is also registered as its own page listener, so swipes recolor the header.
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(mAdapter);
        mViewpager.addOnPageChangeListener(mAdapter);
        if(is_admin == 2){
            //is_admin 为 2 时隐藏切换栏
            mLinear_selectType.setVisibility(View.GONE);
            mViewpager.setEnabled(false);
        }

    }

    @OnClick({R.id.mLinear_purchasedLesson, R.id.mLinear_giveUsFriends, R.id.mText_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLinear_giveUsFriends:
                //企业收益
                mViewpager.setCurrentItem(1);
                // The colors are set here directly as well as through onPageSelected, because
                // selecting the page that is already current fires no page-selected callback.
                setSelectColorChange(1);
                break;
            case R.id.mLinear_purchasedLesson:
                //个人收益
                mViewpager.setCurrentItem(0);
                setSelectColorChange(0);
                break;
            case R.id.mText_invoice:
                //发票
                Intent intent = new Intent(this, InvoiceActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 改变顶部按钮的颜色
     *
     * @param position 0：左边 1：右边
     */
    private void setSelectColorChange(int position) {
        // Any position other than 0 is treated as the right tab. Each branch sets both text colors
        // and both underline views, so nothing from the previous selection remains.
        if (position == 0) {
            //设置左边颜色为主体颜色 右边置灰
            mTextPurchasedLesson.setTextColor(ContextCompat.getColor(this, R.color.color_F3904D));
            mTextGiveUsFriends.setTextColor(ContextCompat.getColor(this, R.color.base_909090));
            //左边下面红线显示 右边隐藏
            mViewPurchasedLesson.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the underline's space, so the header does not shift
            // when switching tabs.
            mViewGiveUsFriends.setVisibility(View.INVISIBLE);

        } else {
            //设置左边颜色为置灰颜色 右边为主题色
            mTextPurchasedLesson.setTextColor(ContextCompat.getColor(this, R.color.base_909090));
            mTextGiveUsFriends.setTextColor(ContextCompat.getColor(this, R.color.color_F3904D));
            //左边下面红线隐藏 右边显示
            mViewPurchasedLesson.setVisibility(View.INVISIBLE);
            mViewGiveUsFriends.setVisibility(View.VISIBLE);

        }
    }

    //添加fragment的viewpager
    class MyViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * Holds the page fragments in page order. Index 0 is always IncomeFragment(1), and index 1
         * exists only when is_admin is 1, so getCount is 1 or 2.
         */
        List<Fragment> fragmentList = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
            //添加对应的fragment
            fragmentList.add(new IncomeFragment(1));
            if(is_admin == 1) {
                fragmentList.add(new IncomeFragment(2));
            }

        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks only for positions below getCount, so the list index is in
            // range.
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps page 0 to the left tab and every other page to the right one.
            if (position == 0) {
                setSelectColorChange(0);
            } else {
                setSelectColorChange(1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
