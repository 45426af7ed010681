/*
 * Shows a teacher's detail page as a list loaded through TeacherDetailViewModel, with one action
 * button whose meaning depends on how the screen was started. With the share flag the button opens
 * a chat with an agent and sends the teacher card there. With type "bid" it opens a tender
 * document in a web page. Otherwise it sends the card to the current chat target and closes the
 * screen. getChangeInfo fills entity, which the share and send paths read. String events on the
 * default EventBus scroll or reload the list. A download-complete receiver opens finished
 * downloads; onDestroy undoes both registrations made in onViewCreated.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.app.DownloadManager;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.DoubleClickUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.entity.event.FinishEvent;
import com.zx.edu.aitorganization.entity.rong.IntroMessage;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.TeacherIntroAdapter;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.viewmodel.TeacherDetailViewModel;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zx.edu.aitorganization.web.WebActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教师详情
 */
public class TeacherIntroductionActivity extends BaseActivity {
    LinearLayoutManager manager;
    RecyclerView recyclerView;
    /**
     * Replaced with a new instance on every detail update and cleared in onDestroy.
     */
    TeacherIntroAdapter adapter;
    ImageView btUp;
    TextView textView;
    ImageView ivBack;
    TextView tvChange;

    /**
     * id must be non-null because it is converted with toString and travels as a string extra.
     * share becomes the view model's isFromHome flag, which switches the back icon, the button
     * label and the button action.
     */
    public static void start(Context context, Integer id, String type, boolean share) {
        Intent starter = new Intent(context, TeacherIntroductionActivity.class);
        starter.putExtra("id", id.toString());
        starter.putExtra("type", type);
        starter.putExtra("share", share);
        context.startActivity(starter);
    }

    /**
     * Carries url and fileName, which are read back only when the button is tapped in the "bid"
     * mode. No share extra is set, so isFromHome stays false.
     */
    public static void startFromBid(Context context, Integer id, String type, String url, String filename) {
        Intent starter = new Intent(context, TeacherIntroductionActivity.class);
        starter.putExtra("id", id.toString());
        starter.putExtra("type", type);
        starter.putExtra("url", url);
        starter.putExtra("fileName", filename);
        context.startActivity(starter);
    }

    /**
     * The teacher id as a string, shared with the view model and put into every intro card built
     * here.
     */
    String id = "";
    String type = "";
    TeacherDetailViewModel mViewModel;
    TeacherDetailEntity entity;
    ImageView mShare;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        mViewModel = ViewModelProviders.of(this).get(TeacherDetailViewModel.class);
        // Read first because the back icon, the button label and later click branching all depend
        // on it. true gives the back arrow and the consult label; false gives the close icon and
        // the send label.
        mViewModel.isFromHome = getIntent().getBooleanExtra("share", false);
        isFromHome = mViewModel.isFromHome;

        // Registered here and unregistered in onDestroy. While registered, onMessageEvent receives
        // every String posted on the default bus.
        EventBus.getDefault().register(this);

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        mViewModel.id = id;

        btUp = findViewById(R.id.up_bt);
        ivBack = findViewById(R.id.back_iv);
        ivBack.setImageResource(mViewModel.isFromHome ? R.mipmap.lib_back_img : R.mipmap.ic_close);
        tvChange = findViewById(R.id.change_tv);
        tvChange.setText(mViewModel.isFromHome ? "咨询" : "发送");
        textView = findViewById(R.id.textView);
        recyclerView = findViewById(R.id.recyclerView);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        mShare = findViewById(R.id.action_share);

