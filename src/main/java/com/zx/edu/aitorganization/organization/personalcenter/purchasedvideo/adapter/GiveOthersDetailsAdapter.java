/*
 * Fills each row of a gift order's recipient list with the student's circular avatar, name and
 * creation time. GiveOthersDetailsActivity creates this adapter and hands it the student list
 * through setNewData once its detail request succeeds.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.GiveDetailBean;

public class GiveOthersDetailsAdapter extends BaseQuickAdapter<GiveDetailBean.StudentsBean, BaseViewHolder> {

    public GiveOthersDetailsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiveDetailBean.StudentsBean item) {
        ImageView view = helper.getView(R.id.mItemImage);
        // No avatar URL skips the load and clears the image left by a recycled row.
        if (!TextUtils.isEmpty(item.getHeadimgurl())) {
            GlideUtil.showCircleImage(mContext, view, item.getHeadimgurl());
        } else {
            view.setImageDrawable(null);
        }
        // Name and time are set exactly as received, without going through
        // EmptyObject.filterEmpty.
        helper.setText(R.id.mItemName, item.getName());
        helper.setText(R.id.mItemTime,item.getCreated_at());
    }
}
