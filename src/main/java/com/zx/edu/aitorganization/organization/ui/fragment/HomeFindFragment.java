/*
 * Shows the home discovery list. A view model supplies the items, each emission builds a fresh
 * adapter, and pull-to-refresh asks for them again. As the list scrolls, the summed vertical
 * offset becomes an alpha for the search bar background, so the bar fades in over a banner-sized
 * distance. On start, logged-in users are checked for an authentication prompt. The adapter calls
 * back into sendAgent to open a private chat with an agent fetched from the server.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.beans.isalertBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.HomeFindAdapter;
import com.zx.edu.aitorganization.organization.ui.activity.ChatRoomActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.organization.ui.activity.OrganSearchActivity;
import com.zx.edu.aitorganization.organization.viewmodel.HomeFindViewModel;
import com.zx.edu.aitorganization.popwindow.AlertAuthPop;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zzhoujay.richtext.RichText;

import io.reactivex.disposables.Disposable;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * Acts as the adapter's send-agent callback, passed in each time a new adapter is built.
 */
public class HomeFindFragment extends BaseFragment implements HomeFindAdapter.OnSendAgentCallback {

    @BindView(R.id.find_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.home_search_layout)
    View mSearchLayout;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private HomeFindViewModel mHomeFindViewModel;

    private HomeFindAdapter mAdapter;

    /**
     * Scroll distance in pixels after which the search bar is fully opaque, computed in
     * onInitViews.
     */
    private float mBannerHeight = 0;

    private float alpha = 0;

    /**
     * Running sum of every dy the list reports, so it tracks the offset from the top without
     * asking the layout manager.
     */
    private int mScrollY = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    @Override
    protected void onInitViews() {
        mHomeFindViewModel = ViewModelProviders.of(this).get(HomeFindViewModel.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        RichText.initCacheDir(getContext());
        // The progress view is hidden by the first list emission or by the error observer below,
        // whichever fires.
        showProgress();
        getHomeData();
        getIsAuth();
        // Errors only end the loading states; the message itself is not shown.
        mHomeFindViewModel.getErrorLiveData()
                .observe(this, new Observer<String>() {      //网络请求错误
                    @Override
                    public void onChanged(@Nullable String errorMsg) {
                        hideProgress();
                        // finishRefresh(100) closes the pull-to-refresh header after a 100 ms
                        // delay.
                        mRefreshLayout.finishRefresh(100);
                    }

                });
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The banner is taken as 210/375 of the screen width, less the status bar and the dp_44
        // dimension. Example: a width of 1080 px gives 604.8; with a 72 px status bar and dp_44 at
        // 132 px, that leaves 400.8 px of fade distance.
        mBannerHeight = ((float) dm.widthPixels * 210 / 375) - StatusBarHelper
                .getStatusBarHeight(getActivity()) - getResources().getDimension(R.dimen.dp_44);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling back up, so the sum falls toward 0 again.
                mScrollY += dy;
                if (mScrollY < mBannerHeight) {
                    // Linear fade: at mScrollY 200 and a 400.8 px banner, alpha is about 0.5,
                    // which becomes 127 of 255 below. Past the banner it is clamped to 1.
                    alpha = mScrollY * 1.0f / mBannerHeight;
                } else {
                    alpha = 1;
                }
                Drawable background = mSearchLayout.getBackground();
                // mutate() gives this view its own drawable state, so changing alpha does not
                // alter other views that share the same background resource.
                background.mutate().setAlpha((int) (alpha * 255));
            }
        });
        // A pull reloads through the same path as the first load, replacing the adapter on
        // success.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getHomeData();
            }
        });

    }

    private void getIsAuth() {
        // Guests never get the prompt, and no request is made for them.
        if (!LoginStatusUtil.isLogin()) return;
        // AutoDispose ends the subscription with the fragment lifecycle, so these callbacks stop
        // once the fragment is gone.
        RetrofitUtils.getApiService()
                .isAlert()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new io.reactivex.Observer<BaseResponse<isalertBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<isalertBean> baseResponse) {
                        if (baseResponse.getStatus_code() == 200) {
                            // The prompt appears only when the server reports status 200 and alert
                            // equal to 1; errors and other values are ignored.
                            if (baseResponse.getData().getAlert() == 1) {
                                new AlertAuthPop(getContext()).showPopupWindow();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getHomeData() {
        // Every emission of the home list rebuilds the adapter rather than updating the old one,
        // and also ends the refresh and progress states.
        mHomeFindViewModel.getHomeList()
                .observe(this, new Observer<List<MultiItemEntity>>() {
                    @Override
                    public void onChanged(@Nullable List<MultiItemEntity> multiItemEntities) {
                        mRefreshLayout.finishRefresh(100);
                        mAdapter = new HomeFindAdapter(multiItemEntities, HomeFindFragment.this);
                        mRecyclerView.setAdapter(mAdapter);
                        hideProgress();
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

    /**
     * Bound to the search_view click; opens the search screen.
     */
    @OnClick(R.id.search_view)
    public void onClick(View view) {
        OrganSearchActivity.start(getActivity());
    }

    @Override
    public void sendAgent() {
        // Guests are sent to login instead of requesting an agent.
        if (!LoginStatusUtil.isLogin()) {
            LoginActivity.start(getActivity());
        } else {
            showProgress();
            RetrofitUtils.getApiService()
                    .getAgent()
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new LiveObserver<RongUserInfoEntity>(null) {
                        @Override
                        public void onSuccess(RongUserInfoEntity entity) {
                            hideProgress();
                            // The agent's id is stored with a user_ prefix, and the same prefixed
                            // id is the conversation target.
                            ChatTargetIdSp.getsInstance().saveAgentTargetId("user_" + entity.id);

                            ChatRoomActivity.startMyConversation(getActivity(), Conversation.ConversationType.PRIVATE,
                                    "user_" + entity.id, entity.getName(), true);

                        }

                        @Override
                        public void onFailure(Throwable throwable, String errorMessage) {
                            hideProgress();
                        }

                    });
        }
    }


    /**
     * 以第一个可见条目的高度估算列表的纵向滚动距离
     */
    public int getScrollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        int position = layoutManager.findFirstVisibleItemPosition();

        View firstVisiableChildView = layoutManager.findViewByPosition(position);

        int itemHeight = firstVisiableChildView.getHeight();

        // Example: first visible position 3, item height 200 px and top at -50 give 3*200+50 = 650
        // px. The estimate holds only when all items share the first one's height.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }
}
