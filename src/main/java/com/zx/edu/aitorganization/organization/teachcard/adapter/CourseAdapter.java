/*
 * Renders each course as an item_card_course row: a cover image with rounded corners and the theme
 * as its title. Tapping the row opens CourseDetailActivity for that course's id.
 */
package com.zx.edu.aitorganization.organization.teachcard.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CourseBean;
import com.zx.edu.aitorganization.organization.ui.activity.CourseDetailActivity;

public class CourseAdapter extends BaseQuickAdapter<CourseBean.DataBean, BaseViewHolder> {
    public CourseAdapter() {
        super(R.layout.item_card_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean.DataBean item) {
        ImageView iv = helper.getView(R.id.img);
        // The 2 is passed to GlideUtil as the corner setting for the cover image.
        GlideUtil.showRoundRectImage(mContext, iv, item.getCover_img(), 2);
        helper.setText(R.id.tv_title, item.getTheme());
        // A new listener is set on every bind, so a recycled row always opens the item it
        // currently shows and not an earlier one.
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CourseDetailActivity.start(mContext, item.getId(), true);
            }
        });
    }
}
