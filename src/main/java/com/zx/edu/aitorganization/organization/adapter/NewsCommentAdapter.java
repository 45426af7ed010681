/*
 * Binds news comments to item_news_comment rows: the author's name and avatar, the like count, the
 * like icon state and the text. It also exposes the like area as a child click target.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.NewsCommentModel;

public class NewsCommentAdapter extends BaseQuickAdapter<NewsCommentModel, BaseViewHolder> {
    public NewsCommentAdapter() {
        super(R.layout.item_news_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsCommentModel item) {
        // Both stay null when the comment has no user, which blanks the name and sends the avatar
        // down the placeholder branch.
        String name = null, logo = null;
        if (item.user != null) {
            name = item.user.name;
            logo = item.user.logo;
        }

        helper.setText(R.id.name, name);
        ImageView imageView = helper.getView(R.id.avatar);
        if (!TextUtils.isEmpty(logo)) {
            GlideUtil.showCircleImage(mContext, imageView, logo, R.drawable.holder_avatar);
        } else {
            imageView.setImageResource(R.drawable.holder_avatar);
        }

        // A my_thumbs_ups value of 0 shows the unliked icon; any other value shows the liked one.
        helper.setText(R.id.like_num, String.valueOf(item.thumbs_ups))
                .setImageResource(R.id.iv_like, item.my_thumbs_ups == 0 ? R.drawable.ic_like_normal : R.drawable.ic_like_selected)
                .setText(R.id.tv_content, item.content);

        // Registers like_layout with BaseQuickAdapter, so taps there reach the adapter's
        // item-child click listener rather than the item click listener.
        helper.addOnClickListener(R.id.like_layout);
    }
}
