/*
 * Wraps the system DownloadManager. download enqueues a URL with a title and description and
 * returns the download id, or -1 when the service is unavailable or enqueue throws.
 * clearCurrentTask removes a download by that id.
 */
package com.zx.edu.aitorganization.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

public class DownloadMangerUtil  {



    private final Context context;

    public DownloadMangerUtil(Context context) {
        this.context = context;
    }


    /**
     * Returns true without checking anything.
     */
    public boolean checkDownloadManagerEnable() {
        return true;
    }
    public Long download(String url, String title, String description) {
        Uri resource = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(resource);
        request.setAllowedNetworkTypes(3);
        request.setNotificationVisibility(1);
        request.setTitle(title);
        request.setDescription(description);
        // The MIME type is fixed whatever file the URL points to.
        request.setMimeType("application/msword");
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        DownloadManager dManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        try {
            // Returns -1 both when getSystemService gives null and when enqueue throws, so callers
            // must treat -1 as failure.
            return dManager != null ? Long.valueOf(dManager.enqueue(request)) : -1L;
        } catch (Exception e) {
            return -1L;
        }
    }




    public void clearCurrentTask(long taskId) {
        DownloadManager dManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dManager != null) {
            try {

                // Any exception from remove is swallowed, so a failed removal is silent.
                dManager.remove(taskId);
            }catch (Exception e){

            }
        }
    }
}
