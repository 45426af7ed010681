package com.zx.edu.aitorganization.organization.teachcricle.others.span;

import android.text.method.LinkMovementMethod;

/**
 * 让 TextView 中的 TextClickSpan 响应点击。
 */
public class TextMovementMethod extends LinkMovementMethod {
}
