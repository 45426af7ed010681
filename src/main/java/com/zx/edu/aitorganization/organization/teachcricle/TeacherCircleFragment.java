/*
 * Shows a paginated feed of circle posts with their likes and comments, loading pages over REST
 * and exchanging likes and comments over a WebSocket. getListData fills myDataList, builds the
 * adapter once and, after a successful load, opens the socket through connectSocket. Likes and
 * comments go out as "send" envelopes addressed to a room named after the post id; the server's
 * echo of the user's own envelope reaches sendComment, which forwards it to the API and applies
 * the returned like or comment to myDataList. Messages of type "say" change the list directly and
 * are appended to the notification array kept by LoginStatusUtil, whose length drives the badge in
 * MainActivity. EventBus events from other screens reload the feed, send comments or likes, or
 * pick a comment through the shared parent and child indices that toReply later reads.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.example.easylibrary.BaseFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.yanzhenjie.nohttp.rest.Response;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.CircleListBean;
import com.zx.edu.aitorganization.entity.beans.TeachCircleMyInfo;
import com.zx.edu.aitorganization.entity.beans.ThumbUpBean;
import com.zx.edu.aitorganization.entity.beans.UploadMoreBean;
import com.zx.edu.aitorganization.entity.beans.notifibean;
import com.zx.edu.aitorganization.net.BaseResponse;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.net.UploadFileListWrapper;
import com.zx.edu.aitorganization.net.listener.HttpListener;
import com.zx.edu.aitorganization.organization.teachcricle.adapter.FriendCircleAdapter;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnDeleLinstener;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnPraiseOrCommentClickListener;
import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnSendLinstener;
import com.zx.edu.aitorganization.organization.teachcricle.others.DataCenter;
import com.zx.edu.aitorganization.organization.teachcricle.others.GlideSimpleTarget;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.ui.activity.LoginActivity;
import com.zx.edu.aitorganization.popwindow.UploadBgPop;
import com.zx.edu.aitorganization.popwindow.UploadPhotoPop;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zx.edu.aitorganization.widget.DelePopupWindow;
import com.zx.edu.aitorganization.widget.EmojiPanelView;
import com.zx.edu.aitorganization.widget.VerticalCommentWidget;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.WebSocket;
import org.java_websocket.client.WebSocketClient;
import org.java_websocket.framing.Framedata;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that acts as the ImageWatcher image loader and as the listener for like, comment, send,
 * reply and delete callbacks from the adapter and the emoji panel. It also subscribes to EventBus
 * events, between onCreateView and onDestroyView. The host activity is cast to MainActivity in
 * several places, so it must be that activity.
 */
