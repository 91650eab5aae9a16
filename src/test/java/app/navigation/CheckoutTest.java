/*
 * Exercises checkout in MainActivity against a per-test ShopServer whose cart setUp prepares. The
 * main test applies a gift card, changes the slot, picks a substitution and pays on delivery, then
 * compares the stored order with those choices. The other tests cover the payment methods of the
 * saved store, the missing-address path and the path where every slot is full. openCheckout,
 * openCart and choosePayment come from the statically imported CartScreens, and every result is
 * read back from server.state().
 */
package app.navigation;

import static cart.CartScreens.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.address.AddEditAddressFragment;
import app.timeslot4.ErrorNoticeFragment;
import shopserver.ShopServer;
import shopserver.ShopState;
import ui.order.OrderConfirmationFragment;

@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        // Sets item "104" to quantity 3 in the twoLines cart; the totals checked in the first test
        // depend on this cart.
        server.state().setQty(twoLines(server), "104", 3);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void customerPaysPartlyByGiftCardAndTheRestOnDelivery() {
        MainActivity main = openCheckout();
        viewWithText(main, "Sara Example / Salmiya / Hawalli");
        viewWithText(main, "Tue / 09:00 - 12:00");

        click(main.findViewById(R.id.enterCodeTextView));
        ((EditText) main.findViewById(R.id.edtSearch)).setText("7000123412341234");
        click(main.findViewById(R.id.redeemTextView));
        // Worked: 12.680 total minus 8.750 from the gift card leaves 3.930 to pay, so the wait
        // ends when that amount appears.
        waitUntil("the gift card pays 8.750 of 12.680", () -> texts(main).contains("KD 3.930"));

        click(main.findViewById(R.id.changeTimeSlotTextView));
        // The slot picker lives in its own dialog window, not in main's views, so lookups go
        // through the dialog's decor view.
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil("the slots show", () -> findText(slots, "16") != null);
        // The day and time labels are not the click targets, so their parent rows are clicked
        // instead.
        click((View) findText(slots, "16").getParent());
        click((View) findText(slots, "09:00 - 12:00").getParent());
        click(slots.findViewById(R.id.confirmMaterialButton));
        // Both texts are required together, so the wait also proves that changing the slot kept
        // the gift card applied.
        waitUntil("the slot of the 16th shows, the gift card still applied", () -> texts(main).contains("Wed / 09:00 - 12:00") && texts(main).contains("KD 3.930"));

        click(main.findViewById(R.id.changeSubstitutionTextView));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        waitUntil("the substitution options show", () -> findText(sheet, "Don't replace") != null);
        click((View) findText(sheet, "Don't replace").getParent());
        waitUntil("the choice shows", () -> texts(main).contains("Don't replace"));

        choosePayment(main, "Cash on delivery");
        click(main.findViewById(R.id.placeOrderButton));
        waitUntil("the order is confirmed", () -> screen(main) instanceof OrderConfirmationFragment);
        // The last order in the list is the one just placed.
        ShopState.Order order = server.state().orders.get(server.state().orders.size() - 1);
        viewWithText(main, "#" + order.order_id);
        assertEquals("pending", order.status);
        assertEquals("cashondelivery", order.payment_method);
        assertEquals("9003", order.slot_id);
        assertEquals("301", order.address.id);
        assertEquals("Don't replace", server.state().orderSubstitutions.get(order.id));
        // The stored grand total stays at 12.680 even though the gift card covered part of it.
        assertEquals(12.680, order.grand_total, 0.0005);
        // The card's balance ends at zero, so its whole balance went to this order.
        assertEquals(0, server.state().wallet.giftCard("7000123412341234").balance, 0.0005);
        // The cart of customer "7001" must be empty after the order.
        assertTrue(server.state().cart("7001", null).lines.isEmpty());
    }

    @Test
    public void checkoutListsTheWaysToPayOfTheCustomersStore() {
        // The store id is saved before checkout opens, so the payment list loads for store "2".
        prefs().saveStoreId("2");
        MainActivity main = openCheckout();
        View methods = main.findViewById(R.id.paymentMethodRecyclerView);
        waitUntil("the Coast Store's ways to pay show", () -> texts(methods).containsAll(java.util.List.of("Cash on delivery", "Credit card")));
        // The list of texts is the failure message, so a failing run shows which methods appeared.
        assertTrue(texts(methods).toString(), !texts(methods).contains("KNET"));
    }

    @Test
    public void withoutAnAddressCheckoutAsksForOne() {
        // With the first customer's addresses cleared, proceeding must open the address form
        // instead of checkout.
        server.state().customers.get(0).addresses.clear();
        MainActivity main = openCart();
        click(main.findViewById(R.id.proceedButton));
        waitUntil("the address form opens", () -> screen(main) instanceof AddEditAddressFragment);
    }

    @Test
    public void withoutASlotTheOrderIsNotPlaced() {
        // Setting booked to capacity fills every slot, which sends proceed to the no-slot notice.
        for (ShopState.Slot s : server.state().slots) s.booked = s.capacity;
        MainActivity main = openCart();
        click(main.findViewById(R.id.proceedButton));
        waitUntil("the no-slot notice shows", () -> screen(main) instanceof ErrorNoticeFragment);
        assertTrue(texts(main).containsAll(java.util.List.of("No delivery slots available", "All delivery slots are taken for now. Please try again later.", "Go back")));
        // The "Go back" control returns to checkout, as the next wait requires.
        click(main.findViewById(R.id.llGoToHome));
        waitUntil("checkout shows again", () -> screen(main) instanceof CheckoutFragment && texts(main).contains("Place order"));
        choosePayment(main, "Cash on delivery");
        click(main.findViewById(R.id.placeOrderButton));
        // Without a slot, Place order only shows the prompt.
        waitUntil("the slot is asked for", () -> texts(main).contains("Please select a time slot"));
        // The order count is pinned at one after the refused attempt, so a placed order would show
        // up as a second entry.
        assertEquals(1, server.state().orders.size());
    }
}
