package shopserver;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the shop's server: the orders calls, answered from {@link ShopState#orders} (the
 * seeded order and those that checkout places). The list is filtered by status and paged; a
 * reorder puts the order's lines back into the customer's cart and answers the lines that the
 * stock refuses as out of stock.
 */
final class OrderCalls implements ShopServer.Area {
    /** The status chips of the orders list: code, label, and the order states each takes in. */
    private static final String[][] FILTERS = {
            {"all", "All", ""},
            {"active", "Active", "pending pending_payment processing order_placed preparing_order ready_to_deliver on_our_way"},
            {"completed", "Completed", "delivered complete"},
            {"cancelled", "Cancelled", "canceled payment_failed payment_cancelled"},
    };
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);

    private final ShopState state;

    OrderCalls(ShopState state) {
        this.state = state;
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/getAllOrders", this::orders);
        routes.post("/mobile/api/getOrderDetails", this::details);
        routes.post("/mobile/api/mofluidreorder", this::reorder);
    }

    /** {@code getAllOrders}: customerId, filterCode ("" for all), currentPage, pageSize (24); newest first. */
    private Reply orders(Request request) {
        String filter = request.param("filterCode", "all");
        List<ShopState.Order> found = new ArrayList<>();
        for (ShopState.Order o : state.ordersOf(request.param("customerId", ""))) {
            if (states(filter).isEmpty() || states(filter).contains(" " + o.status + " ")) found.add(0, o);
        }
        int page = Math.max(1, parse(request.param("currentPage", "1"), 1));
        int size = Math.max(1, parse(request.param("pageSize", "24"), 24));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) rows.add(row(found.get(i)));
        List<Object> chips = new ArrayList<>();
        for (String[] f : FILTERS) {
            Map<String, Object> chip = new LinkedHashMap<>();
            chip.put("code", f[0]);
            chip.put("label", f[1]);
            chip.put("selected", f[0].equalsIgnoreCase(filter));
            chips.add(chip);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("total_orders", found.size());
        out.put("filter_data", chips);
        out.put("orders", rows);
        return Reply.json(out);
    }

    /** The states a filter code takes in, space-padded; empty for "all" (or an unknown code). */
    private static String states(String code) {
        for (String[] f : FILTERS) if (f[0].equalsIgnoreCase(code)) return f[2].isEmpty() ? "" : " " + f[2] + " ";
        return "";
    }

    /** One order card as new_my_orders_model.Order reads it. */
    private Map<String, Object> row(ShopState.Order o) {
        List<String> images = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (ShopState.OrderLine l : o.lines) {
            ShopState.Product p = state.product(l.product_id);
            images.add(p == null ? "" : p.image);
            ids.add(l.product_id);
        }
        String[] slot = o.slot_time == null ? new String[0] : o.slot_time.split("-");
        Map<String, Object> time = new LinkedHashMap<>();
        time.put("startTime", slot.length == 2 ? LocalTime.parse(slot[0]).format(TIME) : "");
        time.put("endTime", slot.length == 2 ? LocalTime.parse(slot[1]).format(TIME) : "");
        time.put("dateValue", o.slot_date == null ? "" : LocalDate.parse(o.slot_date).format(DAY));
        ShopState.Area area = area(o.address);
        Map<String, Object> address = new LinkedHashMap<>();
        address.put("title", "");
        address.put("area", area == null ? "" : area.area);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_id", o.order_id);
        row.put("vertical", "ecom");
        row.put("grand_total", ShopState.money(o.grand_total));
        row.put("order_date", o.created_at);
        row.put("order_state", o.status);
        row.put("shipping_method", "Home Delivery");
        row.put("product_images", images);
        row.put("products", ids);
        row.put("time_slot_detail", time);
        row.put("address_details", address);
        return row;
    }

    /**
     * {@code getOrderDetails}: customerId, orderId (the number shown or the entity id). Status "1"
     * with the order for its own customer; "0" and is_from_same_customer false otherwise.
     */
    private Reply details(Request request) {
        ShopState.Order o = state.orderById(request.param("orderId", ""));
        boolean own = o != null && o.customer_id.equals(request.param("customerId", ""));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", own ? "1" : "0");
        out.put("message", own ? "" : o == null ? "The order was not found." : "This order belongs to another account.");
        out.put("is_from_same_customer", own);
        if (own) out.put("data", detail(o));
        return Reply.json(out);
    }

    /** The order as new_my_orders_model.Data reads it. */
    private Map<String, Object> detail(ShopState.Order o) {
        List<Object> products = new ArrayList<>();
        for (ShopState.OrderLine l : o.lines) {
            ShopState.Product p = state.product(l.product_id);
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("id", l.product_id);
            line.put("sku", l.sku);
            line.put("name", l.name);
            line.put("quantity", String.valueOf(l.qty));
            line.put("unitprice", ShopState.money(l.price));
            line.put("brand_name", "");
            line.put("category_data", p == null ? "" : p.category_id);
            line.put("image", p == null ? "" : p.image);
            line.put("item_notes", "");
            line.put("selectedOptions", List.of());
            products.add(line);
        }
        ShopState.Area area = area(o.address);
        Map<String, Object> address = new LinkedHashMap<>();
        if (o.address != null) {
            address.put("firstname", o.address.firstname);
            address.put("lastname", o.address.lastname);
            address.put("contactno", o.address.mobile);
            address.put("block_number", o.address.block);
            address.put("street", o.address.street);
            address.put("street_number", o.address.street);
            address.put("building", o.address.building);
            address.put("floor", o.address.floor);
            address.put("flat", o.address.flat);
            address.put("area", area == null ? "" : area.area);
            address.put("governorate", area == null ? "" : area.governorate);
            address.put("countryid", "KW");
        }
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("payment_method_code", o.payment_method);
        payment.put("payment_method_title", o.payment_title);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("order_id", o.order_id);
        data.put("vertical", "ecom");
        data.put("sub_total", ShopState.money(o.subtotal));
        data.put("shipping_amount", ShopState.money(o.delivery_charge));
        data.put("discount_amount", ShopState.money(o.discount));
        data.put("grand_total", ShopState.money(o.grand_total));
        data.put("wallet_amount", credit(o.wallet_amount));
        data.put("loyalty_amount", credit(o.loyalty_amount));
        data.put("gift_card_amount", credit(o.gift_card_amount));
        data.put("coupon_code", "");
        data.put("shipping_arrival_slot", o.slot_time == null ? "" : o.slot_time);
        data.put("product", products);
        data.put("order_date", o.created_at);
        data.put("order_state", o.status);
        data.put("shipping_arrival_date", o.slot_date == null ? "" : o.slot_date);
        data.put("shipping_method", "Home Delivery");
        data.put("deliveryComments", "");
        data.put("shipping_address", address);
        data.put("payment_method", payment);
        data.put("refund_wallet", "0");
        data.put("refund_loyalty", "0");
        data.put("is_substitute_enable", "0");
        data.put("substitute_value", "");
        return data;
    }

    /**
     * {@code mofluidreorder}: customer_id, orderid, pid (Base64 of the product ids, "[101, 103]").
     * Each of those lines of the order goes back into the customer's cart; the lines the stock
     * refuses are answered in out_of_stock. Home delivery to the order's area.
     */
    private Reply reorder(Request request) {
        String customerId = request.param("customer_id", "");
        ShopState.Order o = state.orderById(request.param("orderid", ""));
        if (state.customerById(customerId) == null || o == null || !o.customer_id.equals(customerId)) {
            return Reply.json(400, Map.of("status", "0", "message", "The order was not found."));
        }
        String pids = new String(Base64.getDecoder().decode(request.param("pid", "")), StandardCharsets.UTF_8);
        List<String> wanted = new ArrayList<>();
        for (String id : pids.replace("[", "").replace("]", "").split(",")) if (!id.isBlank()) wanted.add(id.trim());
        ShopState.Cart cart = state.openCart(customerId, null);
        List<Object> refused = new ArrayList<>();
        for (ShopState.OrderLine l : o.lines) {
            if (!wanted.isEmpty() && !wanted.contains(l.product_id)) continue;
            ShopState.CartLine have = state.line(cart, l.product_id);
            String error = state.setQty(cart, l.product_id, (have == null ? 0 : have.qty) + l.qty);
            if (error != null) {
                ShopState.Product p = state.product(l.product_id);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", l.product_id);
                item.put("sku", l.sku);
                item.put("name", l.name);
                item.put("image_url", p == null ? "" : p.image);
                item.put("message", error);
                item.put("stock_status", "0");
                item.put("selected_label", "");
                item.put("selected_value", "");
                refused.add(item);
            }
        }
        ShopState.Area area = area(o.address);
        Map<String, Object> subStore = new LinkedHashMap<>();
        subStore.put("area", area == null ? "" : area.area);
        subStore.put("area_ar", area == null ? "" : area.area_ar);
        subStore.put("governorate", area == null ? "" : area.governorate);
        subStore.put("governorate_ar", area == null ? "" : area.governorate_ar);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "1");
        out.put("message", refused.isEmpty() ? "The products of your order were added to your cart." : "");
        out.put("out_of_stock", refused);
        out.put("store_name", "");
        out.put("subStoreDetails", subStore);
        out.put("quote_id", cart.quote_id);
        out.put("cart_count", state.itemCount(cart));
        return Reply.json(out);
    }

    /** A credit the order was paid with; "0.00", which the app reads as none and hides, when it has none. */
    private static String credit(double amount) {
        return amount > 0 ? ShopState.money(amount) : "0.00";
    }

    private ShopState.Area area(ShopState.Address address) {
        if (address != null) for (ShopState.Area a : state.areas) if (a.id.equals(address.area_id)) return a;
        return null;
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
