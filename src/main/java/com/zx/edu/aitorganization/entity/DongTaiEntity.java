package com.zx.edu.aitorganization.entity;

/**
 * One work dynamic as the edit form loads it; the *_txt fields are the labels of the coded values.
 */
public class DongTaiEntity {

    private int type;
    private String type_txt;
    private int customer;
    private String customer_txt;
    private int category;
    private String content;

    public int getType() {
        return type;
    }

    public String getType_txt() {
        return type_txt;
    }

    public int getCustomer() {
        return customer;
    }

    public String getCustomer_txt() {
        return customer_txt;
    }

    public int getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }
}
