package com.zx.edu.aitorganization.entity;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * @desc 版权-案例对象
 */

public class CopyRightCaseEntity {


    /**
     * id : 6
     * user_id : 231
     * course_id : 1
     * content : ewvrvrev
     * updated_at : 2018-11-15 18:13:50
     * hasThumbsUp : 1
     * thumbsups : 1
     * files : [{"id":12,"original_name":"2ca4f4f9d37421c0c88e24b46f9512c6_222222.png","url":"1542877073html177.png"}]
     */

    public Integer id;
    public Integer user_id;
    public Integer course_id;
    public String content;
    public String updated_at;//":"2018-11-15 18:13:50",
    /**
     * Boxed, so a missing value gives null rather than 0, and callers must null-check it before
     * unboxing.
     */
    public Integer hasThumbsUp;//":1,
    public Integer thumbsups;
    @Expose(deserialize = false)
    public boolean likeStatus;
    public List<CaseFile> files;

    public static class CaseFile {
        public Integer id;
        public String original_name;
        public String url;
    }

}
