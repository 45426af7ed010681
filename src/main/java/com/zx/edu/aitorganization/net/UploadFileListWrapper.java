/*
 * Builds multipart POST uploads with NoHttp for many form endpoints and runs them on one shared
 * request queue. Each public method creates a string request, adds the bearer token and device
 * model headers, attaches files (usually after compressing each image with Compressor) plus any
 * extra form fields, and hands it to the private request helper. That helper tags every request
 * with one shared cancel sign and wraps the callback in HttpResponseListener, so stopRequest can
 * cancel all pending uploads at once. Instances are obtained only through getIstance.
 */
package com.zx.edu.aitorganization.net;

import android.app.Activity;
import android.text.TextUtils;

import com.blankj.utilcode.util.DeviceUtils;
import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.FileBinary;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.zx.edu.aitorganization.net.listener.HttpListener;
import com.zx.edu.aitorganization.net.listener.HttpResponseListener;
import com.zx.edu.aitorganization.utils.LoginStatusUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单例模式类 请求文件及文件列表
 */
public class UploadFileListWrapper {
    /**
     * volatile lets the double-checked locking in getIstance publish a fully built instance to
     * other threads.
     */
    private static volatile UploadFileListWrapper instance = null;

    private UploadFileListWrapper uploadFileListWrapper;

    /**
     * Shared cancel sign set on every request, so cancelBySign in stopRequest reaches all of them.
     */
    private Object object = new Object();
    private RequestQueue mQueue;

    private UploadFileListWrapper() {
        // A queue with one worker thread, so uploads run one after another in the order they are
        // added.
        mQueue = NoHttp.newRequestQueue(1);
    }

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both passed the first check from each creating one.
     */
    public static UploadFileListWrapper getIstance() {
        if (instance == null) {
            synchronized (UploadFileListWrapper.class) {
                if (instance == null) {
                    instance = new UploadFileListWrapper();
                }
            }
        }
        return instance;
    }

    /**
     * Tags the request with the shared cancel sign before queueing it so stopRequest can find it;
     * every method here passes what 0, isLoading false and isCancel true.
     */
    private <T> void request(Activity context, int what, Request<T> request, HttpListener<T> callback, boolean isLoading, boolean isCancel) {
        request.setCancelSign(object);
        mQueue.add(what, request, new HttpResponseListener<T>(context, request, callback, isLoading, isCancel));
    }

    /**
     * Posts compressed images under files, then the extra params, and askForChangeLocationId only
     * when it is above zero; a null filePaths list throws NullPointerException in the loop.
     */
    public void uploadCheck(Activity context, String url, List<String> filePaths, Map<String, String> params,
                            int askForChangeLocationId, HttpListener<String> callback) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        // The token is read when the request is built, so a token saved later applies only to
        // uploads built after it.
        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();

