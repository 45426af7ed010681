/*
 * Renders an introduction card for a teacher (avatar, address, signature, specialty label and
 * name) and opens the teacher card screen when tapped. newView inflates the layout and attaches a
 * ViewHolder as the view tag. bindView casts that tag back, so it must only receive views created
 * by newView. A tap parses the teacher id into an int extra and starts the screen through the
 * hosting BaseActivity.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.GlideUtil;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.IntroMessage;
import com.zx.edu.aitorganization.organization.teachcard.TeachCardActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = IntroMessage.class)
public class IntroProvider extends IContainerItemProvider.MessageProvider<IntroMessage> {

    /**
     * Caches the six child views of an inflated row, so binding does no lookups.
     */
    private class ViewHolder {
        ImageView avatar;
        TextView addressTv;
        TextView titleTv;
        TextView labelTv;
        TextView  nameTv;
        TextView  salatyTv;

        ViewHolder(View view) {
            avatar = view.findViewById(R.id.header_iv);
            addressTv = view.findViewById(R.id.address_tv);
            titleTv = view.findViewById(R.id.title_tv);
            labelTv = view.findViewById(R.id.label_tv);
            nameTv = view.findViewById(R.id.name_tv);
            salatyTv = view.findViewById(R.id.salaty_tv);
        }
    }

    @Override
    public void bindView(View view, int i, IntroMessage introMessage, UIMessage uiMessage) {
        ViewHolder holder = (ViewHolder) view.getTag();
        GlideUtil.showRoundRectImage(view.getContext(), holder.avatar, introMessage.getHeadimgurl(), 10);
        holder.addressTv.setText(introMessage.getAddress());
        holder.titleTv.setText(introMessage.getSignature());
        // With an empty detail the label is cleared, so a recycled view does not keep the
        // previous message's "擅长" text.
        if(!TextUtils.isEmpty(introMessage.getDetail())){
            // For a detail of "Math", the label reads "擅长：Math".
            holder.labelTv.setText(String.format("擅长：%s", introMessage.getDetail()));
        } else {
            holder.labelTv.setText(null);
        }
        holder.nameTv.setText(introMessage.getName());
        // This view is cleared on every bind, whatever the message holds.
        holder.salatyTv.setText(null);
    }


    @Override
    public Spannable getContentSummary(IntroMessage introMessage) {
        return new SpannableString("[链接]");
    }

    @Override
    public void onItemClick(View view, int i, IntroMessage introMessage, UIMessage uiMessage) {
        Intent intent = new Intent(view.getContext(), TeachCardActivity.class);
        // The string teacher id is stored as an int extra, so "15" becomes 15.
        intent.putExtra("id",Integer.parseInt(introMessage.getTeacherId()));
        ((BaseActivity)view.getContext()).startAnimActivity(intent);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflates without attaching to the parent, so the list can place the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_chat_intro, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }
}