        type = intent.getStringExtra("type");
        // "see" hides the button. "bid" keeps it visible with the tender label, overriding the
        // label set above. Any other value, including null, keeps the label chosen from
        // isFromHome.
        if (type != null && type.equals("see")) {
            tvChange.setVisibility(View.GONE);

        } else if (type != null && type.equals("bid")){
            tvChange.setVisibility(View.VISIBLE);
            tvChange.setText("查看招标书");
        }
        // Listens for every DownloadManager completion broadcast while the activity lives.
        completeReceiver = new CompleteReceiver();
        registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }


    @Override
    protected void onInitDatas() {
        getChangeInfo();
    }

    @Override
    protected void onInitEvents() {
        // Builds the intro card from entity, so it expects a detail load to have delivered a
        // non-null entity. mShare is made visible only by that load's observer when isFromHome is
        // set. The display name is the stage name when non-empty, otherwise the real name.
        mShare.setOnClickListener(v -> {
            IntroMessage introduceMessage = IntroMessage.obtain(entity.getSignature(), entity.getHeadimgurl(), mViewModel.detail, mViewModel.salary, TextUtils.isEmpty(entity.getStage_name())? entity.getName():entity.getStage_name(), mViewModel.city, id);
            ShareDialog.instance(
                    mViewModel.shareThumb,
                    mViewModel.shareTitle,
                    mViewModel.shareDesc,
                    mViewModel.shareUrl,
                    introduceMessage,
                    ContactShareActivity.TEACHER_SHARE)
                    .setShareTip("分享到微信不显示讲师课酬")
                    .show(getSupportFragmentManager());
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimActivity();
            }
        });
        btUp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                recyclerView.smoothScrollToPosition(0);
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The action runs only when isFastClick returns true.
                if (DoubleClickUtils.isFastClick()) {
                    // The bid case takes priority over the from-home and send flows and opens the
                    // document through the online Office viewer by appending the encoded url as
                    // its src parameter.
                    if(type != null && type.equals("bid")) {
                        String url = getIntent().getStringExtra("url");
                        String filename = getIntent().getStringExtra("fileName");
                        String urlStr = "https://view.officeapps.live.com/op/view.aspx?src="+Uri.encode(url);
                        WebActivity.start(TeacherIntroductionActivity.this, urlStr, "课程方案", url);
                        return;
                    }
                    // isFromHome routes to the agent chat instead of the current target. Past
                    // that, a null entity means no detail has loaded and the tap does nothing.
                    if (mViewModel.isFromHome) {
                        sendAgent();
                        return;
                    }
                    if (entity == null) {
                        return;
                    }
                    IntroMessage introduceMessage = IntroMessage.obtain(entity.getSignature(), entity.getHeadimgurl(), mViewModel.detail, mViewModel.salary, TextUtils.isEmpty(entity.getStage_name())?entity.getName(): entity.getStage_name(), mViewModel.city, id);

                    // Sent as a private message to Constant.getTargetId(), with the same notice
                    // text for both push strings.
                    Message msg = Message.obtain(Constant.getTargetId(), Conversation.ConversationType.PRIVATE, introduceMessage);
                    RongIM.getInstance()
                            .sendMessage(msg, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onSuccess(io.rong.imlib.model.Message message) {
                            // The FinishEvent is posted before this screen closes, so its
                            // subscribers receive it first.
                            EventBus.getDefault().post(new FinishEvent());
                            finishAnimActivity();
                        }

                        @Override
                        public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showMessage("发送失败");
                        }

                        @Override
                        public void onAttached(io.rong.imlib.model.Message message) {
                        }
                    });
                }
            }
        });
    }

    /**
     * Requires a login and otherwise opens LoginActivity and stops. It asks the server for an
     * agent, stores that agent's chat id, opens the private conversation and then sends the
     * teacher card into it. The chat id is "user_" plus the agent id, so an agent id of 42 gives
     * user_42 for both the stored id and the message target.
     */
    public void sendAgent() {
        if (!LoginStatusUtil.isLogin()) {
            LoginActivity.start(this);
            return;
        }
        showProgress();
        RetrofitUtils.getApiService()
                .getAgent()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<RongUserInfoEntity>(null) {
                    @Override
                    public void onSuccess(RongUserInfoEntity data) {
                        hideProgress();
                        ChatTargetIdSp.getsInstance().saveAgentTargetId("user_"+data.id);
                        ChatRoomActivity.startMyConversation(TeacherIntroductionActivity.this,
                                Conversation.ConversationType.PRIVATE,
                                "user_"+data.id,
                                data.getName(), true);

                        // The chat is already open at this point. With no loaded entity, only the
                        // card is skipped.
                        if (entity == null) {
                            return;
                        }

                        IntroMessage introduceMessage = IntroMessage.obtain(entity.getSignature(), entity.getHeadimgurl(), mViewModel.detail, mViewModel.salary, TextUtils.isEmpty(entity.getStage_name())? entity.getName() : entity.getStage_name(), mViewModel.city, id);

                        Message msg = Message.obtain( "user_"+data.id, Conversation.ConversationType.PRIVATE, introduceMessage);
                        RongIM.getInstance()
                                .sendMessage(msg, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtils.showMessage("发送失败");
                            }

                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {
                            }
                        });

                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // On failure only the progress indicator is cleared, and no chat is
                        // opened.
                        hideProgress();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_introduction;
    }

    @Override
    protected void reLoadDatas() {
    }

    /**
     * Maps tab names to list positions: tab1 to 0, tab2 to 3, tab3 to 4, tab4 to 5, and tab5 and
     * tab6 both to 6. tabGod reloads the detail, and any other string is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String str) {
        switch (str) {
            case "tab1":
                recyclerView.smoothScrollToPosition(0);
                break;
            case "tab2":
                recyclerView.smoothScrollToPosition(3);
                break;
            case "tab3":
                recyclerView.smoothScrollToPosition(4);
                break;
            case "tab4":
                recyclerView.smoothScrollToPosition(5);
                break;
            case "tab5":
                recyclerView.smoothScrollToPosition(6);
                break;
            case "tab6":
                recyclerView.smoothScrollToPosition(6);
                break;
            case "tabGod":
                getChangeInfo();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
        // Any exception from these steps is caught and ignored, including unregisterReceiver
        // throwing when the receiver is not registered.
        try{
            recyclerView.removeAllViews();
            recyclerView = null;
            adapter = null;
            unregisterReceiver(completeReceiver);
        }catch (Exception e){
        }
    }

    /**
     * Mirrors mViewModel.isFromHome and is copied once in onViewCreated.
     */
    public boolean isFromHome = false;

    /**
     * Each call replaces the previous pair of observers, so a reload through "tabGod" runs every
     * handler once per update. Each detail update rebuilds the adapter rather than
     * refreshing it.
     */
    private void getChangeInfo() {
        // Progress is hidden by whichever of the two observers fires first.
        showProgress();
        mViewModel.getTeacherDetailLiveData().removeObservers(this);
        mViewModel.getErrorLiveData().removeObservers(this);
        // The request starts before the observers are attached. LiveData hands its current value
        // to a new active observer, so a value set in between is still delivered.
        mViewModel.getTeacherDetails(id);
        mViewModel.getTeacherDetailLiveData().observe(this, new Observer<TeacherDetailEntity>() {
            @Override
            public void onChanged(@Nullable TeacherDetailEntity teacherDetailEntity) {
                hideProgress();
                if (mViewModel.isFromHome) {
                    mShare.setVisibility(View.VISIBLE);
                }

                // entity is replaced on every update, including by null if the LiveData carries
                // null.
                entity = teacherDetailEntity;
                // get() is called at once, so the adapter is handed the activity itself.
                WeakReference<Context> contextWeakReference = new WeakReference<>(TeacherIntroductionActivity.this);
                adapter = new TeacherIntroAdapter(contextWeakReference.get(), entity);
                recyclerView.setAdapter(adapter);
            }
        });

        mViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                hideProgress();
                ToastUtils.showMessage(s);
                // An error hides the share button again, even if an earlier update showed it.
                mShare.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * On a download-complete broadcast, it looks up the finished download by its id and starts a
     * viewer for it in a new task.
     */
    class CompleteReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // -1 is used when the broadcast carries no download id.
            long refer = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
            Intent intent2 = new Intent(Intent.ACTION_VIEW);
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            /** 获取下载文件的URI */
            Uri uri = downloadManager.getUriForDownloadedFile(refer);
            /** 判断文件是否存在 */
            if (uri != null) {
                /** android7.0以后 需授予读取URI的权限 */
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                // Every found file is typed as a Word document. When no uri is found, the view
                // intent is started with no data.
                intent2.setDataAndType(uri, "application/msword");
            }
            startActivity(intent2);

        }
    }

    /**
     * Created and registered in onViewCreated, unregistered in onDestroy.
     */
    CompleteReceiver completeReceiver;
}
