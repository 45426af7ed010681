/*
 * Builds a small dark bar in code with two text buttons, a praise toggle on the left and comment
 * on the right, and shows it beside an anchor view. Callers set the row position and listener
 * through the chained setters before showing. setIsthumb changes the left button's label and the
 * flag that is later reported back. Each tap dismisses the window first and then passes the stored
 * position to the listener.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zx.edu.aitorganization.organization.teachcricle.interfaces.OnPraiseOrCommentClickListener;

/**
 * 动态右下角的“赞 / 评论”弹出菜单，显示在锚点左侧。
 */
public class PraisePopupWindow extends PopupWindow {
    protected final TextView mLeftButton;
    protected final TextView mRightButton;
    protected OnPraiseOrCommentClickListener mListener;
    /**
     * The row the menu was last opened for; it is passed unchanged to both listener callbacks.
     */
    protected int mCurrentPosition;
    private boolean mIsThumb;

    public PraisePopupWindow(Context context, boolean isThumb) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout content = new LinearLayout(context);
        content.setBackgroundColor(Color.parseColor("#4C5154"));
        mLeftButton = button(context, content);
        mRightButton = button(context, content);
        mRightButton.setText("评论");
        setContentView(content);
        // The transparent background, outside touches and focus together let a tap outside the
        // window close the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        setIsthumb(isThumb);
        mLeftButton.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onPraiseClick(mCurrentPosition, mIsThumb);
        });
        mRightButton.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onCommentClick(mCurrentPosition);
        });
    }

    private static TextView button(Context context, LinearLayout parent) {
        TextView button = new TextView(context);
        // 12dp converted to pixels for the horizontal padding; the vertical padding is half of it.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setTextColor(Color.WHITE);
        parent.addView(button);
        return button;
    }

    public void setIsthumb(boolean isThumb) {
        mIsThumb = isThumb;
        mLeftButton.setText(isThumb ? "取消" : "赞");
    }

    public PraisePopupWindow setOnPraiseOrCommentClickListener(OnPraiseOrCommentClickListener listener) {
        mListener = listener;
        return this;
    }

    public PraisePopupWindow setCurrentPosition(int currentPosition) {
        mCurrentPosition = currentPosition;
        return this;
    }

    public void showPopupWindow(View anchor) {
        // The content has not been laid out yet, so it is measured unconstrained to get its width
        // and height for the position below.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Puts the popup's right edge on the anchor's left edge and centres it vertically. An
        // anchor at (600, 400) with height 40 and 200×60 content gives x = 400 and y = 400 + (40 -
        // 60) / 2 = 390.
        int x = location[0] - getContentView().getMeasuredWidth();
        int y = location[1] + (anchor.getHeight() - getContentView().getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
