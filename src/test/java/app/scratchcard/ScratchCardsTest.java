package app.scratchcard;

import static cart.CartScreens.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.tap;
import static org.junit.Assert.*;

import android.view.View;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cart.CartFragment;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * Scratch cards under My coupons: scratching reveals a code that then works as a cart coupon, and
 * a used card opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ScratchCardsTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Opens My coupons from the More tab. */
    private View myCoupons(MainActivity main) {
        openTab(main, R.id.accountFragment);
        tap(main.getWindow().getDecorView(), "My coupons");
        assertTrue(screen(main) instanceof ScratchWinListFragment);
        return screen(main).requireView();
    }

    @Test
    public void theCustomerScratchesACardAndGetsItsCoupon() {
        loggedIn(server);
        MainActivity main = launchMain();
        View list = myCoupons(main);
        waitUntil("her cards are listed", () -> texts(list).containsAll(List.of("10% off", "Free delivery")));
        assertFalse("no error notice beside her cards", texts(list).contains("Try again"));
        assertFalse("no empty-list notice beside her cards", texts(list).contains("Shop now"));

        tap(list, "10% off");
        assertTrue(screen(main) instanceof ScratchCouponFragment);
        click(main.findViewById(R.id.scratchMaterialButton));
        // The code shows at once, while the server's record of the scratch is awaited on the next
        // line.
        viewWithText(screen(main).requireView(), "SCRATCH10");
        // isScratch becomes 1 for card 901 once the server records the scratch.
        waitUntil("the card is scratched", () -> server.state().loyalty.scratchCoupon(901).isScratch == 1);

        click(main.findViewById(R.id.arrowBackImageView));
        View refreshed = screen(main).requireView();
        // Going back reloads the list, so its view is fetched again rather than reusing the
        // earlier list.
        waitUntil("the list shows it active", () -> texts(refreshed).contains("Active coupon"));

        // The cart is filled directly on the server with two units of item 104, so the coupon has
        // something to discount.
        ShopState.Cart cart = server.state().openCart("7001", null);
        server.state().setQty(cart, "104", 2);
        openTab(main, R.id.cartFragment);
        waitUntil("the cart shows her detergent", () -> screen(main) instanceof CartFragment && texts(main).contains("Laundry Detergent 3 L"));
        openPromotions(main);
        typeCode(main, "SCRATCH10");
        waitUntil("the code won is applied to her cart", () -> "SCRATCH10".equals(cart.coupon_code));
        // The 0.0005 tolerance absorbs floating-point rounding in the discount.
        assertEquals(0.65, cart.discount, 0.0005);
    }

    @Test
    public void aUsedCardOpensNothing() {
        loggedIn(server);
        MainActivity main = launchMain();
        View list = myCoupons(main);
        // Waiting for "Redeemed" makes sure the used card is listed before it is tapped.
        waitUntil("her cards are listed", () -> texts(list).contains("Redeemed"));
        tap(list, "Free delivery");
        assertTrue(screen(main) instanceof ScratchWinListFragment);
        // A used card neither changes the screen nor opens its detail sheet.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ScratchWinCouponDetailBottomSheet"));
    }
}
