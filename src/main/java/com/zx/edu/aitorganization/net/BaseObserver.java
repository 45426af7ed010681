/*
 * Base RxJava observer for Retrofit calls that return a full Response wrapping a BaseResponse
 * envelope; it logs the raw result and sorts it into exactly one onSuccess or onFailure callback,
 * which subclasses implement. HTTP 404 and a missing body both fail with a "404" exception, a
 * status_code of 200 passes the data on, and any other status code fails with that code and the
 * server message.
 */
package com.zx.edu.aitorganization.net;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import retrofit2.Response;

public abstract class BaseObserver<T> implements Observer<Response<BaseResponse<T>>> {

    private static final String TAG = "okHttp";

    @Override
    public void onSubscribe(Disposable disposable) {


    }

    @Override
    public void onNext(Response<BaseResponse<T>> response) {
        Log.e(TAG, "code:===" + response.code());
        Log.e(TAG, "errorBody===:" + response.errorBody());
        Log.e(TAG, "Body===:" + response.body());

        if (response.code() == 404) {
            onFailure(new Exception("404"), "服务器开了会儿小差~");
            return;
        }

        BaseResponse<T> result = response.body();
        // Retrofit leaves body() null for non-2xx replies, so other HTTP errors such as 500 also
        // end here and are reported as "404".
        if (response.body() == null) {
            onFailure(new Exception("404"), "服务器开了会儿小差~");
            return;
        }
        if (result.getStatus_code() == 200) {
            Log.d(TAG, "result:===数据解析成功");

            onSuccess(result.getData());

        } else {
            Log.d(TAG, "" + result.getStatus_code());

            onFailure(new Exception("" + result.getStatus_code()), result.getMessage());
        }

    }

    @Override
    public void onError(Throwable throwable) {
        Log.e(TAG, "!!!>>>>>>>>>>网络解析错误>>>>>>>>>>>>>!!!");
        // Transport or parsing errors are turned into a user-facing message by RxExceptionUtil
        // before reaching onFailure.
        onFailure(throwable, RxExceptionUtil.exceptionHandler(throwable));
    }

    @Override
    public void onComplete() {


    }

    public abstract void onSuccess(T result);

    public abstract void onFailure(Throwable e, String errorMsg);
}
