// Stand-in for UpdateAppUtils 3.5.x (com.vector.update_app.UpdateAppManager), which no registry serves.
package com.vector.update_app;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vector.update_app.service.DownloadService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Checks the update URL through the app's {@link HttpManager} and downloads the new package to the
 * target path. Callbacks run on the main thread.
 */
public class UpdateAppManager {

    private final Activity mActivity;
    private final HttpManager mHttpManager;
    private final String mUpdateUrl;
    private final boolean mPost;
    private final Map<String, String> mParams;
    private final String mTargetPath;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UpdateAppBean mUpdateApp;

    private UpdateAppManager(Builder builder) {
        mActivity = builder.mActivity;
        mHttpManager = builder.mHttpManager;
        mUpdateUrl = builder.mUpdateUrl;
        mPost = builder.mPost;
        mParams = builder.mParams;
        mTargetPath = builder.mTargetPath;
    }

    /**
     * onBefore; request the update URL (GET or POST with the params); the answer goes to
     * parseJson, then hasNewApp when the bean says update is "Yes", else noNewApp; onAfter.
     * A failed request gives noNewApp with its error.
     */
    public void checkNewApp(final UpdateCallback callback) {
        callback.onBefore();
        HttpManager.Callback answer = new HttpManager.Callback() {
            @Override
            public void onResponse(String result) {
                onMain(() -> {
                    UpdateAppBean bean = callback.parseJson(result);
                    if (bean != null && bean.isUpdate()) {
                        mUpdateApp = bean;
                        callback.hasNewApp(bean, UpdateAppManager.this);
                    } else {
                        callback.noNewApp("没有新版本");
                    }
                    callback.onAfter();
                });
            }

            @Override
            public void onError(String error) {
                onMain(() -> {
                    callback.noNewApp(error);
                    callback.onAfter();
                });
            }
        };
        if (mPost) {
            mHttpManager.asyncPost(mUpdateUrl, mParams, answer);
        } else {
            mHttpManager.asyncGet(mUpdateUrl, mParams, answer);
        }
    }

    /**
     * Downloads the package named by the last check into the target path, under the URL's file name.
     */
    public void download(final DownloadService.DownloadCallback callback) {
        if (mUpdateApp == null || TextUtils.isEmpty(mUpdateApp.getApkFileUrl())) {
            callback.onError("no package to download");
            return;
        }
        String url = mUpdateApp.getApkFileUrl();
        String fileName = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(fileName)) {
            fileName = "update.apk";
        }
        String path = mTargetPath != null ? mTargetPath : mActivity.getExternalCacheDir().getAbsolutePath();
        // The download runs straight through the app's HttpManager into the target path, whereas
        // the library runs it in its DownloadService and shows a progress notification.
        mHttpManager.download(url, path, fileName, new HttpManager.FileCallback() {
            private long mMax = -1;

            @Override
            public void onBefore() {
                onMain(callback::onStart);
            }

            @Override
            public void onProgress(float progress, long total) {
                onMain(() -> {
                    if (total != mMax) {
                        mMax = total;
                        callback.setMax(total);
                    }
                    callback.onProgress(progress, total);
                });
            }

            @Override
            public void onError(String error) {
                onMain(() -> callback.onError(error));
            }

            @Override
            public void onResponse(File file) {
                // The boolean that onFinish returns is dropped and onInstallAppAndAppOnForeground
                // is never called, so nothing here installs the package, whereas the library goes
                // on to install it.
                onMain(() -> callback.onFinish(file));
            }
        });
    }

    private void onMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mMainHandler.post(action);
        }
    }

    public static class Builder {
        private Activity mActivity;
        private HttpManager mHttpManager;
        private String mUpdateUrl;
        private boolean mPost;
        private Map<String, String> mParams = new HashMap<>();
        private String mTargetPath;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            mHttpManager = httpManager;
            return this;
        }

        public Builder setUpdateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        public Builder setPost(boolean post) {
            mPost = post;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            mParams = params;
            return this;
        }

        /** This stand-in shows no download dialog at all. */
        public Builder hideDialogOnDownloading() {
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            mTargetPath = targetPath;
            return this;
        }

        /** This stand-in posts no progress notification at all. */
        public Builder dismissNotificationProgress() {
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}
