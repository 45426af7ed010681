/*
 * Binds free-course cards that show a rounded cover, a title, the teacher name and a learner
 * count, and opens the course detail page with the course id when a card is tapped.
 */
package com.zx.edu.aitorganization.organization.newvideocourse.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.SupremeModel;
import com.zx.edu.aitorganization.organization.newvideocourse.VideoCourseDetailActivity;

public class HomeFreeAdapter extends BaseQuickAdapter<SupremeModel, BaseViewHolder> {

    public HomeFreeAdapter() {
        super(R.layout.view_free_image);

        // The id comes from the item at the tapped position, cast back to SupremeModel.
        setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(mContext, VideoCourseDetailActivity.class);
            intent.putExtra("id", ((SupremeModel) adapter.getItem(position)).id);
            mContext.startActivity(intent);
        }));
    }

    @Override
    protected void convert(BaseViewHolder helper, SupremeModel item) {
        ImageView ivTx = helper.getView(R.id.img);
        // Without a cover, the image view is cleared, so a recycled row does not show another
        // course's cover.
        if (!TextUtils.isEmpty(item.cover_img)) {
            GlideUtil.showRoundRectImage(mContext, ivTx, item.cover_img, 4);
        } else {
            ivTx.setImageDrawable(null);
        }
        helper.setText(R.id.tv_title, item.name);
        helper.setText(R.id.tv_name, item.teacher_name);
        // The count gets a fixed suffix; for example, 120 becomes "120人学习".
        helper.setText(R.id.tv_num, item.students_cnt + "人学习");
    }
}
