/*
 * Renders each video course as an item_card_videocourse row with a cover image, name, teacher
 * title and a price label. Tapping the row opens VideoCourseDetailActivity with the course id.
 */
package com.zx.edu.aitorganization.organization.teachcard.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.VideoCourseBean;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;

public class VideoCourseAdapter extends BaseQuickAdapter<VideoCourseBean.DataBean, BaseViewHolder> {
    public VideoCourseAdapter() {
        super(R.layout.item_card_videocourse);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoCourseBean.DataBean item) {
        ImageView iv = helper.getView(R.id.img);
        GlideUtil.showRoundRectImage(mContext, iv, item.getCover_img(), 2);
        helper.setText(R.id.tv_title, item.getName());
        helper.setText(R.id.tv_desc, item.getTeacher_title());
        String price = item.getPrice();
        // A null or empty price clears tv_price, so a recycled row does not show the
        // previous item's price.
        if (!TextUtils.isEmpty(price)) {
            // The price is parsed as a double, so a non-numeric string throws here. Any zero
            // value, such as "0" or "0.00", gets the free label instead of a price.
            if (Double.parseDouble(price) == 0) {
                helper.setText(R.id.tv_price, "限时免费");
            } else {
                // The label is the price followed by the course count. For example, price "99"
                // with course_num 12 gives "¥99/12讲".
                helper.setText(R.id.tv_price, "¥" + price + "/" + item.getCourse_num() + "讲");
            }
        } else {
            helper.setText(R.id.tv_price, "");
        }
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, VideoCourseDetailActivity.class);
                // VideoCourseDetailActivity receives the course id under the "id" extra.
                intent.putExtra("id", item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
