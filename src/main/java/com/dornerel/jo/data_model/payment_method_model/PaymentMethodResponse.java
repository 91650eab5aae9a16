package com.dornerel.jo.data_model.payment_method_model;

import com.google.gson.annotations.SerializedName;

/**
 * Data holder for one payment method. Only the three fields with a SerializedName name are mapped
 * from JSON;
 * paymentImage, type and isSelected are set locally and are not part of toString.
 */
public class PaymentMethodResponse
{
    private String paymentImage;

    /**
     * Local selection state, false until setSelected is called; it never comes from the payload.
     */
    private boolean isSelected=false;

    private String type;

    /**
     * The SerializedName value is the JSON key, so renaming the field is safe but changing the
     * string breaks
     * mapping.
     */
    @SerializedName("payment_method_id")
    private String paymentMethodId;

    @SerializedName("payment_method_title")
    private String paymentMethodTitle;

    @SerializedName("payment_method_order_code")
    private String paymentMethodOrderCode;

    /**
     * No-arg constructor for reflective creation; every field stays null and isSelected stays
     * false until set.
     */
    public PaymentMethodResponse() {
    }

    public String getPaymentImage() {
        return this.paymentImage;
    }

    public String getPaymentMethodId() {
        return this.paymentMethodId;
    }

    public String getPaymentMethodOrderCode() {
        return this.paymentMethodOrderCode;
    }

    public String getPaymentMethodTitle() {
        return this.paymentMethodTitle;
    }

    public String getType() {
        return this.type;
    }

    public boolean isSelected() {
        return this.isSelected;
    }

    public void setPaymentImage(String paymentImage) {
        this.paymentImage = paymentImage;
    }

    public void setPaymentMethodId(String paymentMethodId) {
        this.paymentMethodId = paymentMethodId;
    }

    public void setPaymentMethodOrderCode(String paymentMethodOrderCode) {
        this.paymentMethodOrderCode = paymentMethodOrderCode;
    }

    public void setPaymentMethodTitle(String paymentMethodTitle) {
        this.paymentMethodTitle = paymentMethodTitle;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "PaymentMethodResponse{" +
                "paymentMethodId='" + paymentMethodId + '\'' +
                ", paymentMethodTitle='" + paymentMethodTitle + '\'' +
                ", paymentMethodOrderCode='" + paymentMethodOrderCode + '\'' +
                '}';
    }

    /**
     * Sets only the three mapped fields; image, type and selection keep their defaults.
     */
    public PaymentMethodResponse(String paymentMethodId, String paymentMethodTitle, String paymentMethodOrderCode) {
        this.paymentMethodId = paymentMethodId;
        this.paymentMethodTitle = paymentMethodTitle;
        this.paymentMethodOrderCode = paymentMethodOrderCode;
    }
}
