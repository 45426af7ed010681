// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.rest.StringRequest), which no registry serves.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;

import okhttp3.MediaType;

/**
 * A request whose result is the response body as text, in the charset the response names (UTF-8 otherwise).
 */
public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod method) {
        super(url, method);
    }

    @Override
    protected String parseResponse(byte[] body, String contentType) {
        MediaType type = contentType == null ? null : MediaType.parse(contentType);
        Charset charset = type == null ? null : type.charset();
        return new String(body, charset != null ? charset : Charset.forName("UTF-8"));
    }
}
