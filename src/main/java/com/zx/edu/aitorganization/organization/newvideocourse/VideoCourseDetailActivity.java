/*
 * Loads the course detail and its comments by id and fills the name, price, buy button, student
 * strip and chapter list. The loaded bean is kept for the click actions. setClick routes buttons
 * to the purchase page, the share dialog, a like request or the comment popup, and a sent comment
 * reloads the list. EventBus delivers chapter events from the adapter, which drive one
 * VideoPlayer, and payment events from WXPayEntryActivity, which reload the detail. Registration
 * happens when the views are created and ends in onDestroy. The player is suspended in onStop,
 * resumed in onRestart and released in onDestroy.
 */
package com.zx.edu.aitorganization.organization.newvideocourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.google.gson.Gson;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.VCourseCommentBean;
import com.zx.edu.aitorganization.entity.beans.VCourseDetailBean;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.newvideocourse.adapter.CommentAdapter;
import com.zx.edu.aitorganization.organization.newvideocourse.adapter.CourseDetailExpandAdapter;
import com.zx.edu.aitorganization.organization.newvideocourse.adapter.StudentAdapter;
import com.zx.edu.aitorganization.organization.popu.ToCommentPop;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.MyVideoPlayerController;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;
import com.zx.edu.aitorganization.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Video course detail, opened with the course id in the "id" extra: player, chapters, students and
 * comments, with buy, give, like, share and comment actions. A chapter click in
 * CourseDetailExpandAdapter arrives here as an EventModel (type 1 play, type 2 pause).
 */
public class VideoCourseDetailActivity extends BaseActivity {

    /**
     * Bound with findViewById in onViewCreated.
     */
    VideoPlayer videoPlayer;
    TextView tvName;
    TextView tvPrice;
    TextView tvBuy;
    ImageView ivZan;
    RecyclerView rvStudent;
    ExpandableListView elvCourse;
    RecyclerView rvComment;

    /**
     * Shown without its top and back bars, so only the playback controls appear over the video.
     */
    MyVideoPlayerController mVideoController;
    private StudentAdapter studentAdapter;
    private CommentAdapter commentAdapter;
    /**
     * Course id from the intent; 0 when the extra is missing. It is sent as is with every request.
     */
    private int id;
    /**
     * The loaded course; null until the detail request succeeds, so the actions wait for it.
     */
    private VCourseDetailBean databean;
    /**
     * Address of the chapter in the player, so playing it again resumes instead of restarting.
     */
    private String currentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_course_detail;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Registered before anything loads, so chapter and payment events are received from the
        // start.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", 0);
        videoPlayer = findViewById(R.id.video_player);
        tvName = findViewById(R.id.tv_name);
        tvPrice = findViewById(R.id.tv_price);
        tvBuy = findViewById(R.id.tv_buy);
        ivZan = findViewById(R.id.iv_zan);
        rvStudent = findViewById(R.id.rv_student);
        elvCourse = findViewById(R.id.elv_course);
        rvComment = findViewById(R.id.rv_comment);

        mVideoController = new MyVideoPlayerController(this);
        videoPlayer.setController(mVideoController);
        mVideoController.setTopVisibility(false);
        mVideoController.setBackVisibility(false);
        videoPlayer.continueFromLastPosition(false);

