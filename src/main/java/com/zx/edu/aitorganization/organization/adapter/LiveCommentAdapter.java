/*
 * Binds each live-comment entity to an item_live_comment row: the commenter's avatar and name, the
 * comment text, and a relative time built from created_at. BaseQuickAdapter calls convert for each
 * visible position. convert sets every view on each call, so a recycled row never keeps earlier
 * content.
 */
package com.zx.edu.aitorganization.organization.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.LiveCommentEntity;
import com.zx.edu.aitorganization.utils.MyTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class LiveCommentAdapter extends BaseQuickAdapter<LiveCommentEntity, BaseViewHolder> {
    /**
     * One formatter shared by all rows of this adapter; it is passed with each row's created_at
     * string to MyTimeUtils.getFriendlyTimeSpanByNow.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public LiveCommentAdapter() {
        super(R.layout.item_live_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveCommentEntity item) {
        LiveCommentEntity.CommentUserInfo userInfo = item.commentUser;
        // When commentUser is null the avatar and name are reset, so a recycled row does not
        // show the previous user.
        if (userInfo != null) {
            // An empty or null URL shows the placeholder instead of starting an image load.
            if (!TextUtils.isEmpty(userInfo.headimgurl)) {
                GlideUtil.showCircleImage(mContext, helper.getView(R.id.iv_header), userInfo.headimgurl);
            } else {
                ((ImageView) helper.getView(R.id.iv_header)).setImageResource(R.drawable.holder_avatar);
            }
            helper.setText(R.id.tv_name, userInfo.name);
        } else {
            ((ImageView) helper.getView(R.id.iv_header)).setImageResource(R.drawable.holder_avatar);
            helper.setText(R.id.tv_name, "");
        }
        helper.setText(R.id.tv_content, item.content);
        helper.setText(R.id.tv_time, MyTimeUtils.getFriendlyTimeSpanByNow(item.created_at, timeFormat));
    }
}
