package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the shop's server: the loyalty programme (Quanodex). The member's home and status
 * (quanodexHomeDetails), offers and their activation, partner campaigns by category, their
 * redemption and the member's redeemed ones with filters, scratch cards, leaflets, the coin
 * history and receipts, and sending coins to another member, all from {@link LoyaltyState} and
 * the customers' coins and points of {@link ShopState}. The quanodex calls carry the customer's
 * token; an unknown token is answered with the session code "401", which makes the app log out.
 */
final class LoyaltyCalls implements ShopServer.Area {
    private static final String QUANODEX = "/rest/V1/api/quanodex/";
    private static final String MOBILE = "/mobile/api/";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");

    private final ShopState state;
    private final LoyaltyState loyalty;
    private int nextId = 5000;

    LoyaltyCalls(ShopState state) {
        this.state = state;
        this.loyalty = LoyaltyState.seeded();
        state.loyalty = loyalty;
    }

    @Override
    public void register(ShopServer.Routes routes) {
        routes.post(QUANODEX + "quanodexHomeDetails", this::home);
        routes.post(QUANODEX + "quanodexPartnerCampaigns", this::campaignsOfCategory);
        routes.post(QUANODEX + "partnerCampaignRedeem", this::redeem);
        routes.post(QUANODEX + "quanodexCouponActivation", this::activateOffer);
        routes.post(QUANODEX + "quanodexTransactionDetails", this::transactions);
        routes.post(QUANODEX + "getReceipt", this::receipt);
        routes.get(QUANODEX + "receipt/view", this::receiptPage);
        routes.post(QUANODEX + "verifyReceipient", this::verifyRecipient);
        routes.post(QUANODEX + "sendQuanodexCoins", this::sendCoins);
        routes.post(MOBILE + "quanodexPartnerCampaigns", this::redeemedCampaigns);
        routes.post(MOBILE + "quanodexPartnerCategories", this::campaignFilters);
        routes.post(MOBILE + "scratch/coupon/list", this::scratchCoupons);
        routes.post(MOBILE + "scratch/coupon", this::scratch);
        routes.post(MOBILE + "leaflets", this::leaflets);
        routes.get(MOBILE + "leaflets/view", this::leafletPage);
    }

    /** The customer the Authorization header names, or null. */
    private ShopState.Customer customer(Request request) {
        return state.customerByToken(request.header("Authorization"));
    }

    private int coins(LoyaltyState.Member m) {
        ShopState.Customer c = m.customer_id == null ? null : state.customerById(m.customer_id);
        return c != null ? c.coins : m.coins;
    }

    private void addCoins(LoyaltyState.Member m, int amount) {
        ShopState.Customer c = m.customer_id == null ? null : state.customerById(m.customer_id);
        if (c != null) c.coins += amount;
        else m.coins += amount;
    }

    /** The tier fields every member answer carries: tierId, tierName, pointsToNextTier, nextTierName. */
    private void putTier(Map<String, Object> answer, ShopState.Customer c, LoyaltyState.Member m) {
        LoyaltyState.Tier tier = loyalty.tier(c.loyalty_points);
        LoyaltyState.Tier next = loyalty.nextTier(c.loyalty_points);
        answer.put("tierId", tier.id);
        answer.put("tierName", tier.name);
        answer.put("pointsToNextTier", next == null ? "0" : String.valueOf(next.points_from - c.loyalty_points));
        answer.put("nextTierName", next == null ? "" : next.name);
        answer.put("phoneNumber", m.phone);
    }

