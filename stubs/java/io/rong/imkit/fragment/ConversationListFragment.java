// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves and whose IM server can't be had.
package io.rong.imkit.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The conversation list: one row per conversation (name, last message summary, unread count).
 * A tap opens the conversation through its rong://&lt;process&gt;/conversation/&lt;type&gt; URI.
 */
public class ConversationListFragment extends Fragment {
    private final List<Message> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private final Runnable refresher = this::refresh;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Message last = conversations.get(position);
            Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().processName).buildUpon()
                    .appendPath("conversation").appendPath(last.getConversationType().getName().toLowerCase(Locale.US))
                    .appendQueryParameter("targetId", last.getTargetId())
                    .appendQueryParameter("title", title(last)).build();
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        });
        RongIM.getInstance().addMessageChangeListener(refresher);
        refresh();
        return listView;
    }

    private String title(Message message) {
        UserInfo info = RongIM.getInstance().getUserInfo(message.getTargetId());
        return info != null && info.getName() != null ? info.getName() : message.getTargetId();
    }

    @SuppressWarnings("unchecked")
    private void refresh() {
        if (adapter == null) return;
        conversations.clear();
        conversations.addAll(RongIM.getInstance().getConversationList());
        List<String> rows = new ArrayList<>();
        for (Message message : conversations) {
            IContainerItemProvider.MessageProvider provider = RongIM.getMessageTemplate(message.getContent().getClass());
            CharSequence summary = provider == null ? "" : provider.getContentSummary(message.getContent());
            int unread = RongIM.getInstance().getUnreadCount(message.getConversationType(), message.getTargetId());
            // Each row is one plain text line of title, summary and unread count, while RongCloud
            // IMKit's list draws each conversation with its portrait, time and an unread badge.
            rows.add(title(message) + "：" + summary + (unread > 0 ? "（" + unread + "）" : ""));
        }
        adapter.clear();
        adapter.addAll(rows);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RongIM.getInstance().removeMessageChangeListener(refresher);
    }
}
