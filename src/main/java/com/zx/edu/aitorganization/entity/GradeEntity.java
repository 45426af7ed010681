/*
 * Wraps one list of customer grade options as label/value strings, with getters only.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * The customer grades to pick from.
 */
public class GradeEntity {

    /**
     * The capitalised name is kept as it is and returned unchanged by the getter.
     */
    private List<CustomerGradeBean> CustomerGrade;

    public List<CustomerGradeBean> getCustomerGrade() {
        return CustomerGrade;
    }

    public static class CustomerGradeBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
