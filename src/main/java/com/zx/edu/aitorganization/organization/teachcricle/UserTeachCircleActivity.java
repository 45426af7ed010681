/*
 * Shows one user's circle feed: a collapsing header with avatar, name and background image, and a
 * paged list below it, both requested for the "userid" intent extra. Paging state lives in page
 * and last_page. Pull-to-refresh and events from CircleDetailActivity reset page to 1, load-more
 * increments it and fetches only while page is at most last_page, and getListData replaces or
 * appends rows depending on page. The activity registers on the default EventBus in onCreate and
 * unregisters in onDestroy. All requests run on io, deliver on the UI scheduler and are tied to
 * the lifecycle through AutoDispose.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.TeachCircleMyInfo;
import com.zx.edu.aitorganization.entity.beans.UserCircleLIstBean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.UserTeachCircleAdapter;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zx.edu.aitorganization.widget.EmojiPanelView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserTeachCircleActivity extends BaseActivity {


    @BindView(R.id.friends_image_view)
    ImageView friendsImageView;
    @BindView(R.id.back_view)
    Button backView;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.toolbar_view)
    Toolbar toolbarView;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.image1)
    ImageView image1;
    @BindView(R.id.image_watcher)
    ImageWatcher imageWatcher;
    @BindView(R.id.emoji_panel_view)
    EmojiPanelView emojiPanelView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    /**
     * Read from the intent (0 when absent) and sent with both the list and header requests.
     */
    private int userid;
    /**
     * Created lazily by the first successful list response and null before it; later responses
     * reuse it.
     */
    private UserTeachCircleAdapter adapter;



    /**
     * Only back_view is wired to this handler, through the debounced listener set up in the view
     * binding.
     */
    @OnClick({R.id.back_view})
    public void setClick(View view) {
        int id = view.getId();
        if (id == R.id.back_view) {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.fitViewGroup(this,ll_photo);
        // Registration is paired with the unregister in onDestroy; without that pairing the
        // default bus would keep delivering to a destroyed activity.
        EventBus.getDefault().register(this);
        toinit();
    }

    /**
     * Delivered on the main thread. Only events whose fromClass is CircleDetailActivity reload the
     * feed, from page 1, so the list is replaced; any other event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel model){
        if (model.fromClass==CircleDetailActivity.class){
            page=1;
            getListData();
        }
    }

    private void toinit() {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);
        userid = getIntent().getIntExtra("userid", 0);
        // The header counts as collapsed when the absolute offset reaches the total scroll range.
        // Then it switches to the black back and camera icons and hides the avatar; otherwise it
        // shows white icons and the avatar. For example, with a range of 300, an offset of -300 is
        // collapsed and -120 is not.
        appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The collapsed title colour is black with alpha 200, though the title text itself is
            // set empty in both branches.
            int alpha = Color.argb(200, 0, 0, 0);
            collapsingToolbar.setCollapsedTitleTextColor(alpha);
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                collapsingToolbar.setTitle("");
                backView.setBackgroundResource(R.mipmap.back_black);
                btnUpload.setBackgroundResource(R.mipmap.xiangji_black);
                image1.setVisibility(View.GONE);
            } else {
                collapsingToolbar.setTitle("");
                image1.setVisibility(View.VISIBLE);
                backView.setBackgroundResource(R.mipmap.back_white);
                btnUpload.setBackgroundResource(R.mipmap.xiangji_white);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the response replace the list rather than append to
                // it.
                page = 1;
                getListData();
            }
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is incremented before the check and is left at the new value either way.
                // With last_page 3 and page 3, page becomes 4, which exceeds 3, so only the
                // spinner stops.
                page++;
                if (page <= last_page) {
                    getListData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });

        // The header and list requests are independent, and their responses may arrive in either
        // order.
        getMyInfoData();
        getListData();
    }

    /**
     * The 1-based page that the next list request asks for.
     */
    int page = 1;
    /**
     * The last page from the most recent successful response, or 0 before any. A load-more before
     * then makes page 2, which exceeds 0, and no request is sent.
     */
    private int last_page;

    private void getListData() {
        RetrofitUtils.getApiService().getUserListData(userid, page).subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<UserCircleLIstBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserCircleLIstBean> o) {
                        // Both the refresh and load-more indicators are stopped whatever the
                        // status code is.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (o.getStatus_code() == 200) {
                            UserCircleLIstBean data = o.getData();
                            last_page = data.getLast_page();
                            // A single page of results turns load-more off. A later response
                            // reporting more pages turns it back on.
                            if (last_page == 1) {
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }

                            // The first success creates the adapter and layout manager and sets
                            // the rows, whatever page was asked for.
                            if (adapter == null) {
                                adapter = new UserTeachCircleAdapter(UserTeachCircleActivity.this);
                                recyclerView.setAdapter(adapter);
                                recyclerView.setLayoutManager(new LinearLayoutManager(UserTeachCircleActivity.this));
                                adapter.setNewData(data.getData());
                            } else {
                                // Later pages are appended into the adapter's own list and then
                                // redrawn; page 1 replaces the whole list.
                                if (page > 1) {
                                    adapter.getData().addAll(data.getData());
                                } else {
                                    adapter.setNewData(data.getData());
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // The empty message takes the list's place whenever the adapter holds
                            // no rows, for example when page 1 returns nothing.
                            if (adapter.getData().size() > 0) {
                                tv_empty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                tv_empty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // A failed load-more rolls page back, so the next attempt asks for the
                        // same page again. For example, page 2 fails and page returns to 1; a
                        // failed page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fills the header; the userid is sent as a string here. Errors are ignored, so the header
     * keeps its layout defaults.
     */
    private void getMyInfoData() {
        RetrofitUtils.getApiService().getMyInfo(userid + "").subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle()))).
                subscribe(new Observer<BaseResponse<TeachCircleMyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<TeachCircleMyInfo> o) {
                        if (o.getStatus_code() == 200) {
                            // The avatar and the background are loaded only for non-empty URLs,
                            // and the name prefers the stage name over the real name, as on the
                            // profile screen.
                            if (!TextUtils.isEmpty(o.getData().getHeadimgurl())) {
                                GlideUtil.showRoundRectImage(UserTeachCircleActivity.this, image1, o.getData().getHeadimgurl(), 5);
                            }
                            if (!TextUtils.isEmpty(o.getData().getStage_name())) {
                                tvName.setText(o.getData().getStage_name());
                            } else {
                                tvName.setText(o.getData().getName());
                            }
                            if (!TextUtils.isEmpty(o.getData().getBackgroud_img())) {
                                Glide.with(UserTeachCircleActivity.this).load(o.getData().getBackgroud_img()).into(friendsImageView);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so no further events reach this instance.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userteachcircle;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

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
