/*
 * Sales totals for the user's video courses: a count kept as text, an int view count, and a
 * SumBean. SumBean splits the amount into a number string and a separate unit string, so the two
 * must be joined to show the total.
 */
package com.zx.edu.aitorganization.entity.beans;

/**
 * Sales totals of the user's video courses.
 */
public class MyStatisticsModel {

    private String num;
    private int views;
    private SumBean sum;

    public String getNum() {
        return num;
    }

    public int getViews() {
        return views;
    }

    public SumBean getSum() {
        return sum;
    }

    public static class SumBean {

        private String sum;
        private String unit;

        public String getSum() {
            return sum;
        }

        public String getUnit() {
            return unit;
        }
    }
}
