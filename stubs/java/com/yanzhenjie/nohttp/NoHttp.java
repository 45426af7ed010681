// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp), which no registry serves; requests run over OkHttp 3.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class NoHttp {

    private static Context sContext;
    private static OkHttpClient sClient;

    public static void initialize(Context context, Config config) {
        sContext = context;
        // Only the two timeouts are set, so OkHttp's defaults apply to everything else, including
        // keeping no cookies, whereas the library keeps cookies between requests.
        sClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    /**
     * A queue that runs its requests on threadPoolSize worker threads.
     */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        if (sClient == null) {
            initialize(sContext, new Config());
        }
        return new RequestQueue(sClient, threadPoolSize);
    }

    public static class Config {
        int connectTimeout = 10 * 1000;
        int readTimeout = 10 * 1000;

        /** In milliseconds. */
        public Config setConnectTimeout(int timeout) {
            connectTimeout = timeout;
            return this;
        }

        /** In milliseconds. */
        public Config setReadTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }
    }
}
