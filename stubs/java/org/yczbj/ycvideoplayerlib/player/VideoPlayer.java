// Stand-in for YCVideoPlayer (org.yczbj.ycvideoplayerlib), which no registry serves; a renderer: it keeps the URL and play state, no decoding.
package org.yczbj.ycvideoplayerlib.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.controller.AbsVideoPlayerController;
import org.yczbj.ycvideoplayerlib.manager.VideoPlayerManager;

import java.util.Map;

public class VideoPlayer extends FrameLayout {
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;

    private String url;
    private Map<String, String> headers;
    private AbsVideoPlayerController controller;
    private boolean continueFromLastPosition = true;
    private int state = STATE_IDLE;

    public VideoPlayer(Context context) {
        super(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(AbsVideoPlayerController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        controller.reset();
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void continueFromLastPosition(boolean continueFromLastPosition) {
        this.continueFromLastPosition = continueFromLastPosition;
    }

    /**
     * Jumps from idle straight to playing with one onPlayStateChanged call, and
     * continueFromLastPosition is only stored; YCVideoPlayer's start first reports preparing and
     * prepared while its media player opens the URL, and then seeks to the saved position.
     */
    public void start() {
        if (url == null || state != STATE_IDLE) {
            return;
        }
        VideoPlayerManager.instance().setCurrentVideoPlayer(this);
        setState(STATE_PLAYING);
    }

    public void restart() {
        if (state == STATE_PAUSED) {
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void releasePlayer() {
        if (state != STATE_IDLE) {
            setState(STATE_IDLE);
        }
        if (controller != null) {
            controller.reset();
        }
    }

    private void setState(int state) {
        this.state = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
    }
}
