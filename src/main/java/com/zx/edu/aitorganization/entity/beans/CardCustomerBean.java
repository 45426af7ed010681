package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * The customers shown on a teacher card, with the teacher's own text about them.
 */
public class CardCustomerBean {

    private String text_customer;
    private List<CustomersBean> customers;

    public String getText_customer() {
        return text_customer;
    }

    public List<CustomersBean> getCustomers() {
        return customers;
    }

    public static class CustomersBean {

        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }
}
