/*
 * Popup with one option that hands the choice back to the caller through OnUploadbgItemListener
 * and then closes, using the shared show and hide animations.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;

import razerdp.basepopup.BasePopupWindow;

public class UploadBgPop extends BasePopupWindow {
      private final TextView tv_photo;
      OnUploadbgItemListener listener;
      /**
       * Called when the user taps the option; what happens next is up to the implementer.
       */
      public  interface OnUploadbgItemListener {
          void onuploadbg();
      }
    public UploadBgPop(Context context, OnUploadbgItemListener listener) {
        super(context);
        this.listener=listener;
        tv_photo = findViewById(R.id.tv_photo);





        // The listener runs before dismiss, so it is called while the popup is still showing.
        tv_photo.setOnClickListener(v -> {
            listener.onuploadbg();
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choosebg);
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
