/*
 * Carries a circle user's profile summary and a list of their pictures, each with a full URL and a
 * thumbnail.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * A circle user's card: profile and latest pictures.
 */
public class CircleUserInfoBean {

    private UserinfoBean userinfo;
    private List<ImgsBean> imgs;

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public static class UserinfoBean {

        private int user_id;
        private String name;
        private String stage_name;
        private String headimgurl;
        /**
         * sex and the user id are ints that default to 0 when absent; no mapping from numbers to
         * meanings is made here.
         */
        private int sex;
        private String city;

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getStage_name() {
            return stage_name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getSex() {
            return sex;
        }

        public String getCity() {
            return city;
        }
    }

    /**
     * Each picture has two strings: the full url and a smaller thumbnail. A list view can load the
     * thumbnail and keep the url for the full view.
     */
    public static class ImgsBean {

        private String url;
        private String thumbnail;

        public String getUrl() {
            return url;
        }

        public String getThumbnail() {
            return thumbnail;
        }
    }
}
