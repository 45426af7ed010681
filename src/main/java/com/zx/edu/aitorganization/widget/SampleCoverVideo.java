/*
 * Adds a cover image behind the player's own controls and fills it with Glide. The picture is a
 * frame taken from the given URL, and the fallback resource shows while it loads or if it fails.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 带封面图的视频播放器：播放前显示视频首帧或封面。
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {
    private ImageView mCoverImage;

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadCoverImage(String url, int res) {
        if (mCoverImage == null) {
            mCoverImage = new ImageView(getContext());
            mCoverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Created once on first use and inserted at index 0 so it draws below the player's
            // other children.
            addView(mCoverImage, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .apply(new RequestOptions().frame(1000000).centerCrop().error(res).placeholder(res))
                .into(mCoverImage);
    }
}
