/*
 * Holds the bid and agreement counts used for the manager's tab labels.
 */
package com.zx.edu.aitorganization.entity;

/**
 * @desc PMC（销售经理）的标签统计信息
 */

public class PMTabCountInfo {

    public Count count;

    
    public static class Count{
        public int bids;
        public int agreements;
    }
    
}
