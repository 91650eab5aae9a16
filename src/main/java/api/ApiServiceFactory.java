package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the payment service's client for a URL from UrlBuilder: the URL up to its last "/" is the
 * base, and the last segment names the call, which PaymentApi holds.
 */
public class ApiServiceFactory {
    private final PaymentApi api;

    private ApiServiceFactory(String url) {
        // Keeps everything up to and including the last "/", so .../api/LoadWallet gives the base
        // .../api/. Retrofit requires a base that ends in "/".
        api = new Retrofit.Builder()
                .baseUrl(url.substring(0, url.lastIndexOf('/') + 1))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(PaymentApi.class);
    }

    public static ApiServiceFactory forUrl(String url) {
        return new ApiServiceFactory(url);
    }

    /**
     * One service serves both calls; the URL's last segment is dropped here and comes back from
     * PaymentApi's paths.
     */
    public PaymentApi getWalletApi() {
        return api;
    }
}
