package com.zx.edu.aitorganization.net.listener;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * <p>描述：请求结果回调。</p>
 */
public interface HttpListener<T> {
    /**
     * 成功回调。
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 失败回调。
     */
    void onFailed(int what, Response<T> response);
}
