package com.zx.edu.aitorganization.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zx.edu.aitorganization.MyApplication;
import com.zx.edu.aitorganization.entity.EventModel;
import com.zx.edu.aitorganization.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns here after a payment (the SDK calls <package>.wxapi.WXPayEntryActivity). A paid
 * order is announced with an EventModel from this class, which closes the checkout screen.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getWexinApi().handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.getWexinApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showMessage("支付成功");
                EventModel event = new EventModel();
                event.fromClass = WXPayEntryActivity.class;
                EventBus.getDefault().post(event);
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastUtils.showMessage("支付已取消");
            } else {
                ToastUtils.showMessage("支付失败");
            }
        }
        finish();
    }
}
