/*
 * Tests the TimeslotBottomSheet that checkout opens, against a ShopServer whose cart for customer
 * "7001" holds two of item "101". openCheckout launches MainActivity, waits for the cart line and
 * proceeds. openSheet then taps change-slot, finds the sheet by fragment tag, and waits until its
 * dialog shows a slot or the no-slot notice. The tests pick another day, try a full slot, or fill
 * every slot before reopening.
 */
package app.timeslot2;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.navigation.CheckoutFragment;
import cart.CartFragment;
import shopserver.ShopServer;
import shopserver.ShopState;

/** The slot sheet that checkout opens, and the notice when no slot is left. */
@RunWith(RobolectricTestRunner.class)
public class TimeslotTest {
    private ShopServer server;
    /**
     * Kept so the chosen slot can be looked up by the cart's quote_id.
     */
    private ShopState.Cart cart;
    private MainActivity main;
    /**
     * Assigned inside the wait condition in openSheet, so it holds the dialog that satisfied the
     * wait.
     */
    private Dialog sheet;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        cart = server.state().openCart("7001", null);
        server.state().setQty(cart, "101", 2);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    private void openCheckout() {
        main = launchMain();
        openTab(main, R.id.cartFragment);
        // Waiting for both the fragment and the line text makes sure the lines have loaded before
        // proceeding.
        waitUntil("the cart shows its lines", () -> screen(main) instanceof CartFragment && texts(main).contains("Apples 1 kg"));
        click(main.findViewById(R.id.proceedButton));
    }

    private void openSheet() {
        openCheckout();
        waitUntil("checkout shows its slot", () -> screen(main) instanceof CheckoutFragment
                && texts(main).contains("Tue / 09:00 - 12:00"));
        click(main.findViewById(R.id.changeTimeSlotTextView));
        TimeslotBottomSheet fragment = (TimeslotBottomSheet) main.getSupportFragmentManager().findFragmentByTag("TimeSlotFragment");
        // getDialog may still be null right after the tap, hence the null check; either a slot or
        // the notice ends the wait.
        waitUntil("the sheet shows its slots", () -> (sheet = fragment.getDialog()) != null
                && (findText(sheet.getWindow().getDecorView(), "09:00 - 12:00") != null || sheet.findViewById(R.id.llNoTimeslot).isShown()));
    }

    @Test
    public void customerChoosesAnotherDayAndCheckoutShowsIt() {
        openSheet();
        // The day label itself has no listener, so clickable climbs to the view that does.
        click(clickable(findText(sheet.getWindow().getDecorView(), "16")));
        click(clickable(findText(sheet.getWindow().getDecorView(), "09:00 - 12:00")));
        click(sheet.findViewById(R.id.confirmMaterialButton));
        waitUntil("checkout shows the new slot", () -> texts(main).contains("Wed / 09:00 - 12:00"));

        // The choice is recorded under the cart's quote id, with the same slot id "9003" that
        // CheckoutTest expects for that day.
        assertEquals("9003", server.state().chosenSlots.get(cart.quote_id).id);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aFullSlotCannotBeChosenOrBooked() {
        openSheet();
        View full = clickable(findText(sheet.getWindow().getDecorView(), "12:00 - 15:00"));
        assertTrue("the full slot says so", full.findViewById(R.id.txtVNotAvailable).isShown());
        click(full);
        // The tick staying hidden shows the tap did not select the full slot.
        assertTrue(full.findViewById(R.id.imgTick).getVisibility() != View.VISIBLE);

        ShopState.Slot first = server.state().slots.get(0);
        // The first slot is filled only after the sheet loaded, so the sheet learns it is full
        // only on confirm and must stay open with the server's message.
        first.booked = first.capacity;  // another customer takes the last place meanwhile
        click(sheet.findViewById(R.id.confirmMaterialButton));
        waitUntil("the sheet says the slot is full", () -> findText(sheet.getWindow().getDecorView(), "This slot is full. Please choose another slot.") != null);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void theSheetSaysSoWhenTheLastSlotsAreTaken() {
        openSheet();
        // The first sheet is closed before the slots are filled, so reopening loads the new state.
        click(sheet.findViewById(R.id.backImageView));
        for (ShopState.Slot s : server.state().slots) s.booked = s.capacity;
        click(main.findViewById(R.id.changeTimeSlotTextView));
        // Looked up again by tag after reopening, instead of reusing the fragment from openSheet.
        TimeslotBottomSheet again = (TimeslotBottomSheet) main.getSupportFragmentManager().findFragmentByTag("TimeSlotFragment");
        waitUntil("the sheet shows the notice", () -> again.getDialog() != null && again.getDialog().findViewById(R.id.llNoTimeslot).isShown());
        assertEquals("No delivery slots are left. Please try again later.",
                ((TextView) again.getDialog().findViewById(R.id.txtVMsg)).getText().toString());
    }

    private static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup) v = (View) v.getParent();
        return v;
    }
}
