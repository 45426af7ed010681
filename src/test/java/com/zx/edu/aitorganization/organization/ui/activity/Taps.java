package com.zx.edu.aitorganization.organization.ui.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.youth.banner.Banner;
import com.zx.edu.aitorganization.AppDriver;
import com.zx.edu.aitorganization.R;

/** Taps a view inside a list row as a user does: scrolls the row into sight first. */
final class Taps {
    private Taps() {
    }

    /** The row's view, scrolled into sight. */
    static View shown(RecyclerView list, int position) {
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 5000);
        list.scrollToPosition(position);
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls a list of eleven rows to its end, as a user does, and waits for the eleventh, sent as page 2. */
    static void secondPage(RecyclerView list) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        AppDriver.waitUntil(() -> adapter.getData().size() == 10, 5000);
        shown(list, 10);
        AppDriver.waitUntil(() -> adapter.getData().size() == 11, 5000);
        AppDriver.settle(200);
        assertEquals(11, adapter.getData().size());
    }

    static void row(RecyclerView list, int position, int viewId) {
        View row = shown(list, position);
        View target = viewId == 0 ? row : row.findViewById(viewId);
        if (target == null) throw new AssertionError("no such view in row " + position);
        click(target);
    }

    /** Turns the Discover banner (row 0 of the feed) to a page and taps it. */
    static void banner(RecyclerView feed, int page) {
        ViewPager pager = (ViewPager) ((Banner) shown(feed, 0).findViewById(R.id.home_banner)).getChildAt(0);
        pager.setCurrentItem(page, false);
        AppDriver.settle(50);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("banner page " + page + " not shown");
    }

    /** A tap, then the main looper runs (ButterKnife re-enables its clicks through a posted task). */
    static void click(View view) {
        view.performClick();
        AppDriver.settle(50);
    }
}
