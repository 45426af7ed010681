/*
 * Result screen after an authentication step. It reads an is_auth status code from the launching
 * intent and shows the "authenticate now" view only for codes other than 0 and 1. Tapping that
 * view opens AuthenticationCompanyActivity with the same code and closes this screen.
 */
package com.zx.edu.aitorganization.organization.personalcenter.income;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;

public class AuthGoodActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_nowtorz)
    TextView tvNowtorz;
    /**
     * Copied from the intent once in toinit and forwarded unchanged on click.
     */
    private int is_auth;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authgoos;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toinit();
    }

    private void toinit() {
        // A missing extra gives 0, so the view stays hidden. For example, a value of 2 shows it.
        is_auth = getIntent().getIntExtra("is_auth",0);
        if (is_auth == 0||is_auth == 1){
            tvNowtorz.setVisibility(View.GONE);
        }else{
            tvNowtorz.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.tv_nowtorz)
    public void onViewClicked() {
        Intent intent = new Intent(this,AuthenticationCompanyActivity.class);
        intent.putExtra("is_auth",is_auth);
        startActivity(intent);
        // Finishing removes this screen from the back stack, so Back from the company form skips
        // it.
        finish();
    }
}
