package com.zx.edu.aitorganization.organization.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zx.edu.aitorganization.AppDriver;

/** Taps a view inside a list row as a user does: scrolls the row into sight first. */
final class Taps {
    private Taps() {
    }

    static void row(RecyclerView list, int position, int viewId) {
        AppDriver.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position, 5000);
        list.scrollToPosition(position);
        AppDriver.waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        View target = viewId == 0 ? row : row.findViewById(viewId);
        if (target == null) throw new AssertionError("no such view in row " + position);
        click(target);
    }

    /** A tap, then the main looper runs (ButterKnife re-enables its clicks through a posted task). */
    static void click(View view) {
        view.performClick();
        AppDriver.settle(50);
    }
}
