/*
 * Carries the list of label and value pairs offered as customer types, filled only by reflective
 * reading.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * The customer types to pick from.
 */
public class TypesEntity {

    /**
     * The capitalised field name stays as it is, since the reader matches the key by exact name.
     */
    private List<CustomerTypeBean> CustomerType;

    public List<CustomerTypeBean> getCustomerType() {
        return CustomerType;
    }

    public static class CustomerTypeBean {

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
