package com.zx.edu.aitorganization.entity.beans;

/**
 * Course card; prices stay strings as sent, while counts are ints.
 */
public class SupremeModel {

    public int id;
    public String teacher_name; //导师姓名
    public String teacher_title;//导师职称
    public String name;         //标题
    public String cover_img;    //封面
    public String cate;         //类别
    public String price;        //价格
    public String purchase_price;//购买价格
    public int students_cnt;    //学员数量
    public int course_num;      //课时
}
