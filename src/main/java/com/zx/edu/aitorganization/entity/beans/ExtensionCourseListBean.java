/*
 * Lists the video courses a user can promote, along with two commission amounts and the user's
 * authentication state. The amounts sit in their own object, each split into an amount string and
 * a unit string, so a caller joins the two for display. The course entries carry price and royalty
 * as text and counts as ints.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * Video courses the user can promote, with the commission amounts and the user's authentication state.
 */
public class ExtensionCourseListBean {

    /**
     * An int, not a boolean, so callers compare it numerically; it reads as 0 if missing.
     */
    private int is_auth;
    private AmountsBean amounts;
    private List<DataBean> data;

    public int getIs_auth() {
        return is_auth;
    }

    public AmountsBean getAmounts() {
        return amounts;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class AmountsBean {

        /**
         * single_amount and amount share one type, so both expose the same amount and unit pair;
         * either is null when its key is missing.
         */
        private AmountBean single_amount;
        private AmountBean amount;

        public AmountBean getSingle_amount() {
            return single_amount;
        }

        public AmountBean getAmount() {
            return amount;
        }

        public static class AmountBean {

            /**
             * Kept as a string separate from unit, so a display such as "12.5" followed by its
             * unit is put together by the caller, with no parsing done here.
             */
            private String amount;
            private String unit;

            public String getAmount() {
                return amount;
            }

            public String getUnit() {
                return unit;
            }
        }
    }

    public static class DataBean {

        private int id;
        private String name;
        private String cover_img;
        /**
         * price and royalty are strings, so any total or percentage has to parse them first.
         */
        private String price;
        private int course_num;
        private String royalty;
        private String teacher_name;
        /**
         * course_num and views default to 0 when absent, which reads the same as a real zero.
         */
        private int views;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCover_img() {
            return cover_img;
        }

        public String getPrice() {
            return price;
        }

        public int getCourse_num() {
            return course_num;
        }

        public String getRoyalty() {
            return royalty;
        }

        public String getTeacher_name() {
            return teacher_name;
        }

        public int getViews() {
            return views;
        }
    }
}
