/*
 * Holds a user's income summary and records. AmountsBean carries the cumulative and withdrawable
 * totals. Each DataBean is one record with a user name, an avatar link, an int status, a type
 * label, a time and a single amount. Only getters are declared, so nothing in the class sets these
 * fields and they stay null or zero until filled from outside.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * The user's income records with the totals.
 */
public class FlowBean {

    private AmountsBean amounts;
    private List<DataBean> data;

    public AmountsBean getAmounts() {
        return amounts;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class AmountsBean {

        /**
         * Both totals are kept as text, so any sum or comparison needs parsing first.
         */
        private String cumulative;
        private String can_withdrawal;

        public String getCumulative() {
            return cumulative;
        }

        public String getCan_withdrawal() {
            return can_withdrawal;
        }
    }

    public static class DataBean {

        private String user;
        private String headimgurl;
        private int status;
        private String type_txt;
        private String time;
        private String single_amount;

        public String getUser() {
            return user;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getStatus() {
            return status;
        }

        public String getType_txt() {
            return type_txt;
        }

        public String getTime() {
            return time;
        }

        public String getSingle_amount() {
            return single_amount;
        }
    }
}
