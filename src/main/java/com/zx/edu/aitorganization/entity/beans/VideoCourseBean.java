/*
 * One page of a teacher's video courses. last_page bounds paging, and each DataBean has an id,
 * cover link, name, teacher title, price as text and an int course count. It is a smaller shape
 * than MyVideoLessonsModel, with no sales or watch counts.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * One page of a teacher's video courses.
 */
public class VideoCourseBean {

    /**
     * The highest page number; a request beyond it has no page to return.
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
        private String name;
        private String teacher_title;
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

        public String getPrice() {
            return price;
        }

        public int getCourse_num() {
            return course_num;
        }
    }
}
