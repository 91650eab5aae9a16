// Stands in for the WebEngage Android SDK's start-up hook (com.webengage.sdk.android
// .WebEngageActivityLifeCycleCallbacks), which no registry serves: registered by the application,
// it starts the SDK with its settings and follows which activity is in front.
package com.webengage.sdk.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class WebEngageActivityLifeCycleCallbacks implements Application.ActivityLifecycleCallbacks {
    private static WebEngageConfig config;
    private static Activity current;

    public WebEngageActivityLifeCycleCallbacks(Context context, WebEngageConfig config) {
        // Only stores the settings; the real callbacks start the SDK here.
        WebEngageActivityLifeCycleCallbacks.config = config;
    }

    /** The settings the SDK was started with, or null before the application registered it. */
    public static WebEngageConfig getConfig() {
        return config;
    }

    /** The activity in front, or null when none is resumed. */
    public static Activity getCurrentActivity() {
        return current;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (current == activity) {
            current = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
