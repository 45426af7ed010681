/*
 * Clickable span that paints its text in the colour #576B95 without an underline and, when tapped,
 * shows its stored name in a short toast.
 */
package com.zx.edu.aitorganization.organization.teachcricle.others.span;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

/**
 * 评论、点赞里可点击的用户名。
 */
public class TextClickSpan extends ClickableSpan {
    private final Context mContext;
    private final String mName;

    public TextClickSpan(Context context, String name) {
        this.mContext = context;
        this.mName = name;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(Color.parseColor("#576B95"));
        // Turning off the underline overrides ClickableSpan's default link style; clicks only fire
        // when the TextView uses a link-aware movement method.
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View widget) {
        Toast.makeText(mContext, mName, Toast.LENGTH_SHORT).show();
    }
}
