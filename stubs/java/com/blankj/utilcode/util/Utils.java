// Stand-in for AndroidUtilCode (com.blankj:utilcode), whose served 1.30.x is AndroidX-based (see README).
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Holds the Application and the activity in front, for the other utils. */
public final class Utils {
    private static Application app;
    private static Activity topActivity;

    private Utils() {
    }

    public static void init(Application application) {
        if (app == application) {
            return;
        }
        app = application;
        topActivity = null;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Only one front activity is kept, so destroying it leaves null until another
                // activity is created or resumed. The library keeps a list of live activities and
                // falls back to the one below.
                if (topActivity == activity) {
                    topActivity = null;
                }
            }
        });
    }

    /** The process's Application (android.app.ActivityThread's), else the one given to init. */
    public static Application getApp() {
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null) {
                init(current);
            }
        } catch (ReflectiveOperationException ignored) {
            // keeps the one given to init
        }
        if (app == null) {
            throw new IllegalStateException("call Utils.init(Application) first");
        }
        return app;
    }

    static Activity getTopActivity() {
        getApp();
        return topActivity;
    }
}
