package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the shop's server: the cart screen's other calls (suggested products, campaigns
 * and coupons, a line's substitutes) and checkout (its summary, the wallet, loyalty coins and gift
 * card applied to it, placing the order and the app's report of the payment). Coupons, the
 * substitution options, each store's payment methods and the delivery charge come from
 * {@code checkout.json}; the credits from the customer ({@link ShopState.Customer#wallet_balance},
 * {@link ShopState.Customer#coins} at coin_to_kd coins a unit) and the wallet part's gift cards
 * ({@link ShopState#wallet}), taken when the order is placed, given back when its payment fails.
 * The order is {@link ShopState#placeOrder}'s, with the slot of {@link ShopState#chosenSlots}.
 */
final class CheckoutCalls implements ShopServer.Area {

    static final class Coupon {
        int id;
        String code;
        String label;
        String description;
        double percent;
        double amount;
        double min_subtotal;
        boolean listed;
    }

    /** What a customer's checkout has applied so far; cleared when checkout opens and when the order is placed. */
    static final class Credits {
        double wallet;
        double loyalty;
        double gift;
        WalletState.GiftCard card;
    }

    private final ShopState state;
    private final double deliveryCharge;
    private final double coinsPerUnit;
    private final List<Coupon> coupons = new ArrayList<>();
    private final List<Object> substituteOptions = new ArrayList<>();
    /** The payment methods checkout lists, by store id (checkout.json). */
    private final JsonObject paymentMethods;
    private final Map<String, Credits> credits;

    CheckoutCalls(ShopState state) {
        this.state = state;
        credits = state.checkoutCredits;
        JsonObject seed = ShopServer.seed("checkout.json");
        coinsPerUnit = seed.get("coin_to_kd").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("coupons")) coupons.add(ShopServer.GSON.fromJson(e, Coupon.class));
        for (JsonElement e : seed.getAsJsonArray("substitute_options")) substituteOptions.add(ShopServer.GSON.fromJson(e, Map.class));
        deliveryCharge = seed.get("delivery_charge").getAsDouble();
        paymentMethods = seed.getAsJsonObject("payment_methods");
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/mobile/api/suggestedProductOnCart", this::suggestions);
        routes.post("/mobile/api/fetchAllCampaigns", this::campaigns);
        routes.post("/mobile/api/setCouponOnCart", this::coupon);
        routes.post("/mobile/api/getSubstitutionProducts", this::substitutes);
        routes.post("/mobile/api/setSubstitutionProducts", this::saveSubstitute);
        routes.post("/rest/V1/api/checkoutWithPayment", this::checkout);
        routes.post("/rest/V1/api/applyWalletCredit", r -> apply(r, "wallet", true));
        routes.post("/rest/V1/api/removeWalletCredit", r -> apply(r, "wallet", false));
        routes.post("/rest/V1/api/applyLoyaltyPoints", r -> apply(r, "loyalty", true));
        routes.post("/rest/V1/api/removeLoyaltyPoints", r -> apply(r, "loyalty", false));
        routes.post("/rest/V1/api/applyGiftCard", r -> apply(r, "gift", true));
        routes.post("/rest/V1/api/removeGiftCard", r -> apply(r, "gift", false));
        routes.post("/mobile/api/placeorder", this::placeOrder);
        routes.post("/mobile/api/BookeyPaymentStatus", this::paymentStatus);
    }

    /**
     * {@code getSuggestedProductOnCart}, JSON body: customerId, quoteId, quoteItemId. The products
     * in stock that the cart lacks, those of the cart's categories first; with a quote item, the
     * products of that line's category (its alternatives).
     */
    private Reply suggestions(Request request) {
        ShopState.Cart cart = cartOf(request.param("customerId", ""), request.param("quoteId", ""));
        ShopState.CartLine line = state.lineByQuoteItem(cart, parse(request.param("quoteItemId", ""), -1));
        List<String> categories = new ArrayList<>();
        if (line != null) categories.add(state.product(line.product_id).category_id);
        else if (cart != null) for (ShopState.CartLine l : cart.lines) categories.add(state.product(l.product_id).category_id);
        List<Object> rows = new ArrayList<>();
        for (int pass = 0; pass < 2; pass++) {
            for (ShopState.Product p : state.products) {
                boolean near = categories.contains(p.category_id);
                if (p.stock > 0 && state.line(cart, p.id) == null && (pass == 0) == near) rows.add(HomeCalls.row(p, false));
            }
            if (line != null) break;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", rows.isEmpty() ? "0" : "1");
        out.put("title", line != null ? "Alternatives" : "You may also like");
        out.put("substore_id", cart == null ? "" : cart.substore_id);
        out.put("product_list", rows);
        return Reply.json(out);
    }

    /** {@code fetchCampaignPromos}, JSON body: customerId, quoteId. The listed coupons and the one the cart holds. */
    private Reply campaigns(Request request) {
        ShopState.Cart cart = cartOf(request.param("customerId", ""), request.param("quoteId", ""));
        Coupon applied = cart == null ? null : coupon(cart.coupon_code);
        List<Object> promotions = new ArrayList<>();
        for (Coupon c : coupons) {
            if (!c.listed) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", c.id);
            row.put("couponCode", c.code);
            row.put("label", c.label);
            row.put("description", c.description);
            row.put("isSelected", c == applied ? 1 : 0);
            promotions.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "1");
        out.put("message", "");
        out.put("quote_id", cart == null ? 0 : parse(cart.quote_id, 0));
        out.put("appliedCouponCode", applied == null ? "" : applied.code);
        out.put("appliedCouponId", applied == null ? "" : String.valueOf(applied.id));
        out.put("availablePromotions", promotions);
        return Reply.json(out);
    }

    /**
     * {@code applyRemoveCoupon}, JSON body: customer_id, couponCode, cancel_coupon ("true" removes
     * the cart's coupon). A code that is unknown, or whose basket minimum the subtotal misses, is
     * refused with status 0.
     */
    private Reply coupon(Request request) {
        ShopState.Cart cart = state.cart(request.param("customer_id", ""), null);
        Map<String, Object> out = new LinkedHashMap<>();
        String code = request.param("couponCode", "").trim();
        Coupon c = coupon(code);
        String refusal = cart == null || cart.lines.isEmpty() ? "Your cart is empty."
                : "true".equals(request.param("cancel_coupon")) ? null
                : c == null ? "The coupon code \"" + code + "\" is not valid."
                : state.subtotal(cart) < c.min_subtotal ? "The coupon code \"" + c.code + "\" needs a basket of at least "
                + ShopState.money(c.min_subtotal) + "." : null;
        if (refusal != null) {
            out.put("status", 0);
            out.put("message", refusal);
            return Reply.json(out);
        }
        synchronized (state) {
            if ("true".equals(request.param("cancel_coupon"))) {
                cart.coupon_code = null;
                cart.discount = 0;
            } else {
                cart.coupon_code = c.code;
                cart.discount = Math.min(state.subtotal(cart), c.percent > 0 ? state.subtotal(cart) * c.percent / 100 : c.amount);
            }
        }
        out.put("status", 1);
        out.put("message", cart.coupon_code == null ? "You canceled the coupon code." : "You used coupon code \"" + c.code + "\".");
        out.put("appliedCouponCode", cart.coupon_code == null ? "" : cart.coupon_code);
        out.put("appliedCouponId", cart.coupon_code == null ? "" : String.valueOf(c.id));
        out.put("coupon_discount", ShopState.money(cart.discount));
        out.put("priceSummary", state.priceSummary(cart));
        return Reply.json(out);
    }

    /**
     * {@code getSubstitutions}, query reqData (JSON): customer_id, quote_id, product_id. The other
     * products in stock of the line's category, the one it asks for marked "1".
     */
    private Reply substitutes(Request request) {
        JsonObject data = JsonParser.parseString(request.param("reqData", "{}")).getAsJsonObject();
        ShopState.Cart cart = cartOf(text(data, "customer_id"), text(data, "quote_id"));
        ShopState.CartLine line = state.line(cart, text(data, "product_id"));
        if (line == null) return Reply.json(Map.of("status", "0", "message", "The product is not in your cart."));
        String[] chosen = state.substitutes.getOrDefault(line.quote_item_id, new String[] {"0", ""});
        List<Object> rows = new ArrayList<>();
        ShopState.Product own = state.product(line.product_id);
        for (ShopState.Product p : state.products) {
            if (p == own || p.stock <= 0 || !p.category_id.equals(own.category_id)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", p.id);
            row.put("sku", p.sku);
            row.put("name", p.name);
            row.put("image_url", p.image);
            row.put("price", ShopState.money(p.price));
            row.put("special_price", ShopState.money(p.special_price));
            row.put("product_measurement", "");
            row.put("isSelectedAsSubstitute", "1".equals(chosen[0]) && p.name.equals(chosen[1]) ? "1" : "0".equals(chosen[0]) && !chosen[1].isEmpty() ? "2" : "0");
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "1");
        out.put("message", "");
        out.put("sultan_best_choice", "1".equals(chosen[0]) && chosen[1].equals(BEST) ? "1" : "0".equals(chosen[0]) && !chosen[1].isEmpty() ? "2" : "0");
        out.put("product_substitutions", rows);
        return Reply.json(out);
    }

    private static final String BEST = "Best option available";

    /**
     * {@code saveSubstitution}, query reqData (JSON): customer_id, quote_id, quote_item_id,
     * no_substitution ("2" don't replace), substitutionOptions [{productSku, isSelected}] with
     * the best choice as productSku sultan_picker_best_choice.
     */
    private Reply saveSubstitute(Request request) {
        JsonObject data = JsonParser.parseString(request.param("reqData", "{}")).getAsJsonObject();
        ShopState.Cart cart = cartOf(text(data, "customer_id"), text(data, "quote_id"));
        ShopState.CartLine line = state.lineByQuoteItem(cart, parse(text(data, "quote_item_id"), -1));
        if (line == null) return Reply.json(Map.of("status", "0", "message", "The product is not in your cart."));
        String name = null;
        if (data.has("substitutionOptions")) {
            for (JsonElement e : data.getAsJsonArray("substitutionOptions")) {
                JsonObject o = e.getAsJsonObject();
                if (!"1".equals(text(o, "isSelected"))) continue;
                ShopState.Product p = state.product(text(o, "productSku"));
                name = p != null ? p.name : "sultan_picker_best_choice".equals(text(o, "productSku")) ? BEST : null;
            }
        }
        if ("2".equals(text(data, "no_substitution"))) state.substitutes.put(line.quote_item_id, new String[] {"0", "Don't replace"});
        else if (name != null) state.substitutes.put(line.quote_item_id, new String[] {"1", name});
        else return Reply.json(Map.of("status", "0", "message", "Please choose a substitute."));
        return Reply.json(Map.of("status", "1", "message", "Your choice was saved."));
    }

    /**
     * {@code checkoutWithPayment}, Authorization: Bearer token; JSON body: store, customerId,
     * deliveryMethod. The delivery address (the default one), the slot kept for the cart or else the
     * first with room (isEcomTimeslotAvl "0" when none has), the total, the credits, the store's
     * payment methods, and the substitution options. An empty cart or a customer without an
     * address is refused (status "failure" and the message).
     */
    private Reply checkout(Request request) {
        ShopState.Customer c = state.customerByToken(request.header("Authorization"));
        if (c == null) return Reply.json(Map.of("code", "401", "message", "The session has expired."));
        ShopState.Cart cart = state.cart(c.id, null);
        ShopState.Address address = address(c);
        String refusal = cart == null || cart.lines.isEmpty() ? "Your cart is empty."
                : address == null ? "Please add a delivery address." : null;
        if (refusal != null) return Reply.json(Map.of("status", "failure", "message", refusal));
        credits.remove(c.id);
        ShopState.Slot slot = slot(cart, address);
        ShopState.Area area = area(address.area_id);
        Map<String, Object> shipping = new LinkedHashMap<>();
        shipping.put("title", address.firstname + " " + address.lastname);
        shipping.put("area", area == null ? "" : area.area);
        shipping.put("governorate", area == null ? "" : area.governorate);
        shipping.put("floor_number", address.floor);
        shipping.put("block_number", address.block);
        shipping.put("street_avenue", address.street);
        shipping.put("country_id", c.country);
        shipping.put("telephone", address.mobile);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("status", "success");
        out.put("delivery_mode", request.param("deliveryMethod", "home_delivery"));
        out.put("shippingAddress", shipping);
        out.put("isEcomTimeslotAvl", slot == null ? "0" : "1");
        if (slot != null) {
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("startTime", slot.from);
            details.put("endTime", slot.to);
            details.put("dateValue", java.time.LocalDate.parse(slot.date).format(java.time.format.DateTimeFormatter.ofPattern("dd/MMMM/yyyy EEE", java.util.Locale.US)));
            details.put("orderPrice", ShopState.money(deliveryCharge));
            details.put("orderType", "2");
            details.put("nowFlag", "0");
            details.put("timeSlotId", slot.id);
            details.put("displayTime", slot.from + " - " + slot.to);
            out.put("ecomTimeslotDetails", details);
        }
        out.put("total_amount", ShopState.money(total(cart, c)));
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("walletKey", c.wallet_balance > 0 ? "WLT-" + c.id : "");
        payment.put("walletBalance", ShopState.money(c.wallet_balance));
        payment.put("loyaltyKey", c.coins > 0 ? "LYL-" + c.id : "");
        payment.put("loyaltyBalance", ShopState.money(c.coins / coinsPerUnit));
        payment.put("allowGiftCard", "1");
        payment.put("paymentMethods", methods(request.param("store", "")));
        out.put("paymentDetails", payment);
        out.put("priceSummary", state.checkoutSummary(cart, c, deliveryCharge));
        out.put("isSubstituteEnable", "1");
        out.put("substituteOptions", substituteOptions);
        return Reply.json(out);
    }

    /**
     * The wallet credit, loyalty coins and gift card calls, Authorization: Bearer token. Applying
     * takes the amount asked (maxWalletAmount / maxLoyaltyAmount, the gift card's balance for
     * giftCardNum) up to the balance and to what is left to pay; removing gives it back. Answers
     * the amounts and totals under "data", status "0" and a message when nothing can be applied.
     */
    private Reply apply(Request request, String kind, boolean apply) {
        ShopState.Customer c = state.customerByToken(request.header("Authorization"));
        if (c == null) return Reply.json(Map.of("code", "401", "message", "The session has expired."));
        ShopState.Cart cart = state.cart(c.id, null);
        if (cart == null || cart.lines.isEmpty()) return Reply.json(Map.of("status", "0", "message", "Your cart is empty."));
        Credits applied = credits.computeIfAbsent(c.id, id -> new Credits());
        synchronized (applied) {
            double left = total(cart, c);
            if (kind.equals("wallet")) {
                if (!apply) applied.wallet = 0;
                else applied.wallet = Math.min(Math.min(amount(request.param("maxWalletAmount"), c.wallet_balance), c.wallet_balance), left + applied.wallet);
                if (apply && applied.wallet <= 0) return Reply.json(Map.of("status", "0", "message", "There is no wallet credit to apply."));
            } else if (kind.equals("loyalty")) {
                double balance = c.coins / coinsPerUnit;
                if (!apply) applied.loyalty = 0;
                else applied.loyalty = Math.min(Math.min(amount(request.param("maxLoyaltyAmount"), balance), balance), left + applied.loyalty);
                if (apply && applied.loyalty <= 0) return Reply.json(Map.of("status", "0", "message", "There are no coins to redeem."));
            } else if (!apply) {
                applied.gift = 0;
                applied.card = null;
            } else {
                WalletState.GiftCard card = state.wallet == null ? null : state.wallet.giftCard(request.param("giftCardNum", "").replace(" ", ""));
                if (card == null) return Reply.json(Map.of("status", "0", "message", "The gift card number is not valid."));
                if (card.balance <= 0 || !"Active".equalsIgnoreCase(card.status)) return Reply.json(Map.of("status", "0", "message", "This gift card has no balance left."));
                applied.card = card;
                applied.gift = Math.min(card.balance, left + applied.gift);
            }
        }
        double total = total(cart, c);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appliedWalletAmount", ShopState.money(applied.wallet));
        data.put("remainingWalletAmount", ShopState.money(c.wallet_balance - applied.wallet));
        data.put("currentWalletAmount", ShopState.money(c.wallet_balance - applied.wallet));
        data.put("appliedLoyaltyAmount", ShopState.money(applied.loyalty));
        data.put("remainingLoyaltyAmount", ShopState.money(c.coins / coinsPerUnit - applied.loyalty));
        data.put("currentLoyaltyPoints", ShopState.money(c.coins / coinsPerUnit - applied.loyalty));
        data.put("appliedGiftCardAmount", ShopState.money(applied.gift));
        data.put("remainingGiftCardAmount", ShopState.money(applied.card == null ? 0 : applied.card.balance - applied.gift));
        data.put("isShowWallet", applied.wallet > 0 || c.wallet_balance <= 0 || total <= 0 ? "0" : "1");
        data.put("isShowLoyalty", applied.loyalty > 0 || c.coins <= 0 || total <= 0 ? "0" : "1");
        data.put("isShowGiftCard", applied.gift > 0 || total <= 0 ? "0" : "1");
        data.put("isShowPaymentMethod", total > 0 ? "1" : "0");
        data.put("total_amount", ShopState.money(total));
        data.put("grand_total", ShopState.money(state.grandTotal(cart) + deliveryCharge));
        data.put("priceSummary", state.checkoutSummary(cart, c, deliveryCharge));
        String what = kind.equals("wallet") ? "wallet credit" : kind.equals("loyalty") ? "coins" : "gift card";
        return Reply.json(Map.of("status", "1", "message", "The " + what + (apply ? " was applied." : " was removed."), "data", data));
    }

    /**
     * {@code placeorder} (executeMobileServiceRaw), JSON body: storeId, customerId, paymentMethod,
     * selSubstitutionId, orderComments. Places the cart's order with its slot and default address,
     * takes the credits applied (kept on the order with the method's title), and answers the order
     * number, totals and what is left to pay. Cash on delivery leaves the order pending, an amount
     * left to pay online or by wallet leaves it pending_payment (the gateway confirms it), credits
     * that cover it all make it processing.
     * Refused (status "0", a message, empty data) without a cart, an address or a slot.
     */
    private Reply placeOrder(Request request) {
        ShopState.Customer c = state.customerById(request.param("customerId", ""));
        ShopState.Cart cart = c == null ? null : state.cart(c.id, null);
        ShopState.Address address = c == null ? null : address(c);
        ShopState.Slot slot = cart == null ? null : state.chosenSlots.get(cart.quote_id);
        String method = request.param("paymentMethod", "");
        String refusal = c == null ? "Please log in to place your order."
                : cart == null || cart.lines.isEmpty() ? "Your cart is empty."
                : address == null ? "Please add a delivery address."
                : slot == null || slot.booked >= slot.capacity ? "Please choose a delivery slot."
                : method.isEmpty() ? "Please choose a payment method." : null;
        if (refusal != null) return Reply.json(Map.of("status", "0", "message", refusal, "data", Map.of()));
        Credits applied = credits.getOrDefault(c.id, new Credits());
        double left = total(cart, c);
        String status = method.equalsIgnoreCase("cashondelivery") ? "pending"
                : left > 0 || applied.wallet > 0 ? "pending_payment" : "processing";
        ShopState.Order order;
        synchronized (state) {
            order = state.placeOrder(cart, address, slot, method, status);
            if (order == null) return Reply.json(Map.of("status", "0", "message", "Please update your cart: some items are no longer in stock.", "data", Map.of()));
            order.delivery_charge = deliveryCharge;
            order.grand_total += deliveryCharge;
            order.payment_title = title(request.param("storeId", ""), method);
            order.wallet_amount = applied.wallet;
            order.loyalty_amount = applied.loyalty;
            order.gift_card_amount = applied.gift;
            c.wallet_balance -= applied.wallet;
            c.coins -= (int) Math.round(applied.loyalty * coinsPerUnit);
            if (applied.card != null) applied.card.balance -= applied.gift;
            state.chosenSlots.remove(cart.quote_id);
            credits.remove(c.id);
            placed.put(order.id, applied);
            state.orderSubstitutions.put(order.id, option(request.param("selSubstitutionId", "")));
        }
        ShopState.Area area = area(address.area_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderid", order.order_id);
        data.put("grandTotal", ShopState.money(order.grand_total));
        data.put("appliedWalletAmount", ShopState.money(applied.wallet));
        data.put("appliedLoyaltyPoints", ShopState.money(applied.loyalty));
        data.put("appliedGiftCardPoints", ShopState.money(applied.gift));
        data.put("remainingAmountToBePaid", ShopState.money(left));
        data.put("orderDeliveryStatement1", "Your order will be delivered on " + slot.date + " between " + slot.from + " and " + slot.to + ".");
        data.put("shippingAddressTitle", address.firstname + " " + address.lastname);
        data.put("shippingAddressNew", "Block " + address.block + ", " + address.street + ", " + (area == null ? "" : area.area));
        return Reply.json(Map.of("status", "1", "message", "Your order was placed.", "data", data));
    }

    /** The payment methods of the store (checkout.json), none for a store it doesn't name. */
    private JsonArray methods(String store) {
        return paymentMethods.has(store) ? paymentMethods.getAsJsonArray(store) : new JsonArray();
    }

    /**
     * The title the store's checkout lists for the method; for a credit that pays the order alone
     * (wallet, loyalty, smash-gift-card), the name the price summary gives it.
     */
    private String title(String store, String method) {
        for (JsonElement e : methods(store)) {
            if (method.equalsIgnoreCase(text(e.getAsJsonObject(), "payment_method_order_code"))) return text(e.getAsJsonObject(), "payment_method_title");
        }
        return method.equals("wallet") ? "Wallet" : method.equals("loyalty") ? "Coins" : method.equals("smash-gift-card") ? "Gift card" : method;
    }

    /** The credits each placed order took, by order id, to give back when its payment fails. */
    private final Map<String, Credits> placed = new ConcurrentHashMap<>();

    /** The text of the substitution option with this id, or "" for none. */
    private String option(String id) {
        for (Object o : substituteOptions) if (id.equals(((Map<?, ?>) o).get("id"))) return String.valueOf(((Map<?, ?>) o).get("value"));
        return "";
    }

    /**
     * {@code bookeyPaymentStatus}, JSON body: paymentResponse {merchantTxnId (the order number),
     * ...}, finalStatus ("1" paid, "0" failed, "2" cancelled). A failed or cancelled payment of an
     * order still waiting for it fails the order: payment_failed or payment_cancelled, its stock,
     * slot and credits given back.
     */
    private Reply paymentStatus(Request request) {
        JsonObject body = request.json == null ? new JsonObject() : request.json.getAsJsonObject();
        JsonObject payment = body.has("paymentResponse") ? body.getAsJsonObject("paymentResponse") : new JsonObject();
        ShopState.Order order = state.orderById(text(payment, "merchantTxnId"));
        if (order == null) return Reply.json(Map.of("status", "0", "message", "The order was not found."));
        String finalStatus = text(body, "finalStatus");
        synchronized (state) {
            if (!"1".equals(finalStatus) && "pending_payment".equals(order.status)) {
                order.status = "2".equals(finalStatus) ? "payment_cancelled" : "payment_failed";
                for (ShopState.OrderLine l : order.lines) state.product(l.product_id).stock += l.qty;
                for (ShopState.Slot s : state.slots) if (s.id.equals(order.slot_id)) s.booked--;
                Credits applied = placed.get(order.id);
                ShopState.Customer c = state.customerById(order.customer_id);
                if (applied != null && c != null) {
                    c.wallet_balance += applied.wallet;
                    c.coins += (int) Math.round(applied.loyalty * coinsPerUnit);
                    if (applied.card != null) applied.card.balance += applied.gift;
                }
            }
        }
        return Reply.json(Map.of("status", "1", "message", "The payment status was saved.", "order_status", order.status));
    }

    /** What is left to pay: the cart's total with delivery, less the credits applied. */
    private double total(ShopState.Cart cart, ShopState.Customer c) {
        return state.leftToPay(cart, c, deliveryCharge);
    }

    /** The slot kept for the cart while it has room, else the first slot of the address's store with room, now kept. */
    private ShopState.Slot slot(ShopState.Cart cart, ShopState.Address address) {
        ShopState.Slot kept = state.chosenSlots.get(cart.quote_id);
        if (kept != null && kept.booked < kept.capacity) return kept;
        ShopState.Area area = area(address.area_id);
        for (ShopState.Slot s : state.slots) {
            if (area != null && s.store_id.equals(area.store_id) && s.booked < s.capacity) {
                state.chosenSlots.put(cart.quote_id, s);
                return s;
            }
        }
        state.chosenSlots.remove(cart.quote_id);
        return null;
    }

    /** The customer's cart when the id names a customer, else the guest cart of the quote. */
    private ShopState.Cart cartOf(String customerId, String quoteId) {
        return state.cart(customerId, quoteId);
    }

    private static ShopState.Address address(ShopState.Customer c) {
        for (ShopState.Address a : c.addresses) if (a.is_default) return a;
        return c.addresses.isEmpty() ? null : c.addresses.get(0);
    }

    private ShopState.Area area(String id) {
        for (ShopState.Area a : state.areas) if (a.id.equals(id)) return a;
        return null;
    }

    private Coupon coupon(String code) {
        for (Coupon c : coupons) if (c.code.equalsIgnoreCase(String.valueOf(code).trim())) return c;
        return null;
    }

    /** An amount the app sent, or the fallback when it sent none or no number. */
    private static double amount(String value, double fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Double.parseDouble(value.replace(",", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parse(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
