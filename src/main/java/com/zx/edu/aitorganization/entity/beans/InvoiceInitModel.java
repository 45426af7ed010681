/*
 * Carries the values that prefill an invoice form: an address whose province and city hold only a
 * value field, and the receipt header with title, title kind and tax number. Unlike
 * InvoiceDetailModel, province and city here expose getValue rather than getLabel, so the two
 * models are not interchangeable.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * What the invoice form is filled with: the last address and invoice title used.
 */
public class InvoiceInitModel {

    private AddressBean address;
    private ReceiptBean receipt;

    public AddressBean getAddress() {
        return address;
    }

    public ReceiptBean getReceipt() {
        return receipt;
    }

    public static class AddressBean {

        private ProvBean prov;
        private CityBean city;

        public ProvBean getProv() {
            return prov;
        }

        public CityBean getCity() {
            return city;
        }

        public static class ProvBean {

            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class CityBean {

            private String value;

            public String getValue() {
                return value;
            }
        }
    }

    public static class ReceiptBean {

        private String title;
        /**
         * Title kind is an int code whose values this class does not define.
         */
        private int title_type;
        private String tax_no;

        public String getTitle() {
            return title;
        }

        public int getTitle_type() {
            return title_type;
        }

        public String getTax_no() {
            return tax_no;
        }
    }
}
