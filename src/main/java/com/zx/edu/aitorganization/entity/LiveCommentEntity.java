/*
 * One comment on a live session, with the commenting user and the live course nested inside.
 * Several JSON keys are renamed to camelCase fields through SerializedName.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 直播评论
 */

public class LiveCommentEntity {


    /**
     * user_id : 1
     * live_id : 1
     * content : 333
     * created_at : 2018-12-19 17:22:32
     * updated_at : 2018-12-19 17:22:32
     * id : 35
     * get_user : {...}
     * get_live : {...}
     * video_course_id : null
     * discuss_content : null
     */

    @SerializedName("user_id")
    public int userId;
    @SerializedName("live_id")
    public int liveId;
    public String content;
    public String created_at;
    public String updated_at;
    /**
     * Typed as Object, so any JSON value, null included, can be read without a fixed type.
     */
    public Object deleted_at;
    public int id;
    /**
     * The nested get_user object is read into commentUser.
     */
    @SerializedName("get_user")
    public CommentUserInfo commentUser;
    /**
     * The nested get_live object is read into a full LiveCourseEntity.
     */
    @SerializedName("get_live")
    public   LiveCourseEntity liveCourse;
    /**
     * Boxed, so the null shown in the sample data stays null instead of becoming 0.
     */
    public Integer video_course_id;
    /**
     * Read from discuss_content. It can be null, as in the sample data.
     */
    @SerializedName("discuss_content")
    public String discussContent;



    /* 评论人 */
    public static class CommentUserInfo {
        /**
         * id : 1
         * type : 1
         * org_id : 0
         * role_id : 1
         * headimgurl : images/image-cover/180406180631-1.png
         * is_admin : 0
         * status : 1
         * deleted_at : null
         * created_at : 2018-12-18 15:52:01
         * updated_at : 2018-12-18 15:52:01
         */

        public int id;
        public String name;
        public int type;
        public int org_id;
        public String phone;
        public String auth_code;
        public int role_id;
        public String headimgurl;
        public int is_admin;
        public int status;
        public String created_at;
        public String updated_at;
        /**
         * The user object also has a token field, read when the data includes one.
         */
        public String token;
    }
}
