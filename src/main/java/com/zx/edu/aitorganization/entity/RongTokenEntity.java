package com.zx.edu.aitorganization.entity;

/**
 * The chat token the app connects to the chat service with.
 */
public class RongTokenEntity {

    private String token;

    public String getToken() {
        return token;
    }
}
