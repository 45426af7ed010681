/*
 * Holds two counts and a money total, all as Strings, so a value such as 3999.00 keeps its text
 * form.
 */
package com.zx.edu.aitorganization.entity;

/**
 * 统计数据
 */
public class StatisticCountEntity {

    /**
     * customers : 0
     * sum_of_money : 3999.00
     * projects : 0
     */

    public String customers;
    public String sum_of_money;
    public String projects;

}
