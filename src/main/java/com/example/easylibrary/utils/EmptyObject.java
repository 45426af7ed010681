/*
 * Null and empty checks for strings.
 */
package com.example.easylibrary.utils;

public class EmptyObject {
    /**
     * 字符串为null或者是空字符串时返回false
     *
     * @param item
     * @return
     */
    public static boolean noEmptyString(String item) {
        return item != null && !item.equals("");
    }

    //返回一个不为null的字符串
    public static String filterEmpty(String originalStr) {
        // Null becomes an empty string; every other input, including empty, comes back unchanged.
        return originalStr == null ? "" : ((originalStr.equals("") ? "" : originalStr));
    }
}
