/*
 * Holds one page of teacher-circle posts, nested twice: data, then DataBeanX with last_page and
 * the posts. Each post keeps the server fields plus local state: like flag, expanded flag and a
 * transient praiseSpan built on the device. The like flag and the likes and comments lists have
 * setters, so a shown post can be changed in place. CommentsBean lives beside DataBean rather than
 * inside it, and every field has a setter so a comment can also be built on the device; its
 * display text comes only from build.
 */
package com.zx.edu.aitorganization.entity.beans;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zx.edu.aitorganization.organization.teachcricle.SpanUtils;

import java.net.URLDecoder;
import java.util.List;

/**
 * One page of teacher-circle posts (the list response, read with Gson).
 */
public class CircleListBean {

    /**
     * Null if the response lacks the outer key, so callers check it before reaching last_page or
     * the posts.
     */
    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Only the last page number comes back; the caller tracks the page it asked for and stops
         * after this one.
         */
        private int last_page;
        private List<DataBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private int id;
            private String content;
            private String address;
            private String city;
            private String pub_time;
            private UserBean user;
            private List<imgbean> imgs;
            /**
             * The element type ThumbUpBean is declared outside this file, unlike the ThumbsUpsBean
             * used by CircleDetailBean.
             */
            private List<ThumbUpBean> thumbsUps;
            private List<CommentsBean> comments;
            /**
             * Defaults to false and can be flipped through setIsthumb, so a like can be shown
             * before the list is read again.
             */
            private boolean isthumb;
            /**
             * transient keeps this out of serialization; it stays null until setPraiseSpan is
             * called.
             */
            private transient SpannableStringBuilder praiseSpan;
            private boolean expanded;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getAddress() {
                return address;
            }

            public String getCity() {
                return city;
            }

            public String getPub_time() {
                return pub_time;
            }

            public UserBean getUser() {
                return user;
            }

            public List<imgbean> getImgs() {
                return imgs;
            }

            public List<ThumbUpBean> getThumbsUps() {
                return thumbsUps;
            }

            /**
             * Replacing the list leaves praiseSpan untouched, so a caller changing the likers
             * rebuilds that span too.
             */
            public void setThumbsUps(List<ThumbUpBean> thumbsUps) {
                this.thumbsUps = thumbsUps;
            }

            public List<CommentsBean> getComments() {
                return comments;
            }

            /**
             * A replacement list carries no built spans; build must run on each comment in it
             * before display.
             */
            public void setComments(List<CommentsBean> comments) {
                this.comments = comments;
            }

            public boolean isIsthumb() {
                return isthumb;
            }

            public void setIsthumb(boolean isthumb) {
                this.isthumb = isthumb;
            }

            public SpannableStringBuilder getPraiseSpan() {
                return praiseSpan;
            }

            public void setPraiseSpan(SpannableStringBuilder praiseSpan) {
                this.praiseSpan = praiseSpan;
            }

            public boolean isExpanded() {
                return expanded;
            }

            public void setExpanded(boolean expanded) {
                this.expanded = expanded;
            }

            public static class UserBean {

                private int user_id;
                private String name;
                private String stage_name;
                private String signature;
                private String headimgurl;

                public int getUser_id() {
                    return user_id;
                }

                public String getName() {
                    return name;
                }

                public String getStage_name() {
                    return stage_name;
                }

                public String getSignature() {
                    return signature;
                }

                public String getHeadimgurl() {
                    return headimgurl;
                }
            }
        }

        /**
         * DataBean names this type as CommentsBean, which resolves to this class because it is a
         * member of the enclosing DataBeanX.
         */
        public static class CommentsBean {

            private int id;
            private int user_id;
            private int moment_id;
            private String username;
            private String content;
            private int to_user_id;
            /**
             * to_comment_id and to_user_id point at the comment and user being answered; both are
             * 0 on a top-level comment.
             */
            private int to_comment_id;
            private String to_username;
            /**
             * A plain local flag with no meaning given in this class; it defaults to false on read
             * comments.
             */
            private boolean my;
            /**
             * Null until build runs, and again null after any copy made through serialization,
             * since it is transient.
             */
            private transient SpannableStringBuilder commentsSpan;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public int getMoment_id() {
                return moment_id;
            }

            public void setMoment_id(int moment_id) {
                this.moment_id = moment_id;
            }

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            public String getContent() {
                return content;
            }

            /**
             * Content set here still passes through the decoder in build, so plain text with a "+"
             * shows a space there ("1+1" shows "1 1").
             */
            public void setContent(String content) {
                this.content = content;
            }

            public int getTo_user_id() {
                return to_user_id;
            }

            public void setTo_user_id(int to_user_id) {
                this.to_user_id = to_user_id;
            }

            public int getTo_comment_id() {
                return to_comment_id;
            }

            public void setTo_comment_id(int to_comment_id) {
                this.to_comment_id = to_comment_id;
            }

            public String getTo_username() {
                return to_username;
            }

            public void setTo_username(String to_username) {
                this.to_username = to_username;
            }

            public boolean isMy() {
                return my;
            }

            public void setMy(boolean my) {
                this.my = my;
            }

            /**
             * Builds the text the comment list shows: "name: content", or "name 回复 other: content" for a
             * reply. Must run before the comment is shown. The content arrives URL-encoded, as the app sends it.
             */
            public void build(Context context) {
                // Falls back to the raw content when decoding throws, which covers a malformed "%"
                // escape or a null content.
                String text = content;
                try {
                    text = URLDecoder.decode(content, "UTF-8");
                } catch (Exception ignored) {
                }
                // Both null and "" count as no reply target, so either builds the single-comment
                // form.
                if (TextUtils.isEmpty(to_username)) {
                    commentsSpan = SpanUtils.makeSingleCommentSpan(context, username, text);
                } else {
                    commentsSpan = SpanUtils.makeReplyCommentSpan(context, username, to_username, text);
                }
            }

            public SpannableStringBuilder getCommentsSpan() {
                return commentsSpan;
            }
        }
    }
}
