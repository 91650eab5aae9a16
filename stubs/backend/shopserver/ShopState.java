package shopserver;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the shop's server: its data, held in memory and seeded from the small JSON files
 * beside this class ({@code catalogue.json}, {@code stores.json}, {@code customers.json},
 * {@code orders.json}). Each
 * {@link ShopServer} has its own copy, so calls that change it change only that server.
 */
public final class ShopState {

    public static final class Category {
        public String id;
        public String name;
        public String name_ar;
        /** Null for a top-level category. */
        public String parent_id;
        public String image;
    }

    public static final class Product {
        public String id;
        public String sku;
        public String name;
        public String name_ar;
        public String category_id;
        public double price;
        /** 0 when there is no offer price. */
        public double special_price;
        public int stock;
        public String image;
    }

    public static final class Store {
        public String id;
        public String code;
        public String name;
        public String name_ar;
        /** Country code as the app saves it: KWT, BAH, OMN, JOR. */
        public String country;
    }

    public static final class Area {
        public String id;
        public String area;
        public String area_ar;
        public String governorate;
        public String governorate_ar;
        public String area_code;
        public String store_id;
    }

    public static final class Slot {
        public String id;
        public String store_id;
        public String date;
        public String from;
        public String to;
        public int capacity;
        public int booked;
    }

    public static final class Customer {
        public String id;
        public String firstname;
        public String lastname;
        public String email;
        public String password;
        public String mobile;
        public String country;
        /** Sent back by the app in the Authorization header. */
        public String token;
        /** The code the login's second step asks for. */
        public String otp;
        public double wallet_balance;
        public int loyalty_points;
        public int coins;
        public List<Address> addresses = new ArrayList<>();
    }

    public static final class Address {
        public String id;
        public String firstname;
        public String lastname;
        public String mobile;
        /** An {@link Area#id} of stores.json. */
        public String area_id;
        public String block;
        public String street;
        public String building;
        public String floor;
        public String flat;
        public boolean is_default;
    }

    /** One product in a cart: {@link #price} is the unit price it was added at. */
    public static final class CartLine {
        public int quote_item_id;
        public String product_id;
        public String sku;
        public int qty;
        public double price;
        /** The product as the options chosen on its page price it (a configurable child's price, add-ons added), or null for none. */
        public Product chosen;
        /** Those options as the cart shows them (SelectedAttributesModel: productAttributeId, selected_value, attribute_label, attribute_value). */
        public List<java.util.Map<String, String>> options = new ArrayList<>();
    }

    /** A customer's cart (customer_id set) or a guest's (customer_id null), known by its quote id. */
    public static final class Cart {
        public String quote_id;
        public String customer_id;
        /** The sub-store the app last sent for this cart, echoed back in the cart answers. */
        public String substore_id = "";
        public final List<CartLine> lines = new ArrayList<>();
        /** Set by the coupon call; subtracted from the subtotal. */
        public String coupon_code;
        public double discount;
    }

    public static final class OrderLine {
        public String product_id;
        public String sku;
        public String name;
        public int qty;
        public double price;
    }

    public static final class Order {
        /** The entity id the app sends back for details. */
        public String id;
        /** The number shown to the customer. */
        public String order_id;
        public String customer_id;
        public String created_at;
        /** e.g. pending, processing, delivered, canceled. */
        public String status;
        public List<OrderLine> lines = new ArrayList<>();
        public double subtotal;
        public double delivery_charge;
        public double discount;
        public double grand_total;
        public String payment_method;
        /** The title checkout listed for the payment method. */
        public String payment_title;
        /** The wallet credit, coins (in money) and gift card the order was paid with. */
        public double wallet_amount;
        public double loyalty_amount;
        public double gift_card_amount;
        public Address address;
        public String slot_id;
        public String slot_date;
        public String slot_time;
    }

    public final List<Category> categories = new ArrayList<>();
    public final List<Product> products = new ArrayList<>();
    public final List<Store> stores = new ArrayList<>();
    public final List<Area> areas = new ArrayList<>();
    public final List<Slot> slots = new ArrayList<>();
    public final List<Customer> customers = new ArrayList<>();
    public final List<Cart> carts = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    /** Source of new quote, quote item and order ids. */
    private int nextId = 1000;
    /** The search tracker's events, each as the query the app sent ({@link TrackerCalls}). */
    public final List<java.util.Map<String, String>> trackerEvents = new ArrayList<>();

