/*
 * Shows a live-course card with cover, title, count and status, and opens the live room detail
 * screen on tap. newView inflates the row and caches its views in a ViewHolder set as the view's
 * tag. bindView relies on that tag to write the message fields. A tap converts the live id from a
 * string to an int before passing it on.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.LiveCourseMessage;
import com.zx.edu.aitorganization.organization.ui.activity.LiveRoomDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = LiveCourseMessage.class)
public class LiveCourseProvider extends IContainerItemProvider.MessageProvider<LiveCourseMessage> {

    /**
     * Keeps the cover, title, count and state views of one row, so rebinding reuses them.
     */
    private class ViewHolder {
        ImageView cover;
        TextView titleTv,tv_live_num,tvLive_state;

        public ViewHolder(View view) {
            cover = view.findViewById(R.id.iv_img);
            titleTv = view.findViewById(R.id.tv_live_name);
            tv_live_num = view.findViewById(R.id.tv_live_num);
            tvLive_state = view.findViewById(R.id.tv_live_state);
        }
    }

    @Override
    public void bindView(View view, int i, LiveCourseMessage videoCourseMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        GlideUtil.showRoundRectImage(view.getContext(), holder.cover, videoCourseMessage.getFaceImg(), 3);
        holder.titleTv.setText(videoCourseMessage.getTitle());
        // Count and status are shown as the message supplies them, with no formatting.
        holder. tv_live_num.setText(videoCourseMessage.getCount());
        holder.tvLive_state.setText(videoCourseMessage.getStatus());
    }

    @Override
    public Spannable getContentSummary(LiveCourseMessage videoCourseMessage) {
        return new SpannableString("[链接]");
    }

    @Override
    public void onItemClick(View view, int i, LiveCourseMessage videoCourseMessage, UIMessage uiMessage) {
        // For a live id of "7", the detail screen receives 7.
        LiveRoomDetailActivity.start(view.getContext(), Integer.parseInt(videoCourseMessage.getLiveId()));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates without attaching, and tags the view with its holder before returning it.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_message, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }
}
