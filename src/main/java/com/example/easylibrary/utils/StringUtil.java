/*
 * Fixed-precision float formatting and checks for JSON strings that carry no content.
 */
package com.example.easylibrary.utils;

import java.util.Locale;

public class StringUtil {

  public static String format2(float length) {
        // A fixed locale keeps the decimal point as '.' whatever the device locale, e.g. 3.14159f
        // becomes "3.14" here and "3.1" in format1.
        return String.format(Locale.CHINA,"%.2f", length);
    }
    public static String format1(float length) {
        return String.format(Locale.CHINA,"%.1f", length);
    }



    public static boolean isNullJsonList(String jsonArrStr) {
        // Only exact matches count, so " [] " with spaces or "[ ]" is treated as a non-empty list.
        return jsonArrStr == null || jsonArrStr.equals("") || jsonArrStr.equals("null") || jsonArrStr.equals("[]");
    }

    public static boolean isNullJsonObject(String jsonObjStr) {
        return jsonObjStr == null || jsonObjStr.equals("") || jsonObjStr.equals("null");
    }

}
