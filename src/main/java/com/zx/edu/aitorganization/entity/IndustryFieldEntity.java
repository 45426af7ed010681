/*
 * Holds a label and a string value, with getters only.
 */
package com.zx.edu.aitorganization.entity;

/**
 * An industry with its fields.
 */
public class IndustryFieldEntity {

    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
