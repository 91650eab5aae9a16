package cart;

import static com.dornerel.jo.ShopTestSupport.*;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import app.cart.CampaignPromoFragment;
import app.navigation.CheckoutFragment;

import shopserver.ShopServer;
import shopserver.ShopState;

/** What the cart, promotion and checkout tests share: a cart with two lines, opening the cart, its promotions and checkout, and finding rows. */
public final class CartScreens {
    private CartScreens() {
    }

    /** The signed-in customer's cart: 2 apples (0.990 each) and 1 milk (0.450), 2.430 in all. */
    public static ShopState.Cart twoLines(ShopServer server) {
        // The cart belongs to customer 7001, the one loggedIn signs in.
        ShopState.Cart cart = server.state().openCart("7001", null);
        // 2 x 0.990 for the apples plus 0.450 for the milk makes the 2.430 the cart tests expect.
        server.state().setQty(cart, "101", 2);
        server.state().setQty(cart, "103", 1);
        return cart;
    }

    /** MainActivity, with the cart tab tapped and its lines shown. */
    public static MainActivity openCart() {
        MainActivity main = launchMain();
        openTab(main, R.id.cartFragment);
        // Waiting for the apples' row ensures the lines have loaded, not only the empty cart
        // screen.
        waitUntil("the cart shows its lines", () -> screen(main) instanceof CartFragment && texts(main).contains("Apples 1 kg"));
        return main;
    }

    /** From the cart, its checkout button: checkout with the customer's address and slot shown. */
    public static MainActivity openCheckout() {
        MainActivity main = openCart();
        click(main.findViewById(R.id.proceedButton));
        // "Place order" shows once checkout has loaded the address and slot.
        waitUntil("checkout shows", () -> screen(main) instanceof CheckoutFragment && texts(main).contains("Place order"));
        return main;
    }

    /** From the cart, the promotions row at the end of its lines, until the promotions show. */
    public static void openPromotions(MainActivity main) {
        // The label takes no taps; its parent row does.
        click((View) viewWithText(main, "Campaign and promo code").getParent());
        waitUntil("the promotions show", () -> screen(main) instanceof CampaignPromoFragment && texts(main).contains("FRESH10"));
    }

    /** Types a code on the promotions screen and taps its apply button. */
    public static void typeCode(MainActivity main, String code) {
        ((EditText) main.findViewById(R.id.inputEditText)).setText(code);
        click(main.findViewById(R.id.mainView).findViewById(R.id.applyPromoCodeButton));
    }

    /** Taps the payment method of checkout's list that shows the title. */
    public static void choosePayment(MainActivity main, String title) {
        // The title sits two levels below the row that takes the tap.
        click((View) findText(main.findViewById(R.id.paymentMethodRecyclerView), title).getParent().getParent());
    }

    /** The row of the list that shows the text. */
    public static View row(MainActivity main, int listId, String text) {
        RecyclerView list = main.findViewById(listId);
        // Only rows attached to the list are searched.
        for (int i = 0; i < list.getChildCount(); i++) if (findText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        throw new AssertionError("no row shows " + text);
    }
}
