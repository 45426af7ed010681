// Stand-in for YCVideoPlayer (org.yczbj.ycvideoplayerlib), which no registry serves; a renderer: it keeps the URL and play state, no decoding.
package org.yczbj.ycvideoplayerlib.manager;

import org.yczbj.ycvideoplayerlib.player.VideoPlayer;

/** Keeps the player that last started, to pause, resume or release it with the screen. */
public class VideoPlayerManager {
    private static VideoPlayerManager instance;
    private VideoPlayer current;

    private VideoPlayerManager() {
    }

    public static synchronized VideoPlayerManager instance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public void setCurrentVideoPlayer(VideoPlayer player) {
        if (current != null && current != player) {
            current.releasePlayer();
        }
        current = player;
    }

    public void suspendVideoPlayer() {
        if (current != null) {
            current.pause();
        }
    }

    public void resumeVideoPlayer() {
        if (current != null) {
            current.restart();
        }
    }

    public void releaseVideoPlayer() {
        if (current != null) {
            current.releasePlayer();
            current = null;
        }
    }

    /** True when back was used to leave full screen; this player has no full-screen mode. */
    public boolean onBackPressed() {
        return false;
    }
}
