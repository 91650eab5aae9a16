/*
 * Drives the delivery-area sheet of MainActivity against a local ShopServer with a logged-in
 * customer. setUp opens the sheet from the header view and waits until it lists areas. Each test
 * searches, picks an area row and taps start shopping. It then checks that MainActivity restarted,
 * that SessionPreferences hold the chosen store, area and session type, and that the server
 * recorded that store for customer 7001. The rush test first switches the sheet to qcom, where a
 * different set of areas is listed.
 */
package app.delivery.area;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionPreferences;
import shopserver.ShopServer;

/** The delivery-area sheet that the header of MainActivity opens: home delivery by area, rush delivery. */
@RunWith(RobolectricTestRunner.class)
public class DeliveryAreaTest {
    /**
     * Set in setUp and shared by every test; the server is stopped after each test.
     */
    private ShopServer server;
    private MainActivity main;
    private Dialog sheet;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        main = launchMain();
        click(main.findViewById(R.id.ll2));
        // The latest dialog is the sheet just opened by the click, so the lookups below search its
        // window rather than the activity's.
        sheet = ShadowDialog.getLatestDialog();
        waitUntil("the sheet lists the areas", () -> row("Jabriya") != null);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void customerChoosesHomeDeliveryToAnAreaOfHerCountryAndTheAppMovesToItsStore() {
        ((EditText) sheet.findViewById(R.id.edtSearch)).setText("Ru");
        // Idling the main looper lets the typed text filter the list before rows are looked up;
        // searching Ru must not bring up an area of another country.
        settleLooper();
        assertNull("Ruwi is in Oman", row("Ruwi"));
        ((EditText) sheet.findViewById(R.id.edtSearch)).setText("Sal");
        settleLooper();
        click(row("Salmiya"));
        click(sheet.findViewById(R.id.llStartShopping));
        // Choosing an area finishes this activity, and the next started intent shows that a new
        // MainActivity was launched.
        waitUntil("the app restarts in the new store", main::isFinishing);
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        SessionPreferences prefs = prefs();
        assertEquals("1", prefs.getActiveStoreId());
        assertEquals("Salmiya", prefs.getActiveAreaName());
        assertEquals("ecom", prefs.getSessionType());
        // The server's record for customer 7001 must hold the same store id 1 that the app saved
        // locally.
        assertEquals("1", server.state().substoreConfigs.get("7001"));
    }

    @Test
    public void rushDeliveryOffersOnlyTheAreasOfARushStore() {
        click(sheet.findViewById(R.id.llQCom));
        waitUntil("the rush areas show", () -> row("Salmiya") != null);
        assertNull("Jabriya is outside rush delivery", row("Jabriya"));
        ((EditText) sheet.findViewById(R.id.edtSearch)).setText("Jab");
        settleLooper();
        assertNull(row("Jabriya"));
        assertFalse("nothing chosen yet", sheet.findViewById(R.id.txtStartShopping).isEnabled());

        ((EditText) sheet.findViewById(R.id.edtSearch)).setText("");
        // Clearing the search brings Salmiya back so it can be picked.
        settleLooper();
        click(row("Salmiya"));
        click(sheet.findViewById(R.id.llStartShopping));
        waitUntil("the app restarts in the rush store", main::isFinishing);

        assertEquals("qcom", prefs().getSessionType());
        assertEquals("31", prefs().getActiveStoreId());
        assertEquals("31", server.state().substoreConfigs.get("7001"));
    }

    private void settleLooper() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The clickable row of the sheet that shows this text, or null. */
    private View row(String text) {
        // Finds the label by its text, then climbs its parents to the first view with a click
        // listener, since the listener may sit on a parent row; returns null when there is no
        // label or no clickable ancestor.
        TextView label = findText(sheet.getWindow().getDecorView(), text);
        View v = label;
        while (v != null && !v.hasOnClickListeners()) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }
}
