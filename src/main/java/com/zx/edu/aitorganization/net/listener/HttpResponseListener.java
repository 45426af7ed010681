/*
 * Adapts NoHttp's OnResponseListener to the app's HttpListener and can add a spinner dialog around
 * the request. The constructor builds the dialog only when an activity is given and loading is
 * wanted. onStart shows the dialog and onFinish dismisses it, while the two result callbacks pass
 * the response on to the HttpListener when one is set. Cancelling the dialog cancels the request
 * it was built for.
 */
package com.zx.edu.aitorganization.net.listener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * <p>描述：网络请求监听。</p>
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {

    /**
     * Activity
     */
    private Activity mActivity;
    /**
     * Dialog
     */
    private ProgressDialog mWaitDialog;

    /**
     * Request
     */
    private Request<?> mRequest;

    /**
     * 结果回调
     */
    private HttpListener<T> callback;

    /**
     * @param canCancel 是否允许用户取消请求
     * @param isLoading 是否显示dialog
     */
    public HttpResponseListener(Activity activity, Request<?> request, HttpListener<T> callback, boolean canCancel, boolean isLoading) {
        this.mActivity = activity;
        this.mRequest = request;
        // With a null activity or isLoading false, mWaitDialog stays null, and each later dialog
        // step is skipped by its null check.
        if (activity != null && isLoading) {
            mWaitDialog = new ProgressDialog(activity);
            mWaitDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            mWaitDialog.setMessage("正在上传，请稍后!");
            mWaitDialog.setIndeterminate(false);
            // canCancel decides whether the user can cancel the dialog, and only a cancel of this
            // dialog reaches the listener below that stops the request.
            mWaitDialog.setCancelable(canCancel);
            mWaitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    mRequest.cancel();
                }
            });
        }
        this.callback = callback;
    }

    /**
     * 开始请求, 这里显示一个dialog。
     */
    @Override
    public void onStart(int what) {
        // mActivity is non-null here whenever mWaitDialog is, because the dialog is only built
        // with an activity. The isShowing check keeps a second onStart from showing the dialog
        // twice.
        if (mWaitDialog != null && !mActivity.isFinishing() && !mWaitDialog.isShowing())
            mWaitDialog.show();
    }

    /**
     * 结束请求, 这里关闭dialog。
     */
    @Override
    public void onFinish(int what) {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
            // Clearing the field means a later onStart on this same listener finds no dialog and
            // shows nothing.
            mWaitDialog = null;
        }
    }

    /**
     * 成功回调。
     */
    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null) {
            callback.onSucceed(what, response);
        }
    }

    /**
     * 失败回调。
     */
    @Override
    public void onFailed(int what, Response<T> response) {
        // The exception's message is logged before the callback sees the response.
        Logger.e("错误：" + response.getException().getMessage());
        if (callback != null){
            callback.onFailed(what, response);
        }

    }
}
