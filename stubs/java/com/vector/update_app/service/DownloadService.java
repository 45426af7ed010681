// Stand-in for UpdateAppUtils 3.5.x (com.vector.update_app.service.DownloadService), which no registry serves; only its callback type.
package com.vector.update_app.service;

import java.io.File;

public class DownloadService {

    /**
     * Progress of {@link com.vector.update_app.UpdateAppManager#download(DownloadCallback)}.
     */
    public interface DownloadCallback {

        void onStart();

        /** progress from 0 to 1 of total bytes. */
        void onProgress(float progress, long total);

        void setMax(long total);

        /** Returns true when the app handled the finished file itself. */
        boolean onFinish(File file);

        void onError(String msg);

        boolean onInstallAppAndAppOnForeground(File file);
    }
}
