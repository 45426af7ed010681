// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A view shown above the content while it is pulled down or refreshing. */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** The pull has reached this fraction of the header height (1 or more: release refreshes). */
    void onPulling(float percent);

    /** Refreshing has started. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Refreshing has ended; returns how many ms the header stays before it retracts. */
    int onFinish(RefreshLayout layout, boolean success);
}
