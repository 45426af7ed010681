/*
 * A lazily created singleton that stores one agent target id under the key "agentId" in its own
 * SPUtils preference store.
 */
package com.zx.edu.aitorganization.utils;

import com.blankj.utilcode.util.SPUtils;

public class ChatTargetIdSp {
    private static final String STORE_NAME = "target_idd";
    private final SPUtils sp;

    private static ChatTargetIdSp sInstance;
    public static ChatTargetIdSp getsInstance() {
        // Creating the instance inside the class lock stops two threads from each building their
        // own.
        synchronized (ChatTargetIdSp.class){
            if (sInstance==null){
                sInstance=new ChatTargetIdSp();
            }
        }
        return sInstance;
    }
    private ChatTargetIdSp(){
        sp = SPUtils.getInstance(STORE_NAME);
    }
    public void saveAgentTargetId(String agentId){
        sp.put("agentId",agentId);
    }
    public String getAgentTargetId(){
        return sp.getString("agentId");
    }
}
