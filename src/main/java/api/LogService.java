package api;

import logging.LogRequest;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The payment gateway's log endpoint: posts one log request to the URL the service was built for.
 */
public interface LogService {
    /**
     * "." resolves to the base URL itself, so the post goes to the log URL and not below it.
     */
    @POST(".")
    Call<Object> sendLog(@Body LogRequest request);
}
