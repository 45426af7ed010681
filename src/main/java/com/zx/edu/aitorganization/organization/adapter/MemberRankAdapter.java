/*
 * Lists member ranking entries in item_memberrank rows, each with a name, an accumulated amount, a
 * withdrawable amount and a circular avatar.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.MemberRankBean;

public class MemberRankAdapter extends BaseQuickAdapter<MemberRankBean, BaseViewHolder> {
    public MemberRankAdapter() {
        super(R.layout.item_memberrank);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberRankBean item) {
        // Amounts are shown as the bean returns them, appended to fixed labels; an amount of 120,
        // for example, renders as 累计:120.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_ljnum, "累计:" + item.getAmount())
                .setText(R.id.tv_ktxnum, "可提现:" + item.getCanWithdrawal());

        ImageView imageView = helper.getView(R.id.iv_tx);
        String headimgurl = item.getHeadimgurl();
        // With no URL the avatar is cleared, so a recycled row does not keep an earlier picture.
        if (!TextUtils.isEmpty(headimgurl))
            GlideUtil.showCircleImage(mContext, imageView, headimgurl);
        else
            imageView.setImageDrawable(null);

    }
}
