/*
 * Holds the salary range options as label/value pairs under the Remuneration key.
 */
package com.zx.edu.aitorganization.entity;

import java.util.List;

public class SalaryModel {

    /**
     * label : 小于20K
     * value : 1
     */

    public List<LabelModel> Remuneration;
}
