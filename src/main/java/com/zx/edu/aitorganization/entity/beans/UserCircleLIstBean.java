/*
 * One page of a single user's circle posts. last_page gives the page count, and each post has an
 * int id, text, creation time and images with URL and thumbnail.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * One page of one user's circle posts.
 */
public class UserCircleLIstBean {

    /**
     * Page numbers run from 1 up to this value; a page whose number equals it is the final one.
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
        private String content;
        private String created_at;
        /**
         * The image type is a class nested in this bean, not the shared imgbean, though both have
         * url and thumbnail, so the two cannot be passed for each other.
         */
        private List<ImgsBean> imgs;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public List<ImgsBean> getImgs() {
            return imgs;
        }

        public static class ImgsBean {

            private String url;
            private String thumbnail;

            public String getUrl() {
                return url;
            }

            public String getThumbnail() {
                return thumbnail;
            }
        }
    }
}
