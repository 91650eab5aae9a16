package shopserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the shop's server: the loyalty programme's data, seeded from {@code loyalty.json}
 * and changed by {@link LoyaltyCalls}. A member's coin balance is the {@link ShopState.Customer#coins}
 * of the customer behind the card (its own {@link Member#coins} for a member who is not a shop
 * customer), and the tier follows the customer's {@link ShopState.Customer#loyalty_points}.
 */
public final class LoyaltyState {

    public static final class Tier {
        public String id;
        public String name;
        public int points_from;
    }

    /** A loyalty card: a shop customer's (customer_id set) or another member's. */
    public static final class Member {
        public String number;
        public String customer_id;
        public String name;
        /** Without the country code, as the app asks for it. */
        public String phone;
        public String pos_barcode;
        public int coins;
        public int expiring_coins;
        public int coins_this_month;
    }

    /** An offer of the loyalty home, parsed by the app as QuanodexCouponModel. */
    public static final class Offer {
        public String couponId;
        public String rewardId;
        public String couponName;
        public String couponDescription;
        public String couponExpireDate;
        public String isPersonalisedCoupon;
        public String couponRequiresActivation;
        public String perReward;
        public String perStore;
        public String terms;
        public String perBackgroundColor;
    }

    public static final class Category {
        public String id;
        public String name;
        public String icon;
    }

    public static final class Campaign {
        public String id;
        public String category_id;
        public String title;
        public String description;
        public String partner_name;
        public String offer_value;
        public String start_date;
        public String end_date;
        /** How many times one member may redeem it. */
        public int usage_limit;
        public String promo_prefix;
    }

    public static final class Redemption {
        public String customer_id;
        public String campaign_id;
        public String promo_code;
        public String redeemed_at;
    }

    /** A scratch card won with an order, parsed by the app as CouponListDetails. */
    public static final class ScratchCoupon {
        public int id;
        public String customer_id;
        public String orderId;
        public String name;
        public String couponDescription;
        public String couponCode;
        public String couponActiveMsg;
        public String expiredAt;
        public int isScratch;
        public int isRedeemed;
        public int isExpired;
        public int status;
        public List<String> details = new ArrayList<>();
        public List<String> rulesRegulation = new ArrayList<>();
    }

    public static final class Leaflet {
        public String store;
        public String store_type;
        public String title;
    }

    /** A line of a member's coin history, parsed by the app as QuanodexMyActivityModel. */
    public static final class Transaction {
        public String number;
        public String transactionDate;
        public String transactionTime;
        public String points;
        public String reference;
        /** CREDIT, DEBIT or EXPIRED. */
        public String transactionType;
        public String transactionStatus;
        public String viewReceipt;
        public String eReceiptLink;
    }

    public int coin_to_kd;
    public int coins_gained_per_kd;
    public final List<Tier> tiers = new ArrayList<>();
    public final List<Member> members = new ArrayList<>();
    public final List<Offer> offers = new ArrayList<>();
    public final List<Category> partner_categories = new ArrayList<>();
    public final List<Campaign> campaigns = new ArrayList<>();
    public final List<Redemption> redemptions = new ArrayList<>();
    public final List<ScratchCoupon> scratch_coupons = new ArrayList<>();
    public final List<Leaflet> leaflets = new ArrayList<>();
    /** Newest last. */
    public final List<Transaction> transactions = new ArrayList<>();
    /** The offers a customer has activated, as "customerId:couponId". */
    public final List<String> activated = new ArrayList<>();

    static LoyaltyState seeded() {
        return ShopServer.GSON.fromJson(ShopServer.seed("loyalty.json"), LoyaltyState.class);
    }

    public Member memberOf(String customerId) {
        for (Member m : members) if (m.customer_id != null && m.customer_id.equals(customerId)) return m;
        return null;
    }

    /** The member with this card number or phone (the country code may lead it), or null. */
    public Member member(String number, String phone) {
        for (Member m : members) {
            if (number != null && !number.isEmpty() && number.equals(m.number)) return m;
            if (phone != null && !phone.isEmpty() && m.phone != null && phone.endsWith(m.phone)) return m;
        }
        return null;
    }

    public Campaign campaign(String id) {
        for (Campaign c : campaigns) if (c.id.equals(id)) return c;
        return null;
    }

    public Offer offer(String couponId) {
        for (Offer o : offers) if (o.couponId.equals(couponId)) return o;
        return null;
    }

    public ScratchCoupon scratchCoupon(int id) {
        for (ScratchCoupon c : scratch_coupons) if (c.id == id) return c;
        return null;
    }

    public boolean isActivated(String customerId, String couponId) {
        return activated.contains(customerId + ":" + couponId);
    }

    public List<Redemption> redemptionsOf(String customerId) {
        List<Redemption> out = new ArrayList<>();
        for (Redemption r : redemptions) if (r.customer_id.equals(customerId)) out.add(r);
        return out;
    }

    /** The highest tier the points reach. */
    public Tier tier(int points) {
        Tier reached = tiers.get(0);
        for (Tier t : tiers) if (points >= t.points_from) reached = t;
        return reached;
    }

    /** The tier after the one the points reach, or null at the top. */
    public Tier nextTier(int points) {
        for (Tier t : tiers) if (points < t.points_from) return t;
        return null;
    }
}
