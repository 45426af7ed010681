/*
 * Cycles through its child views every three seconds, sliding each new view up from below while
 * the old one leaves through the top.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 向上滚动轮播的一组视图（首页直播动态）。
 */
public class UPMarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;

    public UPMarqueeView(Context context) {
        this(context, null);
    }

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // Offsets are fractions of the view's own height. The incoming view starts a full height
        // below (1), and the outgoing one moves a full height up (-1).
        setInAnimation(slideVertical(context, 1f, 0f));
        setOutAnimation(slideVertical(context, 0f, -1f));
    }

    private static Animation slideVertical(Context context, float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        return anim;
    }

    public void setViews(List<View> views) {
        // A null or empty list leaves the current views and the flipping as they are.
        if (views == null || views.isEmpty()) return;
        stopFlipping();
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        // A single view stays still; flipping starts only when there is another view to flip to.
        if (views.size() > 1) startFlipping();
    }
}
