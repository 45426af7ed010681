package com.zx.edu.aitorganization.entity;

/**
 * @desc 资讯对象
 */

public class NewsModel {

    /**
     * id : 6
     * title : 大角度
     * browse_volume : 10
     * sort : 50
     * status : 1
     * created_at : 2018-09-21 11:50:34
     * user_id : 231
     * author : 苹果
     * category : 3
     * industry : test
     * content :
     */

    public int id;
    public String title;//资讯标题
    public int browse_volume;//浏览量
    public String cover_img;//资讯封面图
    /**
     * sort and status come from the server as numbers. Their meaning is not defined in this class.
     */
    public int sort;
    public int status;
    public String created_at;//创建时间
    public int user_id;
    public String author;//作者
    public int category;
    public String industry;
    public String content;

}
