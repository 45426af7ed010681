/*
 * Provides an abstract activity base that sets the subclass layout, wires the toolbar back button
 * and ButterKnife, then calls the subclass hooks onViewCreated, onInitDatas and onInitEvents in
 * that order. Error and empty-data panels are inflated lazily into the view with id layout and
 * reused on later calls. The error panel's reload button hides the panel and calls reLoadDatas.
 * Success and error tip dialogs close themselves: showing one posts a delayed message to
 * NoLeakHandler, which hands it back to handleMessage to dismiss the matching dialog. Activity
 * starts and finishes go through helpers that add slide transitions.
 */
package com.example.easylibrary;

import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.basecomponent.TipDialog;
import com.example.easylibrary.dialog.LoadingDialog;
import com.wang.avi.AVLoadingIndicatorView;
import com.zhy.autolayout.AutoLayoutActivity;

import java.lang.ref.WeakReference;

public abstract class BaseActivity extends AutoLayoutActivity {

    public static final int LOGIN_REQUEST_CODE = 103;

    protected ViewModel mViewModel;
    public static Typeface typeface;
    /**
     * Created on the first showProgress call and reused after that; it stays null until then,
     * which is why hideProgress and onDestroy check it.
     */
    LoadingDialog progressDialog;
    private ViewGroup errorLayout;
    private TextView reLoadBt;
    private ViewGroup noDatasLayout;
    private AVLoadingIndicatorView loading;
    /**
     * Container found by id layout in viewReady. The error and empty-data panels are inflated into
     * it, so a subclass layout needs a view with that id before either panel is shown.
     */
    private ViewGroup parent;
    Unbinder unbinder;
    private TipDialog successDialog;
    private TipDialog errorDialog;
    private NoLeakHandler mHandler;
    /**
     * Milliseconds a tip dialog stays on screen before the handler dismisses it.
     */
    private static final int HIDE_DELAY_TIME = 1200;
    /**
     * Message codes sent through NoLeakHandler to handleMessage; each one names the tip dialog to
     * close.
     */
    public static final int HIDE_SUCCESS_DIALOG = 1,HIDE_ERROR_DIALOG=2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the toolbar lookup and ButterKnife.bind, because
        // both search this layout.
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Navigation clicks go through onBackPressed rather than finishAnimActivity,
                    // so the custom finish transition is not applied on this path.
                    onBackPressed();
                }
            });
        }
        unbinder = ButterKnife.bind(this);
        Log.d("xxx", "BaseActivity onCreate");
        // Created before the subclass hooks run, so onViewCreated or onInitDatas can already call
        // showSuccessDialog or showErrorDialog.
        mHandler = new NoLeakHandler(this);
        viewReady();
        onViewCreated(savedInstanceState);
        onInitDatas();
        onInitEvents();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    public void viewReady() {
        parent = findViewById(R.id.layout);
    }

    protected abstract void reLoadDatas();

    protected abstract void onViewCreated(Bundle savedInstanceState);

    protected abstract int getLayoutId();

    protected abstract void onInitDatas();

    protected abstract void onInitEvents();

    protected void defaultEvent(){
        // Called once, right after the error panel is first inflated, because reLoadBt is null
        // before that.
        reLoadBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideErrorView();
                reLoadDatas();
            }
        });
    }

    protected synchronized void showErrorView() {
        if (errorLayout == null) {
            // Passing parent as the root attaches the panel to it, so it can then be found by id
            // inside parent. This runs once per activity because errorLayout is kept afterwards.
            View.inflate(this, com.example.easylibrary.R.layout.error_layout, parent);
            errorLayout = parent.findViewById(R.id.error_layout);
            reLoadBt = errorLayout.findViewById(R.id.reload_bt);
            defaultEvent();
        }
        errorLayout.setVisibility(View.VISIBLE);
    }

    protected void hideErrorView() {
        // errorLayout exists only after showErrorView has run at least once.
        errorLayout.setVisibility(View.GONE);
    }

    protected int getErrorLayoutVisibility() {
        return errorLayout.getVisibility();
    }


    public synchronized void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new LoadingDialog(this, "请稍等...");
            }
            progressDialog.show();

        } catch (Exception e) {
        }
    }

    public void hideProgress() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
        } catch (Exception e) {
        }
    }


    /**
     * noTip and noDes are applied only when the panel is first inflated. Later calls show it again
     * with the first texts and ignore the new arguments.
     */
    protected void showNoDatasLayout(String noTip, String noDes) {
        if (noDatasLayout == null) {
            View.inflate(this, com.example.easylibrary.R.layout.no_datas_layout, parent);
            noDatasLayout = parent.findViewById(R.id.no_datas_layout);
            TextView tipText = noDatasLayout.findViewById(R.id.no_tip);
            tipText.setText(noTip);
            tipText = noDatasLayout.findViewById(R.id.no_des);
            tipText.setText(noDes);
        }
        noDatasLayout.setVisibility(View.VISIBLE);
    }

    protected void hideNoDatasLayout() {
        if (noDatasLayout != null)
            noDatasLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onCreate.
        unbinder.unbind();
        try {
            if (loading != null) {
                loading.clearAnimation();
                loading = null;
            }
            // Dismissing here keeps the loading dialog's window from outliving the activity; any
            // exception is swallowed.
            if (progressDialog != null)
                progressDialog.dismiss();
            mHandler.removeCallbacksAndMessages(null);
            if (successDialog != null)
                successDialog.dismiss();
            if (errorDialog != null)
                errorDialog.dismiss();
        } catch (Exception e) {
        }
    }

    public void startAnimActivity(Intent intent) {
        startActivity(intent);
        overridePendingTransition(R.anim.anim_start_in, R.anim.anim_start_out);
    }

    public void startAnimActivityForResult(Intent intent,int code) {
        startActivityForResult(intent,code);
        overridePendingTransition(R.anim.anim_start_in, R.anim.anim_start_out);
    }

    public void finishAnimActivity(){
        finish();
        overridePendingTransition(R.anim.anim_finish_in, R.anim.anim_finish_out);
    }


    //返回键按下时带动画关闭当前页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true stops the default back handling, so onBackPressed is not reached through
        // this key. Other key codes go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                finishAnimActivity();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    protected boolean isStrangePhone(){
        // True only when Build.DEVICE matches one of the listed names, ignoring case. For V4 and
        // m1metal, Build.MANUFACTURER must match as well. For example, DEVICE hermes gives true
        // with any manufacturer, while DEVICE V4 gives true only with manufacturer Meitu.
        return "mx5".equalsIgnoreCase(Build.DEVICE)||
                "Redmi Note2".equalsIgnoreCase(Build.DEVICE)||
                "Z00A_1".equalsIgnoreCase(Build.DEVICE)||
                "hwH60-L02".equalsIgnoreCase(Build.DEVICE)||
                "hermes".equalsIgnoreCase(Build.DEVICE)||
                ("V4".equalsIgnoreCase(Build.DEVICE)&&"Meitu".equalsIgnoreCase(Build.MANUFACTURER))
                ||("m1metal".equalsIgnoreCase(Build.DEVICE)&&"Meizu".equalsIgnoreCase(Build.MANUFACTURER));
    }

    protected void showErrorDialog(String errMsg){
        // The dialog is built once with icon type 3, and later calls only replace its text. The
        // dismiss listener removes any pending auto-hide message, so a manual dismiss leaves
        // nothing queued.
        if(errorDialog==null) {
            errorDialog= new TipDialog.Builder(this)
            .setIconType(3)
                .setTipWord(errMsg)
                .create();
            errorDialog.setOnDismissListener(dialog -> mHandler.removeMessages(HIDE_ERROR_DIALOG));
        } else
            errorDialog.update(errMsg);
        // If the dialog is already visible, only the text changes and the first timer stands. For
        // example, shown at 0 ms and called again at 500 ms, it still closes at 1200 ms.
        if(errorDialog.isShowing())
            return;
        errorDialog.show();
        mHandler.sendEmptyMessageDelayed(HIDE_ERROR_DIALOG,HIDE_DELAY_TIME);
    }


    protected void showSuccessDialog(String successMsg){
        // Follows the same flow as showErrorDialog, using icon type 2 and the HIDE_SUCCESS_DIALOG
        // message.
        if(successDialog==null) {
            successDialog= new TipDialog.Builder(this)
                    .setIconType(2)
                    .setTipWord(successMsg)
                    .create();
            successDialog.setOnDismissListener(dialog -> mHandler.removeMessages(HIDE_SUCCESS_DIALOG));
        } else
            successDialog.update(successMsg);
        if(successDialog.isShowing())
            return;
        successDialog.show();
        mHandler.sendEmptyMessageDelayed(HIDE_SUCCESS_DIALOG,HIDE_DELAY_TIME);
    }

    /**
     * Receives messages posted by the tip dialog methods. Each dialog already exists when its
     * message arrives, because it is created before the message is sent.
     */
    public void handleMessage(Message msg) {
        switch (msg.what){
            case HIDE_SUCCESS_DIALOG:{
                successDialog.dismiss();
                break;
            }
            case HIDE_ERROR_DIALOG:{
                errorDialog.dismiss();
                break;
            }
        }
    }

    // 仅持有 Activity 的弱引用，避免 Handler 导致内存泄漏
    public static class NoLeakHandler extends Handler {
        private WeakReference<BaseActivity> mWeakActivity;

        NoLeakHandler(BaseActivity activity) {
            mWeakActivity = new WeakReference<BaseActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages that arrive after the activity has been collected are dropped.
            if (mWeakActivity.get() != null) {
                mWeakActivity.get().handleMessage(msg);
            }
        }
    }

}
