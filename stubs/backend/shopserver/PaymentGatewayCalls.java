package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the payment gateway, a billing service: the split-payment call the app's
 * SplitPaymentManager makes (under /portal/api/ of the server the shop.api.base setting names), the
 * page that the payment screens' WebView then loads, and the gateway's log call.
 * <p>
 * A payment is unpaid: its page returns to the merchant's failure URL. Only a test's own call pays
 * it, as the customer paying on the page would: {@code server.state().markPaid(orderNumber)}
 * ({@link ShopState#markPaid}), before the payment is made or after. The page then returns to the
 * success URL, and the gateway tells the shop: an order waiting for the payment becomes processing;
 * a payment from the wallet alone is paid in its own call, so its order number is marked before
 * the app pays. Under Robolectric the WebView loads nothing, so a test reads the page (GET its
 * URL) and hands the address it returns to to the screen's WebViewClient, as the page would.
 * {@link #create} makes a payment for any other gateway call (e.g. a wallet top-up).
 */
final class PaymentGatewayCalls implements ShopServer.Area {

    /** One payment: what the page charges and where it returns to. */
    public static final class Payment {
        public String reference;
        public String split_id;
        /** The merchant's reference: the order number for an order's payment. */
        public String merchant_txn_id;
        public double amount;
        /** knet, credit, amex, or WALT for the wallet. */
        public String method;
        public String success_url;
        public String failure_url;
        public boolean paid;
    }

    private final ShopState state;
    /** The log entries the app posted (tag, message, type). */
    final List<String> logs = new ArrayList<>();

    PaymentGatewayCalls(ShopState state) {
        this.state = state;
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post("/portal/api/SplitPayment", this::splitPayment);
        routes.post("/portal/test/api/SplitPayment", this::splitPayment);
        routes.get("/portal/pay", this::page);
        routes.post("/portal/api/Log/", this::log);
        routes.post("/portal/test/api/Log/", this::log);
    }

    /**
     * A new payment, unpaid unless a test has paid its merchant transaction ({@link ShopState#paidTxns}),
     * kept in {@link ShopState#payments}; numbered from those there, so every
     * instance (the wallet's top-ups make theirs with their own) gives unique references.
     */
    Payment create(String merchantTxnId, double amount, String method, String successUrl, String failureUrl) {
        Payment p = new Payment();
        p.merchant_txn_id = merchantTxnId;
        p.amount = amount;
        p.method = method;
        p.success_url = successUrl;
        p.failure_url = failureUrl;
        p.paid = state.paidTxns.contains(merchantTxnId);
        synchronized (state.payments) {
            int next = state.payments.size() + 1;
            p.reference = "PAY" + next;
            p.split_id = "SPL" + next;
            state.payments.put(p.reference, p);
        }
        return p;
    }

    /**
     * {@code splitPayment}, JSON body (pay.model.SplitPaymentRequest): Do_TxnHdr.Merch_Txn_UID,
     * Do_MerchDtl.SURL/FURL, Do_TxnDtl [{Amount, PayMthd, TxnType}]. With a card leg (Credit) the answer
     * carries the page to pay on; a wallet leg alone (Debit, WALT) is answered at once
     * (walletAlone, responseCode "0" only for a paid payment). Answers model.SplitPaymentInfo.
     */
    private Reply splitPayment(Request request) {
        JsonObject body = request.json == null ? new JsonObject() : request.json.getAsJsonObject();
        JsonObject header = object(body, "Do_TxnHdr");
        JsonObject merchant = object(body, "Do_MerchDtl");
        JsonObject card = null;
        JsonObject wallet = null;
        if (body.has("Do_TxnDtl") && body.get("Do_TxnDtl").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("Do_TxnDtl")) {
                JsonObject leg = e.getAsJsonObject();
                if ("Credit".equalsIgnoreCase(text(leg, "TxnType"))) card = leg;
                else wallet = leg;
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        if (card == null && wallet == null) {
            out.put("success", false);
            out.put("message", "There is nothing to pay.");
            return Reply.json(out);
        }
        JsonObject leg = card != null ? card : wallet;
        Payment p = create(text(header, "Merch_Txn_UID"), amount(text(leg, "Amount")), text(leg, "PayMthd"),
                text(merchant, "SURL"), text(merchant, "FURL"));
        Map<String, Object> data = new LinkedHashMap<>();
        out.put("success", true);
        out.put("message", "");
        out.put("walletAlone", card == null);
        if (card == null) {
            if (p.paid) confirm(p);
            data.put("responseCode", p.paid ? "0" : "51");
            data.put("txnId", p.reference);
            data.put("merchantTxnId", p.merchant_txn_id);
            data.put("capturedAmount", p.paid ? ShopState.money(p.amount) : "0.000");
            data.put("type", p.method);
            data.put("status", p.paid ? "CAPTURED" : "NOT CAPTURED");
            data.put("errorMessage", p.paid ? "" : "The payment was not made.");
        } else {
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("url", "http://" + request.header("Host") + "/portal/pay?ref=" + p.reference);
            details.put("reference", p.reference);
            details.put("splitId", p.split_id);
            details.put("errorMessage", "");
            data.put("paymentDetails", details);
        }
        out.put("data", data);
        return Reply.json(out);
    }

    /**
     * The payment page, query ref. It returns at once to the merchant's success URL for a paid
     * payment (with txnId, splitId, merchantTxnId, capturedAmount, type, status, pgRef), else to the
     * failure URL (with the same amount, the payment screens' failure shows it, and errorCode and
     * errorMessage): a meta refresh, and a link with id "return".
     */
    private Reply page(Request request) {
        Payment p = state.payments.get(request.param("ref", ""));
        if (p == null) return Reply.status(404, "no such payment");
        Map<String, String> query = new LinkedHashMap<>();
        query.put("txnId", p.reference);
        query.put("splitId", p.split_id);
        query.put("merchantTxnId", p.merchant_txn_id);
        query.put("type", p.method);
        query.put("capturedAmount", ShopState.money(p.amount));
        String target;
        if (p.paid) {
            confirm(p);
            query.put("status", "CAPTURED");
            query.put("pgRef", "PG-" + p.reference);
            target = p.success_url;
        } else {
            query.put("status", "NOT CAPTURED");
            query.put("errorCode", "51");
            query.put("errorMessage", "The payment was declined.");
            target = p.failure_url;
        }
        StringBuilder url = new StringBuilder(target).append(target.contains("?") ? "&" : "?");
        for (Map.Entry<String, String> e : query.entrySet()) {
            url.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        String href = url.substring(0, url.length() - 1).replace("&", "&amp;");
        return Reply.html("<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0;url=" + href + "\"></head>"
                + "<body><p>" + p.method + " payment of " + ShopState.money(p.amount) + ": " + (p.paid ? "paid" : "not paid")
                + "</p><a id=\"return\" href=\"" + href + "\">Return to the shop</a></body></html>");
    }

    /** The gateway tells the shop: the order this payment is for, while it waits for it, is now processing. */
    private void confirm(Payment p) {
        synchronized (state) {
            ShopState.Order order = state.orderById(p.merchant_txn_id);
            if (order != null && "pending_payment".equals(order.status)) order.status = "processing";
        }
    }

    /** The gateway's log call (api.LogService), JSON body logging.LogRequest; kept, answered empty. */
    private Reply log(Request request) {
        synchronized (logs) {
            logs.add(request.body);
        }
        return Reply.json(Map.of());
    }

    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double amount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
