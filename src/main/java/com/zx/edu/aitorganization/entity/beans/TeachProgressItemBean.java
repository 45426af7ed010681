/*
 * One page of a teacher's progress entries. last_page gives how many pages exist. Each DataBean
 * holds an id, case text, content, city, address, creation time and an image list with URL and
 * thumbnail. The entry shape is ProgressBean's plus an id, but the two classes share no type.
 */
package com.zx.edu.aitorganization.entity.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a teacher's progress (case) entries.
 */
public class TeachProgressItemBean {

    /**
     * The highest page number: with last_page 3, pages 1 to 3 exist and page 4 is past the end.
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
        /**
         * case is a Java keyword, hence caseX, mapped back to the key by SerializedName.
         */
        @SerializedName("case")
        private String caseX;
        private String content;
        private String city;
        private String address;
        private String created_at;
        private List<ImgsBean> imgs;

        public int getId() {
            return id;
        }

        public String getCaseX() {
            return caseX;
        }

        public String getContent() {
            return content;
        }

        public String getCity() {
            return city;
        }

        public String getAddress() {
            return address;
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
