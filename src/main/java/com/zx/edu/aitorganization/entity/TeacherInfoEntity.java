/*
 * Holds a teacher's profile: identity, contact details, pay, city, and industry and field labels.
 * Fields use the JSON key names, except stageName, which Gson fills from stage_name.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeacherInfoEntity {

    public int id;
    public String signature;
    public int user_id;
    public String name;
    public String show_remuneration;
    public int sex;

    public int source;
    public String idcard;
    public int belongs2platform;
    public LabelModel p_city;
    public String headimgurl;
    public String birthday;

    public String phone;
    public String email;
    public String wechat;
    public String remuneration;
    public List<LabelModel> industry;
    public List<LabelModel> fields;
    @SerializedName("stage_name")
    public String stageName;
}
