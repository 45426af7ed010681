/*
 * Renders each card video as an item_card_video row with a rounded cover image and a title.
 * Tapping the row opens the in-app WebView activity on the item's link.
 */
package com.zx.edu.aitorganization.organization.teachcard.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.beans.CardVideoBean;
import com.zx.edu.aitorganization.organization.teachcricle.WebView;

public class VideoAdapter extends BaseQuickAdapter<CardVideoBean.DataBean, BaseViewHolder> {
    public VideoAdapter() {
        super(R.layout.item_card_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, CardVideoBean.DataBean item) {
        ImageView iv = helper.getView(R.id.iv_bg);
        GlideUtil.showRoundRectImage(mContext, iv, item.getCover_img(), 2);
        helper.setText(R.id.tv_title, item.getTitle());
        // The listener is replaced on each bind, so a recycled row opens the link of the item it
        // currently shows.
        helper.getView(R.id.layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // WebView here is the app's own activity class. It receives the item's link under
                // "url" and a fixed title under "title".
                Intent intent = new Intent(mContext, WebView.class);
                intent.putExtra("url", item.getLink());
                intent.putExtra("title", "视频");
                mContext.startActivity(intent);
            }
        });
    }
}
