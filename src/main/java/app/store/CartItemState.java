/*
 * Room entity for table cart_products that records one product's cart state: product id, quantity,
 * quote item id, vertical and country code, with Gson key names for JSON. Product id, vertical and
 * country code are fixed at construction. Quantity and quote item id have setters, so a row can be
 * updated as the cart changes, and Room assigns id on insert.
 */
package app.store;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

@Entity(tableName = "cart_products")
public class CartItemState {

    @PrimaryKey(autoGenerate = true)
    private int id;

    @SerializedName("product_id")
    private String productId;


    /**
     * The quantity is held as a string. Nothing here parses it or checks its range, so any text is
     * stored as given.
     */
    @SerializedName("cart_quantity")
    private String cartQuantity;

    @SerializedName("quote_item_id")
    private String quoteItemId;

    @SerializedName("vertical")
    private String vertical;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * id is not a parameter, so it stays 0 until Room assigns it or setId is called.
     */
    public CartItemState(String productId, String cartQuantity, String quoteItemId, String vertical, String countryCode) {
        this.productId = productId;
        this.cartQuantity = cartQuantity;
        this.quoteItemId = quoteItemId;
        this.vertical = vertical;
        this.countryCode = countryCode;
    }

    public String getCartQuantity() {
        return cartQuantity;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getId() {
        return id;
    }

    public String getProductId() {
        return productId;
    }

    public String getQuoteItemId() {
        return quoteItemId;
    }

    public String getVertical() {
        return vertical;
    }

    /**
     * The quantity and quote item id can change after construction, and the product they belong to
     * cannot.
     */
    public void setCartQuantity(String cartQuantity) {
        this.cartQuantity = cartQuantity;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQuoteItemId(String quoteItemId) {
        this.quoteItemId = quoteItemId;
    }

    @NonNull
    @Override
    public String toString() {
        return "CartProducts{" +
                "id=" + id +
                ", product_id='" + productId + '\'' +
                ", cart_quantity='" + cartQuantity + '\'' +
                ", quote_item_id='" + quoteItemId + '\'' +
                ", vertical='" + vertical + '\'' +
                ", countryCode='" + countryCode + '\'' +
                '}';
    }
}
