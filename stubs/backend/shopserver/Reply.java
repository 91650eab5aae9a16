package shopserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the shop's server: one answer of the backend, a status code and a JSON body.
 */
public final class Reply {
    final int code;
    final String body;
    final String contentType;

    private Reply(int code, String body, String contentType) {
        this.code = code;
        this.body = body;
        this.contentType = contentType;
    }

    /** 200 with the object written as JSON (a Map, a List, a JsonElement or a plain object). */
    public static Reply json(Object body) {
        return json(200, body);
    }

    /** Another status with a JSON body, e.g. 401 with the error the app reads. */
    public static Reply json(int code, Object body) {
        return new Reply(code, ShopServer.GSON.toJson(body), "application/json; charset=utf-8");
    }

    /** 200 with an HTML page, e.g. the payment gateway's page ({@link PaymentGatewayCalls}). */
    public static Reply html(String page) {
        return new Reply(200, page, "text/html; charset=utf-8");
    }

    /** The session answer the app logs out on. */
    public static Reply loggedOut() {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", "401");
        answer.put("token", "");
        answer.put("status", "0");
        answer.put("message", "Your session has expired. Please log in again.");
        return json(answer);
    }

    /** Status "0" with the message. */
    public static Reply failed(String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "0");
        answer.put("message", message);
        return json(answer);
    }

    /** Any other status, with a short text. */
    public static Reply status(int code, String message) {
        return new Reply(code, message == null ? "" : message, "text/plain; charset=utf-8");
    }
}
