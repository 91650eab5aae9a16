/*
 * Sends one log entry to a remote log service without waiting for the result. The tag and message
 * are wrapped in a LogEntry, and its string form goes into a LogRequest together with the log
 * type. The call is then enqueued against the given URL.
 */
package app.resources;

import org.jetbrains.annotations.NotNull;

import api.LogService;
import api.LogServiceFactory;

import logging.LogEntry;
import logging.LogRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiLogger {

    public static void sendLog(String serviceURL, String tag, String message, String logType) {
        try {
            LogRequest request = new LogRequest(new LogEntry(tag, message).toString(), logType);
            LogService service = LogServiceFactory.forUrl(serviceURL).getLogService();
            // Both callbacks are empty, so nothing ever observes the outcome of the send.
            service.sendLog(request).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(@NotNull Call<Object> call, @NotNull Response<Object> response) {

                }

                @Override
                public void onFailure(@NotNull Call<Object> call, @NotNull Throwable t) {

                }
            });
        } catch (Exception e) {
            // Remote logging is best-effort; failures are ignored.
        }
    }
}
