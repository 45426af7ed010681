/*
 * Renders a prompt message whose button opens the demand publishing screen. bindView sets both the
 * content text and the button's click listener. Tapping elsewhere on the bubble does nothing.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.NeedMessage;
import com.zx.edu.aitorganization.organization.ui.activity.PublishDemandActivity;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = NeedMessage.class)
public class NeedMessageProvider extends IContainerItemProvider.MessageProvider<NeedMessage> {


    @Override
    public void bindView(View view, int i, NeedMessage needMessage, UIMessage uiMessage) {
        ((TextView) view.findViewById(R.id.label)).setText(needMessage.getContent());

        // The listener is replaced on each bind, so a recycled view never keeps an older one. It
        // starts the screen from the view's own context.
        view.findViewById(R.id.send_tv).setOnClickListener(v -> {
                Intent intent = new Intent(view.getContext(), PublishDemandActivity.class);
                view.getContext().startActivity(intent);
        });
    }

    @Override
    public Spannable getContentSummary(NeedMessage needMessage) {
        return new SpannableString("[链接]");
    }

    @Override
    public void onItemClick(View view, int i, NeedMessage needMessage, UIMessage uiMessage) {
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Uses View.inflate with no parent and stores no view holder, so bindView looks its views
        // up every time.
        return View.inflate(context, R.layout.item_chat_need, null);
    }
}
