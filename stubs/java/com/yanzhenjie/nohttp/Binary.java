// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.Binary), which no registry serves.
package com.yanzhenjie.nohttp;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Content of a file part in a multipart/form-data request.
 */
public interface Binary {

    String getFileName();

    String getMimeType();

    long getLength();

    void onWriteBinary(OutputStream out) throws IOException;
}
