/*
 * Converts arbitrary objects to numbers through their toString(), returning a caller-chosen
 * default instead of throwing.
 */
package com.example.easylibrary.utils;

public class String2Number {
    //将对象转int类型，可设置默认值
    public static int convertToInt(Object object, int defaultValue) {
        if (object == null) {
            return defaultValue;
        } else if ("".equals(object.toString().trim())) {
            return defaultValue;
        } else {
            try {
                // Integer parsing is strict, so "3.9", " 5" or "1e3" fail here and fall through to
                // the double path.
                return Integer.valueOf(object.toString());
            } catch (Exception ex) {
                try {
                    // The double path trims and truncates toward zero: "3.9" gives 3, " 5" gives
                    // 5, "1e3" gives 1000. "3000000000" clamps to Integer.MAX_VALUE and "NaN"
                    // gives 0.
                    return Double.valueOf(object.toString()).intValue();
                } catch (Exception nex) {
                    return defaultValue;
                }
            }
        }
    }

    //可设置默认值
    public static double convertToDouble(Object object, double defaultValue) {
        if (object == null) {
            return defaultValue;
        } else if ("".equals(object.toString().trim())) {
            return defaultValue;
        } else {
            try {
                // Accepts anything Double.valueOf does, such as "1e3", "NaN" or "Infinity"; a
                // failure is logged and the default is returned.
                return Double.valueOf(object.toString());
            } catch (Exception ex) {
                LogUtils.showLog("xxx_convert_to_double_error",ex.toString());
                return defaultValue;
            }
        }
    }
}
