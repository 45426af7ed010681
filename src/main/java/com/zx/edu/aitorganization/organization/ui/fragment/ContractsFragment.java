/*
 * Shows contacts as an expandable list of groups loaded through ConstractsViewModel, and expands
 * every group after each load. In share mode, set through the arguments from instance, the adapter
 * calls shareToContact. That method sends the stored message to the picked user as a private IM
 * message and closes the host activity on success. Remark changes made elsewhere arrive over
 * EventBus and update the matching entry in place. The observers in onInitEvents rely on the view
 * model created in onInitDatas and on the adapter and list view from onInitViews.
 */
package com.zx.edu.aitorganization.organization.ui.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ExpandableListView;

import com.example.easylibrary.BaseFragment;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.ConstractsEntity;
import com.zx.edu.aitorganization.entity.event.ChangeRemarkEvent;
import com.zx.edu.aitorganization.organization.adapter.ContractsAdapter;
import com.zx.edu.aitorganization.organization.ui.activity.SearchConstractsActivity;
import com.zx.edu.aitorganization.organization.viewmodel.ConstractsViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 通讯录：联系人分组列表。分享模式下点选联系人即把卡片消息发给他。
 */
public class ContractsFragment extends BaseFragment implements ContractsAdapter.ShareCallBack {

    ExpandableListView listView;
    ConstractsViewModel constractsViewModel;
    /**
     * The same list object is given to the adapter, and each load clears and refills it instead of
     * reassigning it.
     */
    List<ConstractsEntity> lists = new ArrayList<>();
    ContractsAdapter adapter;

    /**
     * The Parcelable msg is later read back in shareToContact as a MessageContent.
     */
    public static ContractsFragment instance(boolean share, int type, Parcelable msg) {
        ContractsFragment fragment = new ContractsFragment();
        Bundle args = new Bundle();
        args.putBoolean("share", share);
        args.putInt("type", type);
        args.putParcelable("msg", msg);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contracts;
    }

    @Override
    protected void onInitViews() {
        listView = mView.findViewById(R.id.list_view);
        // When there are no arguments, as when CommunicationFragment creates this page, share mode
        // is off.
        boolean share = getArguments() != null && getArguments().getBoolean("share");
        adapter = new ContractsAdapter(lists, getContext(), share, this);
        listView.setAdapter(adapter);
        mView.findViewById(R.id.tv_search).setOnClickListener(v ->
                startActivity(new Intent(getContext(), SearchConstractsActivity.class)));
    }

    @Override
    protected void onInitDatas() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        constractsViewModel = ViewModelProviders.of(this).get(ConstractsViewModel.class);
        // Each progress indicator shown here is hidden by either the data observer or the error
        // observer.
        showProgress();
        constractsViewModel.getConstracesLists("");
    }

    @Override
    protected void onInitEvents() {
        constractsViewModel.getConstractsLiveData().observe(this, data -> {
            hideProgress();
            lists.clear();
            // A null result is treated as an empty list.
            if (data != null) lists.addAll(data);
            adapter.notifyDataSetChanged();
            // Expanding every group index after the refresh shows all contacts without tapping
            // group headers.
            for (int i = 0; i < lists.size(); i++) listView.expandGroup(i);
            // An empty result replaces the list with the empty-state layout and its message.
            if (lists.isEmpty()) showNoDatasLayout("通讯录暂无联系人", "");
        });
        constractsViewModel.getErrorLiveData().observe(this, s -> {
            hideProgress();
            ToastUtils.showMessage(s);
        });
    }

    @Override
    protected void reLoadDatas() {
        constractsViewModel.getConstracesLists("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeRemarkEvent event) {
        // Events whose group index is outside the current list are ignored, e.g. parent 3 with 3
        // groups does nothing.
        if (event.getParent() >= 0 && event.getParent() < lists.size()) {    //通讯录里修改的好友备注
            lists.get(event.getParent()).getList().get(event.getChild()).setRemark(event.getRemark());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void shareToContact(String userId, String userName) {
        // When no message was stored, picking a contact does nothing.
        MessageContent content = getArguments().getParcelable("msg");
        if (content == null) return;
        // The conversation target is the user id with a "user_" prefix, e.g. userId 42 becomes
        // "user_42".
        Message message = Message.obtain("user_" + userId, Conversation.ConversationType.PRIVATE, content);
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                ToastUtils.showMessage("已分享给" + userName);
                // A successful share closes the host screen; getActivity is null if the fragment
                // has been detached in the meantime.
                if (getActivity() != null) getActivity().finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                // On failure the screen stays open, so another contact can be picked.
                ToastUtils.showMessage("分享失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
