/*
 * Tests the product list of a search word or a category against a local ShopServer, with the app
 * already set up as a returning user. Steps from SearchSteps open the search, submit words, open
 * categories and find rows. Tests then check the row's quantity stepper, the pages of the list, an
 * age-consent dialog and the retry after a failed call. Cart checks scan every cart on the server
 * for the product, so they work for both guests and a signed-in customer.
 */
package b6;

import static b6.SearchSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.productdetail.ProductDetailFragment;
import shopserver.ShopServer;
import shopserver.ShopState;

/** The product list of a word or a category: its pages, adding to the cart from it, age consent, a failed call. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultsTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        // Sets the app up as a returning user, so it opens on its main screen.
        returningUser();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void aGuestAddsAProductFromTheListAndChangesItsQuantity() {
        MainActivity main = launchMain();
        submit(openSearch(main), "sponges");
        waitFor(main, "Kitchen Sponges 3 pack");
        // The add button is taken from inside the sponges' row, so the tap is not mistaken for any
        // other row's.
        click(row(main, "Kitchen Sponges 3 pack").findViewById(R.id.btnAddToCart));
        // The server must hold one and the row must show 1 with the stepper in place of the
        // button.
        waitUntil("one pack in the cart, shown on the row", () -> inCart("201") == 1 && shows("1", main));
        click(row(main, "Kitchen Sponges 3 pack").findViewById(R.id.imgPlus));
        waitUntil("two packs", () -> inCart("201") == 2 && shows("2", main));
        click(row(main, "Kitchen Sponges 3 pack").findViewById(R.id.imgMinus));
        waitUntil("one pack again", () -> inCart("201") == 1 && shows("1", main));
    }

    @Test
    public void aQuantityChangeThatFailsGivesTheRowBackItsCount() {
        MainActivity main = launchMain();
        submit(openSearch(main), "sponges");
        waitFor(main, "Kitchen Sponges 3 pack");
        click(row(main, "Kitchen Sponges 3 pack").findViewById(R.id.btnAddToCart));
        waitUntil("one pack in the cart, shown on the row", () -> inCart("201") == 1 && shows("1", main));
        server.stop();
        // With the server stopped, the minus call fails.
        click(row(main, "Kitchen Sponges 3 pack").findViewById(R.id.imgMinus));
        // After the failure, the row must go back to its count of one and drop the spinner.
        waitUntil("the row shows its one pack again, without the spinner", () -> shows("1", main));
    }

    @Test
    public void aCategoryListsItsProductsPageByPage() {
        MainActivity main = launchMain();
        openCategory(main, "Household");
        // The expected total is counted from the server's own products in category 21.
        long total = server.state().products.stream().filter(p -> p.category_id.equals("21")).count();
        waitFor(main, total + " items found");
        viewWithText(main, "Household");
        // The first page holds 20 products.
        assertEquals(20, productList(main).getAdapter().getItemCount());
        productList(main).scrollToPosition(19);
        // Scrolling to the 20th row loads the next page. The list then counts one more than the
        // category's products.
        waitUntil("the second page is added", () -> productList(main).getAdapter().getItemCount() == total + 1);
        productList(main).scrollToPosition((int) total - 1);
        waitFor(main, "Lighter Fluid 500 ml");
    }

    @Test
    public void aProductForAdultsAsksForConsentBeforeItOpens() {
        ShopState.Customer customer = server.state().customers.get(0);
        loggedIn(server);
        MainActivity main = launchMain();
        submit(openSearch(main), "lighter");
        waitFor(main, "Lighter Fluid 500 ml");
        tap(row(main, "Lighter Fluid 500 ml"), "Lighter Fluid 500 ml");
        // Consent goes through a dialog's Enter button, and the product opens only after the
        // server has saved it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Enter");
        waitUntil("the consent is saved and the product opens", () -> Boolean.TRUE.equals(server.state().ageConsents.get(customer.id))
                && screen(main) instanceof ProductDetailFragment);
    }

    @Test
    public void aFailedSearchShowsTheErrorAndRetryLoadsTheList() {
        MainActivity main = launchMain();
        SearchFragment search = openSearch(main);
        server.stop();
        submit(search, "sponges");
        waitFor(main, "Oops, we lost you");
        viewWithText(main, "No internet connection found. Please check your internet settings.");
        // A fresh backend goes back into the field, so tearDown stops that one rather than the
        // stopped one.
        server = startBackend();
        // Retry repeats the search against the running backend.
        click(screen(main).requireView().findViewById(R.id.tryAgainButton));
        waitFor(main, "Kitchen Sponges 3 pack");
    }

    private int inCart(String productId) {
        // Returns the quantity from the first cart that has the product, across every cart on the
        // server, and 0 when none has it.
        for (ShopState.Cart cart : server.state().carts) {
            ShopState.CartLine line = server.state().line(cart, productId);
            if (line != null) return line.qty;
        }
        return 0;
    }

    /** True when the sponges' row shows the quantity in its stepper (in place of the add button), done loading. */
    private static boolean shows(String qty, MainActivity main) {
        View row = row(main, "Kitchen Sponges 3 pack");
        // All four checks are needed: the stepper is visible, the spinner and the add button are
        // not, and the count matches. A row still loading can show the stepper with an old count.
        return row.findViewById(R.id.llQuantity).getVisibility() == View.VISIBLE
                && row.findViewById(R.id.progressBar).getVisibility() != View.VISIBLE
                && row.findViewById(R.id.ll_button).getVisibility() != View.VISIBLE
                && qty.contentEquals(((TextView) row.findViewById(R.id.txtvStockQuntity)).getText());
    }
}
