/*
 * Builds styled text for a circle post's comments, replies and like list. Each method formats a
 * plain string, then marks names with TextClickSpan so they can be tapped, using offsets computed
 * from the lengths of the parts. The like builders also place a VerticalImageSpan heart over the
 * first character. All methods are static and keep no state.
 */
package com.zx.edu.aitorganization.organization.teachcricle;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CircleDetailBean;
import com.zx.edu.aitorganization.entity.beans.ThumbUpBean;
import com.zx.edu.aitorganization.organization.teachcricle.others.span.TextClickSpan;
import com.zx.edu.aitorganization.organization.teachcricle.others.span.VerticalImageSpan;

import java.util.List;

public class SpanUtils {
	/**
	 * Produces "name: comment"; for "Ann" and "hi" the text is "Ann: hi" and only [0,3) is
	 * clickable. An empty or null name gets no span.
	 */
	public static SpannableStringBuilder makeSingleCommentSpan(Context context, String nickName, String comment) {
		String s = String.format("%s: %s", nickName, comment);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
		if (!TextUtils.isEmpty(nickName)) {
			spannableStringBuilder.setSpan(new TextClickSpan(context, nickName), 0, nickName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableStringBuilder;
	}
    /**
     * 添加回复的span
     */
    public static SpannableStringBuilder makeReplyCommentSpan(Context context, String replyerName, String replyedName, String comment) {
        // 回复 means "replies to", giving "replyer 回复 replyed: comment".
        String s = String.format("%s 回复 %s: %s", replyerName, replyedName, comment);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(s);
        int nameSum = 0;
        if (!TextUtils.isEmpty(replyerName)) {
            nameSum = replyerName.length();
            spannableStringBuilder.setSpan(new TextClickSpan(context, replyerName), 0, replyerName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!TextUtils.isEmpty(replyedName)) {
            // The offsets assume the replyer name sits at the start. For "Ann" replying to "Bob",
            // nameSum is 3, start is 6 and end is 10, so the span covers [6,10) of "Ann 回复 Bob:
            // hi": the space before "Bob" and "Bob" itself.
            int start = nameSum + 3;
            int end = start + replyedName.length() + 1;
            spannableStringBuilder.setSpan(new TextClickSpan(context, replyedName), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return spannableStringBuilder;
    }
    /**
     * 生成显示用的文本点赞spannable
     */
    public static SpannableStringBuilder makePraiseSpan(Context context, List<ThumbUpBean> thumbsUpBeanList) {
        // Returns null rather than an empty builder for a null or empty list, so callers must
        // check the result before setting text.
        if (thumbsUpBeanList != null && thumbsUpBeanList.size() > 0) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            // The first of the two leading spaces is later covered by the heart image, and the
            // second separates the heart from the names.
            spannable.append("  ");
            int total = thumbsUpBeanList.size();
            for (int i = 0; i < total; i++) {
                String nickName = thumbsUpBeanList.get(i).getName();
                // Each name's span covers only its own characters, not the ", " that follows it.
                // For names "A" and "Bc" the text is "  A, Bc", with spans [2,3) and [5,7).
                int start = spannable.length();
                int end = start + nickName.length();
                spannable.append(nickName);
                if (i != total - 1) {
                    spannable.append(", ");
                }
                spannable.setSpan(new TextClickSpan(context, nickName), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Drawable dHeart = ContextCompat.getDrawable(context, R.drawable.heart_drawable_blue);
            // The heart replaces the character at [0,1), the first leading space.
            spannable.setSpan(new VerticalImageSpan(dHeart), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }

        return null;

    }

    /**
     * Gives the same output as makePraiseSpan, for the like entries carried in CircleDetailBean
     * instead of ThumbUpBean.
     */
    public static SpannableStringBuilder makePraiseSpan2(Context context, List<CircleDetailBean.ThumbsUpsBean> thumbsUpBeanList) {
        if (thumbsUpBeanList != null && thumbsUpBeanList.size() > 0) {
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append("  ");
            int total = thumbsUpBeanList.size();
            for (int i = 0; i < total; i++) {
                String nickName = thumbsUpBeanList.get(i).getName();
                int start = spannable.length();
                int end = start + nickName.length();
                spannable.append(nickName);
                if (i != total - 1) {
                    spannable.append(", ");
                }
                spannable.setSpan(new TextClickSpan(context, nickName), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Drawable dHeart = ContextCompat.getDrawable(context, R.drawable.heart_drawable_blue);
            spannable.setSpan(new VerticalImageSpan(dHeart), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannable;
        }

        return null;

    }
}
