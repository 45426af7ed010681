/*
 * Lists progress entries in a RecyclerView through TeachProgressAdapter, either from a list passed
 * to the constructor or page by page from getTeacherProgress. onCreateView calls toinit, which
 * sets up the adapter. Only when no list was passed does toinit load page 1 and register the
 * refresh and load-more listeners. Those listeners change page and call getListData, whose
 * callback reads last_page from each response and either replaces or appends the adapter's data; a
 * failed request steps page back. page and last_page are the state shared between the listeners
 * and that callback.
 */
package com.zx.edu.aitorganization.organization.teachcard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.TeachProgressItemBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.TeachProgressAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * @Describe 授课历程
 */
@SuppressLint("ValidFragment")
public class ProgressFragment extends BaseFragment {
    /**
     * page is the page last requested and starts at 1; last_page stays 0 until the first
     * successful response sets it.
     */
    private int page = 1, last_page;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private TeachProgressAdapter adapter;
    private int id;
    @BindView(R.id.btn_name)
    TextView btn_name;
    private ImageWatcher imageWatcher;
    /**
     * When set, these entries are shown and the fragment never calls the network.
     */
    List<TeachProgressItemBean.DataBean> cases;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_course;
    }

    public ProgressFragment() {
    }

    public ProgressFragment(int id, ImageWatcher imageWatcher) {
        this.id = id;
        this.imageWatcher = imageWatcher;
    }

    public ProgressFragment(List<TeachProgressItemBean.DataBean> cases, ImageWatcher imageWatcher) {
        this.cases = cases;
        this.imageWatcher = imageWatcher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // toinit writes to the bound view fields, so it runs only after super.onCreateView has
        // produced the view.
        toinit();
        return view;
    }

    @Override
    protected void onInitViews() {

    }

    @Override
    protected void onInitDatas() {

    }

    private void toinit() {
        btn_name.setText("授课历程");
        adapter = new TeachProgressAdapter(getContext(), imageWatcher);
        adapter.setCanDele(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        if (cases != null) {
            adapter.setNewData(cases);
        } else {
            getListData();
            // A refresh restarts at page 1, so the callback replaces the list instead of appending
            // to it.
            refreshLayout.setOnRefreshListener(refreshLayout -> {
                page = 1;
                getListData();
            });
            refreshLayout.setOnLoadMoreListener(refreshLayout -> {
                // page is raised only while it is below last_page; otherwise load more is finished.
                if (page < last_page) {
                    page++;
                    getListData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            });
        }
    }

    private void getListData() {
        // Requests page number page for the given id; AutoDispose ties the subscription to the
        // fragment's lifecycle, so the callback stops once that lifecycle ends.
        RetrofitUtils.getApiService().getTeacherProgress(id, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<TeachProgressItemBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TeachProgressItemBean> response) {
                        if (response.getStatus_code() == 200) {
                            // Both finish calls run whichever gesture started the request.
                            // refreshLayout is null-checked because the binding's unbind nulls it.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            TeachProgressItemBean data = response.getData();
                            last_page = data.getLast_page();
                            List<TeachProgressItemBean.DataBean> datas = data.getData();
                            // Example: with last_page 3, a refresh fetches page 1 and replaces the
                            // list. Two load-mores fetch pages 2 and 3 and append them. A third
                            // load-more finds page equal to last_page and only finishes loading.
                            if (page == 1) {
                                if (datas == null || datas.isEmpty()) {
                                    // An empty first page clears the list and shows the empty view
                                    // with the given text.
                                    adapter.setNewData(null);
                                    adapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无数据"));
                                } else {
                                    adapter.setNewData(datas);
                                }
                            } else {
                                adapter.addData(datas);
                            }
                        } else {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh();
                                refreshLayout.finishLoadMore();
                            }
                            ToastUtils.showShort(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the load-more increment so the same page is asked for again. For
                        // example, a failed page 3 leaves page at 2, and the next load-more
                        // requests 3 again. Page 1 is never lowered.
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

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }
}
