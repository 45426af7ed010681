/*
 * Two-level filter tree: an industry with an int value and a list of fields, each field carrying
 * an int id and a name. Both levels have their own check flag with a setter, and nothing links a
 * parent's flag to its fields' flags.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * An industry with its fields, as the field filter shows them; check marks the choice.
 */
public class IndustryFieldsEntity {

    private String label;
    /**
     * int here, while IndustryEntity and IndustryFieldEntity keep value as a string.
     */
    private int value;
    private boolean check;
    private List<FieldsBean> fields;

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public static class FieldsBean {

        private int id;
        private String name;
        /**
         * The field's own selection, set through setCheck independently of the industry's check.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
