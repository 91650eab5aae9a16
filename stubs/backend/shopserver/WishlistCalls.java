package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop's server: the wish list calls, answered from {@link ShopState#wishlists}.
 * Every customer has the main list "0" ("Main"), which can't be renamed or deleted; the other lists
 * are made by name (a name left empty or one the customer already uses is refused). A list id of
 * "-1" in the add calls makes a new list of the name sent with it. A call whose customer_id names
 * no customer (a guest) is refused. The seeded customer's lists are in {@code wishlists.json}.
 */
final class WishlistCalls implements ShopServer.Area {
    private final ShopState state;
    /** Source of new list and list item ids (above those of the seed). */
    private int nextId = 100;

    /** Seeds the lists of wishlists.json into the state. */
    WishlistCalls(ShopState state) {
        this.state = state;
        JsonElement lists = ShopServer.seed("wishlists.json").get("wishlists");
        state.wishlists.addAll(ShopServer.GSON.fromJson(lists, new TypeToken<List<ShopState.Wishlist>>() { }.getType()));
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/getwishlists", this::lists);
        routes.post("/mobile/api/CreateWishlist", this::create);
        routes.post("/mobile/api/renamewishlist", this::rename);
        routes.post("/mobile/api/deletewishlist", this::delete);
        routes.post("/mobile/api/getwishlistitems", this::items);
        routes.post("/mobile/api/additemtowishlist", this::addProduct);
        routes.post("/mobile/api/addallitemstowishlist", this::addProducts);
        routes.post("/mobile/api/moveAllCartItemToWishlist", this::addCart);
        routes.post("/mobile/api/removeitemfromwishlist", this::remove);
    }

    /** {@code getWishlists}: customer_id; the main list first, then the others as made. */
    private Reply lists(Request request) {
        ShopState.Customer customer = customer(request);
        if (customer == null) return Reply.json(401, answer("0", "Please log in to see your wishlists."));
        List<Object> rows = new ArrayList<>();
        for (ShopState.Wishlist w : listsOf(customer.id)) {
            ShopState.Product first = w.items.isEmpty() ? null : state.product(w.items.get(0).product_id);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", w.id);
            row.put("title", w.title);
            row.put("parent_id", "");
            row.put("items_count", w.items.size());
            row.put("wishlistImage", first == null ? "" : first.image);
            rows.add(row);
        }
        Map<String, Object> out = answer("1", "");
        out.put("wishlists", rows);
        return Reply.json(out);
    }

    /** {@code createWishlist}: customer_id, wishlist_name. */
    private Reply create(Request request) {
        ShopState.Customer customer = customer(request);
        if (customer == null) return Reply.json(answer("0", "Please log in to make a wishlist."));
        String name = request.param("wishlist_name", "").trim();
        String refused = refusedName(customer.id, name);
        if (refused != null) return Reply.json(answer("0", refused));
        newList(customer.id, name);
        return Reply.json(answer("1", "The list " + name + " was made."));
    }

    /** {@code renameWishlist}: customer_id, mwishlist_id, wishlist_new_name. */
    private Reply rename(Request request) {
        ShopState.Customer customer = customer(request);
        ShopState.Wishlist list = customer == null ? null : list(customer.id, request.param("mwishlist_id", ""));
        if (list == null) return Reply.json(answer("0", "The list was not found."));
        if (list.id.equals("0")) return Reply.json(answer("0", "The main list can't be renamed."));
        String name = request.param("wishlist_new_name", "").trim();
        String refused = refusedName(customer.id, name);
        if (refused != null) return Reply.json(answer("0", refused));
        list.title = name;
        return Reply.json(answer("1", "The list was renamed to " + name + "."));
    }

    /** {@code deleteWishlist}: customer_id, mwishlist_id. */
    private Reply delete(Request request) {
        ShopState.Customer customer = customer(request);
        ShopState.Wishlist list = customer == null ? null : list(customer.id, request.param("mwishlist_id", ""));
        if (list == null) return Reply.json(answer("0", "The list was not found."));
        if (list.id.equals("0")) return Reply.json(answer("0", "The main list can't be deleted."));
        state.wishlists.remove(list);
        return Reply.json(answer("1", "The list " + list.title + " was deleted."));
    }

