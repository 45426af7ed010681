/*
 * Signed-in user record with an id, token, phone, name, avatar, auth flag and organization id,
 * readable through getters only.
 */
package com.zx.edu.aitorganization.entity;

/**
 * The signed-in user and the token the API calls carry.
 */
public class LoginEntity {

    private int id;
    private String token;
    private String phone;
    private String name;
    private String headimgurl;
    /**
     * Stored as an int, not a boolean; this class gives its values no meaning.
     */
    private int is_auth;
    private int org_id;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIs_auth() {
        return is_auth;
    }

    public int getOrg_id() {
        return org_id;
    }
}
