/*
 * Shows a course-recommendation card in a conversation and opens the course detail screen when it
 * is tapped. newView inflates the card and attaches a ViewHolder as the view's tag. bindView has
 * to run after that, because it casts the tag back and then writes the cover, theme, name and
 * detail into the cached views.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.BestCourseMessage;
import com.zx.edu.aitorganization.organization.ui.activity.CourseDetailActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = BestCourseMessage.class)
public class BestCourseProvider extends IContainerItemProvider.MessageProvider<BestCourseMessage> {

    /**
     * Caches the card's child views once per inflated row, so a rebind does not repeat the
     * findViewById calls.
     */
    private class ViewHolder {
        ImageView cover;
        TextView  title,labelTv;
        TextView  tvName;
        TextView fieldTv;

        ViewHolder(View view) {
            cover = view.findViewById(R.id.header_iv);
            title = view.findViewById(R.id.title_tv);
            labelTv = view.findViewById(R.id.label_tv);
            tvName = view.findViewById(R.id.name_tv);
            fieldTv = view.findViewById(R.id.tv_industry_filed);
        }
    }

    @Override
    public void bindView(View view, int i, BestCourseMessage courseMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        GlideUtil.showRoundRectImage(view.getContext(), holder.cover, courseMessage.getCover_img(), 10);
        holder.title.setText(courseMessage.getTheme());
        holder.tvName.setText(courseMessage.getName());
        holder.fieldTv.setText(courseMessage.getDetail());
    }

    @Override
    public Spannable getContentSummary(BestCourseMessage courseMessage) {
        return new SpannableString("[链接]");
    }

    @Override
    public void onItemClick(View view, int i, BestCourseMessage courseMessage, UIMessage uiMessage) {
        // Uses the tapped view's context both to build the intent and, cast to BaseActivity, to
        // launch it, so the conversation must be hosted in a BaseActivity subclass.
        Intent intent = new Intent(view.getContext(), CourseDetailActivity.class);
        // The course detail screen reads the id as a string extra.
        intent.putExtra("id", courseMessage.getCourseId());
        // Both extras go on the same intent before it starts, so the detail screen gets the id
        // together with the fixed type value.
        intent.putExtra("type", "see");
        ((BaseActivity)view.getContext()).startAnimActivity(intent);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates against the parent without attaching to it, which leaves adding the row to the
        // list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_best_course, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }
}
