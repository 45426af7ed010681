// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter {
    View getView();

    SpinnerStyle getSpinnerStyle();

    /** The pull has reached this fraction of the footer height (1 or more: release loads). */
    void onPulling(float percent);

    /** Loading has started. */
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);

    /** Loading has ended; returns how many ms the footer stays before it retracts. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Whether the footer now shows that there is no more data. */
    boolean setNoMoreData(boolean noMoreData);
}
