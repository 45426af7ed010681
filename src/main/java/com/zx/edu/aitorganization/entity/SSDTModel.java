/*
 * Plain data holder for one news entry. Its field names match the snake_case keys in its
 * sample-data comment, and the ids and the type are ints.
 */
package com.zx.edu.aitorganization.entity;

/**
 * 动态资讯实体类
 */
public class SSDTModel {
    /**
     * id : 19
     * user_id : 7
     * content : 2100-01-01 00:00:00
     * dynamic_type : 0
     * demand_id : 23
     * created_at : 2018-08-14 01:14:10
     */

    public int id;
    public int user_id;
    public String content;
    public int dynamic_type;
    public int demand_id;
    public String created_at;
}
