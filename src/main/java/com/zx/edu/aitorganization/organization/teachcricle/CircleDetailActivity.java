/*
 * Shows one teaching-circle post, loaded by the id passed in the launching Intent, and lets the
 * viewer like it, comment on it, reply to a comment, delete one of its comments, or delete the
 * post if they wrote it. getData fetches the post into the shared data field, and setViewData
 * renders all views from it. Reloads run again whenever a deletion succeeds or an event addressed
 * to ShowPhotoActivity arrives. Most actions do not call the server directly; they post EventModel
 * messages on the default EventBus. Events addressed to this class drive comment deletion and
 * replies, so the bus registration in onCreate must stay paired with the unregistration in
 * onDestroy.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.google.gson.JsonObject;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.nohttp.NoHttp;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.CircleDetailBean;
import com.zx.edu.aitorganization.entity.beans.imgbean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.NineImageAdapter;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnPraiseOrCommentClickListener;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnSendLinstener;
import com.zx.edu.aitorganization.organization.teachcricle.others.GlideSimpleTarget;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.Utils;
import com.zx.edu.aitorganization.widget.EmojiPanelView;
import com.zx.edu.aitorganization.widget.NineGridView;
import com.zx.edu.aitorganization.widget.PraisePopupWindow;
import com.zx.edu.aitorganization.widget.SampleCoverVideo;
import com.zx.edu.aitorganization.widget.VerticalCommentWidget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own image loader and long-press handler for the full-screen ImageWatcher. It also
 * receives callbacks from the like/comment popup and from the emoji input panel.
 */
