/*
 * Builds the news detail header from a NewsModel. It inflates the header layout, fills title,
 * author, creation date and view count, and renders the content as rich text or a fallback
 * message. It then exposes the root view and a toggle for the empty-comment placeholder.
 */
package com.zx.edu.aitorganization.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.NewsModel;
import com.zzhoujay.richtext.RichText;

public class NewDetailHeaderView
{

    private final Context context;
    private final NewsModel news;

    public final View mRootView;
    private final View mEmptyComment;

    public NewDetailHeaderView(Context context, NewsModel news) {
        this.context = context;
        this.news = news;
        // With a null root, the layout's own root layout params are not applied; the caller
        // attaches mRootView.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_news_detail_header, null);

        // 初始化title
        TextView mTvTitle = mRootView.findViewById(R.id.tv_title);
        TextView mTvAuthor = mRootView.findViewById(R.id.tv_author_name);
        TextView mTvCreateTime = mRootView.findViewById(R.id.tv_create_time);
        TextView mTvViewCount = mRootView.findViewById(R.id.tv_view_count);
        mTvTitle.setText(news.title);
        mTvAuthor.setText(news.author);
        // Keeps only the first 10 characters; a null created_at, or one shorter than 10, throws.
        mTvCreateTime.setText(news.created_at.substring(0, 10));
        mTvViewCount.setText(String.valueOf(news.browse_volume));

        // 初始化富文本
        TextView mTvContent = mRootView.findViewById(R.id.tv_content);
        // Null or empty content skips rich-text rendering and shows the placeholder text.
        if (!TextUtils.isEmpty(news.content)) {
            RichText.from(news.content).bind(this).showBorder(false).size(Integer.MAX_VALUE, Integer.MIN_VALUE).into(mTvContent);
        } else {
            mTvContent.setText("暂无内容");
        }

        mEmptyComment = mRootView.findViewById(R.id.empty_comment);

    }

    /**
     * False uses GONE, so the placeholder takes no layout space.
     */
    public void setCommentVisible(boolean visible) {
        mEmptyComment.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
