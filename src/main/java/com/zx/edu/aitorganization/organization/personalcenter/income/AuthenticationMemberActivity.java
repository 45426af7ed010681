/*
 * Shows a paged list of members and lets the user grant or revoke each member's authentication.
 * onCreate calls toinit, which builds the adapter with this activity as its ICheckLintener
 * callback, links pull-to-refresh and load-more to the shared page counter, and fetches page 1.
 * sendHttp's success handler reads page when the response arrives to decide whether to replace or
 * append the adapter data. checked sends one of two API calls and only toasts the result. Every
 * request runs on RxSchedulers.io, delivers on RxSchedulers.ui, and is disposed through
 * AutoDispose with the activity lifecycle.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.example.easylibrary.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.MemberAuthBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.MemberInfoAdapter;
import com.zx.edu.aitorganization.organization.inter_face.ICheckLintener;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

/**
 * 成员认证
 */
public class AuthenticationMemberActivity extends BaseActivity implements ICheckLintener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private MemberInfoAdapter adapter;
    /**
     * One-based page sent to getMemberAuth. Refresh resets it to 1 and load more increments it.
     * The success handler reads it when the response arrives, not when the request was sent.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    /**
     * Both branches only show a toast. Neither changes the adapter or reloads the list, so the
     * rows keep their current data after the call succeeds or fails.
     */
    @Override
    public void checked(boolean isCheck, int user_id) {
        // When isCheck is true, menberToAuth is called for user_id. When it is false,
        // menberRemoveAuth is called.
        if (isCheck) {
            RetrofitUtils.getApiService()
                    .menberToAuth(user_id)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<Object>(null) {
                        @Override
                        public void onSuccess(Object noBean) {
                            ToastUtils.showMessage("认证成功");
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            // msg comes from LiveObserver and is shown without changes.
                            ToastUtils.showMessage(msg);
                        }

                    });
        } else {
            RetrofitUtils.getApiService()
                    .menberRemoveAuth(user_id)
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<Object>(null) {
                        @Override
                        public void onSuccess(Object noBean) {
                            ToastUtils.showMessage("取消认证成功");
                        }

                        @Override
                        public void onFailure(Throwable e, String msg) {
                            ToastUtils.showMessage(msg);
                        }

                    });
        }
    }
    private void toinit() {
        adapter = new MemberInfoAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request so that the next page is asked for. For example,
                // once pages 1 and 2 are shown, page becomes 3.
                page++;
                sendHttp();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendHttp();
            }
        });
        // The first load follows the same path as a pull-to-refresh.
        page = 1;
        sendHttp();
    }

    private void sendHttp() {
        final int requestPage = page;
        RetrofitUtils.getApiService()
                .getMemberAuth(page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<MemberAuthBean>(null) {
                    @Override
                    public void onSuccess(MemberAuthBean authBean) {
                        // unbind sets refreshLayout to null, so this check skips the indicators if
                        // that has already happened. Both finish calls run because the handler
                        // does not know whether a refresh or a load more started the request.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // Page 1, from the first load or a refresh, replaces the adapter contents.
                        // Any later page is appended to the end.
                        if (page == 1) {
                            adapter.setNewData(authBean.getData());
                        } else {
                            adapter.addData(authBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failure stops the indicators and steps back a failed load-more page so
                        // it is asked for again. The list keeps the data it already had.
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        if (requestPage > 1 && page == requestPage) {
                            page--;
                        }
                    }

                });
    }

    /**
     * These BaseActivity hooks are left empty because all setup runs in onCreate through toinit.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        // This layout must contain recycler_view, toolbar and refresh_layout, which the view
        // binding requires.
        return R.layout.activity_authmember;
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }
}
