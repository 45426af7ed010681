/*
 * Binds transaction records into item_flow rows showing user, description, time, amount and a
 * round avatar loaded with GlideUtil.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.FlowBean;

/**
 * 描述：流水
 */
public class FlowingAdapter extends BaseQuickAdapter<FlowBean.DataBean, BaseViewHolder> {

    public FlowingAdapter() {
        super(R.layout.item_flow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlowBean.DataBean item) {
        // Status 5 replaces the type text with a fixed failure label; every other status shows
        // getType_txt.
        helper.setText(R.id.tv_name, item.getUser())
                .setText(R.id.tv_desc, item.getStatus()==5?"提现失败": item.getType_txt())
                .setText(R.id.tv_ljnum,item.getTime())
                .setText(R.id.tv_ktxnum, item.getSingle_amount());
        String headimgurl = item.getHeadimgurl();
        ImageView avatar = helper.getView(R.id.iv_tx);
        // An empty avatar URL skips loading and clears the image left by a recycled holder.
        if (!TextUtils.isEmpty(headimgurl)) {
            GlideUtil.showCircleImage(mContext, avatar, headimgurl);
        } else {
            avatar.setImageDrawable(null);
        }

    }
}
