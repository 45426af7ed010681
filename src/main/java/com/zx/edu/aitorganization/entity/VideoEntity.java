/*
 * Describes a video course and its list of episodes as Gson reads it. Most camelCase fields get
 * their JSON key from @SerializedName, while name, desc, roundup, cate and videos use the key
 * names directly. Each VideoItems entry is one episode, and its url holds a relative storage path.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoEntity {
    /**
     * id : 4
     * name : 标题
     * cover_img : /storage/1/20180926180602adfU.jpg
     * cate_id : 0
     * teacher_title : 干嘛的
     * desc : 2100-01-01 00:00:00
     * roundup : 2018-09-26 18:07:19
     * default_nums : 100
     * watch_nums : 0
     * cate : null
     * created_at : 2018-09-26 18:07:19
     * updated_at : 2018-09-26 18:07:19
     * deleted_at : null
     * pub_id : null
     * videos : [{"id":6,"video_course_id":4,"name":"第一集","url":"/storage/1/basevideo/20180926180627c0Tr.mp4","video_id":"","created_at":"2018-09-26 18:07:19","updated_at":"2018-09-26 18:07:19","deleted_at":null}]
     */

    public int id;
    public String name;
    @SerializedName("cover_img")
    public String coverImg;
    @SerializedName("cate_id")
    public int cateId;
    @SerializedName("teacher_title")
    public String teacherTitle;
    @SerializedName("teacher_name")
    public String teacherName;
    public String desc;
    public String roundup;
    @SerializedName("default_nums")
    public int defaultNum;
    @SerializedName("watch_nums")
    public int watchNum;
    public String cate;
    @SerializedName("status")
    public int status;
    @SerializedName("status_txt")
    public String statusTxt;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("updated_at")
    public String updatedAt;
    /**
     * Typed as Object because the sample values are null; a non-null value becomes whatever Gson
     * builds for that JSON type.
     */
    @SerializedName("deleted_at")
    public Object deletedAt;
    @SerializedName("pub_id")
    public Object pubId;
    /**
     * videos and Videos are separate fields, because Java names are case-sensitive. Gson binds the
     * episode list to the key videos and the int total to the key Videos.
     */
    public List<VideoItems> videos;
    //视频总课程数
    public int Videos;

    /**
     * Nested as static so Gson can create it without an outer VideoEntity instance.
     */
    public static class VideoItems {
        /**
         * id : 6
         * video_course_id : 4
         * name : 第一集
         * url : /storage/1/basevideo/20180926180627c0Tr.mp4
         * video_id :
         * created_at : 2018-09-26 18:07:19
         * updated_at : 2018-09-26 18:07:19
         * deleted_at : null
         */

        public int id;
        @SerializedName("video_course_id")
        public int videoCourseId;
        public String name;
        public String url;
        @SerializedName("video_id")
        public String videoId;
        public String created_at;
        public String updated_at;
        public String deleted_at;
    }


}
