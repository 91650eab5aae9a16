package shopserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the shop's server: the calls of the start and the home screen. The home store
 * (homeStoreWidgetInfo) and its widgets (fetchWidgetListInfo) from {@link ShopState#widgets}, the
 * products and the cart; the splash's rush check (verifyAreaInRush) and the sub-store it sets
 * (setsubstoreconfigurations) from {@link ShopState#rushStores}; a scanned barcode or a link
 * (getproductsbybarcode) resolved against the catalogue; the customer's profile completion
 * (profileCompletionInfo) that the main screen asks for at start.
 */
final class HomeCalls implements ShopServer.Area {
    private final ShopState state;

    HomeCalls(ShopState state) {
        this.state = state;
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/homeStoreWidgetInfo", this::homeStore);
        routes.post("/mobile/api/fetchWidgetListInfo", this::widgetList);
        routes.post("/mobile/api/verifyAreaInRush", this::verifyAreaInRush);
        routes.post("/mobile/api/setsubstoreconfigurations", this::setSubstore);
        routes.post("/mobile/api/getproductsbybarcode", this::barcode);
        routes.post("/mobile/api/profileCompletionInfo", this::profileCompletion);
    }

    /**
     * Body: customer_id. Answers the share of the customer's profile that is filled in (first and
     * last name, e-mail, mobile, an address) with the names the app keeps; status "0" for no customer.
     */
    private Reply profileCompletion(Request request) {
        ShopState.Customer c = state.customerById(request.param("customer_id", ""));
        if (c == null) return Reply.json(Map.of("status", "0", "message", "No such customer."));
        String[] fields = {c.firstname, c.lastname, c.email, c.mobile, c.addresses.isEmpty() ? null : "address"};
        int filled = 0;
        for (String f : fields) if (f != null && !f.isEmpty()) filled++;
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("percentage", filled * 100 / fields.length);
        details.put("firstName", c.firstname);
        details.put("lastName", c.lastname);
        details.put("email", c.email);
        details.put("loyalty_no", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("profileDetails", details);
        return Reply.json(answer);
    }

    /**
     * Body: store, customer_id, quote_id, version (Base64 of the app info JSON), store_type...
     * Answers NewHomeStoreModel: the widgets that have something to show, the cart count, and
     * forceUpdateStatus "1" when the app's version code is below {@link ShopState#minVersionCode}.
     */
    private Reply homeStore(Request request) {
        List<Object> widgets = new ArrayList<>();
        for (ShopState.Widget w : state.widgets) {
            if (!w.type.equals("banner") && products(w, request).isEmpty()) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("identifier", w.code);
            item.put("cache", "0");
            item.put("cache_version", "1");
            item.put("content_type", w.type.equals("banner") ? "banner" : "product");
            item.put("view_type", w.type);
            item.put("vertical", "ecom");
            widgets.add(item);
        }
        Map<String, Object> home = new LinkedHashMap<>();
        home.put("cart_count", state.itemCount(state.cart(request.param("customer_id"), request.param("quote_id"))));
        home.put("cacheVersion", "1");
        home.put("widgetCount", widgets.size());
        home.put("widgets", widgets);
        home.put("store_name", "");
        home.put("substore_id", request.param("substore_id", ""));
        home.put("forceUpdateStatus", versionCode(request) < state.minVersionCode ? "1" : "0");
        home.put("redirect_url", "");
        home.put("is_gift_card_enable", "1");
        return Reply.json(home);
    }

    /** Body: identifier (comma-separated widget codes). Answers WidgetResponse with each widget's content. */
    private Reply widgetList(Request request) {
        boolean arabic = "2".equals(request.param("store"));
        List<Object> list = new ArrayList<>();
        for (String code : request.param("identifier", "").split(",")) {
            ShopState.Widget w = widget(code);
            if (w == null) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", w.code);
            item.put("widgetCode", w.code);
            item.put("widgetType", w.type);
            item.put("widgetMessage", w.message);
            item.put("widgetMessageAr", w.message_ar);
            item.put("vertical", "ecom");
            item.put("contentType", w.type.equals("banner") ? "banner" : "product");
            item.put("categoryId", w.category_id == null ? "" : w.category_id);
            item.put("cache", "0");
            item.put("cacheVersion", "1");
            if (w.type.equals("banner")) {
                List<Object> tiles = new ArrayList<>();
                for (ShopState.Tile t : w.tiles) {
                    Map<String, Object> tile = new LinkedHashMap<>();
                    tile.put("elementTitle", t.title);
                    tile.put("elementTitleAr", t.title_ar);
                    tile.put("categoryId", t.category_id);
                    tile.put("entityType", "category");
                    tile.put("elementImageUrl", t.image);
                    tile.put("elementImageAndroid", t.image);
                    tile.put("isEnabled", 1);
                    tile.put("filters", new ArrayList<>());
                    tiles.add(tile);
                }
                item.put("widgetContent", tiles);
            } else {
                List<Object> rows = new ArrayList<>();
                for (ShopState.Product p : products(w, request)) rows.add(row(p, arabic));
                item.put("product", rows);
                item.put("totatElementCount", rows.size());
            }
            list.add(item);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", 1);
        answer.put("widgetCount", list.size());
        answer.put("substore_id", request.param("substore_id", ""));
        answer.put("widgetList", list);
        answer.put("widgets", new ArrayList<>());
        return Reply.json(answer);
    }

    /**
     * Body: store, customer_id, substore_id, area, store_type. When a rush sub-store serves the
     * area, answers change_rush_store "1" with its details (the app then moves there), else "0".
     */
    private Reply verifyAreaInRush(Request request) {
        ShopState.Area area = state.areaByName(request.param("area"));
        ShopState.RushStore rush = area == null ? null : rushStoreOf(area.id);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("change_rush_store", rush == null || rush.id.equals(request.param("substore_id")) ? "0" : "1");
        if (rush != null) {
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("id", rush.id);
            details.put("area", area.area);
            details.put("area_ar", area.area_ar);
            details.put("governorate", area.governorate);
            details.put("governorate_ar", area.governorate_ar);
            answer.put("rushSubStoreDetails", details);
        }
        return Reply.json(answer);
    }

    /**
     * Query: customer_id or device_id, delivery_method, substore_id, home_delivery_area,
     * is_customer_address, store_type... Keeps the sub-store for the customer (or device) and
     * answers status "1", else "0" with a message: home delivery when the sub-store serves the area;
     * pick-up (delivery_method ctc, no area) at a known store; a saved address (is_customer_address
     * "1", substore_id the address id) at its area's store, or its rush store when store_type is
     * qcom, where an area outside rush delivery answers isInactiveArea "1".
     */
    private Reply setSubstore(Request request) {
        String substore = request.param("substore_id", "");
        ShopState.Area area = state.areaByName(request.param("home_delivery_area"));
        if ("1".equals(request.param("is_customer_address")) && area != null) {
            boolean rushMode = "qcom".equals(request.param("store_type"));
            ShopState.RushStore rush = rushStoreOf(area.id);
            if (rushMode && rush == null) {
                return Reply.json(Map.of("status", "0", "isInactiveArea", "1", "message", "Rush delivery does not reach " + area.area + "."));
            }
            substore = rushMode ? rush.id : area.store_id;
        }
        ShopState.RushStore rush = rushStore(substore);
        boolean serves = "ctc".equals(request.param("delivery_method")) ? store(substore) != null
                : area != null && (rush != null ? rush.area_ids.contains(area.id) : substore.equals(area.store_id));
        if (!serves) {
            return Reply.json(Map.of("status", "0", "message", "This store does not deliver to the area."));
        }
        String who = request.param("customer_id", request.param("device_id", ""));
        state.substoreConfigs.put(who, substore);
        return Reply.json(Map.of("status", "1", "message", "Store updated."));
    }

    /**
     * Query: barcode (a scanned code, or a link the app could not route), store_type. A product's
     * sku, or a link whose last path part is a product's id or sku, names the product; a link
     * with "category/ID" a category. Anything else answers failure with a message.
     */
    private Reply barcode(Request request) {
        String code = request.param("barcode", "").trim();
        String last = code.replaceAll("[?#].*$", "").replaceAll("/+$", "");
        last = last.substring(last.lastIndexOf('/') + 1).replaceAll("\\.html$", "");
        Map<String, Object> result = new LinkedHashMap<>();
        ShopState.Product product = state.product(last);
        java.util.regex.Matcher category = java.util.regex.Pattern.compile("category/(\\w+)").matcher(code);
        if (product != null) {
            result.put("status", "success");
            result.put("entity_type", "product");
            result.put("product_id", product.id);
        } else if (category.find() && state.categories.stream().anyMatch(c -> c.id.equals(category.group(1)))) {
            result.put("status", "success");
            result.put("entity_type", "category");
            result.put("product_id", category.group(1));
            result.put("filters", new ArrayList<>());
        } else {
            result.put("status", "failure");
            result.put("message", "No product found for " + code);
        }
        result.put("deeplinkVertical", "ecom");
        return Reply.json(Map.of("getProductsByBarcode", result));
    }

    /** The products a widget shows: those of its category tree, or those the customer ordered before. */
    private List<ShopState.Product> products(ShopState.Widget w, Request request) {
        List<ShopState.Product> out = new ArrayList<>();
        if (w.type.equals("product_row")) {
            Set<String> tree = new LinkedHashSet<>();
            collect(w.category_id, tree);
            for (ShopState.Product p : state.products) if (tree.contains(p.category_id)) out.add(p);
        } else if (w.type.equals("frequently_bought")) {
            String customer = request.param("customer_id", "");
            if (customer.isEmpty()) return out;
            Set<String> ids = new LinkedHashSet<>();
            for (ShopState.Order o : state.ordersOf(customer)) for (ShopState.OrderLine l : o.lines) ids.add(l.product_id);
            for (String id : ids) if (state.productById(id) != null) out.add(state.productById(id));
        }
        return out;
    }

    private void collect(String categoryId, Set<String> into) {
        into.add(categoryId);
        for (ShopState.Category c : state.childrenOf(categoryId)) collect(c.id, into);
    }

    /** One product as FrequentlyboughtItem reads it. */
    static Map<String, Object> row(ShopState.Product p, boolean arabic) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", p.id);
        row.put("sku", p.sku);
        row.put("name", arabic ? p.name_ar : p.name);
        row.put("type", "simple");
        row.put("hasoptions", 0);
        row.put("price", ShopState.money(p.price));
        row.put("spclprice", p.special_price > 0 ? ShopState.money(p.special_price) : "");
        row.put("stock_quantity", String.valueOf(p.stock));
        row.put("is_in_stock", p.stock > 0 ? "1" : "0");
        row.put("manage_stock", "1");
        row.put("isShowAddToCart", p.stock > 0 ? "1" : "0");
        row.put("image_url", p.image);
        row.put("product_measurement", "");
        row.put("isInWishlist", 0);
        row.put("tags", new ArrayList<>());
        return row;
    }

    private ShopState.Widget widget(String code) {
        for (ShopState.Widget w : state.widgets) if (w.code.equals(code.trim())) return w;
        return null;
    }

    private ShopState.RushStore rushStore(String id) {
        for (ShopState.RushStore r : state.rushStores) if (r.id.equals(id)) return r;
        return null;
    }

    private ShopState.Store store(String id) {
        for (ShopState.Store s : state.stores) if (s.id.equals(id)) return s;
        return null;
    }

    private ShopState.RushStore rushStoreOf(String areaId) {
        for (ShopState.RushStore r : state.rushStores) if (r.area_ids.contains(areaId)) return r;
        return null;
    }

    /** The version_code of the app info JSON that the app sends Base64-encoded as "version"; 0 when unreadable. */
    private static int versionCode(Request request) {
        try {
            String json = new String(Base64.getDecoder().decode(request.param("version", "")), StandardCharsets.UTF_8);
            JsonObject info = JsonParser.parseString(json).getAsJsonObject();
            return info.get("version_code").getAsInt();
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
