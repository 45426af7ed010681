/*
 * Sets up a two-page pager under a sliding tab strip. Page 0 is the IM library's conversation list
 * and page 1 is ContractsFragment, and TITLES gives the tab names. The data, event and reload
 * hooks do nothing here.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.example.easylibrary.BaseFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.zx.edu.aitorganization.R;

import io.rong.imkit.fragment.ConversationListFragment;

/**
 * 消息：会话列表和通讯录两页。
 */
public class CommunicationFragment extends BaseFragment {

    /**
     * Its length sets the page count, so adding a title also needs a matching branch in getItem.
     */
    private static final String[] TITLES = {"消息", "通讯录"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_communication;
    }

    @Override
    protected void onInitViews() {
        ViewPager viewPager = mView.findViewById(R.id.view_pager);
        // The child fragment manager ties the page fragments to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gives the contacts page, created with no arguments, so
                // it opens with share mode off.
                return position == 0 ? new ConversationListFragment() : new ContractsFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        SlidingTabLayout tabLayout = mView.findViewById(R.id.tab_layout);
        // The tab strip takes its titles and count from the pager's adapter, so setAdapter has to
        // come first.
        tabLayout.setViewPager(viewPager);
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
}
