/*
 * Robolectric tests of the saved-addresses screen against a local ShopServer. setUp logs the first
 * customer in with an area code and keeps a reference to that customer's address list in the
 * backend. Tests can therefore change the list before the screen opens and check it after the
 * app's calls. openMyAddresses goes through the More tab to the addresses item and waits for the
 * seeded address. The helpers pick, fill, setText, row and clickable work on the form, its pickers
 * and the list rows, found by their text.
 */
package app.myaddresses;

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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.address.AddEditAddressFragment;
import app.norvitix.NorviTixFragment;
import shopserver.ShopServer;
import shopserver.ShopState;

/** My addresses, opened from the More tab: the list, adding, editing and removing an address. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressesTest {
    /**
     * The seeded address as a list row shows it: area, block, street, building, floor and flat,
     * each followed by a comma, the same order as the row text built from the added office
     * address.
     */
    private static final String SARAS = "Salmiya,4,Baghdad St,12,2,5,";
    private ShopServer server;
    private MainActivity main;
    private List<ShopState.Address> addresses;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server).setAreaCode(AREA);
        // This is the list object the backend serves, so what the app saves shows up here and what
        // a test adds here reaches the app.
        addresses = server.state().customers.get(0).addresses;
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    private void openMyAddresses() {
        main = launchMain();
        openTab(main, R.id.accountFragment);
        click(main.findViewById(R.id.llAddress));
        // Waiting for SARAS also makes sure the list has loaded from the backend.
        waitUntil("the saved addresses show", () -> screen(main) instanceof MyAddressesFragment && shows(SARAS));
    }

    @Test
    public void customerAddsAnAddressInAnotherAreaWithThePickers() {
        openMyAddresses();
        click(main.findViewById(R.id.pmtsLayout));
        // The form is ready once Save shows and its loading dialog is gone.
        waitUntil("the form has the blocks of the area", () -> screen(main) instanceof AddEditAddressFragment
                && main.findViewById(R.id.btnSave).getVisibility() == View.VISIBLE && !ShadowDialog.getLatestDialog().isShowing());
        pick(R.id.txtArea, "Salmiya");
        assertEquals("Salmiya", text(R.id.txtArea));
        // The form shows its progress dialog until the area's blocks come back.
        waitUntil("the blocks of Salmiya", () -> !ShadowDialog.getLatestDialog().isShowing());
        pick(R.id.blockEditText, "5");
        assertEquals("5", text(R.id.blockEditText));
        fill("Gulf Rd", "3", "1", "9", "791234567");
        click(main.findViewById(R.id.btnSave));
        // The new address shows in the list in the same comma-joined format.
        waitUntil("the list shows the new address", () -> shows("Salmiya,5,Gulf Rd,3,1,9,"));

        assertEquals(2, addresses.size());
        ShopState.Address added = addresses.get(1);
        // The area picked by name is stored by its id, 501 here.
        assertEquals("501", added.area_id);
        // The phone is stored with 965 in front of what was typed: 791234567 becomes 965791234567.
        assertEquals("965791234567", added.mobile);
        // The new address becomes the default, and the old one stops being the default.
        assertTrue(added.is_default);
        assertFalse(addresses.get(0).is_default);
    }

    @Test
    public void customerEditsAnAddress() {
        openMyAddresses();
        click(row(SARAS).findViewById(R.id.editAddressImageView));
        waitUntil("the form shows the address", () -> screen(main) instanceof AddEditAddressFragment
                && "Baghdad St".equals(text(R.id.streetEditText)));
        setText(R.id.streetEditText, "Salem St");
        click(main.findViewById(R.id.btnSave));
        waitUntil("the list shows the change", () -> shows("Salmiya,4,Salem St,12,2,5,"));

        assertEquals(1, addresses.size());
        assertEquals("Salem St", addresses.get(0).street);
        // An edit keeps the stored phone when its field is left unchanged.
        assertEquals("965500000001", addresses.get(0).mobile);
    }

    @Test
    public void customerRemovesAnAddressButNotTheDefaultOne() {
        // A second address without the default flag goes straight into the backend before the
        // screen opens.
        ShopState.Address office = new ShopState.Address();
        office.id = "302";
        office.area_id = "502";
        office.block = "1";
        office.street = "Office St";
        office.building = "8";
        office.floor = "3";
        office.flat = "1";
        office.mobile = "965500000001";
        addresses.add(office);
        openMyAddresses();

        click(row(SARAS).findViewById(R.id.deleteAddressImageView));
        Dialog warning = ShadowDialog.getLatestDialog();
        // For the default address the dialog has no deleteTextView, so it can only explain and
        // cannot delete.
        assertTrue("the default address is only explained", warning.findViewById(R.id.deleteTextView) == null);
        assertTrue(texts(warning.getWindow().getDecorView()).containsAll(List.of("Default address", "This is your default address, so it cannot be deleted.")));
        click(viewWithText(warning.getWindow().getDecorView(), "OK"));

        click(row("Jabriya,1,Office St,8,3,1,").findViewById(R.id.deleteAddressImageView));
        View delete = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(delete).contains("Cancel"));
        click(viewWithText(delete, "Delete"));
        // Both must hold: the backend list has shrunk, and the screen no longer shows the row.
        waitUntil("the address is gone", () -> addresses.size() == 1 && !shows("Jabriya,1,Office St,8,3,1,"));
        // Only the seeded address remains.
        assertEquals("301", addresses.get(0).id);
    }

    @Test
    public void removingTheLastAddressEmptiesTheList() {
        // Clearing the default flag lets the only address be deleted.
        addresses.get(0).is_default = false;
        openMyAddresses();

        click(row(SARAS).findViewById(R.id.deleteAddressImageView));
        click(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        // The shimmer turning GONE marks the end of the reload after the delete.
        waitUntil("the address is removed and the list reloaded", () -> addresses.isEmpty()
                && main.findViewById(R.id.pmtShimmer).getVisibility() == View.GONE);
        // A short pause lets the reloaded empty list draw before the check.
        settle(Duration.ofMillis(100));
        assertFalse("the removed address is no longer listed", shows(SARAS));
    }

    @Test
    public void anAddressWithARequiredFieldEmptyOrAShortPhoneIsNotSaved() {
        openMyAddresses();
        click(row(SARAS).findViewById(R.id.editAddressImageView));
        waitUntil("the form shows the address", () -> "Baghdad St".equals(text(R.id.streetEditText)));
        // An empty floor disables Save at once, with no tap needed.
        setText(R.id.floorNoEditText, "");
        assertFalse("save waits for the floor", main.findViewById(R.id.btnSave).isEnabled());

        setText(R.id.floorNoEditText, "2");
        setText(R.id.mobileNumberEditText, "5550");
        click(main.findViewById(R.id.btnSave));
        // A four-digit phone is refused on tap: the message is the please-enter and eight-digit
        // strings joined by a space. The stored phone and the screen stay as they were.
        assertTrue(texts(main).contains(main.getString(R.string.please_enter) + " " + main.getString(R.string.plz_enter_eight_degits)));
        assertEquals("965500000001", addresses.get(0).mobile);
        assertTrue(screen(main) instanceof AddEditAddressFragment);

        // Eight digits, as the message asks, are enough.
        setText(R.id.mobileNumberEditText, "65551234");
        click(main.findViewById(R.id.btnSave));
        // The eight digits 65551234 are stored as 96565551234.
        waitUntil("the address with the eight-digit phone is saved", () -> "96565551234".equals(addresses.get(0).mobile));
    }

    /** Taps the field, chooses this entry in the picker it opens and comes back to the form. */
    private void pick(int field, String entry) {
        click(main.findViewById(field));
        // Waiting for the entry ensures the picker's list has loaded.
        waitUntil("the picker", () -> screen(main) instanceof NorviTixFragment && shows(entry));
        // The entry's text view may not take taps itself, so the click goes to its nearest
        // ancestor that has a click listener.
        click(clickable(viewWithText(main, entry)));
        // After the choice, btnSearch takes the picker back to the form.
        click(main.findViewById(R.id.btnSearch));
        waitUntil("back on the form", () -> screen(main) instanceof AddEditAddressFragment);
    }

    private void fill(String street, String building, String floor, String flat, String phone) {
        setText(R.id.streetEditText, street);
        setText(R.id.buildingNoEditText, building);
        setText(R.id.floorNoEditText, floor);
        setText(R.id.aptNoEditText, flat);
        setText(R.id.mobileNumberEditText, phone);
    }

    private void setText(int id, String text) {
        ((TextView) main.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shows(String text) {
        return texts(main).contains(text);
    }

    /** The list row that shows this text. */
    private View row(String text) {
        // Climbs to the RecyclerView's direct child, the row that holds the edit and delete
        // buttons.
        View v = viewWithText(main, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Stops at the first view with a click listener, or at the topmost ViewGroup parent when none
     * has one.
     */
    private static View clickable(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof ViewGroup) v = (View) v.getParent();
        return v;
    }
}