        studentAdapter = new StudentAdapter();
        // Students scroll sideways in one row.
        rvStudent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvStudent.setAdapter(studentAdapter);
        commentAdapter = new CommentAdapter();
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        rvComment.setAdapter(commentAdapter);
    }

    @Override
    protected void onInitDatas() {
        getDetail();
        getComments();
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {
        getDetail();
        getComments();
    }

    private void getDetail() {
        // Only the detail load shows progress; both of its outcomes hide it.
        showProgress();
        // AutoDispose ends the subscription with the activity lifecycle, so a late response does
        // not reach destroyed views.
        RetrofitUtils.getApiService()
                .getVCourseDetail(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<VCourseDetailBean>(null) {
                    @Override
                    public void onSuccess(VCourseDetailBean data) {
                        hideProgress();
                        // Stored before the views are filled; from here on setClick actions go
                        // through.
                        databean = data;
                        tvName.setText(data.getName());
                        tvPrice.setText("¥" + data.getPrice());
                        // A course the user may already play needs no buy button; giving stays.
                        tvBuy.setVisibility(data.getCan_broadcast() == 1 ? View.GONE : View.VISIBLE);
                        // StudentAdapter shows the seventh cell as "more", so at most seven are given.
                        List<VCourseDetailBean.StudentsBean> students = data.getStudents() == null
                                ? new ArrayList<>() : data.getStudents();
                        // A copy of at most the first seven, e.g. 10 students give 7 and 3 give 3.
                        studentAdapter.setNewData(new ArrayList<>(students.subList(0, Math.min(7, students.size()))));
                        // Each load makes a new adapter, so a reload after payment rebuilds the
                        // chapters with the new playable flag.
                        elvCourse.setAdapter(new CourseDetailExpandAdapter(VideoCourseDetailActivity.this,
                                data.getVideos() == null ? new ArrayList<>() : data.getVideos(),
                                data.getCan_broadcast(), data.getPrice(), data.getDiversity()));
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        hideProgress();
                        ToastUtils.showMessage(msg);
                    }
                });
    }

    private void getComments() {
        RetrofitUtils.getApiService()
                .getVcourseComment(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<VCourseCommentBean>(null) {
                    @Override
                    public void onSuccess(VCourseCommentBean data) {
                        commentAdapter.setNewData(data == null ? null : data.getData());
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {

                    }
                });
    }

    public void setClick(View view) {
        // Every action needs the loaded course.
        if (databean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_share:
                share();
                break;
            // Both give buttons lead to the same gift purchase.
            case R.id.iv_give:
            case R.id.ll_give:
                toBuy("give");
                break;
            case R.id.tv_buy:
                toBuy("buy");
                break;
            case R.id.iv_zan:
                toThumbup();
                break;
            case R.id.ll_zlb:
                // The popup hands the entered text to sendComment.
                new ToCommentPop(this, this::sendComment).showPopupWindow();
                break;
        }
    }

    /**
     * BuyVideoActivity reads the course from "data" as JSON; "buy" buys one copy, "give" several.
     */
    private void toBuy(String type) {
        Intent intent = new Intent(this, BuyVideoActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("data", new Gson().toJson(databean));
        startActivity(intent);
    }

    private void share() {
        // The share title is the user's name followed by the course name in brackets. The link
        // ends with the course id and the cover is the thumbnail. No chat message is passed, so
        // the contact option is hidden, and the share type is 1.
        String shareTitle = LoginStatusUtil.getName() + "邀你一起学习[" + databean.getName() + "]";
        ShareDialog.instance(databean.getCover_img(), shareTitle, "快来看看吧～",
                "http://share.edu-platform.example/videolist/" + id, null, 1)
                .show(getSupportFragmentManager());
    }

    private void toThumbup() {
        RetrofitUtils.getApiService()
                .tothumbup(id)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<Object>(null) {
                    @Override
                    public void onSuccess(Object data) {
                        // The like icon is marked only on success; another tap sends another
                        // request.
                        ivZan.setSelected(true);
                        ToastUtils.showMessage("点赞成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtils.showMessage(msg);
                    }
                });
    }

    private void sendComment(String msg) {
        // Comments are stored URL-encoded; CommentAdapter decodes them.
        String content;
        try {
            // For example, a space becomes + and each Chinese character becomes %XX escapes of its
            // UTF-8 bytes.
            content = URLEncoder.encode(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so in practice this branch is never taken.
            content = msg;
        }
        // The third argument is the string 1 for every comment sent from this page.
        RetrofitUtils.getApiService()
                .sendComments(id, content, "1")
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<Object>(null) {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showMessage("评论成功");
                        // Reloads the comments so the new one appears.
                        getComments();
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtils.showMessage(msg);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(EventModel eventModel) {
        // Events from any other class are ignored.
        if (eventModel.fromClass == CourseDetailExpandAdapter.class) {
            if (eventModel.type == 1) {
                // A type 1 event carries the chapter's url and title in its bundle.
                play(eventModel.bundle.getString("url"), eventModel.bundle.getString("title"));
            } else if (eventModel.type == 2) {
                VideoPlayerManager.instance().suspendVideoPlayer();
            }
        } else if (eventModel.fromClass == WXPayEntryActivity.class) {
            // A purchase may have made the course playable.
            getDetail();
        }
    }

    private void play(String url, String title) {
        // The adapter sends the text "null" for a chapter without an address.
        if ("null".equals(url)) {
            ToastUtils.showMessage("暂无播放地址");
            return;
        }
        // The same chapter as the one loaded resumes the player instead of reloading it.
        if (url.equals(currentUrl)) {
            VideoPlayerManager.instance().resumeVideoPlayer();
            return;
        }
        // A new chapter releases the old player before the new address is set and playback starts.
        currentUrl = url;
        videoPlayer.releasePlayer();
        videoPlayer.setUp(url, null);
        mVideoController.setTitle(title);
        videoPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paused while the page is in the background; onRestart resumes it.
        VideoPlayerManager.instance().suspendVideoPlayer();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VideoPlayerManager.instance().resumeVideoPlayer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering drops the bus's reference to this activity, and the shared player is
        // released with the page.
        EventBus.getDefault().unregister(this);
        VideoPlayerManager.instance().releaseVideoPlayer();
    }
}
