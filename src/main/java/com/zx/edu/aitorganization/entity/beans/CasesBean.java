/*
 * Describes one video course category and its children for a two-level picker. Only the child's
 * ischeck flag can change after reading.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * A video course category with its sub-categories; ischeck marks the chosen sub-category.
 */
public class CasesBean {

    /**
     * Category and child values are ints, so a missing value reads as 0.
     */
    private int value;
    private String label;
    private List<ChildrenBean> children;

    public int getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public static class ChildrenBean {

        private int value;
        private String label;
        /**
         * Defaults to false on every child, so nothing is checked until setIscheck runs.
         */
        private boolean ischeck;

        public int getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }
}
