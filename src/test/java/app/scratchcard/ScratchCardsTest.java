/*
 * Covers the scratch-card coupons under My coupons: scratching a card and using its code in the
 * cart, loading a second page when the list is scrolled, and tapping a redeemed card. myCoupons
 * opens the list from the More tab and returns the list fragment's view, whose texts each test
 * waits on. The backend's loyalty state is read to confirm a scratch and written to add cards.
 * Cart lines are set up directly on the server before the cart tab opens.
 */
package app.scratchcard;

import static cart.CartScreens.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.tap;
import static org.junit.Assert.*;

import android.view.View;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cart.CartFragment;
import shopserver.ShopServer;
import shopserver.LoyaltyState;
import shopserver.ShopState;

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
        // Checked without waiting, so the list fragment is already on screen right after the tap.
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
        // Scratching reveals the card's code at once, and the server records the scratch on coupon
        // 901 afterwards.
        click(main.findViewById(R.id.scratchMaterialButton));
        viewWithText(screen(main).requireView(), "SCRATCH10");
        waitUntil("the card is scratched", () -> server.state().loyalty.scratchCoupon(901).isScratch == 1);

        click(main.findViewById(R.id.arrowBackImageView));
        // The view is fetched again after going back, so the wait reads the list that is now on
        // screen.
        View refreshed = screen(main).requireView();
        waitUntil("the list shows it active", () -> texts(refreshed).contains("Active coupon"));

        ShopState.Cart cart = server.state().openCart("7001", null);
        // The cart is given two detergents on the server before the cart tab opens, so the code
        // has a line to discount.
        server.state().setQty(cart, "104", 2);
        openTab(main, R.id.cartFragment);
        waitUntil("the cart shows her detergent", () -> screen(main) instanceof CartFragment && texts(main).contains("Laundry Detergent 3 L"));
        openPromotions(main);
        typeCode(main, "SCRATCH10");
        waitUntil("the code won is applied to her cart", () -> "SCRATCH10".equals(cart.coupon_code));
        // The discount must match 0.65 to within 0.0005.
        assertEquals(0.65, cart.discount, 0.0005);
    }

    @Test
    public void theSecondPageOfCardsIsAddedBelowTheFirst() {
        // With 24 more cards she has two pages; the last two cards are alone on the second.
        for (int i = 1; i <= 24; i++) {
            LoyaltyState.ScratchCoupon card = new LoyaltyState.ScratchCoupon();
            // Card ids run from 911 to 934. For i = 1, the order id is "1000009" + "11", which
            // gives "100000911".
            card.id = 910 + i;
            card.customer_id = "7001";
            card.orderId = "1000009" + (10 + i);
            card.name = "Card " + i;
            card.expiredAt = "2030-12-31";
            card.status = 1;
            server.state().loyalty.scratch_coupons.add(card);
        }
        loggedIn(server);
        MainActivity main = launchMain();
        RecyclerView cards = myCoupons(main).findViewById(R.id.rvScratchCardList);
        // 24 rows make the first page. Together with her two seeded cards, the 24 added ones give
        // 26 rows in all.
        waitUntil("the first page is listed", () -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 24);
        List<String> events = new ArrayList<>();
        // The observer is registered only after the first page, so it records only what the second
        // page does to the adapter.
        cards.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                events.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                events.add("changed " + positionStart + "+" + itemCount);
            }
        });
        // Scrolling to position 23, the last row of the first page, is what asks for the next
        // page.
        cards.scrollToPosition(23);
        waitUntil("the second page is added", () -> cards.getAdapter().getItemCount() == 26);
        // The second page arrives as one insertion of 2 rows at position 24. No change notice is
        // sent for the rows already shown.
        assertEquals(List.of("inserted 24+2"), events);
        assertNotNull(rowShowing(cards, "Card 24"));
    }

    @Test
    public void aUsedCardOpensNothing() {
        loggedIn(server);
        MainActivity main = launchMain();
        View list = myCoupons(main);
        // The Redeemed label marks the used card, which is the Free delivery one.
        waitUntil("her cards are listed", () -> texts(list).contains("Redeemed"));
        tap(list, "Free delivery");
        assertTrue(screen(main) instanceof ScratchWinListFragment);
        // The tap opens nothing: the list stays on screen and no detail sheet exists under that
        // tag.
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ScratchWinCouponDetailBottomSheet"));
    }
}
