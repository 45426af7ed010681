// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.FileBinary), which no registry serves.
package com.yanzhenjie.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * A file sent as a file part, under its own name and with the MIME type its extension gives.
 */
public class FileBinary implements Binary {

    private final File mFile;

    public FileBinary(File file) {
        mFile = file;
    }

    @Override
    public String getFileName() {
        return mFile.getName();
    }

    @Override
    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(mFile.getName());
        return type != null ? type : "application/octet-stream";
    }

    @Override
    public long getLength() {
        return mFile.length();
    }

    @Override
    public void onWriteBinary(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(mFile)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
