/*
 * Lists the courses that can be promoted, with paged refresh and load more, and shows income and
 * total-sales figures in a header. Depending on is_auth, the list can be swapped for an empty
 * panel that explains the account's status. The activity registers with EventBus in onCreate and
 * unregisters in onDestroy. MessageEvent takes share requests posted from ExtenCourseListAdapter,
 * stores the share text and a bundle in fields, and then fetches a share code. The callback for
 * that code builds the share link and opens ShareDialog. getShareCode copies the share fields
 * before the request, so each callback uses the values of its own event.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.ExtensionCourseListBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.ExtenCourseListAdapter;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExtensionCourseActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.mViewLine)
    View mViewLine;
    @BindView(R.id.mText_myget)
    TextView mTextMyget;
    @BindView(R.id.mText_allNum)
    TextView mTextAllNum;
    @BindView(R.id.mLinearHead)
    LinearLayout mLinearHead;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.mText_myget_dw)
    TextView mTextMygetDw;
    @BindView(R.id.mText_allNum_dw)
    TextView mTextAllNumDw;
    private ExtenCourseListAdapter adapter;
    private String shareThumb;
    private String shareTitle;
    private String shareDesc;
    /**
     * One-based page sent to getExtensionCourseList. Refresh resets it to 1 and load more
     * increments it. The success handler reads it when the response arrives.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any request is made and unregistered in onDestroy, so MessageEvent is
        // delivered only while the activity exists.
        EventBus.getDefault().register(this);
        toinit();
    }

    private void toinit() {
        adapter = new ExtenCourseListAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        page = 1;
        // The request is delivered later on the ui scheduler, so the listeners set below are in
        // place before any result is handled.
        sendHttp();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                sendHttp();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page++;
                sendHttp();
            }
        });
    }
    /**
     * Runs on the main thread, so it can call showProgress directly. Only events whose fromClass
     * is ExtenCourseListAdapter are handled. If the id key is missing, Bundle.getInt returns 0,
     * and missing string keys give null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel model) {
        if (model.fromClass == ExtenCourseListAdapter.class) {
            Bundle bundle=model.bundle;
                 shareThumb= bundle.getString("shareThumb");
                 shareTitle= bundle.getString("shareTitle");
                 shareDesc= bundle.getString("shareDesc");
                 bundle1= bundle.getBundle("bundle");

            showProgress();
            getShareCode(bundle.getInt("id"));
        }
    }
    /**
     * Holds the nested bundle for ShareDialog. Each event overwrites it and the share text fields.
     * getShareCode copies them when the request starts, so a later event does not change an
     * earlier dialog.
     */
    private Bundle bundle1;
    /**
     * The id parameter is captured for the link. The share text and bundle1 are copied from fields
     * when the request starts.
     */
    public void getShareCode(int id) {
        final String thumb = shareThumb;
        final String title = shareTitle;
        final String desc = shareDesc;
        final Bundle dialogBundle = bundle1;
        RetrofitUtils.getApiService()
                .getShareCode(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<String>(null) {
                    @Override
                    public void onSuccess(String shareCode) {
                        // hideProgress runs on both success and failure, so the indicator started
                        // in MessageEvent always ends. A failure shows no message.
                        hideProgress();
                        // The link combines the course id, the returned share code and
                        // LoginStatusUtil.getOrgid(). The remaining arguments are passed to
                        // ShareDialog as they are.
                        ShareDialog.instance(thumb, title, desc,
                                "http://share.example/videolist/" + id + "?share_code=" + shareCode + "&org_id=" + LoginStatusUtil.getOrgid()
                                , null, 1, dialogBundle, true,2).show(getSupportFragmentManager());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        hideProgress();
                    }

                });
    }

    private void sendHttp() {
        RetrofitUtils.getApiService()
                .getExtensionCourseList(page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<ExtensionCourseListBean>(null) {
                    @Override
                    public void onSuccess(ExtensionCourseListBean listBean) {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }
                        // On page 1, a non-empty list shows the content, replaces the adapter data
                        // and fills the header. The header uses getAmounts: single_amount gives
                        // the income figure and unit, and amount gives the total-sales figure and
                        // unit. A null or empty page 1 shows the empty panel instead.
                        if (page == 1) {
                            if (listBean.getData()!=null && listBean.getData().size()>0){
                                llContent.setVisibility(View.VISIBLE);
                                llEmpty.setVisibility(View.GONE);
                                adapter.setNewData(listBean.getData());

                                mTextMyget.setText(""+listBean.getAmounts().getSingle_amount().getAmount());
                                mTextMygetDw.setText("收益（"+listBean.getAmounts().getSingle_amount().getUnit()+"）");
                                mTextAllNum.setText(""+listBean.getAmounts().getAmount().getAmount());
                                mTextAllNumDw.setText("总销售额（"+listBean.getAmounts().getAmount().getUnit()+"）");
                            }else {
                                llContent.setVisibility(View.GONE);
                                llEmpty.setVisibility(View.VISIBLE);
                            }


                        } else {
                            // Later pages are appended only when non-empty. A null or empty page
                            // leaves the list as it is.
                            if (listBean.getData()!=null){
                                if (listBean.getData().size()>0) {
                                    adapter.addData(listBean.getData());
                                }
                            }

                        }
                        // Checked after the data branch on every response, so it can override the
                        // visibility that branch set. -3 and -2 hide the content and hide the
                        // button. -1 or any value above 1 shows a button that opens
                        // AuthenticationCompanyActivity. 0 shows a review-pending button with the
                        // shape_cece_full background. 1 only sets text on the empty panel, which
                        // is visible only when page 1 was empty. Values below -3 change nothing.
                        // For example, is_auth 2 with five courses still hides the list.
                        int isAuth = listBean.getIs_auth();
                        if (isAuth == -3 || isAuth == -2) {
                            llContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            tvDesc.setText("您还没有完成员工认证，请联系企业主进行认证！");
                            tvBtn.setVisibility(View.GONE);
                        } else if (isAuth == -1 || isAuth > 1) {
                            llContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            tvDesc.setText("在线视频课分销可赚取收益，实名认证后，立即获得分销资格");
                            tvBtn.setVisibility(View.VISIBLE);
                            tvBtn.setText("立即申请认证");
                            // This listener replaces the one set by the view binding on tv_btn, so
                            // onViewClicked stops firing after this runs.
                            tvBtn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(ExtensionCourseActivity.this, AuthenticationCompanyActivity.class));
                                }
                            });
                        } else if (isAuth == 0) {
                            llContent.setVisibility(View.GONE);
                            llEmpty.setVisibility(View.VISIBLE);
                            tvDesc.setText("在线视频课分销可赚取收益，实名认证后，立即获得分销资格");
                            tvBtn.setVisibility(View.VISIBLE);
                            tvBtn.setText("认证审核中..");
                            tvBtn.setBackgroundResource(R.drawable.shape_cece_full);
                        } else if (isAuth == 1) {
                            tvDesc.setText("还未上架供推广的视频，请联系企业主上架视频！");
                            tvBtn.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        if (page > 1) {
                            page--;
                        }
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore();
                            refreshLayout.finishRefresh();
                        }

                    }

                });
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_extensioncourse;
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void reLoadDatas() {

    }

    /**
     * The click on tv_btn does nothing here. The button's real action is the listener installed in
     * sendHttp.
     */
    @OnClick({R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_btn:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate. Without it, EventBus would keep a reference to
        // the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
