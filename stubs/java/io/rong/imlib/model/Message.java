// Stand-in for RongCloud IM (io.rong.imlib 2.x), which no registry serves: one message of a conversation.
package io.rong.imlib.model;

/**
 * RongCloud's Message also holds direction, sent and received status and an extra string; this one
 * keeps only these seven fields.
 */
public class Message {
    private String targetId;
    private Conversation.ConversationType conversationType;
    private MessageContent content;
    private String objectName;
    private String senderUserId;
    private int messageId;
    private long sentTime;

    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.conversationType = type;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public MessageContent getContent() {
        return content;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    /** The @MessageTag value of the content, set when the message is stored. */
    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public int getMessageId() {
        return messageId;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
