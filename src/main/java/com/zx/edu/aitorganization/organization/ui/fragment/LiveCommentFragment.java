/*
 * Shows the paged comment list for one live item whose id travels in the fragment arguments. A
 * single page counter drives both pull-to-refresh (reset to 1) and load-more (advance by 1). Each
 * response either replaces the list on page 1 or appends to it. postComments sends a new comment
 * and then refreshes from the first page so it shows up.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LiveCommentEntity;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.LiveCommentAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

public class LiveCommentFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private LiveCommentAdapter mAdapter;

    /**
     * Page to request next; 1 means the list is replaced rather than appended.
     */
    private int page = 1;

    /**
     * Set from each successful response and false until the first one arrives, so a load-more
     * triggered before then just ends.
     */
    private boolean hasMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    /**
     * Factory storing the live id under the key id; getComments and postComments read it back.
     */
    public static Fragment instance(int id) {
        LiveCommentFragment liveCommentFragment = new LiveCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        liveCommentFragment.setArguments(bundle);
        return liveCommentFragment;
    }

    @Override
    protected void onInitViews() {
        mAdapter = new LiveCommentAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getComments();
        });
        // When no more pages remain, the adapter is told the list has ended instead of a request
        // being made.
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getComments();
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
        // The first page loads right after the views are set up.
        getComments();
    }

    private void getComments() {
        Bundle arguments = getArguments();
        // Without arguments no request is made, and the refresh header is not finished.
        if (arguments == null) return;
        int id = arguments.getInt("id");
        RetrofitUtils.getApiService()
                .getLiveComments(id, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageInfo<LiveCommentEntity>>(null) {
                    @Override
                    public void onSuccess(PageInfo<LiveCommentEntity> pageInfo) {
                        mRefreshLayout.finishRefresh();
                        if (page == 1) {
                            // An empty first page clears the list and shows the no-comment layout
                            // as the empty view.
                            if (pageInfo.data == null || pageInfo.data.isEmpty()) {
                                mAdapter.setNewData(null);
                                mAdapter.setEmptyView(R.layout.layout_no_comment,mRecyclerView);
                            } else {
                                mAdapter.setNewData(pageInfo.data);
                            }
                        } else {
                            // Later pages are appended, and the load-more footer is reset for the
                            // next scroll.
                            mAdapter.addData(pageInfo.data);
                            mAdapter.loadMoreComplete();
                        }
                        // Example: page 2 with lastPage 3 leaves hasMore true; page 3 makes it
                        // false.
                        hasMore = page < pageInfo.lastPage;
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMessage) {
                        mRefreshLayout.finishRefresh();
                        if (page > 1) {
                            // Stepping back makes the next load-more ask for the same page again;
                            // a failed first page leaves the list as it was.
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }

                });
    }

    /**
     * After a successful send, comments reload from the first page.
     */
    public void postComments(String content) {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        int id = arguments.getInt("id");
        RetrofitUtils.getApiService()
                .sendLiveComment(id, content)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<Object>(null) {
                    @Override
                    public void onSuccess(Object o) {
                        page = 1;
                        getComments();
                    }

                    @Override
                    public void onFailure(Throwable throwable, String errorMessage) {
                        // A failed send only shows a toast, and the list is not reloaded.
                        ToastUtils.showMessage("发送失败");
                    }

                });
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
