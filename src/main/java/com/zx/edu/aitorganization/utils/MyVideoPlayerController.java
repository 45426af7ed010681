/*
 * Draws the controls layer over a YC video player: a cover image, a top bar with back and title, a
 * length label, and a centre play/pause text. The constructor builds every view in code and wires
 * the back and play/pause clicks. The player calls onPlayStateChanged and reset to keep the cover
 * and the button text in step with playback. Callers fill in the title, length and cover through
 * the setters and imageView(), and can listen for play/pause taps.
 */
package com.zx.edu.aitorganization.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.yczbj.ycvideoplayerlib.controller.AbsVideoPlayerController;
import org.yczbj.ycvideoplayerlib.inter.listener.OnPlayOrPauseListener;
import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/**
 * 教学视频播放器的控制层：封面、标题栏、返回、时长和播放/暂停按钮。
 */
public class MyVideoPlayerController extends AbsVideoPlayerController {
    private final ImageView mImage;
    private final LinearLayout mTop;
    private final TextView mBack;
    private final TextView mTitle;
    private final TextView mLength;
    /**
     * Public, so callers can reach the button directly as well as through the listener.
     */
    public final TextView mRestartPause;
    /**
     * Null until setOnPlayOrPauseListener is called; the click handler checks for null before
     * using it.
     */
    private OnPlayOrPauseListener mOnPlayOrPauseListener;

    public MyVideoPlayerController(Context context) {
        super(context);
        mImage = new ImageView(context);
        // The cover is added first; children added later are drawn over it, so the bar and buttons
        // stay visible above it.
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTop = new LinearLayout(context);
        mBack = label(context, "返回");
        mBack.setOnClickListener(v -> {
            // Only an Activity context can be sent back; with any other context the tap does
            // nothing.
            if (context instanceof android.app.Activity) ((android.app.Activity) context).onBackPressed();
        });
        mTop.addView(mBack);
        mTitle = label(context, "");
        mTop.addView(mTitle);
        addView(mTop, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        mLength = label(context, "");
        addView(mLength, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        mRestartPause = label(context, "播放");
        addView(mRestartPause, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRestartPause.setOnClickListener(v -> {
            // mVideoPlayer comes from the parent class and is null until a player is attached, so
            // taps before that are ignored.
            if (mVideoPlayer == null) return;
            if (mVideoPlayer.isPlaying()) {
                mVideoPlayer.pause();
            } else {
                mVideoPlayer.restart();
                mVideoPlayer.start();
            }
            // The listener is told the state read after pause or start has run, so it receives the
            // new playing flag.
            if (mOnPlayOrPauseListener != null) mOnPlayOrPauseListener.onPlayOrPauseClick(mVideoPlayer.isPlaying());
        });
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        // 8 dp turned into pixels with the screen density; at density 3 this is 24 px on each
        // side.
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    public void setTopVisibility(boolean visible) {
        mTop.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackVisibility(boolean visible) {
        mBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLength(String length) {
        mLength.setText(length);
    }

    public ImageView imageView() {
        return mImage;
    }

    public void setOnPlayOrPauseListener(OnPlayOrPauseListener listener) {
        mOnPlayOrPauseListener = listener;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // The cover shows only in the idle state and is hidden in every other state.
        mImage.setVisibility(playState == VideoPlayer.STATE_IDLE ? View.VISIBLE : View.GONE);
        // The button reads "暂停" only while playing; every other state offers "播放".
        mRestartPause.setText(playState == VideoPlayer.STATE_PLAYING ? "暂停" : "播放");
    }

    @Override
    public void reset() {
        mImage.setVisibility(View.VISIBLE);
        mRestartPause.setText("播放");
    }
}
