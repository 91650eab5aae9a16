package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop's server: the cart calls, answered from {@link ShopState#carts}. A cart
 * is the customer's when the call names a known customer id, else the guest cart of its quote id.
 * The calls that send {@code reqData} carry their fields in its {@code data} object; the others
 * send plain query parameters. A status of "1" means done; a refused change answers status "0"
 * and the message the app shows.
 */
final class CartCalls implements ShopServer.Area {
    private final ShopState state;
    /** The product page's options (products.json), which price a line added with them. */
    private final ProductCalls products;

    CartCalls(ShopState state) {
        this.state = state;
        this.products = new ProductCalls(state);
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/addcartitem", this::add);
        routes.post("/mobile/api/getcartitems", this::items);
        routes.post("/mobile/api/updatecartitem", this::update);
        routes.post("/mobile/api/removecartitem", this::remove);
        routes.post("/mobile/api/removeupdatecartitem", this::decrease);
        routes.post("/mobile/api/removeallcartitem", this::removeAll);
    }

    /**
     * {@code addCartItem}: reqData productId, globalQty (added to what the cart holds), customerId,
     * quoteId, substoreId, _productDetails (the options chosen: a configurable child, custom
     * options), which price the line.
     */
    private Reply add(Request request) {
        String customerId = request.data("customerId", "");
        if (unknown(customerId)) return refused("Customer not found.");
        ShopState.Cart cart = state.openCart(customerId, request.data("quoteId", ""));
        keepSubstore(cart, request.data("substoreId", ""));
        String productId = request.data("productId", "");
        ShopState.CartLine line = state.line(cart, productId);
        int have = line == null ? 0 : line.qty;
        int qty;
        try {
            qty = Integer.parseInt(request.data("globalQty", "1"));
        } catch (NumberFormatException e) {
            return refused("Please enter a valid quantity.");
        }
        String error = qty <= 0 ? "Please enter a valid quantity." : state.setQty(cart, productId, have + qty);
        line = state.line(cart, productId);
        if (error == null) choose(line, request);
        Map<String, Object> out = totals(cart, error);
        out.put("product_id", productId);
        out.put("itemCount", String.valueOf(line == null ? 0 : line.qty));
        out.put("quote_item_id", line == null ? "" : String.valueOf(line.quote_item_id));
        out.put("cartCount", state.itemCount(cart));
        if (error == null) {
            out.put("message", state.product(productId).name + " was added to your shopping cart.");
            out.put("itemResponseSummary", summary(line));
            out.put("itemData", List.of(item(line, request.param("currency", ""))));
        }
        return Reply.json(out);
    }

