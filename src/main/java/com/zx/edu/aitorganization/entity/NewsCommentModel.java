package com.zx.edu.aitorganization.entity;

/**
 * @desc 资讯评论对应的Model
 */

public class NewsCommentModel {

    /**
     * id : 4
     * news_id : 2
     * user_id : 272
     * content : asdyuhnsdn
     * created_at : 2018-11-09 11:55:35
     * thumbs_ups : 0
     * user : {"name":"系统用户","logo":""}
     * my : true
     * my_thumbs_ups : 0
     */

    public int id;
    public int news_id;
    public int user_id;
    public String content;
    /**
     * The field is named create_at, while the sample shows created_at, so Gson only fills it when
     * that key is sent.
     */
    public String create_at;
    public int thumbs_ups;
    /**
     * Holds the author's name and logo. The logo may be an empty string.
     */
    public UserInfo user;
    public boolean my;
    /**
     * Holds the current user's own like as a number.
     */
    public int my_thumbs_ups;


    public static class UserInfo {
        public String name;
        public String logo;
    }

}
