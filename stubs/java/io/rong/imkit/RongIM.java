// Stand-in for RongCloud IM (io.rong.imkit 2.x), which no registry serves and whose IM server can't be had.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The IM client. Conversations live in memory for the life of the process.
 *
 * Connection contract with the backend API stand-in:
 * connect(token) with a null or empty token calls onTokenIncorrect(). Otherwise, on a background
 * thread, it sends {@code GET System.getProperty("api.base_url") + "rongcloud/verify?token=<token>"}
 * (the token the app got from {@code GET api/rongcloud/token}). An HTTP 200 answer with the JSON
 * {@code {"status_code":200,"data":{"user_id":"<id>"}}} connects as that user: onSuccess(id).
 * Any other status_code calls onTokenIncorrect(); a network failure, a missing api.base_url or a body
 * that is not that JSON calls onError(ErrorCode). Every callback runs on the main thread.
 *
 * sendMessage needs a connection: the message is stored in its conversation (type + target id) as
 * sent by the connected user, its content passed through the content's encode() and its registered
 * class's X(byte[]) constructor. Own messages are never unread; insertIncomingMessage stores a
 * message from the other side, and counted ones (MessageTag.ISCOUNTED) stay unread until the
 * conversation is shown.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static final Map<String, Class<? extends MessageContent>> sMessageTypes = new HashMap<>();
    private static final Map<Class<?>, IContainerItemProvider.MessageProvider> sProviders = new LinkedHashMap<>();
    private static UserInfoProvider sUserInfoProvider;
    private static boolean sCacheUserInfo;
    private static RongIMClient.ConnectionStatusListener sStatusListener;
    private static String sUserId;

    static {
        registerMessageType(TextMessage.class);
        registerMessageTemplate(new TextMessageItemProvider());
    }

    private final Map<String, List<Message>> conversations = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final List<UnreadRegistration> unreadObservers = new ArrayList<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private int lastMessageId;
    private boolean newComingMessageIcon;
    private boolean unreadMessageIcon;

    public interface UserInfoProvider {
        /** Returns the user's info, or null when it comes later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }

    public static void init(Context context) {
        RongExtensionManager manager = RongExtensionManager.getInstance();
        for (IExtensionModule module : manager.getExtensionModules()) {
            if (module instanceof DefaultExtensionModule) {
                return;
            }
        }
        manager.registerExtensionModule(new DefaultExtensionModule());
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        if (token == null || token.isEmpty()) {
            MAIN.post(callback::onTokenIncorrect);
            return;
        }
        String base = System.getProperty("api.base_url");
        HttpUrl url = base == null ? null : HttpUrl.parse(base + "rongcloud/verify");
        if (url == null) {
            MAIN.post(() -> callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE));
            return;
        }
        url = url.newBuilder().addQueryParameter("token", token).build();
        HTTP.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> callback.onError(RongIMClient.ErrorCode.RC_NET_UNAVAILABLE));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                int httpCode = response.code();
                MAIN.post(() -> onVerified(httpCode, body, callback));
            }
        });
    }

    private static void onVerified(int httpCode, String body, RongIMClient.ConnectCallback callback) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            callback.onError(RongIMClient.ErrorCode.UNKNOWN);
            return;
        }
        if (json.optInt("status_code") != 200) {
            notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            callback.onTokenIncorrect();
            return;
        }
        JSONObject data = json.optJSONObject("data");
        String userId = data == null ? "" : data.optString("user_id");
        if (httpCode != 200 || userId.isEmpty()) {
            callback.onError(RongIMClient.ErrorCode.UNKNOWN);
            return;
        }
        sUserId = userId;
        notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(userId);
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
        sMessageTypes.put(tag.value(), type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        sProviders.put(tag.messageContent(), provider);
    }

    /** The provider registered for the content's class, or null. */
    public static IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return sProviders.get(type);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        sUserInfoProvider = provider;
        sCacheUserInfo = isCacheUserInfo;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        sStatusListener = listener;
    }

    private static void notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (sStatusListener != null) {
            sStatusListener.onChanged(status);
        }
    }

    /** The id of the connected user, or null when not connected. */
    public String getCurrentUserId() {
        return sUserId;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfoCache.put(userInfo.getUserId(), userInfo);
        notifyChanged();
    }

    /** Cached info, else whatever the app's UserInfoProvider answers now (possibly null). */
    public UserInfo getUserInfo(String userId) {
        UserInfo info = userInfoCache.get(userId);
        if (info == null && sUserInfoProvider != null) {
            info = sUserInfoProvider.getUserInfo(userId);
            if (info != null && sCacheUserInfo) {
                userInfoCache.put(userId, info);
            }
        }
        return info;
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        if (sUserId == null) {
            MAIN.post(() -> callback.onError(message, RongIMClient.ErrorCode.RC_CONNECTION_NOT_READY));
            return;
        }
        Message stored = store(message, sUserId);
        if (stored == null) {
            MAIN.post(() -> callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR));
            return;
        }
        MAIN.post(() -> {
            callback.onAttached(message);
            callback.onSuccess(message);
        });
    }

    /** Stores a message that the user senderUserId sent into the conversation type + targetId. */
    public void insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId,
                                      MessageContent content, RongIMClient.ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        Message stored = store(message, senderUserId);
        if (stored == null) {
            MAIN.post(() -> callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR));
        } else {
            MAIN.post(() -> callback.onSuccess(message));
        }
    }

    /**
     * Gives the message an id, sender and time, and stores a copy whose content went through
     * encode() and the registered class's byte[] constructor. Null when the content type is not
     * registered or does not decode.
     */
    private Message store(Message message, String senderUserId) {
        if (message == null || message.getContent() == null || message.getConversationType() == null
                || message.getTargetId() == null || senderUserId == null) {
            return null;
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : sMessageTypes.get(tag.value());
        if (type == null) {
            return null;
        }
        MessageContent decoded;
        try {
            decoded = type.getConstructor(byte[].class).newInstance((Object) message.getContent().encode());
        } catch (ReflectiveOperationException e) {
            return null;
        }
        message.setObjectName(tag.value());
        message.setSenderUserId(senderUserId);
        message.setMessageId(++lastMessageId);
        message.setSentTime(System.currentTimeMillis());
        Message stored = Message.obtain(message.getTargetId(), message.getConversationType(), decoded);
        stored.setObjectName(tag.value());
        stored.setSenderUserId(senderUserId);
        stored.setMessageId(message.getMessageId());
        stored.setSentTime(message.getSentTime());
        String key = key(message.getConversationType(), message.getTargetId());
        if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
            List<Message> list = conversations.get(key);
            if (list == null) {
                list = new ArrayList<>();
                conversations.put(key, list);
            }
            list.add(stored);
        }
        if ((tag.flag() & MessageTag.ISCOUNTED) != 0 && !senderUserId.equals(sUserId)) {
            unread.put(key, getUnreadCount(message.getConversationType(), message.getTargetId()) + 1);
        }
        MAIN.post(this::notifyChanged);
        return stored;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    /** The stored messages of one conversation, oldest first. */
    public List<Message> getLatestMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = conversations.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The last message of each conversation, most recently active first. */
    public List<Message> getConversationList() {
        List<Message> result = new ArrayList<>();
        for (List<Message> list : conversations.values()) {
            if (!list.isEmpty()) result.add(list.get(list.size() - 1));
        }
        result.sort((a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return result;
    }

    public int getUnreadCount(Conversation.ConversationType type, String targetId) {
        Integer count = unread.get(key(type, targetId));
        return count == null ? 0 : count;
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        if (unread.remove(key(type, targetId)) != null) {
            notifyChanged();
        }
    }

    public void clearConversations(RongIMClient.ResultCallback callback, Conversation.ConversationType... types) {
        for (Conversation.ConversationType type : types) {
            String prefix = type.getName() + "/";
            conversations.keySet().removeIf(k -> k.startsWith(prefix));
            unread.keySet().removeIf(k -> k.startsWith(prefix));
        }
        notifyChanged();
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(true));
        }
    }

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        UnreadRegistration registration = new UnreadRegistration(observer, types);
        unreadObservers.add(registration);
        registration.last = unreadTotal(registration.types);
        observer.onCountChanged(registration.last);
    }

    private int unreadTotal(List<Conversation.ConversationType> types) {
        int total = 0;
        for (Map.Entry<String, Integer> entry : unread.entrySet()) {
            for (Conversation.ConversationType type : types) {
                if (entry.getKey().startsWith(type.getName() + "/")) {
                    total += entry.getValue();
                }
            }
        }
        return total;
    }

    /** Stand-in plumbing: the conversation screen redraws when messages or user info change. */
    public void addMessageChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeMessageChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void notifyChanged() {
        for (UnreadRegistration registration : new ArrayList<>(unreadObservers)) {
            int total = unreadTotal(registration.types);
            if (total != registration.last) {
                registration.last = total;
                registration.observer.onCountChanged(total);
            }
        }
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    public void disconnect() {
        if (sUserId != null) {
            sUserId = null;
            notifyStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /** Same as disconnect: the stand-in has no push channel to stop. */
    public void logout() {
        disconnect();
    }

    /** Shows a "new message" bar in the conversation when a message arrives below the visible part. */
    public void enableNewComingMessageIcon(boolean enable) {
        newComingMessageIcon = enable;
    }

    /** Shows the unread count on opening a conversation that has unread messages. */
    public void enableUnreadMessageIcon(boolean enable) {
        unreadMessageIcon = enable;
    }

    public boolean isNewComingMessageIconEnabled() {
        return newComingMessageIcon;
    }

    public boolean isUnreadMessageIconEnabled() {
        return unreadMessageIcon;
    }

    private static class UnreadRegistration {
        final IUnReadMessageObserver observer;
        final List<Conversation.ConversationType> types;
        int last;

        UnreadRegistration(IUnReadMessageObserver observer, Conversation.ConversationType[] types) {
            this.observer = observer;
            this.types = Arrays.asList(types);
        }
    }
}
