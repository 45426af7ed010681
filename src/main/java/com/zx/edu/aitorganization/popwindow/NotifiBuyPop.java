/*
 * Notice popup built from the pop_notifibuy layout. Its single button closes it, and it has
 * animated show and hide.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * 支付成功提示信息
 */
public class NotifiBuyPop extends BasePopupWindow {

    public NotifiBuyPop(Context context) {
        super(context);
        TextView knowText = findViewById(R.id.tv_know);
        // The base class's settings for outside taps and the back key are left unchanged, and the
        // button fires no callback.
        knowText.setOnClickListener(view -> dismiss());


    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_notifibuy);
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
