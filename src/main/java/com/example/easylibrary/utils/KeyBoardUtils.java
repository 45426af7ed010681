/*
 * Opens and closes the soft keyboard for an EditText through the system InputMethodManager.
 */
package com.example.easylibrary.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘的处理
 */

public class KeyBoardUtils {

    //打开软键盘
    public static void openKeyboard(Context context, EditText editText) {

        // Unlike closeKeyboard, this method does not null-check context, so a null context throws
        // here.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // 显示输入法
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        // This second call toggles, so its effect depends on whether the first call already showed
        // the keyboard.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    //关闭软键盘
    public static void closeKeyboard(@Nullable Context context, EditText editText) {

        // A null context returns without hiding anything, so callers may pass a possibly detached
        // context.
        if (context == null) return;

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0); //隐藏键盘
    }
}
