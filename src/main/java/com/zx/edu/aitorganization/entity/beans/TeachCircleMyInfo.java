package com.zx.edu.aitorganization.entity.beans;

/**
 * A user's circle card: avatar, names and the cover picture.
 */
public class TeachCircleMyInfo {

    private String headimgurl;
    private String stage_name;
    private String name;
    private String backgroud_img;

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getStage_name() {
        return stage_name;
    }

    public String getName() {
        return name;
    }

    public String getBackgroud_img() {
        return backgroud_img;
    }
}
