// Stand-in for UpdateAppUtils 3.5.x (com.vector.update_app.listener.ExceptionHandlerHelper), which no registry serves.
package com.vector.update_app.listener;

import android.util.Log;

/**
 * Holds the handler that update errors are reported to; it logs them.
 */
public class ExceptionHandlerHelper {

    private static final ExceptionHandler LOGGING = e -> Log.e("UpdateAppManager", "update failed", e);

    public static ExceptionHandler getInstance() {
        return LOGGING;
    }
}
