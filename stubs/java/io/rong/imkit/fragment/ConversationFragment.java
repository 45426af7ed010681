// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves: the chat screen of one conversation.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Shows the conversation named by the activity's data URI, rong://pkg/conversation/<type>?targetId=..:
 * its messages, each drawn by the provider registered for its content class, and an input area
 * (id rc_extension of the app's resources) that sends text into it.
 */
public class ConversationFragment extends Fragment {
    private Conversation.ConversationType conversationType;
    private String targetId;
    private final List<Message> messages = new ArrayList<>();
    private final List<IContainerItemProvider.MessageProvider> viewTypes = new ArrayList<>();
    private RecyclerView list;
    private TextView newMessageBar;
    private final Runnable onChange = this::reload;

    public Uri getUri() {
        Activity activity = getActivity();
        return activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getUri();
        if (uri != null) {
            conversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
            targetId = uri.getQueryParameter("targetId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        newMessageBar = new TextView(context);
        newMessageBar.setGravity(Gravity.CENTER);
        newMessageBar.setVisibility(View.GONE);
        newMessageBar.setOnClickListener(v -> {
            list.scrollToPosition(Math.max(0, messages.size() - 1));
            newMessageBar.setVisibility(View.GONE);
        });
        root.addView(newMessageBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new MessageAdapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RongExtension extension = new RongExtension(context);
        int id = context.getResources().getIdentifier("rc_extension", "id", context.getPackageName());
        if (id != 0) {
            extension.setId(id);
        }
        extension.setConversation(conversationType, targetId, this);
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        RongIM.getInstance().addMessageChangeListener(onChange);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversationType == null || targetId == null) {
            return;
        }
        int unread = RongIM.getInstance().getUnreadCount(conversationType, targetId);
        if (unread > 0 && RongIM.getInstance().isUnreadMessageIconEnabled()) {
            newMessageBar.setText(unread + "条新消息");
            newMessageBar.setVisibility(View.VISIBLE);
        }
        reload();
        RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
    }

    @Override
    public void onDestroyView() {
        RongIM.getInstance().removeMessageChangeListener(onChange);
        super.onDestroyView();
    }

    /** Reads the conversation again; shown messages count as read while the screen is resumed. */
    private void reload() {
        if (list == null || conversationType == null || targetId == null) {
            return;
        }
        int before = messages.size();
        boolean atBottom = !list.canScrollVertically(1);
        messages.clear();
        for (Message message : RongIM.getInstance().getLatestMessages(conversationType, targetId)) {
            // Messages whose content class has no registered provider are left out of the list
            // here, whereas RongCloud IMKit still shows them through its unknown-message provider.
            if (RongIM.getMessageTemplate(message.getContent().getClass()) != null) {
                messages.add(message);
            }
        }
        list.getAdapter().notifyDataSetChanged();
        if (before > 0 && messages.size() > before && !atBottom && RongIM.getInstance().isNewComingMessageIconEnabled()) {
            newMessageBar.setText("新消息");
            newMessageBar.setVisibility(View.VISIBLE);
        } else if (!messages.isEmpty()) {
            list.scrollToPosition(messages.size() - 1);
        }
        if (isResumed()) {
            RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId);
        }
    }

    private class MessageAdapter extends RecyclerView.Adapter<ItemHolder> {

        private IContainerItemProvider.MessageProvider providerOf(int position) {
            return RongIM.getMessageTemplate(messages.get(position).getContent().getClass());
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            IContainerItemProvider.MessageProvider provider = providerOf(position);
            if (!viewTypes.contains(provider)) {
                viewTypes.add(provider);
            }
            return viewTypes.indexOf(provider);
        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            IContainerItemProvider.MessageProvider provider = viewTypes.get(viewType);
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView sender = new TextView(parent.getContext());
            item.addView(sender);
            View content = provider.newView(parent.getContext(), item);
            item.addView(content);
            return new ItemHolder(item, sender, content, provider);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            Message message = messages.get(position);
            UIMessage uiMessage = UIMessage.obtain(message);
            ProviderTag tag = holder.provider.getClass().getAnnotation(ProviderTag.class);
            boolean own = message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId());
            holder.item.setGravity(tag.centerInHorizontal() ? Gravity.CENTER_HORIZONTAL : own ? Gravity.END : Gravity.START);
            // When the provider's tag asks for a portrait, this stub shows only the sender's name
            // above the content, or the raw user id when no name is known; RongCloud IMKit draws
            // the sender's avatar image there.
            if (tag.showPortrait()) {
                UserInfo info = RongIM.getInstance().getUserInfo(message.getSenderUserId());
                holder.sender.setText(info == null || info.getName() == null ? message.getSenderUserId() : info.getName());
                holder.sender.setVisibility(View.VISIBLE);
            } else {
                holder.sender.setVisibility(View.GONE);
            }
            holder.provider.bindView(holder.content, position, message.getContent(), uiMessage);
            holder.content.setOnClickListener(v -> holder.provider.onItemClick(v, holder.getAdapterPosition(), message.getContent(), uiMessage));
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final LinearLayout item;
        final TextView sender;
        final View content;
        final IContainerItemProvider.MessageProvider provider;

        ItemHolder(LinearLayout item, TextView sender, View content, IContainerItemProvider.MessageProvider provider) {
            super(item);
            this.item = item;
            this.sender = sender;
            this.content = content;
            this.provider = provider;
        }
    }
}
