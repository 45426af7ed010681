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
import com.zx.edu.aitorganization.entity.rong.CopyRightCourseMsg;
import com.zx.edu.aitorganization.organization.ui.activity.CopyrightCourseDetailWebActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = CopyRightCourseMsg.class)
public class CopyRightCourseProvider extends IContainerItemProvider.MessageProvider<CopyRightCourseMsg> {

    /**
     * Holds the row's cover, title and description views, found once when the row is created.
     */
    private class ViewHolder {
        ImageView mCover;
        TextView  mTitle;
        TextView  mIntro;

        public ViewHolder(View view) {
            mCover = view.findViewById(R.id.pro_cover);
            mTitle = view.findViewById(R.id.pro_title);
            mIntro = view.findViewById(R.id.desc);
        }
    }

    @Override
    public void bindView(View view, int i, CopyRightCourseMsg copyRightCourseMsg, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        GlideUtil.showRoundRectImage(view.getContext(), holder.mCover, copyRightCourseMsg.getFaceImg(),3);
        holder.mTitle.setText(copyRightCourseMsg.getTitle());
        holder.mIntro.setText(copyRightCourseMsg.getDetail());
    }

    @Override
    public Spannable getContentSummary(CopyRightCourseMsg copyRightCourseMsg) {
        return new SpannableString("[链接]");
    }

    @Override
    public void onItemClick(View view, int i, CopyRightCourseMsg copyRightCourseMsg, UIMessage uiMessage) {
        try {
            // The message id arrives as a string and is parsed to an int. A non-numeric id such as
            // "abc" throws NumberFormatException, which is caught below, so the tap then does
            // nothing.
            CopyrightCourseDetailWebActivity.start(view.getContext(), Integer.parseInt(copyRightCourseMsg.getId()), copyRightCourseMsg.getTitle());
        } catch(NumberFormatException ignored){

        }
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates without attaching to the parent. The returned view carries its holder as its
        // tag for later binds.
        View view = LayoutInflater.from(context).inflate(R.layout.item_copyright_msg, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }
}