    /**
     * Body: store, customerId, quanodexNumber, homePageFlag. Answers the member's status
     * (quanodexStatus.status "0" for a customer without a card), coins, tier, barcode, and with
     * homePageFlag "1" the offers, the partner campaigns and categories.
     */
    private Reply home(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Member m = loyalty.memberOf(c.id);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("quanodexStatus", Map.of("status", m == null ? "0" : "1"));
        if (m == null) return Reply.json(answer);
        answer.put("customerName", c.firstname);
        answer.put("custQuanodexCoins", String.valueOf(c.coins));
        answer.put("coinToKd", String.valueOf(loyalty.coin_to_kd));
        answer.put("quanodexNumber", m.number);
        answer.put("posBarcodeAccountNo", m.pos_barcode);
        answer.put("profilePicture", "");
        putTier(answer, c, m);
        answer.put("coinsGainedPerKd", String.valueOf(loyalty.coins_gained_per_kd));
        answer.put("coinsMoneyValue", "1");
        answer.put("custExpireCoins", String.valueOf(m.expiring_coins));
        answer.put("coinsEarnedThisMonth", String.valueOf(m.coins_this_month));
        answer.put("cmsIds", Map.of("faqs", "quanodex-faq", "quanodexTNC", "quanodex-terms", "quanodexFaqUrl", "quanodex-faq"));
        if ("1".equals(request.param("homePageFlag"))) {
            answer.put("isQuanodexPartneshipEnabled", "1");
            List<Object> offers = new ArrayList<>();
            for (LoyaltyState.Offer o : loyalty.offers) offers.add(offer(o, c.id));
            answer.put("couponData", offers);
            answer.put("quanodexPartnerCampaigns", campaigns(c, null));
            answer.put("partnerCategories", loyalty.partner_categories);
            answer.put("redeemedPartnerCount", String.valueOf(loyalty.redemptionsOf(c.id).size()));
        }
        return Reply.json(answer);
    }

    private JsonElement offer(LoyaltyState.Offer o, String customerId) {
        JsonObject json = ShopServer.GSON.toJsonTree(o).getAsJsonObject();
        json.addProperty("isCouponActivated", loyalty.isActivated(customerId, o.couponId) ? "1" : "0");
        json.addProperty("couponImage", "");
        return json;
    }

