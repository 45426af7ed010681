/*
 * Describes one live course: title, category, status, cover image, intro, time, link, audience
 * count and a nested set of play addresses. Most fields are public and many are renamed from
 * snake_case keys, while the nested play-address class keeps private fields behind getters and
 * setters.
 */
package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.SerializedName;

/**
 * @desc 直播课程实体
 */

public class LiveCourseEntity {

    /**
     * id : 1
     * title : 直播课程
     * cate_id : 1
     * roundup : 直播室
     * status : 0
     * status_txt : 未开始
     * deleted_at : null
     * created_at : 2018-10-26 16:24:40
     * updated_at : 2018-10-26 16:24:40
     * belongs2platform : 1
     * pub_id : null
     * cate : 数字营销
     * live_img : 182fcf661c43d5d4d30469de6f2a58dd1544681854.png
     * live_intro : 直播活动简介
     * live_time : 2018-12-29 20:20
     * live_href : www.baidu.com
     * live_people : 56
     * live_status : 1
     * get_play_url:
     */

    public int id;
    public String title;
    @SerializedName("cate_id")
    public int cateId;
    public String roundup;
    public int status;
    public String status_txt;
    /**
     * Object-typed, like pub_id below, so null or any other JSON value is accepted.
     */
    public Object deleted_at;
    public String created_at;
    public String updated_at;
    public int belongs2platform;
    public Object pub_id;
    public String cate;
    @SerializedName("live_img")
    public String liveImg;
    @SerializedName("live_intro")
    public String liveIntro;
    @SerializedName("live_time")
    public String liveTime;
    /**
     * The sample data does not show video_id. It is read only when present and is null otherwise.
     */
    @SerializedName("video_id")
    public String videoId;
    @SerializedName("live_href")
    public String liveHref;
    @SerializedName("live_people")
    public int livePeople;
    /**
     * Kept under its snake_case name next to status, so the course has two separate status
     * numbers.
     */
    public int live_status;

    /**
     * Holds the live id and the same stream in three formats (FLV, HLS, RTMP). It is an inner
     * class, so each instance is tied to an outer LiveCourseEntity.
     */
    public class playUrlBean{
        private String live_id;
        private String play_url_flv;
        private String play_url_hls;
        private String play_url_rtmp;

        public String getLive_id() {
            return live_id;
        }

        public void setLive_id(String live_id) {
            this.live_id = live_id;
        }

        public String getPlay_url_flv() {
            return play_url_flv;
        }

        public void setPlay_url_flv(String play_url_flv) {
            this.play_url_flv = play_url_flv;
        }

        public String getPlay_url_hls() {
            return play_url_hls;
        }

        public void setPlay_url_hls(String play_url_hls) {
            this.play_url_hls = play_url_hls;
        }

        public String getPlay_url_rtmp() {
            return play_url_rtmp;
        }

        public void setPlay_url_rtmp(String play_url_rtmp) {
            this.play_url_rtmp = play_url_rtmp;
        }
    }


    /**
     * The field name matches the get_play_url key exactly, so no SerializedName is needed. It is
     * null when the key is missing.
     */
    public playUrlBean get_play_url;

}
