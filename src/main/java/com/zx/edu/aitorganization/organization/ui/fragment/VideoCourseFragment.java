/*
 * Shows a paged list of video courses for one category. Pull-to-refresh reloads page 1 and
 * scrolling to the end loads the next page. The category id travels in the fragment arguments set
 * by instance. Requests go out only when the views exist and the fragment is visible to the user,
 * tracked by isViewCreate and isShow. page and hasMore are shared by the load-more listener, the
 * refresh listener, setUserVisibleHint and the response callbacks.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.VideoListModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.VideoCourseAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;

public class VideoCourseFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private VideoCourseAdapter mAdapter;
    /**
     * Starts true so the first load-more asks for page 2; each successful response sets it again.
     */
    private boolean hasMore = true;
    private int page = 1;
    /**
     * Both flags must be true before getCourseVideo sends anything. setUserVisibleHint can arrive
     * before the views exist, which is why view creation is tracked separately.
     */
    private boolean isViewCreate = false;
    private boolean isShow = false;

    public static VideoCourseFragment instance(int cateId) {
        VideoCourseFragment courseFragment = new VideoCourseFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        courseFragment.setArguments(bundle);

        return courseFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected void onInitViews() {
        mAdapter = new VideoCourseAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                // page is raised before the request, and onFailure lowers it again, so a retried
                // load-more asks for the same page.
                page++;
                getCourseVideo();
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mRecyclerView);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getCourseVideo();
        });

        isViewCreate = true;
        // autoRefresh fires the refresh listener above. If the fragment is not yet visible,
        // getCourseVideo returns early and the first load waits for setUserVisibleHint.
        mRefreshLayout.autoRefresh();
    }

    @Override
    protected void onInitDatas() {
    }

    @Override
    protected void onInitEvents() {
    }

    private void getCourseVideo() {
        if (!isShow || !isViewCreate) return;

        Bundle bundle = getArguments();
        if (bundle == null) return;
        int cateId = bundle.getInt("cateId");

        // a category id of 0 means all categories
        Integer cateIdInt = cateId == 0 ? null : cateId;
        // Runs on the io scheduler and delivers on the ui scheduler. AutoDispose ties the
        // subscription to the fragment lifecycle, so responses that arrive after disposal are not
        // delivered.
        RetrofitUtils.getApiService().getVideoCourses(cateIdInt, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<VideoListModel>(null) {
                    @Override
                    public void onSuccess(VideoListModel result) {
                        mRefreshLayout.finishRefresh();
                        // Page 1 replaces the list, whether from a refresh or from becoming
                        // visible. Later pages append and close the load-more footer.
                        if (page == 1) {
                            mAdapter.setNewData(result.data);
                        } else {
                            mAdapter.addData(result.data);
                            mAdapter.loadMoreComplete();
                        }
                        // Example: page 3 with lastPage 3 gives false, and so does any empty page;
                        // page 2 with lastPage 5 and non-empty data gives true.
                        hasMore = !(result.data.isEmpty() || page >= result.lastPage);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mRefreshLayout.finishRefresh();
                        // A failed page 1 only stops the refresh indicator. Later pages roll page
                        // back and show the load-more retry state.
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShow = isVisibleToUser;

        // Every time the fragment becomes visible after its views exist, the list reloads from
        // page 1.
        if (isShow && isViewCreate) {
            page = 1;
            getCourseVideo();
        }
    }

    @Override
    protected void reLoadDatas() {
    }
}
