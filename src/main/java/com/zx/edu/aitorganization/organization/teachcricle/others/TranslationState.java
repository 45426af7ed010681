/*
 * Three constants whose ordinals run START 0, CENTER 1, END 2.
 */
package com.zx.edu.aitorganization.organization.teachcricle.others;

/**
 * 动态内容的翻译状态：未翻译、翻译中、已翻译。
 */
public enum TranslationState {
    START, CENTER, END
}
