package api;

import android.text.TextUtils;

import okhttp3.HttpUrl;

/**
 * The payment service's URLs. The host follows the server setting that app.network.ApiClients
 * reads: when the system property shop.api.base names a root URL, its scheme, host and port
 * replace the service's, and the path stays.
 */
public final class UrlBuilder {
    private static final String LIVE = "https://www.quaveria.com/portal/api/";
    private static final String TEST = "https://www.quaveria.com/portal/test/api/";

    private UrlBuilder() {
    }

    /**
     * The URL for key ("LoadWallet", "SplitPayment", "Log", "Success", "Failed") in env ("live",
     * else test). "Success" and "Failed" are the pages the payment page returns to: the merchant's
     * own URL given as path, else the service's.
     */
    public static String build(String key, String env, String path) {
        boolean returnPage = "Success".equals(key) || "Failed".equals(key);
        // A return page with an empty or null path falls through to the service's own page.
        if (returnPage && !TextUtils.isEmpty(path)) {
            return path;
        }
        // Other keys are used unchanged as the last segment; for example, LoadWallet in live gives
        // .../portal/api/LoadWallet.
        String name = "Success".equals(key) ? "paymentSuccess" : "Failed".equals(key) ? "paymentfailure" : key;
        // Any env other than "live", in any case, null included, picks the test URL.
        return host("live".equalsIgnoreCase(env) ? LIVE : TEST) + name;
    }

    /** As ApiClients applies the server setting to its base URLs. */
    private static String host(String url) {
        String root = System.getProperty("shop.api.base");
        if (TextUtils.isEmpty(root)) {
            return url;
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
        // https URL.
        HttpUrl server = HttpUrl.get(root);
        // Only scheme, host and port come from the property; any path it holds is dropped.
        return HttpUrl.get(url).newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }
}
