/*
 * A circle notice about a post. It holds an int id, a type string, the acting user's id and name,
 * content, the target user id, comment id and name, and an update time. It also carries the post
 * as MomentBean, with an id and image URLs, and the actor's profile as UserinfoBean.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * A circle notice pushed over the socket: a like, comment or reply on a post.
 */
public class notifibean {

    private int id;
    /**
     * type is free text; this class lists no allowed values, so callers compare strings.
     */
    private String type;
    /**
     * User ids here are strings, while other beans hold user_id as an int; converting needs
     * Integer.parseInt, which throws NumberFormatException on non-numeric text.
     */
    private String user_id;
    private String uname;
    private String content;
    private String to_user_id;
    /**
     * Target fields that are absent stay null, since nothing here gives them a default.
     */
    private String to_comment_id;
    private String to_uname;
    private String updated_at;
    private MomentBean moment;
    private UserinfoBean userinfo;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUname() {
        return uname;
    }

    public String getContent() {
        return content;
    }

    public String getTo_user_id() {
        return to_user_id;
    }

    public String getTo_comment_id() {
        return to_comment_id;
    }

    public String getTo_uname() {
        return to_uname;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public MomentBean getMoment() {
        return moment;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public static class MomentBean {

        private int id;
        private List<ImgsBean> imgs;

        public int getId() {
            return id;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        /**
         * Post images carry only a full URL, no thumbnail, unlike the circle list beans.
         */
        public static class ImgsBean {

            private String url;

            public String getUrl() {
                return url;
            }
        }
    }

    public static class UserinfoBean {

        private String name;
        private String stage_name;
        private String headimgurl;

        public String getName() {
            return name;
        }

        public String getStage_name() {
            return stage_name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }
    }
}
