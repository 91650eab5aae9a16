/*
 * Holds the result of a coupon request: an int status, a message and the recalculated amounts,
 * with every amount kept as a string so callers parse it themselves. Getter and setter names
 * follow the field names, which mix snake_case and camelCase, so their style differs from field to
 * field.
 */
package com.dornerel.jo.data_model.apply_cancel_coupon;

import com.google.gson.annotations.SerializedName;

public class CouponCodeResponse {

    /**
     * A primitive int, so a missing "status" key decodes as 0, and a non-numeric value makes Gson
     * throw instead of storing it.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("message")
    private String message;

    /**
     * Amounts such as this are strings, so a value like "1.500" keeps its trailing zeros as sent;
     * converting it to a number is left to callers.
     */
    @SerializedName("sub_total")
    private String sub_total;

    @SerializedName("coupon_discount")
    private String couponDiscount;

    @SerializedName("total_amount")
    private String totalAmount;

    /**
     * The three applied values are strings as well; none is converted to a boolean or a number
     * here.
     */
    @SerializedName("giftcard_applied")
    private String giftcard_applied;

    @SerializedName("loyalty_applied")
    private String loyalty_applied;

    @SerializedName("wallet_applied")
    private String wallet_applied;

    /**
     * This key and the three remaining-amount keys below are camelCase in the JSON, unlike the
     * snake_case keys above, so each annotation must copy the server's spelling exactly.
     */
    @SerializedName("removePayment")
    private String removePayment;

    @SerializedName("grand_total")
    private String grand_total;

    /**
     * Unlike the int store_id in the area and block records, this substore id is decoded as a
     * string.
     */
    @SerializedName("substore_id")
    private String substore_id;

    @SerializedName("remainingGiftCardAmount")
    private String remainingGiftCardAmount;

    @SerializedName("remainingLoyaltyAmount")
    private String remainingLoyaltyAmount;

    @SerializedName("remainingWalletAmount")
    private String remainingWalletAmount;

    public String getCouponDiscount() {
        return couponDiscount;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public String getGiftcard_applied() {
        return giftcard_applied;
    }

    public String getLoyalty_applied() {
        return loyalty_applied;
    }

    public String getMessage() {
        return message;
    }

    public String getRemainingGiftCardAmount() {
        return remainingGiftCardAmount;
    }

    public String getRemainingLoyaltyAmount() {
        return remainingLoyaltyAmount;
    }

    public String getRemainingWalletAmount() {
        return remainingWalletAmount;
    }

    public String getRemovePayment() {
        return removePayment;
    }

    /**
     * Returns the raw decoded code; nothing in this class maps it to success or failure.
     */
    public int getStatus() {
        return status;
    }

    public String getSub_total() {
        return sub_total;
    }

    public String getSubstore_id() {
        return substore_id;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getWallet_applied() {
        return wallet_applied;
    }

    public void setCouponDiscount(String couponDiscount) {
        this.couponDiscount = couponDiscount;
    }

    public void setGiftcard_applied(String giftcard_applied) {
        this.giftcard_applied = giftcard_applied;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public void setLoyalty_applied(String loyalty_applied) {
        this.loyalty_applied = loyalty_applied;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRemainingGiftCardAmount(String remainingGiftCardAmount) {
        this.remainingGiftCardAmount = remainingGiftCardAmount;
    }

    public void setRemainingLoyaltyAmount(String remainingLoyaltyAmount) {
        this.remainingLoyaltyAmount = remainingLoyaltyAmount;
    }

    public void setRemainingWalletAmount(String remainingWalletAmount) {
        this.remainingWalletAmount = remainingWalletAmount;
    }

    public void setRemovePayment(String removePayment) {
        this.removePayment = removePayment;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSub_total(String sub_total) {
        this.sub_total = sub_total;
    }

    public void setSubstore_id(String substore_id) {
        this.substore_id = substore_id;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setWallet_applied(String wallet_applied) {
        this.wallet_applied = wallet_applied;
    }
}
