/*
 * Formats numbers as strings with a fixed number of decimal places, using DecimalFormat patterns.
 */
package com.zx.edu.aitorganization.utils;

import java.text.DecimalFormat;

/**
 * 处理数据格式工具类
 */
public class FormatUtils {

    /**
     * 处理int 类型
     */
    public static String intFormat(int unformatIntValue) {
        DecimalFormat formatter = new DecimalFormat("0.00");
        // For example, 5 becomes "5.00".
        return formatter.format(unformatIntValue);
    }

    /**
     * 处理double类型
     */
    public static String doubleFormat(double unformatDoubleValue) {
        DecimalFormat formatter = new DecimalFormat("0.00");
        // DecimalFormat rounds half-even by default, so 0.125 becomes "0.12".
        return formatter.format(unformatDoubleValue);
    }
    public static String doubleFormatThree(double unformatDoubleValue) {
        DecimalFormat formatter = new DecimalFormat("0.000");
        // For example, 1.5 becomes "1.500".
        return formatter.format(unformatDoubleValue);
    }
}
