/*
 * Shows the user's name, company and account, passed in as intent extras, and offers a row that
 * opens the password reset screen. onViewCreated copies the extras into fields and onInitDatas
 * writes them to the text views. The labels fill only if the base activity calls onViewCreated
 * before onInitDatas.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;

/**
 * @desc   : 个人信息
 */
public class UserInfoActivity extends NavBaseActivity {

    /**
     * Each of these three stays null when the launching intent lacks that extra.
     */
    String userName;
    String company;
    String account;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.ll_reset)
    LinearLayout llReset;

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        Intent intent = getIntent();
        userName = intent.getStringExtra("userName");
        company = intent.getStringExtra("company");
        account = intent.getStringExtra("account");
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {
        // A missing or empty value, as judged by EmptyObject.noEmptyString, shows an empty label;
        // company and account below follow the same rule.
        if (EmptyObject.noEmptyString(userName)){
            tvName.setText(userName);
        }else {
            tvName.setText("");
        }
        if (EmptyObject.noEmptyString(company)){
            tvCompany.setText(company);
        }else {
            tvCompany.setText("");
        }
        if (EmptyObject.noEmptyString(account)){
            tvAccount.setText(account);
        }else {
            tvAccount.setText("");
        }
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected String getNavTitle() {
        return "用户信息";
    }

    /**
     * Opens the reset screen with a single extra, type set to "reset".
     */
    @OnClick(R.id.ll_reset)
    public void onViewClicked() {
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        intent.putExtra("type","reset");
        startAnimActivity(intent);
    }
}
