package com.dornerel.jo.data_model.my_orders_model.new_my_orders_model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The getAllOrders answer: one page of the customer's orders, the count of all orders that match
 * the filter, and the filter chips.
 */
public class NewMyOrdersResponse {

    /**
     * Primitive int, so a missing count reads as 0.
     */
    @SerializedName("total_orders")
    private int totalOrders;

    /**
     * The chips to show above the list; a chip's code is sent back to filter the next request.
     */
    @SerializedName("filter_data")
    private List<OrdersFilterData> filterData;

    /**
     * Only the current page, so its size can be below totalOrders; null when the key is absent.
     */
    @SerializedName("orders")
    private List<Order> orders;

    public int getTotalOrders() {
        return totalOrders;
    }

    public List<OrdersFilterData> getFilterData() {
        return filterData;
    }

    public List<Order> getOrders() {
        return orders;
    }
}
