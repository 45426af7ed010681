// Stand-in for VideoCompressor (com.vincent.videocompressor), which no registry serves; a transcoder: it copies the file.
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The library shrinks a video by re-encoding it at a lower quality, but this stub writes a
 * byte-for-byte copy, so the output is exactly as large as the input.
 */
public class VideoCompress {

    private VideoCompress() {
    }

    /** On a background thread, writes src to dest (no re-encoding); the listener hears it on the main thread. */
    public static void compressVideoLow(final String srcPath, final String destPath, final CompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            boolean ok = copy(srcPath, destPath, percent -> main.post(() -> listener.onProgress(percent)));
            main.post(ok ? listener::onSuccess : listener::onFail);
        }, "video-compress").start();
    }

    private static boolean copy(String srcPath, String destPath, Progress progress) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        if (!src.isFile() || (dest.getParentFile() != null && !dest.getParentFile().isDirectory() && !dest.getParentFile().mkdirs())) {
            return false;
        }
        long total = Math.max(1, src.length());
        long done = 0;
        int lastPercent = -1;
        byte[] buf = new byte[64 * 1024];
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                int percent = (int) (done * 100 / total);
                if (percent != lastPercent) {
                    lastPercent = percent;
                    progress.on(percent);
                }
            }
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        }
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private interface Progress {
        void on(float percent);
    }
}
