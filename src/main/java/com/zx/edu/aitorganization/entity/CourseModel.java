package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @desc 课程对象
 */

public class CourseModel {

    /**
     * id : 1
     * type : 1
     * name : 数字化时代，应该如何打造一支硬核团队
     * stage_name : 第七课
     * cover_img : feGwqXjZCSOI9egBGKyPdrcBBU2IL2ff7md2tBVv.png
     * hour : 10
     * day : 1
     * create_at : 2018-10-31  16:13:08
     * teacher : 讲师
     * background :
     * outline : 本次《数字化时代，应该如何打造一支硬核团队》课程旨在帮助企业组织建的哟三个角度。 1、岗位角色：产品总经理、运营总监、人事经理 2、实现目标：让企业组织... 第一部分何谓硬核组织？？ 第二部分为何硬核组织在数字化时代更为重要？ 第三部分我们能为企业做什么？            建议人数：匹配讲师特点          授课形式：视频+PPT+学员分享+   导入问题+游戏+思维导图+问题解式+行动计划   ...
     * theme : 第1课
     * object : 产品总经理、运营总监、店小二
     * industry : [{"label":"电子娱乐","value":"dianziyule"}]
     * fields : [{"label":"iOS","value":"ios"}]
     * shapes : [{"label":"线上直播课","value":"xianshangzhibokeathome"}]
     */

    public int id;
    public int type;
    public String name;
    public String stage_name;
    public String cover_img;
    /**
     * Sent as text, not as a number.
     */
    public String hour;
    public String day;
    public String create_at;
    public String background;
    public String outline;
    public String theme;
    public String object;
    public List<LabelModel> industry;
    public List<LabelModel> fields;
    public List<LabelModel> shapes;
    public int is_hot; //是否热门课程 1:热门 0非热门
    /**
     * The JSON key is "get_teacher". The separate "teacher" key goes to d_teacher, so the two
     * fields must keep different serialized names.
     */
    @SerializedName("get_teacher")
    public TeacherInfoEntity teacher;
    public int user_id;

    //【嵌套结构】: 讲师 - 对应字段 "teacher"
    @SerializedName("teacher")
    public TeacherInfoEntity d_teacher;


    /**
     * Holds display text such as "利润：35%", not a number.
     */
    public String profit;//        "profit": "利润：35%";
}
