package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the shop's server: the wallet's calls (its id and balance, the top-up and the
 * wallet service's load call that makes its payment, converting balance to coins, paying at a
 * store by scanning its code, the history) and the gift cards' balance, answered from
 * {@link ShopState.Customer#wallet_balance} and {@link ShopState.Customer#coins} and from
 * {@link WalletState} ({@code wallet.json}).
 * <p>
 * A top-up goes through the payment gateway ({@link PaymentGatewayCalls}): its payment is unpaid
 * until a test's own call pays it ({@link ShopState#markPaid} with the top-up's payRefId). The
 * wallet is credited once the shop finds the payment captured: when the app reports the result
 * (payStatus) or the next time it asks for the balance or the history.
 */
final class WalletCalls implements ShopServer.Area {
    private static final String REST = "/rest/V1/api/";

    private final ShopState state;
    private final WalletState wallet;
    private final PaymentGatewayCalls gateway;

    WalletCalls(ShopState state) {
        this.state = state;
        this.wallet = WalletState.seeded();
        state.wallet = wallet;
        this.gateway = new PaymentGatewayCalls(state);
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post(REST + "getWalletId", this::walletId);
        routes.post(REST + "walletDetails", this::details);
        routes.post("/mobile/api/daldaNoBalance", this::convert);
        routes.post(REST + "walletPaymentMethod", this::paymentMethods);
        routes.post(REST + "loadwallet", this::topUp);
        routes.post("/portal/api/LoadWallet", this::load);
        routes.post("/portal/test/api/LoadWallet", this::load);
        routes.post(REST + "payStatus", this::payStatus);
        routes.post(REST + "initiateScanTransaction", this::initiateScan);
        routes.post(REST + "payScanTransaction", this::payScan);
        routes.post(REST + "walletTxnHistory", this::history);
        routes.post(REST + "getGiftCardDetails", this::giftCard);
    }

    /** The customer the Authorization header names, or null. */
    private ShopState.Customer customer(Request request) {
        return state.customerByToken(request.header("Authorization"));
    }

    private static double amount(String value) {
        try {
            return Double.parseDouble(value.replace(",", "").trim());
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    private static double round(double value) {
        return Math.round(value * 1000) / 1000.0;
    }

    /**
     * Credits the customer's top-ups whose gateway payment is now captured, once each, as the
     * shop does when it checks its pending top-ups with the gateway.
     */
    private void settle(ShopState.Customer c) {
        synchronized (wallet) {
            for (WalletState.TopUp t : wallet.top_ups) {
                if (!t.customer_id.equals(c.id) || !"pending".equals(t.status)) continue;
                for (PaymentGatewayCalls.Payment p : state.payments.values()) {
                    if (p.paid && t.pay_ref_id.equals(p.merchant_txn_id)) {
                        t.status = "credited";
                        c.wallet_balance = round(c.wallet_balance + t.amount);
                        wallet.record(c.id, t.amount, "credit", "Wallet top-up", t.pay_ref_id);
                        break;
                    }
                }
            }
        }
    }

    /**
     * {@code getWalletId}, JSON body: storeId, customerId, store_type. The wallet id in the
     * protocol's encoded form (UTF-8, then Base64) and whether the wallet is disabled.
     */
    private Reply walletId(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        WalletState.Wallet w = wallet.walletOf(c.id);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "");
        answer.put("disabledWallet", w.disabled ? "1" : "0");
        answer.put("wallet", Base64.getEncoder().encodeToString(w.wallet_id.getBytes(StandardCharsets.UTF_8)));
        return Reply.json(answer);
    }

    /** {@code getWalletDetails}, JSON body: storeId, customerId. The balance and the coin rate. */
    private Reply details(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        settle(c);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "true");
        answer.put("message", "");
        answer.put("disabledWallet", wallet.walletOf(c.id).disabled ? "1" : "0");
        answer.put("availableCredit", ShopState.money(c.wallet_balance));
        answer.put("coinToKd", String.valueOf(wallet.coins_per_kd));
        return Reply.json(answer);
    }

