/*
 * Holds a single teacher-circle post with its author, pictures, likers and comments, plus display
 * state kept beside the server data. praiseSpan and each comment's commentsSpan are transient and
 * built on the device: praiseSpan through its setter, commentsSpan through CommentsBean.build.
 * expanded records the text's open or folded state.
 */
package com.zx.edu.aitorganization.entity.beans;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.zx.edu.aitorganization.organization.teachcricle.SpanUtils;

import java.net.URLDecoder;
import java.util.List;

/**
 * One teacher-circle post with its pictures, likes and comments; praiseSpan and expanded are display state.
 */
public class CircleDetailBean {

    private int id;
    private String content;
    private String address;
    private String city;
    private String pub_time;
    /**
     * An int here, while the list type CircleListBean.DataBean keeps the same idea as a boolean
     * isthumb, so code moving between the two must convert.
     */
    private int isThumbs;
    private UserBean user;
    private List<imgbean> imgs;
    private List<ThumbsUpsBean> thumbsUps;
    private List<CommentsBean> comments;
    /**
     * transient keeps this out of serialization, so it is null after reading until setPraiseSpan
     * supplies it.
     */
    private transient SpannableStringBuilder praiseSpan;
    /**
     * expanded defaults to false, so a freshly read post starts folded.
     */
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

    public int getIsThumbs() {
        return isThumbs;
    }

    public UserBean getUser() {
        return user;
    }

    public List<imgbean> getImgs() {
        return imgs;
    }

    public List<ThumbsUpsBean> getThumbsUps() {
        return thumbsUps;
    }

    public List<CommentsBean> getComments() {
        return comments;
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

        public String getHeadimgurl() {
            return headimgurl;
        }
    }

    public static class ThumbsUpsBean {

        private int user_id;
        private String name;

        public int getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }
    }

    public static class CommentsBean {

        private int id;
        private int user_id;
        private String username;
        private String content;
        private int to_user_id;
        private String to_username;
        /**
         * Null until build runs; being transient, it is never read from or written to serialized
         * data.
         */
        private transient SpannableStringBuilder commentsSpan;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getUsername() {
            return username;
        }

        public String getContent() {
            return content;
        }

        public int getTo_user_id() {
            return to_user_id;
        }

        public String getTo_username() {
            return to_username;
        }

        /**
         * Builds the text the comment list shows: "name: content", or "name 回复 other: content" for a
         * reply. Must run before the comment is shown. The content arrives URL-encoded, as the app sends it.
         */
        public void build(Context context) {
            // Starts as the raw content, so if decoding throws, the raw text is shown. A stray "%"
            // not followed by two hex digits, or a null content, both end up here.
            String text = content;
            try {
                // Decoding also turns "+" into a space, so "Hi%21+there" becomes "Hi! there".
                text = URLDecoder.decode(content, "UTF-8");
            } catch (Exception ignored) {
            }
            // isEmpty treats null and "" alike, so a comment whose to_username is either of them
            // takes the single-comment form.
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
