package com.zx.edu.aitorganization.entity;

/**
 * One coded option (value and label) of the server's parameter lists; shows as its label.
 */
public class ParamModel {

    public String value;
    public String label;

    public ParamModel() {
    }

    public ParamModel(String value, String label) {
        this.value = value;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
