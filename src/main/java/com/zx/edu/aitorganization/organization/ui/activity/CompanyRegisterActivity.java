/*
 * Company registration screen that validates a form, requests an SMS code, submits the
 * registration, and then connects to RongIM before opening MainActivity. sendSmsCode and submitReg
 * are both reached through onViewClick, and each runs its network call on the io scheduler while
 * progress is shown. A successful registration stores the returned login data and asks
 * rongTokenViewModel for a Rong token. The observer set up in onInitEvents passes that token to
 * rongIMConnect. Each outcome of the connect callback ends the same way: MainActivity starts in a
 * cleared task and this screen finishes.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.easylibrary.NavBaseActivity;
import com.example.easylibrary.utils.LogUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.LoginEntity;
import com.zx.edu.aitorganization.entity.RongTokenEntity;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.LiveObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.viewmodel.RongTokenViewModel;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.Locale;

/**
 * 公司注册
 */

public class CompanyRegisterActivity extends NavBaseActivity {

    @BindView(R.id.company_name)
    EditText mCompanyNameEt;
    @BindView(R.id.company_short_name)
    EditText mCompanyShortNameEt;
    @BindView(R.id.name_input)
    EditText mNameEt;
    @BindView(R.id.phone_input)
    EditText mPhoneEt;
    @BindView(R.id.sms_code_input)
    EditText mSmsCodeEt;
    @BindView(R.id.send_sms)
    TextView mSendSms;
    @BindView(R.id.password_input)
    EditText mPasswordEt;
    @BindView(R.id.confirm_password)
    EditText mConfirmPassword;
    /**
     * Throttles resending of the SMS code. It is started after a code is sent and cancelled in
     * onDestroy so it stops updating mSendSms once the screen is gone.
     */
    private CountDownTimer mSmsTimer;

