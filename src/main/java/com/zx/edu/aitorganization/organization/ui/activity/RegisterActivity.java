/*
 * Registration screen where the user picks a company, enters name, phone, SMS code and a password,
 * and submits them to the server. sendSmsCode and submitRegister each validate the phone number
 * locally first, then call the API on the io scheduler and handle the result on the UI scheduler,
 * with a progress indicator shown until the stream ends. A successful registration stores the
 * returned token and user data through LoginStatusUtil and Constant, then asks RongTokenViewModel
 * for an IM token. The observer registered in onInitEvents receives that token, connects RongIM,
 * and in each outcome opens MainActivity as the only activity in a new task. onInitEvents reads
 * rongTokenViewModel, which onViewCreated assigns, so onViewCreated has to run first.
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
import butterknife.OnTextChanged;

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

public class RegisterActivity extends NavBaseActivity {

    /**
     * Request code used to recognise the company picker's result in onActivityResult.
     */
    private static final int COMPANY_REQUEST_CODE = 1000;
    @BindView(R.id.company_select)
    TextView mCompanyName;
    @BindView(R.id.name_select)
    EditText mNameInput;
    @BindView(R.id.phone_input)
    EditText mPhoneInput;
    @BindView(R.id.send_sms)
    TextView mSendSms;
    @BindView(R.id.sms_code_input)
    EditText mSmsCodeInput;
    @BindView(R.id.password_input)
    EditText mPasswordInput;
    @BindView(R.id.confirm_password)
    EditText mConfirmPwd;

    private CountDownTimer mSmsTimer;
    /**
     * Stays null until a company is picked, and becomes -1 if the picker's result has no "value"
     * extra.
     */
    private Integer mCompanyId;


    public static void start(Context context) {
        Intent starter = new Intent(context, RegisterActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // The timer is created once and restarted after each successful send, because
        // CountDownTimer.start can be called again after it finishes.
        mSmsTimer = new SmsCountDown();
        //注册成功后，获取融云token刷新融云token
        rongTokenViewModel = ViewModelProviders.of(this).get(RongTokenViewModel.class);
    }

    RongTokenViewModel rongTokenViewModel;


    @OnClick({R.id.company_select, R.id.register_submit, R.id.send_sms})
    public void onClick(View v) {
        // A single handler serves all three annotated ids, dispatching on the clicked view's id.
        switch (v.getId()) {
            case R.id.company_select:
                Intent intent = new Intent(this, SearchCompanyActivity.class);
                intent.putExtra("type", true);
                startAnimActivityForResult(intent, COMPANY_REQUEST_CODE);
                break;
            case R.id.register_submit:
                submitRegister();
                break;
            case R.id.send_sms:
                sendSmsCode();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 12000 counts as a selection; any other code, such as a cancelled
        // picker, leaves the current company and id unchanged.
        if (requestCode == COMPANY_REQUEST_CODE && resultCode == 12000) {
            mCompanyId = data.getIntExtra("value", -1);
            mCompanyName.setText(data.getStringExtra("label"));
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so no request is
     * sent. For example, a phone value of "1380013800" (10 characters) stops at the format check.
     */
    private void submitRegister() {
        String companyName = mCompanyName.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            ToastUtils.showMessage("请选择公司");
            return;
        }
        String name = mNameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showMessage("请填写姓名");
            return;
        }
        String phone = mPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showMessage("请输入手机号");
            return;
        }
        // Only the length is checked, so any 11 characters after trimming pass this step.
        if (phone.length() != 11) {
            ToastUtils.showMessage("手机号格式不正确");
            return;
        }
        String smsCode = mSmsCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.showMessage("请输入验证码");
            return;
        }

        String password = mPasswordInput.getText().toString().trim();
        String confirmPwd = mConfirmPwd.getText().toString().trim();

        if(TextUtils.isEmpty(password)){
            ToastUtils.showMessage("请输入密码");
            return;
        } else {
            // Length is counted on the trimmed text, so "12345 " is 5 characters and is rejected.
            if (password.length() < 6) {
                ToastUtils.showMessage("密码不能小于6位");
                return;
            }
            if (!password.equals(confirmPwd)) {
                ToastUtils.showMessage("输入密码不一致");
                return;
            }
        }

        // At this point the confirmation equals the password, and this value is sent as both
        // password arguments.
        String confirm_password = mConfirmPwd.getText().toString().trim();
        Log.d("TAG", "companyName=" + companyName + "companyId=" + mCompanyId +",name=" + name + ",phone=" + phone);
        // doFinally hides the progress indicator on success, error or disposal, so every path
        // clears it.
        showProgress();
        RetrofitUtils.getApiService().registerUser(
                mCompanyId, name,
                phone, smsCode, confirm_password, confirm_password
        ).subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .subscribe(new LiveObserver<LoginEntity>(null) {
                    @Override
                    public void onSuccess(LoginEntity data) {
                        // A null body ends silently: nothing is stored, no IM token is requested
                        // and no success toast is shown.
                        if (data == null) {
                            return;
                        }
                        LoginStatusUtil.saveToken(data.getToken());
                        Constant.setTOKEN(data.getToken());
                        Constant.setPHOEN(data.getPhone());
                        // The IM target id prefixes the user id, e.g. id 42 is stored as
                        // "user_42".
                        LoginStatusUtil.saveTargetId("user_" + data.getId());
                        LoginStatusUtil.savePhone(data.getPhone());
                        LoginStatusUtil.saveUserid(data.getId());
                        //用户名
                        LoginStatusUtil.saveName(data.getName());
                        //保存用户头像
                        LoginStatusUtil.saveTx(data.getHeadimgurl());
                        // The result comes back through the live data observed in onInitEvents,
                        // which handles the navigation away from this screen.
                        rongTokenViewModel.getRongToken();
                        ToastUtils.showMessage("注册成功");
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtils.showMessage(msg);
                    }
                });
    }

    /**
     * Uses the same phone checks as submitRegister. On success the button is disabled until
     * SmsCountDown.onFinish re-enables it; on failure it stays usable.
     */
    private void sendSmsCode() {
        String phoneNum = mPhoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showMessage("请输入手机号");
            return;
        }
        if (phoneNum.length() != 11) {
            ToastUtils.showMessage("手机号格式不正确");
            return;
        }
        showProgress();
        RetrofitUtils.getApiService().getCode(phoneNum)
                .subscribeOn(RxSchedulers.io)
                .observeOn(RxSchedulers.ui)
                .doFinally(this::hideProgress)
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        ToastUtils.showMessage("发送成功");
                        mSendSms.setBackgroundResource(R.drawable.bg_send_sms);
                        mSmsTimer.start();
                        mSendSms.setEnabled(false);
                    }

                    @Override
                    public void onFailure(Throwable e, String msg) {
                        ToastUtils.showMessage("发送失败");
                    }
                });
    }

    @OnTextChanged(value = R.id.password_input, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit that leaves the password non-empty clears the confirmation, so it has to be
        // retyped to match. Deleting the password down to empty keeps it.
        if (s.length() > 0) {
            mConfirmPwd.setText(null);
        }
    }

    private class SmsCountDown extends CountDownTimer {

        SmsCountDown() {
            // A 59-second countdown with a tick each second.
            super(59000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 58400 ms shows "58"; %02d pads single digits, so
            // 5000 ms shows "05".
            mSendSms.setText(String.format(Locale.getDefault(), "%02d秒后重新发送", millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            // Restores the button that sendSmsCode disabled when the countdown began.
            mSendSms.setEnabled(true);
            mSendSms.setBackgroundResource(R.drawable.bg_send_sms_accept);
            mSendSms.setText("重新获取");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected String getNavTitle() {
        return "注册";
    }

    @Override
    protected void reLoadDatas() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onInitEvents() {
        // Observers bound to this activity's lifecycle receive values only while it is active and
        // are removed when it is destroyed.
        rongTokenViewModel.getRongTokenLiveData().observe(this, new Observer<RongTokenEntity>() {
            @Override
            public void onChanged(@Nullable RongTokenEntity rongTokenEntity) {
                rongIMConnect(rongTokenEntity);
            }
        });

        rongTokenViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showMessage(s);
            }
        });
    }


    /**
     * All three callbacks open MainActivity and finish this screen, so a failed IM connection
     * still completes registration; only a toast reports the error.
     */
    private void rongIMConnect(RongTokenEntity rongTokenEntity) {
        RongIM.connect(rongTokenEntity.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils.showLog("rong", "zhangsan");
                ToastUtils.showMessage("连接异常");
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                // CLEAR_TASK together with NEW_TASK makes MainActivity the only activity left, so
                // Back cannot return to the registration screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startAnimActivity(intent);
                finish();
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.showLog("rong", "success" + "   " + s);
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startAnimActivity(intent);
                finish();


            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showMessage("连接异常");
                Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startAnimActivity(intent);
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating mSendSms after the activity is gone.
        mSmsTimer.cancel();
    }
}
