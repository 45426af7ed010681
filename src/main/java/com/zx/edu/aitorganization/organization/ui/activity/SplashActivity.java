/*
 * Start screen that decides how the app reaches MainActivity. A second copy launched from the home
 * icon, above an existing task, just finishes. If a login token is stored, it asks
 * RongTokenViewModel for a Rong token and connects RongIM with it. Each connect callback, and each
 * view-model error, opens MainActivity and finishes. With no login token it waits 2.5 seconds on a
 * background thread, then opens MainActivity.
 */
package com.zx.edu.aitorganization.organization.ui.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.example.easylibrary.BaseActivity;
import com.example.easylibrary.utils.EmptyObject;
import com.example.easylibrary.utils.LogUtils;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.constant.Constant;
import com.zx.edu.aitorganization.entity.RongTokenEntity;
import com.zx.edu.aitorganization.organization.ui.MainActivity;
import com.zx.edu.aitorganization.organization.viewmodel.RongTokenViewModel;
import com.zx.edu.aitorganization.utils.StatusBarHelper;
import com.zx.edu.aitorganization.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class SplashActivity extends BaseActivity {

    RongTokenViewModel rongTokenViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {
        StatusBarHelper.translucent(this);
        StatusBarHelper.setStatusBarLightMode(this);

        //不是任务栈的根界面且是从桌面图标启动时，直接结束，回到已经打开的app
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Both the launcher category and the MAIN action are required, so an intent from a
            // notification or another screen still proceeds.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }

        rongTokenViewModel = ViewModelProviders.of(this).get(RongTokenViewModel.class);

        if (EmptyObject.noEmptyString(Constant.getTOKEN())){    //说明有token，即已登录，需要去获取融云token
            rongTokenViewModel.getRongToken();
        }
        else {
            // Sleeps 2500 ms off the main thread so the splash stays drawn; if the sleep is
            // interrupted, MainActivity is not started.
            new Thread(() -> {
                try {
                    Thread.sleep(2500);

                    startAnimActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }).start();
        }

        // LiveData hands its latest value to an observer once it becomes active, so a result that
        // arrives before this line is still delivered.
        rongTokenViewModel.getRongTokenLiveData().observe(this, new Observer<RongTokenEntity>() {
            @Override
            public void onChanged(@Nullable RongTokenEntity rongTokenEntity) {
                // The token from the view model is passed straight to the RongIM connection.
                rongIMConnect(rongTokenEntity);
            }
        });

        // A failed token request is not fatal: the message is toasted and the app goes on to
        // MainActivity.
        rongTokenViewModel.getErrorLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                ToastUtils.showMessage(s);

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startAnimActivity(intent);
                finish();
            }
        });
    }

    private void rongIMConnect(RongTokenEntity rongTokenEntity) {
        // The incorrect-token and error callbacks switch to the UI thread before they toast and
        // navigate; onSuccess navigates directly.
        RongIM.connect(rongTokenEntity.getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                LogUtils.showLog("rong", "融云连接token不正确");
                runOnUiThread(() -> {    //切换到主线程做ui操作
                    // The user is warned that chat may not work, but the app still opens
                    // MainActivity.
                    ToastUtils.showMessage("融云token不正确，聊天服务可能无法正常使用!!!");
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startAnimActivity(intent);
                    finish();
                });
            }

            @Override
            public void onSuccess(String s) {
                LogUtils.showLog("rong", "success   " + s);
                //启用 view 显示新消息通知
                RongIM.getInstance().enableNewComingMessageIcon(true);
                //启用 view 显示未读消息数目
                RongIM.getInstance().enableUnreadMessageIcon(true);

                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startAnimActivity(intent);
                finish();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Connection errors end the same way as a bad token: a toast, then
                        // MainActivity.
                        ToastUtils.showMessage("连接异常");
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startAnimActivity(intent);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void reLoadDatas() {

    }
}
