/*
 * A page of courses, with current and last page numbers and a list of DataBean rows. Each row
 * carries teacher names twice: directly as stage_name and name, and again inside get_teacher. Its
 * FieldBean type is also used by CourseDetailsEntity, so the two classes depend on it.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * One page of courses.
 */
public class CourseListsEntity {

    private int current_page;
    private int last_page;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private int type;
        private String cover_img;
        private String theme;
        /**
         * String here but int in CourseDetailsEntity, so it must be parsed before any numeric use.
         */
        private String day;
        private String hour;
        private List<FieldBean> fields;
        private GetTeacherBean get_teacher;
        /**
         * Separate from get_teacher's own stage_name and name; nothing here keeps the two pairs in
         * step.
         */
        private String stage_name;
        private String name;
        private String background;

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

        public String getDay() {
            return day;
        }

        public String getHour() {
            return hour;
        }

        public List<FieldBean> getFields() {
            return fields;
        }

        public GetTeacherBean getGet_teacher() {
            return get_teacher;
        }

        public String getStage_name() {
            return stage_name;
        }

        public String getName() {
            return name;
        }

        public String getBackground() {
            return background;
        }

        /**
         * Referenced from CourseDetailsEntity.fields, so renaming or reshaping it affects both
         * classes.
         */
        public static class FieldBean {

            private String label;

            public String getLabel() {
                return label;
            }
        }

        public static class GetTeacherBean {

            private String stage_name;
            private String name;

            public String getStage_name() {
                return stage_name;
            }

            public String getName() {
                return name;
            }
        }
    }
}
