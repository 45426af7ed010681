package com.zx.edu.aitorganization.entity;

/**
 * A registered organization matching the typed name.
 */
public class SelectCompanyEntity {

    private String label;
    private int value;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