    /** A fresh state read from the seed files. */
    static ShopState seeded() {
        ShopState state = new ShopState();
        com.google.gson.JsonObject catalogue = ShopServer.seed("catalogue.json");
        state.categories.addAll(read(catalogue, "categories", new TypeToken<List<Category>>() { }.getType()));
        state.products.addAll(read(catalogue, "products", new TypeToken<List<Product>>() { }.getType()));
        com.google.gson.JsonObject stores = ShopServer.seed("stores.json");
        state.stores.addAll(read(stores, "stores", new TypeToken<List<Store>>() { }.getType()));
        state.areas.addAll(read(stores, "areas", new TypeToken<List<Area>>() { }.getType()));
        state.slots.addAll(read(stores, "slots", new TypeToken<List<Slot>>() { }.getType()));
        state.customers.addAll(read(ShopServer.seed("customers.json"), "customers", new TypeToken<List<Customer>>() { }.getType()));
        state.seedHome();
        state.orders.addAll(read(ShopServer.seed("orders.json"), "orders", new TypeToken<List<Order>>() { }.getType()));
        return state;
    }

    private static <T> List<T> read(com.google.gson.JsonObject root, String key, Type type) {
        return ShopServer.GSON.fromJson(root.get(key), type);
    }

    public Customer customerByToken(String authorization) {
        if (authorization == null) return null;
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : authorization;
        for (Customer c : customers) if (token.equals(c.token)) return c;
        return null;
    }

    public Customer customerById(String id) {
        for (Customer c : customers) if (c.id.equals(id)) return c;
        return null;
    }

    public Product productById(String id) {
        for (Product p : products) if (p.id.equals(id)) return p;
        return null;
    }

