/*
 * Builds OkHttp multipart pieces for uploads: an image file part under a given form field name,
 * and plain-text bodies for string parameters.
 */
package com.example.easylibrary.utils;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Retrofit 的 上传文件的时候的工具类
 */

public class RetrofitUtils {
    //创建某个路径下面图片对象
    public static MultipartBody.Part getFileBody(String headParams, String path) {
        File file = new File(path);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file); //根据媒体类型（图片）创建请求体
        LogUtils.showLog("xxx",file.getName());
        // The form field name is headParams and the part's file name is the file's last path
        // segment, e.g. path a/b/c.jpg gives c.jpg.
        return MultipartBody.Part.createFormData(headParams, file.getName(), requestFile); //创建 multipart 的 body 部分
    }

    public static RequestBody getStringBody(String param) {
        // The string is sent as a text/plain body, so it can travel as a part next to the file
        // parts.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }
}
