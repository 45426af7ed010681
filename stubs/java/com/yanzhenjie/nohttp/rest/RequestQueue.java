// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest.RequestQueue), which no registry serves; runs requests over OkHttp 3.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Runs the added requests on its worker threads and reports each to its listener on the main thread.
 */
public class RequestQueue {

    private final OkHttpClient mClient;
    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<Request<?>> mRequests = new ArrayList<>();

    public RequestQueue(OkHttpClient client, int threadPoolSize) {
        mClient = client;
        mExecutor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        if (mExecutor.isShutdown()) {
            return;
        }
        synchronized (mRequests) {
            mRequests.add(request);
        }
        mExecutor.execute(() -> {
            if (request.isCanceled()) {
                remove(request);
                return;
            }
            mMainHandler.post(() -> listener.onStart(what));
            Response<T> response;
            try {
                Call call = mClient.newCall(request.toOkHttpRequest());
                request.setCall(call);
                try (okhttp3.Response answer = call.execute()) {
                    ResponseBody body = answer.body();
                    byte[] bytes = body != null ? body.bytes() : new byte[0];
                    String contentType = answer.header("Content-Type");
                    // The HTTP status code is neither read nor kept, so a 404 or 500 error page is
                    // parsed and reported through onSucceed just like a 200; the library's
                    // Response also carries the code for the caller to check.
                    response = new Response<>(request.parseResponse(bytes, contentType), null);
                }
            } catch (IOException | RuntimeException e) {
                response = new Response<>(null, e);
            }
            remove(request);
            final Response<T> result = response;
            mMainHandler.post(() -> {
                if (!request.isCanceled()) {
                    if (result.getException() == null) {
                        listener.onSucceed(what, result);
                    } else {
                        listener.onFailed(what, result);
                    }
                }
                listener.onFinish(what);
            });
        });
    }

    /** Cancels every waiting or running request carrying this sign. */
    public void cancelBySign(Object sign) {
        synchronized (mRequests) {
            for (Request<?> request : mRequests) {
                if (sign != null && sign.equals(request.getCancelSign())) {
                    request.cancel();
                }
            }
        }
    }

    /** Stops the worker threads; requests added afterwards are dropped. */
    public void stop() {
        mExecutor.shutdown();
    }

    private void remove(Request<?> request) {
        synchronized (mRequests) {
            mRequests.remove(request);
        }
    }
}
