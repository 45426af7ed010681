// Stand-in for the Tencent SuperPlayer kit (com.tencent.liteav.demo.play), which no registry serves; a renderer: it keeps the source and reports window/full-screen/quit to its callback, no decoding.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Title on top with a back button, a play/pause button in the middle, a full-screen button at the
 * bottom right. Full screen asks the host to hide its other views; back leaves full screen, or,
 * in the window, tells the host to quit.
 */
public class SuperPlayerView extends RelativeLayout {
    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;

    private final TextView titleView;
    private final ImageView playButton;
    private PlayerViewCallback callback;
    private SuperPlayerModel model;
    private boolean playing;
    private boolean pausedByHost;
    private int playMode = PLAYMODE_WINDOW;
    private int windowWidth;
    private int windowHeight;

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        ImageView back = new ImageView(context);
        back.setId(android.R.id.home);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(v -> back());
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RIGHT_OF, android.R.id.home);
        titleParams.addRule(ALIGN_BASELINE, android.R.id.home);
        addView(titleView, titleParams);
        playButton = new ImageView(context);
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(v -> setPlaying(!playing && model != null));
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        center.addRule(CENTER_IN_PARENT);
        addView(playButton, center);
        ImageView fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreen.setOnClickListener(v -> setPlayMode(playMode == PLAYMODE_WINDOW ? PLAYMODE_FULLSCREEN : PLAYMODE_WINDOW));
        LayoutParams corner = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        corner.addRule(ALIGN_PARENT_BOTTOM);
        corner.addRule(ALIGN_PARENT_END);
        addView(fullscreen, corner);
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.callback = callback;
    }

    /** Plays videoURL, or the VOD file appid/fileid when there is no URL. */
    public void playWithMode(SuperPlayerModel model) {
        this.model = model;
        titleView.setText(model.title);
        // Playback counts as started as soon as a URL or fileid is given; appid and
        // placeholderImage go unused and no VOD lookup is made, unlike the real player.
        setPlaying(model.videoURL != null || model.fileid != null);
    }

    public void resetPlayer() {
        setPlaying(false);
        model = null;
    }

    /** The host is hidden: stops playing until onResume. */
    public void onPause() {
        pausedByHost = playing;
        setPlaying(false);
    }

    public void onResume() {
        setPlaying(pausedByHost);
        pausedByHost = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    private void setPlaying(boolean playing) {
        this.playing = playing;
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    private void back() {
        if (playMode == PLAYMODE_FULLSCREEN) {
            setPlayMode(PLAYMODE_WINDOW);
        } else if (callback != null) {
            callback.onQuit(PLAYMODE_WINDOW);
        }
    }

    /**
     * Only resizes this view through its layout params and tells the callback; the real player
     * also turns the screen to landscape and hides the system bars.
     */
    private void setPlayMode(int mode) {
        if (mode == playMode) {
            return;
        }
        playMode = mode;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (mode == PLAYMODE_FULLSCREEN) {
            if (params != null) {
                windowWidth = params.width;
                windowHeight = params.height;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                setLayoutParams(params);
            }
            if (callback != null) {
                callback.hideViews();
            }
        } else {
            if (params != null) {
                params.width = windowWidth;
                params.height = windowHeight;
                setLayoutParams(params);
            }
            if (callback != null) {
                callback.showViews();
            }
        }
    }

    public interface PlayerViewCallback {
        void hideViews();

        void showViews();

        void onQuit(int playMode);
    }
}