public class TeacherCircleFragment extends BaseFragment implements ImageWatcher.Loader, ImageWatcher.OnPictureLongPressListener, OnPraiseOrCommentClickListener,OnSendLinstener,OnDeleLinstener {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.fl_title)
    FrameLayout fl_title;
    @BindView(R.id.image_watcher)
    ImageWatcher imageWatcher;

    @BindView(R.id.emoji_panel_view)
    EmojiPanelView emojiPanelView;
    private DelePopupWindow mCommentOrPraisePopupWindow;



    /**
     * Stays null until the first successful page load creates it in getListData, so code that
     * touches it outside that path checks for null first.
     */
    FriendCircleAdapter mFriendCircleAdapter;
    /**
     * One-based page number for the next request. Refresh sets it to 1, load-more increments it
     * before the request, and a failed request rolls an increment back.
     */
    int page=1;
    /**
     * Holds the most recently parsed page response; the rows themselves are copied into
     * myDataList.
     */
    private CircleListBean circleListBean;
    /**
     * Rows shown by the adapter. It is filled and changed in place (clear, addAll, remove, nested
     * edits), then the adapter is notified. Positions passed back by the adapter index into this
     * list.
     */
    List<CircleListBean.DataBeanX.DataBean> myDataList;
    /**
     * Created on a background thread in connectSocket, reconnected from onStart or before a like
     * or comment when closed, and closed and cleared in onDestroyView.
     */
    private WebSocketClient mSocketclient;
    /**
     * Runs the keep-alive runnable on a repeating 30-second delay; the same handler is used to
     * cancel it in onDestroyView.
     */
    Handler mHandler=new Handler();
    /**
     * Keep-alive task built in toinit. It is first posted from the socket's onOpen, not from
     * toinit.
     */
    private Runnable runnable;
    private Disposable mDisposable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void onInitViews() {

    }

    /**
     * The upload icon opens the post-upload popup and the background icon opens the background
     * picker popup; mView is the root view the base class keeps.
     */
    @Override
    protected void onInitEvents() {
        mView.findViewById(R.id.iv_upload).setOnClickListener(v -> showPop());
        mView.findViewById(R.id.iv_bg).setOnClickListener(v -> showBgPop());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Reopens a socket that exists but has closed, for example after the fragment comes back to
     * the foreground. If no socket has been made yet, nothing happens here; the first successful
     * page load creates one.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mSocketclient != null && !mSocketclient.isOpen()){
            mSocketclient.reconnect();
        }

    }

    /**
     * The bound fields fl_title, emojiPanelView, recyclerView and others are used only after
     * super.onCreateView returns, which is why toinit runs last. EventBus registration here is
     * undone in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);

        StatusBarHelper.fitViewGroup(getContext(), fl_title);

        toinit();
        return view;
    }

    /**
     * Single EventBus entry point, delivered on the main thread. It dispatches on the sender class
     * (fromClass) or, for comment deletion, on the target class (toClass). Several branches return
     * early when their input is empty or the user is logged out, which also skips any later
     * branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel eventModel){
        // Events from the post detail screen. Type 1 reloads the first page, type 2 sends a reply
        // comment over the socket, and type 3 removes one comment locally.
        if (eventModel.fromClass == CircleDetailActivity.class ){
            if (eventModel.type == 1){
                page = 1;
                getListData();
            }else if (eventModel.type == 2){
                Bundle bundle = eventModel.bundle;
                int id = bundle.getInt("id");
                int commentId = bundle.getInt("comment_id");
                int toUserId = bundle.getInt("to_user_id");
                String contents = bundle.getString("content");
                // An empty comment is dropped before any JSON is built.
                if (TextUtils.isEmpty(contents)){
                    return;
                }
                // Nothing is sent without a login token. The envelope goes out only when the
                // socket is open at this moment; otherwise it is not queued for later.
                if (!TextUtils.isEmpty(LoginStatusUtil.getToken())) {
                    // Envelope layout shared by every socket send in this class: type "send", room
                    // "moment_" plus the post id (id 42 gives "moment_42"), the user id as a
                    // string, category "moment", and "data" holding the inner object already
                    // serialized to a string rather than nested.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "send");
                        jsonObject.put("room_id", "moment_"+id);
                        jsonObject.put("uid", ""+ LoginStatusUtil.getUserid());
                        jsonObject.put("category", "moment");
                        JSONObject json = new JSONObject();
                        json.put("type", "comment");
                        json.put("moment_id", id);
                        // Including the target comment id and its author makes this a reply rather
                        // than a top-level comment.
                        json.put("id",commentId);
                        json.put("to_user_id",toUserId);
                        json.put("content",""+contents);
                        jsonObject.put("data",json.toString());
                        String message = jsonObject.toString();
                        if (mSocketclient != null && mSocketclient.isOpen()) {
                            mSocketclient.send(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }else if (eventModel.type == 3){
                Bundle bundle = eventModel.bundle;
                int id = bundle.getInt("id");
                int child = bundle.getInt("child");
                // Removes the comment at index child from the post whose id matches. child must be
                // a valid index into that post's comment list, or remove throws.
                for (CircleListBean.DataBeanX.DataBean dataBean : myDataList) {
                    if (dataBean.getId() == id){
                        dataBean.getComments().remove(child);
                        mFriendCircleAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        // Comment typed on the comment screen. The inner data carries no comment id or recipient,
        // so it is sent as a top-level comment on post id.
        if (eventModel.fromClass == CommentActivity.class){
            Bundle bundle = eventModel.bundle;
            String contents = bundle.getString("content");
            if (TextUtils.isEmpty(contents)){
                return;
            }
            int id = bundle.getInt("id");
            if (!TextUtils.isEmpty(LoginStatusUtil.getToken())) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("type", "send");
                    jsonObject.put("room_id", "moment_"+id);
                    jsonObject.put("uid", ""+ LoginStatusUtil.getUserid());
                    jsonObject.put("category", "moment");
                    JSONObject json = new JSONObject();
                    json.put("type", "comment");
                    json.put("moment_id", id);
                    json.put("content",""+contents);
                    jsonObject.put("data",json.toString());
                    String message = jsonObject.toString();
                    if (mSocketclient != null && mSocketclient.isOpen()) {
                        mSocketclient.send(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Like sent from the photo viewer. The type string must be present in the bundle because
        // equals is called on it; a missing id defaults to 0.
        if (eventModel.fromClass == ShowPhotoActivity.class ){
            Bundle bundle = eventModel.bundle;
            String type = bundle.getString("type");
            int id = bundle.getInt("id", 0);
            if (type.equals("thumbsup")){
                if (!TextUtils.isEmpty(LoginStatusUtil.getToken())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("type", "send");
                        jsonObject.put("room_id", "moment_"+id);
                        jsonObject.put("uid", ""+ LoginStatusUtil.getUserid());
                        jsonObject.put("category", "moment");
                        JSONObject json = new JSONObject();
                        json.put("type", "thumbsup");
                        json.put("id",id);
                        jsonObject.put("data",json.toString());
                        String message = jsonObject.toString();
                        if (mSocketclient != null && mSocketclient.isOpen()) {
                            mSocketclient.send(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }
        // Redraws the header row (position 0) and recomputes the badge from the stored
        // notification array. An empty store makes the JSONArray constructor throw, so both the
        // empty case and unparsable text end with a badge of 0.
        if (eventModel.fromClass == MessageActivity.class){
            if (mFriendCircleAdapter != null){
                mFriendCircleAdapter.notifyItemChanged(0);
                try {
                    JSONArray jsonArray = new JSONArray(LoginStatusUtil.getNotifi());
                    ((MainActivity)getActivity()).setTvMessageCircleCount(TextUtils.isEmpty(LoginStatusUtil.getNotifi())?0:jsonArray.length());
                } catch (JSONException e) {
                    ((MainActivity)getActivity()).setTvMessageCircleCount(0);
                    e.printStackTrace();
                }
            }
        }
        // Returning from the upload screen reloads from the first page so a new post appears at
        // the top.
        if (eventModel.fromClass == UploadCricleActivity.class){
            page = 1;
            getListData();
        }

        // A tap on a comment row. A logged-out user is sent to login instead. The tapped post and
        // comment indices are stored in the parent and child fields so toReply can read them after
        // the user types the reply.
        if (eventModel.fromClass == VerticalCommentWidget.class){
            if (TextUtils.isEmpty(LoginStatusUtil.getToken())){
                LoginActivity.start(getContext());
                return;
            }
            Bundle bundle = eventModel.bundle;
            parent = bundle.getInt("parent");
            child = bundle.getInt("child");

            // parent indexes myDataList and child indexes that post's comments; both come straight
            // from the bundle and must be in range.
            CircleListBean.DataBeanX.CommentsBean commentsBean = myDataList.get(parent).getComments().get(child);
            // Replying to one's own comment is refused with a toast; otherwise the emoji panel
            // opens with a reply prompt naming the comment's author and this fragment as the
            // listener.
            if (commentsBean.isMy()){
                ToastUtils.showShort("不能评论自己！");
            }else {
                emojiPanelView.showEmojiPanel(parent, " 回复 " + commentsBean.getUsername() + " ", this);
            }
        }
        // Delete request aimed at this fragment. It also needs a login and stores the same parent
        // and child indices, then deletes only when the chosen comment belongs to the current
        // user.
        if (eventModel.toClass==TeacherCircleFragment.class){

            if (TextUtils.isEmpty(LoginStatusUtil.getToken())){
                LoginActivity.start(getContext());
                return;
            }

            Bundle bundle = eventModel.bundle;
            parent = bundle.getInt("parent");
            child = bundle.getInt("child");



            CircleListBean.DataBeanX.CommentsBean commentsBean = myDataList.get(parent).getComments().get(child);
            if (commentsBean.isMy()){
                toDelepl(parent ,child);
            }else {
                ToastUtils.showShort("只能删除自己评论！");
            }


        }
    }

    /**
     * Deletes one comment by its server id, read from myDataList before the request starts. On
     * success it reloads page 1 instead of removing the row locally, so the list reflects the
     * server. AutoDispose ties the request to the fragment lifecycle.
     */
    private void toDelepl(int parent, int child) {
        RetrofitUtils.getApiService().delepl( myDataList.get(parent).getComments().get(child).getId())
                .subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(JsonObject s) {
                        ToastUtils.showShort("删除成功");

                        page = 1;
                        getListData();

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

    /**
     * One-time setup called from onCreateView: a fresh list, the emoji data, scroll, refresh and
     * image-viewer listeners, and the first page request. It also builds the keep-alive task,
     * which is not started until the socket opens.
     */
    private void toinit() {
        myDataList = new ArrayList<>();
        DataCenter.init();
        emojiPanelView.initEmojiPanel(DataCenter.emojiDataSources);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list is dragging or flinging and resumed once
                // it is idle, to keep scrolling smooth.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getActivity()).resumeRequests();
                } else {
                    Glide.with(getActivity()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll closes an open emoji panel, so the panel is not left tied to a row
                // that has moved.
                if (emojiPanelView.isShowing()) {
                    emojiPanelView.dismiss();
                }
            }
        });
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getListData();
        });
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is advanced before the request. If the request fails, onError in
            // getListData decrements it again.
            page++;
            getListData();
        });
        imageWatcher.setErrorImageRes(R.mipmap.error_picture);
        imageWatcher.setOnPictureLongPressListener(this);
        imageWatcher.setLoader(this);
       // The first load also triggers the socket connection once it succeeds.
       getListData();

       // keeps the socket alive with a ping every 30 seconds
       runnable=new Runnable() {
           // Sends a protocol-level ping when the socket is open, then reposts itself. The
           // 30-second loop keeps running while the socket is closed, until onDestroyView removes
           // the callbacks.
           @Override
           public void run() {
               if (mSocketclient != null && mSocketclient.isOpen()){
                   mSocketclient.sendPing();
               }

               mHandler.postDelayed(this, 30000);
           }
       };


    }

    /**
     * Shared video playback is paused and resumed together with the fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitDatas() {


    }

    private void getMyInfoData() {
        RetrofitUtils.getApiService().getMyInfo(""+ LoginStatusUtil.getUserid())
                .subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<BaseResponse<TeachCircleMyInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResponse<TeachCircleMyInfo> s) {
                        if (s.getStatus_code()==200) {
                            if (!TextUtils.isEmpty(s.getData().getHeadimgurl())) {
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

    /**
     * Requests the current page and merges it into myDataList. The response is re-serialized to a
     * string and parsed by Gson into CircleListBean, whose nested data list holds the rows. Both
     * success and failure stop the refresh and load-more indicators.
     */
    private void getListData() {
        RetrofitUtils.getApiService().getListData(page)
                .subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.ui)
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(JsonObject s) {

                        // The view may already be gone when a late response arrives, so the layout
                        // is checked before its indicators are stopped.
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }

                        Gson gson = new Gson();
                        circleListBean = gson.fromJson(s.toString(), CircleListBean.class);

                        // Page 1 replaces the list and later pages append. For example, after
                        // scrolling to page 3, a pull-to-refresh sets page to 1, clears all rows
                        // and shows only the new first page.
                        if (page == 1){
                            myDataList.clear();
                        }
                        myDataList.addAll(circleListBean.getData().getData());

                        // The layout manager, divider and adapter are set up only on the first
                        // successful load, because adding the decoration again would stack
                        // dividers. Later loads just notify the existing adapter.
                        if (mFriendCircleAdapter == null) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                            recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                                    .color(Color.parseColor("#E5E5E5"))
                                    .sizeResId(R.dimen.dp_0_5)
                                    .build());
                            // The adapter gets the host MainActivity's image watcher, not this
                            // fragment's own imageWatcher field, plus this fragment for its
                            // callbacks.
                            mFriendCircleAdapter = new FriendCircleAdapter(getContext(),recyclerView,((MainActivity)getActivity()).getImageWatcher(),TeacherCircleFragment.this);
                            mFriendCircleAdapter.setFriendCircleBeans(myDataList);

                            recyclerView.setAdapter(mFriendCircleAdapter);
                        } else {
                            mFriendCircleAdapter.notifyDataSetChanged();
                        }

                        // With no rows the empty text replaces the list, for example when page 1
                        // returns nothing.
                        if (myDataList.size()>0) {
                            tvEmpty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            tvEmpty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }


                       // Each successful load reopens the socket when it is missing or closed.
                       if (mSocketclient == null || !mSocketclient.isOpen()) {
                           connectSocket();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        // Undoes the increment made by load-more. For example, a failed request
                        // for page 3 puts page back to 2, so the next load-more asks for 3 again.
                        // Page 1 is never taken below 1.
                        if (page > 1){
                            page--;
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Opens the popup used to start a new post.
     */
    private void showPop() {
        new UploadPhotoPop(getContext()).showPopupWindow();
    }
    /**
     * Handles the picker result started in showBgPop. The first selected image is uploaded through
     * the multipart uploader, and the URL of the first file in the upload response is then saved
     * as the background through teacherbg. A success toast is the only feedback; failures in
     * either step are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST){
            if (resultCode == getActivity().RESULT_OK){
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null  && selectList.size()>0){
                    String path = selectList.get(0).getPath();
                    ArrayList<String> list = new ArrayList<>();
                    list.add(path);
                    UploadFileListWrapper.getIstance().uploadFileListWithMaps(getActivity(), RetrofitUtils.hostUrl("https://platforms.api.edu-app.example/upload/multiple"),list, null, new HttpListener<String>() {
                        @Override
                        public void onSucceed(int what, Response<String> response) {
                            String result1 = response.get();
                            UploadMoreBean uploadMoreBean = new Gson().fromJson(result1, UploadMoreBean.class);
                            String url = uploadMoreBean.getData().get(0).getFile().getUrl();
                            RetrofitUtils.getApiService().teacherbg(url).subscribeOn(RxSchedulers.io)
                                    .observeOn(RxSchedulers.ui).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TeacherCircleFragment.this.getLifecycle())))
                                    .subscribe(new Observer<BaseResponse<Object>>() {
                                        @Override
                                        public void onSubscribe(Disposable d) {

                                        }

                                        @Override
                                        public void onNext(BaseResponse<Object> s) {
                                            ToastUtils.showShort("成功");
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
                        public void onFailed(int what, Response<String> response) {

                        }
                    });

                }
            }
        }
    }

    /**
     * The picker is created with this fragment so that its result comes back to this fragment's
     * onActivityResult under CHOOSE_REQUEST. It allows one compressed image from the gallery or
     * camera.
     */
    private void showBgPop() {
        new UploadBgPop(getContext(), ()->{
            PictureSelector.create(TeacherCircleFragment.this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(1)
                    .selectionMode(PictureConfig.SINGLE)
                    .previewImage(true)
                    .isCamera(true)
                    .compress(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }).showPopupWindow();
    }

    /**
     * Sets the whole window's alpha, where 1 is opaque and lower values dim it. It needs an
     * attached activity.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }



    /**
     * Ends everything started in onCreateView and onOpen: the EventBus subscription, video
     * players, the keep-alive loop and the socket. Clearing the socket field keeps onStart from
     * reconnecting a closed client and lets the next page load create a new one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        GSYVideoManager.releaseAllVideos();
        mHandler.removeCallbacks(runnable);
        if (mSocketclient != null) {
            mSocketclient.close();
            mSocketclient = null;
        }
    }

    private int tempPosition;
    @Override
    public void onPictureLongPress(ImageView pictureView, String url, int pos) {
    }
    /**
     * ImageWatcher's loader: Glide decodes the url as a bitmap into a GlideSimpleTarget built
     * around the watcher's callback.
     */
    @Override
    public void load(Context context, String url, final ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }
    /**
     * Indices of the comment last chosen through an EventBus tap, shared between MessageEvent and
     * toReply. toReply reads them, so a reply is valid only after a tap has set them.
     */
    private int parent;
    private int child;
    /**
     * Sends a like toggle for the post at position; the isPraised flag is not used. The server's
     * echo of this envelope reaches sendComment, which adds or removes the like.
     */
    @Override
    public void onPraiseClick(int position, boolean isPraised) {
        // When the socket is closed a reconnect is started and the user is told to retry. The send
        // below still runs only if the socket is already open, so in that case this tap usually
        // sends nothing.
        if (mSocketclient != null && !mSocketclient.isOpen()){
            mSocketclient.reconnect();
            ToastUtils.showShort("正在重新连接,请稍后再试！");

        }
        if (!TextUtils.isEmpty(LoginStatusUtil.getToken())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "send");
                jsonObject.put("room_id", "moment_"+myDataList.get(position).getId());
                jsonObject.put("uid", ""+ LoginStatusUtil.getUserid());
                jsonObject.put("category", "moment");
                JSONObject json = new JSONObject();
                json.put("type", "thumbsup");
                json.put("id",myDataList.get(position).getId());
                jsonObject.put("data",json.toString());
                String message = jsonObject.toString();
                if (mSocketclient != null && mSocketclient.isOpen()) {
                    mSocketclient.send(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    @Override
    public void onPraiseClick(int position) {
    }
    /**
     * Opens the emoji panel for a top-level comment on the post at position, with no prompt text.
     */
    @Override
    public void onCommentClick(int position) {
        emojiPanelView.showEmojiPanel(position, "", this);
    }
    /**
     * Asks for confirmation before deleting the post at position; cancel only closes the dialog.
     */
    @Override
    public void onDele(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否确认删除？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The item is read when the user confirms, and on success it is removed by object
                // rather than by index, so rows that move before the response arrives do not cause
                // the wrong post to be removed.
                final CircleListBean.DataBeanX.DataBean item = myDataList.get(position);
                RetrofitUtils.getApiService().deleteCircle(item.getId()).subscribeOn(RxSchedulers.io).observeOn(RxSchedulers.ui).as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(TeacherCircleFragment.this.getLifecycle()))).subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> s) {
                        // The row is removed only when the response status is 200; errors leave
                        // the list unchanged.
                        if (s.getStatus_code() == 200) {
                            if (myDataList != null) {
                                myDataList.remove(item);
                                mFriendCircleAdapter.notifyDataSetChanged();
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
        });
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();

    }
    /**
     * Sends a top-level comment on the post at position. The panel closes first, and empty text
     * stops here.
     */
    @Override
    public void toSend(int position, String content) {
        emojiPanelView.dismiss();
        if (TextUtils.isEmpty(content)){
            return;
        }
        // Same reconnect-then-try pattern as onPraiseClick: the comment is sent only if the socket
        // is open at this point.
        if (mSocketclient != null && !mSocketclient.isOpen()){
            mSocketclient.reconnect();
            ToastUtils.showShort("正在重新连接,请稍后再试！");
        }

        if (!TextUtils.isEmpty(LoginStatusUtil.getToken())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "send");
                jsonObject.put("room_id", "moment_"+myDataList.get(position).getId());
                jsonObject.put("uid", ""+ LoginStatusUtil.getUserid());
                jsonObject.put("category", "moment");
                JSONObject json = new JSONObject();
                json.put("type", "comment");
                json.put("moment_id", myDataList.get(position).getId());
                json.put("content",""+content);
                jsonObject.put("data",json.toString());
                String message = jsonObject.toString();
                if (mSocketclient != null && mSocketclient.isOpen()) {
                    mSocketclient.send(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void toDele(int position, int index) {
    }

    /**
     * Sends a reply. position selects the post, while the target comment id and its author come
     * from the parent and child fields set by the last comment tap, so those must still point at
     * the same rows.
     */
    @Override
    public void toReply(int position, String content) {
        emojiPanelView.dismiss();
        if (TextUtils.isEmpty(content)){
            return;
        }
        if (mSocketclient != null && !mSocketclient.isOpen()){
            mSocketclient.reconnect();
            ToastUtils.showShort("正在重新连接,请稍后再试！");
        }


        if (!TextUtils.isEmpty(LoginStatusUtil.getToken())) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("type", "send");
                jsonObject.put("room_id", "moment_"+myDataList.get(position).getId());
                jsonObject.put("uid", ""+ LoginStatusUtil.getUserid());
                jsonObject.put("category", "moment");
                JSONObject json = new JSONObject();
                json.put("type", "comment");
                json.put("moment_id", myDataList.get(position).getId());
                json.put("id",myDataList.get(parent).getComments().get(child).getId());
                json.put("to_user_id",myDataList.get(parent).getComments().get(child).getUser_id());
                json.put("content",""+content);
                jsonObject.put("data",json.toString());
                String message = jsonObject.toString();
                if (mSocketclient != null && mSocketclient.isOpen()) {
                    mSocketclient.send(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Builds a new WebSocket client and starts it on a separate thread. The client's callbacks run
     * off the main thread, which is why list and badge updates below go through runOnUiThread. Any
     * exception, including a malformed URI, is caught and printed.
     */
    private void connectSocket() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                            // An earlier client is closed before its field is replaced.
                            if (mSocketclient != null) {
                                mSocketclient.close();
                            }
                            mSocketclient = new WebSocketClient(new URI(RetrofitUtils.hostUrl("ws://socket.edu-app.example"))) {


                            // Once the handshake completes, the keep-alive loop is scheduled 30
                            // seconds out and a "login" message registers this user id in the
                            // "moment" category.
                            @Override
                            public void onOpen(ServerHandshake handshakedata) {

                                    mHandler.postDelayed(runnable, 30000);


                                    JSONObject jsonObject = new JSONObject();
                                    try {
                                        jsonObject.put("type","login");
                                        jsonObject.put("category","moment");
                                        jsonObject.put("uid","" + LoginStatusUtil.getUserid());
                                        send(jsonObject.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                            }






                            // Parses every incoming text frame. There are four cases: a "msgs"
                            // batch, "say", "send" and "join". Nothing is done when the fragment
                            // has no activity, since every case needs MainActivity for the badge.
                            @Override
                            public void onMessage(final String message) {
                                    final Activity activity = getActivity();
                                    if (activity == null) {
                                        return;
                                    }
                                    try {
                                        JSONObject outer = new JSONObject(message);
                                        JSONArray msgs = outer.optJSONArray("msgs");
                                        // A non-empty "msgs" batch is handled here and nothing
                                        // else in the message is read. Each item's "contents"
                                        // object is appended to the stored notifications, the
                                        // badge shows the new total, and the header row is
                                        // redrawn. For example, 2 stored plus 3 in the batch gives
                                        // a badge of 5.
                                        if (msgs != null&&msgs.length()>0){
                                            String notifi = LoginStatusUtil.getNotifi();
                                            JSONArray jsonArray = TextUtils.isEmpty(notifi) ? new JSONArray() : new JSONArray(notifi);
                                            for (int i = 0; i < msgs.length(); i++) {
                                                JSONObject project = msgs.getJSONObject(i);
                                                JSONObject contents = project.optJSONObject("contents");
                                                jsonArray.put(contents);
                                            }
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ((MainActivity)activity).setTvMessageCircleCount(jsonArray.length());
                                                }
                                            });

                                            LoginStatusUtil.saveNotifi(jsonArray.toString());
                                            if (mFriendCircleAdapter != null){
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mFriendCircleAdapter.notifyItemChanged(0);
                                                    }
                                                });


                                            }

                                            return;
                                        }
                                        // For all other messages the badge is first refreshed from
                                        // whatever is stored, without changing the store.
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (!TextUtils.isEmpty(LoginStatusUtil.getNotifi())) {
                                                    JSONArray jsonArray = null;
                                                    try {
                                                        jsonArray = new JSONArray(LoginStatusUtil.getNotifi());
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                    ((MainActivity)activity).setTvMessageCircleCount(jsonArray.length());
                                                }
                                            }
                                        });
                                        String type = outer.optString("type");

                                        // "say" carries a like or comment from the server under
                                        // "content", whose "moment" object identifies the post.
                                        // The list is changed on the UI thread, and the content is
                                        // then stored as a notification.
                                        if ("say".equals(type)){
                                            JSONObject content = outer.optJSONObject("content");



                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                            if (myDataList != null && myDataList.size()>0) {
                                                for (CircleListBean.DataBeanX.DataBean dataBean : myDataList) {
                                                    JSONObject moment = content.optJSONObject("moment");
                                                    int id = moment.optInt("id");
                                                    if (id == dataBean.getId()) {
                                                        // A "thumbsUp" from the server adds the user to the
                                                        // post's likes if not already there, or creates the
                                                        // list when it is null or empty. It never removes a
                                                        // like.
                                                        if (content.optString("type").equals("thumbsUp")) {
                                                            List<ThumbUpBean> thumbs_ups = dataBean.getThumbsUps();
                                                            String user_id = content.optString("user_id");
                                                            if (thumbs_ups != null && thumbs_ups.size() > 0) {
                                                                boolean isfind = false;
                                                                for (ThumbUpBean thumbUpBean : thumbs_ups) {
                                                                    if (thumbUpBean.getUser_id() == Integer.parseInt(user_id)) {
                                                                        isfind = true;
                                                                    }
                                                                }
                                                                if (!isfind) {
                                                                    ThumbUpBean thumbUpBean = new ThumbUpBean();
                                                                    thumbUpBean.setUser_id(Integer.parseInt(user_id));
                                                                    thumbUpBean.setName(content.optString("uname"));
                                                                    thumbs_ups.add(thumbUpBean);
                                                                }
                                                            } else {
                                                                List<ThumbUpBean> thumbUpBeans = new ArrayList<>();
                                                                ThumbUpBean thumbUpBean = new ThumbUpBean();
                                                                thumbUpBean.setUser_id(Integer.parseInt(user_id));
                                                                thumbUpBean.setName(content.optString("uname"));
                                                                thumbUpBeans.add(thumbUpBean);
                                                                dataBean.setThumbsUps(thumbUpBeans);
                                                            }


                                                        }
                                                        // A "comment" becomes a new CommentsBean appended to
                                                        // the post. The optional reply fields are set only
                                                        // when present, and the comment is marked as the
                                                        // user's own when its user_id matches the current
                                                        // user.
                                                        if (content.optString("type").equals("comment")) {
                                                            List<CircleListBean.DataBeanX.CommentsBean> comments = dataBean.getComments();
                                                            String user_id = content.optString("user_id");
                                                            CircleListBean.DataBeanX.CommentsBean commentsBean = new CircleListBean.DataBeanX.CommentsBean();
                                                            commentsBean.setUser_id(Integer.parseInt(user_id));
                                                            commentsBean.setId(content.optInt("id"));
                                                            JSONObject moment2 = content.optJSONObject("moment");
                                                            commentsBean.setMoment_id(moment2.optInt("id"));
                                                            commentsBean.setContent(content.optString("content"));

                                                            String to_user_id = content.optString("to_user_id");
                                                            String to_comment_id = content.optString("to_comment_id");
                                                            String to_uname = content.optString("to_uname");

                                                            if (!TextUtils.isEmpty(to_user_id)) {
                                                                commentsBean.setTo_user_id(Integer.parseInt(to_user_id));
                                                            }
                                                            if (!TextUtils.isEmpty(to_comment_id)) {
                                                                commentsBean.setTo_comment_id(Integer.parseInt(to_comment_id));
                                                            }
                                                            if (!TextUtils.isEmpty(to_uname)) {
                                                                commentsBean.setTo_username(to_uname);
                                                            }
                                                            commentsBean.setUsername(content.optString("uname"));
                                                            commentsBean.setMy(user_id.equals("" + LoginStatusUtil.getUserid()));
                                                            // A null or empty comment list is replaced by a new
                                                            // single-item list rather than appended to.
                                                            if (comments != null && comments.size() > 0) {
                                                                comments.add(commentsBean);
                                                            } else {
                                                                List<CircleListBean.DataBeanX.CommentsBean> commentsBeans = new ArrayList<>();
                                                                commentsBeans.add(commentsBean);
                                                                dataBean.setComments(commentsBeans);
                                                            }
                                                        }
                                                    }
                                                }}
                                                }
                                            });

                                            // The "say" content is appended to the stored
                                            // notification array, or becomes the first entry when
                                            // the store is empty.
                                            String notifi = LoginStatusUtil.getNotifi();
                                            JSONArray jsonObject = new JSONArray();
                                            jsonObject.put(content);
                                            if (TextUtils.isEmpty(notifi)){
                                                LoginStatusUtil.saveNotifi(jsonObject.toString());
                                            }else {
                                                JSONArray jsonArray = new JSONArray(notifi);
                                                for (int i = 0; i < jsonObject.length(); i++) {
                                                    JSONObject project = jsonObject.getJSONObject(i);
                                                    jsonArray.put(project);
                                                }
                                                LoginStatusUtil.saveNotifi(jsonArray.toString());
                                            }
                                           // This runnable is queued after the list edit above
                                           // from the same thread, so the notify runs after the
                                           // change. With no adapter yet, neither the notify nor
                                           // this badge update happens.
                                           if (mFriendCircleAdapter != null){
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        mFriendCircleAdapter.notifyDataSetChanged();
                                                        try {
                                                            JSONArray jsonArray = new JSONArray(LoginStatusUtil.getNotifi());
                                                            ((MainActivity)activity).setTvMessageCircleCount(TextUtils.isEmpty(LoginStatusUtil.getNotifi())?0:jsonArray.length());
                                                        } catch (JSONException e) {
                                                            ((MainActivity)activity).setTvMessageCircleCount(0);

                                                            e.printStackTrace();
                                                        }

                                                    }
                                                });

                                            }
                                            return;
                                        }
                                        // "send" is the server echoing an envelope; the inner
                                        // "data" string is parsed only to read its type. A comment
                                        // or thumbsup is handed to sendComment whether or not an
                                        // "id" is present. Other types are ignored.
                                        if ("send".equals(type)){
                                            String data = outer.optString("id");
                                            String dataS = outer.optString("data");
                                            String noticeType = "";
                                            if (!TextUtils.isEmpty(dataS)){
                                                JSONObject object = new JSONObject(dataS);
                                                noticeType = object.optString("type");
                                            }
                                            if (!TextUtils.isEmpty(noticeType) && "comment".equals(noticeType)){
                                                if (!TextUtils.isEmpty(data)) {
                                                    sendComment(message);
                                                }else{
                                                    sendComment(message);
                                                }
                                            }else if (!TextUtils.isEmpty(noticeType) && "thumbsup".equals(noticeType)){
                                                sendComment(message);
                                            }
                                            return;
                                        }
                                        // A "join" message is also passed to sendComment, which
                                        // ignores it unless its uid is the current user's.
                                        if ("join".equals(type)){
                                            sendComment(message);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                            }







                            @Override
                            public void onClose(int code, String reason, boolean remote) {

                            }



                            @Override
                            public void onError(Exception ex) {

                            }



                            // After each pong that answers the handler's ping, a JSON "ping" text
                            // message is sent as well, so the server also sees application-level
                            // traffic.
                            @Override
                            public void onWebsocketPong(WebSocket conn, Framedata f) {
                                super.onWebsocketPong(conn, f);
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("type", "ping");
                                    jsonObject.put("message", "ping pong");
                                    String message = jsonObject.toString();
                                    send(message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                    // connect() starts the handshake; onOpen runs when it completes.
                    mSocketclient.connect();

                } catch (Exception e){
                    e.printStackTrace();

                }
            }
        }).start();
    }

    // Forwards the current user's own echoed socket message to the API and applies the returned like or comment to the list.
    private void sendComment(String message) {
            try {
                JSONObject jsonObject = new JSONObject(message);
                String room_id = jsonObject.optString("room_id");
                String uid = jsonObject.optString("uid");
                // Only echoes of the current user's own envelopes are forwarded; any other uid
                // returns here.
                if (!("" + LoginStatusUtil.getUserid()).equals(uid)){
                    return;
                }
                String category = jsonObject.optString("category");
                String client_id = jsonObject.optString("client_id");
                String data = jsonObject.optString("data");
                String json = "";
                // With no data the API receives an empty string. Otherwise "content" is
                // URL-encoded as UTF-8 before forwarding; for example "a b" becomes "a+b". A
                // thumbsup gains an empty content field this way.
                if (TextUtils.isEmpty(data)){
                    data = "";
                }else{
                    JSONObject object = new JSONObject(data);
                    object.put("content",URLEncoder.encode(object.optString("content"),"UTF-8"));
                    json = object.toString();
                }


                // This request runs on the io scheduler and reports on the UI thread. It is not
                // tied to the fragment lifecycle, unlike the other requests here.
                RetrofitUtils.getApiService().SendSocket(room_id,uid,category,client_id,json).subscribeOn(RxSchedulers.io)
                        .observeOn(RxSchedulers.ui).subscribe(new Observer<BaseResponse<notifibean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<notifibean> stringBaseResponse) {

                        if (stringBaseResponse.getStatus_code() == 200) {


                            // Each 200 response also posts an event aimed at ShowPhotoActivity,
                            // with no bundle.
                            EventModel eventModel = new EventModel();
                            eventModel.toClass = ShowPhotoActivity.class;
                            EventBus.getDefault().post(eventModel);


                            notifibean data1 = stringBaseResponse.getData();

                            if (myDataList != null && myDataList.size()>0){
                                for (CircleListBean.DataBeanX.DataBean dataBean : myDataList) {
                                    if (data1.getMoment().getId() == dataBean.getId()) {
                                        // Server-confirmed likes toggle. If the user is already in
                                        // the list, the last matching entry is removed and isthumb
                                        // is cleared; otherwise the user is added and isthumb is
                                        // set. For example, with likes from users 5 and 9, a
                                        // confirmed like by 9 removes index 1. An empty list
                                        // becomes a new single-entry list.
                                        if (data1.getType().equals("thumbsUp")) {
                                            List<ThumbUpBean> thumbs_ups = dataBean.getThumbsUps();
                                            String user_id = data1.getUser_id();
                                            if (thumbs_ups != null && thumbs_ups.size() > 0) {
                                                boolean isfind = false;
                                                int isfindposition = 0;
                                                for (int i = 0 ;i<thumbs_ups.size(); i++){
                                                    ThumbUpBean thumbUpBean = thumbs_ups.get(i);
                                                    if (thumbUpBean.getUser_id() == Integer.parseInt(user_id)) {
                                                        isfindposition = i;
                                                        isfind = true;
                                                    }
                                                }
                                                if (!isfind) {
                                                    ThumbUpBean thumbUpBean = new ThumbUpBean();
                                                    thumbUpBean.setUser_id(Integer.parseInt(user_id));
                                                    thumbUpBean.setName(data1.getUname());
                                                    thumbs_ups.add(thumbUpBean);
                                                    dataBean.setIsthumb(true);
                                                }else{
                                                    thumbs_ups.remove(isfindposition);
                                                    dataBean.setIsthumb(false);
                                                }
                                            } else {
                                                List<ThumbUpBean> thumbUpBeans = new ArrayList<>();
                                                ThumbUpBean thumbUpBean = new ThumbUpBean();
                                                thumbUpBean.setUser_id(Integer.parseInt(user_id));
                                                thumbUpBean.setName(data1.getUname());
                                                thumbUpBeans.add(thumbUpBean);
                                                dataBean.setThumbsUps(thumbUpBeans);
                                            }
                                            mFriendCircleAdapter.notifyDataSetChanged();

                                        }
                                        // A confirmed comment is built from the response fields
                                        // the same way as in the "say" handler and appended to the
                                        // post whose id matches.
                                        if (data1.getType().equals("comment")){
                                            List<CircleListBean.DataBeanX.CommentsBean> comments = dataBean.getComments();
                                            String user_id = data1.getUser_id();
                                            CircleListBean.DataBeanX.CommentsBean commentsBean = new CircleListBean.DataBeanX.CommentsBean();
                                            commentsBean.setUser_id(Integer.parseInt(user_id));
                                            commentsBean.setId(data1.getId());
                                            commentsBean.setMoment_id(data1.getMoment().getId());
                                            commentsBean.setContent(data1.getContent());

                                            String to_user_id = data1.getTo_user_id();
                                            String to_comment_id = data1.getTo_comment_id();
                                            String to_uname = data1.getTo_uname();

                                            if (!TextUtils.isEmpty(to_user_id)) {
                                                commentsBean.setTo_user_id(Integer.parseInt(to_user_id));
                                            }
                                            if (!TextUtils.isEmpty(to_comment_id)) {
                                                commentsBean.setTo_comment_id(Integer.parseInt(to_comment_id));
                                            }
                                            if (!TextUtils.isEmpty(to_uname)) {
                                                commentsBean.setTo_username(to_uname);
                                            }
                                            commentsBean.setUsername(data1.getUname());
                                            commentsBean.setMy(user_id.equals("" + LoginStatusUtil.getUserid()));
                                            if (comments != null && comments.size() > 0) {
                                                comments.add(commentsBean);
                                            } else {
                                                List<CircleListBean.DataBeanX.CommentsBean> commentsBeans = new ArrayList<>();
                                                commentsBeans.add(commentsBean);
                                                dataBean.setComments(commentsBeans);
                                            }
                                            mFriendCircleAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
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

            } catch (Exception e){
                e.printStackTrace();
            }
    }
}
