/*
 * Binds one teacher of the home page's teacher section into item_hot_teacher, showing a cover
 * image, signature and name; HomeFindAdapter supplies the list and handles taps.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.home.TeacherTypeEntity;

public class HomeHotTeacherAdapter extends BaseQuickAdapter<TeacherTypeEntity.TeacherVo, BaseViewHolder> {

    public HomeHotTeacherAdapter() {
        super(R.layout.item_hot_teacher);

    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherTypeEntity.TeacherVo item) {
        // The teacher's cover field is what fills the teacher_avatar view.
        GlideUtil.showRoundRectImage(mContext, (ImageView) helper.getView(R.id.teacher_avatar), item.cover, 3);

        helper.setText(R.id.industry_professional, item.signature)
                .setText(R.id.name, item.name);

    }
}
