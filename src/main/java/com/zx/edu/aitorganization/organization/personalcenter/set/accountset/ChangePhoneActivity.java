package com.zx.edu.aitorganization.organization.personalcenter.set.accountset;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.easylibrary.NavBaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.net.BaseObserver;
import com.zx.edu.aitorganization.net.RetrofitUtils;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.RxSchedulers;
import com.zx.edu.aitorganization.utils.ToastUtils;

import java.util.Locale;

/**
 * Change the login phone: shows the current one, sends an SMS code to the new one (60 s before it
 * can be sent again) and checks the inputs. The API offers no call that changes the phone, so
 * confirming ends with a message saying so. Views and clicks are bound by
 * ChangePhoneActivity_ViewBinding.
 */
public class ChangePhoneActivity extends NavBaseActivity {

    TextView mTvOldPhone;
    TextView mSendSms;
    EditText mEtPhone;
    EditText mEtSmsCode;
    private CountDownTimer mSmsTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected String getNavTitle() {
        return "更换手机号";
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        mSmsTimer = new SmsCountDown();
        mTvOldPhone.setText(LoginStatusUtil.phone());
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

    public void click(View view) {
        switch (view.getId()) {
            case R.id.ver_code_tv:
                sendSmsCode();
                break;
            case R.id.confirm_tv:
                confirm();
                break;
        }
    }

    /**
     * Returns the typed phone, or null after telling the user what is wrong with it.
     */
    private String checkPhone() {
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入手机号");
            return null;
        }
        if (phone.length() != 11) {
            ToastUtils.showMessage("手机号格式不正确");
            return null;
        }
        return phone;
    }

    private void sendSmsCode() {
        String phone = checkPhone();
        if (phone == null) {
            return;
        }
        showProgress();
        RetrofitUtils.getApiService()
                .getCode(phone)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.showMessage("发送成功");
                        mSendSms.setEnabled(false);
                        mSmsTimer.start();
                    }

                    @Override
                    public void onFailure(Throwable e, String errorMsg) {
                        ToastUtils.showMessage(errorMsg);
                    }
                });
    }

    private void confirm() {
        if (checkPhone() == null) {
            return;
        }
        if (TextUtils.isEmpty(mEtSmsCode.getText().toString().trim())) {
            ToastUtils.showMessage("请输入验证码");
            return;
        }
        ToastUtils.showMessage("暂不支持更换手机号");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSmsTimer.cancel();
    }

    private class SmsCountDown extends CountDownTimer {
        SmsCountDown() {
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mSendSms.setText(String.format(Locale.getDefault(), "%ds后重发", millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mSendSms.setEnabled(true);
            mSendSms.setText("获取验证码");
        }
    }
}
