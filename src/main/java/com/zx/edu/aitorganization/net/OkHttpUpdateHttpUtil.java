/*
 * Implements the update library's HttpManager with OkHttp. asyncGet and asyncPost send a request
 * and hand the body text to the callback, and download streams a response body into a file while
 * reporting progress. Every URL first passes through RetrofitUtils.hostUrl, and all requests share
 * one lazily built client. Network work runs on OkHttp's threads, and every callback except
 * onBefore is posted to the main-thread Handler.
 */
package com.zx.edu.aitorganization.net;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * HTTP access of the update dialog (version check and apk download) over OkHttp; every callback
 * runs on the main thread. When api.base_url is set, requests go to that host instead.
 */
public class OkHttpUpdateHttpUtil implements HttpManager {

    private static OkHttpClient client;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls build only one client. That client is then
     * reused by every instance, with a 30 s connect and 60 s read timeout.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static HttpUrl url(String url) {
        return HttpUrl.get(RetrofitUtils.hostUrl(url));
    }

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        HttpUrl.Builder builder = url(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Each entry becomes a URL-encoded query pair appended to the resolved URL, for
            // example url?v=1.2 for {v: 1.2}.
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).get().build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // These parameters travel as a form-encoded POST body instead of in the query string.
            body.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url(url)).post(body.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callBack.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    // The body is read here on OkHttp's thread because string() blocks, and a
                    // missing body counts as empty text. The finally block closes the response on
                    // both paths, which releases the connection.
                    body = response.body() == null ? "" : response.body().string();
                } catch (final IOException e) {
                    MAIN.post(() -> callBack.onError(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                // The status is checked only after reading, so a 404 still has its body consumed
                // and reports "HTTP 404" rather than the body text.
                MAIN.post(() -> {
                    if (code >= 200 && code < 300) {
                        callBack.onResponse(body);
                    } else {
                        callBack.onError("HTTP " + code);
                    }
                });
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName, @NonNull final FileCallback callback) {
        // Runs synchronously on the caller's thread, before the request is queued.
        callback.onBefore();
        client().newCall(new Request.Builder().url(url(url)).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx response or a missing body ends here. The code is captured before
                // close so the posted message can still report it.
                if (!response.isSuccessful() || body == null) {
                    final int code = response.code();
                    response.close();
                    MAIN.post(() -> callback.onError("HTTP " + code));
                    return;
                }
                // contentLength is -1 when the server sends no length. In that case no progress is
                // posted, only the final result.
                final long total = body.contentLength();
                File dir = new File(path);
                // The result of mkdirs is ignored. If the directory cannot be made,
                // FileOutputStream throws and the catch reports the error.
                dir.mkdirs();
                final File file = new File(dir, fileName);
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // Gives the fraction of bytes received, so 4096 of 16384 is 0.25. One
                            // main-thread post is made per read call, each covering at most 8192
                            // bytes.
                            final float progress = done / (float) total;
                            MAIN.post(() -> callback.onProgress(progress, total));
                        }
                    }
                } catch (final IOException e) {
                    MAIN.post(() -> callback.onError(e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                // Reached only after try-with-resources has closed both streams, so the file is
                // fully written when onResponse receives it.
                MAIN.post(() -> callback.onResponse(file));
            }
        });
    }
}
