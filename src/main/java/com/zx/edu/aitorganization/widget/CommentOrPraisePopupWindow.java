/*
 * Reuses the PraisePopupWindow as an edit/delete menu by relabelling its two buttons.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;

/**
 * 教学案例条目的“编辑 / 删除”弹出菜单：编辑走 onPraiseClick(position)，删除走 onCommentClick(position)。
 */
public class CommentOrPraisePopupWindow extends PraisePopupWindow {

    public CommentOrPraisePopupWindow(Context context) {
        super(context, false);
        mLeftButton.setText("编辑");
        mRightButton.setText("删除");
        // Replaces the left button's click handler; the menu is closed before the listener is
        // called, and the right button keeps its handler from the parent.
        mLeftButton.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) mListener.onPraiseClick(mCurrentPosition);
        });
    }
}
