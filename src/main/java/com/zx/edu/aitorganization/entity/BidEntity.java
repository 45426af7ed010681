package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * @desc
 */

public class BidEntity {
    /**
     * id : 9
     * demand_id : 21
     * organization_id : 1
     * user_id : 265
     * type : 3
     * status : 1
     * agent_id : 0
     * course_id : 12
     * files : []
     */

    public int id;
    public int agent_id;
    /**
     * This nested object holds the confirmed project terms.
     */
    public Project project_confirmation;
    public String created_at;//: "2018-11-08 18:27:33",
    public int user_id;
    public int organization_id;
    public int type;
    /**
     * A flag whose values the server sends as numbers, for example 1.
     */
    public int is_confirmation;//: 1,//是否确认 项目，对接人 和项目控制
    public TeacherDetailEntity get_teacherinfo;
    public List<File> files;

    /**
     * The status values move in order: 1 means new, 2 means viewed, 3 means agreed.
     */
    public int status; // 1. 刚生成/未被查看  2. 被查看  3.同意/进入项目

    public static class  Project{
        public String course_name;//": "课程名",
        public String course_teacher;//": "讲师",
        public String course_time;//": "课程时间",
        public String lecture_address;//": "讲课地址",
        public String sign_price;//": "签约费用",
        public String contract_time;//": "合同时间"

        public String course_time_range; // 课程交付时间
    }


    public static class File {
        public int id;
        public String original_name;
        public String url;

    }
}
