// Stand-in for NoHttp 1.1.x (com.yanzhenjie.nohttp.Logger), which no registry serves.
package com.yanzhenjie.nohttp;

import android.util.Log;

public class Logger {

    public static void e(Object message) {
        Log.e("NoHttp", String.valueOf(message));
    }
}
