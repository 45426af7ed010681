/*
 * Sends a bitmap to WeChat as an image message through the app-wide WeChat API from MyApplication.
 * It first checks that WeChat is installed and shows a toast and stops if not. It then builds a
 * small JPEG thumbnail and picks chat or moments from the scene number.
 */
package com.zx.edu.aitorganization.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zx.edu.aitorganization.MyApplication;

import java.io.ByteArrayOutputStream;

/**
 * Shares a screenshot to WeChat as an image message.
 */
public class WxSharedUtils {

    /**
     * Thumbnail width in pixels; the height follows the bitmap's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * scene 1: a WeChat chat; 2: the WeChat moments.
     */
    public static void shareScreen(Activity activity, Bitmap bitmap, int scene) {
        if (!MyApplication.getWexinApi().isWXAppInstalled()) {
            ToastUtils.showMessage("您还未安装微信客户端");
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // Integer arithmetic keeps the aspect ratio: a 1080 x 1920 bitmap gives 150 * 1920 / 1080
        // = 266. max(1, ...) avoids dividing by zero and creating a zero-height bitmap.
        int thumbHeight = THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, Math.max(1, thumbHeight), true);
        msg.thumbData = toJpeg(thumb);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The SDK matches its response to this request through the transaction string, made unique
        // by the current time.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 2 goes to a chat.
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        MyApplication.getWexinApi().sendReq(req);
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail bytes small.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
