/*
 * Gson data holder with one exposed string written under the JSON key Cart.
 */
package pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MoreDetail {
    @Expose
    @SerializedName("Cart")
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
