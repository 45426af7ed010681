/*
 * Shows video course items in a vertical list, either from a list handed to the constructor or by
 * fetching pages from the server by id. onCreateView calls toinit, which sets up the adapter. When
 * no list was handed in, toinit also loads page 1 and connects pull-to-refresh and load-more to
 * getListData. getListData shares page and last_page with those listeners: page picks the request,
 * each successful response sets last_page, and onError rolls page back. Results replace the
 * adapter data on page 1, are appended on later pages, and then set the visibility of the
 * empty-state views.
 */
package com.zx.edu.aitorganization.organization.teachcard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.VideoCourseBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcard.adapter.VideoCourseAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 视频课程列表
 */
@SuppressLint("ValidFragment")
public class VideoCourseFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_toadddata)
    TextView tv_toadddata;
    /**
     * 1-based page to request next; refresh sets it to 1, load-more raises it, and onError lowers
     * it again when it is above 1.
     */
    private int page = 1;
    private VideoCourseAdapter courseAdapter;
    /**
     * Sent with every request; stays 0 when the no-argument or list constructor was used.
     */
    private int id;
    /**
     * When non-null, toinit shows this list as is, makes no request and attaches no refresh or
     * load-more listeners.
     */
    List<VideoCourseBean.DataBean> main_course;
    /**
     * Highest page the server reported in the last successful response; it stays 0 until one
     * arrives, so load-more requests nothing before then.
     */
    private int last_page;

    public VideoCourseFragment() {
    }

    public VideoCourseFragment(int id) {
        this.id = id;
    }

    public VideoCourseFragment(List<VideoCourseBean.DataBean> main_course) {
        this.main_course = main_course;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // toinit must run after super.onCreateView returns, because it dereferences recyclerView
        // and refreshLayout, which have to be bound by then.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        toinit();
        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_course;
    }

    @Override
    protected void onInitViews() {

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

    /**
     * A new adapter is created on each call, so each onCreateView starts from an empty list until
     * data arrives.
     */
    private void toinit() {
        courseAdapter = new VideoCourseAdapter();
        recyclerView.setAdapter(courseAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (main_course != null) {
            courseAdapter.setNewData(main_course);
        } else {
            getListData();
            // Refresh resets page to 1 so the response replaces the list instead of being appended
            // to it.
            refreshLayout.setOnRefreshListener(refreshlayout -> {
                page = 1;
                getListData();
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Only pages up to last_page are requested, e.g. with last_page 3 and page 3,
                    // nothing more is requested.
                    if (page < last_page) {
                        page++;
                        getListData();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            });
        }

    }

    private void getListData() {
        // The request runs on the io scheduler and the callbacks run on the UI scheduler, where
        // adapter and view updates are allowed. AutoDispose ties the subscription to the fragment
        // lifecycle, so it is disposed when that scope ends.
        RetrofitUtils.getApiService().getVideoCoursess(id, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle())))
                .subscribe(new Observer<BaseResponse<VideoCourseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VideoCourseBean> baseResponse) {
                        // Any other status code shows the server message and finishes the refresh
                        // and load-more spinners.
                        if (baseResponse.getStatus_code() == 200) {
                            // unbind sets refreshLayout to null, so this check skips the spinner
                            // calls if the response arrives after the views were cleared.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            VideoCourseBean data = baseResponse.getData();
                            // Updated on every 200 response, including refreshes, so load-more
                            // compares against the most recent server value.
                            last_page = data.getLast_page();
                            List<VideoCourseBean.DataBean> list = data.getData();
                            // Page 1 replaces the adapter data and clears it when the list is null
                            // or empty; any later page is appended, e.g. a response for page 2
                            // adds its items after page 1's.
                            if (page == 1) {
                                if (list == null || list.isEmpty()) {
                                    courseAdapter.setNewData(null);
                                } else { //正常显示列表数据
                                    courseAdapter.setNewData(list);
                                }
                            } else {
                                courseAdapter.addData(list);
                            }
                            // The empty label follows the adapter's total item count, not just
                            // this response; tv_toadddata is hidden once items exist but is never
                            // made visible here.
                            if (courseAdapter.getData().size() > 0) {
                                tv_empty.setVisibility(View.GONE);
                                tv_toadddata.setVisibility(View.GONE);
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ToastUtils.showShort(baseResponse.getMessage());
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from a failed load-more so the next attempt asks
                        // for the same page, e.g. page 2 fails, page returns to 1, and the next
                        // load-more requests 2 again; a failed page-1 request leaves page at 1.
                        if (page > 1) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
