/*
 * Shows teacher search results through BaseQuickAdapter using the item_teacher_search layout.
 * convert fills each row, and a tap opens TeachCardActivity for that row's user id. The
 * no-argument constructor passes null data, leaving the list to be supplied later through
 * BaseQuickAdapter.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.TeacherDetailEntity;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;

import java.util.List;

public class TeacherSearchListAdapter extends BaseQuickAdapter<TeacherDetailEntity, BaseViewHolder> {

    public TeacherSearchListAdapter() {
        this(null);
    }

    public TeacherSearchListAdapter(@Nullable List<TeacherDetailEntity> data) {
        super(R.layout.item_teacher_search, data);
        // The listener is registered in the constructor, so every instance navigates to the
        // teacher card, reading the item from the adapter at the tapped position.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TeacherDetailEntity item = (TeacherDetailEntity) adapter.getItem(position);
                Intent intent = new Intent(mContext, TeachCardActivity.class);
                intent.putExtra("id", item.getUser_id());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, TeacherDetailEntity item) {
        ImageView ivPhoto = helper.getView(R.id.img);
        GlideUtil.showRoundRectImage(mContext, ivPhoto, item.getHeadimgurl(), 4);
        // The name view receives the signature, and the teacher_name view receives the name.
        helper.setText(R.id.name, item.getSignature())
                .setText(R.id.teacher_name, item.getName())
        ;
        // With no city, the address view is hidden instead of cleared.
        if (item.getP_city() != null) {
            helper.setText(R.id.address, item.getP_city().getLabel());
            helper.setVisible(R.id.address, true);
        } else {
            helper.setVisible(R.id.address, false);
        }
        View line = helper.getView(R.id.bar1);
        String label1 = null;
        // label1 and label2 are cleared when data is missing, so a recycled row does not keep older
        // text here.
        if (null != item.getIndustry() && !item.getIndustry().isEmpty()) {
            label1 = item.getIndustry().get(0).getLabel();
            helper.setText(R.id.label1, "擅长： " + label1);
        } else {
            helper.setText(R.id.label1, "");
        }
        String fieldLabel = null;
        if (null != item.fields && !item.fields.isEmpty()) {
            fieldLabel = item.fields.get(0).label;
            helper.setText(R.id.label2, fieldLabel);
        } else {
            helper.setText(R.id.label2, "");
        }
        // The divider shows only between two labels: with industry "A" and field "B" both
        // non-empty it is visible, and with either missing it is gone.
        if (!TextUtils.isEmpty(label1) && !TextUtils.isEmpty(fieldLabel)) {
            line.setVisibility(View.VISIBLE);
        } else {
            line.setVisibility(View.GONE);
        }
    }

}
