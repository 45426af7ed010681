/*
 * Shows settings rows for account settings, image cache, about and logout, with the current Glide
 * image cache size shown in mTextCache. onViewClicked sends each row click by view id. Clearing
 * the cache and logging out each ask for confirmation first. A confirmed logout clears
 * conversations and disconnects and logs out of RongIM. It then clears the stored login state and
 * returns RESULT_OK to the caller before finishing.
 */
package com.zx.edu.aitorganization.organization.personalcenter.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.basecomponent.AlertDialog;
import com.example.basecomponent.IOnDialogClick;
import com.example.easylibrary.BaseActivity;
import com.zx.edu.aitorganization.R;
import com.zx.edu.aitorganization.organization.personalcenter.set.accountset.AboutUsActivity;
import com.zx.edu.aitorganization.organization.personalcenter.set.accountset.AccountSetActivity;
import com.zx.edu.aitorganization.utils.GlideCacheUtil;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class SettingActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mTextCache)
    TextView mTextCache;
    private final int LOGIN_OUT_RESULT_CODE = 101;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onInitEvents() {

    }

    @Override
    protected void onInitDatas() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cache size is read once at creation and is not read again when the screen comes back
        // into view.
        mTextCache.setText(GlideCacheUtil.getInstance().getCacheSize(this));
    }

    @Override
    protected void onViewCreated(Bundle savedInstanceState) {

    }

    @Override
    protected void reLoadDatas() {

    }

    @OnClick({R.id.mLinear_accountSet, R.id.mLinear_clearCache, R.id.mLinear_aboutUs, R.id.mLinear_loginOut})
    public void onViewClicked(View view) {
        // The cases match the four ids in @OnClick, and any other id falls through without action.
        switch (view.getId()) {
            case R.id.mLinear_accountSet:
                startActivity(new Intent(this, AccountSetActivity.class));
                break;
            case R.id.mLinear_clearCache:
                clearCache();
                break;
            case R.id.mLinear_aboutUs:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.mLinear_loginOut:
                loginOut();
                break;
        }
    }

    private void clearCache() {
        AlertDialog.newInstance("确定要清除缓存？", "是", "否").
                setOnDialogListener(new IOnDialogClick() {
                    @Override
                    public void onPositiveClick() {
                        GlideCacheUtil.getInstance().clearImageAllCache(SettingActivity.this);
                        // After clearing, the label is set to the fixed "0.00KB" rather than read
                        // back from GlideCacheUtil.
                        mTextCache.setText("0.00KB");
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show(getSupportFragmentManager());
    }

    private void loginOut() {
        AlertDialog.newInstance("确定要退出？", "是", "否").
                setOnDialogListener(new IOnDialogClick() {
                    @Override
                    public void onPositiveClick() {
                        // Clears conversations of the system, private, group and chatroom types.
                        // Both callbacks are empty, and disconnect runs right after without
                        // waiting, so logout goes on whatever the clear's result is.
                        RongIM.getInstance().clearConversations(new RongIMClient.ResultCallback() {
                            @Override
                            public void onSuccess(Object o) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        }, Conversation.ConversationType.SYSTEM
                                , Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP
                                , Conversation.ConversationType.CHATROOM);
                        RongIM.getInstance().disconnect();
                        RongIM.getInstance().logout();
                        // The stored login state is cleared before setResult(RESULT_OK). The
                        // caller therefore sees an OK result only after local login data is gone,
                        // and finish then closes this screen.
                        LoginStatusUtil.clear();
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show(getSupportFragmentManager());
    }
}