    /** {@code getWishlistItems}: customer_id, wishlist_id; status "0" when the list is empty. */
    private Reply items(Request request) {
        ShopState.Customer customer = customer(request);
        ShopState.Wishlist list = customer == null ? null : list(customer.id, request.param("wishlist_id", ""));
        if (list == null) return Reply.json(answer("0", "The list was not found."));
        List<Object> rows = new ArrayList<>();
        for (ShopState.WishlistItem i : list.items) {
            ShopState.Product p = state.product(i.product_id);
            boolean offer = p.special_price > 0 && p.special_price < p.price;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", p.id);
            row.put("sku", p.sku);
            row.put("name", p.name);
            row.put("type", "simple");
            row.put("hasoptions", 0);
            row.put("price", ShopState.money(p.price));
            row.put("spclprice", offer ? ShopState.money(p.special_price) : "");
            row.put("offer_label", offer ? "Offer" : "");
            row.put("image_url", p.image);
            row.put("stock_quantity", String.valueOf(p.stock));
            row.put("is_in_stock", p.stock > 0 ? "1" : "0");
            row.put("manage_stock", "1");
            row.put("currencysymbol", request.param("currency", ""));
            row.put("wishlist_id", list.id);
            row.put("wishlist_item_id", i.id);
            row.put("qty", i.qty);
            row.put("product_measurement", "");
            row.put("price_per_unit", "");
            row.put("tags", List.of());
            row.put("importedFromImage", "");
            rows.add(row);
        }
        Map<String, Object> out = answer(rows.isEmpty() ? "0" : "1", rows.isEmpty() ? "There are no products in this list." : "");
        out.put("data", rows);
        return Reply.json(out);
    }

    /** {@code addProductToWishlist}: customer_id, product_id, qty (the count, digits only), mwishlist_id ("-1": a new list named mwishlist_name). */
    private Reply addProduct(Request request) {
        ShopState.Customer customer = customer(request);
        if (customer == null) return Reply.json(answer("0", "Please log in to add to a wishlist."));
        ShopState.Product p = state.product(request.param("product_id", ""));
        if (p == null) return Reply.json(answer("0", "The product that was requested doesn't exist."));
        String qty = request.param("qty", "");
        if (!qty.matches("[0-9]+")) return Reply.json(answer("0", "The quantity " + qty + " is not a number."));
        Object list = chosen(customer.id, request);
        if (list instanceof String) return Reply.json(answer("0", (String) list));
        add((ShopState.Wishlist) list, p.id, Integer.parseInt(qty));
        return Reply.json(answer("1", p.name + " was added to " + ((ShopState.Wishlist) list).title + "."));
    }

