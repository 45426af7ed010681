/*
 * Shows each purchased course with its title, teacher name and title, price and a rounded cover.
 * Tapping the row's parent view opens VideoCourseDetailActivity for that course. The click is
 * handled inside the adapter itself rather than through BaseQuickAdapter's item listeners.
 */
package com.zx.edu.aitorganization.organization.personalcenter.purchasedvideo.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.PurchasedVideoModel;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;

public class PurchasedLessonsAdapter extends BaseQuickAdapter<PurchasedVideoModel, BaseViewHolder> {
    public PurchasedLessonsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PurchasedVideoModel item) {
        PurchasedVideoModel.GoodsBean goods = item.getGoods();
        // Teacher title gets a " | " prefix so it follows the teacher name. The price gets a " ¥ "
        // prefix.
        helper.setText(R.id.mItemTitle, EmptyObject.filterEmpty(goods.getName()))
                .setText(R.id.mItemName, EmptyObject.filterEmpty(goods.getTeacher_name()))
                .setText(R.id.mItemType, " | " + EmptyObject.filterEmpty(goods.getTeacher_title()))
                .setText(R.id.mItemPrice, " ¥ " + EmptyObject.filterEmpty(goods.getPrice()));
        ImageView view = helper.getView(R.id.mItemImage);
        // Clearing the drawable when there is no cover stops a recycled row from showing another
        // course's image.
        if (!TextUtils.isEmpty(goods.getCover_img())) {
            GlideUtil.showRoundRectImage(mContext, view, goods.getCover_img(), 3);
        } else {
            view.setImageDrawable(null);
        }
        // The listener is reattached on every bind so it captures the item now bound, which is why
        // item is final.
        helper.getView(R.id.view_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoCourseDetailActivity.class);
                // The extra carries the goods id, not the order's own id.
                intent.putExtra("id",item.getGoods_id());//商品ID
                mContext.startActivity(intent);
            }
        });
    }
}
