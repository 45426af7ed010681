package com.zx.edu.aitorganization.entity;

/**
 * An industry to pick or filter by; check marks the filter choice.
 */
public class IndustryEntity {

    private String label;
    private String value;
    private boolean check;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    @Override
    public String toString() {
        return label;
    }
}
