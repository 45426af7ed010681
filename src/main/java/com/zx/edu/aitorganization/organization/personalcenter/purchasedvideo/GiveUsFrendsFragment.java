/*
 * Lists purchased video courses, requested with the fixed first argument 2, as a paged,
 * pull-to-refresh list, and lets the user send a course to someone else through a share dialog.
 * onViewCreated builds the list, registers the listeners and starts a refresh. The refresh and
 * load-more listeners set the shared page counter and call getDataList, whose handler replaces or
 * appends rows. A row tap opens a details screen. The send button builds a bundle of display texts
 * and opens the share dialog with a personalised link.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseFragment;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PageListInfo;
import com.zx.edu.aitorganization.entity.beans.PurchasedVideoModel;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter.GiveUsFriendsAdapter;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.giveusfriends.GiveOthersDetailsActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.widget.ListEmptyView;

public class GiveUsFrendsFragment extends BaseFragment {


    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_give_us_frends;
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

    /**
     * initView must run before initListener, which registers on the adapter that initView creates.
     * autoRefresh comes last so that its refresh reaches the listener that loads page 1.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initListener();
        refreshLayout.autoRefresh();

    }

    @Override
    protected void reLoadDatas() {

    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GiveUsFriendsAdapter(R.layout.item_give_us_friends);
        recyclerView.setAdapter(adapter);
    }

    private void initListener() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is increased before the request so that the handler knows which page came back.
            page++;
            getDataList();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the next response replace the rows rather than append to them.
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            getDataList();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(this.getActivity(), GiveOthersDetailsActivity.class);
            intent.putExtra("id", ((PurchasedVideoModel) adapter1.getData().get(position)).getId());
            // Besides the id, the whole row is serialised to JSON under data, so all of the row's
            // fields travel with the intent.
            intent.putExtra("data",  new Gson().toJson( adapter1.getData().get(position)));
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Only the send button inside a row is handled, and clicks on any other child view do
            // nothing.
            if (view.getId() == R.id.mItemSend) {
                PurchasedVideoModel model = ((PurchasedVideoModel) quickAdapter.getData().get(position));
                // order_id takes the row id, the same value that a row tap passes to the details
                // screen.
                order_id = model.getId();
                shareThumb = model.getGoods().getCover_img();
                shareTitle = LoginStatusUtil.getName() + "送你一门好课[" + model.getGoods().getName() + "]";
                shareDesc = "快来领取吧~";

                // The bundle holds the extra texts for the dialog: avatar, sender line, cover,
                // course and teacher names, and the view count joined to a suffix. For example, a
                // count of 120 becomes 120 followed by that suffix.
                Bundle bundle = new Bundle();
                bundle.putString("tx", LoginStatusUtil.getTx());
                bundle.putString("name", LoginStatusUtil.getName() + "赠送你一门好课");
                bundle.putString("cover", model.getGoods().getCover_img());
                bundle.putString("coursename", model.getGoods().getName());
                bundle.putString("teachname", model.getGoods().getTeacher_name());
                bundle.putString("views", model.getGoods().getViews() + "人学习");
                bundle.putString("qrcodename", "识别快来领取吧");

                // The link contains the row id, then the organisation id and the user's name as
                // query parameters, in that order.
                ShareDialog shareDialog = ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://share.edu-platform.example/get/" + order_id + "?org_id=" + LoginStatusUtil.getOrgid() + "&name=" + Uri.encode(LoginStatusUtil.getName()), null, 1, bundle, true, 2);
                shareDialog.show(getActivity().getSupportFragmentManager());
            }
        });
    }

    /**
     * The fields below are written by the send listener just before it opens the dialog and are
     * not read anywhere else.
     */
    private int order_id;
    private String shareThumb;
    private String shareTitle;
    private String shareDesc;

    private void getDataList() {
        // The first argument is always 2 here, and page supplies the current value of the shared
        // counter.
        RetrofitUtils.getApiService().getPurchasedVideo(2, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageListInfo<PurchasedVideoModel>>(null) {
                    @Override
                    public void onSuccess(PageListInfo<PurchasedVideoModel> entity) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Log.d("AppDebug", entity.toString());
                        // total is compared with page as a page count. Once page reaches or passes
                        // it, load-more is disabled; with total 2, that happens when page 2
                        // arrives.
                        int totalPage = entity.total;
                        if (page == 1) {
                            if (entity.data == null || entity.data.isEmpty()) {
                                adapter.setNewData(null);
                                // This empty view shows only a fixed message, with no action
                                // button.
                                adapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无内容课程"));
                            } else {
                                adapter.setNewData(entity.data);
                            }
                        } else {
                            adapter.addData(entity.data);
                            refreshLayout.finishLoadMore();
                        }
                        if (page == totalPage || page > totalPage) {
                            refreshLayout.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failed first page clears the rows and shows the empty message; a failed
                        // later page keeps the rows and steps the counter back.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page > 1) {
                            page--;
                            return;
                        }
                        adapter.setNewData(null);
                        adapter.setEmptyView(ListEmptyView.emptyView(recyclerView, "暂无内容课程"));
                    }
                });
    }
}
