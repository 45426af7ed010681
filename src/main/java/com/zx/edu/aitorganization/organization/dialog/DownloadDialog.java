/*
 * Reads the file address from the arguments, takes a file name from its last path segment, and
 * streams the response body into a file through one shared OkHttp client. Network callbacks run on
 * OkHttp threads, so progress and the final status reach the views only through post. post drops
 * an update once the view or the fragment is gone. Back presses and outside taps are ignored, so
 * the close button is the only way out. onDestroyView cancels the call, and a canceled transfer
 * reports nothing.
 */
package com.zx.edu.aitorganization.organization.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zx.edu.aitorganization.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file (course plan, slides) into the app's external Downloads folder and shows the
 * progress, then where the file was saved or why it failed. Closing the dialog cancels the
 * download.
 */
public class DownloadDialog extends DialogFragment {

    /**
     * One client for every instance, so all downloads share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * Set by start and canceled in onDestroyView; it stays null when the address was invalid and
     * no download began.
     */
    private Call call;
    private ProgressBar progressBar;
    private TextView statusText;
    private TextView closeBt;

    /**
     * The address travels in the arguments, so it is still there when the fragment is recreated.
     */
    public static DownloadDialog instance(String fileUrl) {
        DownloadDialog fragment = new DownloadDialog();
        Bundle bundle = new Bundle();
        bundle.putString("fileUrl", fileUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.core_dialog_download, container, false);
        progressBar = view.findViewById(R.id.core_download_progress);
        statusText = view.findViewById(R.id.core_download_status);
        closeBt = view.findViewById(R.id.core_download_close);
        closeBt.setOnClickListener(v -> dismiss());
        TextView nameText = view.findViewById(R.id.core_download_name);
        // A missing or unparsable address shows the failure text at once and starts no download.
        String fileUrl = getArguments() == null ? null : getArguments().getString("fileUrl");
        HttpUrl url = fileUrl == null ? null : HttpUrl.parse(fileUrl);
        if (url == null) {
            statusText.setText(getString(R.string.core_download_failed, "文件地址无效"));
            closeBt.setText(R.string.core_close);
            return view;
        }
        String name = new File(url.pathSegments().get(url.pathSegments().size() - 1)).getName();
        // A name of . or .. would point at the folder itself or at its parent, so it is blanked
        // and the fallback name download is used.
        if (name.equals(".") || name.equals("..")) {
            name = "";
        }
        nameText.setText(name);
        // getExternalFilesDir returns null when external storage is unavailable, and then the
        // internal files folder is used.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        start(url, new File(dir != null ? dir : getContext().getFilesDir(), name.isEmpty() ? "download" : name));
        return view;
    }

    private void start(HttpUrl url, final File file) {
        statusText.setText(R.string.core_downloading);
        // The call is kept so that onDestroyView can cancel it.
        call = CLIENT.newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failure caused by cancel happens while the dialog is closing, so it is not
                // shown.
                if (!call.isCanceled()) {
                    finished(null, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    // A non-2xx status or a missing body ends as a failure that shows the status,
                    // e.g. HTTP 404.
                    if (!response.isSuccessful() || body == null) {
                        finished(null, "HTTP " + response.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no length. No percentages are
                    // posted then, and the bar only jumps to 100 on success.
                    long total = body.contentLength();
                    // Creates the target folder if it is absent. The result is not checked; a
                    // failure surfaces when the output stream opens.
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            done += n;
                            if (total > 0) {
                                // Percent of bytes written, e.g. 4096 of 16384 gives 25. done*100
                                // is computed as a long, so large files do not overflow int.
                                final int percent = (int) (done * 100 / total);
                                // This loop runs on an OkHttp thread, so the bar is updated
                                // through the main-thread queue.
                                post(() -> progressBar.setProgress(percent));
                            }
                        }
                    }
                    // Reached only after both streams are closed, so the file is complete when it
                    // is reported.
                    finished(file, null);
                } catch (IOException e) {
                    if (!call.isCanceled()) {
                        finished(null, e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Exactly one of file and error is used; in both cases the button text changes to close.
     */
    private void finished(final File file, final String error) {
        post(() -> {
            if (file != null) {
                progressBar.setProgress(100);
                statusText.setText(getString(R.string.core_download_saved, file.getAbsolutePath()));
            } else {
                statusText.setText(getString(R.string.core_download_failed, error));
            }
            closeBt.setText(R.string.core_close);
        });
    }

    /**
     * Queues the action on the view's main-thread queue and runs it only if the fragment is still
     * added by then. With no view the update is dropped.
     */
    private void post(Runnable action) {
        View view = getView();
        if (view != null) {
            view.post(() -> {
                if (isAdded()) {
                    action.run();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        // After cancel, the callbacks see isCanceled and skip reporting. This covers both the
        // failed request and an IOException thrown while copying.
        if (call != null) {
            call.cancel();
        }
        super.onDestroyView();
    }
}
