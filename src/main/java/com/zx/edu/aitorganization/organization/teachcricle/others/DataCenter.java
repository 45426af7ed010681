/*
 * Fills a shared static list of emoji strings once; init returns early when the list already has
 * entries, so repeated calls add no duplicates.
 */
package com.zx.edu.aitorganization.organization.teachcricle.others;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情面板的数据源。
 */
public class DataCenter {
    public static List<String> emojiDataSources = new ArrayList<>();

    public static void init() {
        if (!emojiDataSources.isEmpty()) return;
        int[] codePoints = {0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
                0x1F60A, 0x1F60B, 0x1F60D, 0x1F618, 0x1F61C, 0x1F61D, 0x1F62D, 0x1F44D, 0x1F44F, 0x1F64F,
                0x1F389, 0x1F339, 0x2764};
        for (int codePoint : codePoints) {
            // Character.toChars gives a two-char surrogate pair for code points above 0xFFFF and
            // one char otherwise.
            emojiDataSources.add(new String(Character.toChars(codePoint)));
        }
    }
}
