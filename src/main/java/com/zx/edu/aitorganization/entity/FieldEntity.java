package com.zx.edu.aitorganization.entity;

/**
 * @desc 领域model
 */

public class FieldEntity {

    /**
     * label : 平板电脑
     * value : 110
     */

    public String label;
    /**
     * Here value is an int. In the other label models it is a String.
     */
    public int value;
}
