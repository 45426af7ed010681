/*
 * Holds one page of a teacher's courses, each with id, cover and theme.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * One page of a teacher's courses.
 */
public class CourseBean {

    /**
     * This top-level CourseBean is separate from the nested BidCourseDetailBean.CourseBean despite
     * the shared name; imports decide which one a caller gets.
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
        private String cover_img;
        private String theme;

        public int getId() {
            return id;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getTheme() {
            return theme;
        }
    }
}
