/*
 * Pairs an emoji type with an indicator index. Both are set once in the constructor and, with no
 * setters, can only be read afterwards.
 */
package com.zx.edu.aitorganization.entity.beans.emoji;

public class EmojiIndicatorInfo {
    private int emojiType;

    private int indicatorIndex;


    public EmojiIndicatorInfo(int emojiType, int indicatorIndex) {
        this.emojiType = emojiType;
        this.indicatorIndex = indicatorIndex;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public int getIndicatorIndex() {
        return indicatorIndex;
    }
}
