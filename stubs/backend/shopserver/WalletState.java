package shopserver;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stands in for the shop's server: the wallet's data, seeded from {@code wallet.json} and changed
 * by {@link WalletCalls}. A wallet's balance is the {@link ShopState.Customer#wallet_balance} of
 * its customer, and converted coins go to {@link ShopState.Customer#coins}; this class keeps the
 * rest: each customer's wallet id and whether it is disabled, the wallet's transactions, the
 * top-ups waiting for their payment, the stores one can pay at by scanning their code, the
 * payments started there, and the gift cards.
 */
public final class WalletState {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US);

    public static final class Wallet {
        public String customer_id;
        /** The wallet service's id; the app keeps it and sends it back to load the wallet. */
        public String wallet_id;
        public boolean disabled;
    }

    /** One line of a wallet's history: credit (top-up) or debit (paid, converted). */
    public static final class Txn {
        public String id;
        public String customer_id;
        public String date;
        public double amount;
        public String type;
        public String name;
        public String reference;
        public String order_id;
    }

    /** A top-up asked for (walletTopUp): pending until its payment is captured (credited) or reported failed. */
    public static final class TopUp {
        public String pay_ref_id;
        public String customer_id;
        public double amount;
        public String method;
        public String status = "pending";
    }

    /** A store whose code a customer scans to pay from the wallet. */
    public static final class Merchant {
        public String code;
        public String name;
    }

    /** A payment at a store: initiated by the scan, then paid (or refused) on confirmation. */
    public static final class ScanPayment {
        public String transaction_id;
        public String increment_id;
        public String customer_id;
        public String merchant_code;
        public double amount;
        public String status = "pending";
        public String date;
    }

    public static final class GiftCard {
        public String number;
        public double balance;
        public String status;
        public List<GiftCardTxn> transactions = new ArrayList<>();
    }

    public static final class GiftCardTxn {
        public String title;
        public String reference;
        public String date;
        public String time;
        public String type;
        public double amount;
    }

    /** The smallest top-up the wallet takes. */
    public double min_top_up;
    /** Coins given for one unit of the wallet's currency. */
    public int coins_per_kd;
    public List<Wallet> wallets = new ArrayList<>();
    public List<Txn> transactions = new ArrayList<>();
    public List<TopUp> top_ups = new ArrayList<>();
    public List<Merchant> merchants = new ArrayList<>();
    public List<ScanPayment> scan_payments = new ArrayList<>();
    public List<GiftCard> gift_cards = new ArrayList<>();
    /** The gateway's ways to pay a top-up, by store id, as the top-up screen reads them. */
    public java.util.Map<String, List<Object>> payment_methods = new java.util.HashMap<>();
    private int nextId = 3000;

    static WalletState seeded() {
        return ShopServer.GSON.fromJson(ShopServer.seed("wallet.json"), WalletState.class);
    }

    /** The customer's wallet; a customer who has none yet gets one, as every account has a wallet. */
    public synchronized Wallet walletOf(String customerId) {
        for (Wallet w : wallets) if (w.customer_id.equals(customerId)) return w;
        Wallet w = new Wallet();
        w.customer_id = customerId;
        w.wallet_id = "QW-" + customerId + "-" + nextId++;
        wallets.add(w);
        return w;
    }

    /** The wallet with this id, or null. */
    public synchronized Wallet walletById(String walletId) {
        for (Wallet w : wallets) if (w.wallet_id.equals(walletId)) return w;
        return null;
    }

    /** The customer's transactions, newest first. */
    public synchronized List<Txn> historyOf(String customerId) {
        List<Txn> out = new ArrayList<>();
        for (Txn t : transactions) if (t.customer_id.equals(customerId)) out.add(0, t);
        return out;
    }

    /** Adds a transaction dated today and returns it. */
    public synchronized Txn record(String customerId, double amount, String type, String name, String reference) {
        Txn t = new Txn();
        t.id = "WT" + nextId++;
        t.customer_id = customerId;
        t.date = LocalDate.now().format(DAY);
        t.amount = amount;
        t.type = type;
        t.name = name;
        t.reference = reference;
        t.order_id = "";
        transactions.add(t);
        return t;
    }

    public synchronized TopUp topUp(String payRefId) {
        for (TopUp t : top_ups) if (t.pay_ref_id.equals(payRefId)) return t;
        return null;
    }

    public synchronized Merchant merchant(String code) {
        for (Merchant m : merchants) if (m.code.equalsIgnoreCase(code)) return m;
        return null;
    }

    public synchronized ScanPayment scanPayment(String transactionId) {
        for (ScanPayment p : scan_payments) if (p.transaction_id.equals(transactionId)) return p;
        return null;
    }

    public synchronized GiftCard giftCard(String number) {
        for (GiftCard g : gift_cards) if (g.number.equals(number == null ? "" : number.trim())) return g;
        return null;
    }

    /** A fresh id for a new record, e.g. a top-up's reference. */
    synchronized int nextId() {
        return nextId++;
    }
}
