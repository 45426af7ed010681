/*
 * Shows the signed-in user's own video courses in a paged, pull-to-refresh list, above totals for
 * sales count, views and sales amount. onCreate sets up the list and its listeners, asks for the
 * totals once, and then triggers a refresh. The refresh listener resets page to 1 and the
 * load-more listener increments it, and both call getDataList. So page is the cursor that these
 * two listeners and the response handler share. Tapping a row opens that course's detail screen,
 * and its share button opens a share dialog. An empty list shows a button that opens a private
 * chat with an agent the server returns.
 */
package com.zx.edu.aitorganization.organization.personalcenter.myvideolessions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.PageListInfo;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.beans.MyStatisticsModel;
import com.zx.edu.aitorganization.entity.beans.MyVideoLessonsModel;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.net.RxExceptionUtil;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;
import com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter.MyVideoLessonsAdapter;
import com.zx.edu.aitorganization.organization.ui.activity.ChatRoomActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imlib.model.Conversation;

public class MyVideoLesonsActivity extends BaseActivity  {
    @BindView(R.id.mText_sumSales)
    TextView mTextSumSales;
    @BindView(R.id.mText_generalize)
    TextView mTextGeneralize;
    @BindView(R.id.mText_sumSalesMoney)
    TextView mTextSumSalesMoney;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_danjia)
    TextView tvDanjia;
    /**
     * Created in initView and then used by initListener, setEmptyView and the response handlers,
     * so initView has to run before any of them touch it.
     */
    private BaseQuickAdapter adapter;
    /**
     * One-based page number. getDataList sends it with the request, and the handler reads it again
     * to choose between replacing and appending rows.
     */
    private int page = 1;
    /**
     * These three are filled from the tapped row each time the share button is pressed and are
     * passed straight to the dialog. Nothing else in the class reads them.
     */
    private String shareThumb;
    private String shareTitle;
    private String shareDesc;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_video_lesons;
    }

    /**
     * The base-class hooks below are left empty because all setup happens in onCreate.
     */
    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView creates the adapter that initListener registers on. autoRefresh runs last so
        // the refresh it starts reaches the listener that loads page 1.
        initView();
        initListener();
        getStatisticsData();
        refreshLayout.autoRefresh();

    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyVideoLessonsAdapter(R.layout.item_my_video_lessons);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inflates a new empty layout on every call, wires its button to sendAgent, and hands it to
     * the adapter. The adapter shows that view while its data list is empty.
     */
    private void setEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.empty_my_video_lessons, null);
        TextView textView = view.findViewById(R.id.mEmptyapplyPartner);
        textView.setOnClickListener(v -> {
            sendAgent();
        });
        adapter.setEmptyView(view);
    }


    /**
     * Without a login this only opens the login screen. Otherwise it asks the server for an agent
     * and opens a private conversation whose target id is the agent id prefixed with user_, so id
     * 42 becomes user_42.
     */
    public void sendAgent() {
        if (!LoginStatusUtil.isLogin()) {
            LoginActivity.start(this);
        } else {
            RetrofitUtils.getApiService()
                    .getEmptyAgent()
                    .subscribeOn(RxSchedulers.io)
                    .observeOn(RxSchedulers.ui)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                    .subscribe(new Observer<BaseResponse<RongUserInfoEntity>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<RongUserInfoEntity> rongUserInfoEntityBaseResponse) {
                            RongUserInfoEntity rongUserInfoEntity = rongUserInfoEntityBaseResponse.getData();
                            ChatRoomActivity.startMyConversation(MyVideoLesonsActivity.this,
                                    Conversation.ConversationType.PRIVATE,
                                    "user_" + rongUserInfoEntity.id
                                    , rongUserInfoEntity.getName());

                        }

                        @Override
                        public void onError(Throwable e) {
                            showErrorDialog(RxExceptionUtil.exceptionHandler(e));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Requests the summary figures only from onCreate. Pulling to refresh does not call it, so the
     * totals change only when the activity is created again.
     */
    private void getStatisticsData() {
        RetrofitUtils.getApiService().getMyStatistics()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<MyStatisticsModel>(null) {
                    @Override
                    public void onSuccess(MyStatisticsModel entity) {
                        Log.d("AppDebug", entity.toString());
                        mTextSumSales.setText(entity.getNum());
                        mTextGeneralize.setText(String.valueOf(entity.getViews()));
                        mTextSumSalesMoney.setText(entity.getSum().getSum());
                        // The label joins the fixed prefix with the unit sent by the server, so
                        // the displayed unit follows the response.
                        tvDanjia.setText("总销售额/" + entity.getSum().getUnit());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // A failure here only shows a dialog with the message and leaves the list
                        // untouched.
                        showErrorDialog(msg);
                    }
                });
    }

    /**
     * Fetches the page held in page. Page 1 replaces all rows, and any later page is appended
     * after the existing ones.
     */
    private void getDataList() {
        RetrofitUtils.getApiService().getMyVcourse(page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<PageListInfo<MyVideoLessonsModel>>(null) {
                    @Override
                    public void onSuccess(PageListInfo<MyVideoLessonsModel> entity) {
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        Log.d("AppDebug", entity.toString());
                        // total is treated as a page count. Once page reaches or passes it,
                        // load-more is switched off; for example, with total 3 it is disabled as
                        // soon as page 3 arrives.
                        int totalPage = entity.total;
                        if (page == 1) {
                            // An empty or missing first page clears the rows and installs the
                            // empty view that carries the agent button.
                            if (entity.data == null || entity.data.isEmpty()) {
                                adapter.setNewData(null);
                                setEmptyView();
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
                        // A failed first page clears the list and shows the empty view, and a
                        // failed later page keeps the rows and steps page back.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        if (page > 1) {
                            page--;
                        } else {
                            adapter.setNewData(null);
                            setEmptyView();
                        }
                    }
                });
    }

    private void initListener() {
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // page is increased before the request, so the handler sees the number of the page
            // that was actually asked for.
            page++;
            getDataList();
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // Resetting to 1 makes the next response replace the rows instead of appending to
            // them.
            page = 1;
            refreshLayout.setEnableLoadMore(true);
            getDataList();
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Intent intent = new Intent(MyVideoLesonsActivity.this, VideoCourseDetailActivity.class);
            // Passes the course id of the tapped row under the key id.
            intent.putExtra("id", ((MyVideoLessonsModel) adapter1.getData().get(position)).getId());
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            // Only the share button inside a row is handled, and clicks on any other child view
            // are ignored.
            if (view.getId() == R.id.mItemToShare) {
                MyVideoLessonsModel model = ((MyVideoLessonsModel) quickAdapter.getData().get(position));
                int id = model.getId();
                shareThumb = model.getCover_img();
                // The title puts the user's name before the course name in brackets, and the share
                // link ends with the course id.
                shareTitle = LoginStatusUtil.getName() + "邀你一起学习[" + model.getName() + "]";
                shareDesc = "快来看看吧～";
                ShareDialog shareDialog = ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://share.edu-platform.example/videolist/" + id, null, 1);
                shareDialog.show(this.getSupportFragmentManager());
            }
        });
    }


}
