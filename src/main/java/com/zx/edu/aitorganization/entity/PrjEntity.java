/*
 * One project in a list: status and its text, agent id, creator name, the nested confirmation
 * details and the assigned agent. The boxed Integer fields are null when missing, so they need a
 * null check before unboxing.
 */
package com.zx.edu.aitorganization.entity;

/**
 * @desc 项目列表实体
 */

public class PrjEntity {


    /**
     * id : 9
     * status : 1
     * status_txt: "",
     * agent_id : 268
     * creater : 顾问
     * project_confirmation : {"course_name":"教材书","course_teacher":"","course_time":"2018-10-30","lecture_address":"经济开发区那里","sign_price":"1200"}
     * agent:{id:0,phone:"",name:"",user_id:1}
     */

    public Integer id;
    public Integer status;
    public String status_txt;
    public Integer agent_id; // 0时表示未中标
    public String creater;
    /**
     * Null when the project has no confirmation object, so every course, teacher and price field
     * must be read through a null check.
     */
    public PrjConfirm project_confirmation; // 项目的所有信息
    public AgentUser agent;

    /**
     * Adds lecture_city to the confirmation fields that BidEntity.Project has.
     */
    public static class PrjConfirm {
        public String course_name;//": "教材书",
        public String course_teacher;
        public String course_time;//": "2018-10-30",
        public String course_time_range;//":"2018-10-30",
        public String lecture_address;//": "经济开发区那里",
        public String lecture_city;
        public String sign_price;//": "1200"
        public String contract_time;
    }

    /**
     * The agent assigned to the project, with an id, a user id, a phone number and a name.
     */
    public static class AgentUser {
        public int id;
        public int user_id;
        public String phone;
        public String name;
    }
}
