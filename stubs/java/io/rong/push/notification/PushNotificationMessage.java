// Stand-in for RongCloud IM push (io.rong.push 2.x), which no registry serves: one push notification.
package io.rong.push.notification;

import android.content.Intent;

public class PushNotificationMessage {
    private final String conversationType;
    private final String targetId;
    private final String senderId;
    private final String pushTitle;
    private final String pushContent;
    private final String pushData;

    /** Reads the notification from the extras a push broadcast carries (see PushMessageReceiver). */
    public PushNotificationMessage(Intent intent) {
        conversationType = intent.getStringExtra("conversationType");
        targetId = intent.getStringExtra("targetId");
        senderId = intent.getStringExtra("senderId");
        pushTitle = intent.getStringExtra("pushTitle");
        pushContent = intent.getStringExtra("pushContent");
        pushData = intent.getStringExtra("pushData");
    }

    public String getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }

    public String getPushData() {
        return pushData;
    }
}
