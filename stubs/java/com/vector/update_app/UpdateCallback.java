// Stand-in for UpdateAppUtils 3.5.x (com.vector.update_app.UpdateCallback), which no registry serves.
package com.vector.update_app;

import android.util.Log;

/**
 * Steps of {@link UpdateAppManager#checkNewApp(UpdateCallback)}: the app parses the server's text
 * and decides what to show.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    /** No newer version, or the check failed with this message. */
    protected void noNewApp(String error) {
        Log.i("UpdateAppManager", "no new app: " + error);
    }
}
