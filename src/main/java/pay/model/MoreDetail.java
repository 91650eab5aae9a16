package pay.model;

import json.Included;
import json.JsonKey;

/**
 * Request block serialised under "Do_MoreDtl", holding one string under "Cart".
 */
public class MoreDetail {
    @Included
    @JsonKey("Cart")
    private String cart;

    public void setCart(String cart) {
        this.cart = cart;
    }

    @Override
    public String toString() {
        return "Do_MoreDtl{" +
                "cart='" + cart + '\'' +
                '}';
    }
}
