/*
 * Shows a progress dialog that the user cannot dismiss. Its message is fixed at construction and
 * applied in onCreate, when the dialog first builds its content.
 */
package com.example.easylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.easylibrary.R;

/**
 * Modal busy indicator with a short message under it, e.g. "请稍等...".
 */
public class LoadingDialog extends Dialog {

    private final String msg;

    public LoadingDialog(Context context, String msg) {
        super(context, R.style.EasyLoadingDialog);
        this.msg = msg;
        // With both back and outside-touch cancelling turned off, the dialog stays up until code
        // closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easy_dialog_loading);
        TextView text = findViewById(R.id.easy_loading_msg);
        text.setText(msg);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the message view.
        text.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
    }
}
