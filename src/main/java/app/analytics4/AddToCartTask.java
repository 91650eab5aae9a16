/*
 * Captures one add-to-cart event's values so the tracking call can run later on another thread.
 * The constructor stores each argument unchanged in a final field, and run forwards them all, with
 * the tracker first, to AnalyticsTracker.forwardAddToCart in the same order. Because every field
 * is final, the values cannot change between queueing the task and running it.
 */
package app.analytics4;

/**
 * Logs one add-to-cart on the tracker's pool: hands the values it was built with to
 * {@link AnalyticsTracker#forwardAddToCart} in the order it was built with (submitAddToCart's
 * callers pass the price, the call's URL and the brand as its 3rd-5th arguments).
 */
class AddToCartTask implements Runnable {
    /**
     * Passed as the first argument of the static forward call, since that call is not made on the
     * tracker instance.
     */
    private final AnalyticsTracker tracker;
    private final String sku;
    private final String name;
    private final String domain;
    private final String currencyCode;
    private final String price;
    private final String extra1;
    private final String extra2;
    private final String productType;
    private final String source;
    private final String requestId;
    private final String recommendationType;
    private final String method;
    private final boolean isAdditional;
    private final String itemType;
    private final String currency;
    private final String stockStatus;
    private final String storeId;
    private final String orderId;
    private final String link;

    /**
     * The argument order must match forwardAddToCart's parameters; with this many Strings side by
     * side, a swap still compiles but logs values under the wrong names.
     */
    AddToCartTask(AnalyticsTracker tracker, String sku, String name, String domain, String currencyCode, String price, String extra1, String extra2, String productType, String source, String requestId, String recommendationType, String method, boolean isAdditional, String itemType, String currency, String stockStatus, String storeId, String orderId, String link) {
        this.tracker = tracker;
        this.sku = sku;
        this.name = name;
        this.domain = domain;
        this.currencyCode = currencyCode;
        this.price = price;
        this.extra1 = extra1;
        this.extra2 = extra2;
        this.productType = productType;
        this.source = source;
        this.requestId = requestId;
        this.recommendationType = recommendationType;
        this.method = method;
        this.isAdditional = isAdditional;
        this.itemType = itemType;
        this.currency = currency;
        this.stockStatus = stockStatus;
        this.storeId = storeId;
        this.orderId = orderId;
        this.link = link;
    }

    @Override
    public void run() {
        // Runs on whatever thread executes the task, not the thread that built it.
        AnalyticsTracker.forwardAddToCart(tracker, sku, name, domain, currencyCode, price, extra1, extra2, productType, source, requestId, recommendationType, method, isAdditional, itemType, currency, stockStatus, storeId, orderId, link);
    }
}
