/*
 * Robolectric tests of the home screen against a local ShopServer. Each test starts the backend,
 * launches MainActivity and checks the widgets that the backend's home store sends. Views are
 * found by their shown text, and actions are checked both on screen and in the backend's cart. One
 * test stops the backend partway through so that a quantity change fails.
 */
package app.home;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.productdetail.ProductDetailFragment;
import b6.SearchResultsFragment;
import shopserver.ShopServer;
import shopserver.ShopState;

/** Home: the widgets of the home store (banner, product row, frequently bought), a row's card and its add to cart. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        returningUser();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void guestSeesTheBannerAndTheRowsAndABannerTileOpensItsCategory() {
        MainActivity main = launchMain();
        assertTrue(screen(main) instanceof HomeFragment);
        viewWithText(main, "Offers of the week");
        viewWithText(main, "Fresh picks");
        viewWithText(main, "Apples 1 kg");
        // Only a logged-in customer gets this row, as customerSeesWhatSheBoughtBefore shows.
        assertFalse("a guest has bought nothing before", texts(main).contains("Buy it again"));

        // The banner tile is found by its caption and opens the search results for that category.
        click(viewWithText(main, "Fresh fruit"));
        waitUntil("the fruit is listed", () -> screen(main) instanceof SearchResultsFragment && texts(main).contains("Bananas 1 kg"));
    }

    @Test
    public void customerSeesWhatSheBoughtBefore() {
        loggedIn(server);
        MainActivity main = launchMain();
        viewWithText(main, "Buy it again");
    }

    @Test
    public void guestAddsAProductToTheCartFromARow() {
        MainActivity main = launchMain();
        click(viewWithText(main, "Add to cart"));
        TextView count = main.findViewById(R.id.cartCountTextView);
        // contentEquals compares against the CharSequence from getText without converting it.
        waitUntil("the header counts it", () -> "1".contentEquals(count.getText()));

        // A guest's cart has no customer id and is looked up by the current user id from prefs.
        ShopState.Cart cart = server.state().cart(null, prefs().getCurrentUserId());
        // Product 101 is the apples in the row, the same id aTapOnAProductCardOpensTheProduct
        // expects.
        assertEquals("101", cart.lines.get(0).product_id);
        assertEquals(1, cart.lines.get(0).qty);
    }

    @Test
    public void aMinusThatFailsOfflineEndsItsSpinnerAndSaysSo() {
        MainActivity main = launchMain();
        click(viewWithText(main, "Add to cart"));
        TextView count = main.findViewById(R.id.cartCountTextView);
        waitUntil("the header counts it", () -> "1".contentEquals(count.getText()));
        // The minus button appears only once the row holds a quantity, so the test waits for it
        // before going offline.
        waitUntil("the row shows its quantity", () -> applesRow(main).findViewById(R.id.imgMinus).isShown());

        // With the backend stopped, the next cart call fails.
        server.stop();
        click(applesRow(main).findViewById(R.id.imgMinus));
        waitUntil("the failure is told", () -> texts(main).contains("Something went wrong. Please try again."));
        // The row is looked up again on every poll, because the list can rebind its rows.
        waitUntil("the spinner ends", () -> !applesRow(main).findViewById(R.id.progressBar).isShown());
    }

    /** The home row that shows the apples. */
    private static View applesRow(MainActivity main) {
        // Climbs from the title up to the RecyclerView's direct child, the whole row, so the row's
        // own buttons can be found in it.
        View row = viewWithText(main, "Apples 1 kg");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    @Test
    public void aTapOnAProductCardOpensTheProduct() {
        MainActivity main = launchMain();
        click(viewWithText(main, "Apples 1 kg"));
        // pid is the product id that the detail screen receives in its arguments.
        waitUntil("the product opens", () -> screen(main) instanceof ProductDetailFragment
                && "101".equals(screen(main).requireArguments().getString("pid")));
    }
}
