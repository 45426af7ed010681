/*
 * Wraps one list of salary ranges. Each range is a label/value pair with a check flag that can be
 * toggled.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * The salary ranges to filter teachers by.
 */
public class SalaryEntity {

    /**
     * The capitalised name is kept as it is; the getter returns it unchanged.
     */
    private List<RemunerationBean> Remuneration;

    public List<RemunerationBean> getRemuneration() {
        return Remuneration;
    }

    public static class RemunerationBean {

        private String label;
        private String value;
        /**
         * The only mutable field, and each range keeps its own flag.
         */
        private boolean check;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
