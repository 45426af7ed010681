/*
 * Two-level selection tree in which each province holds its cities in children. Each level keeps
 * its own check flag, and that flag is the only field with a setter.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * Province with its cities, as the city pickers and filters show them; check marks the filter choice.
 */
public class CityEntity {

    private String label;
    private String value;
    /**
     * Filter selection for the province; it is toggled through setCheck and is not tied to its
     * cities' flags.
     */
    private boolean check;
    private List<CitiesBean> children;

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

    public List<CitiesBean> getChildren() {
        return children;
    }

    public static class CitiesBean {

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

        /**
         * Marks this city alone and leaves the parent province's flag untouched.
         */
        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
