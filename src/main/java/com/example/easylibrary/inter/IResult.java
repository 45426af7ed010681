/*
 * Result callback with success, fail and error outcomes, plus a Context supplier.
 */
package com.example.easylibrary.inter;

import android.content.Context;

/**
 * 返回的结果回调处理
 */

public interface IResult<T> {
    void success(T data, String code, String msg);

    void fail(String msg);

    void error();

    Context getMyContext();
}
