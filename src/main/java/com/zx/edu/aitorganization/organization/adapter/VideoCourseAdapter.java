/*
 * Lists video courses with cover, name, lesson count, learner count and a teacher line, using
 * BaseQuickAdapter with the item_video_course layout. Tapping a course opens VideoDetailActivity
 * for its id.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.VideoEntity;
import com.zx.edu.aitorganization.organization.ui.activity.VideoDetailActivity;

import java.util.Locale;

/**
 * Description：视频列表
 */
public class VideoCourseAdapter extends BaseQuickAdapter<VideoEntity, BaseViewHolder> {


    public VideoCourseAdapter() {
        super(R.layout.item_video_course);

        setOnItemClickListener((adapter, view, position) -> {
            VideoEntity videoEntity = (VideoEntity) adapter.getItem(position);

            // A null item is ignored, so no detail screen is opened for it.
            if (null == videoEntity) return;

            VideoDetailActivity.start(view.getContext(), videoEntity.id);
        });
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoEntity item) {
        ImageView ivIcon = helper.getView(R.id.iv_header);
        GlideUtil.showRoundRectImage(mContext, ivIcon, item.coverImg, 4);

        // The counts are formatted with the device locale, so 12 lessons and 300 learners show as
        // "12课时" and "300次学习".
        helper.setText(R.id.tv_name, item.name)
              .setText(R.id.tv_video_num, String.format(Locale.getDefault(), "%d课时", item.Videos))
              .setText(R.id.tv_watch_num, String.format(Locale.getDefault(), "%d次学习", item.defaultNum));

        String teacherName = item.teacherName;
        String title = item.teacherTitle;
        // With either part empty, the two are joined with no separator; a null part is printed as
        // empty text.
        if (TextUtils.isEmpty(teacherName) || TextUtils.isEmpty(title)) {
            helper.setText(R.id.tv_time, (teacherName == null ? "" : teacherName) + (title == null ? "" : title));
        } else {
            // With both present, teacher "X" and title "Y" give "X  |  Y", with two spaces on each
            // side of the bar.
            helper.setText(R.id.tv_time, String.format(Locale.getDefault(),"%1$s  |  %2$s",teacherName,title));
        }

    }

}
