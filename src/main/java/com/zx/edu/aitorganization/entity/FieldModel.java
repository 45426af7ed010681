package com.zx.edu.aitorganization.entity;

import java.util.List;

/**
 * @desc
 */

public class FieldModel {

    /**
     * label : 信息技术
     * value : xinxijishu
     * checked : true
     * fields : [{"label":"iOS","value":"ios"},{"label":"Android","value":"android"},{"label":"平板电脑","value":"pingbandiannao"},{"label":"HarmonyOS","value":"HarmonyOS"}]
     */

    public String label;
    public String value;
    public boolean checked;
    /**
     * The same type is nested: a top-level field holds its subfields, and checked tracks whether
     * it is selected.
     */
    public List<FieldModel> fields;
}
