/*
 * Shows a video's item list. The list is handed in through setVideoItemData, and the fragment
 * makes no network requests of its own. The refresh layout is switched to pure scroll mode with
 * overscroll drag, so it gives only a bounce rather than a refresh. The hosting activity must
 * implement VideoItemAdapter.OnVideoItemSelect, because onInitViews casts it to that type for the
 * adapter; any other host fails with a ClassCastException.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.SysUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.VideoEntity;
import com.zx.edu.aitorganization.organization.adapter.VideoItemAdapter;

import java.util.List;

public class VideoItemListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private VideoItemAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void onInitViews() {
        mRefreshLayout.setEnablePureScrollMode(true);//纯滚动模式
        mRefreshLayout.setEnableOverScrollDrag(true);

        // Sets 12dp side padding and 10dp top padding, converted to pixels for the current
        // density, with no bottom padding.
        mRecyclerView.setPadding(SysUtils.dp2px(getActivity(), 12f), SysUtils.dp2px(getActivity(), 10f), SysUtils.dp2px(getActivity(), 12f), 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setHasFixedSize(true);

        mAdapter = new VideoItemAdapter((VideoItemAdapter.OnVideoItemSelect) getActivity());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onInitDatas() {
    }

    @Override
    protected void onInitEvents() {
    }

    /**
     * mAdapter exists only after onInitViews, so this must be called once the views are set up.
     * The given list replaces any earlier one.
     */
    public void setVideoItemData(List<VideoEntity.VideoItems> videoData) {
        mAdapter.setNewData(videoData);
    }

    @Override
    protected void reLoadDatas() {
    }
}
