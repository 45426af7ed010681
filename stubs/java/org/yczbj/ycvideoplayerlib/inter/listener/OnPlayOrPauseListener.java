// Stand-in for YCVideoPlayer (org.yczbj.ycvideoplayerlib), which no registry serves; a renderer: it keeps the URL and play state, no decoding.
package org.yczbj.ycvideoplayerlib.inter.listener;

public interface OnPlayOrPauseListener {
    void onPlayOrPauseClick(boolean isPlay);
}
