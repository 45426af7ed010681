/*
 * Shows the user's purchased lessons as a paged list with pull-to-refresh and load-more. Both
 * gestures set the shared page counter and call getDataList, which requests that page and, on the
 * UI thread, replaces the list for page 1 or appends to it for later pages. Load-more is switched
 * off once page reaches the returned total and turned back on by the next refresh.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PageListInfo;
import com.zx.edu.aitorganization.entity.beans.PurchasedVideoModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter.PurchasedLessonsAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

public class PurchasedLessonsFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built in initView; initListener and the response callbacks use it, so initView must run
     * first.
     */
    private BaseQuickAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchased_lessons;
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitViews() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before initListener, which dereferences the adapter created here.
        initView();
        initListener();
        // Runs after both listeners are installed, so the refresh listener fires and performs the
        // first fetch with page 1.
        refreshLayout.autoRefresh();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PurchasedLessonsAdapter(R.layout.item_purchased_video);
        recyclerView.setAdapter(adapter);

        // Load-more advances page before fetching; on failure page steps back, so the next
        // load-more asks for the same page again.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            getDataList();
        });

        refreshLayout.setOnRefreshListener(refreshLayout1 -> {
            // A refresh restarts at page 1 and re-enables load-more, which an earlier last-page
            // response may have disabled.
            refreshLayout1.setEnableLoadMore(true);
            page = 1;
            getDataList();
        });
    }

    private void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {

        });
    }

    private void getDataList() {
        // The request runs on the io scheduler, the callbacks run on the UI thread, and
        // AutoDispose disposes the subscription at the matching end event of the fragment's
        // lifecycle.
        RetrofitUtils.getApiService()
                .getPurchasedVideo(1, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageListInfo<PurchasedVideoModel>>(null) {
                    @Override
                    public void onSuccess(PageListInfo<PurchasedVideoModel> info) {
                        // Both indicators are stopped because the callback cannot tell whether a
                        // refresh or a load-more started this request.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Log.d("chh", info.toString());
                        int total = info.total;
                        // Page 1 replaces the whole list; a null or empty result clears it and
                        // shows the empty-state view instead.
                        if (page == 1) {
                            if (info.data != null && !info.data.isEmpty()) {
                                adapter.setNewData(info.data);
                            } else {
                                adapter.setNewData(null);
                                adapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无已购课程"));
                            }
                        } else {
                            adapter.addData(info.data);
                            refreshLayout.finishLoadMore();
                        }
                        // Example: with total 3, the response for page 3 disables load-more; a
                        // total of 0 or 1 disables it right after the first page.
                        if (page >= total) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String s) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed first page is shown as an empty list, while a failed later page
                        // only rolls back the counter.
                        if (page == 1) {
                            adapter.setNewData(null);
                            adapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无已购课程"));
                        } else {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

}