    /**
     * {@code addAllItemsToWishlist} (an order's products): customer_id, mwishlist_id, pid (Base64 of
     * a JSON array of {"id", "quantity", ...}).
     */
    private Reply addProducts(Request request) {
        ShopState.Customer customer = customer(request);
        if (customer == null) return Reply.json(answer("0", "Please log in to add to a wishlist."));
        String pid = new String(Base64.getDecoder().decode(request.param("pid", "")), StandardCharsets.UTF_8);
        List<String[]> products = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(pid.isEmpty() ? "[]" : pid).getAsJsonArray()) {
            String id = e.getAsJsonObject().get("id").getAsString();
            if (state.product(id) == null) return Reply.json(answer("0", "The product that was requested doesn't exist."));
            products.add(new String[]{id, e.getAsJsonObject().has("quantity") ? e.getAsJsonObject().get("quantity").getAsString() : "1"});
        }
        if (products.isEmpty()) return Reply.json(answer("0", "There are no products to add."));
        Object list = chosen(customer.id, request);
        if (list instanceof String) return Reply.json(answer("0", (String) list));
        for (String[] p : products) add((ShopState.Wishlist) list, p[0], parse(p[1], 1));
        return Reply.json(answer("1", "The products were added to " + ((ShopState.Wishlist) list).title + "."));
    }

    /**
     * {@code addCartToWishlist}: customer_id, mwishlist_id; every cart line goes into the list, and
     * isMoveToList "1" also empties the cart.
     */
    private Reply addCart(Request request) {
        ShopState.Customer customer = customer(request);
        if (customer == null) return Reply.json(answer("0", "Please log in to add to a wishlist."));
        ShopState.Cart cart = state.cart(customer.id, null);
        if (cart == null || cart.lines.isEmpty()) return Reply.json(answer("0", "Your cart is empty."));
        Object list = chosen(customer.id, request);
        if (list instanceof String) return Reply.json(answer("0", (String) list));
        synchronized (state) {
            for (ShopState.CartLine l : cart.lines) add((ShopState.Wishlist) list, l.product_id, l.qty);
            if ("1".equals(request.param("isMoveToList"))) {
                cart.lines.clear();
                cart.coupon_code = null;
                cart.discount = 0;
            }
        }
        return Reply.json(answer("1", "Your cart was added to " + ((ShopState.Wishlist) list).title + "."));
    }

    /**
     * {@code removeItemFromWishlist}: customer_id, wishlist_item_id; with isRemoveFromAll "1" the
     * product (product_id, else wishlist_item_id) leaves every list of the customer. Answers
     * "success".
     */
    private Reply remove(Request request) {
        ShopState.Customer customer = customer(request);
        Map<String, Object> out = new LinkedHashMap<>();
        boolean all = "1".equals(request.param("isRemoveFromAll"));
        String itemId = request.param("wishlist_item_id", "");
        String productId = request.param("product_id", itemId);
        boolean removed = false;
        if (customer != null) {
            for (ShopState.Wishlist w : listsOf(customer.id)) {
                removed |= w.items.removeIf(i -> all ? i.product_id.equals(productId) : i.id.equals(itemId));
            }
        }
        out.put("success", removed ? "1" : "0");
        out.put("message", removed ? "The product was removed from your wishlist." : "The product is not in your wishlist.");
        return Reply.json(out);
    }

    /**
     * The customer that customer_id names or, as the product page sends it, the customer whose
     * cart has that quote id; null for a guest.
     */
    private ShopState.Customer customer(Request request) {
        String id = request.param("customer_id", "");
        ShopState.Customer customer = state.customerById(id);
        if (customer != null || id.isEmpty()) return customer;
        for (ShopState.Cart cart : state.carts) {
            if (id.equals(cart.quote_id) && cart.customer_id != null) return state.customerById(cart.customer_id);
        }
        return null;
    }

    /** The customer's lists, the main list ("0") made on first use. */
    private synchronized List<ShopState.Wishlist> listsOf(String customerId) {
        List<ShopState.Wishlist> out = new ArrayList<>();
        for (ShopState.Wishlist w : state.wishlists) if (w.customer_id.equals(customerId)) out.add(w);
        if (out.isEmpty()) {
            ShopState.Wishlist main = new ShopState.Wishlist();
            main.id = "0";
            main.customer_id = customerId;
            main.title = "Main";
            state.wishlists.add(0, main);
            out.add(main);
        }
        return out;
    }

    private ShopState.Wishlist list(String customerId, String id) {
        for (ShopState.Wishlist w : listsOf(customerId)) if (w.id.equals(id)) return w;
        return null;
    }

    /** Null when the name can be a list's name, else why not. */
    private String refusedName(String customerId, String name) {
        if (name.isEmpty()) return "Please enter a list name.";
        for (ShopState.Wishlist w : listsOf(customerId)) {
            if (w.title.equalsIgnoreCase(name)) return "You already have a list named " + w.title + ".";
        }
        return null;
    }

    private synchronized ShopState.Wishlist newList(String customerId, String name) {
        ShopState.Wishlist list = new ShopState.Wishlist();
        list.id = String.valueOf(nextId++);
        list.customer_id = customerId;
        list.title = name;
        state.wishlists.add(list);
        return list;
    }

    /** The list that mwishlist_id names, a new one for "-1" (named mwishlist_name), or why none. */
    private Object chosen(String customerId, Request request) {
        String id = request.param("mwishlist_id", "");
        if (!id.equals("-1")) {
            ShopState.Wishlist list = list(customerId, id);
            return list == null ? "The list was not found." : list;
        }
        String name = request.param("mwishlist_name", "").trim();
        String refused = refusedName(customerId, name);
        return refused != null ? refused : newList(customerId, name);
    }

    /** Puts the product in the list; one that is there already takes the new quantity. */
    private synchronized void add(ShopState.Wishlist list, String productId, int qty) {
        for (ShopState.WishlistItem i : list.items) {
            if (i.product_id.equals(productId)) {
                i.qty = Math.max(1, qty);
                return;
            }
        }
        ShopState.WishlistItem item = new ShopState.WishlistItem();
        item.id = String.valueOf(nextId++);
        item.product_id = productId;
        item.qty = Math.max(1, qty);
        list.items.add(item);
    }

    private static Map<String, Object> answer(String status, String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", status);
        out.put("message", message);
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
