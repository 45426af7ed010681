// Stand-in for the Tencent COS XML SDK 5.x (com.tencent.cos.xml / com.tencent.qcloud.core), which no registry serves.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The storage server can't be had: the file goes as a multipart POST (bucket, key, file) to the
 * API stand-in's cos/upload, under System property "api.base_url", which answers
 * {"status_code":200,"data":{"url":...}}. The listener hears the outcome on the main thread.
 */
public class COSXMLUploadTask {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final CosXmlRequest request;
    private final Handler main = new Handler(Looper.getMainLooper());
    private CosXmlResultListener listener;
    private CosXmlResult result;
    private Exception failure;

    /**
     * The real task can be paused, resumed or cancelled; this one has no such methods, so once
     * started the upload runs to its end.
     */
    COSXMLUploadTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.listener = listener;
        main.post(this::report);
    }

    void start() {
        new Thread(() -> {
            try {
                COSXMLUploadTaskResult r = send();
                main.post(() -> {
                    result = r;
                    report();
                });
            } catch (Exception e) {
                main.post(() -> {
                    failure = e;
                    report();
                });
            }
        }, "cos-upload").start();
    }

    private COSXMLUploadTaskResult send() throws IOException {
        String base = System.getProperty("api.base_url");
        if (base == null) {
            throw new IOException("api.base_url is not set");
        }
        File file = new File(request.srcPath);
        if (!file.isFile()) {
            throw new IOException("no such file: " + request.srcPath);
        }
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("bucket", request.bucket)
                .addFormDataPart("key", request.cosPath)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Request post = new Request.Builder().url(base + "cos/upload").post(body).build();
        try (Response response = CLIENT.newCall(post).execute()) {
            String text = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + ": " + text);
            }
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            if (json.get("status_code").getAsInt() != 200) {
                throw new IOException(json.has("message") ? json.get("message").getAsString() : text);
            }
            COSXMLUploadTaskResult r = new COSXMLUploadTaskResult();
            r.accessUrl = json.getAsJsonObject("data").get("url").getAsString();
            return r;
        } catch (RuntimeException e) {
            throw new IOException("bad answer from cos/upload", e);
        }
    }

    /** Tells the listener once, when both it and the outcome are there. */
    private void report() {
        if (listener == null || (result == null && failure == null)) {
            return;
        }
        CosXmlResultListener l = listener;
        listener = null;
        if (result != null) {
            l.onSuccess(request, result);
        } else {
            // Every failure, a refusal from the server included, arrives as a client exception
            // with a null service exception; the real SDK reports server-side errors as a
            // CosXmlServiceException.
            l.onFail(request, new CosXmlClientException(failure.getMessage(), failure), null);
        }
    }

    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
