/*
 * Pairs one bid course with its teacher's resume. The resume reuses Bidintroductionbean, so the
 * teacher card can be filled from the same type whichever page loaded it.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * A bid project: the course offered and the resume of its teacher.
 */
public class BidCourseDetailBean {

    private CourseBean course;
    private Bidintroductionbean resume;

    public CourseBean getCourse() {
        return course;
    }

    public Bidintroductionbean getResume() {
        return resume;
    }

    /**
     * This nested CourseBean is unrelated to the top-level CourseBean in the same package; inside
     * this file the name always resolves to the nested one.
     */
    public static class CourseBean {

        private int user_id;
        private String headimgurl;
        private String theme;
        private String stage_name;
        private String name;
        /**
         * day and hour are whole numbers that default to 0 when missing, so a course with no
         * stated length shows 0 rather than failing.
         */
        private int day;
        private int hour;
        private String background;
        private String profit;
        /**
         * background, profit and outline are free text kept exactly as received.
         */
        private String outline;

        public int getUser_id() {
            return user_id;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getTheme() {
            return theme;
        }

        public String getStage_name() {
            return stage_name;
        }

        public String getName() {
            return name;
        }

        public int getDay() {
            return day;
        }

        public int getHour() {
            return hour;
        }

        public String getBackground() {
            return background;
        }

        public String getProfit() {
            return profit;
        }

        public String getOutline() {
            return outline;
        }
    }
}
