/*
 * Fills item_live_comment rows from comment entities: the commenter's circular avatar and display
 * name, the comment text, and a relative time worked out from created_at.
 */
package com.zx.edu.aitorganization.organization;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.UserInformationEntity;
import com.zx.edu.aitorganization.entity.VideoCommentEntity;
import com.zx.edu.aitorganization.utils.MyTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class VideoCommentAdapter extends BaseQuickAdapter<VideoCommentEntity, BaseViewHolder> {
    /**
     * One formatter serves the whole adapter; it is reused on every bind and passed to MyTimeUtils
     * along with created_at.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public VideoCommentAdapter() {
        super(R.layout.item_live_comment);
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoCommentEntity item) {
        UserInformationEntity user = item.commentUser;
        // Rows without a user show an empty avatar and name.
        if (user != null) {
            GlideUtil.showCircleImage(mContext, (ImageView) holder.getView(R.id.iv_header), user.getHeadimgurl());
            // The stage name wins when present; an empty or null stage name falls back to the real
            // name.
            holder.setText(R.id.tv_name, TextUtils.isEmpty(user.getStage_name()) ? user.getName() : user.getStage_name());
        } else {
            ((ImageView) holder.getView(R.id.iv_header)).setImageDrawable(null);
            holder.setText(R.id.tv_name, "");
        }
        holder.setText(R.id.tv_content, item.content);
        holder.setText(R.id.tv_time, MyTimeUtils.getFriendlyTimeSpanByNow(item.created_at, timeFormat));
    }
}
