/*
 * Holds one comment on a video course, with the user who wrote it and a linked live course. Gson
 * maps userId, discussContent, commentUser and liveCourse from differently named keys; the other
 * fields use the key names as they are.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

public class VideoCommentEntity {
    /**
     * id : 4
     * user_id : 3
     * video_course_id : 1
     * content : 2100-01-01 00:00:00
     * created_at : 2018-07-30 05:22:59
     * updated_at : 2018-07-30 05:22:59
     * deleted_at : null
     */

    public int id;
    @SerializedName("user_id")
    public int userId;
    public Integer video_course_id;
    public String content;
    public String created_at;
    public String updated_at;
    public Object deleted_at;
    @SerializedName("discuss_content")
    public String discussContent;

    @SerializedName("userinfo")
    public UserInformationEntity commentUser;
    @SerializedName("get_live")
    public LiveCourseEntity liveCourse;
}
