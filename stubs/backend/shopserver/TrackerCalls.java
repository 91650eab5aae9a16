package shopserver;

import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the shop's server: the search tracker's call ({@code fetchProductImage} and
 * {@code fetchProductImageMap}, {@code GET 1p.jpg} on the tracker client), which the analytics
 * worker posts each queued event to. Each accepted event is kept, as its query, in
 * {@link ShopState#trackerEvents}.
 */
final class TrackerCalls implements ShopServer.Area {
    private final ShopState state;

    TrackerCalls(ShopState state) {
        this.state = state;
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.get("/v2/1p.jpg", this::track);
    }

    /**
     * Query: data (a JSON object), UnbxdKey (the site key), action, uid, t, and for an order misc.
     * A call without a site key or action, or whose data is not a JSON object, is refused with 400
     * and not kept; an accepted one answers 200 with no body.
     */
    private Reply track(Request request) {
        String siteKey = request.param("UnbxdKey", "");
        String action = request.param("action", "");
        String data = request.param("data", "");
        if (siteKey.isEmpty() || action.isEmpty()) {
            return Reply.status(400, "UnbxdKey and action are required");
        }
        try {
            JsonParser.parseString(data).getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.status(400, "data must be a JSON object");
        }
        Map<String, String> event = new LinkedHashMap<>(request.query);
        synchronized (state.trackerEvents) {
            state.trackerEvents.add(event);
        }
        return Reply.status(200, "");
    }
}
