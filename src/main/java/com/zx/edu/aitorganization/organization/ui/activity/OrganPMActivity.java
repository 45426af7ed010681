/*
 * Shows two project lists as swipeable tabs: position 0 holds OrganProjFragment and every other
 * position holds CooperProjFragment. The tab strip is attached to the pager with placeholder
 * titles showing zero counts. The pager opens on the tab given by the optional "page" extra.
 * onInitDatas then fetches per-tab counts and rewrites the titles. mTitles sets both the labels
 * and the adapter's page count, so adding a tab means changing it and getItem together.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.example.easylibrary.NavBaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PMTabCountInfo;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.fragment.CooperProjFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.OrganProjFragment;
import com.zx.edu.aitorganization.utils.RxSchedulers;

public class OrganPMActivity extends NavBaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;

    public static void start(Context context) {
        context.startActivity(new Intent(context, OrganPMActivity.class));
    }

    /**
     * Example: passing 1 opens the platform cooperation tab. The no-argument start omits the
     * extra, which reads back as the default 0.
     */
    public static void start(Context context, int page) {
        Intent intent = new Intent(context, OrganPMActivity.class);
        intent.putExtra("page", page);
        context.startActivity(intent);
    }

    /**
     * These are placeholder labels until counts arrive; the array length of 2 fixes the number of
     * pages.
     */
    private String[] mTitles = new String[]{"项目列表(0)", "平台合作项目(0)"};

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        viewpager.setAdapter(new PMPageAdapter(getSupportFragmentManager()));
        mTabLayout.setViewPager(viewpager, mTitles);
        int page = getIntent().getIntExtra("page", 0);
        viewpager.setCurrentItem(page);
    }

    @Override
    protected String getNavTitle() {
        return "项目列表";
    }


    @Override
    protected void onInitDatas() {
        RetrofitUtils.getApiService().getPrjTabCount()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new LiveObserver<PMTabCountInfo>(null) {
                    @Override
                    public void onSuccess(PMTabCountInfo result) {
                        // Titles keep their zero placeholders when counts are absent or the
                        // request fails. Tab 0 shows agreements and tab 1 shows bids.
                        if (result.count != null) {
                            mTabLayout.getTitleView(0).setText("项目列表(" + result.count.agreements + ")");
                            mTabLayout.getTitleView(1).setText("平台合作项目(" + result.count.bids + ")");
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable, String msg) {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_organ_proj_manager;
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    private class PMPageAdapter extends FragmentPagerAdapter {

        public PMPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when it holds no fragment for that position
            // yet, so each call builds a fresh instance.
            if (position == 0) {
                return new OrganProjFragment();
            } else {
                return new CooperProjFragment();
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }
    }
}
