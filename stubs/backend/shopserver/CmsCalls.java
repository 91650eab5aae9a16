package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stands in for the shop's server: the content pages (getallcmsPages) that More, checkout and the
 * FAQ open, seeded from {@code cms.json}.
 */
final class CmsCalls implements ShopServer.Area {
    /** Title and HTML content by page identifier. */
    final Map<String, String[]> pages = new LinkedHashMap<>();

    CmsCalls(ShopState state) {
        JsonObject root = ShopServer.seed("cms.json");
        for (JsonElement e : root.getAsJsonArray("pages")) {
            JsonObject page = e.getAsJsonObject();
            pages.put(page.get("identifier").getAsString(),
                    new String[]{page.get("title").getAsString(), page.get("content").getAsString()});
        }
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/getallcmsPages", this::page);
    }

    /** Query: pageId, store, customer_id. Answers {"title","content"}, or 404 for a page the shop lacks. */
    private Reply page(Request request) {
        String[] page = pages.get(request.param("pageId", ""));
        if (page == null) return Reply.json(404, Map.of("status", "0", "message", "No such page."));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("identifier", request.param("pageId"));
        answer.put("title", page[0]);
        answer.put("content", page[1]);
        return Reply.json(answer);
    }
}