        // Each path gets its own Compressor, and the compressed copy returned by compressToFile,
        // not the original file, is what gets sent.
        for (String path : filePaths) { // 循环需要上传的文件
            Compressor compressor;
            File file = new File(path);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                FileBinary fileBinary = new FileBinary(compressedImageFile);
                fileBinaries.add(fileBinary);

            } catch (IOException e) {
                // A file that fails to compress is logged and left out while the others still
                // upload; if all of them fail, no files part is sent at all.
                e.printStackTrace();
            }
        }

        if (fileBinaries.size() > 0) {
            request.add("files", fileBinaries);
        }

        if (params != null) {
            request.add(params);
        }

        if (askForChangeLocationId > 0) {
            request.add("askForChangeLocationId", askForChangeLocationId);
        }

        request(context, 0, request, callback, false, true);
    }

    /**
     * Sends up to four single images under file1 to file4; each is skipped when its path is null
     * or empty or when compression fails, while params and the two int fields are always sent.
     */
    public void uploadHolderLife(Activity context, String url, String file1, String file2
            , String file3, String file4, Map<String, String> params, int isJoinCooperative,
                                 int ifToilet, HttpListener<String> callback) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        if (!TextUtils.isEmpty(file1)) {
            Compressor compressor;
            File file = new File(file1);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                request.add("file1", compressedImageFile);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(file2)) {

            Compressor compressor;
            File file = new File(file2);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                request.add("file2", compressedImageFile);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(file3)) {
            Compressor compressor;
            File file = new File(file3);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                request.add("file3", compressedImageFile);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(file4)) {
            Compressor compressor;
            File file = new File(file4);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                request.add("file4", compressedImageFile);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (params != null) {
            request.add(params);
        }
        request.add("isJoinCooperative", isJoinCooperative);
        request.add("ifToilet", ifToilet);

        request(context, 0, request, callback, false, true);
    }

    /**
     * Images in files are compressed, but papers are sent as the original files; both parts are
     * added even when their lists are empty, and a null list for either throws
     * NullPointerException.
     */
    public void publishRequest(Activity context, String url, List<String> files,
                               List<String> papers, Map<String, String> map, int requestId,
                               HttpListener<String> callback) {
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();

        for (String path : files) { // 循环需要上传的文件
            Compressor compressor;
            File file = new File(path);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                FileBinary fileBinary = new FileBinary(compressedImageFile);
                fileBinaries.add(fileBinary);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        request.add("files", fileBinaries);

        List<Binary> paperBinaries = new ArrayList<>();

        // Papers are wrapped as they are, with no compression step.
        for (String path : papers) {
            File file = new File(path);
            FileBinary fileBinary = new FileBinary(file);
            paperBinaries.add(fileBinary);
        }

        request.add("papers", paperBinaries);

        if (map != null) {
            request.add(map);
        }
        request.add("requestId", requestId);
        request(context, 0, request, callback, false, true);
    }

    /**
     * Sends the compressed images under files with requestId and no extra params.
     */
    public void uploadAcceptAutograph(Activity context, String url, List<String> files,
                                      int requestId, HttpListener<String> callback) {

        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();

        for (String path : files) { // 循环需要上传的文件
            Compressor compressor;
            File file = new File(path);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                FileBinary fileBinary = new FileBinary(compressedImageFile);
                fileBinaries.add(fileBinary);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        request.add("files", fileBinaries);
        request.add("requestId", requestId);
        request(context, 0, request, callback, false, true);
    }

    /**
     * Like uploadCheck, but the id is always sent, under the key demandId, and params follow the
     * files.
     */
    public void handleRemand(Activity context, String url, List<String> filePaths, int reMandId
            , Map<String, String> params, HttpListener<String> callback) {

        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();

        for (String path : filePaths) { // 循环需要上传的文件
            Compressor compressor;
            File file = new File(path);
            try {
                compressor = new Compressor(context);
                File compressedImageFile = compressor.compressToFile(file);
                FileBinary fileBinary = new FileBinary(compressedImageFile);
                fileBinaries.add(fileBinary);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        request.add("files", fileBinaries);
        request.add("demandId", reMandId);

        if (params != null) {
            request.add(params);
        }
        request(context, 0, request, callback, false, true);
    }

    /**
     * Unlike the other list uploads, this method accepts null or empty filePaths: the files part
     * is then left out and only dataId and params are sent.
     */
    public void publishCompare(Activity context, String url, List<String> filePaths, int dataId
            , Map<String, String> params, HttpListener<String> callback) {

        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();
        if (filePaths != null && filePaths.size() > 0) {
            for (String path : filePaths) { // 循环需要上传的文件
                Compressor compressor;
                File file = new File(path);
                try {
                    compressor = new Compressor(context);
                    File compressedImageFile = compressor.compressToFile(file);
                    FileBinary fileBinary = new FileBinary(compressedImageFile);
                    fileBinaries.add(fileBinary);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            request.add("files", fileBinaries);
        }

        request.add("dataId", dataId);

        if (params != null) {
            request.add(params);
        }
        request(context, 0, request, callback, false, true);
    }

    public void uploadRemand(Activity activity, String url, List<String> files
            , Map<String, String> params, int wechatDemandId, HttpListener<String> callback) {

        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();

        for (String path : files) { // 循环需要上传的文件
            Compressor compressor;
            File file = new File(path);
            try {
                compressor = new Compressor(activity);
                File compressedImageFile = compressor.compressToFile(file);
                FileBinary fileBinary = new FileBinary(compressedImageFile);
                fileBinaries.add(fileBinary);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        request.add("files", fileBinaries);

        // -1 marks a request without a wechatDemandId, so the field is omitted; any other value, 0
        // included, is sent.
        if (wechatDemandId != -1) {
            request.add("wechatDemandId", wechatDemandId);
        }
        if (params != null) {
            request.add(params);
        }
        request(activity, 0, request, callback, false, true);
    }

    /**
     * 文件列表请求
     *
     * @param url         上传地址
     * @param files       上传的文件
     * @param callback    回调
     */
    public void uploadFileListWithMaps(Activity activity, String url, List<String> files
            , Map<String, String> params, HttpListener<String> callback) {
        // Files are sent uncompressed, each under its own key by position: with two paths the
        // parts are category0 and category1.
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();

        for (int i = 0; i < files.size(); i++) { // 循环需要上传的文件
            File file = new File(files.get(i));
            FileBinary fileBinary = new FileBinary(file);

            request.add("category" + i, fileBinary);
        }
        if (params != null) {
            request.add(params);
        }
        request(activity, 0, request, callback, false, true);
    }

    /**
     * 多文件请求
     *
     * @param url         上传地址
     * @param files       上传的文件
     * @param callback    回调
     */
    public void uploadFilesWithMaps(Activity activity, String url, List<File> files
            , Map<String, String> params, HttpListener<String> callback) {
        // Takes File objects instead of paths, compresses each one and sends those that compressed
        // successfully together under the single key category.
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);

        request.addHeader("Authorization", "Bearer " + LoginStatusUtil.getToken());
        request.addHeader("device", DeviceUtils.getModel());

        List<Binary> fileBinaries = new ArrayList<>();

        for (File file : files) { // 循环需要上传的文件
            try {
                Compressor compressor = new Compressor(activity);
                File compressedImageFile = compressor.compressToFile(file);
                FileBinary fileBinary = new FileBinary(compressedImageFile);
                fileBinaries.add(fileBinary);

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // All images share the key category as one list, unlike uploadFileListWithMaps, which
        // numbers its keys.
        request.add("category", fileBinaries);

        if (params != null) {
            request.add(params);
        }

        request(activity, 0, request, callback, false, true);
    }

    /**
     * 停止请求
     */
    public void stopRequest() {
        // Cancels every queued or running request tagged with the shared sign, stops the queue,
        // and creates a fresh one-thread queue, so uploads started after this call still run.
        mQueue.cancelBySign(object);
        mQueue.stop();
        mQueue = NoHttp.newRequestQueue(1);
    }
}
