/*
 * One titled group of contacts. Each ListBean is a contact whose remark is the only value with a
 * setter, so it can change after the object is filled.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * One letter group of the contact list: its title and the contacts under it.
 */
public class ConstractsEntity {

    private String title;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String user_id;
        private String name;
        private String remark;
        private String first;
        /**
         * Integer code; this class maps it to no label.
         */
        private int sex;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * The only mutator on a contact; it replaces the remark in place.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getFirst() {
            return first;
        }

        public int getSex() {
            return sex;
        }
    }
}
