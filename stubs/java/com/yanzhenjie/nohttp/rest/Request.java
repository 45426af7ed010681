// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest.Request), which no registry serves; builds an OkHttp 3 request.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A request with its parameters. A POST carrying a file part is sent as multipart/form-data,
 * otherwise as a form; a GET carries its parameters in the query.
 *
 * @param <T> what the response body is parsed into
 */
public abstract class Request<T> {

    /**
     * This stub keeps only headers, parameters and cancellation: the library's cache modes, retry
     * count and priority are absent, so each request goes to the network exactly once.
     */
    private final String mUrl;
    private final RequestMethod mMethod;
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private final List<Map.Entry<String, Object>> mParams = new ArrayList<>();
    private Object mCancelSign;
    private volatile boolean mCanceled;
    private volatile Call mCall;

    protected Request(String url, RequestMethod method) {
        mUrl = url;
        mMethod = method;
    }

    /** Turns the response body into the result. */
    protected abstract T parseResponse(byte[] body, String contentType);

    public Request<T> add(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            addParam(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
        }
        return this;
    }

    public Request<T> add(String key, String value) {
        return addParam(key, value == null ? "" : value);
    }

    public Request<T> add(String key, int value) {
        return addParam(key, Integer.toString(value));
    }

    public Request<T> add(String key, File file) {
        return addParam(key, new FileBinary(file));
    }

    public Request<T> add(String key, Binary binary) {
        return addParam(key, binary);
    }

    /** Each binary becomes a file part under the same key. */
    public Request<T> add(String key, List<Binary> binaries) {
        for (Binary binary : binaries) {
            addParam(key, binary);
        }
        return this;
    }

    public Request<T> addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    public void setCancelSign(Object sign) {
        mCancelSign = sign;
    }

    /** Stops the request: a running call is aborted and no result is delivered. */
    public void cancel() {
        mCanceled = true;
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    Object getCancelSign() {
        return mCancelSign;
    }

    void setCall(Call call) {
        mCall = call;
    }

    private Request<T> addParam(String key, Object value) {
        mParams.add(new AbstractMap.SimpleEntry<>(key, value));
        return this;
    }

    okhttp3.Request toOkHttpRequest() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : mHeaders.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (mMethod == RequestMethod.GET) {
            HttpUrl.Builder url = HttpUrl.get(mUrl).newBuilder();
            for (Map.Entry<String, Object> param : mParams) {
                if (!(param.getValue() instanceof Binary)) {
                    url.addQueryParameter(param.getKey(), (String) param.getValue());
                }
            }
            return builder.url(url.build()).get().build();
        }
        return builder.url(mUrl).method(mMethod.name(), body()).build();
    }

    private RequestBody body() {
        boolean multipart = false;
        for (Map.Entry<String, Object> param : mParams) {
            multipart |= param.getValue() instanceof Binary;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> param : mParams) {
                form.add(param.getKey(), (String) param.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> param : mParams) {
            if (param.getValue() instanceof Binary) {
                Binary binary = (Binary) param.getValue();
                parts.addFormDataPart(param.getKey(), binary.getFileName(), new BinaryBody(binary));
            } else {
                parts.addFormDataPart(param.getKey(), (String) param.getValue());
            }
        }
        return parts.build();
    }

    private static class BinaryBody extends RequestBody {
        private final Binary mBinary;

        BinaryBody(Binary binary) {
            mBinary = binary;
        }

        @Override
        public MediaType contentType() {
            return MediaType.parse(mBinary.getMimeType());
        }

        @Override
        public long contentLength() {
            return mBinary.getLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            mBinary.onWriteBinary(sink.outputStream());
        }
    }
}
