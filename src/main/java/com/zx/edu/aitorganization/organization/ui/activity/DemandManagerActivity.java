/*
 * Shows demand projects in a four-tab pager, one NeedsManagerFragment per status tab, with a
 * bottom-sheet picker that switches the list scope. The pager adapter is created in onViewCreated
 * and attached in onInitDatas, once the fragment list exists. The activity subscribes to EventBus
 * for its whole life: it posts a DemandPrjChangeEvent when the scope changes and receives
 * DemandTabEvent to rewrite the per-tab counts in the titles.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.event.DemandPrjChangeEvent;
import com.zx.edu.aitorganization.entity.event.DemandTabEvent;
import com.zx.edu.aitorganization.organization.dialog.BottomSheetDialog;
import com.zx.edu.aitorganization.organization.ui.fragment.NeedsManagerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DemandManagerActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.demand_prj_type)
    TextView mDemandType;

    /**
     * One fragment per tab, in the same order as mTitles. MyViewPagerAdapter reads this list
     * directly, so it must be filled before the adapter is attached.
     */
    List<Fragment> lists;
    MyViewPagerAdapter adapter;
    /**
     * Starting tab titles with a zero count. tabCount overwrites them by index 0–3, so this order
     * must match both the fragment order and the event's count fields.
     */
    private String[] mTitles = {"待发布(0)", "招标中(0)", "已完成(0)", "已终止(0)"};
    /**
     * Tab to open first, taken from the launching intent. It defaults to 0 when the extra is
     * absent.
     */
    int page = 0;

    /**
     * A single event object that is mutated and reposted on each scope change. Starting at
     * "single" matches the first picker entry.
     */
    private DemandPrjChangeEvent changeTypeEvent = new DemandPrjChangeEvent("single");

    @Override
    protected int getLayoutId() {
        return R.layout.activity_needs_manager;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        page = getIntent().getIntExtra("page", 0);
        // Needs only the fragment manager here, because getItem and getCount read lists lazily.
        adapter = new MyViewPagerAdapter(getSupportFragmentManager());
    }

    @Override
    protected void onInitDatas() {
        lists = new ArrayList<Fragment>();
        // Each tab gets a fragment with a status code: tab 0 gets 1, tab 1 gets 2, tab 2 gets 4
        // and tab 3 gets 3. The last two are deliberately not in tab order.
        for (int i = 0; i < mTitles.length; i++) {
            if (i == 0) {
                lists.add(NeedsManagerFragment.newInstance(1));
            } else if (i == 1) {
                lists.add(NeedsManagerFragment.newInstance(2));
            } else if (i == 2) {
                lists.add(NeedsManagerFragment.newInstance(4));
            } else if (i == 3) {
                lists.add(NeedsManagerFragment.newInstance(3));
            }
        }

        // This uses the adapter built in onViewCreated, so that method must have run first or this
        // throws a NullPointerException.
        viewpager.setAdapter(adapter);
        // Binds tabs to the pager using the placeholder titles. Later title rewrites go through
        // getTitleView.
        mTabLayout.setViewPager(viewpager, mTitles);
        viewpager.setCurrentItem(page);
        // With a limit of 3 and four pages, every fragment stays alive whichever tab is shown.
        viewpager.setOffscreenPageLimit(3);
    }

    /**
     * 需求管理
     */

    public static void start(Context context, int specialId) {
        // The int is stored as "page" and used as the starting tab index, 0–3.
        Intent intent = new Intent(context, DemandManagerActivity.class);
        intent.putExtra("page", specialId);
        context.startActivity(intent);
    }

    @Override
    protected void onInitEvents() {

    }

    @OnClick({R.id.back, R.id.demand_prj_type})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.demand_prj_type:
                new BottomSheetDialog<String>()
                        .setData(Arrays.asList("我的需求", "全部需求"))
                        .setCallBack(new BottomSheetDialog.CallBack() {
                            @Override
                            public void onItemSelect(String item, int position) {
                                // Position 0 selects "single" and any other position selects
                                // "all". The event is posted only when the type actually changes,
                                // so re-picking the current entry posts nothing. For example,
                                // picking position 1 twice posts once with "all".
                                if (position == 0) {
                                    if (!changeTypeEvent.type.equals("single")) {
                                        changeTypeEvent.setType("single");
                                        EventBus.getDefault().post(changeTypeEvent);
                                    }
                                } else {
                                    if (!changeTypeEvent.type.equals("all")) {
                                        changeTypeEvent.setType("all");
                                        EventBus.getDefault().post(changeTypeEvent);
                                    }
                                }
                                // The label is updated even when no event was posted.
                                mDemandType.setText(item);
                            }
                        })
                        .show(getSupportFragmentManager(), "bottom");
                break;
        }
    }

    /**
     * Runs on the main thread so it can touch the tab title views whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabCount(DemandTabEvent event) {
        mTabLayout.getTitleView(0).setText("待发布(" + event.publishingCount + ")");
        mTabLayout.getTitleView(1).setText("招标中(" + event.bidingCount + ")");
        mTabLayout.getTitleView(2).setText("已完成(" + event.completeCount + ")");
        mTabLayout.getTitleView(3).setText("已终止(" + event.finishCount + ")");
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated, so the destroyed activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    class MyViewPagerAdapter extends FragmentPagerAdapter {

        MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the pre-built fragment at the same index as its tab title.
            return lists.get(position);
        }

        @Override
        public int getCount() {
            return lists.size();
        }
    }
}
