/*
 * Shows a video's rich-text introduction above a paged comment list and lets the hosting screen
 * post new comments. instance stores the video id in the arguments, and both the comment fetch and
 * the comment post read it from there. Comments load once in onInitViews. They reload from page 1
 * on pull-to-refresh or after a successful post, and append on scroll-to-end while hasMore holds.
 * The intro text arrives separately through setIntroRich, and onDestroy clears the RichText state
 * bound to this fragment's context.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.easylibrary.BaseFragment;
import com.example.easylibrary.utils.EmptyObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.entity.VideoCommentEntity;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.VideoCommentAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

public class VideoIntroFragment extends BaseFragment {

    @BindView(R.id.tv_des)
    TextView mVideoIntro;
    @BindView(R.id.recyclerView)
    RecyclerView mCommentList;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private VideoCommentAdapter mAdapter;
    private int page = 1;
    /**
     * Starts false, so a load-more before the first response shows the end footer. Each successful
     * response sets it from lastPage.
     */
    private boolean hasMore = false;

    public static Fragment instance(int videoId) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", videoId);
        Fragment fragment = new VideoIntroFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setIntroRich(String rich) {
        // Null or empty text leaves the current intro untouched. Otherwise the markup is rendered
        // into mVideoIntro through RichText with image borders off and a corner radius of 1.
        if (EmptyObject.noEmptyString(rich)) {
            RichText.from(rich).bind(getContext()).borderRadius(1f).showBorder(false)
                    .size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(mVideoIntro);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_intro;
    }

    @Override
    protected void onInitViews() {
        mAdapter = new VideoCommentAdapter();
        mCommentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentList.setAdapter(mAdapter);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getComments();
        });

        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getComments();
            } else {
                mAdapter.loadMoreEnd();
            }
        }, mCommentList);

        // The first page is fetched directly rather than through the refresh layout, so no refresh
        // animation plays for it.
        getComments();
    }

    @Override
    protected void onInitDatas() {
    }

    @Override
    protected void onInitEvents() {
    }

    /**
     * Posts content for the video id from the arguments and returns silently if there are none. On
     * success the list reloads from page 1; on failure a toast is shown and the list is left as it
     * is.
     */
    public void sendComment(String content) {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        int id = bundle.getInt("id");

        RetrofitUtils.getApiService().sendVideoComment(id, content)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<Object>(null) {
                    @Override
                    public void onSuccess(Object result) {
                        page = 1;
                        getComments();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtils.showMessage("发送失败");
                    }
                });
    }

    /**
     * The comment request carries the video id and page; the page counter decides whether results
     * replace or append.
     */
    private void getComments() {
        Bundle bundle = getArguments();
        if (bundle == null) return;
        int id = bundle.getInt("id");

        RetrofitUtils.getApiService().getVideoComments(id, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageInfo<VideoCommentEntity>>(null) {
                    @Override
                    public void onSuccess(PageInfo<VideoCommentEntity> result) {
                        mRefreshLayout.finishRefresh();
                        // For page 1, null or empty data installs the no-comment layout as the
                        // adapter's empty view. Otherwise the list is made visible and its data
                        // replaced.
                        if (page == 1) {
                            if (result.data == null || result.data.isEmpty()) {
                                mAdapter.setEmptyView(R.layout.layout_no_comment, mCommentList);
                            } else {
                                mCommentList.setVisibility(View.VISIBLE);
                                mAdapter.setNewData(result.data);
                            }
                        } else {
                            // Later pages append and close the load-more footer.
                            mAdapter.addData(result.data);
                            mAdapter.loadMoreComplete();
                        }
                        // Example: page 1 with lastPage 3 leaves hasMore true; page 3 with
                        // lastPage 3 makes it false, so the next scroll-to-end shows the end
                        // footer.
                        hasMore = page < result.lastPage;
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        mRefreshLayout.finishRefresh();
                        // Only later pages roll page back, so a retried load-more asks for the
                        // same page; a failed page 1 just stops the refresh indicator.
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void reLoadDatas() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what RichText bound to this context when setIntroRich rendered the intro.
        RichText.clear(getContext());
    }
}
