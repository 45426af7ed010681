/*
 * One result page of clues, with paging counters at the top level and a list of DataBean rows.
 * Each row exposes only getters, except my, which is a public field that can be set directly.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * One page of clues.
 */
public class CluesEntity {

    /**
     * Overall count, kept apart from the rows on this page.
     */
    private int total;
    private int current_page;
    private int last_page;
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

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
        private String company;
        private int status;
        private String creater;
        private int counts;
        private String created_at;
        /**
         * Public and without an accessor, unlike the other row fields; it stays false unless
         * something assigns it.
         */
        public boolean my;

        public int getId() {
            return id;
        }

        public String getCompany() {
            return company;
        }

        public int getStatus() {
            return status;
        }

        public String getCreater() {
            return creater;
        }

        public int getCounts() {
            return counts;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
