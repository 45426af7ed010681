package com.zx.edu.aitorganization.utils;

/**
 * Short labels for tabs: text longer than maxLength is cut and ends with "...".
 */
public class TextViewUtils {

    public static String getString(String text, int maxLength) {
        if (text == null || text.length() <= maxLength) {
            return text;
        }
        return text.substring(0, maxLength) + "...";
    }
}
