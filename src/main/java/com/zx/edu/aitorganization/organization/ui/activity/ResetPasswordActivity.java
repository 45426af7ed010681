/*
 * A password screen that works by phone verification code, in one of two modes chosen by the
 * "type" intent extra. With "reset", it prefills and locks the phone number, hides the company
 * picker and calls resetPwd. With any other value, or none, the user must first pick a company
 * through SearchCompanyActivity, and the screen calls forgetPwd with that company's id. Requests
 * go through LoginResultViewModel, and the observers set up in onInitEvents react to the LiveData
 * results: an error shows a toast, a reset finishes the screen, and a sent code starts a 60-second
 * countdown on the code button.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.CommonUtils;
import com.example.easylibrary.utils.DoubleClickUtils;
import com.example.easylibrary.utils.EmptyObject;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.EmptyEntity;
import com.zx.edu.aitorganization.organization.viewmodel.LoginResultViewModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

public class ResetPasswordActivity extends NavBaseActivity {

    /**
     * These six views are found with findViewById in onViewCreated and are not bound by Butter
     * Knife.
     */
    TextView tvVerCode;
    EditText etPhone;
    EditText etVer;
    EditText etPassword1;
    EditText etPassword2;
    TextView tvConfirm;

    /**
     * Seconds left on the resend countdown. Only the main thread reads and writes it: each posted
     * tick sets it, and it is put back to 60 once it reaches 0.
     */
    int time = 60;
    /**
     * Only the exact value "reset" selects the reset path. Every other value, and an empty string,
     * goes to forgetPwd.
     */
    String type = "";
    LoginResultViewModel loginResultViewModel;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.ll_company)
    FrameLayout llCompany;
    @BindView(R.id.bar)
    View bar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        loginResultViewModel = ViewModelProviders.of(this).get(LoginResultViewModel.class);
        tvVerCode = findViewById(R.id.ver_code_tv);
        etPhone = findViewById(R.id.phone_et);
        etVer = findViewById(R.id.ver_et);
        etPassword1 = findViewById(R.id.password_et1);
        etPassword2 = findViewById(R.id.password_et2);
        tvConfirm = findViewById(R.id.confirm_tv);
        if (EmptyObject.noEmptyString(type)) {
            if (type.equals("reset")) {
                // In reset mode the phone comes from Constant.getPHOEN() and is made unfocusable,
                // so the user cannot edit it.
                etPhone.setText(Constant.getPHOEN());
                etPhone.setFocusable(false);
                etPhone.setFocusableInTouchMode(false);
                tvVerCode.setBackgroundResource(R.drawable.bg_er_code_yellow);
                llCompany.setVisibility(View.GONE);
                bar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * -1 means no company has been chosen yet. onActivityResult replaces it with the id returned
     * by SearchCompanyActivity.
     */
    int companyValue = -1;

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected String getNavTitle() {
        return "重置密码";
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitEvents() {
        tvVerCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length of the trimmed text is checked. Any number other than 11
                // characters shows a message and sends nothing.
                if (etPhone.getText().toString().trim().length() != 11) {
                    CommonUtils.showMessage(ResetPasswordActivity.this, "请检查手机号");
                    return;
                }
                // The code request is sent only when DoubleClickUtils.isFastClick() returns true;
                // other taps do nothing.
                if (DoubleClickUtils.isFastClick()) {
                    sendMessage(etPhone.getText().toString().trim());
                }

            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPassword();
            }
        });


        // On error the progress is hidden and the screen stays open, so the user can retry.
        loginResultViewModel.getErrorLiveData().
                observe(this, new android.arch.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        ToastUtils.showMessage(s);
                        hideProgress();
                    }
                });

        loginResultViewModel.getResetPasswordLiveData().
                observe(this, new android.arch.lifecycle.Observer<EmptyEntity>() {
                    @Override
                    public void onChanged(@Nullable EmptyEntity loginBean) {
                        hideProgress();
                        // A successful reset closes the screen.
                        finishAnimActivity();
                    }
                });

        loginResultViewModel.getCodeLiveData().
                observe(this, new android.arch.lifecycle.Observer<String>() {
                    @Override
                    public void onChanged(@Nullable String s) {
                        hideProgress();
                        ToastUtils.showMessage(s);

                        // The button stays unclickable until the countdown below reaches 0 and
                        // re-enables it.
                        tvVerCode.setClickable(false);
                        final int start = time;
                        // A background thread sleeps one second per tick and posts each UI change
                        // to tvVerCode, because views may only be changed on the main thread. For
                        // example, time goes 60 to 59 after the first second and the button shows
                        // "59s后重发". At 0 the button text is restored, time is set back to 60 and
                        // the button becomes clickable again.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

                                int left = start;
                                while (left > 0) {
                                    try {
                                        Thread.sleep(1000);
                                    } catch (InterruptedException e) {
                                        // An interrupted sleep is only printed, and that tick
                                        // still counts down.
                                        e.printStackTrace();
                                    }
                                    left--;
                                    final int shown = left;
                                    tvVerCode.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The posted runnable sets time to the value counted
                                            // when it was posted.
                                            time = shown;
                                            if (time != 0) {
                                                tvVerCode.setBackgroundResource(R.drawable.shape_ver_grey);
                                                tvVerCode.setText(time + "s后重发");

                                            } else {
                                                tvVerCode.setBackgroundResource(R.drawable.shape_ver_yellow);
                                                tvVerCode.setText("获取验证码");
                                                time = 60;
                                                tvVerCode.setClickable(true);
                                            }

                                        }
                                    });

                                }
                            }
                        }).start();

                    }
                });


    }


    /**
     * The checks run in this order: company (skipped in reset mode), phone length 11, verification
     * code, first password, second password, and finally whether the two passwords match. The
     * first check that fails shows a toast and stops.
     */
    private void resetPassword() {

        // A null or empty type takes the else branch, so it needs a company just as a non-"reset"
        // type does.
        if (EmptyObject.noEmptyString(type)) {
            if (!type.equals("reset")) {
                if (companyValue == -1) {
                    ToastUtils.showMessage("选择公司");
                    return;
                }
            }
        } else {
            if (companyValue == -1) {
                ToastUtils.showMessage("选择公司");
                return;
            }
        }


        if (etPhone.getText().toString().trim().length() != 11) {
            ToastUtils.showMessage("请输入正确的手机号");
            return;
        }
        if (etVer.getText().toString().trim().length() == 0) {
            ToastUtils.showMessage("请输入验证码");
            return;
        }
        // The two password fields are checked and compared without trimming.
        if (etPassword1.getText().toString().length() == 0) {
            ToastUtils.showMessage("请输入密码");
            return;
        }
        if (etPassword2.getText().toString().length() == 0) {
            ToastUtils.showMessage("请确认密码");
            return;
        }
        if (etPassword1.getText().toString().equals(etPassword2.getText().toString())) {
            // Progress shows only after every check passes. The error or reset observer hides it
            // again.
            showProgress();
            if (EmptyObject.noEmptyString(type)) {
                if (type.equals("reset")) {
                    loginResultViewModel.resetPwd(etPhone.getText().toString().trim(),
                            etVer.getText().toString().trim(), etPassword1.getText().toString().trim(),
                            etPassword2.getText().toString().trim());
                } else {
                    loginResultViewModel.forgetPwd(etPhone.getText().toString().trim(),
                            etVer.getText().toString().trim(), etPassword1.getText().toString().trim(),
                            etPassword2.getText().toString().trim(), companyValue + "");
                }
            } else {
                loginResultViewModel.forgetPwd(etPhone.getText().toString().trim(),
                        etVer.getText().toString().trim(), etPassword1.getText().toString().trim(),
                        etPassword2.getText().toString().trim(), companyValue + "");
            }
        } else {
            ToastUtils.showMessage("两次输入密码不一致");
        }

    }

    private void sendMessage(String phone) {
        // Progress stays visible until the code or error observer hides it.
        showProgress();
        loginResultViewModel.getCode(phone);
    }


    @OnClick(R.id.tv_company)
    public void onViewClicked() {
        // Request code 10011 is the one onActivityResult looks for.
        startAnimActivityForResult(new Intent(this, SearchCompanyActivity.class), 10011);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12000 from request 10011 is accepted. Any other result, such as a
        // cancel, leaves the company unchanged.
        if (requestCode == 10011 && resultCode == 12000) {
            // If "value" is missing the result is -1, which keeps the company unselected.
            companyValue = data.getIntExtra("value", -1);
            tvCompany.setText(data.getStringExtra("label"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler through
        // ResetPasswordActivity_ViewBinding.
        ButterKnife.bind(this);
    }
}
