/*
 * Top level of the cart reply: the cart contents under "cartitems" as a Cartitems, the store name,
 * and a SubStoreDetails object from the new_home_design package.
 */
package com.dornerel.jo.data_model.cart_model;

import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;

import com.google.gson.annotations.SerializedName;

public class CartResponse {

    @SerializedName("cartitems")
    private Cartitems cartitems;

    /**
     * Field and accessors keep the snake_case name, so they are getStore_name and setStore_name.
     */
    @SerializedName("store_name")
    private String store_name;

    @SerializedName("subStoreDetails")
    private SubStoreDetails subStoreDetails;

    public Cartitems getCartitems() {
        return this.cartitems;
    }

    public String getStore_name() {
        return this.store_name;
    }

    public SubStoreDetails getSubStoreDetails() {
        return this.subStoreDetails;
    }

    public void setCartitems(Cartitems cartitems) {
        this.cartitems = cartitems;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public void setSubStoreDetails(SubStoreDetails subStoreDetails) {
        this.subStoreDetails = subStoreDetails;
    }

}
