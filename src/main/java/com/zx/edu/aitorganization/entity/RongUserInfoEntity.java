package com.zx.edu.aitorganization.entity;

/**
 * Chat name and avatar of a user (or of the agent the app chats with); id is the chat user id without its prefix.
 */
public class RongUserInfoEntity {

    public int id;
    private String name;
    private String logo;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }
}
