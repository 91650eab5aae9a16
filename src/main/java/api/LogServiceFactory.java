package api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the LogService for one log URL; the URL is used as the service's base, so the log call
 * posts to it.
 */
public class LogServiceFactory {
    private final Retrofit retrofit;

    private LogServiceFactory(String url) {
        retrofit = new Retrofit.Builder()
                .baseUrl(url.endsWith("/") ? url : url + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static LogServiceFactory forUrl(String url) {
        return new LogServiceFactory(url);
    }

    public LogService getLogService() {
        // Each call creates a new service proxy from the same Retrofit instance.
        return retrofit.create(LogService.class);
    }
}
