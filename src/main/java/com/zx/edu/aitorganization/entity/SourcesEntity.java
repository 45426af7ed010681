/*
 * Wraps one list of customer source options as label/value strings, with getters only.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * The customer sources to pick from.
 */
public class SourcesEntity {

    /**
     * The capitalised name is kept as it is and returned unchanged by the getter.
     */
    private List<CustomerSourceBean> CustomerSource;

    public List<CustomerSourceBean> getCustomerSource() {
        return CustomerSource;
    }

    public static class CustomerSourceBean {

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
