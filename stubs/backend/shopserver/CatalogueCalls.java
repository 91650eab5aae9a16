package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the shop's server: the catalogue calls (category menu), answered from
 * {@link ShopState#categories}; and the search calls (search widgets, autocomplete, the product
 * list of a word or a category with its filters, sort and pages, age consent), answered from
 * {@link ShopState#products}. {@code search.json} beside it adds the searches made so far
 * (popular searches), more household products and the products that ask for age consent.
 */
final class CatalogueCalls implements ShopServer.Area {
    private final ShopState state;

    CatalogueCalls(ShopState state) {
        this.state = state;
        seedSearch();
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/menu", this::menu);
        routes.post("/mobile/api/searchWidgets", this::searchWidgets);
        routes.post("/mobile/api/autocomplete", this::autocomplete);
        routes.post("/mobile/api/search", this::search);
        routes.post("/mobile/api/searchfilters", this::searchFilters);
        routes.post("/mobile/api/productlist", this::categoryList);
        routes.post("/mobile/api/filterproducts", this::categoryList);
        routes.post("/mobile/api/categoryfilters", this::categoryFilters);
        routes.post("/mobile/api/setAgeConsent", this::setAgeConsent);
    }

    /** {@code getMenu}: query store, service=menu; answers {"menu":{"categories":[...]}}, the tree of categories in the store's language (store 2 is Arabic). */
    private Reply menu(Request request) {
        String store = request.param("store", "1");
        boolean arabic = "2".equals(store);
        List<Object> categories = new ArrayList<>();
        boolean known = state.stores.stream().anyMatch(s -> s.id.equals(store));
        if (known) {
            for (ShopState.Category top : state.childrenOf(null)) categories.add(node(top, arabic));
        }
        Map<String, Object> menu = new LinkedHashMap<>();
        menu.put("categories", categories);
        return Reply.json(Map.of("menu", menu));
    }

    /** One category as CategoriesItem / ChildrenItem read it, with its children nested. */
    private Map<String, Object> node(ShopState.Category category, boolean arabic) {
        String name = arabic ? category.name_ar : category.name;
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("id", category.id);
        node.put("name", name);
        node.put("menu", name);
        node.put("label", 0);
        node.put("ageConsent", 0);
        node.put("thumbnail", category.image);
        node.put("category_img", category.image);
        List<Object> children = new ArrayList<>();
        for (ShopState.Category child : state.childrenOf(category.id)) children.add(node(child, arabic));
        node.put("children", children);
        return node;
    }

    // ---- Search: popular searches, products that ask for age consent ----

    /** How often each word was searched (page one of a search), seeded from search.json. */
    private final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    /** Ids of the products that ask for age consent before they open. */
    private final Set<String> ageRestricted = new HashSet<>();

    private void seedSearch() {
        JsonObject root = ShopServer.seed("search.json");
        for (Map.Entry<String, JsonElement> e : root.getAsJsonObject("popular_searches").entrySet()) {
            searchCounts.put(e.getKey(), e.getValue().getAsInt());
        }
        for (JsonElement id : root.getAsJsonArray("age_restricted")) ageRestricted.add(id.getAsString());
        List<ShopState.Product> extra = ShopServer.GSON.fromJson(root.get("products"),
                new TypeToken<List<ShopState.Product>>() { }.getType());
        for (ShopState.Product p : extra) if (state.productById(p.id) == null) state.products.add(p);
    }

    /** The most searched words, most first. */
    private synchronized List<String> popularSearches() {
        List<Map.Entry<String, Integer>> entries = new ArrayList<>(searchCounts.entrySet());
        entries.sort((a, b) -> b.getValue() - a.getValue());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < Math.min(5, entries.size()); i++) out.add(entries.get(i).getKey());
        return out;
    }

    private synchronized void countSearch(String word) {
        searchCounts.merge(word.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
    }

    /** The products most ordered (all orders), in stock, as the "popular products" rows. */
    private List<Object> popularProducts() {
        Map<String, Integer> ordered = new LinkedHashMap<>();
        for (ShopState.Order o : state.orders) for (ShopState.OrderLine l : o.lines) ordered.merge(l.product_id, l.qty, Integer::sum);
        List<ShopState.Product> inStock = new ArrayList<>();
        for (ShopState.Product p : state.products) if (p.stock > 0) inStock.add(p);
        inStock.sort(Comparator.comparingInt(p -> -ordered.getOrDefault(p.id, 0)));
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < Math.min(6, inStock.size()); i++) rows.add(HomeCalls.row(inStock.get(i), false));
        return rows;
    }

    /**
     * {@code searchWidgets} (JSON body: store, storeType, customerId, uid, substoreId, pageType):
     * the search screen before a word is typed: popular searches, a banner per top category
     * (opens its products), and the popular products.
     */
    private Reply searchWidgets(Request request) {
        List<Object> banners = new ArrayList<>();
        for (ShopState.Category c : state.childrenOf(null)) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("banner_id", c.id);
            banner.put("banner_img", c.image);
            banner.put("title", c.name);
            banner.put("entityType", "category");
            banner.put("categoryId", c.id);
            banners.add(banner);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "1");
        out.put("substore_id", request.param("substoreId", ""));
        out.put("popularSearch", popularSearches());
        out.put("banner", banners);
        out.put("productListLable", "Popular products");
        out.put("product", popularProducts());
        return Reply.json(out);
    }

    /**
     * {@code getMobileAutocomplete} (query: store, customer_id, currency, searchtext, version,
     * store_type, substoreId): {"terms":[{search_term, type, results}]}: the categories, then the
     * products, whose names hold the text; no terms for an empty text.
     */
    private Reply autocomplete(Request request) {
        String text = request.param("searchtext", "").trim().toLowerCase(Locale.ROOT);
        List<Object> terms = new ArrayList<>();
        if (!text.isEmpty()) {
            for (ShopState.Category c : state.categories) {
                if (c.name.toLowerCase(Locale.ROOT).contains(text)) {
                    terms.add(term(c.name, "Category", inTree(c.id).size()));
                }
            }
            for (ShopState.Product p : state.products) {
                if (terms.size() < 8 && p.name.toLowerCase(Locale.ROOT).contains(text)) terms.add(term(p.name, "", 1));
            }
        }
        return Reply.json(Map.of("terms", terms));
    }

    private static Map<String, Object> term(String term, String type, int results) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("search_term", term);
        out.put("type", type);
        out.put("results", String.valueOf(results));
        return out;
    }

    /**
     * {@code getMobileSearchList} "search" (JSON body: search_data, filters [{type, data}],
     * sortType, sortOrder, currentpage, pagesize, substoreId...): the products whose name, or
     * whose category's name, holds every word. An empty word finds nothing (status "0").
     */
    private Reply search(Request request) {
        String word = request.param("search_data", "").trim();
        if (!word.isEmpty() && "1".equals(request.param("currentpage", "1"))) countSearch(word);
        List<ShopState.Product> found = new ArrayList<>();
        for (ShopState.Product p : state.products) if (!word.isEmpty() && matches(p, word)) found.add(p);
        return listReply(request, found, "", word, request.param("sortOrder", "asc"),
                word.isEmpty() ? "0" : "1", word.isEmpty() ? "Please enter a search term" : "");
    }

    /**
     * {@code getMobileSearchList} for a category: "productlist" (categoryid, sortorder, no
     * filters) and "filterproducts" (categoryId, sortOrder, filters): the products of the
     * category and its children.
     */
    private Reply categoryList(Request request) {
        String id = request.param("categoryid", request.param("categoryId", ""));
        ShopState.Category category = category(id);
        List<ShopState.Product> found = category == null ? new ArrayList<>() : inTree(id);
        return listReply(request, found, id, category == null ? "" : category.name,
                request.param("sortorder", request.param("sortOrder", "asc")), "1", "");
    }

    /** One page of the filtered, sorted products, as SearchListResponse reads it. */
    private Reply listReply(Request request, List<ShopState.Product> found, String categoryId, String categoryName,
                            String order, String status, String message) {
        JsonArray filters = filters(request.param("filters", "[]"));
        List<ShopState.Product> kept = new ArrayList<>();
        for (ShopState.Product p : found) if (passes(p, filters)) kept.add(p);
        Comparator<ShopState.Product> by = null;
        String type = request.param("sortType", "position");
        if (type.equals("name")) by = Comparator.comparing(p -> p.name.toLowerCase(Locale.ROOT));
        if (type.equals("price")) by = Comparator.comparingDouble(ShopState::unitPrice);
        if (by != null) kept.sort(by);
        if ("desc".equalsIgnoreCase(order)) java.util.Collections.reverse(kept);
        int size = Math.max(1, parse(request.param("pagesize", "20"), 20));
        int page = Math.max(1, parse(request.param("currentpage", "1"), 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(kept.size(), page * size); i++) {
            Map<String, Object> row = HomeCalls.row(kept.get(i), false);
            row.put("ageConsent", ageRestricted.contains(kept.get(i).id) ? 1 : 0);
            rows.add(row);
        }
        Map<String, Object> products = new LinkedHashMap<>();
        products.put("total", kept.size());
        products.put("category_id", categoryId);
        products.put("category_name", categoryName);
        products.put("product_list", rows);
        products.put("filters", applied(filters));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("message", message);
        out.put("substore_id", request.param("substoreId", request.param("substore_id", "")));
        out.put("products", products);
        if (kept.isEmpty()) {
            out.put("popularSearch", popularSearches());
            out.put("productListLable", "Popular products");
            out.put("productWidget", popularProducts());
        }
        return Reply.json(out);
    }

    /** The filters the app sends, [{"type": group id, "data": [option ids]}]; none when unreadable. */
    private static JsonArray filters(String raw) {
        try {
            JsonElement parsed = JsonParser.parseString(raw);
            return parsed.isJsonArray() ? parsed.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /**
     * True when the product has one of the chosen options of each group it is filtered on
     * (category, price, stock; groups not known here are ignored).
     */
    private boolean passes(ShopState.Product p, JsonArray filters) {
        for (JsonElement f : filters) {
            JsonObject group = f.getAsJsonObject();
            String type = group.has("type") ? group.get("type").getAsString() : "";
            if (!GROUPS.containsKey(type) || !group.has("data")) continue;
            boolean any = false;
            for (JsonElement option : group.getAsJsonArray("data")) any |= option.getAsString().equals(option(type, p));
            if (!any) return false;
        }
        return true;
    }

    /** The chosen options of the known groups, as AppliedFilterItem reads them. */
    private List<Object> applied(JsonArray filters) {
        List<Object> applied = new ArrayList<>();
        for (JsonElement f : filters) {
            JsonObject group = f.getAsJsonObject();
            String type = group.has("type") ? group.get("type").getAsString() : "";
            if (!GROUPS.containsKey(type) || !group.has("data")) continue;
            for (JsonElement option : group.getAsJsonArray("data")) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("attribute_name", GROUPS.get(type));
                item.put("option_id", option.getAsString());
                item.put("option_name", optionName(type, option.getAsString()));
                applied.add(item);
            }
        }
        return applied;
    }

    /** The filter groups, by id, with the names the sheet shows. */
    private static final Map<String, String> GROUPS = new LinkedHashMap<>();
    static {
        GROUPS.put("category", "Category");
        GROUPS.put("price", "Price");
        GROUPS.put("stock", "Availability");
    }

    /** The option of a group that the product has. */
    private String option(String group, ShopState.Product p) {
        switch (group) {
            case "category":
                return p.category_id;
            case "price":
                double price = ShopState.unitPrice(p);
                return price < 0.5 ? "0-0.5" : price < 1 ? "0.5-1" : price < 5 ? "1-5" : "5-";
            default:
                return p.stock > 0 ? "in" : "out";
        }
    }

    private String optionName(String group, String id) {
        switch (group) {
            case "category":
                ShopState.Category c = category(id);
                return c == null ? id : c.name;
            case "price":
                switch (id) {
                    case "0-0.5": return "Under 0.500";
                    case "0.5-1": return "0.500 - 1.000";
                    case "1-5": return "1.000 - 5.000";
                    default: return "5.000 and above";
                }
            default:
                return id.equals("in") ? "In stock" : "Out of stock";
        }
    }

    /**
     * {@code getMobileFilters} "searchfilters" (query: search_data, store, customerId...): the
     * filter groups of the word's products, [{id, Name, child:[{id, value}]}], each option found
     * on at least one product; none when nothing is found.
     */
    private Reply searchFilters(Request request) {
        String word = request.param("search_data", "").trim();
        List<ShopState.Product> found = new ArrayList<>();
        if (!word.isEmpty()) for (ShopState.Product p : state.products) if (matches(p, word)) found.add(p);
        return Reply.json(filterGroups(found));
    }

    /** {@code getMobileFilters} "categoryfilters" (query: cat_id, filter_type=category_id...): the same for a category. */
    private Reply categoryFilters(Request request) {
        String id = request.param("cat_id", "");
        return Reply.json(filterGroups(category(id) == null ? new ArrayList<>() : inTree(id)));
    }

    private List<Object> filterGroups(List<ShopState.Product> products) {
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, String> g : GROUPS.entrySet()) {
            Set<String> options = new LinkedHashSet<>();
            for (ShopState.Product p : products) options.add(option(g.getKey(), p));
            List<String> sorted = new ArrayList<>(options);
            java.util.Collections.sort(sorted);
            List<Object> child = new ArrayList<>();
            for (String id : sorted) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("id", id);
                c.put("value", optionName(g.getKey(), id));
                child.add(c);
            }
            if (child.isEmpty()) continue;
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("id", g.getKey());
            group.put("Name", g.getValue());
            group.put("child", child);
            groups.add(group);
        }
        return groups;
    }

    /**
     * {@code setAgeConsent} (JSON body: store, customerId, isAgeConsentSelected): records the
     * customer's answer in {@link ShopState#ageConsents}; status "0" for an unknown customer.
     */
    private Reply setAgeConsent(Request request) {
        ShopState.Customer customer = state.customerById(request.param("customerId", ""));
        Map<String, Object> out = new LinkedHashMap<>();
        if (customer == null) {
            out.put("status", "0");
            out.put("message", "Customer not found.");
            return Reply.json(out);
        }
        state.ageConsents.put(customer.id, "1".equals(request.param("isAgeConsentSelected", "")));
        out.put("status", "1");
        out.put("message", "Your answer was saved.");
        return Reply.json(out);
    }

    /** Every word of the text is in the product's name, or its category's or parent's name (any case). */
    private boolean matches(ShopState.Product p, String text) {
        StringBuilder where = new StringBuilder(p.name).append(' ').append(p.name_ar);
        for (ShopState.Category c = category(p.category_id); c != null; c = category(c.parent_id)) where.append(' ').append(c.name);
        String haystack = where.toString().toLowerCase(Locale.ROOT);
        for (String w : text.toLowerCase(Locale.ROOT).split("\\s+")) if (!haystack.contains(w)) return false;
        return true;
    }

    private ShopState.Category category(String id) {
        if (id != null) for (ShopState.Category c : state.categories) if (c.id.equals(id)) return c;
        return null;
    }

    /** The products of the category and of its children, in catalogue order. */
    private List<ShopState.Product> inTree(String categoryId) {
        Set<String> tree = new HashSet<>();
        List<String> todo = new ArrayList<>(List.of(categoryId));
        while (!todo.isEmpty()) {
            String id = todo.remove(0);
            if (tree.add(id)) for (ShopState.Category c : state.childrenOf(id)) todo.add(c.id);
        }
        List<ShopState.Product> out = new ArrayList<>();
        for (ShopState.Product p : state.products) if (tree.contains(p.category_id)) out.add(p);
        return out;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
