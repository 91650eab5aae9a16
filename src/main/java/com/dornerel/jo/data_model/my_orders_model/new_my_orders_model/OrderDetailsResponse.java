package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.google.gson.annotations.SerializedName;

/**
 * The getOrderDetails answer: a status ("1" when the order was found), a message and the order.
 */
public class OrderDetailsResponse {
    /**
     * A string, so compare it with "1" as text, not as a number.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    /**
     * Check status before reading; data is null when the key is absent.
     */
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    /**
     * False when the order asked for belongs to another customer. Primitive, so a missing flag
     * reads as false.
     */
    @SerializedName("is_from_same_customer")
    private boolean isFromSameCustomer;

    public boolean isFromSameCustomer() {
        return isFromSameCustomer;
    }
}
