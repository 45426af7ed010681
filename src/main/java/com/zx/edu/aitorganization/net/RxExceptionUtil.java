/*
 * Checks run top to bottom and the first matching type returns its text. A ResponseException keeps
 * its own message. Timeouts, failed connections and unknown hosts, HTTP status errors, and JSON or
 * text parse errors each get a fixed text. Anything else, including a null throwable (instanceof
 * is false for null), gets the generic unknown-error text.
 */
package com.zx.edu.aitorganization.net;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns a failure of a request into a message for the user.
 */
public class RxExceptionUtil {

    public static String exceptionHandler(Throwable e) {
        if (e instanceof ResponseException) {
            return e.getMessage();
        } else if (e instanceof SocketTimeoutException) {
            return "网络连接超时，请检查您的网络状态";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return "网络连接异常，请检查您的网络状态";
        } else if (e instanceof HttpException) {
            return httpExceptionHandler((HttpException) e);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            return "数据解析错误";
        }
        return "未知错误";
    }

    private static String httpExceptionHandler(HttpException e) {
        // Known status codes get their own text, and 500, 502 and 503 share one text. Any other
        // code, e.g. 418, gets the generic network-error text with the code in parentheses.
        switch (e.code()) {
            case 401:
                return "登录已失效，请重新登录";
            case 403:
                return "没有访问权限";
            case 404:
                return "服务器开了会儿小差~";
            case 500:
            case 502:
            case 503:
                return "服务器错误，请稍后重试";
            default:
                return "网络错误(" + e.code() + ")";
        }
    }
}
