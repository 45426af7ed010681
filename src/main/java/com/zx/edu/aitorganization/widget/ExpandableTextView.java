/*
 * Collapses long text to 3 lines and toggles between that and unlimited lines on each tap. Setting
 * new text through setText(String) folds the view again. Text set through the CharSequence
 * overloads keeps the current state.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 折叠显示的长文本，点一下展开，再点收起。
 */
public class ExpandableTextView extends AppCompatTextView {
    private static final int COLLAPSED_LINES = 3;
    private boolean mExpanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(COLLAPSED_LINES);
        setOnClickListener(v -> {
            // A tap flips the state; Integer.MAX_VALUE in effect removes the line limit.
            mExpanded = !mExpanded;
            setMaxLines(mExpanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        });
    }

    public void setText(String text) {
        // Resets to collapsed so new text never opens in the expanded state left by earlier text.
        mExpanded = false;
        setMaxLines(COLLAPSED_LINES);
        super.setText(text);
    }
}
