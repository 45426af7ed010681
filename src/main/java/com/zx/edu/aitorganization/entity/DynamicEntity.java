/*
 * A page of work dynamics with current and last page numbers but, unlike the clue and customer
 * pages, no total. Each row holds a creator, creation time, logo, content and a type string.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * One page of work dynamics.
 */
public class DynamicEntity {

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
        private String logo;
        private String creater;
        private String created_at;
        private String content;
        /**
         * String here, while DongTaiEntity keeps its type as an int with a separate type_txt
         * label.
         */
        private String type;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getCreater() {
            return creater;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
