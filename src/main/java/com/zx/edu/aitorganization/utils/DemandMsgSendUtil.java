/*
 * Builds a DemandMessage from task details and sends it to targetId as a private Rong IM message.
 * A toast appears only if sending fails.
 */
package com.zx.edu.aitorganization.utils;

import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.entity.rong.DemandMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class DemandMsgSendUtil {
    public static void sendNeeds(String targetId,String taskId,String taskTitle,String category,String currentTaskId,String taskMaker,String taskAnd,String taskIpfs){
        // currentTaskId is cut to its first 16 characters. A 20-character id keeps characters 0 to
        // 15, while a 10-character id, or one that EmptyObject.noEmptyString rejects, becomes "".
        if(!EmptyObject.noEmptyString(currentTaskId)){
            currentTaskId="";
        }else {
            if(currentTaskId.length()>=16){
                currentTaskId= currentTaskId.substring(0,16);
            }else {
                currentTaskId="";
            }
        }

        DemandMessage content = DemandMessage.obtain("","",taskId,taskTitle,category ,currentTaskId,taskMaker,taskAnd,taskIpfs);
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, content);
        // The same notice text is passed as both the push content and the push data. onAttached
        // and onSuccess do nothing.
        RongIM.getInstance().sendMessage(message, "你有新的消息！", "你有新的消息！", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

             }

            @Override
            public void onSuccess(Message message) {

             }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                ToastUtils.showMessage("发送失败");
            }
        });
    }
}
