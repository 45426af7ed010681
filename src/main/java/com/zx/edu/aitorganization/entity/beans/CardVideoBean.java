/*
 * Holds one page of a teacher's videos, each with a cover image, title and link.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * One page of a teacher's videos.
 */
public class CardVideoBean {

    /**
     * There is no current page here, so the caller keeps its own page number and stops once it
     * passes last_page; if last_page is 3, page 4 is never requested.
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

        private String cover_img;
        private String title;
        private String link;

        public String getCover_img() {
            return cover_img;
        }

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
