/*
 * Shows a video-course card with cover, title, teacher line and lesson count, and opens the video
 * detail screen on tap. newView inflates the row and attaches a ViewHolder as its tag, which
 * bindView casts back before filling the views. A tap converts the video id string to an integer
 * for the detail screen.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.VideoCourseMessage;
import com.zx.edu.aitorganization.organization.ui.activity.VideoDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.Locale;

@ProviderTag(messageContent = VideoCourseMessage.class)
public class VideoCourseProvider extends IContainerItemProvider.MessageProvider<VideoCourseMessage> {



    /**
     * Caches the cover and three text views of each row, so rebinding avoids repeated lookups.
     */
    private class ViewHolder {
        ImageView cover;
        TextView mTitle, mLabel, mVideoNum;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.iv_header);
            mTitle = view.findViewById(R.id.tv_name);
            mLabel = view.findViewById(R.id.tv_label);
            mVideoNum = view.findViewById(R.id.tv_video_num);
        }
    }

    @Override
    public void bindView(View view, int i, VideoCourseMessage videoCourseMessage, UIMessage uiMessage) {
        Log.d("TAG", videoCourseMessage.toString());
        ViewHolder holder = (ViewHolder) view.getTag();
        GlideUtil.showRoundRectImage(view.getContext(), holder.cover, videoCourseMessage.getFaceImg(),4);
        holder.mTitle.setText(videoCourseMessage.getTitle());
        // Joins teacher name and title with a padded bar, so "A" and "B" give "A  |  B". A null
        // field prints as "null".
        holder.mLabel.setText(String.format(Locale.getDefault(),"%1$s  |  %2$s", videoCourseMessage.getTeacher_name(),videoCourseMessage.getTeacher_title()));
        // A count of 12 reads "12课时".
        holder.mVideoNum.setText(String.format(Locale.getDefault(),"%s课时", videoCourseMessage.getCount()));
    }

    @Override
    public Spannable getContentSummary(VideoCourseMessage videoCourseMessage) {
        return new SpannableString("[链接]");
    }

    @Override
    public void onItemClick(View view, int i, VideoCourseMessage videoCourseMessage, UIMessage uiMessage) {
        // Integer.valueOf parses the id string, so "30" becomes 30, and that number is passed to
        // start.
        VideoDetailActivity.start(view.getContext(), Integer.valueOf(videoCourseMessage.getVideoId()));
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates without attaching, then tags the view with its holder so bindView can find it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_video, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }
}
