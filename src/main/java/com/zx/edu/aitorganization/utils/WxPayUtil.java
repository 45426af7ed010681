package com.zx.edu.aitorganization.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.zx.edu.aitorganization.MyApplication;
import com.zx.edu.aitorganization.entity.beans.getOrderBean;

/**
 * Starts a WeChat payment for an order created by the server (POST api/orders).
 */
public class WxPayUtil {

    private static final WxPayUtil INSTANCE = new WxPayUtil();

    public static WxPayUtil getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * The order carries WeChat's app-pay parameters under their wire names (appid, partnerid,
     * prepayid, package, noncestr, timestamp, sign); they are read from the bean's JSON form.
     * The result comes back to WXPayEntryActivity.
     */
    public void PayWx(getOrderBean order) {
        if (!MyApplication.getWexinApi().isWXAppInstalled()) {
            ToastUtils.showMessage("您还未安装微信客户端");
            return;
        }
        JsonObject json = new Gson().toJsonTree(order).getAsJsonObject();
        PayReq req = new PayReq();
        req.appId = text(json, "appid", MyApplication.WxAppId);
        req.partnerId = text(json, "partnerid", null);
        req.prepayId = text(json, "prepayid", null);
        req.packageValue = text(json, "package", "Sign=WXPay");
        req.nonceStr = text(json, "noncestr", null);
        req.timeStamp = text(json, "timestamp", null);
        req.sign = text(json, "sign", null);
        MyApplication.getWexinApi().sendReq(req);
    }

    private static String text(JsonObject json, String key, String def) {
        JsonElement e = json.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }
}
