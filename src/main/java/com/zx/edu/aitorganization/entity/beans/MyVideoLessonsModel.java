/*
 * One video course the user sells, with id, cover image link, name, teacher title, sales, watch
 * count, price and course count. The int counts can be used directly, while sales and price arrive
 * as text and need parsing before any arithmetic.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * A video course the user sells.
 */
public class MyVideoLessonsModel {

    private int id;
    private String cover_img;
    private String name;
    private String teacher_title;
    private String sales;
    private int watch_nums;
    private String price;
    private int course_num;

    public int getId() {
        return id;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getName() {
        return name;
    }

    public String getTeacher_title() {
        return teacher_title;
    }

    public String getSales() {
        return sales;
    }

    public int getWatch_nums() {
        return watch_nums;
    }

    public String getPrice() {
        return price;
    }

    public int getCourse_num() {
        return course_num;
    }
}
