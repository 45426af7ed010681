package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * One page of video courses, with the user's authentication state (which decides the prices shown).
 */
public class VideoListBean {

    private int is_auth;
    public List<SupremeModel> data;

    public int getIs_auth() {
        return is_auth;
    }
}