public class CircleDetailActivity extends BaseActivity implements ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, OnPraiseOrCommentClickListener, OnSendLinstener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.txt_content)
    TextView txtContent;
    @BindView(R.id.txt_user_name)
    TextView txtUserName;
    @BindView(R.id.txt_user_job)
    TextView txtUserJob;
    @BindView(R.id.txt_source)
    TextView txtSource;
    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.txt_publish_time)
    TextView txtPublishTime;
    @BindView(R.id.nine_grid_view)
    NineGridView nineGridView;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.praise_content)
    TextView praiseContent;
    @BindView(R.id.vertical_comment_widget)
    VerticalCommentWidget verticalCommentWidget;
    @BindView(R.id.layout_praise_and_comment)
    LinearLayout layoutPraiseAndComment;
    @BindView(R.id.txt_translation_desc)
    TextView txtTranslationDesc;
    @BindView(R.id.img_translating)
    ImageView imgTranslating;
    @BindView(R.id.txt_translation_content)
    TextView txtTranslationContent;
    @BindView(R.id.layout_translation)
    LinearLayout layoutTranslation;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.view_line2)
    View viewLine2;
    @BindView(R.id.view_divide_line)
    View viewDivideLine;
    @BindView(R.id.txt_state)
    TextView txtState;
    @BindView(R.id.image_watcher)
    ImageWatcher imageWatcher;
    @BindView(R.id.iv_detail)
    ImageView ivDetail;
    @BindView(R.id.detail_player)
    SampleCoverVideo detailPlayer;
    @BindView(R.id.emoji_panel_view)
    EmojiPanelView emojiPanelView;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.rl_video)
    RelativeLayout rlVideo;

    /**
     * The most recently loaded post; it stays null until the first successful fetch, and every
     * render and event handler reads from it.
     */
    private CircleDetailBean data;
    /**
     * Post id taken from the Intent extra "id"; it falls back to 0 when the extra is absent and is
     * used for every fetch and outgoing event.
     */
    private int id;


    /**
     * Avatar edge length in pixels, computed once from 44dp so the avatar load can override the
     * shared request size.
     */
    private int mAvatarSize;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    //点赞删除评论右侧pop
    private PraisePopupWindow PraisePopupWindow;

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    /**
     * Registers on the EventBus before toinit starts the first load, so comment and reload events
     * are handled from the start of the screen's life.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        toinit();


    }

    /**
     * Opens or closes the like/comment popup, passing whether the current user already liked the
     * post (isThumb, computed in setViewData).
     */
    @OnClick({R.id.iv_detail})
    public void setClick(View view) {
        if (view.getId() == R.id.iv_detail) {
            showPop(view, 0, isThumb);
        }
    }


    /**
     * True when the logged-in user's id appears among the post's thumbs-up entries; it is reset on
     * every render.
     */
    private boolean isThumb;

    /**
     * Handles bus events on the main thread. Events addressed to this class act on a comment (type
     * 1 deletes it, type 2 opens a reply box; type 0 does nothing). Events addressed to
     * ShowPhotoActivity just trigger a reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel model) {
        if (model.toClass == CircleDetailActivity.class) {
            // With no login token, the user is sent to the login screen and the event is dropped
            // before any comment index is read.
            if (TextUtils.isEmpty(LoginStatusUtil.getToken())) {
                LoginActivity.start(NoHttp.getContext());
                return;
            }
            // The comment index is stored in a field because toReply, which runs later when the
            // panel sends, reads the same index to address the reply.
            child = model.bundle.getInt("child");
            switch (model.bundle.getInt("type")) {
                case 0:
                    break;
                case 1:
                    CircleDetailBean.CommentsBean item = data.getComments().get(child);
                    // Deletes the comment at the stored index; toDelepl reloads and broadcasts
                    // once the server answers.
                    toDelepl(parent, child);
                    break;
                case 2:
                    CircleDetailBean.CommentsBean item2 = data.getComments().get(child);
                    // Prefills the panel with a reply prefix built from the target comment's
                    // username; the text itself is sent through toReply.
                    emojiPanelView.showEmojiPanel(parent, " 回复 " + item2.getUsername() + " ", this);
                    break;
            }

        }
        // This check is separate from the one above, so one event could in principle match both.
        if (model.toClass == ShowPhotoActivity.class) {
            getData();
        }

    }


    /**
     * One-time setup: it reads the post id, wires the image viewer to this activity, prepares the
     * shared Glide options, and starts the first fetch.
     */
    private void toinit() {


        id = getIntent().getIntExtra("id", 0);
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);

        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();
        mRequestOptions = new RequestOptions()
                .centerCrop();

        mAvatarSize = Utils.dp2px(44f);
        getData();


    }

    /**
     * The popup is built once and reused, so its liked state and position must be refreshed on
     * every call, not only at construction.
     */
    private void showPop(View view, int postion, boolean isthumb) {
        if (PraisePopupWindow == null) {
            PraisePopupWindow = new PraisePopupWindow(this, isthumb);
        }


        PraisePopupWindow.setIsthumb(isthumb);
        PraisePopupWindow.setOnPraiseOrCommentClickListener(this)
                .setCurrentPosition(postion);

        // A second tap on the same anchor closes the popup instead of reopening it.
        if (PraisePopupWindow.isShowing()) {
            PraisePopupWindow.dismiss();
        } else {
            PraisePopupWindow.showPopupWindow(view);
        }

    }

    /**
     * Fetches the post on the IO scheduler and delivers it on the UI thread. AutoDispose ties the
     * subscription to the activity lifecycle, so a response arriving after destruction is not
     * delivered.
     */
    private void getData() {
        RetrofitUtils.getApiService().getDetail(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<CircleDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CircleDetailBean> circleDetailBeanBaseResponse) {
                        // Responses with any status other than 200 are ignored, and the screen
                        // keeps whatever it last showed.
                        if (circleDetailBeanBaseResponse.getStatus_code() == 200) {
                            data = circleDetailBeanBaseResponse.getData();
                            setViewData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("加载失败");
                        // A failed first load closes the screen because there is nothing to
                        // render; a failed reload keeps the old content visible.
                        if (data == null) {
                            finish();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * 初始化利用obj数据渲染控件
     */
    private void setViewData() {
        // Chooses between three media layouts. Null or empty media hides both the video block and
        // the grid.
        if (data.getImgs() != null) {
            if (data.getImgs().size() > 0) {
                // Only the first media URL decides the mode: a ".mp4" or ".mov" suffix shows a
                // single video thumbnail that opens SimplePlayer, and any other suffix shows all
                // entries as a picture grid.
                if (data.getImgs().get(0).getUrl().endsWith(".mp4") || data.getImgs().get(0).getUrl().endsWith(".mov")) {
                    nineGridView.setVisibility(View.GONE);
                    rlVideo.setVisibility(View.VISIBLE);
                    GlideUtil.showImage(this, ivVideo, data.getImgs().get(0).getThumbnail());
                    rlVideo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(CircleDetailActivity.this, SimplePlayer.class);
                            intent.putExtra("url", data.getImgs().get(0).getUrl());
                            intent.putExtra("thumb", data.getImgs().get(0).getThumbnail());
                            startActivity(intent);
                        }
                    });


                } else {
                    rlVideo.setVisibility(View.GONE);
                    nineGridView.setVisibility(View.VISIBLE);
                    // The viewer gets the grid's image views and the URL list in the same order,
                    // so the tapped view lines up with its URL.
                    nineGridView.setOnImageClickListener((position, view) -> {
                        imageWatcher.show((ImageView) view, nineGridView.getImageViews(), getImgList(data.getImgs()));
                    });
                    nineGridView.setAdapter(new NineImageAdapter(this, mRequestOptions, mDrawableTransitionOptions, getImgList(data.getImgs())));
                }
            } else {
                rlVideo.setVisibility(View.GONE);
                nineGridView.setVisibility(View.GONE);
            }
        } else {
            rlVideo.setVisibility(View.GONE);
            nineGridView.setVisibility(View.GONE);
        }

        // Content arrives URL-encoded. For example, "a+b%21" is shown as "a b!". If decoding
        // throws, the raw text is shown instead.
        if (TextUtils.isEmpty(data.getContent())) {
            txtContent.setVisibility(View.GONE);
        } else {
            txtContent.setVisibility(View.VISIBLE);
            try {
                String content = URLDecoder.decode(data.getContent(), "UTF-8");
                txtContent.setText(content);
            } catch (Exception e) {
                txtContent.setText(data.getContent());
                e.printStackTrace();
            }
            // Decides whether the "full text" toggle is needed once the text has been set.
            setContentShowState();
        }
        if (data.getUser() == null || TextUtils.isEmpty(LoginStatusUtil.getUserid() + "")) {
            txtSource.setVisibility(View.GONE);
        } else {
            // The delete action is only offered when the post's author id equals the logged-in
            // user's id.
            if (data.getUser().getUser_id() == LoginStatusUtil.getUserid()) {
                txtSource.setVisibility(View.VISIBLE);
                txtSource.setText("删除");
                txtSource.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(CircleDetailActivity.this);
                        builder.setMessage("是否确认删除？");
                        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {

                                // Runs only after the user confirms in the dialog; a non-200
                                // status leaves the screen open with no message.
                                RetrofitUtils.getApiService().deleteCircle(data.getId())
                                        .subscribeOn(RxSchedulers.io)
                                        .observeOn(RxSchedulers.ui)
                                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                                        .subscribe(new Observer<BaseResponse<Object>>() {
                                            @Override
                                            public void onSubscribe(Disposable d) {

                                            }

                                            @Override
                                            public void onNext(BaseResponse<Object> objectBaseResponse) {
                                                if (objectBaseResponse.getStatus_code() == 200) {
                                                    ToastUtils.showShort("删除成功");
                                                    // Type 1 from this class tells other bus subscribers
                                                    // that the post is gone before the screen finishes.
                                                    EventModel model = new EventModel();
                                                    model.fromClass = CircleDetailActivity.class;
                                                    model.type = 1;
                                                    EventBus.getDefault().post(model);
                                                    finish();
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                ToastUtils.showShort("删除失败");
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }

                        });
                        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {

                            @Override

                            public void onClick(DialogInterface dialog, int which) {

                                dialog.dismiss();

                            }

                        });
                        builder.show();
                    }
                });
            } else {
                txtSource.setVisibility(View.GONE);
            }
        }


        // The line is hidden when the address is empty, even if a city is present; otherwise it
        // reads "city·address".
        if (TextUtils.isEmpty(data.getAddress())) {
            txtLocation.setVisibility(View.GONE);
        } else {
            txtLocation.setVisibility(View.VISIBLE);
            txtLocation.setText(data.getCity() + "·" + data.getAddress());
        }
        txtPublishTime.setText(data.getPub_time());

        CircleDetailBean.UserBean user = data.getUser();
        if (user != null) {
            // A non-empty stage name takes priority over the real name.
            if (!TextUtils.isEmpty(user.getStage_name())) {
                txtUserName.setText(user.getStage_name());
            } else {
                txtUserName.setText(user.getName());
            }
            // The avatar size is applied to a copy of the shared RequestOptions, so later loads
            // through mRequestOptions, including the nine-grid adapter, keep their own size.
            Glide.with(this).load(user.getHeadimgurl())
                    .apply(mRequestOptions.clone().override(mAvatarSize, mAvatarSize))
                    .transition(mDrawableTransitionOptions)
                    .into(imgAvatar);
        }

        // Hidden first; each of the like and comment branches below shows it again when its list
        // is non-empty.
        layoutPraiseAndComment.setVisibility(View.GONE);
        // Divider lines only appear when both likes and comments exist, since they separate the
        // two blocks.
        if (data.getThumbsUps() != null && data.getThumbsUps().size() > 0 && data.getComments() != null && data.getComments().size() > 0) {
            viewLine.setVisibility(View.VISIBLE);
            viewLine2.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            viewLine2.setVisibility(View.GONE);
        }
        // Recomputed on each render so a like added or removed elsewhere is reflected after a
        // reload.
        isThumb = false;
        if (data.getThumbsUps() != null && data.getThumbsUps().size() > 0) {

            for (CircleDetailBean.ThumbsUpsBean thumbsUpsBean : data.getThumbsUps()) {
                if (!TextUtils.isEmpty(LoginStatusUtil.getUserid() + "")) {
                    if (thumbsUpsBean.getUser_id() == LoginStatusUtil.getUserid()) {
                        isThumb = true;
                    }
                }
            }
            layoutPraiseAndComment.setVisibility(View.VISIBLE);
            praiseContent.setVisibility(View.VISIBLE);
            // The built like span is also stored on the post object, along with being shown.
            data.setPraiseSpan(SpanUtils.makePraiseSpan2(this, data.getThumbsUps()));
            praiseContent.setText(data.getPraiseSpan());
        } else {
            praiseContent.setVisibility(View.GONE);
        }
        if (data.getComments() != null && data.getComments().size() > 0) {
            layoutPraiseAndComment.setVisibility(View.VISIBLE);
            for (CircleDetailBean.CommentsBean comment : data.getComments()) {
                // Each comment is built separately, so one that throws does not stop the rest from
                // being prepared and listed.
                try {
                    comment.build(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            verticalCommentWidget.setVisibility(View.VISIBLE);
            // Hands over the whole comment list starting at index 0, which is the index space
            // MessageEvent's "child" refers to.
            verticalCommentWidget.addComments2(data.getComments(), 0, false);
        } else {
            verticalCommentWidget.setVisibility(View.GONE);
        }

    }


    /**
     * Text longer than four lines gets a toggle whose state lives on the post object. Shorter text
     * has its line cap removed and no toggle.
     */
    private void setContentShowState() {
        if (txtContent.getLineCount() > 4) {
            txtState.setVisibility(View.VISIBLE);
            setTextState(data.isExpanded());

            // Flips the expanded flag on the post and re-applies the line cap and label.
            txtState.setOnClickListener(v -> {
                if (data.isExpanded()) {
                    data.setExpanded(false);

                } else {
                    data.setExpanded(true);

                }
                setTextState(data.isExpanded());
            });
        } else {
            txtState.setVisibility(View.GONE);
            txtContent.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Expanded shows all lines with a "collapse" label; collapsed caps at four lines with a "full
     * text" label.
     */
    private void setTextState(boolean isExpand) {
        if (isExpand) {
            txtContent.setMaxLines(Integer.MAX_VALUE);
            txtState.setText("收起");
        } else {
            txtContent.setMaxLines(4);
            txtState.setText("全文");
        }
    }


    /**
     * 获得图片的地址集合
     */
    private List<String> getImgList(List<imgbean> imgBeans) {
        // Keeps the media order, so index i in the returned list matches image i in the grid.
        List<String> list = new ArrayList<>();
        for (imgbean imgbean : imgBeans) {
            list.add(imgbean.getUrl());
        }
        return list;
    }


    /**
     * Loads full-size images for the viewer as bitmaps, and the target reports the result back
     * through the viewer's callback.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    /**
     * Passed to the emoji panel as its position; nothing in this class assigns it, so it keeps its
     * initial value.
     */
    private int parent;
    /**
     * Index into data.getComments() of the comment being deleted or replied to. MessageEvent sets
     * it, and toDelepl and toReply read it.
     */
    private int child;

    @Override
    public void onPraiseClick(int currentPosition) {

    }

    /**
     * Requests a like toggle by posting the post id with type "thumbsup" addressed from
     * ShowPhotoActivity. The refreshed state arrives when MessageEvent later receives an event
     * addressed to ShowPhotoActivity.
     */
    @Override
    public void onPraiseClick(int currentPosition, boolean isThumb) {
        EventModel model = new EventModel();
        model.fromClass = ShowPhotoActivity.class;
        Bundle bundle = new Bundle();
        bundle.putString("type", "thumbsup");
        bundle.putInt("id", id);
        model.bundle = bundle;
        EventBus.getDefault().post(model);

    }


    @Override
    public void onDele(int currentPosition) {

    }

    /**
     * Opens the input panel with no reply prefix, which is the path for a new top-level comment.
     */
    @Override
    public void onCommentClick(int currentPosition) {
        emojiPanelView.showEmojiPanel(0, "", this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_circledetail;
    }

    @Override
    protected void onInitDatas() {

    }

    /**
     * Sends a new comment by posting the text and post id as an event from CommentActivity, after
     * closing the panel.
     */
    @Override
    public void toSend(int positon, String msg) {
        emojiPanelView.dismiss();
        EventModel model = new EventModel();
        model.fromClass = CommentActivity.class;
        Bundle bundle = new Bundle();
        bundle.putString("content", msg);
        bundle.putInt("id", id);
        model.bundle = bundle;
        EventBus.getDefault().post(model);
    }

    /**
     * Posts a reply as type 2 from this class, carrying the post id, the target comment's id, its
     * author's id and the text.
     */
    @Override
    public void toReply(int positon, String msg) {
        emojiPanelView.dismiss();

        EventModel model = new EventModel();
        model.fromClass = CircleDetailActivity.class;
        model.type = 2;
        Bundle bundle = new Bundle();
        bundle.putInt("id", data.getId());
        // Relies on child having been set by the type 2 event that opened this panel.
        bundle.putInt("comment_id", data.getComments().get(child).getId());
        bundle.putInt("to_user_id", data.getComments().get(child).getUser_id());
        bundle.putString("content", msg);
        model.bundle = bundle;
        EventBus.getDefault().post(model);

    }

    /**
     * Unregisters from the bus so events are no longer delivered to this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Deletes the comment at index child, using the value passed in, on the server.
     */
    private void toDelepl(int parent, int child) {

        RetrofitUtils.getApiService().delepl(data.getComments().get(child).getId())
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // Any response body counts as success: the post is reloaded and the
                        // deletion is broadcast without checking a status.
                        getData();
                        // Type 3 from this class carries the post id and the removed comment's
                        // index for other subscribers. getData above is asynchronous, so data
                        // still holds the pre-deletion post here.
                        EventModel model = new EventModel();
                        model.fromClass = CircleDetailActivity.class;
                        model.type = 3;
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", data.getId());
                        bundle.putInt("child", child);
                        model.bundle = bundle;

                        EventBus.getDefault().post(model);
                    }

                    // A failed deletion is silent: no message and no reload.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    protected void reLoadDatas() {

    }

}