    /**
     * {@code daldaNoBalance}, JSON body: customerId, wltBalanceToConvert, store. Takes the amount
     * from the wallet and gives coins_per_kd coins a unit; refuses more than the balance. Answers
     * DaldaNoCoinsResponse.
     */
    private Reply convert(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        double amount = amount(request.param("wltBalanceToConvert", ""));
        if (wallet.walletOf(c.id).disabled) return Reply.failed("Your wallet is disabled.");
        if (!(amount > 0)) return Reply.failed("Please enter a valid amount.");
        Map<String, Object> details = new LinkedHashMap<>();
        synchronized (wallet) {
            if (amount > c.wallet_balance + 1e-9) return Reply.failed("You do not have enough balance in your wallet.");
            int coins = (int) Math.round(amount * wallet.coins_per_kd);
            c.wallet_balance = round(c.wallet_balance - amount);
            c.coins += coins;
            WalletState.Txn t = wallet.record(c.id, amount, "debit", "Converted to coins", coins + " coins");
            details.put("quaveriaTransactionId", t.id);
            details.put("quanodexTransactionId", "QX" + t.id.substring(2));
            details.put("reference", t.id);
            details.put("transactionDate", t.date);
            details.put("transactionStatus", "1");
            details.put("convertedAmount", ShopState.money(amount));
            details.put("waltBalanceConverted", ShopState.money(amount));
            details.put("convertedCoins", String.valueOf(coins));
            details.put("pointsConverted", String.valueOf(coins));
            details.put("custQuanodexCoins", String.valueOf(c.coins));
            details.put("expiryDate", LocalDate.now().plusYears(1).format(WalletState.DAY));
            details.put("wallet_bal", ShopState.money(c.wallet_balance));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "Your balance was converted to coins.");
        answer.put("transactionDetails", details);
        return Reply.json(answer);
    }

    /** {@code getPaymentMethods}, JSON body: store, customerId. The gateway's ways to pay a top-up in that store (wallet.json). */
    private Reply paymentMethods(Request request) {
        if (customer(request) == null) return Reply.loggedOut();
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("paymentMethods", wallet.payment_methods.getOrDefault(request.param("store", ""), List.of()));
        return Reply.json(answer);
    }

    /**
     * {@code walletTopUp}, JSON body: customerId, amount, storeId, paymentMethodCode, platForm.
     * Refuses an amount under min_top_up; else keeps a pending top-up and answers its payRefId,
     * transAmount and the customer's phone_no, which the app hands to the wallet service.
     */
    private Reply topUp(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        double amount = amount(request.param("amount", ""));
        if (wallet.walletOf(c.id).disabled) return Reply.failed("Your wallet is disabled.");
        if (Double.isNaN(amount) || amount < wallet.min_top_up) {
            return Reply.failed("The smallest top-up is KWD " + ShopState.money(wallet.min_top_up) + ".");
        }
        WalletState.TopUp t = new WalletState.TopUp();
        t.pay_ref_id = "TOP-" + wallet.nextId();
        t.customer_id = c.id;
        t.amount = round(amount);
        t.method = request.param("paymentMethodCode", "");
        synchronized (wallet) {
            wallet.top_ups.add(t);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payRefId", t.pay_ref_id);
        data.put("transAmount", ShopState.money(t.amount));
        data.put("phone_no", c.mobile);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "");
        answer.put("data", data);
        return Reply.json(answer);
    }

