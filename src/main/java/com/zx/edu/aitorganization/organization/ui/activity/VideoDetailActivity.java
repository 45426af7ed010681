/*
 * Plays a video course and shows its intro and episode list in two tabs. onViewCreated builds the
 * two-page pager and attaches a custom player controller. onInitDatas fetches the course detail,
 * sending the description to the intro page, the episodes to the list page, and the first
 * episode's name and the cover to the controller. Episode taps reach onVideoItemSelect, and
 * play/pause is mirrored onto the tapped item's icon. The player is suspended, resumed and
 * released along onStop, onRestart and onDestroy.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.example.easylibrary.utils.SysUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.VideoEntity;
import com.zx.edu.aitorganization.entity.rong.VideoCourseMessage;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.adapter.VideoItemAdapter;
import com.zx.edu.aitorganization.organization.dialog.ShareDialog;
import com.zx.edu.aitorganization.organization.ui.fragment.VideoIntroFragment;
import com.zx.edu.aitorganization.organization.ui.fragment.VideoItemListFragment;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.MyVideoPlayerController;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import org.yczbj.ycvideoplayerlib.inter.listener.OnPlayOrPauseListener;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

public class VideoDetailActivity extends BaseActivity implements VideoItemAdapter.OnVideoItemSelect {

    /**
     * Tab titles in page order; the length of 2 is the page count, and index 0 is the intro page.
     */
    private static final String[] mTitles = {
            "视频介绍",
            "课程选集"
    };

    @BindView(R.id.video_view)
    VideoPlayer videoView;
    @BindView(R.id.tab_layout)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView mShare;
    @BindView(R.id.ll_input)
    LinearLayout llInput;
    @BindView(R.id.et_input)
    EditText etInput;

    private VideoIntroFragment mIntroFragment;
    private VideoItemListFragment mItemListFragment;
    private int mVideoItemPos = 0;
    /**
     * Play-state icon of the most recently tapped episode; it is null until the first tap, so
     * play/pause clicks before then change no icon.
     */
    private ImageView mVideoListPlayState = null;

    MyVideoPlayerController mVideoController;
    private String shareThumb;
    private String shareTitle = "";
    private String shareDesc = "";
    /**
     * Episode count as text for the share message; it stays "0" when the response has no episode
     * list.
     */
    private String count = "0";
    private String teacherName = "";
    private String teacherTitle = "";

    /**
     * The id is read back with getIntExtra, which yields 0 when the extra is absent.
     */
    public static void start(Context context, Integer id) {
        Intent intent = new Intent(context, VideoDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void onViewCreated(Bundle bundle) {
        // Share stays hidden until the detail request succeeds, because the share fields are
        // filled only then, and an invisible view takes no taps.
        mShare.setVisibility(View.INVISIBLE);
        // Both fragments are made once and reused; when the pager restores earlier instances,
        // the fields are pointed at those, so data calls later reach the attached fragments.
        mIntroFragment = (VideoIntroFragment) VideoIntroFragment.instance(getIntent().getIntExtra("id", 0));
        mItemListFragment = new VideoItemListFragment();
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the pre-built instances rather than new ones, so the data calls made
                // through the fields reach the pages actually shown.
                return position == 0 ? mIntroFragment : mItemListFragment;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // super returns the fragment the manager already holds for this position, such as
                // one restored after recreation, and calls getItem only when none exists;
                // re-pointing the fields keeps them on the attached instance.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                if (position == 0) {
                    mIntroFragment = (VideoIntroFragment) fragment;
                } else {
                    mItemListFragment = (VideoItemListFragment) fragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }
        });
        // Titles are passed directly here rather than read from the adapter, which has no
        // getPageTitle.
        mTabLayout.setViewPager(mViewPager, mTitles);

        mVideoController = new MyVideoPlayerController(this);
        videoView.setController(mVideoController);
        mVideoController.setTopVisibility(false);
        mVideoController.setBackVisibility(false);
        mVideoController.setLength(null);
        // Playback does not resume from a saved position, so each setUp starts at the beginning.
        videoView.continueFromLastPosition(false);
        // Keeps the selected episode's icon in step with play/pause taps made on the player's own
        // controls.
        mVideoController.setOnPlayOrPauseListener(new OnPlayOrPauseListener() {
            @Override
            public void onPlayOrPauseClick(boolean isPlay) {
                if (mVideoListPlayState != null) {
                    mVideoListPlayState.setSelected(isPlay);
                }
            }
        });
    }

    @Override
    public void onVideoItemSelect(String videoUrl, ImageView playState, boolean isAdded, boolean isSame) {
        mVideoListPlayState = playState;

        if (isAdded) {
            videoView.setUp(videoUrl, null);
        } else {
            if (isSame) {
                mVideoController.mRestartPause.performClick();
            } else {
                videoView.releasePlayer();
                videoView.setUp(videoUrl, null);
                videoView.start();
            }
        }

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {
        // Same id as the share link uses, defaulting to 0.
        int videoId = getIntent().getIntExtra("id", 0);
        // Shown before subscribing and hidden in both callbacks below.
        showProgress();
        RetrofitUtils.getApiService()
                .getVideoDetail(videoId)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new LiveObserver<VideoEntity>(null) {
                    @Override
                    public void onSuccess(VideoEntity data) {
                        hideProgress();

                        shareThumb = data.coverImg;
                        shareTitle = data.name;
                        shareDesc = data.roundup;
                        // A null episode list keeps count at "0" and skips the controller title,
                        // but null is still passed to the list page below.
                        if (data.videos != null) {
                            count = String.valueOf(data.videos.size());
                        }
                        teacherName = data.teacherName;
                        teacherTitle = data.teacherTitle;
                        // Made visible only after every share field above has been filled.
                        mShare.setVisibility(View.VISIBLE);
                        //介绍
                        mIntroFragment.setIntroRich(data.desc);

                        //列表剧集
                        mItemListFragment.setVideoItemData(data.videos);
                        tvTitle.setText(data.name);
                        //播放
                        if (data.videos != null && !data.videos.isEmpty()) {
                            // Titles the player with the first episode; an empty or null list
                            // leaves the title unchanged.
                            mVideoController.setTitle(data.videos.get(0).name);
                        }

                        // Sets the cover into the controller's image view, cropped to fill it.
                        mVideoController.imageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                        GlideUtil.showImage(VideoDetailActivity.this, mVideoController.imageView(), data.coverImg);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        // On failure share stays hidden, since the share fields were never filled.
                        mShare.setVisibility(View.INVISIBLE);
                        hideProgress();
                    }
                });
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room_detail;
    }

    /**
     * One handler serves back, share and send, dispatching on the tapped view's ID.
     */
    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes through the override below, so the video player gets the back press first.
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

    private void share() {
        int videoId = getIntent().getIntExtra("id", 0);
        // The count and teacher fields come from the last successful detail response; the share
        // button is reachable only after one.
        VideoCourseMessage videoCourseMessage = VideoCourseMessage.obtain(videoId, shareThumb, shareTitle, teacherName, teacherTitle, count);
        Log.d("TAG", videoCourseMessage.toString());
        // The share link is built by appending the video id to a fixed base address.
        ShareDialog
                .instance(shareThumb, shareTitle, shareDesc, "http://h5.video-share.example/video/details/" + videoId, videoCourseMessage, ContactShareActivity.VIDEO_SHARE)
                .show(getSupportFragmentManager());
    }

    public void sendComment() {
        // A user who is not logged in is sent to the login screen, and the typed text is kept.
        if (!LoginStatusUtil.isLogin()) {
            startActivity(new Intent(VideoDetailActivity.this, LoginActivity.class));
        } else {
            // Text is trimmed first, so input of only whitespace counts as empty and shows a toast
            // instead.
            if (etInput.getText().toString().trim().length() > 0) {
                // Sent through the intro page; instantiateItem keeps this field on the attached
                // instance.
                mIntroFragment.sendComment(etInput.getText().toString().trim());
                SysUtils.hideKeyBoard(this, etInput);
                // The input is cleared only after the text has been handed off.
                etInput.setText("");
            } else
                ToastUtils.showMessage("内容不可为空！");
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // onRestart only follows onStop, so every resume below comes after a suspend here.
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
        // Releases the player so that it does not outlive the screen.
        VideoPlayerManager.instance().releaseVideoPlayer();
    }

    @Override
    public void onBackPressed() {
        // When the player manager reports that it handled the press, the activity is not finished.
        if (VideoPlayerManager.instance().onBackPressed()) return;
        super.onBackPressed();
    }
}