    /** The campaigns (of one category, or all) as QuanodexPartnerCampaignModel, with the customer's uses. */
    private List<Object> campaigns(ShopState.Customer c, String categoryId) {
        List<Object> out = new ArrayList<>();
        for (LoyaltyState.Campaign k : loyalty.campaigns) {
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals(k.category_id)) continue;
            out.add(campaign(k, c, null));
        }
        return out;
    }

    private Map<String, Object> campaign(LoyaltyState.Campaign k, ShopState.Customer c, LoyaltyState.Redemption r) {
        int used = 0;
        for (LoyaltyState.Redemption x : loyalty.redemptionsOf(c.id)) if (x.campaign_id.equals(k.id)) used++;
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", k.id);
        item.put("promo_code", r == null ? "" : r.promo_code);
        item.put("title", k.title);
        item.put("description", k.description);
        item.put("offer_value", k.offer_value);
        item.put("image_path", "");
        item.put("partner_name", k.partner_name);
        item.put("start_date", k.start_date);
        item.put("end_date", k.end_date);
        item.put("usage_limit", String.valueOf(k.usage_limit));
        item.put("times_used", String.valueOf(used));
        item.put("coupon_start_date", r == null ? k.start_date : r.redeemed_at);
        item.put("coupon_end_date", k.end_date);
        return item;
    }

    /** Body: store, customerId, quanodexNumber, categoryId. Answers the category's campaigns and the member's tier. */
    private Reply campaignsOfCategory(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Member m = loyalty.memberOf(c.id);
        if (m == null) return Reply.failed("You are not a Quanodex member yet.");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        putTier(answer, c, m);
        answer.put("quanodexPartnerCampaigns", campaigns(c, request.param("categoryId")));
        return Reply.json(answer);
    }

    /**
     * Body: customerId, campaignId, quanodexTierId, store. Refused once the member has used the
     * campaign as often as its usage limit allows; else records the redemption and answers its
     * promo code.
     */
    private Reply redeem(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Campaign k = loyalty.campaign(request.param("campaignId", ""));
        if (loyalty.memberOf(c.id) == null || k == null) return Reply.failed("This offer is not available.");
        int used = 0;
        for (LoyaltyState.Redemption x : loyalty.redemptionsOf(c.id)) if (x.campaign_id.equals(k.id)) used++;
        if (used >= k.usage_limit) return Reply.failed("You have already used this offer.");
        LoyaltyState.Redemption r = new LoyaltyState.Redemption();
        r.customer_id = c.id;
        r.campaign_id = k.id;
        r.promo_code = k.promo_prefix + "-" + (nextId++);
        r.redeemed_at = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        loyalty.redemptions.add(r);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "Offer redeemed");
        answer.put("promo_code", r.promo_code);
        return Reply.json(answer);
    }

    /**
     * Body: customerId, filters ([{"type": "category", "data": [category ids]}]), store. Answers
     * the campaigns the customer has redeemed, with their promo codes, in the chosen categories.
     */
    private Reply redeemedCampaigns(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        Set<String> categories = new LinkedHashSet<>();
        JsonElement filters = request.json == null ? null : request.json.getAsJsonObject().get("filters");
        if (filters != null && filters.isJsonArray()) {
            for (JsonElement f : (JsonArray) filters) {
                if (!"category".equals(f.getAsJsonObject().get("type").getAsString())) continue;
                for (JsonElement code : f.getAsJsonObject().getAsJsonArray("data")) categories.add(code.getAsString());
            }
        }
        List<Object> list = new ArrayList<>();
        for (LoyaltyState.Redemption r : loyalty.redemptionsOf(c.id)) {
            LoyaltyState.Campaign k = loyalty.campaign(r.campaign_id);
            if (categories.isEmpty() || categories.contains(k.category_id)) list.add(campaign(k, c, r));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("isQuanodexPartneshipEnabled", "1");
        answer.put("campaignData", list);
        return Reply.json(answer);
    }

    /** Body: customerId, store. Answers the filter groups (PartnerCampaignFilterModel): the partner categories. */
    private Reply campaignFilters(Request request) {
        if (customer(request) == null) return Reply.loggedOut();
        List<Object> options = new ArrayList<>();
        for (LoyaltyState.Category k : loyalty.partner_categories) {
            options.add(Map.of("id", k.id, "name", k.name, "code", k.id, "icon", k.icon, "isSelected", false));
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", "category");
        group.put("name", "Category");
        group.put("data", options);
        group.put("isSelected", false);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("partnerCategories", List.of(group));
        return Reply.json(answer);
    }

    /** Body: customerId, quanodexNumber, rewardId, promoId. Activates an offer that needs it, once. */
    private Reply activateOffer(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Offer o = loyalty.offer(request.param("promoId", ""));
        if (o == null || !"1".equals(o.couponRequiresActivation)) return Reply.failed("This offer cannot be activated.");
        if (loyalty.isActivated(c.id, o.couponId)) return Reply.failed("This offer is already activated.");
        loyalty.activated.add(c.id + ":" + o.couponId);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("message", "Offer activated");
        return Reply.json(answer);
    }

    /** Body: store, customerId, quanodexNumber, pageSize, cursor. Answers the member's history, newest first, a page at a time. */
    private Reply transactions(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Member m = loyalty.memberOf(c.id);
        if (m == null) return Reply.failed("You are not a Quanodex member yet.");
        List<LoyaltyState.Transaction> all = new ArrayList<>();
        for (LoyaltyState.Transaction t : loyalty.transactions) if (t.number.equals(m.number)) all.add(0, t);
        int from = Integer.parseInt(request.param("cursor", "0"));
        int to = Math.min(all.size(), from + Integer.parseInt(request.param("pageSize", "15")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("cursor", to < all.size() ? String.valueOf(to) : "");
        answer.put("transData", all.subList(Math.min(from, to), to));
        return Reply.json(answer);
    }

    /** Body: eReceiptLink, customerId, store. Answers the address of the receipt's page ({@link #receiptPage}) when the link is the customer's. */
    private Reply receipt(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Member m = loyalty.memberOf(c.id);
        String link = request.param("eReceiptLink", "");
        for (LoyaltyState.Transaction t : loyalty.transactions) {
            if (m != null && t.number.equals(m.number) && !link.isEmpty() && link.equals(t.eReceiptLink)) {
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("status", "1");
                answer.put("transData", List.of(Map.of("eReceiptLink",
                        "http://" + request.header("Host") + QUANODEX + "receipt/view?ref=" + t.reference)));
                return Reply.json(answer);
            }
        }
        return Reply.failed("No receipt found for this transaction.");
    }

    /**
     * Body: store, customerId, coinsToSend, isSendOtp, receipientQuanodexNum, receipientMobileNum.
     * A known member other than the sender, and coins within the balance, give
     * isValidQuanodexDetails "1" and the recipient's details (the code to confirm is the
     * customer's otp, sent to the phone custMobileNum); otherwise "0" with the reasons.
     */
    private Reply verifyRecipient(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Member sender = loyalty.memberOf(c.id);
        if (sender == null) return Reply.failed("You are not a Quanodex member yet.");
        String number = request.param("receipientQuanodexNum", "");
        String mobile = request.param("receipientMobileNum", "");
        LoyaltyState.Member to = loyalty.member(number, mobile);
        int amount = parse(request.param("coinsToSend", "0"));
        Map<String, String> errors = new LinkedHashMap<>();
        errors.put("receipientQuanodexNum", !number.isEmpty() && (to == null || to == sender) ? "No Quanodex member has this card number." : "");
        errors.put("receipientMobileNum", !mobile.isEmpty() && (to == null || to == sender) ? "No Quanodex member has this phone number." : "");
        errors.put("coinsToSend", amount < 1 || amount > coins(sender) ? "You can send at most " + coins(sender) + " coins." : "");
        errors.put("avlCoins", amount > coins(sender) ? String.valueOf(coins(sender)) : "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        boolean valid = to != null && to != sender && errors.get("coinsToSend").isEmpty();
        answer.put("isValidQuanodexDetails", valid ? "1" : "0");
        if (valid) {
            answer.put("receipientDetails", Map.of("accountHolderName", to.name, "coinsToSend", String.valueOf(amount),
                    "receipientQuanodexNum", to.number));
            answer.put("custMobileNum", sender.phone);
        } else {
            answer.put("validationError", errors);
        }
        return Reply.json(answer);
    }

    /**
     * Body: store, customerId, coinsToSend, receipientQuanodexNum, senderQuanodexNum, otp. With the
     * right code and enough coins, moves the coins, writes both members' history and answers the
     * transaction with the sender's new balance (avlCoins).
     */
    private synchronized Reply sendCoins(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null) return Reply.loggedOut();
        LoyaltyState.Member sender = loyalty.memberOf(c.id);
        LoyaltyState.Member to = loyalty.member(request.param("receipientQuanodexNum", ""), null);
        int amount = parse(request.param("coinsToSend", "0"));
        if (sender == null || to == null || to == sender) return Reply.failed("No Quanodex member has this card number.");
        if (!String.valueOf(c.otp).equals(request.param("otp"))) return Reply.failed("The code you entered is not valid.");
        if (amount < 1 || amount > coins(sender)) return Reply.failed("You can send at most " + coins(sender) + " coins.");
        addCoins(sender, -amount);
        addCoins(to, amount);
        String reference = "TRF-" + (nextId++);
        LocalDateTime now = LocalDateTime.now();
        loyalty.transactions.add(transaction(sender, now, amount, reference, "DEBIT"));
        loyalty.transactions.add(transaction(to, now, amount, reference, "CREDIT"));
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("transactionStatus", "1");
        details.put("avlCoins", String.valueOf(coins(sender)));
        details.put("transactionDate", now.format(DAY));
        details.put("senderQuanodexTransactionId", reference);
        details.put("sentCoins", String.valueOf(amount));
        details.put("receipientQuanodexNum", to.number);
        details.put("reference", reference);
        details.put("receipientQuanodexName", to.name);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("transactionDetails", details);
        return Reply.json(answer);
    }

    /** The page of a transaction's receipt (query: ref): its date, reference and coins, and the lines of the order it was for. */
    private Reply receiptPage(Request request) {
        for (LoyaltyState.Transaction t : loyalty.transactions) {
            if (!t.reference.equals(request.param("ref", ""))) continue;
            StringBuilder page = new StringBuilder("Receipt ").append(t.reference).append('\n')
                    .append(t.transactionDate).append(' ').append(t.transactionTime).append('\n');
            ShopState.Order order = state.orderById(t.reference);
            if (order != null) {
                for (ShopState.OrderLine l : order.lines) page.append(l.qty).append(" x ").append(l.name).append(' ').append(ShopState.money(l.qty * l.price)).append('\n');
                page.append("Total ").append(ShopState.money(order.grand_total)).append('\n');
            }
            page.append("CREDIT".equals(t.transactionType) ? "Coins earned " : "Coins spent ").append(t.points).append('\n');
            return Reply.status(200, page.toString());
        }
        return Reply.status(404, "No receipt found for this transaction.");
    }

    private static LoyaltyState.Transaction transaction(LoyaltyState.Member m, LocalDateTime at, int coins, String reference, String type) {
        LoyaltyState.Transaction t = new LoyaltyState.Transaction();
        t.number = m.number;
        t.transactionDate = at.format(DAY);
        t.transactionTime = at.format(TIME);
        t.points = String.valueOf(coins);
        t.reference = reference;
        t.transactionType = type;
        t.transactionStatus = "1";
        t.viewReceipt = "0";
        t.eReceiptLink = "";
        return t;
    }

    private static int parse(String number) {
        try {
            return (int) Double.parseDouble(number);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Body: customerId, currentPage, pageSize, store, store_type. Answers the customer's scratch
     * cards a page at a time; a guest is asked to log in.
     */
    private Reply scratchCoupons(Request request) {
        ShopState.Customer c = customer(request);
        if (c == null || !c.id.equals(request.param("customerId"))) return Reply.failed("Please log in to see your coupons.");
        List<LoyaltyState.ScratchCoupon> mine = new ArrayList<>();
        for (LoyaltyState.ScratchCoupon s : loyalty.scratch_coupons) if (s.customer_id.equals(c.id)) mine.add(s);
        int size = parse(request.param("pageSize", "24"));
        int from = Math.min(mine.size(), (parse(request.param("currentPage", "1")) - 1) * size);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("totalCoupons", String.valueOf(mine.size()));
        answer.put("data", mine.subList(from, Math.min(mine.size(), from + size)));
        return Reply.json(answer);
    }

    /** Body: customerId, couponId. Scratches the customer's card, which reveals its coupon code; once. */
    private Reply scratch(Request request) {
        ShopState.Customer c = customer(request);
        LoyaltyState.ScratchCoupon s = loyalty.scratchCoupon(parse(request.param("couponId", "0")));
        if (c == null || s == null || !s.customer_id.equals(c.id)) return Reply.failed("This coupon is not yours.");
        if (s.isScratch == 1) return Reply.failed("This coupon is already scratched.");
        s.isScratch = 1;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("data", s);
        return Reply.json(answer);
    }

    /** Query: store, loyalty_number, customer_id, store_type. Answers the address of the page of the store's leaflets, or "" when it has none. */
    private Reply leaflets(Request request) {
        String store = request.param("store", "");
        String type = request.param("store_type", "");
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "1");
        answer.put("leafletUrl", leafletsOf(store, type).isEmpty() ? ""
                : "http://" + request.header("Host") + "/mobile/api/leaflets/view?store=" + store + "&store_type=" + type);
        return Reply.json(answer);
    }

    private List<LoyaltyState.Leaflet> leafletsOf(String store, String type) {
        List<LoyaltyState.Leaflet> out = new ArrayList<>();
        for (LoyaltyState.Leaflet l : loyalty.leaflets) if (l.store.equals(store) && l.store_type.equals(type)) out.add(l);
        return out;
    }

    /** The page the leaflets screen shows: the titles of the store's leaflets, one a line. */
    private Reply leafletPage(Request request) {
        StringBuilder page = new StringBuilder("Leaflets\n");
        for (LoyaltyState.Leaflet l : leafletsOf(request.param("store", ""), request.param("store_type", ""))) {
            page.append(l.title).append('\n');
        }
        return Reply.status(200, page.toString());
    }
}
