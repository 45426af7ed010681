/*
 * Shows one live course. It reads the course id from the launching intent, fetches the course
 * details, and then shows a cover image, plays the live stream, or plays the recorded video
 * through SuperPlayerView, depending on live_status. Below the player, a two-page ViewPager holds
 * an intro fragment and a comment fragment built with the same id; the intro fragment gets its
 * rich text once loading finishes. The comment input bar belongs to the comment page only. The
 * detail request fills the share data, and SuperPlayerView calls hideViews and showViews to toggle
 * the top area and the input bar together.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.example.easylibrary.utils.SysUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LiveCourseEntity;
import com.zx.edu.aitorganization.entity.rong.LiveCourseMessage;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.ui.fragment.LiveCommentFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.LiveIntroDetailFragment;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class LiveRoomDetailActivity extends BaseActivity implements SuperPlayerView.PlayerViewCallback {

    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.video_view)
    VideoPlayer videoView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.iv_share)
    ImageView mShare;
    @BindView(R.id.fl_top)
    FrameLayout fl_top;//直播上部分布局
    @BindView(R.id.iv_cover)
    ImageView iv_cover;//直播封面
    @BindView(R.id.superview)
    SuperPlayerView mSuperPlayerView;

    /**
     * Tab labels. Their order must match getItem, where index 0 is the intro fragment and every
     * other index is the comment fragment, and their count sets the page count.
     */
    private static final String[] mTitles = {
            "直播介绍"
            , "聊天室"

    };
    /**
     * Both fragments are created once in onViewCreated and handed to the adapter, so later calls
     * such as setIntroRich and postComments reach the same instances the pager shows.
     */
    private LiveIntroDetailFragment mIntroFragment;
    private LiveCommentFragment mCommentFragment;

    /**
     * Launches the screen. Readers use getIntExtra with a default of 0, so a missing id arrives as
     * 0.
     */
    public static void start(Context context, Integer id) {
        Intent intent = new Intent(context, LiveRoomDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room_detail;
    }

    @Override
    protected void onInitEvents() {
        // onPageSelected is not fired for the starting page, so the input bar's first visibility
        // comes from the layout. After that, the bar is visible only on page 1, the comment page.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1) {
                    llInput.setVisibility(View.VISIBLE);
                } else {
                    llInput.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // A missing extra gives id 0, which is passed on to the comment fragment unchanged.
        int id = getIntent().getIntExtra("id", 0);
        mIntroFragment = (LiveIntroDetailFragment) LiveIntroDetailFragment.instance();
        mCommentFragment = (LiveCommentFragment) LiveCommentFragment.instance(id);
        // getItem returns the held fragments instead of creating new ones, so position 0 maps to
        // mIntroFragment and any other position maps to mCommentFragment. When the pager restores
        // earlier instances, the fields are pointed at those.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return mIntroFragment;
                }
                return mCommentFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    mIntroFragment = (LiveIntroDetailFragment) fragment;
                } else {
                    mCommentFragment = (LiveCommentFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        // Passing mTitles gives the tabs their labels, and both the tab count and getCount read
        // mTitles, so they stay equal.
        mTabLayout.setViewPager(mViewPager, mTitles);

        // Registering this activity makes the player call back into onQuit, hideViews and
        // showViews.
        mSuperPlayerView.setPlayerViewCallback(this);
    }


    @Override
    public void onQuit(int playMode
    ) {

    }

    /**
     * Hides the top area. The input bar is hidden only while the comment page is current, since
     * that is the only page where it is meant to be visible.
     */
    @Override
    public void hideViews() {
        fl_top.setVisibility(View.GONE);
        if (mViewPager.getCurrentItem() == 1) {
            llInput.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hideViews. It restores the top area and, on the comment page only, the input bar,
     * so page 0 never gains the input bar here.
     */
    @Override
    public void showViews() {
        fl_top.setVisibility(View.VISIBLE);
        if (mViewPager.getCurrentItem() == 1) {
            llInput.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler for the three clickable views. The binding routes each click here, and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    /**
     * Reads fields set in onSuccess of onInitDatas. The share button stays INVISIBLE, and so
     * cannot be clicked, until that request succeeds, which keeps the share fields and liveCount
     * filled before liveCount.toString() runs. The share message and the share link use the same
     * intent id as the detail request.
     */
    private void share() {
        int id = getIntent().getIntExtra("id", 0);
        LiveCourseMessage message = LiveCourseMessage.obtain(id,
                shareCover,
                shareTitle,
                liveCount.toString(),
                liveStatus);

        ShareDialog.instance(shareCover, shareTitle, shareDesc, "http://share.example/live/details/" + id, message, ContactShareActivity.LIVE_SHARE).show(getSupportFragmentManager());
    }

    /**
     * A logged-out user is sent to LoginActivity, and the typed text stays in the field. Otherwise
     * the trimmed text goes to the comment fragment, the keyboard closes and the field is cleared.
     * Text of only spaces counts as empty: "  " trims to length 0 and shows the toast.
     */
    public void sendComment() {
        if (!LoginStatusUtil.isLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        if (etInput.getText().toString().trim().length() > 0) {
            mCommentFragment.postComments(etInput.getText().toString().trim());
            SysUtils.hideKeyBoard(this, etInput);
            etInput.setText("");
        } else {
            ToastUtils.showMessage("内容不可为空！");
        }
    }

    /**
     * Share fields stay null until the detail request succeeds, and share() reads them.
     */
    private String shareCover;
    private String shareTitle;//分享标题
    private String shareDesc;//分享描述
    private String liveStatus;//直播标签
    private Integer liveCount;//直播观看人数


    @Override
    protected void onInitDatas() {
        int id = getIntent().getIntExtra("id", 0);
        // Hidden before the request so share() cannot run with unset share fields. A failure keeps
        // it hidden.
        mShare.setVisibility(View.INVISIBLE);
        RetrofitUtils.getApiService().getLiveDetail(id)
                .subscribeOn(RxSchedulers.io)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LiveRoomDetailActivity.this.showProgress();
                    }
                })
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<LiveCourseEntity>(null) {
                    @Override
                    public void onSuccess(LiveCourseEntity data) {
                        shareCover = data.liveImg;
                        shareTitle = data.title;
                        shareDesc = data.roundup;
                        liveCount = data.livePeople;
                        // The share tag gets this fixed label whatever live_status is.
                        liveStatus = "直播回顾";
                        mShare.setVisibility(View.VISIBLE);
                        LiveRoomDetailActivity.this.hideProgress();
                        tvTitle.setText(data.title);
                        // Cover image and title go into the model for every status. Only the live
                        // and replay branches then add a source and start playback.
                        SuperPlayerModel superPlayerModel = new SuperPlayerModel();
                        superPlayerModel.placeholderImage = data.liveImg;
                        superPlayerModel.title = data.title;
                        // The three checks are independent. A live_status other than 1, 2 or 3
                        // leaves both views as the layout set them and starts no playback.
                        if (data.live_status == 1) {//直播未开始
                            iv_cover.setVisibility(View.VISIBLE);
                            mSuperPlayerView.setVisibility(View.GONE);
                            GlideUtil.showImage(LiveRoomDetailActivity.this, iv_cover, data.liveImg);
                        }
                        if (data.live_status == 2) { //直播
                            iv_cover.setVisibility(View.GONE);
                            mSuperPlayerView.setVisibility(View.VISIBLE);
                            // The live branch plays from the RTMP address taken from get_play_url.
                            superPlayerModel.videoURL = data.get_play_url.getPlay_url_rtmp();
                            mSuperPlayerView.playWithMode(superPlayerModel);
                        }
                        if (data.live_status == 3) {//回放
                            iv_cover.setVisibility(View.GONE);
                            mSuperPlayerView.setVisibility(View.VISIBLE);
                            // The replay branch plays by file id and app id instead of a URL.
                            superPlayerModel.fileid = data.videoId;
                            superPlayerModel.appid = 0; // Tencent Cloud VOD app id
                            mSuperPlayerView.playWithMode(superPlayerModel);
                        }
                        // The intro fragment gets its rich text here, after the branch for the
                        // status has run.
                        mIntroFragment.setIntroRich(data.liveIntro);

                    }

                    // On failure the progress indicator is hidden and share stays unavailable.
                    // Nothing is retried here, and reLoadDatas does nothing.
                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        LiveRoomDetailActivity.this.hideProgress();
                        mShare.setVisibility(View.INVISIBLE);
                    }
                });
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Suspends the VideoPlayerManager player and pauses the SuperPlayerView on stop. onRestart
        // resumes both, and since onRestart only follows an onStop, each resume follows a suspend.
        VideoPlayerManager.instance().suspendVideoPlayer();
        mSuperPlayerView.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        VideoPlayerManager.instance().resumeVideoPlayer();
        mSuperPlayerView.onResume();
    }

    @Override
    protected void onDestroy() {
        // Resets the player before super.onDestroy. The null check covers the case where the field
        // was never set.
        if (mSuperPlayerView != null)
            mSuperPlayerView.resetPlayer();
        super.onDestroy();
    }


}