    /**
     * The wallet service's {@code LoadWallet}: Authorization is the wallet id in the encoded form,
     * the JSON body app.paymentrequest.PaymentRequest (transaction: amount, referenceId = the
     * top-up's payRefId, paymentType, successUrl, failureUrl). Makes the gateway's payment for a
     * pending top-up of that wallet's customer and answers model.SplitPaymentInfo with the page to
     * pay on. Its success address carries the wallet's balance once the load is captured.
     */
    private Reply load(Request request) {
        String walletId;
        try {
            walletId = new String(Base64.getDecoder().decode(String.valueOf(request.header("Authorization")).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            walletId = "";
        }
        JsonObject body = request.json == null ? new JsonObject() : request.json.getAsJsonObject();
        JsonObject txn = body.has("transaction") && body.get("transaction").isJsonObject() ? body.getAsJsonObject("transaction") : new JsonObject();
        WalletState.Wallet w = wallet.walletById(walletId);
        WalletState.TopUp t = wallet.topUp(text(txn, "referenceId"));
        Map<String, Object> answer = new LinkedHashMap<>();
        if (w == null || t == null || !t.customer_id.equals(w.customer_id) || !"pending".equals(t.status)
                || Math.abs(amount(text(txn, "amount")) - t.amount) > 1e-9) {
            answer.put("success", false);
            answer.put("message", w == null ? "The wallet was not found." : "The top-up was not found.");
            return Reply.json(answer);
        }
        ShopState.Customer c = state.customerById(w.customer_id);
        String success = text(txn, "successUrl");
        success += (success.contains("?") ? "&" : "?") + "walletBalance=" + ShopState.money(round(c.wallet_balance + t.amount));
        PaymentGatewayCalls.Payment p = gateway.create(t.pay_ref_id, t.amount, text(txn, "paymentType"), success, text(txn, "failureUrl"));
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("url", "http://" + request.header("Host") + "/portal/pay?ref=" + p.reference);
        details.put("reference", p.reference);
        details.put("splitId", p.split_id);
        details.put("errorMessage", "");
        answer.put("success", true);
        answer.put("message", "");
        answer.put("data", Map.of("paymentDetails", details));
        return Reply.json(answer);
    }

    /**
     * {@code saveTransactionLog} (and {@code getPayStatus}), JSON body: the result of the wallet
     * service (MerchTxnUId = payRefId, PayStat, ErrorCD, isPaymentCancelled...). The shop checks
     * the top-up's payment: captured credits the wallet, a reported failure closes the top-up.
     */
    private Reply payStatus(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        WalletState.TopUp t = wallet.topUp(request.param("MerchTxnUId", ""));
        if (t == null || !t.customer_id.equals(c.id)) return Reply.failed("The top-up was not found.");
        settle(c);
        synchronized (wallet) {
            if ("pending".equals(t.status)) t.status = "failed";
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "");
        answer.put("payStatus", t.status);
        answer.put("walletBalance", ShopState.money(c.wallet_balance));
        return Reply.json(answer);
    }

    /**
     * {@code initiateScanTransaction}, JSON body: store, customerId, merchentID (the scanned
     * code's last segment), transAmt. A store's code and an amount within the balance start a
     * pending payment (TransactionInitiateResponse); an unknown code answers isValidScanDetails "0".
     */
    private Reply initiateScan(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        WalletState.Merchant m = wallet.merchant(request.param("merchentID", ""));
        double amount = amount(request.param("transAmt", ""));
        if (wallet.walletOf(c.id).disabled) return Reply.failed("Your wallet is disabled.");
        if (!(amount > 0)) return Reply.failed("Please enter a valid amount.");
        if (amount > c.wallet_balance + 1e-9) return Reply.failed("You do not have enough balance in your wallet.");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        if (m == null) {
            answer.put("isValidScanDetails", "0");
            answer.put("message", "This code does not belong to a store you can pay at.");
            return Reply.json(answer);
        }
        WalletState.ScanPayment p = new WalletState.ScanPayment();
        int id = wallet.nextId();
        p.transaction_id = "ST" + id;
        p.increment_id = "500" + id;
        p.customer_id = c.id;
        p.merchant_code = m.code;
        p.amount = round(amount);
        synchronized (wallet) {
            wallet.scan_payments.add(p);
        }
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("transactionId", p.transaction_id);
        detail.put("incrementId", p.increment_id);
        detail.put("amountToBePaid", ShopState.money(p.amount));
        detail.put("receipientName", m.name);
        answer.put("isValidScanDetails", "1");
        answer.put("message", "");
        answer.put("transactionDetail", detail);
        return Reply.json(answer);
    }

    /**
     * {@code payScanTransaction}, JSON body: store, customerId, transactionId, incrementId,
     * merchentID, transAmt. Pays the customer's pending payment from the wallet
     * (ScanToPayTransactionResponse, transactionStatus "1"); with too little balance left it is
     * refused (transactionStatus "0").
     */
    private Reply payScan(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        WalletState.ScanPayment p = wallet.scanPayment(request.param("transactionId", ""));
        if (p == null || !p.customer_id.equals(c.id) || !"pending".equals(p.status)
                || !p.merchant_code.equalsIgnoreCase(request.param("merchentID", ""))) {
            return Reply.failed("This payment was not found.");
        }
        WalletState.Merchant m = wallet.merchant(p.merchant_code);
        Map<String, Object> details = new LinkedHashMap<>();
        synchronized (wallet) {
            boolean paid = p.amount <= c.wallet_balance + 1e-9;
            p.status = paid ? "paid" : "refused";
            p.date = LocalDate.now().format(WalletState.DAY);
            String reference = "";
            if (paid) {
                c.wallet_balance = round(c.wallet_balance - p.amount);
                reference = wallet.record(c.id, p.amount, "debit", "Paid at store", m.name).id;
            }
            details.put("transactionId", p.transaction_id);
            details.put("transactionStatus", paid ? "1" : "0");
            details.put("transactionDate", p.date);
            details.put("amountToBePaid", ShopState.money(p.amount));
            details.put("receipientName", m.name);
            details.put("reference", reference);
            details.put("avlWalletBal", ShopState.money(c.wallet_balance));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "1".equals(details.get("transactionStatus")) ? "Paid." : "You do not have enough balance in your wallet.");
        answer.put("transactionDetails", details);
        return Reply.json(answer);
    }

    /**
     * {@code getWalletTxnHistory}, JSON body: customerId, storeId, currentPage (from 0), pagerows.
     * The page of the customer's transactions, newest first (TransactionHistoryResponseModel).
     */
    private Reply history(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        settle(c);
        List<WalletState.Txn> all = wallet.historyOf(c.id);
        int rows = Math.max(1, (int) amountOr(request.param("pagerows", ""), 15));
        int page = Math.max(0, (int) amountOr(request.param("currentPage", ""), 0));
        List<Object> data = new ArrayList<>();
        for (int i = page * rows; i < Math.min(all.size(), (page + 1) * rows); i++) {
            WalletState.Txn t = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("transId", t.id);
            row.put("transDate", t.date);
            row.put("transAmt", ShopState.money(t.amount));
            row.put("transTypeCode", t.type);
            row.put("transTypeName", t.name);
            row.put("reference", t.reference);
            row.put("orderId", t.order_id);
            data.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", all.isEmpty() ? "You have no transactions yet." : "");
        answer.put("totalRecords", String.valueOf(all.size()));
        answer.put("availableCredit", ShopState.money(c.wallet_balance));
        answer.put("transactionData", data);
        return Reply.json(answer);
    }

    /**
     * {@code getGiftCardDetails}, JSON body: store, customerId, giftCardNum, pageSize, cursor (the
     * offset of the page, empty for the first). The card's balance, status and a page of its
     * transactions with the next page's cursor ("" at the end) (GiftCardResModel); an unknown
     * number answers status "0".
     */
    private Reply giftCard(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        WalletState.GiftCard card = wallet.giftCard(request.param("giftCardNum", ""));
        if (card == null) return Reply.failed("The gift card number is not valid.");
        int size = Math.max(1, (int) amountOr(request.param("pageSize", ""), 15));
        int from = Math.max(0, (int) amountOr(request.param("cursor", ""), 0));
        List<Object> data = new ArrayList<>();
        for (int i = from; i < Math.min(card.transactions.size(), from + size); i++) {
            WalletState.GiftCardTxn t = card.transactions.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("transactionTitle", t.title);
            row.put("reference", t.reference);
            row.put("transactionDate", t.date);
            row.put("transactionTime", t.time);
            row.put("transactionType", t.type);
            row.put("transactionStatus", "1");
            row.put("points", ShopState.money(t.amount));
            data.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "");
        answer.put("cursor", from + size < card.transactions.size() ? String.valueOf(from + size) : "");
        answer.put("giftCardDetail", Map.of("balance", ShopState.money(card.balance), "giftCardStatus", card.status));
        answer.put("transactionData", data);
        return Reply.json(answer);
    }

    private static double amountOr(String value, double fallback) {
        double parsed = amount(value);
        return Double.isNaN(parsed) ? fallback : parsed;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
