package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the shop's server: one call as the app sends it, with its path, headers, query,
 * and body read the way its {@code ApiService} annotation sends it ({@code @QueryMap} in the
 * query, {@code @Body} as JSON, {@code @Field} as a form); any other body stays as text in
 * {@link #body}.
 */
public final class Request {
    public final String method;
    public final String path;
    public final Map<String, String> query;
    public final Map<String, String> form;
    /** The JSON body, or null when the body is not JSON. */
    public final JsonElement json;
    public final String body;
    private final HttpExchange exchange;

    private Request(HttpExchange exchange, String body) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        this.query = decode(exchange.getRequestURI().getRawQuery());
        this.body = body;
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        this.form = type.startsWith("application/x-www-form-urlencoded") ? decode(body) : new LinkedHashMap<>();
        this.json = type.startsWith("application/json") && !body.isEmpty() ? JsonParser.parseString(body) : null;
    }

    static Request read(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new Request(exchange, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter by name: from the query, else the form, else a top-level field of a JSON body. */
    public String param(String name) {
        if (query.containsKey(name)) return query.get(name);
        if (form.containsKey(name)) return form.get(name);
        if (json != null && json.isJsonObject()) {
            JsonElement value = ((JsonObject) json).get(name);
            if (value != null && !value.isJsonNull()) return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }
        return null;
    }

    /** A parameter, or the fallback when it is missing or empty. */
    public String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /**
     * A field of the {@code data} object inside the {@code reqData} parameter, where the cart
     * calls send their JSON ({"data":{"productId":...}}); null when missing.
     */
    public String data(String name) {
        String raw = param("reqData");
        if (raw == null || raw.isEmpty()) return null;
        JsonElement data = JsonParser.parseString(raw).getAsJsonObject().get("data");
        if (data == null || !data.isJsonObject()) return null;
        JsonElement value = data.getAsJsonObject().get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** {@link #data(String)}, or the fallback when it is missing or empty. */
    public String data(String name, String fallback) {
        String value = data(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return out;
    }
}