    public List<Category> childrenOf(String parentId) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories) if (parentId == null ? c.parent_id == null : parentId.equals(c.parent_id)) out.add(c);
        return out;
    }

    /** The customer whose email (any case) or mobile (with or without its country code) and password match, or null. */
    public Customer login(String emailOrMobile, String password) {
        if (emailOrMobile == null || password == null) return null;
        for (Customer c : customers) {
            boolean user = emailOrMobile.trim().equalsIgnoreCase(c.email) || AccountCalls.sameMobile(c.mobile, emailOrMobile.trim());
            if (user && password.equals(c.password)) return c;
        }
        return null;
    }

    /**
     * The cart a call names: the customer's cart when customerId is a known customer, else the
     * guest cart with that quote id; null when there is none yet.
     */
    public synchronized Cart cart(String customerId, String quoteId) {
        for (Cart cart : carts) {
            if (customerId != null && !customerId.isEmpty() ? customerId.equals(cart.customer_id)
                    : cart.customer_id == null && quoteId != null && quoteId.equals(cart.quote_id)) return cart;
        }
        return null;
    }

    /** {@link #cart}, or a new empty cart with a fresh quote id when there is none. */
    public synchronized Cart openCart(String customerId, String quoteId) {
        Cart cart = cart(customerId, quoteId);
        if (cart == null) {
            cart = new Cart();
            cart.quote_id = String.valueOf(nextId++);
            cart.customer_id = customerId == null || customerId.isEmpty() ? null : customerId;
            carts.add(cart);
        }
        return cart;
    }

    public CartLine line(Cart cart, String productId) {
        if (cart != null) for (CartLine l : cart.lines) if (l.product_id.equals(productId)) return l;
        return null;
    }

    public CartLine lineByQuoteItem(Cart cart, int quoteItemId) {
        if (cart != null) for (CartLine l : cart.lines) if (l.quote_item_id == quoteItemId) return l;
        return null;
    }

    /** The product by id or, failing that, by sku. */
    public Product product(String idOrSku) {
        for (Product p : products) if (p.id.equals(idOrSku) || p.sku.equals(idOrSku)) return p;
        return null;
    }

    /** The unit price a product sells at: its offer price when it has one below the price. */
    public static double unitPrice(Product p) {
        return p.special_price > 0 && p.special_price < p.price ? p.special_price : p.price;
    }

    /**
     * Sets the product's quantity in the cart (0 removes the line). Returns null when done, else
     * the message refusing it: unknown product, out of stock, or more than the stock.
     */
    public synchronized String setQty(Cart cart, String productId, int qty) {
        Product p = product(productId);
        if (p == null) return "The product that was requested doesn't exist.";
        CartLine line = line(cart, p.id);
        if (qty <= 0) {
            if (line != null) {
                line.qty = 0;
                cart.lines.remove(line);
            }
            return null;
        }
        // Lowering a quantity is always allowed, so a line over the stock can be brought back.
        if (qty > (line == null ? 0 : line.qty) && qty > p.stock) {
            return p.stock <= 0 ? "This product is out of stock."
                    : "The requested qty is not available. Only " + p.stock + " left in stock.";
        }
        if (line == null) {
            line = new CartLine();
            line.quote_item_id = nextId++;
            line.product_id = p.id;
            line.sku = p.sku;
            cart.lines.add(line);
        }
        line.qty = qty;
        line.price = unitPrice(line.chosen == null ? p : line.chosen);
        return null;
    }

    /**
     * At login: moves the guest cart's lines into the customer's cart (quantities of the same
     * product add up) and drops the guest cart. Returns the customer's cart.
     */
    public synchronized Cart adoptGuestCart(String quoteId, String customerId) {
        Cart guest = quoteId == null || quoteId.isEmpty() ? null : cart(null, quoteId);
        Cart own = openCart(customerId, null);
        if (guest != null && guest != own) {
            for (CartLine l : guest.lines) {
                CartLine mine = line(own, l.product_id);
                if (mine == null) own.lines.add(l);
                else mine.qty += l.qty;
            }
            carts.remove(guest);
        }
        return own;
    }

    /** True when a line asks for more than the stock now holds. */
    public boolean overStock(CartLine line) {
        Product p = product(line.product_id);
        return p == null || line.qty > p.stock;
    }

    public int itemCount(Cart cart) {
        int n = 0;
        if (cart != null) for (CartLine l : cart.lines) n += l.qty;
        return n;
    }

    public double subtotal(Cart cart) {
        double sum = 0;
        if (cart != null) for (CartLine l : cart.lines) sum += l.qty * l.price;
        return sum;
    }

    public double grandTotal(Cart cart) {
        return Math.max(0, subtotal(cart) - (cart == null ? 0 : cart.discount));
    }

    /** The cart screen's price summary rows (PriceSummaryModel): subtotal, the coupon's discount, grand total. */
    public List<Object> priceSummary(Cart cart) {
        List<Object> rows = subtotalRows(cart);
        rows.add(priceRow("Grand Total", "grandTotal", grandTotal(cart)));
        return rows;
    }

    /** Checkout's price summary rows: subtotal, the coupon's discount, delivery, the credits applied, what is left to pay. */
    public List<Object> checkoutSummary(Cart cart, Customer c, double deliveryCharge) {
        List<Object> rows = subtotalRows(cart);
        rows.add(priceRow("Delivery", "shipping", deliveryCharge));
        CheckoutCalls.Credits applied = checkoutCredits.get(c.id);
        if (applied != null && applied.gift > 0) rows.add(priceRow("Gift card", "giftcard", applied.gift));
        if (applied != null && applied.loyalty > 0) rows.add(priceRow("Coins", "loyalty", applied.loyalty));
        if (applied != null && applied.wallet > 0) rows.add(priceRow("Wallet", "wallet", applied.wallet));
        rows.add(priceRow("Grand Total", "grandTotal", leftToPay(cart, c, deliveryCharge)));
        return rows;
    }

    /** What is left to pay at checkout: the cart's total with delivery, less the credits the customer applied. */
    public double leftToPay(Cart cart, Customer c, double deliveryCharge) {
        CheckoutCalls.Credits applied = c == null ? null : checkoutCredits.get(c.id);
        double total = grandTotal(cart) + deliveryCharge;
        if (applied != null) total -= applied.wallet + applied.loyalty + applied.gift;
        return Math.max(0, total);
    }

    private List<Object> subtotalRows(Cart cart) {
        List<Object> rows = new ArrayList<>();
        rows.add(priceRow("Subtotal", "subtotal", subtotal(cart)));
        if (cart != null && cart.discount > 0) rows.add(priceRow("Discount (" + cart.coupon_code + ")", "discount", cart.discount));
        return rows;
    }

    private static java.util.Map<String, Object> priceRow(String label, String type, double value) {
        java.util.Map<String, Object> row = new java.util.LinkedHashMap<>();
        row.put("label", label);
        row.put("type", type);
        row.put("value", money(value));
        return row;
    }

    /** An amount as the app shows it: three decimals, e.g. "2.230". */
    public static String money(double amount) {
        return String.format(Locale.US, "%.3f", amount);
    }

    public List<Order> ordersOf(String customerId) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders) if (o.customer_id.equals(customerId)) out.add(o);
        return out;
    }

    public Order orderById(String id) {
        for (Order o : orders) if (o.id.equals(id) || o.order_id.equals(id)) return o;
        return null;
    }

    /**
     * Turns the customer's cart into an order with the given status, takes its quantities from
     * the stock and empties the cart. Null when the cart is empty or a line is over the stock.
     */
    public synchronized Order placeOrder(Cart cart, Address address, Slot slot, String paymentMethod, String status) {
        if (cart == null || cart.lines.isEmpty()) return null;
        for (CartLine l : cart.lines) if (overStock(l)) return null;
        Order order = new Order();
        order.id = String.valueOf(nextId++);
        order.order_id = "1000" + order.id;
        order.customer_id = cart.customer_id;
        order.created_at = java.time.LocalDate.now().toString();
        order.status = status;
        for (CartLine l : cart.lines) {
            Product p = product(l.product_id);
            p.stock -= l.qty;
            OrderLine ol = new OrderLine();
            ol.product_id = p.id;
            ol.sku = p.sku;
            ol.name = p.name;
            ol.qty = l.qty;
            ol.price = l.price;
            order.lines.add(ol);
        }
        order.subtotal = subtotal(cart);
        order.discount = cart.discount;
        order.grand_total = grandTotal(cart) + order.delivery_charge;
        order.payment_method = paymentMethod;
        order.address = address;
        if (slot != null) {
            slot.booked++;
            order.slot_id = slot.id;
            order.slot_date = slot.date;
            order.slot_time = slot.from + "-" + slot.to;
        }
        orders.add(order);
        cart.lines.clear();
        cart.coupon_code = null;
        cart.discount = 0;
        return order;
    }

    /** A widget of the home screen ({@code home.json}): a banner of tiles, or a row of products. */
    public static final class Widget {
        public String code;
        /** banner, product_row (the products of {@link #category_id} and its children) or frequently_bought. */
        public String type;
        public String message;
        public String message_ar;
        public String category_id;
        public List<Tile> tiles = new ArrayList<>();
    }

    /** One tile of a banner: it opens the products of its category. */
    public static final class Tile {
        public String title;
        public String title_ar;
        public String category_id;
        public String image;
    }

    /** A quick-delivery (rush) sub-store and the areas ({@link Area#id}) it serves. */
    public static final class RushStore {
        public String id;
        public String name;
        public List<String> area_ids = new ArrayList<>();
    }

    public final List<Widget> widgets = new ArrayList<>();
    public final List<RushStore> rushStores = new ArrayList<>();
    /** The oldest app version code the shop serves; the home answer asks older apps to update. */
    public int minVersionCode;
    /** The sub-store that setsubstoreconfigurations last set, by customer id or, for a guest, device id. */
    public final java.util.Map<String, String> substoreConfigs = new java.util.concurrent.ConcurrentHashMap<>();

    private void seedHome() {
        com.google.gson.JsonObject home = ShopServer.seed("home.json");
        widgets.addAll(read(home, "widgets", new TypeToken<List<Widget>>() { }.getType()));
        rushStores.addAll(read(home, "rush_stores", new TypeToken<List<RushStore>>() { }.getType()));
        minVersionCode = home.get("min_version_code").getAsInt();
    }

    /** The area of stores.json with this name (English or Arabic), or null. */
    public Area areaByName(String name) {
        for (Area a : areas) if (a.area.equalsIgnoreCase(String.valueOf(name)) || a.area_ar.equals(name)) return a;
        return null;
    }

    /** The account calls' data ({@link AccountCalls}): profile details by customer id (account.json). */
    public final java.util.Map<String, java.util.Map<String, String>> profiles = new java.util.concurrent.ConcurrentHashMap<>();
    /** Reset-password links sent by e-mail: token to customer id. */
    public final java.util.Map<String, String> resetTokens = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last code sent by SMS, by mobile number with its country code. */
    public final java.util.Map<String, String> smsSent = new java.util.concurrent.ConcurrentHashMap<>();
    /** The queries sent from the contact form: store, customerId, message. */
    public final List<java.util.Map<String, String>> queries = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** A customer's wish list ({@link WishlistCalls}): "0" is the main list, which every customer has. */
    public static final class Wishlist {
        public String id;
        public String customer_id;
        public String title;
        public final List<WishlistItem> items = new ArrayList<>();
    }

    public static final class WishlistItem {
        public String id;
        public String product_id;
        public int qty;
    }

    /** The wish lists of every customer, each known by its customer and id. */
    public final List<Wishlist> wishlists = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** True when the product is in one of the customer's wish lists (the product page's heart). */
    public boolean inWishlist(String customerId, String productId) {
        for (Wishlist w : wishlists) if (w.customer_id.equals(customerId)) for (WishlistItem i : w.items) if (i.product_id.equals(productId)) return true;
        return false;
    }

    /** The customers' answers to the age consent prompt (setAgeConsent), by customer id. */
    public final java.util.Map<String, Boolean> ageConsents = new java.util.concurrent.ConcurrentHashMap<>();

    /** The loyalty programme's data (loyalty.json), set and changed by {@link LoyaltyCalls}. */
    public LoyaltyState loyalty;

    /** The delivery slot chosen for a cart (setTimeSlot, {@link AddressCalls}), by quote id, for the order call to pass to placeOrder. */
    public final java.util.Map<String, Slot> chosenSlots = new java.util.concurrent.ConcurrentHashMap<>();

    /** The substitute each cart line asks for, by quote item id ({@link CheckoutCalls}): {"1" chosen or "0" don't replace, the name the cart shows}. */
    public final java.util.Map<Integer, String[]> substitutes = new java.util.concurrent.ConcurrentHashMap<>();

    /** The substitution option chosen at checkout for each order (its text), by order id ({@link CheckoutCalls}). */
    public final java.util.Map<String, String> orderSubstitutions = new java.util.concurrent.ConcurrentHashMap<>();

    /** The payment gateway's payments, by reference ({@link PaymentGatewayCalls}); unpaid until {@link #markPaid}. */
    public final java.util.Map<String, PaymentGatewayCalls.Payment> payments = new java.util.concurrent.ConcurrentHashMap<>();

    /** The merchant transactions a test has paid ({@link #markPaid}): a payment made for one later is paid at once. */
    public final java.util.Set<String> paidTxns = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** Only a test calls this, as the customer paying on the gateway's page: the payments of this merchant transaction (order number) are paid, those made before and after. */
    public void markPaid(String merchantTxnId) {
        paidTxns.add(merchantTxnId);
        for (PaymentGatewayCalls.Payment p : payments.values()) if (p.merchant_txn_id.equals(merchantTxnId)) p.paid = true;
    }

    /** The wallet's data (wallet.json): wallet ids, history, top-ups, stores to pay at, gift cards; set and changed by {@link WalletCalls}. */
    public WalletState wallet;

    /** The wallet credit, coins and gift card each customer's checkout has applied, by customer id ({@link CheckoutCalls}; setTimeSlot answers them). */
    public final java.util.Map<String, CheckoutCalls.Credits> checkoutCredits = new java.util.concurrent.ConcurrentHashMap<>();
}
