/*
 * Holds one clue's form values. Every field has only a getter, so this class offers no way to
 * change them. Location comes as two label/value pairs, p_city and province, while the contact
 * details are plain strings and status is an int.
 */
package com.zx.edu.aitorganization.entity;

/**
 * One clue (a prospective customer company) as the edit form loads it.
 */
public class CluesDetailsEntity {

    private String company;
    private String phone;
    /**
     * City as a label/value pair; province below uses the same nested type.
     */
    private LabelBean p_city;
    private LabelBean province;
    private String address;
    private String contacts;
    private String contacts_phone;
    private String position;
    private String wechat;
    private String qq;
    private String email;
    private String source;
    private String remark;
    /**
     * Plain int, unlike the label/value pairs above.
     */
    private int status;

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

    public String getContacts() {
        return contacts;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public String getPosition() {
        return position;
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

    public String getSource() {
        return source;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Shape shared by p_city and province. It is a separate type from
     * CustomerDetailsEntity.LabelBean even though both hold the same two strings.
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
}
