/*
 * Binds each of the user's video lessons with title, sales, share count, price, lecture count and
 * a rounded cover. The share button is registered as a child click for the host's listener.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.MyVideoLessonsModel;

public class MyVideoLessonsAdapter extends BaseQuickAdapter<MyVideoLessonsModel, BaseViewHolder> {
    public MyVideoLessonsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyVideoLessonsModel item) {
        // An empty sales string displays as 0. A price string that parses to exactly 0 shows the
        // limited-time-free label, and any other price shows "¥ " plus the raw string. So "0.00"
        // reads free, while "9.9" reads ¥ 9.9.
        helper.setText(R.id.mItemTitle, item.getTeacher_title())
                .setText(R.id.mItemSalesVolume, TextUtils.isEmpty(item.getSales())?"销量：0":("销量：" + item.getSales()))
                .setText(R.id.mItemShareNum, " | 分享：" + item.getWatch_nums())
                .setText(R.id.mItemPrice, (!TextUtils.isEmpty(item.getPrice()) && Double.parseDouble(item.getPrice()) == 0)?"限时免费":"¥ "+item.getPrice())
                .setText(R.id.mItemSpeakNum, " /" + item.getCourse_num() + "讲")
                .addOnClickListener(R.id.mItemToShare);
        ImageView view = helper.getView(R.id.mImage);
        // The cover URL is passed straight to GlideUtil with a corner argument of 4.
        GlideUtil.showRoundRectImage(mContext, view, item.getCover_img(), 4);
    }
}
