/*
 * Rebuilds a vertical stack with one TextView per comment, using each comment's prepared span, and
 * turns each tap into an EventModel posted on the default EventBus. The two entry points differ
 * only in what the event carries. The list version sends no target class; the detail version
 * targets CircleDetailActivity and adds a type. Receivers tell rows apart by the bundle's parent
 * (post position) and child (comment index).
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.beans.CircleDetailBean;
import com.zx.edu.aitorganization.entity.beans.CircleListBean;
import com.zx.edu.aitorganization.organization.teachcricle.CircleDetailActivity;
import com.zx.edu.aitorganization.organization.teachcricle.others.span.TextMovementMethod;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 动态下方的评论列表，一行一条。点一条评论：列表页发出回复事件；详情页自己的评论是删除（type 1），别人的是回复（type 2）。
 */
public class VerticalCommentWidget extends LinearLayout {

    public VerticalCommentWidget(Context context) {
        this(context, null);
    }

    public VerticalCommentWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addComments(List<CircleListBean.DataBeanX.CommentsBean> comments, int position, boolean isStartAnim) {
        // Clears the old rows first, so each call replaces the whole list instead of appending to
        // it.
        removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("parent", position);
            bundle.putInt("child", i);
            addComment(comments.get(i).getCommentsSpan(), bundle, null);
        }
    }

    public void addComments2(List<CircleDetailBean.CommentsBean> comments, int position, boolean isStartAnim) {
        removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("parent", position);
            bundle.putInt("child", i);
            // Compares the comment's author with the logged-in user id: a match gives 1, anything
            // else gives 2.
            bundle.putInt("type", comments.get(i).getUser_id() == LoginStatusUtil.getUserid() ? 1 : 2);
            addComment(comments.get(i).getCommentsSpan(), bundle, CircleDetailActivity.class);
        }
    }

    private void addComment(SpannableStringBuilder span, Bundle bundle, Class toClass) {
        TextView textView = new TextView(getContext());
        textView.setText(span);
        textView.setMovementMethod(new TextMovementMethod());
        // 3dp of padding above and below each row.
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        textView.setPadding(0, padding, 0, padding);
        // The bundle is built for each row before its listener is created, so every row posts its
        // own parent and child indices.
        textView.setOnClickListener(v -> {
            EventModel model = new EventModel();
            model.fromClass = VerticalCommentWidget.class;
            model.toClass = toClass;
            model.bundle = bundle;
            EventBus.getDefault().post(model);
        });
        addView(textView);
    }
}
