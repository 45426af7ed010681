/*
 * Shows an authentication notice that the user must acknowledge with its single button. That tap
 * closes the popup and then notifies the caller through OndismissLinstener. It uses the same show
 * and hide animation resources as the other notice popups.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;

import razerdp.basepopup.BasePopupWindow;

public class NotifiAuthPop extends BasePopupWindow {
    /**
     * Called without a null check, so the constructor needs a non-null listener.
     */
    private  final OndismissLinstener mCallBack;

    public NotifiAuthPop(Context context, OndismissLinstener callbuck) {
        super(context);
        mCallBack= callbuck;
        TextView knowText = findViewById(R.id.tv_know);
        // Neither touching outside nor the back key closes it, so it closes only through the
        // button, which fires the callback.
        setAllowDismissWhenTouchOutside(false);
        setBackPressEnable(false);
        knowText.setOnClickListener(view -> {
            // dismiss runs before the callback, so the listener sees the popup already closing.
            dismiss();
            mCallBack.ondissmiss();
        });


    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_notifiauth);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_show_anim);

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_hidden_anim);
    }
    /**
     * Callback fired only from the button tap, not on other ways of dismissing.
     */
    public interface OndismissLinstener {
        void ondissmiss();
    }

}