    /**
     * Launches this screen with no extras, because it reads none.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CompanyRegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Both fields must be set here: onInitEvents dereferences rongTokenViewModel, and a
        // successful SMS send starts mSmsTimer.
        mSmsTimer = new SmsCountDown();
        rongTokenViewModel = ViewModelProviders.of(this).get(RongTokenViewModel.class);
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {
        // Fires after getRongToken, which in this class is called only from the registration
        // success handler, so the IM connect always follows a completed registration.
        rongTokenViewModel.getRongTokenLiveData().observe(this, new Observer<RongTokenEntity>() {
            @Override
            public void onChanged(@Nullable RongTokenEntity s) {
                rongIMConnect(s);
            }
        });
        // A failed token request only shows a toast, and the user stays on this screen.
        rongTokenViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showMessage(s);
            }
        });
    }

    /**
     * Both views share one handler, and the binding class debounces their clicks before they reach
     * it.
     */
    @OnClick({R.id.send_sms, R.id.register_submit})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.send_sms:
                sendSmsCode();
                break;
            case R.id.register_submit:
                submitReg();
                break;
        }
    }

    /**
     * 发送注册信息
     */
    private void submitReg() {
        // 公司名称
        String companyName = mCompanyNameEt.getText().toString().trim();
        // Checks run top to bottom and stop at the first failure with a toast, so each tap shows
        // at most one message. The trimmed values are what get sent.
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showMessage( "请输入公司名称");
            return;
        }
        // 公司简称
        String companyShortName = mCompanyShortNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(companyShortName)) {
            ToastUtils.showMessage( "请输入公司简称");
            return;
        }
        // 姓名
        String name = mNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage( "请输入姓名");
            return;
        }
        // 手机号
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入手机号");
            return;
        }
        // Only the length is checked: after trimming, the value must have exactly 11 characters.
        if (phone.length() != 11) {
            ToastUtils.showMessage("手机号格式不正确");
            return;
        }
        // 验证码
        String smsCode = mSmsCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showMessage( "请输入验证码");
            return;
        }

        // 密码
        String password = mPasswordEt.getText().toString().trim();
        String passwordAgain = mConfirmPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showMessage( "请输入密码");
            return;
        } else {
            // The minimum is 6 characters after trimming, so a 5-character password stops here
            // before the match check.
            if (password.length() < 6) {
                ToastUtils.showMessage( "密码不能小于6位");
                return;
            }
            // Both values are compared after trimming, so "abc123 " and "abc123" count as equal.
            if (!password.equals(passwordAgain)) {
                ToastUtils.showMessage( "输入密码不一致");
                return;
            }
        }
        // Both values now come from the confirmation field. The equals check above guarantees they
        // match the first field's trimmed text.
        password = mConfirmPassword.getText().toString().trim();
        passwordAgain = mConfirmPassword.getText().toString().trim();
        Log.d("TAG", "companyName="+companyName+"companyShortName="+companyShortName+",name=" + name + ",phone=" + phone);

        // Progress stays visible until doFinally runs, which happens on both success and failure
        // of the request.
        showProgress();
        RetrofitUtils.getApiService()
                .registerOrgan(companyName, companyShortName, name, phone, smsCode, password, passwordAgain)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .subscribe(new LiveObserver<LoginEntity>(null) {
                    @Override
                    public void onSuccess(LoginEntity loginEntity) {
                        // A null body ends here without storing anything or navigating, which
                        // leaves the user on the form.
                        if (loginEntity == null) {
                            return;
                        }
                        // The token goes both to persistent storage and to the in-memory Constant
                        // holder. The IM target id is the user id prefixed with "user_", the same
                        // form ContractDetailsActivity uses to open a chat.
                        LoginStatusUtil.saveToken(loginEntity.getToken());
                        Constant.setTOKEN(loginEntity.getToken());
                        Constant.setPHOEN(loginEntity.getPhone());
                        LoginStatusUtil.saveTargetId("user_" + loginEntity.getId());
                        LoginStatusUtil.savePhone(loginEntity.getPhone());
                        LoginStatusUtil.saveUserid(loginEntity.getId());
                        LoginStatusUtil.saveName(loginEntity.getName());
                        LoginStatusUtil.saveTx(loginEntity.getHeadimgurl());
                        LoginStatusUtil.saveisAuth(loginEntity.getIs_auth());
                        LoginStatusUtil.saveOrgid(loginEntity.getOrg_id());
                        // Starts the IM step. The screen navigates away only in rongIMConnect once
                        // the token observer fires, so a failing token request leaves the user
                        // here with an error toast.
                        rongTokenViewModel.getRongToken();
                        ToastUtils.showMessage( "注册成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showMessage(errorMsg);
                    }
                });

    }

    /**
     * Uses the same phone checks as submitReg but needs no other field, so a code can be requested
     * before the rest of the form is filled.
     */
    private void sendSmsCode() {
        String phone = mPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入手机号");
            return;
        }
        if (phone.length() != 11) {
            ToastUtils.showMessage("手机号格式不正确");
            return;
        }
        showProgress();

        RetrofitUtils.getApiService()
                .getCode(phone)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showMessage("发送成功");
                        // The button is disabled only after a successful send, so a failure leaves
                        // it clickable for an immediate retry. SmsCountDown.onFinish enables it
                        // again.
                        mSmsTimer.start();
                        mSendSms.setEnabled(false);
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        // The server's errorMsg is not shown; a fixed failure message is used
                        // instead.
                        ToastUtils.showMessage( "发送失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_company;
    }

    @Override
    protected String getNavTitle() {
        return "注册";
    }

    /**
     * Assigned in onViewCreated, then read by onInitEvents and by the registration success
     * handler.
     */
    RongTokenViewModel rongTokenViewModel;
    /**
     * 进行IM连接
     */
    private void rongIMConnect(RongTokenEntity rongTokenEntity) {

        // All three callbacks open MainActivity with NEW_TASK and CLEAR_TASK, so this screen
        // leaves the back stack whether or not the connection works. Only the toast and the log
        // differ between them.
        RongIM.connect(rongTokenEntity.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils.showLog("rong", "token incorrect");
                ToastUtils.showMessage("连接异常");
                Intent intent = new Intent(CompanyRegisterActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startAnimActivity(intent);
                finish();
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.showLog("rong", "success   " + s);
                Intent intent = new Intent(CompanyRegisterActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startAnimActivity(intent);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showMessage("连接异常");
                Intent intent = new Intent(CompanyRegisterActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startAnimActivity(intent);
                finish();
            }
        });

    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending callbacks, so onTick and onFinish do not touch mSendSms after
        // destruction.
        mSmsTimer.cancel();
    }

    /**
     * Declared as an inner, non-static class so its callbacks can reach mSendSms. The single
     * instance created in onViewCreated is reused for every send.
     */
    private class SmsCountDown extends CountDownTimer {
        SmsCountDown() {
            // Counts down 59 seconds with one tick per second, so the label runs from about 59
            // down to 01 before onFinish resets it.
            super(59 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mSendSms.setBackgroundResource(R.drawable.bg_send_sms);
            // Shows whole seconds left, zero-padded to two digits. For example, 8400 ms left gives
            // 8400 / 1000 = 8, shown as "08" before the suffix text.
            mSendSms.setText(String.format(Locale.getDefault(), "%02d秒后重新发送", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // Enables the button that sendSmsCode disabled and replaces the waiting background set
            // on every tick.
            mSendSms.setEnabled(true);
            mSendSms.setText("重新获取");
            mSendSms.setBackgroundResource(R.drawable.bg_send_sms_accept);
        }
    }
}
