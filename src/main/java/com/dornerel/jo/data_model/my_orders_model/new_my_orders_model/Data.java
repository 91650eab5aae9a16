/*
 * Gson model of one order from getOrderDetails, read-only: it has no setters, so its values come
 * only from the parsed JSON. Every amount, flag and date is kept as the string the server sent, so
 * screens parse or compare the text themselves. Any key missing from the reply leaves its field
 * null. Nested objects hold the products, the shipping address and the payment method.
 */
package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.dornerel.jo.data_model.my_orders_model.PaymentMethod;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order as getOrderDetails returns it: its totals, the amounts paid from wallet, loyalty
 * points and gift card, the delivery slot and the products. Amounts are strings as sent.
 */
public class Data {
    /**
     * Each SerializedName gives the JSON key, which can differ from the Java name; grand_total,
     * for example, maps to grandTotal.
     */
    @SerializedName("order_id")
    private String orderId;
    @SerializedName("vertical")
    private String vertical;
    @SerializedName("sub_total")
    private String subTotal;
    @SerializedName("shipping_amount")
    private String shippingAmount;
    @SerializedName("discount_amount")
    private String discountAmount;
    @SerializedName("grand_total")
    private String grandTotal;
    @SerializedName("wallet_amount")
    private String walletAmount;
    /**
     * Unlike its neighbours, the field and getter keep the key's snake_case name; renaming them
     * does not change the key.
     */
    @SerializedName("loyalty_amount")
    private String loyalty_amount;
    @SerializedName("gift_card_amount")
    private String giftCardAmount;
    @SerializedName("coupon_code")
    private String couponCode;
    @SerializedName("shipping_arrival_slot")
    private String shippingArrivalSlot;
    /**
     * Null, not an empty list, when the reply has no product key.
     */
    @SerializedName("product")
    private List<Product> product;

    public String getOrderId() {
        return orderId;
    }

    public String getVertical() {
        return vertical;
    }

    public String getSubTotal() {
        return subTotal;
    }

    public String getShippingAmount() {
        return shippingAmount;
    }

    public String getDiscountAmount() {
        return discountAmount;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getWalletAmount() {
        return walletAmount;
    }

    public String getLoyalty_amount() {
        return loyalty_amount;
    }

    public String getGiftCardAmount() {
        return giftCardAmount;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getShippingArrivalSlot() {
        return shippingArrivalSlot;
    }

    public List<Product> getProduct() {
        return product;
    }

    /*
     * What the order details screen shows besides the totals: dates, state, delivery, payment,
     * refunds and the substitution choice.
     */
    @SerializedName("order_date")
    private String orderDate;
    @SerializedName("order_state")
    private String orderState;
    @SerializedName("shipping_arrival_date")
    private String shippingArrivalDate;
    @SerializedName("shipping_method")
    private String shippingMethod;
    /**
     * This is the only camelCase key in the reply, so the annotation must keep that spelling.
     */
    @SerializedName("deliveryComments")
    private String deliveryComments;
    @SerializedName("shipping_address")
    private ShippingAddress shippingAddress;
    /**
     * PaymentMethod comes from the parent my_orders_model package, so a change to it reaches every
     * model that imports it.
     */
    @SerializedName("payment_method")
    private PaymentMethod paymentMethod;
    /**
     * Refund amounts are kept as text, like the other amounts.
     */
    @SerializedName("refund_wallet")
    private String refundWallet;
    @SerializedName("refund_loyalty")
    private String refund_loyalty;
    /**
     * A string, not a boolean: the server's text is kept as sent, so callers must compare it as
     * text.
     */
    @SerializedName("is_substitute_enable")
    private String isSubstituteEnable;
    @SerializedName("substitute_value")
    private String substituteValue;

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getShippingArrivalDate() {
        return shippingArrivalDate;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public String getDeliveryComments() {
        return deliveryComments;
    }

    public ShippingAddress getShippingAddress() {
        return shippingAddress;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }

    public String getRefundWallet() {
        return refundWallet;
    }

    public String getRefund_loyalty() {
        return refund_loyalty;
    }

    public String getIsSubstituteEnable() {
        return isSubstituteEnable;
    }

    public String getSubstituteValue() {
        return substituteValue;
    }
}
