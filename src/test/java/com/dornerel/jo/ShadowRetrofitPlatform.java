package com.dornerel.jo;

import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

/**
 * Retrofit picks its Android platform only on a Dalvik VM; under Robolectric it would run each
 * call's callback on OkHttp's thread. On a device the callbacks come back on the main thread, so
 * this shadow (named in robolectric.properties) hands them to the main looper, where a test's
 * {@link ShopTestSupport#waitUntil} runs them.
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    /**
     * This replaces Platform's method for every Retrofit built during the tests.
     */
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        // Each callback is posted to the main looper and runs only when a test idles it.
        return main::post;
    }
}
