package i7;

import android.app.Application;

import com.webengage.sdk.android.WebEngageActivityLifeCycleCallbacks;
import com.webengage.sdk.android.WebEngageConfig;

/**
 * Starts the engagement SDK that the analytics trackers report users and events to. The SDK
 * follows the activities through the callbacks registered here.
 */
public class AppSetup {

    /**
     * debugMode turns on the SDK's debug output. Each call registers another set of callbacks, so
     * a second call would track every activity twice.
     */
    public static void configure(Application application, boolean debugMode) {
        WebEngageConfig config = new WebEngageConfig.Builder()
                .setDebugMode(debugMode)
                .build();
        application.registerActivityLifecycleCallbacks(new WebEngageActivityLifeCycleCallbacks(application, config));
    }
}
