/*
 * Shows a teacher's courses as a list, either from a list passed to the constructor or page by
 * page from the network. With a preset list, the adapter simply shows it, with no request and no
 * refresh or load-more listeners. Otherwise getListData fetches page 1 for id, pull-to-refresh
 * resets page to 1, and load-more requests the next page until last_page. page and last_page are
 * shared by these listeners and the response handler. A successful page 1 replaces the list, and
 * later pages append to it.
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

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CourseBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcard.adapter.CourseAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Suppresses the lint check on the constructors that take arguments. Their values are held only in
 * fields.
 */
@SuppressLint("ValidFragment")
public class CourseFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private CourseAdapter courseAdapter;
    /**
     * This is the 1-based page most recently requested. Load-more raises it before requesting, and
     * an error lowers it back.
     */
    private int page = 1;
    /**
     * Set from each successful response and 0 until the first one, so load-more requests nothing
     * before that.
     */
    private int last_page;
    /**
     * The teacher id sent with every request; it is 0 when the no-argument or list constructor is
     * used.
     */
    private int id;
    /**
     * When non-null, the fragment shows only this list and makes no network request.
     */
    List<CourseBean.DataBean> main_course;

    public CourseFragment() {
    }

    public CourseFragment(int id) {
        this.id = id;
    }

    public CourseFragment(List<CourseBean.DataBean> main_course) {
        this.main_course = main_course;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_course;
    }

    @Override
    protected void onInitViews() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // toinit uses recyclerView and refreshLayout, so it must run after the base class has
        // created the view.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        toinit();
        return view;
    }

    private void toinit() {
        courseAdapter = new CourseAdapter();
        recyclerView.setAdapter(courseAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (main_course != null) {
            courseAdapter.setNewData(main_course);
        } else {
            // 加载数据
            getListData();
            // 下拉刷新
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                page = 1;
                getListData();
            });
            // 上拉加载
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // page advances before the request and is rolled back on a request error. No
                    // page past last_page is requested; at the end the spinner is stopped.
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
        // The request for id and the current page runs on the io scheduler, and results come back
        // on the ui scheduler. AutoDispose ties the subscription to the fragment's lifecycle.
        RetrofitUtils.getApiService().getTeacherCourses(id, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<CourseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CourseBean> courseBeanBaseResponse) {
                        if (courseBeanBaseResponse.getStatus_code() == 200) {
                            // The refresh and load-more spinners are stopped on success, on a
                            // non-200 status and on error.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            CourseBean courseBean = courseBeanBaseResponse.getData();
                            // last_page is refreshed from every successful page, so the load-more
                            // limit follows the server's latest count.
                            last_page = courseBean.getLast_page();
                            List<CourseBean.DataBean> dataBeans = courseBean.getData();
                            // Page 1 replaces the list. An empty or missing first page clears the
                            // list and shows the "暂无数据" empty view; later pages are appended.
                            if (page == 1) {
                                if (dataBeans != null && !dataBeans.isEmpty()) {
                                    courseAdapter.setNewData(dataBeans);
                                } else {
                                    courseAdapter.setNewData(null);
                                    courseAdapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无数据"));
                                }
                            } else {
                                courseAdapter.addData(dataBeans);
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            // A non-200 status shows the server's message and leaves the list and
                            // page unchanged.
                            ToastUtils.showShort(courseBeanBaseResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The page number is rolled back so the next load-more retries the page
                        // that failed. For example, if page 3 fails, page returns to 2; page 1
                        // stays at 1.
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
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
