/*
 * Account settings screen that binds the phone text view on creation, refreshes it from
 * LoginStatusUtil on every resume, and opens ResetPasswordActivity in reset mode from the
 * change-password row.
 */
package com.zx.edu.aitorganization.organization.personalcenter.set.accountset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.ui.activity.ResetPasswordActivity;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

/**
 * Account settings: shows the login phone and leads to changing the password.
 */
public class AccountSetActivity extends BaseActivity {

    TextView tvPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_set;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Kept in a field so onResume can update it each time the screen returns to the
        // foreground.
        tvPhone = findViewById(R.id.tv_phone);
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onInitDatas means the phone shown is read again after
        // coming back from another screen, such as the password reset.
        tvPhone.setText(LoginStatusUtil.phone());
    }

    @Override
    protected void onInitEvents() {
        findViewById(R.id.ll_change_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "reset" locks the phone to the logged-in one, as the user info screen does.
                Intent intent = new Intent(AccountSetActivity.this, ResetPasswordActivity.class);
                intent.putExtra("type", "reset");
                startAnimActivity(intent);
            }
        });
    }

    @Override
    protected void reLoadDatas() {

    }
}
