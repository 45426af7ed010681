/*
 * Hosts two pages in a ViewPager, the purchased-lessons list and a second fragment, under a tab
 * header whose text colors and underline mark the current page. Tapping a header sets the pager
 * item and the highlight directly, while swipes reach the same highlight through the adapter's
 * onPageSelected, so both routes keep the header in step with the pager. A third click target
 * opens InvoiceActivity and leaves the tabs alone.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.invoice.InvoiceActivity;

import java.util.ArrayList;
import java.util.List;

public class PurchasedVideoActivity extends BaseActivity {

    @BindView(R.id.mText_purchasedLesson)
    TextView mTextPurchasedLesson;
    @BindView(R.id.mView_purchasedLesson)
    View mViewPurchasedLesson;
    @BindView(R.id.mText_giveUsFriends)
    TextView mTextGiveUsFriends;
    @BindView(R.id.mView_giveUsFriends)
    View mViewGiveUsFriends;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchased_video;
    }

    @Override
    protected void onInitEvents() {

    }
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same object is both the pager's adapter and its page-change listener, so it is
        // passed to both calls.
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager());
        mViewpager.setAdapter(adapter);
        mViewpager.addOnPageChangeListener(adapter);
    }

    @OnClick({R.id.mText_invoice, R.id.mLinear_purchasedLesson, R.id.mLinear_giveUsFriends})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mText_invoice:
                startActivity(new Intent(this, InvoiceActivity.class));
                break;
            case R.id.mLinear_purchasedLesson://已购课程
                // setCurrentItem also triggers onPageSelected when the page changes; the explicit
                // call below still covers tapping the tab already shown.
                mViewpager.setCurrentItem(0);
                setSelectColorChange(0);
                break;
            case R.id.mLinear_giveUsFriends://给我们的观友
                mViewpager.setCurrentItem(1);
                setSelectColorChange(1);
                break;
        }
    }

    /**
     * 设置选中颜色变化
     */
    private void setSelectColorChange(int i) {
        // Index 0 highlights the first tab, and any other value highlights the second; every
        // caller here passes only 0 or 1.
        if (i == 0) {
            mTextPurchasedLesson.setTextColor(ContextCompat.getColor(this, R.color.color_F3904D));
            mTextGiveUsFriends.setTextColor(ContextCompat.getColor(this, R.color.base_909090));
            mViewPurchasedLesson.setVisibility(View.VISIBLE);
            mViewGiveUsFriends.setVisibility(View.INVISIBLE);
        } else {
            mTextPurchasedLesson.setTextColor(ContextCompat.getColor(this, R.color.base_909090));
            mTextGiveUsFriends.setTextColor(ContextCompat.getColor(this, R.color.color_F3904D));
            mViewPurchasedLesson.setVisibility(View.INVISIBLE);
            mViewGiveUsFriends.setVisibility(View.VISIBLE);
        }
    }


    class MyViewPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * Both fragments are created once along with the adapter, and getItem returns these same
         * instances; the order added fixes which is page 0 and which is page 1.
         */
        List<Fragment> fragmentList = new ArrayList<>();

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentList.add(new PurchasedLessonsFragment());
            fragmentList.add(new GiveUsFrendsFragment());
        }

        @Override
        public Fragment getItem(int position) {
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
            // Any page other than 0 is treated as the second tab.
            if (position==0){
                setSelectColorChange(0);
            }else {
                setSelectColorChange(1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

}
