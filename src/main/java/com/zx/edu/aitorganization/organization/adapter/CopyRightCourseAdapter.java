package com.zx.edu.aitorganization.organization.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.vo.CopyRightCourseListVO;
import com.zx.edu.aitorganization.organization.ui.activity.CopyrightCourseDetailWebActivity;

import java.util.List;

public class CopyRightCourseAdapter extends BaseQuickAdapter<CopyRightCourseListVO, BaseViewHolder> {


    public CopyRightCourseAdapter() {
        // Starts with no list; items are supplied later.
        this(null);
    }

    public CopyRightCourseAdapter(@Nullable List<CopyRightCourseListVO> data) {
        super(R.layout.item_quality_proj, data);
        // Registered in the constructor, so every instance opens the details page on tap without
        // any setup by the caller.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CopyRightCourseListVO copyRightCourseListVO = ((CopyRightCourseListVO) adapter.getItem(position));
                CopyrightCourseDetailWebActivity.start(view.getContext(), copyRightCourseListVO.id, copyRightCourseListVO.theme);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, CopyRightCourseListVO item) {
        GlideUtil.showImage(mContext,(ImageView)helper.getView(R.id.pro_cover),item.imgCover);
        helper.setText(R.id.pro_title,item.theme);
        // The fields bar shows only when industry and field are both non-empty. The texts below
        // are set in every case.
        if (!TextUtils.isEmpty(item.industry) && !TextUtils.isEmpty(item.field)) {
            helper.setVisible(R.id.bar_fields,true);
        } else {
            helper.setVisible(R.id.bar_fields,false);
        }
        helper.setText(R.id.field1,item.industry)
                .setText(R.id.filed2,item.field)
                .setText(R.id.desc,item.intro);
    }

}
