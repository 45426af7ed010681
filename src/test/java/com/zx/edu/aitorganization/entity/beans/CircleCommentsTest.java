/*
 * Checks that CircleListBean and CircleDetailBean parse from JSON shaped like the server's
 * response. It also checks that each comment, once build is called with a Context, produces the
 * text shown in the list. A comment without a reply target reads "user: content"; one with
 * to_username reads "user 回复 target: content".
 */
package com.zx.edu.aitorganization.entity.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The circle list is read with Gson from the raw response (as TeacherCircleFragment does), and
 * each comment builds the text the comment list shows (as FriendCircleAdapter does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CircleCommentsTest {

    /**
     * One page holding one post by user 8 with one image, one like and two comments. The comments
     * are a plain one by Bob and Ann's reply to Bob, so both text forms are exercised.
     */
    private static final String PAGE = "{\"data\":{\"last_page\":1,\"data\":[{\"id\":3,\"content\":\"post\","
            + "\"user\":{\"user_id\":8,\"name\":\"Ann\"},"
            + "\"imgs\":[{\"url\":\"a.png\",\"thumbnail\":\"a_s.png\"}],"
            + "\"thumbsUps\":[{\"user_id\":9,\"name\":\"Bob\"}],"
            + "\"comments\":[{\"id\":1,\"user_id\":9,\"username\":\"Bob\",\"content\":\"nice\"},"
            + "{\"id\":2,\"user_id\":8,\"username\":\"Ann\",\"content\":\"thanks\",\"to_user_id\":9,\"to_username\":\"Bob\"}]}]}}";

    @Test
    public void commentsBuildTheirShownText() {
        CircleListBean page = new Gson().fromJson(PAGE, CircleListBean.class);
        CircleListBean.DataBeanX.DataBean post = page.getData().getData().get(0);
        assertEquals(3, post.getId());
        assertEquals(8, post.getUser().getUser_id());
        assertEquals("a_s.png", post.getImgs().get(0).getThumbnail());
        assertEquals("Bob", post.getThumbsUps().get(0).getName());

        List<CircleListBean.DataBeanX.CommentsBean> comments = post.getComments();
        // build fills the span from the parsed fields, so getCommentsSpan is read only after it
        // has run.
        for (CircleListBean.DataBeanX.CommentsBean comment : comments) {
            comment.build(RuntimeEnvironment.getApplication());
        }
        assertEquals("Bob: nice", comments.get(0).getCommentsSpan().toString());
        assertEquals("Ann 回复 Bob: thanks", comments.get(1).getCommentsSpan().toString());
    }

    @Test
    public void aCommentAddedFromANoticeBuildsAReply() {
        // A comment made in code rather than parsed, with only a name, content, reply target and
        // the my flag. build still produces the reply form and leaves the flag as it was set.
        CircleListBean.DataBeanX.CommentsBean comment = new CircleListBean.DataBeanX.CommentsBean();
        comment.setUsername("Cy");
        comment.setContent("ok");
        comment.setTo_username("Ann");
        comment.setMy(true);
        comment.build(RuntimeEnvironment.getApplication());
        assertEquals("Cy 回复 Ann: ok", comment.getCommentsSpan().toString());
        assertTrue(comment.isMy());
    }

    @Test
    public void detailCommentsBuildTheirShownText() {
        // In the detail JSON the post is at the top level with its comments directly under it,
        // unlike the nested data of the list page.
        CircleDetailBean detail = new Gson().fromJson("{\"id\":3,\"comments\":[{\"id\":1,\"username\":\"Bob\",\"content\":\"hi\"}]}",
                CircleDetailBean.class);
        CircleDetailBean.CommentsBean comment = detail.getComments().get(0);
        comment.build(RuntimeEnvironment.getApplication());
        assertEquals("Bob: hi", comment.getCommentsSpan().toString());
    }
}
