/*
 * Shows one course's details, loaded through CourseDetailsViewModel by the id passed in the
 * intent, and lets the user forward the course as a card message over RongIM or share it. The
 * intent's share flag, kept in the view model, decides the back icon, the send button text,
 * whether the share icon appears and which send path runs. When the details LiveData fires, the
 * observer stores the entity and derives detail, background and teacherName, which share, the send
 * button and sendAgent reuse later. The consult path requires login, asks the server for an agent,
 * then opens a private chat with it.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.GlideUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.CourseDetailsEntity;
import com.zx.edu.aitorganization.entity.CourseListsEntity;
import com.zx.edu.aitorganization.entity.RongUserInfoEntity;
import com.zx.edu.aitorganization.entity.event.FinishEvent;
import com.zx.edu.aitorganization.entity.rong.BestCourseMessage;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.viewmodel.CourseDetailsViewModel;
import com.zx.edu.aitorganization.utils.ChatTargetIdSp;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.SpanUtils;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zzhoujay.richtext.RichText;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseDetailActivity extends BaseActivity {
    /**
     * Holds showShare as well as the details and error LiveData; it is obtained first in
     * onViewCreated, so every later callback assumes it is set.
     */
    CourseDetailsViewModel courseDetailsViewModel;
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_label1)
    TextView tvLabel1;
    @BindView(R.id.tv_label2)
    TextView tvLabel2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_backgroud)
    TextView tvBackgroud;
    @BindView(R.id.tv_object)
    TextView tvObject;
    @BindView(R.id.tv_c_object)
    TextView tvCObject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_style)
    TextView tvStyle;
    @BindView(R.id.tv_full_screem)
    TextView tvFullScreem;
    @BindView(R.id.tv_onlne)
    TextView tvOnlne;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.action_share)
    ImageView mActionShare;
    /**
     * Share dialog inputs, filled only when showShare is true and a course has loaded; before that
     * share() passes nulls.
     */
    private String shareTitle, shareDesc, shareThumb;
    /**
     * Course id from the intent, used for the details request, every message card and the share
     * link.
     */
    String id = "";
    /**
     * Only the value "see" changes behaviour: it hides the send button.
     */
    String type = "";
    /**
     * detail holds the first one or two field labels joined by " | ", and background holds the
     * course background text; both feed every BestCourseMessage built here.
     */
    private String detail, background;
    /**
     * The teacher's stage name, or the real name when the stage name is empty; stays null if the
     * loaded course has no teacher.
     */
    private String teacherName;

    /**
     * Puts id, type and share under the same extra keys that onViewCreated reads back.
     */
    public static void start(Context context, String id, String type, boolean share) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("share", share);
        context.startActivity(intent);
    }

    public static void start(Context context, int id, boolean share) {
        start(context, String.valueOf(id), null, share);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        courseDetailsViewModel = ViewModelProviders.of(this).get(CourseDetailsViewModel.class);
        RichText.initCacheDir(this);
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        // Read before the lines below because the back icon and the button text both depend on it;
        // a missing extra counts as false.
        courseDetailsViewModel.showShare = getIntent().getBooleanExtra("share", false);

        backIv.setImageResource(courseDetailsViewModel.showShare ? R.mipmap.lib_back_img : R.mipmap.ic_close);

        // The empty check keeps a missing type extra from reaching equals.
        if (EmptyObject.noEmptyString(type) && type.equals("see")) {
            tvSend.setVisibility(View.GONE);
        }
        tvSend.setText(courseDetailsViewModel.showShare ? "咨询" : "发送");

    }

    @Override
    protected void onInitDatas() {
        // The request starts before observe is attached; LiveData still delivers the latest value
        // once the observer becomes active, so a fast response is not lost.
        courseDetailsViewModel.getCourseDetails(id);
        courseDetailsViewModel.getCourseDetailsLiveData().observe(this, new Observer<CourseDetailsEntity>() {
            @Override
            public void onChanged(@Nullable CourseDetailsEntity entity) {
                hideProgress();
                // A null value only dismisses the progress; the previous entity and views stay as
                // they were.
                if (entity == null) return;
                // Stored in the field so the click handlers and sendAgent can build messages
                // later; they return early while it is still null.
                CourseDetailActivity.this.entity = entity;
                if (courseDetailsViewModel.showShare) {
                    mActionShare.setVisibility(View.VISIBLE);
                    shareTitle = entity.getTheme();
                    shareDesc = entity.getBackground();
                    shareThumb = entity.getCover_img();
                }
                // Example: labels A, B and C give "A | B", a single label gives "A", and a null or
                // empty list leaves detail as an empty string.
                String str = "";
                List<CourseListsEntity.DataBean.FieldBean> fieldBeans = entity.fields;
                if (fieldBeans != null && fieldBeans.size() > 0) {
                    str = fieldBeans.get(0).getLabel();
                    if (fieldBeans.size() > 1) {
                        str += " | " + fieldBeans.get(1).getLabel();
                    }
                }
                detail = str;
                background = entity.getBackground();
                // Without a teacher, teacherName keeps its earlier value, and the header, theme,
                // signature, name and price views are left untouched.
                if (entity.getTeacher() != null)
                teacherName = TextUtils.isEmpty(entity.getTeacher().getStage_name()) ? entity.getTeacher().getName() : entity.getTeacher().getStage_name();
                if (CourseDetailActivity.this.entity.getTeacher() != null) {
                    GlideUtil.showRoundRectImage(CourseDetailActivity.this, ivHeader, CourseDetailActivity.this.entity.getTeacher().getHeadimgurl(), 5);
                    tvLabel1.setText(CourseDetailActivity.this.entity.getTheme());
                    tvLabel2.setText(CourseDetailActivity.this.entity.getTeacher().getSignature());
                    tvName.setText(TextUtils.isEmpty(CourseDetailActivity.this.entity.getTeacher().getStage_name()) ? CourseDetailActivity.this.entity.getTeacher().getName() : CourseDetailActivity.this.entity.getTeacher().getStage_name());
                    // The remuneration string gets a per-day suffix, so 800 shows as 800/天.
                    tvPrice.setText(CourseDetailActivity.this.entity.getTeacher().getShow_remuneration() + "/天");
                }
                tvBackgroud.setText(entity.getBackground());
                tvObject.setText(entity.getProfit());
                tvCObject.setText(entity.getObject());
                // Example: day 2 and hour 12 render as 2天,共12小时.
                tvTime.setText(entity.getDay() + "天,共" + entity.getHour() + "小时");
                // Each shape label becomes its own line, preceded by an orange marker span and
                // coloured grey; with no shapes the view shows a placeholder text instead.
                if (entity.getShapes() != null && entity.getShapes().size() > 0) {
                    SpanUtils spanUtils = new SpanUtils();
                    for (int i = 0; i < entity.getShapes().size(); i++) {
                        spanUtils.append("l   ").setForegroundColor(Color.parseColor("#F3904D")).append(entity.getShapes().get(i).getLabel() + "\n").setForegroundColor(Color.parseColor("#616161"));
                    }
                    tvStyle.setText(spanUtils.create());
                } else {
                    tvStyle.setText("待定");
                }

                RichText.from(entity.getOutline()).bind(CourseDetailActivity.this) //! 必须 绑定
                        .borderRadius(1f) //圆角大小
                        .showBorder(false)
                        .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                        .into(tvOnlne);
            }
        });

        // On a load error the share icon is hidden with INVISIBLE, which keeps its layout space.
        courseDetailsViewModel.getErrorLiveData().observe(this, msg ->{
            hideProgress();
            ToastUtils.showMessage(msg);
            mActionShare.setVisibility(View.INVISIBLE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RichText.clear(this);
    }

    /**
     * Reuses the fields set by the details observer: the card carries the same background, detail
     * and teacher name as the chat messages, while the dialog gets the title, description,
     * thumbnail and a link ending in the course id.
     */
    private void share() {
        BestCourseMessage shareMsg = BestCourseMessage.obtain(background, shareTitle, shareThumb, detail, teacherName, id);
        ShareDialog.instance(shareThumb, shareTitle, shareDesc, "http://platforms.h5.organization.example/course/details/" + id, shareMsg, ContactShareActivity.BEST_COURSE_SHARE).show(getSupportFragmentManager());
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    /**
     * Latest loaded course, null until the details observer first receives a non-null value.
     */
    CourseDetailsEntity entity;

    @OnClick({R.id.back_iv, R.id.tv_full_screem, R.id.action_share, R.id.tv_send})
    public void onViewClicked(View view) {
        // All four views reach this method through the binding class; only the full-screen branch
        // and the direct send branch check entity first.
        switch (view.getId()) {
            case R.id.back_iv:
                finishAnimActivity();
                break;
            case R.id.tv_full_screem:
                if (entity == null) return;
                // Passes the raw outline so OnlineActivity can show it at full size.
                Intent intent = new Intent(this, OnlineActivity.class);
                intent.putExtra("online", entity.getOutline());
                startAnimActivity(intent);
                break;
            case R.id.tv_send:
                // With the share flag the button consults an agent instead; otherwise it sends the
                // card directly to Constant.getTargetId().
                if (courseDetailsViewModel.showShare) {
                    sendAgent();
                } else {
                    if (entity == null) return;
                    BestCourseMessage bestCourseMessage = BestCourseMessage.obtain(entity.getBackground(), entity.getTheme(), entity.getCover_img(), detail, teacherName, id);
                    Message myMessage = Message.obtain(Constant.getTargetId(), Conversation.ConversationType.PRIVATE, bestCourseMessage);
                    RongIM.getInstance().sendMessage(myMessage, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {
                        }

                        @Override
                        public void onSuccess(Message message) {
                            // Only a successful send posts a FinishEvent to EventBus subscribers
                            // and closes this screen; an error just shows a toast and leaves the
                            // screen open.
                            EventBus.getDefault().post(new FinishEvent());
                            finishAnimActivity();
                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                            ToastUtils.showMessage("发送失败");
                        }
                    });
                }
                break;
            case R.id.action_share:
                share();
                break;
        }
    }

    /**
     * Requires login, then fetches the agent, saves its target id, opens the private conversation
     * and sends the course card to that same id. The progress shown here is hidden on both success
     * and failure.
     */
    public void sendAgent() {
        // When the user is not logged in, this opens the login screen and stops without requesting
        // the agent.
        if (!LoginStatusUtil.isLogin()){
            LoginActivity.start(this);
            return;
        }
        showProgress();
        // The request runs on the io scheduler and delivers on the ui scheduler, and AutoDispose
        // ties it to this activity's lifecycle so the callbacks are dropped once that scope ends.
        RetrofitUtils.getApiService().getAgent()
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(CourseDetailActivity.this.getLifecycle())))
                .subscribe(new LiveObserver<RongUserInfoEntity>(null) {
                    @Override
                    public void onSuccess(RongUserInfoEntity entity) {
                        hideProgress();
                        // The agent id gets the user_ prefix for both the saved target and the
                        // conversation, so id 42 becomes user_42.
                        ChatTargetIdSp.getsInstance().saveAgentTargetId("user_" + entity.id);
                        // The conversation opens before the course check, so when no course has
                        // loaded the chat still opens but no card is sent.
                        ChatRoomActivity.startMyConversation(CourseDetailActivity.this, Conversation.ConversationType.PRIVATE, "user_" + entity.id, entity.getName(), true);
                        // The callback parameter entity shadows the field, which is why the course
                        // is read through the qualified reference.
                        if (CourseDetailActivity.this.entity == null) return;
                        BestCourseMessage bestCourseMessage = BestCourseMessage.obtain(CourseDetailActivity.this.entity.getBackground(), CourseDetailActivity.this.entity.getTheme(), CourseDetailActivity.this.entity.getCover_img(), detail, teacherName, id);
                        Message myMessage = Message.obtain("user_" + entity.id, Conversation.ConversationType.PRIVATE, bestCourseMessage);
                        RongIM.getInstance().sendMessage(myMessage, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                ToastUtils.showMessage("发送失败");
                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // A failed agent request only hides the progress; this callback shows no
                        // toast.
                        hideProgress();
                    }
                });
    }
}
