/*
 * Course data with getters for most fields. roundup and ppt_obj are public fields with no
 * accessors, so code reads and writes them directly. Each entry in fields carries only a label.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * A copyright course as listed and shown in detail.
 */
public class CopyRightCourseEntity {

    private int id;
    private String theme;
    private String coverImg;
    private List<FieldsBean> fields;
    /**
     * Public, with no getter, unlike the other text fields such as object, profit and background.
     */
    public String roundup;
    private String object;
    private String profit;
    private String background;
    public PPTObjModel ppt_obj;

    public int getId() {
        return id;
    }

    public String getTheme() {
        return theme;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public List<FieldsBean> getFields() {
        return fields;
    }

    public String getObject() {
        return object;
    }

    public String getProfit() {
        return profit;
    }

    public String getBackground() {
        return background;
    }

    public static class FieldsBean {

        private String label;

        public String getLabel() {
            return label;
        }
    }
}
