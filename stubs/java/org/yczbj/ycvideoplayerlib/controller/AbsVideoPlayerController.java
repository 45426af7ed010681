// Stand-in for YCVideoPlayer (org.yczbj.ycvideoplayerlib), which no registry serves; a renderer: it keeps the URL and play state, no decoding.
package org.yczbj.ycvideoplayerlib.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/** The controls laid over a VideoPlayer; the player tells it its state. */
public abstract class AbsVideoPlayerController extends FrameLayout {
    protected VideoPlayer mVideoPlayer;

    public AbsVideoPlayerController(Context context) {
        super(context);
    }

    public AbsVideoPlayerController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    /** One of VideoPlayer.STATE_*. */
    public abstract void onPlayStateChanged(int playState);

    /** Back to the idle look, before a new source. */
    public abstract void reset();
}