    /** {@code getCartItems}: customer_id, quote_id, currentPage, pageSize (24), currency; answers {"cartitems":{...}}. */
    private Reply items(Request request) {
        String customerId = request.param("customer_id", "");
        ShopState.Cart cart = unknown(customerId) ? null : state.cart(customerId, request.param("quote_id", ""));
        if (cart != null) keepSubstore(cart, request.param("substore_id", ""));
        List<ShopState.CartLine> lines = cart == null ? List.of() : newestFirst(cart);
        int page = Math.max(1, parse(request.param("currentPage", "1"), 1));
        int size = Math.max(1, parse(request.param("pageSize", "24"), 24));
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(lines.size(), page * size); i++) {
            data.add(item(lines.get(i), request.param("currency", "")));
        }
        ShopState.Customer customer = customerId.isEmpty() ? null : state.customerById(customerId);
        Map<String, Object> items = new LinkedHashMap<>();
        items.put("data", data);
        items.put("total", lines.size());
        items.put("cartCount", state.itemCount(cart));
        items.put("subtotal", ShopState.money(state.subtotal(cart)));
        items.put("base_grand_total", ShopState.money(state.grandTotal(cart)));
        items.put("priceSummary", state.priceSummary(cart));
        items.put("quote_id", cart == null ? "" : cart.quote_id);
        items.put("substore", cart == null ? "" : cart.substore_id);
        items.put("is_in_stock", stockProblem(cart) ? "1" : "0");
        items.put("allowCustomerToCheckout", customer != null && !lines.isEmpty());
        items.put("appliedCouponName", cart == null || cart.coupon_code == null ? "" : cart.coupon_code);
        items.put("quoteHasAddress", customer != null && !customer.addresses.isEmpty() ? "1" : "0");
        items.put("accountHasDeleted", unknown(customerId) ? "1" : "0");
        items.put("englishmsg", "");
        items.put("arabicmsg", "");
        items.put("freeDeliveryInfo", "");
        items.put("home_delivery_warning", "");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("cartitems", items);
        out.put("store_name", "");
        return Reply.json(out);
    }

    /** {@code updateCartItem}: reqData quoteItemId, productId, qty (the new quantity), customerId, quoteId. */
    private Reply update(Request request) {
        String customerId = request.data("customerId", "");
        ShopState.Cart cart = unknown(customerId) ? null : state.cart(customerId, request.data("quoteId", ""));
        ShopState.CartLine line = state.lineByQuoteItem(cart, parse(request.data("quoteItemId", ""), -1));
        if (line == null) line = state.line(cart, request.data("productId", ""));
        if (line == null) return refused("The cart item was not found.");
        int qty = parse(request.data("qty", ""), -1);
        String error = qty <= 0 ? "Please enter a valid quantity." : state.setQty(cart, line.product_id, qty);
        Map<String, Object> out = totals(cart, error);
        out.put("product_id", line.product_id);
        out.put("quote_item_id", String.valueOf(line.quote_item_id));
        out.put("item_count", String.valueOf(line.qty));
        out.put("cart_count", state.itemCount(cart));
        if (error == null) out.put("itemResponseSummary", summary(line));
        return Reply.json(out);
    }

    /** {@code removeCartItem}: customer_id, quote_id, product_id, quote_item_id. */
    private Reply remove(Request request) {
        String customerId = request.param("customer_id", "");
        ShopState.Cart cart = unknown(customerId) ? null : state.cart(customerId, request.param("quote_id", ""));
        ShopState.CartLine line = state.lineByQuoteItem(cart, parse(request.param("quote_item_id", ""), -1));
        if (line == null) line = state.line(cart, request.param("product_id", ""));
        if (line == null) return refused("The cart item was not found.");
        state.setQty(cart, line.product_id, 0);
        Map<String, Object> out = totals(cart, null);
        out.put("message", "The item was removed from your cart.");
        out.put("total", cart.lines.size());
        out.put("cart_item_count", String.valueOf(state.itemCount(cart)));
        out.put("itemResponseSummary", summary(line));
        return Reply.json(out);
    }

    /**
     * {@code removeUpdateCartItem} (the minus buttons): reqData productId or quoteItemId, qty to
     * take off (1). Status "1" while some are left (pdp_qty), "2" when the line is gone.
     */
    private Reply decrease(Request request) {
        String customerId = request.data("customerId", "");
        ShopState.Cart cart = unknown(customerId) ? null : state.cart(customerId, request.data("quoteId", ""));
        ShopState.CartLine line = state.lineByQuoteItem(cart, parse(request.data("quoteItemId", ""), -1));
        if (line == null) line = state.line(cart, request.data("productId", ""));
        if (line == null) return refused("The product is not in your cart.");
        int left = Math.max(0, line.qty - Math.max(1, parse(request.data("qty", "1"), 1)));
        state.setQty(cart, line.product_id, left);
        Map<String, Object> out = totals(cart, null);
        out.put("status", left > 0 ? "1" : "2");
        out.put("message", left > 0 ? "The cart was updated." : "The item was removed from your cart.");
        out.put("productId", line.product_id);
        out.put("pdp_qty", String.valueOf(left));
        out.put("cart_count", String.valueOf(state.itemCount(cart)));
        out.put("itemResponseSummary", summary(line));
        return Reply.json(out);
    }

    /** {@code removeAllCartItems}: customer_id, quote_id; empties the cart. */
    private Reply removeAll(Request request) {
        String customerId = request.param("customer_id", "");
        if (unknown(customerId)) return refused("Customer not found.");
        ShopState.Cart cart = state.cart(customerId, request.param("quote_id", ""));
        if (cart != null) {
            synchronized (state) {
                cart.lines.clear();
                cart.coupon_code = null;
                cart.discount = 0;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "1");
        out.put("message", "All items were removed from your cart.");
        out.put("cart_item_count", "0");
        return Reply.json(out);
    }

    /** Prices the line by the options chosen on the product page, when the add call sends any. */
    private void choose(ShopState.CartLine line, Request request) {
        JsonObject data = JsonParser.parseString(request.param("reqData", "{}")).getAsJsonObject().getAsJsonObject("data");
        JsonElement picked = data == null ? null : data.get("_productDetails");
        List<Map<String, String>> shown = new ArrayList<>();
        ShopState.Product chosen = picked == null || !picked.isJsonArray() ? null : products.chosen(state.product(line.product_id), picked.getAsJsonArray(), shown);
        if (chosen == null) return;
        line.chosen = chosen;
        line.options = shown;
        line.price = ShopState.unitPrice(chosen);
    }

    /** A customer id that is given but names no customer. */
    private boolean unknown(String customerId) {
        return !customerId.isEmpty() && state.customerById(customerId) == null;
    }

    private static Reply refused(String message) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "0");
        out.put("message", message);
        return Reply.json(out);
    }

    private static void keepSubstore(ShopState.Cart cart, String substoreId) {
        if (!substoreId.isEmpty()) cart.substore_id = substoreId;
    }

    /** Status, message and the cart's totals, as every changing call answers them. */
    private Map<String, Object> totals(ShopState.Cart cart, String error) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", error == null ? "1" : "0");
        out.put("message", error == null ? "The cart was updated." : error);
        out.put("quote_id", cart == null ? "" : cart.quote_id);
        out.put("substoreId", cart == null ? "" : cart.substore_id);
        out.put("store_name", "");
        out.put("base_grand_total", ShopState.money(state.grandTotal(cart)));
        out.put("priceSummary", state.priceSummary(cart));
        out.put("is_in_stock", stockProblem(cart) ? "1" : "0");
        return out;
    }

    /** The cart's is_in_stock flag: "1" (checkout refused until updated) when a line is over the stock. */
    private boolean stockProblem(ShopState.Cart cart) {
        if (cart != null) for (ShopState.CartLine l : cart.lines) if (state.overStock(l)) return true;
        return false;
    }

    /** One line as cart_model.DataItem reads it. */
    private Map<String, Object> item(ShopState.CartLine line, String currency) {
        ShopState.Product p = state.product(line.product_id);
        ShopState.Product priced = line.chosen == null ? p : line.chosen;
        ProductCalls.Details options = products.details(p);
        boolean over = state.overStock(line);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", p.id);
        item.put("sku", p.sku);
        item.put("name", p.name);
        item.put("type", options.configurable.isEmpty() ? "simple" : "configurable");
        item.put("has_custom_option", options.custom_options.isEmpty() ? 0 : 1);
        item.put("imageurl", p.image);
        item.put("price", ShopState.money(priced.price));
        item.put("spclprice", ShopState.money(priced.special_price));
        item.put("currencysymbol", currency);
        item.put("quantity", line.qty);
        item.put("quote_item_id", line.quote_item_id);
        item.put("stock_quantity", String.valueOf(p.stock));
        item.put("max_allowed_quantity", p.stock);
        item.put("manage_stock", "1");
        item.put("is_in_stock", p.stock > 0 ? "1" : "0");
        item.put("errorInQuantity", over && p.stock > 0);
        item.put("error", !over ? "" : p.stock <= 0 ? "This product is out of stock."
                : "The requested qty is not available. Only " + p.stock + " left in stock.");
        item.put("product_measurement", "");
        item.put("new_product_measurement", "");
        item.put("item_note", "");
        String[] substitute = state.substitutes.getOrDefault(line.quote_item_id, new String[] {"0", ""});
        item.put("isSubstitutionSelected", substitute[0]);
        item.put("item_substitution", substitute[0]);
        item.put("subtiution_name", substitute[1]);
        item.put("child_id", priced.id.equals(p.id) ? "" : priced.id);
        item.put("selectedAttributes", line.options);
        return item;
    }

    /** The itemResponseSummary the analytics read after a change. */
    private Map<String, Object> summary(ShopState.CartLine line) {
        ShopState.Product p = state.product(line.product_id);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("itemBasePrice", ShopState.money(line.price));
        out.put("itemBaseTotal", ShopState.money(line.price * line.qty));
        out.put("itemQuantity", String.valueOf(line.qty));
        out.put("itemInventoryId", p.sku);
        out.put("itemInventoryPrice", ShopState.money(p.price));
        out.put("itemInventorySpecialPrice", ShopState.money(p.special_price));
        return out;
    }

    private static List<ShopState.CartLine> newestFirst(ShopState.Cart cart) {
        List<ShopState.CartLine> lines = new ArrayList<>(cart.lines);
        java.util.Collections.reverse(lines);
        return lines;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
