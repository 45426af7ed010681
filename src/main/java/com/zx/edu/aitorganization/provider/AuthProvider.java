/*
 * Renders a centred, portrait-less chat bubble for authentication-progress messages: newView
 * inflates the layout, bindView fills its title and content views, and the conversation list shows
 * a fixed summary label for it. Tapping the bubble has no effect.
 */
package com.zx.edu.aitorganization.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.entity.rong.AuthMessage;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = AuthMessage.class, centerInHorizontal = true,showPortrait = false)
public class AuthProvider extends IContainerItemProvider.MessageProvider<AuthMessage> {

    /**
     * Looks up both text views on every bind instead of caching them, because newView stores no
     * view holder as the tag.
     */
    @Override
    public void bindView(View view, int i, AuthMessage authMessage, UIMessage uiMessage) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(authMessage.getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(authMessage.getContent());
    }

    @Override
    public Spannable getContentSummary(AuthMessage authMessage) {
        return new SpannableString("[认证进度提醒]");
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
      return   LayoutInflater.from(context).inflate(R.layout.item_chat_auth, viewGroup, false);
    }

    /**
     * Left empty, so a tap on the bubble starts nothing.
     */
    @Override
    public void onItemClick(View view, int i, AuthMessage authMessage, UIMessage uiMessage) {
    }
}
