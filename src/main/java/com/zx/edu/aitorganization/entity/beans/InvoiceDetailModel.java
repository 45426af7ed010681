/*
 * Describes one invoice application as read back. It holds the header data (title, title kind, tax
 * number, content, fee), a pair of shipping fields, the addressee with province and city, and the
 * goods lines the invoice covers. The nested beans only mirror the nesting of the incoming data;
 * the class computes nothing and offers getters only.
 */
package com.zx.edu.aitorganization.entity.beans;

import java.util.List;

/**
 * An invoice applied for: title, tax number, fee, the postal addressee and the orders it covers.
 */
public class InvoiceDetailModel {

    private String title;
    /**
     * Title kind is an int code; no values for it are defined in this class.
     */
    private int title_type;
    private String tax_no;
    private String content;
    /**
     * Fee is text, not a number, so it keeps whatever formatting arrives and must be parsed before
     * arithmetic.
     */
    private String fee;
    private String expresses;
    private String expresses_code;
    private AddresseeBean addressee;
    private List<GoodsBean> goods;

    public String getTitle() {
        return title;
    }

    public int getTitle_type() {
        return title_type;
    }

    public String getTax_no() {
        return tax_no;
    }

    public String getContent() {
        return content;
    }

    public String getFee() {
        return fee;
    }

    public String getExpresses() {
        return expresses;
    }

    public String getExpresses_code() {
        return expresses_code;
    }

    public AddresseeBean getAddressee() {
        return addressee;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public static class AddresseeBean {

        private String name;
        private String phone;
        /**
         * Province and city are objects holding only a display label, not plain strings, so
         * showing a full address means joining prov.getLabel(), city.getLabel() and address.
         */
        private ProvBean prov;
        private CityBean city;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public ProvBean getProv() {
            return prov;
        }

        public CityBean getCity() {
            return city;
        }

        public String getAddress() {
            return address;
        }

        public static class ProvBean {

            private String label;

            public String getLabel() {
                return label;
            }
        }

        public static class CityBean {

            private String label;

            public String getLabel() {
                return label;
            }
        }
    }

    /**
     * One covered order: its name, a time and a total, all as text.
     */
    public static class GoodsBean {

        private String name;
        private String time;
        private String total;

        public String getName() {
            return name;
        }

        public String getTime() {
            return time;
        }

        public String getTotal() {
            return total;
        }
    }
}
