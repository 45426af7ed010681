/*
 * Popup whose single button copies the given text to the system clipboard, shows a short toast
 * when it did, and then closes. It slides in and out with the shared popup animations.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zx.edu.aitorganization.R;

import razerdp.basepopup.BasePopupWindow;

public class ToDownLoadPop extends BasePopupWindow {






    public ToDownLoadPop(Context context,String numble) {
        super(context);

        TextView tvKnow = findViewById(R.id.tv_know);






        tvKnow.setOnClickListener(v ->{
            // Null or empty text skips the copy and the toast, but the popup still dismisses
            // below.
            if (!TextUtils.isEmpty(numble)) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // getSystemService can return null, so in that case the copy is skipped rather
                // than crashing.
                if (cm != null) {
                    cm.setText(numble);
                }
                ToastUtils.showShort("复制成功");
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_download);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_show_anim);
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_hidden_anim);
    }





}
