/*
 * Turns on auto-measure in its only constructor and reports that it cannot scroll vertically, so
 * vertical scrolling is left to whatever contains the list.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 嵌在滚动布局里的网格：不自己滚动，高度随内容展开。
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        setAutoMeasureEnabled(true);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
