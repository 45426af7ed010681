/*
 * Wraps the organization's staff list: each DataBean has an int id, name, phone, avatar link and
 * an int status. The status stays a raw code that this class gives no meaning, so any mapping to
 * text lives with the caller.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * The organization's staff and their authentication state.
 */
public class MemberAuthBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String phone;
        private String headimgurl;
        private int status;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getStatus() {
            return status;
        }
    }
}
