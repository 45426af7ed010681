/*
 * Shows video items in a two-column grid, either from a list given to the constructor or by
 * fetching pages from the server by id. Like VideoCourseFragment, toinit sets up the header text
 * and the adapter. When no list was given, it also loads page 1 and connects refresh and load-more
 * to getListData, which shares page and last_page with those listeners. Page 1 replaces the
 * adapter data, later pages are appended, and tv_empty shows whenever the adapter holds no items.
 */
package com.zx.edu.aitorganization.organization.teachcard.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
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
import com.zx.edu.aitorganization.entity.beans.CardVideoBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcard.adapter.VideoAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

@SuppressLint("ValidFragment")
public class VideoFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_name)
    TextView btn_name;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private int page = 1;
    private VideoAdapter videoAdapter;
    private int id;
    /**
     * Highest page reported by the last 200 response; it stays 0 until one arrives, so load-more
     * requests nothing before the first page loads.
     */
    private int last_page;
    /**
     * When non-null, toinit shows these videos without any request or refresh listeners.
     */
    List<CardVideoBean.DataBean> videos;

    public VideoFragment() {
    }
    /**
     * Fetch mode: id is sent with every page request.
     */
    public VideoFragment(int id) {
        this.id =id;
    }
    public VideoFragment(List<CardVideoBean.DataBean> videos) {
        this.videos=videos;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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

    private void toinit() {
        // Sets the header label on the frag_course layout, which this fragment lays out as a
        // 2-column grid.
        btn_name.setText("授课视频");
        videoAdapter = new VideoAdapter();
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(this.getContext(), 2));
        if (videos!=null){
            videoAdapter.setNewData(videos);
        }else {
            getListData();
            // Resetting page to 1 makes the next response replace the grid contents.
            refreshLayout.setOnRefreshListener(refreshlayout -> {
                page = 1;
                getListData();
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Requests stop at last_page; past it the spinner is just finished.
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
        // The network call runs on the io scheduler and the callbacks on the UI scheduler;
        // AutoDispose disposes the subscription with the fragment lifecycle.
        RetrofitUtils.getApiService().getTeacherVideos(id,page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this.getLifecycle())))
                .subscribe(new Observer<BaseResponse<CardVideoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CardVideoBean> baseResponse) {
                        if (baseResponse.getStatus_code()==200){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                            CardVideoBean data = baseResponse.getData();
                            // Refreshed on each success so the load-more bound follows the server.
                            last_page = data.getLast_page();
                            List<CardVideoBean.DataBean> list = data.getData();
                            // E.g. with page 3 the list is appended after pages 1 and 2; with page
                            // 1 a null or empty list clears the grid.
                            if (page ==1){
                                if (list==null||list.isEmpty()){
                                    videoAdapter.setNewData(null);
                                }else {
                                    videoAdapter.setNewData(list);
                                }
                            }else {
                                videoAdapter.addData(list);
                            }
                            // Visibility depends on the adapter's total count, so an empty later
                            // page keeps the label hidden.
                            if (videoAdapter.getData().size() > 0) {
                                tv_empty.setVisibility(View.GONE);
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            // On a non-200 status the message is shown and the spinners are
                            // stopped.
                            ToastUtils.showShort(baseResponse.getMessage());
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more gives back its page number, e.g. page 3 fails and
                        // page becomes 2, so the next load-more asks for 3 again; the spinners are
                        // finished either way.
                        if (page > 1) {
                            page--;
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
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
