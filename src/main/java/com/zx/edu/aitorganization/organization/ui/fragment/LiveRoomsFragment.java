/*
 * Shows the paged list of live courses for one category, loading lazily: a request goes out only
 * after the views exist and the fragment is visible to the user. onInitViews and
 * setUserVisibleHint each set one of the two flags and try a load, so whichever comes last starts
 * the first page. A page counter is reset by refresh and by visibility, and advanced by load-more.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LiveCourseEntity;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.LiveRoomsAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

public class LiveRoomsFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private LiveRoomsAdapter mAdapter;

    /**
     * Next page to request; 1 replaces the list, and higher values append.
     */
    private int page = 1;

    private boolean hasMore = false;

    /**
     * isViewCreate and isShow both gate getLiveCourses. A visibility hint that arrives before the
     * views are built is remembered in isShow and acted on by onInitViews.
     */
    private boolean isViewCreate = false;

    private boolean isShow =false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    /**
     * Factory storing the category under cateId; 0 is later passed on as a null category.
     */
    public static Fragment instance(int cateId) {
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        LiveRoomsFragment liveRoomsFragment = new LiveRoomsFragment();
        liveRoomsFragment.setArguments(bundle);
        return liveRoomsFragment;
    }

    @Override
    protected void onInitViews() {
        mList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        mAdapter = new LiveRoomsAdapter();
        mList.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getLiveCourses();
        });
        // Load-more requests the next page only while hasMore is true, and otherwise marks the
        // list ended.
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getLiveCourses();
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mList);
        isViewCreate = true;
        getLiveCourses();
    }

    private void getLiveCourses() {
        // Calls made before the view exists or while hidden are dropped, not queued.
        if(!isViewCreate || !isShow) return;
        Bundle arguments = getArguments();
        if (arguments == null) return;
        int cateId = arguments.getInt("cateId");
        // 分类 id 为 0 时不按分类筛选
        Integer category = cateId == 0 ? null : cateId;
        RetrofitUtils.getApiService()
                .getLiveCourses(category, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageInfo<LiveCourseEntity>>(null) {
                    @Override
                    public void onSuccess(PageInfo<LiveCourseEntity> pageInfo) {
                        mRefreshLayout.finishRefresh();
                        if (page == 1) {
                            if (pageInfo.data == null || pageInfo.data.isEmpty()) {
                                // An empty first page swaps in the no-data layout without calling
                                // setNewData.
                                showNoDatasLayout("暂无直播数据",null);
                            } else {
                                mAdapter.setNewData(pageInfo.data);
                            }
                        } else {
                            mAdapter.addData(pageInfo.data);
                            mAdapter.loadMoreComplete();
                        }
                        // Example: page 2 with lastPage 2 gives false, and so does any empty page,
                        // even if lastPage is higher.
                        hasMore = (pageInfo.data == null || pageInfo.data.isEmpty() || page >= pageInfo.lastPage)? false:true;
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMessage) {
                        mRefreshLayout.finishRefresh();
                        // A failure on the first page swaps in the no-data layout; later pages keep the list.
                        if (page > 1) {
                            // Stepping back lets the next load-more retry the same page.
                            page--;
                            mAdapter.loadMoreFail();
                        } else {
                            showNoDatasLayout("暂无数据",null);
                        }
                    }

                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;
        // Each time the page becomes visible with views ready, the list reloads from page 1.
        if(isShow && isViewCreate){
            page = 1;
            getLiveCourses();
        }
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }
}
