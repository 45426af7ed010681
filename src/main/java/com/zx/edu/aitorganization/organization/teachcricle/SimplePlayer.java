/*
 * Full-screen player that builds a SampleCoverVideo in code as the whole content view, sets up the
 * url extra lazily with the thumb extra as its cover, and starts playback at once. The pause,
 * resume and destroy hooks forward to the shared GSYVideoManager so playback follows the activity
 * lifecycle.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.widget.SampleCoverVideo;

/**
 * 全屏播放名师圈里的视频，extra "url" 是视频地址，"thumb" 是封面。
 */
public class SimplePlayer extends AppCompatActivity {
    SampleCoverVideo videoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoPlayer = new SampleCoverVideo(this);
        setContentView(videoPlayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoPlayer.setUpLazy(getIntent().getStringExtra("url"), true, null, null, "");
        videoPlayer.loadCoverImage(getIntent().getStringExtra("thumb"), R.mipmap.temp_bg);
        // The player's own back button goes through onBackPressed, the same path as the system
        // back key.
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }
}
