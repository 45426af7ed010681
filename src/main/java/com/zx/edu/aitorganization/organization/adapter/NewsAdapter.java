/*
 * Renders news items as item_home_news rows with title, author, view count, creation date and a
 * rounded cover image. Tapping a row opens NewsDetailActivity with that item's id.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.NewsModel;
import com.zx.edu.aitorganization.organization.ui.activity.NewsDetailActivity;

public class NewsAdapter extends BaseQuickAdapter<NewsModel, BaseViewHolder> {
    public NewsAdapter() {
        super(R.layout.item_home_news);
        // Registered once in the constructor; the item at the tapped position supplies the id
        // passed to the detail screen.
        setOnItemClickListener((adapter, view, position) -> {
            NewsModel newsModel = (NewsModel) adapter.getItem(position);
            NewsDetailActivity.start(view.getContext(), newsModel.id);
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsModel item) {
        // created_at is cut to its first ten characters, so a value in yyyy-MM-dd HH:mm form shows
        // only yyyy-MM-dd; the string needs at least ten characters for substring to succeed.
        helper.setText(R.id.news_title, item.title)
                .setText(R.id.tv_author_name, item.author)
                .setText(R.id.tv_view_count, String.valueOf(item.browse_volume))
                .setText(R.id.tv_create_time, item.created_at.substring(0, 10));

        ImageView img = helper.getView(R.id.img);
        GlideUtil.showRoundRectImage(mContext, img, item.cover_img, 2);
    }
}
