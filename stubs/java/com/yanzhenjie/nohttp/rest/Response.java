// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest.Response), which no registry serves.
package com.yanzhenjie.nohttp.rest;

/**
 * The outcome of a request: the parsed body, or the exception that stopped it.
 */
public class Response<T> {

    private final T mResult;
    private final Exception mException;

    Response(T result, Exception exception) {
        mResult = result;
        mException = exception;
    }

    public T get() {
        return mResult;
    }

    public Exception getException() {
        return mException;
    }

    @Override
    public String toString() {
        return mException != null ? String.valueOf(mException.getMessage()) : String.valueOf(mResult);
    }
}
