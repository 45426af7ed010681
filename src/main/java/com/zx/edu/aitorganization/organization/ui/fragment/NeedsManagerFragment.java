/*
 * Shows a paged list of demands for the tab type given to newInstance, loaded from getDemands with
 * the current project type and page number. Pull-to-refresh resets page to 1 and replaces the
 * list, while load-more advances page while hasMore is true. A failed later page steps page back.
 * A first page with data posts a DemandTabEvent with per-type counts, and a forbidden reply posts
 * all-zero counts. A DemandPrjChangeEvent switches the project type and triggers a refresh. Item
 * buttons expand details, open bid info, or message the agent through Rong IM asking to cancel or
 * change a demand.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.easylibrary.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.DemandEntity;
import com.zx.edu.aitorganization.entity.DemandVO;
import com.zx.edu.aitorganization.entity.PageInfo;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.event.DemandPrjChangeEvent;
import com.zx.edu.aitorganization.entity.event.DemandTabEvent;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.DemandManagerAdapter;
import com.zx.edu.aitorganization.organization.ui.activity.ChatRoomActivity;
import com.zx.edu.aitorganization.organization.ui.activity.DemandBidInfoActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.DemandMsgSendUtil;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zx.edu.aitorganization.widget.ListEmptyView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class NeedsManagerFragment extends BaseFragment {

    /**
     * Tab type from the arguments; each loaded entity is converted with it in DemandVO.transform.
     */
    int type;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.demand_list)
    RecyclerView mDemandList;
    private DemandManagerAdapter mAdapter;
    /**
     * Recomputed after each successful page by comparing page with the server's lastPage; the
     * load-more listener reads it.
     */
    private boolean hasMore = false;
    /**
     * One-based page sent to getDemands; refresh sets it to 1, load-more adds 1, and a failed
     * load-more subtracts 1 again.
     */
    private int page = 1;
    private boolean isInitTab = false;

    /**
     * Project type filter sent with every getDemands call; replaced by DemandPrjChangeEvent before
     * a refresh.
     */
    private String demandPrjType = "single";

    /**
     * The type goes into the arguments because getDemandList reads it from there on every call and
     * returns without a request when there are no arguments.
     */
    public static NeedsManagerFragment newInstance(int type) {
        NeedsManagerFragment fragment = new NeedsManagerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and unregistered in onDestroy, so the project type event can
        // reach the fragment for its whole lifetime.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void onInitViews() {
        isViewCreate = true;
        mDemandList.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new DemandManagerAdapter();
        mDemandList.setAdapter(mAdapter);
        // When hasMore is false the adapter is told loading has ended, so the load-more footer
        // stops asking.
        mAdapter.setOnLoadMoreListener(() -> {
            if (hasMore) {
                page++;
                getDemandList();
            } else mAdapter.loadMoreEnd();
        }, mDemandList);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getDemandList();
        });

        // Loads the current page as soon as the adapter and listeners exist, so the first result
        // has somewhere to go.
        getDemandList();
    }

    @Override
    protected void onInitDatas() {
        // Asks for the current page again with the same page, type and project type values.
        getDemandList();
    }

    @Override
    protected void onInitEvents() {

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DemandVO demand = (DemandVO) adapter.getItem(position);
                if (demand == null) return;
                int id = view.getId();
                // The expand flag is kept on the DemandVO item, and the visible row's detail
                // layout and arrow are updated in place: expanded shows the layout and turns the
                // arrow 180 degrees.
                if (id == R.id.iv_switch) {
                    //切换展开收起状态
                    View showLayout = adapter.getViewByPosition(position, R.id.demand_show_layout);
                    ImageView image = (ImageView) adapter.getViewByPosition(position, R.id.iv_switch);
                    demand.expand = !demand.expand;
                    showLayout.setVisibility(demand.expand ? View.VISIBLE : View.GONE);
                    image.setRotation(demand.expand ? 180 : 0);
                } else if (id == R.id.tv_stop_need) {
                    //取消需求
                    String need = "我想取消需求,请帮忙处理";
                    // Cancel passes "2" and change passes "1" as the type that changeDemand
                    // forwards to DemandMsgSendUtil.sendNeeds.
                    changeDemand(demand, need, "2");
                } else if (id == R.id.tv_comment) {
                    //查看竞标信息
                    DemandBidInfoActivity.start(view.getContext(), demand.id, demand.courseIds);
                } else if (id == R.id.tv_change_need) {
                    //变更需求
                    String need = "我想变更需求,请帮忙处理";
                    changeDemand(demand, need, "1");
                }
            }
        });
    }

    /**
     * Opens the login screen instead when not logged in. Otherwise it fetches the agent user,
     * stores "user_" plus the agent id as the chat target (agent id 15 gives "user_15"), and opens
     * a private chat with that target. It then sends the request text there and, only after that
     * send succeeds, sends the structured demand details.
     */
    public void changeDemand(DemandVO vo, String demandText, String type) {
        if (!LoginStatusUtil.isLogin()) {
            LoginActivity.start(getActivity());
            return;
        }
        showProgress();
        RetrofitUtils.getApiService().getAgent()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<RongUserInfoEntity>(null) {
                    @Override
                    public void onSuccess(RongUserInfoEntity rongUserInfoEntity) {
                        NeedsManagerFragment.this.hideProgress();
                        // The target id is saved before the message is built, because the message
                        // and the follow-up sendNeeds both read it back from ChatTargetIdSp.
                        ChatTargetIdSp.getsInstance().saveAgentTargetId("user_" + rongUserInfoEntity.id);
                        ChatRoomActivity.startMyConversation(getActivity(), Conversation.ConversationType.PRIVATE,
                                "user_" + rongUserInfoEntity.id, rongUserInfoEntity.getName(), true);

                        TextMessage textMessage = TextMessage.obtain(demandText);
                        Message message = Message.obtain(ChatTargetIdSp.getsInstance().getAgentTargetId(), Conversation.ConversationType.PRIVATE, textMessage);
                        // The two strings are the push content and push data Rong IM uses for the
                        // recipient's notification.
                        RongIM.getInstance().sendMessage(message,
                                "你有新的消息！",
                                "你有新的消息！",
                                new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        // Sends the demand's theme, city, industry, time and id
                                        // with the cancel or change type; it runs only after the
                                        // plain text message has been accepted.
                                        DemandMsgSendUtil.sendNeeds(ChatTargetIdSp.getsInstance().getAgentTargetId(),
                                                vo.theme, vo.cityName, vo.industryDetail, vo.msgTime, vo.id.toString(), type, "2");
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        // On a send error only a toast is shown; the structured
                                        // demand details are not sent.
                                        ToastUtils.showMessage("发送需求失败");
                                    }
                                });
                    }

                    @Override
                    public void onFailure(Throwable e, String s) {
                        // A failed agent lookup only hides the progress indicator; no chat is
                        // opened.
                        NeedsManagerFragment.this.hideProgress();
                    }
                });
    }

    /**
     * Runs on the main thread. autoRefresh fires the refresh listener, which resets page to 1 and
     * reloads with the new project type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DemandPrjChangeEvent event) {
        demandPrjType = event.getType();
        mRefreshLayout.autoRefresh();
    }

    /**
     * The local type read from the arguments is sent to the server, while the field of the same
     * name is used for the item conversion.
     */
    private void getDemandList() {
        Bundle args = getArguments();
        if (args == null) return;
        int type = args.getInt("type");
        RetrofitUtils.getApiService().getDemands(type, demandPrjType, page)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new Observer<Response<BaseResponse<PageInfo<DemandEntity>>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Response<BaseResponse<PageInfo<DemandEntity>>> response) {
                        // Ends the pull-to-refresh animation after a 10 ms delay on every reply,
                        // whether or not the reply succeeded.
                        mRefreshLayout.finishRefresh(10);
                        // A non-2xx HTTP reply clears the list and shows a network error in place
                        // of the items.
                        if (!response.isSuccessful()) {
                            //网络问题或者其他问题
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(ListEmptyView.emptyView(mDemandList, "网络错误"));
                            return;
                        }
                        BaseResponse<PageInfo<DemandEntity>> resultModel = response.body();
                        // A forbidden reply zeroes all four tab counts through DemandTabEvent and
                        // shows the server message as the empty view.
                        if (resultModel.forbidden) {
                            //权限不足
                            EventBus.getDefault().post(new DemandTabEvent("0", "0", "0", "0"));
                            mAdapter.setNewData(null);
                            mAdapter.setEmptyView(ListEmptyView.emptyView(mDemandList, resultModel.getMessage()));
                            return;
                        }
                        PageInfo<DemandEntity> pageInfo = resultModel.getData();
                        List<DemandVO> demandVOS = new ArrayList<>();
                        // With no page info nothing is updated, so the list, the load-more state
                        // and hasMore stay as they were.
                        if (pageInfo != null) {
                            if (pageInfo.data != null && !pageInfo.data.isEmpty()) {
                                for (DemandEntity demandEntity : pageInfo.data) {
                                    demandVOS.add(DemandVO.transform(demandEntity, NeedsManagerFragment.this.type));
                                }
                            }
                            // Page 1 replaces the whole list; later pages are appended and the
                            // load-more footer is finished.
                            if (page == 1) {
                                //第一页：发送各类型数量并设置数据
                                if (pageInfo.data == null || pageInfo.data.isEmpty()) {
                                    mAdapter.setNewData(null);
                                    mAdapter.setEmptyView(ListEmptyView.emptyView(mDemandList, "暂无数据"));
                                } else {
                                    // Counts are passed in the order type_1, type_2, type_4,
                                    // type_3, and only when the first page has items.
                                    EventBus.getDefault().post(new DemandTabEvent(pageInfo.type_1, pageInfo.type_2, pageInfo.type_4, pageInfo.type_3));
                                    mAdapter.setNewData(demandVOS);
                                }

                            } else {
                                //其他页 直接设置数据
                                mAdapter.addData(demandVOS);
                                mAdapter.loadMoreComplete();
                            }
                            // For example, page 2 with lastPage 3 keeps hasMore true, and page 3
                            // sets it false, so the next load-more call ends loading.
                            hasMore = page >= pageInfo.lastPage ? false : true;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error stops the refresh; a failed load-more restores page and marks
                        // load-more as failed.
                        mRefreshLayout.finishRefresh(10);
                        if (page > 1) {
                            page--;
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered after super.onDestroy so no more project type events reach the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_needs;
    }

    @Override
    protected void reLoadDatas() {

    }

}
