// Stand-in for UpdateAppUtils 3.5.x (com.vector.update_app.HttpManager), which no registry serves.
package com.vector.update_app;

/**
 * The network side of the update check, supplied by the app.
 */
public interface HttpManager extends java.io.Serializable {
    void asyncGet(String url, java.util.Map<String, String> params, Callback callBack);
    void asyncPost(String url, java.util.Map<String, String> params, Callback callBack);
    void download(String url, String path, String fileName, FileCallback callback);
    interface FileCallback { void onProgress(float progress, long total); void onError(String error); void onResponse(java.io.File file); void onBefore(); }
    interface Callback { void onResponse(String result); void onError(String error); }
}
