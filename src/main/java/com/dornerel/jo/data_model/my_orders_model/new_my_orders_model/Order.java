package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order of the getAllOrders list: its id, vertical, state and total, the ids and images of
 * its products, its delivery slot and the address it goes to.
 */
public class Order {

    @SerializedName("order_id")
    private String orderId;

    @SerializedName("vertical")
    private String vertical;

    /**
     * The total as a string as sent; parse it before any arithmetic.
     */
    @SerializedName("grand_total")
    private String grandTotal;

    /**
     * Date and state are strings as sent; nothing here parses or formats them.
     */
    @SerializedName("order_date")
    private String orderDate;

    @SerializedName("order_state")
    private String orderState;

    @SerializedName("shipping_method")
    private String shippingMethod;

    /**
     * Image URLs and product ids are separate lists; nothing here ties their lengths together.
     */
    @SerializedName("product_images")
    private List<String> productImages;

    @SerializedName("products")
    private List<String> products;

    /**
     * Nested objects; null when their keys are absent, so check before reading their fields.
     */
    @SerializedName("time_slot_detail")
    private TimeSlotDetail timeSlotDetail;

    @SerializedName("address_details")
    private AddressDetails addressDetails;

    public String getOrderId() {
        return orderId;
    }

    public String getVertical() {
        return vertical;
    }

    public String getGrandTotal() {
        return grandTotal;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getShippingMethod() {
        return shippingMethod;
    }

    public List<String> getProductImages() {
        return productImages;
    }

    /**
     * The ids of the order's products, which a reorder sends back.
     */
    public List<String> getProducts() {
        return products;
    }

    public TimeSlotDetail getTimeSlotDetail() {
        return timeSlotDetail;
    }

    public AddressDetails getAddressDetails() {
        return addressDetails;
    }

    /**
     * The delivery slot of an order: start and end times such as "02:30 PM" and the date such as
     * "Mar 05, 2024".
     */
    public static class TimeSlotDetail {

        /**
         * These keys are camelCase, unlike the order's snake_case keys; the annotations must keep
         * that spelling.
         */
        @SerializedName("startTime")
        private String startTime;

        @SerializedName("endTime")
        private String endTime;

        /**
         * A display string as sent, not a parsed date; compare or sort it only after parsing.
         */
        @SerializedName("dateValue")
        private String dateValue;

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getDateValue() {
            return dateValue;
        }
    }

    /**
     * The address an order goes to, as the list shows it: its title and area.
     */
    public static class AddressDetails {

        @SerializedName("title")
        private String title;

        @SerializedName("area")
        private String area;

        public String getTitle() {
            return title;
        }

        public String getArea() {
            return area;
        }
    }
}
