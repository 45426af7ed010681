/*
 * Customer record with company data, a single contact and several coded attributes, all readable
 * through getters only. Grade, source, type and status are each held twice: as a plain string and
 * as a LabelBean in the matching *_object field. Industry likewise has a LabelBean plus a separate
 * int industry_id. Nothing in this class ties the two forms together, so code reading one form
 * cannot rely on the other matching it.
 */
package com.zx.edu.aitorganization.entity;

/**
 * One customer as the edit form loads it; the *_object fields carry the labels of the coded values.
 */
public class CustomerDetailsEntity {

    private String company;
    private String phone;
    private LabelBean p_city;
    private LabelBean province;
    private String address;
    private LabelBean industry;
    /**
     * int id kept beside the industry pair above, whose value is a string; the class does not
     * check that they agree.
     */
    private int industry_id;
    private LabelBean grade_object;
    private LabelBean source_object;
    private LabelBean type_object;
    private LabelBean status_object;
    /**
     * A single contact, not a list.
     */
    private ContactsBean contacts;
    /**
     * String form of the grade; grade_object holds its label/value pair.
     */
    private String grade;
    private String source;
    private String type;
    private String status;

    public String getCompany() {
        return company;
    }

    public String getPhone() {
        return phone;
    }

    public LabelBean getP_city() {
        return p_city;
    }

    public LabelBean getProvince() {
        return province;
    }

    public String getAddress() {
        return address;
    }

    public LabelBean getIndustry() {
        return industry;
    }

    public int getIndustry_id() {
        return industry_id;
    }

    public LabelBean getGrade_object() {
        return grade_object;
    }

    public LabelBean getSource_object() {
        return source_object;
    }

    public LabelBean getType_object() {
        return type_object;
    }

    public LabelBean getStatus_object() {
        return status_object;
    }

    public ContactsBean getContacts() {
        return contacts;
    }

    public String getGrade() {
        return grade;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Same shape as CluesDetailsEntity.LabelBean but a separate type, so the two cannot stand in
     * for each other.
     */
    public static class LabelBean {

        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }

    public static class ContactsBean {

        private String name;
        /**
         * Integer code; birthday below stays a string, and this class parses no dates.
         */
        private int gender;
        private String position;
        private String contacts_phone;
        private String birthday;
        private String wechat;
        private String qq;
        private String email;
        private String remark;

        public String getName() {
            return name;
        }

        public int getGender() {
            return gender;
        }

        public String getPosition() {
            return position;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getWechat() {
            return wechat;
        }

        public String getQq() {
            return qq;
        }

        public String getEmail() {
            return email;
        }

        public String getRemark() {
            return remark;
        }
    }
}
