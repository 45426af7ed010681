/*
 * One page of comments on a video course. Each DataBean carries the comment text, its creation
 * time and a UserinfoBean with the commenter's name and avatar link. Unlike the other paged beans
 * here it has no last_page, so this class cannot tell where the comments end.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * One page of comments on a video course.
 */
public class VCourseCommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String content;
        private String created_at;
        private UserinfoBean userinfo;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public static class UserinfoBean {

            private String name;
            private String headimgurl;

            public String getName() {
                return name;
            }

            public String getHeadimgurl() {
                return headimgurl;
            }
        }
    }
}
