/*
 * Popup that lets the user choose between posting photos or a video. It opens UploadCricleActivity
 * for the choice and then closes itself. Both options start the same activity with isshort set to
 * true and differ only in the type extra.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.teachcricle.UploadCricleActivity;

import razerdp.basepopup.BasePopupWindow;

public class UploadPhotoPop extends BasePopupWindow {
      private final TextView tv_photo;
      private final TextView tv_video;
    public UploadPhotoPop(Context context) {
        super(context);
        // Both views come from the pop_choosephoto layout returned by onCreateContentView.
        tv_photo = findViewById(R.id.tv_photo);
        tv_video = findViewById(R.id.tv_video);




        tv_photo.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), UploadCricleActivity.class);
            intent.putExtra("isshort", true);
            intent.putExtra("type","photo");
            getContext().startActivity(intent);
            // The popup closes after the activity is started, so it is gone when the user returns.
            dismiss();
        });
        tv_video.setOnClickListener(v -> {

            Intent intent = new Intent(getContext(), UploadCricleActivity.class);
            intent.putExtra("isshort", true);
            intent.putExtra("type","video");
            getContext().startActivity(intent);
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_choosephoto);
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
