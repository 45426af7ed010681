/*
 * Binds one course of the home page's course section into the item_course layout: cover image,
 * name, two labels, teacher and a time text. HomeFindAdapter creates one of these each time a
 * course section is bound and fills it with that section's courseVOS list.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.home.CourseTypeEntity;

public class HomeCourseAdapter extends BaseQuickAdapter<CourseTypeEntity.CourseVO, BaseViewHolder> {

    public HomeCourseAdapter() {
        super(R.layout.item_course);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTypeEntity.CourseVO item) {
        GlideUtil.showRoundRectImage(mContext, (ImageView) helper.getView(R.id.img), item.avatar, 3);

        helper
                .getView(R.id.copyright_tip).setVisibility(View.GONE);
        helper
                .setText(R.id.name, item.courseName)
                .setText(R.id.label1, item.industry)
                .setText(R.id.label2, item.field);

        // 两个标签都有时才显示标签栏，否则隐藏
        if (!TextUtils.isEmpty(item.industry) && !TextUtils.isEmpty(item.field)) {
            helper.setVisible(R.id.bar_fields, true);
        } else {
            helper.setVisible(R.id.bar_fields, false);
        }

        // A missing or empty teacher name shows the placeholder text instead of a blank.
        helper.setText(R.id.teacher_name, TextUtils.isEmpty(item.teacherName) ? "未知" : item.teacherName)
                .setText(R.id.date, item.dayHourDesc);
    }
}
