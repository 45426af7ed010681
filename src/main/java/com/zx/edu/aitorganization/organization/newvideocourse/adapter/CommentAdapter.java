/*
 * Binds each course comment to a list row: the commenter's avatar and name, a shortened creation
 * time, and the comment body, URL-decoded when that works.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.VCourseCommentBean;

import java.net.URLDecoder;

public class CommentAdapter extends BaseQuickAdapter<VCourseCommentBean.DataBean, BaseViewHolder> {


    public CommentAdapter() {
        super(R.layout.vvourse_comment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VCourseCommentBean.DataBean item) {
        ImageView ivTx = helper.getView(R.id.iv_tx);
        // An empty avatar URL falls back to a bundled placeholder, which also replaces any image
        // left in a recycled row.
        if (!TextUtils.isEmpty(item.getUserinfo().getHeadimgurl())) {
            GlideUtil.showCircleImage(mContext, ivTx, item.getUserinfo().getHeadimgurl());
        } else {
            ivTx.setImageResource(R.drawable.holder_avatar);
        }
        helper.setText(R.id.tv_name, item.getUserinfo().getName());
        // Keeps only the first 16 characters of the creation time, so the string must be at least
        // that long.
        helper.setText(R.id.tv_time, item.getCreated_at().substring(0, 16));
        try {
            // Decoding turns percent escapes and '+' into text; if decoding throws, the raw
            // content is shown instead.
            helper.setText(R.id.tv_content, URLDecoder.decode(item.getContent(), "UTF-8"));
        } catch (Exception e) {
            helper.setText(R.id.tv_content, item.getContent());
            e.printStackTrace();
        }
    }

}
