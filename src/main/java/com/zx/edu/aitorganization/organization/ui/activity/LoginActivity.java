/*
 * Shows the phone-and-password sign-in screen and, once the server accepts the credentials, stores
 * the returned profile and connects RongIM before closing. The confirm button checks the inputs
 * and the company picked in SearchCompanyActivity, which comes back through onActivityResult, then
 * calls LoginResultViewModel.login. That view model's LiveData observer saves the profile and
 * calls RongTokenViewModel.getRongToken, and the token observer then calls rongIMConnect. The
 * activity finishes and posts an EventModel only after the IM connection succeeds. A "kicked"
 * extra, on the launching intent or a later one, shows a notice dialog that cannot be cancelled.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.DoubleClickUtils;
import com.example.easylibrary.utils.LogUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.entity.LoginEntity;
import com.zx.edu.aitorganization.entity.RongTokenEntity;
import com.zx.edu.aitorganization.organization.viewmodel.LoginResultViewModel;
import com.zx.edu.aitorganization.organization.viewmodel.RongTokenViewModel;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    View btClear;
    EditText etPhone;
    EditText etPassword;
    TextView tvForget;
    TextView tvConfirm;
    ImageView ivClose;

    /**
     * Replaced in onViewCreated by the "type" extra, which is null rather than "" when the
     * launching intent lacks it.
     */
    String type = "";
    LoginResultViewModel loginResultViewModel;
    RongTokenViewModel rongTokenViewModel;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context. SINGLE_TOP reuses a
     * LoginActivity already on top, so the intent goes to onNewIntent instead of creating a second
     * screen.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same flags as start plus kicked=true, so the notice appears both on a fresh launch (through
     * onViewCreated) and on a reused top instance (through onNewIntent).
     */
    public static void kickedLoginStart(Context context){
        Intent intent = new Intent(context,LoginActivity.class);
        intent.putExtra("kicked",true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }



    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        // Both view models are scoped to this activity through ViewModelProviders.of(this), so
        // they survive configuration changes and results still reach the observers registered in
        // onInitEvents.
        loginResultViewModel = ViewModelProviders.of(this).get(LoginResultViewModel.class);
        rongTokenViewModel = ViewModelProviders.of(this).get(RongTokenViewModel.class);
        type = getIntent().getStringExtra("type");
        btClear = findViewById(R.id.clear_bt);
        etPhone = findViewById(R.id.phone_et);
        etPassword = findViewById(R.id.password_et);
        tvForget = findViewById(R.id.forget_tv);
        tvConfirm = findViewById(R.id.confirm_tv);
        ivClose = findViewById(R.id.close_iv);
        // Handles the kicked flag of the intent that created the activity; later intents are
        // handled in onNewIntent.
        onKicked(getIntent());
    }

    @Override
    protected void onInitEvents() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Visibility follows the length of the field text: the clear button shows while the
            // field holds any text and hides when it becomes empty.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //用户名编辑
                if (s.length() == 0) {
                    btClear.setVisibility(View.INVISIBLE);
                } else {
                    btClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startAnimActivity(new Intent(LoginActivity.this, ResetPasswordActivity.class));
            }
        });
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") also fires the watcher with count 0; the explicit call hides the
                // button as well.
                etPhone.setText("");
                btClear.setVisibility(View.INVISIBLE);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click goes on only when DoubleClickUtils.isFastClick() returns true;
                // otherwise it is dropped with no message.
                if (!DoubleClickUtils.isFastClick()) {
                    return;
                }
                // Only the trimmed length is checked, not the characters. For example, "
                // 13800000000 " passes as 11 characters, while a 10-character entry is rejected.
                if (etPhone.getText().toString().trim().length() != 11) {
                    ToastUtils.showMessage("请检查手机号是否有误");
                    return;
                }
                if (etPassword.getText().toString().trim().length() == 0) {
                    ToastUtils.showMessage("请输入密码");
                    return;
                }
                // companyValue stays -1 until SearchCompanyActivity returns a value, so no login
                // request is made before a company is picked.
                if(companyValue==-1){
                    ToastUtils.showMessage("选择公司");
                    return;
                }
                // Sends the same trimmed values that were checked above; the company id goes as a
                // decimal string, for example 7 becomes "7".
                loginResultViewModel.login(etPhone.getText().toString().trim(), etPassword.getText().toString().trim(), companyValue+"");
                //登录
                showProgress();

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAnimActivity();
            }
        });
        loginResultViewModel.getLoginResultLiveData().observe(this, new Observer<LoginEntity>() {
            @Override
            public void onChanged(@Nullable LoginEntity loginEntity) {
                // Null results are skipped, so none of the stores below run.
                if (loginEntity == null) return;
                // The token is kept both in LoginStatusUtil storage and in the static Constant
                // values. The target id is the user id with a "user_" prefix, for example id 42
                // gives "user_42".
                LoginStatusUtil.saveToken(loginEntity.getToken());
                Constant.setTOKEN(loginEntity.getToken());
                Constant.setPHOEN(loginEntity.getPhone());
                LoginStatusUtil.saveTargetId("user_"+loginEntity.getId());
                LoginStatusUtil.savePhone(loginEntity.getPhone());
                LoginStatusUtil.saveUserid(loginEntity.getId());
                LoginStatusUtil.saveName(loginEntity.getName());
                LoginStatusUtil.saveTx(loginEntity.getHeadimgurl());
                LoginStatusUtil.saveisAuth(loginEntity.getIs_auth());
                LoginStatusUtil.saveOrgid(loginEntity.getOrg_id());
                // The IM token is requested only after the profile is saved; the flow continues in
                // the RongTokenViewModel observer.
                rongTokenViewModel.getRongToken();
            }
        });
        loginResultViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Only the progress indicator is cleared here; the view model already shows s as a
                // toast.
                hideProgress();
            }
        });

        // Each token that arrives starts a RongIM connection attempt.
        rongTokenViewModel.getRongTokenLiveData().observe(this, new Observer<RongTokenEntity>() {
            @Override
            public void onChanged(@Nullable RongTokenEntity rongTokenEntity) {
                rongIMConnect(rongTokenEntity);
            }
        });
        rongTokenViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Token-fetch errors are shown as a toast, and the screen stays open so the user
                // can try again.
                hideProgress();
                ToastUtils.showMessage(s);
            }
        });

    }

    /**
     * onTokenIncorrect logs and onError shows a toast; both hide the progress indicator and
     * neither one finishes the activity. onSuccess posts an EventModel whose fromClass is
     * LoginActivity so EventBus subscribers can tell where it came from, then closes the screen.
     */
    private void rongIMConnect(RongTokenEntity rongTokenEntity) {
        RongIM.connect(rongTokenEntity.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils.showLog("rong", "liangjie");
                hideProgress();
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.showLog("rong", "success   " + s);
                EventModel eventModel = new EventModel();
                eventModel.fromClass = LoginActivity.class;
                EventBus.getDefault().post(eventModel);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                hideProgress();
                ToastUtils.showMessage("连接异常");
            }
        });
    }


    @Override
    protected void reLoadDatas() {

    }

    @BindView(R.id.tv_company)
    TextView tvCompany;
    /**
     * -1 means no company is picked yet; onActivityResult replaces it.
     */
    int companyValue = -1;

    /**
     * Only request code 10011 (sent by onViewClicked) together with result code 12000 is accepted.
     * Any other result, including a cancel, keeps the previous choice. A missing "value" extra
     * gives -1, which still blocks login.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10011 && resultCode == 12000) {
            companyValue = data.getIntExtra("value", -1);
            tvCompany.setText(data.getStringExtra("label"));
        }
    }

    @BindView(R.id.ll_company)
    FrameLayout llCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_company)
    public void onViewClicked() {
        // 10011 is the request code that onActivityResult checks.
        startAnimActivityForResult(new Intent(LoginActivity.this,SearchCompanyActivity.class),10011);
    }

    @OnClick(R.id.tv_register)
    public void toRegister() {
        RegisterActivity.start(this);
    }

    /**
     * Disabling both cancel and outside-touch dismissal leaves OK as the only way to close the
     * dialog. The dialog is informational only, and the login form stays usable underneath it.
     */
    private void onKicked(Intent intent){
        if(intent!=null && intent.getBooleanExtra("kicked",false)){
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setMessage("你的账号在别处登录，请重新登录!")
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }




    /**
     * With SINGLE_TOP, a kicked launch while this screen is on top arrives here. getIntent() would
     * still return the old intent, so the new one is passed directly.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onKicked(intent);
    }
}
