/*
 * Robolectric tests of the cart's promotions screen against a local shop backend. Before each test
 * the backend is started, a customer logged in and a cart with two lines created; each test then
 * drives the screen and checks both the texts it shows and the coupon the backend's cart holds.
 */
package app.cart;

import static cart.CartScreens.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class PromotionsTest {
    private ShopServer server;
    /**
     * The backend's own record of the cart, read directly to see the coupon and discount the app
     * caused it to store.
     */
    private ShopState.Cart cart;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        cart = twoLines(server);
    }

    @After
    public void tearDown() {
        // A fresh backend per test keeps each test's cart changes from reaching the next test.
        stopBackend(server);
    }

    @Test
    public void promotionAndTypedCodeApplyAndRemove() {
        MainActivity main = openCart();
        openPromotions(main);
        click(row(main, R.id.promoCodesRecyclerView, "FRESH10").findViewById(R.id.applyPromoCodeButton));
        waitUntil("the promotion is applied", () -> "FRESH10".equals(cart.coupon_code) && texts(main).contains("You used coupon code \"FRESH10\"."));
        assertEquals(0.243, cart.discount, 0.0005);

        click(main.findViewById(R.id.removePromoCodeCardView));
        waitUntil("the promotion is removed", () -> cart.coupon_code == null && !main.findViewById(R.id.promoCodeAppliedLinearLayout).isShown());

        // The code is typed in lower case and the check below expects the cart and the
        // applied-code label to hold it as WELCOME.
        typeCode(main, "welcome");
        waitUntil("the typed code is applied", () -> "WELCOME".equals(cart.coupon_code)
                && "WELCOME".contentEquals(((TextView) main.findViewById(R.id.appliedPromoTextView)).getText()));
    }

    @Test
    public void aCodeTheShopRefusesIsNotApplied() {
        MainActivity main = openCart();
        openPromotions(main);
        typeCode(main, "NOPE");
        waitUntil("the refusal shows", () -> texts(main).contains("The coupon code \"NOPE\" is not valid."));
        // A refused code leaves the cart without any coupon.
        assertNull(cart.coupon_code);
    }
}
