/*
 * Tells the user that authentication is needed and offers two routes plus a close icon. The "know"
 * text opens AuthenticationCompanyActivity, the company row opens AuthGoodActivity with an is_auth
 * extra, and the delete icon only closes. Each handler dismisses the popup before starting
 * anything. Show and hide animations come from anim resources.
 */
package com.zx.edu.aitorganization.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthGoodActivity;
import com.zx.edu.aitorganization.organization.personalcenter.income.AuthenticationCompanyActivity;

import razerdp.basepopup.BasePopupWindow;

public class AlertAuthPop extends BasePopupWindow {

    public AlertAuthPop(Context context) {
        super(context);
        TextView knowText = findViewById(R.id.tv_know);
        LinearLayout companyLayout = findViewById(R.id.ll_qy);
        ImageView deleteImage = findViewById(R.id.iv_dele);
        knowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the popup is already closing when the new activity
                // starts.
                dismiss();

                // The constructor's context parameter is captured by this anonymous listener and
                // used to launch the activity.
                context.startActivity(new Intent(context, AuthenticationCompanyActivity.class));
            }
        });
        companyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                Intent intent = new Intent(context, AuthGoodActivity.class);
                // AuthGoodActivity receives is_auth as the int -1 on this path.
                intent.putExtra("is_auth", -1);
                context.startActivity(intent);
            }
        });
        deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_alertauth);
    }


    @Override
    protected Animation onCreateShowAnimation() {
        // The base class asks for this animation each time the popup opens; the dismiss animation
        // below pairs with it.
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_show_anim);

    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationUtils.loadAnimation(getContext(), R.anim.popupwindow_hidden_anim);
    }


}
