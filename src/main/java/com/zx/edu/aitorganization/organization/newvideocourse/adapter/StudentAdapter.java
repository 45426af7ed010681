/*
 * Binds a row of learner avatars as circular images and puts a "more" icon in place of the avatar
 * at adapter position 6.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.VCourseDetailBean;

public class StudentAdapter extends BaseQuickAdapter<VCourseDetailBean.StudentsBean, BaseViewHolder> {

    public StudentAdapter() {
        super(R.layout.item_student);
    }

    @Override
    protected void convert(BaseViewHolder helper, VCourseDetailBean.StudentsBean item) {
        ImageView ivTx = helper.getView(R.id.iv_tx);
        // Position 6 is the seventh cell; the more icon replaces whatever avatar the item at that
        // position has.
        if (helper.getAdapterPosition() == 6) {
            ivTx.setImageResource(R.mipmap.icon_more);
        } else {
            String headimgurl = item.getHeadimgurl();
            // With no avatar URL the image is cleared, so a recycled cell does not keep an earlier image.
            if (!TextUtils.isEmpty(headimgurl)) {
                GlideUtil.showCircleImage(mContext, ivTx, headimgurl);
            } else {
                ivTx.setImageDrawable(null);
            }
        }


    }
}
