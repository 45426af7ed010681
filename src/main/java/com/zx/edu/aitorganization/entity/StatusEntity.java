/*
 * Wraps one list of customer status options as label/value strings, with getters only.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * The customer states to pick from.
 */
public class StatusEntity {

    /**
     * The capitalised name is kept as it is and returned unchanged by the getter.
     */
    private List<CustomerStatusBean> CustomerStatus;

    public List<CustomerStatusBean> getCustomerStatus() {
        return CustomerStatus;
    }

    public static class CustomerStatusBean {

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
