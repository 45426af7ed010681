/*
 * Shows live courses as item_live_online cards with a cover image, title, viewer count and two
 * status labels. Tapping a card opens LiveRoomDetailActivity with that course's id.
 */
package com.zx.edu.aitorganization.organization.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LiveCourseEntity;
import com.zx.edu.aitorganization.organization.ui.activity.LiveRoomDetailActivity;

public class LiveRoomsAdapter extends BaseQuickAdapter<LiveCourseEntity, BaseViewHolder> {
    public LiveRoomsAdapter() {
        super(R.layout.item_live_online);
        // The click handler is set once here, so every bound row shares it; a position with no
        // item is ignored.
        setOnItemClickListener((adapter, view, position) -> {
            LiveCourseEntity item = (LiveCourseEntity) adapter.getItem(position);
            if (item == null) {
                return;
            }
            LiveRoomDetailActivity.start(view.getContext(), item.id);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCourseEntity item) {
        GlideUtil.showRoundRectImage(mContext, helper.getView(R.id.iv_img), item.liveImg, 3);
        // live_status 1 picks the preview wording, 2 the live-now wording, and any other value the
        // replay wording; tv_live_state gets the form with a trailing ellipsis, tv_play_state the
        // plain form.
        helper.setText(R.id.tv_live_name, item.title)
                .setText(R.id.tv_live_num, String.valueOf(item.livePeople))
                .setText(R.id.tv_live_state, item.live_status == 1 ? "直播预告..." : (item.live_status == 2 ? "正在直播..." : "直播回顾..."))
                .setText(R.id.tv_play_state, item.live_status == 1 ? "直播预告" : (item.live_status == 2 ? "正在直播" : "直播回顾"));
    }
}
