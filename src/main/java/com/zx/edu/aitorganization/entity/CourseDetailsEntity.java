/*
 * Course detail record with a teacher, field labels, shape labels and text sections. It holds two
 * TeacherBean references: teacher, which has a getter, and get_teacher, which is a public field.
 * Its fields list reuses CourseListsEntity.DataBean.FieldBean, so that nested type is shared
 * between the two classes.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * A course in detail (also the element of paged course lists and search results).
 */
public class CourseDetailsEntity {

    private int id;
    private int type;
    private String cover_img;
    private String theme;
    /**
     * int here, whereas CourseListsEntity.DataBean keeps day and hour as strings, so moving values
     * between the two needs a conversion.
     */
    private int day;
    private int hour;
    private TeacherBean teacher;
    /**
     * Public list typed as CourseListsEntity.DataBean.FieldBean; reshaping that class changes this
     * list as well.
     */
    public List<CourseListsEntity.DataBean.FieldBean> fields;
    /**
     * Same type as teacher above but a separate field with no getter; the two can hold different
     * objects.
     */
    public TeacherBean get_teacher;
    public String roundup;
    private String background;
    private String profit;
    private String object;
    private List<ShapesBean> shapes;
    private String outline;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getTheme() {
        return theme;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public String getBackground() {
        return background;
    }

    public String getProfit() {
        return profit;
    }

    public String getObject() {
        return object;
    }

    public List<ShapesBean> getShapes() {
        return shapes;
    }

    public String getOutline() {
        return outline;
    }

    public static class TeacherBean {

        private String stage_name;
        private String name;
        private String headimgurl;
        private String signature;
        /**
         * Kept as text next to the teacher's name fields; no number is derived from it here.
         */
        private String show_remuneration;

        public String getStage_name() {
            return stage_name;
        }

        public String getName() {
            return name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getSignature() {
            return signature;
        }

        public String getShow_remuneration() {
            return show_remuneration;
        }
    }

    public static class ShapesBean {

        private String label;

        public String getLabel() {
            return label;
        }
    }
}
