/*
 * Drives the product page inside a Robolectric-hosted MainActivity against a local ShopServer that
 * is started fresh for each test and stopped after it. Tests reach the page from home, from
 * another product's page or from a cart line. They act on the screen, then check both the views
 * and the server's ShopState, for example the cart lines, wishlists and stock. Every wait goes
 * through waitFor, which advances the main looper in 100 ms steps so the app's calls and delayed
 * posts can finish. The cart helpers find this device's cart from the app's stored preferences, so
 * they see the same cart the app uses.
 */
package app.productdetail;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.session.CountryConfig;
import shopserver.ShopServer;
import shopserver.ShopState;

/**
 * The product page, opened from home, from another product's page and from a cart line, against
 * the backend: what it shows, its options, the cart, the wishlist and the related products.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductPageTest {
    private ShopServer server;
    /**
     * Set by openFromHome, or directly by a test that launches the app itself; the helpers read
     * it, so a page must be opened first.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void aProductShowsItsNamePriceImagesDescriptionAndTags() {
        openFromHome("Apples 1 kg");
        assertEquals(money("0.99"), shown(R.id.txtVSpecialPrice));
        assertEquals(money("1.25"), shown(R.id.txtVPrice));
        // The regular price must be styled text (a Spanned), not plain text, next to the offer
        // price.
        assertTrue(((TextView) main.findViewById(R.id.txtVPrice)).getText() instanceof android.text.Spanned);
        // viewWithText is expected to fail the test when no view shows the text. The badge follows
        // from the two prices: (1.25 − 0.99) / 1.25 ≈ 20.8%, shown as -21%.
        for (String shown : new String[]{"-21%", "Best seller", "Local", "Crisp red apples, picked this week.", "Fresh", "APL-1KG"}) {
            viewWithText(main, shown);
        }
        WebView description = main.findViewById(R.id.descWebView);
        // The description reaches the WebView through loadDataWithBaseURL, so the check reads the
        // last data loaded rather than any rendered text.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Crisp and sweet red apples"));

        ViewPager images = main.findViewById(R.id.viewPageImages);
        assertEquals(3, images.getAdapter().getCount());
        // Tapping the first image opens a full-screen dialog that pages through the same three
        // images.
        click(images.getChildAt(0).findViewById(R.id.imgProduct));
        Dialog fullScreen = ShadowDialog.getLatestDialog();
        assertEquals(3, ((ViewPager) fullScreen.findViewById(R.id.viewPagerImages)).getAdapter().getCount());
        click(fullScreen.findViewById(R.id.btnIvClose));
        assertFalse(fullScreen.isShowing());
    }

    @Test
    public void aConfigurableProductWantsItsOptionAndTakesThePriceOfTheOneChosen() {
        openFromHome("Apples 1 kg");
        // Opened from the apples page, so waitForPage must tell the new product page from the one
        // already showing.
        open("Floor Cleaner");
        // Until an option is chosen, the price is a fixed literal rather than money(...), so it
        // does not follow the country's currency name.
        assertEquals("KWD 0.00", shown(R.id.txtVSpecialPrice));
        click(bar(R.id.btnAddToCartPdp));
        viewWithText(main, main.getString(R.string.config_error));
        // A refused add must leave the cart untouched.
        assertEquals(0, qtyInCart("106"));

        click(inList("2 L"));
        assertEquals(money("2.50"), shown(R.id.txtVSpecialPrice));
        assertEquals(money("2.75"), shown(R.id.txtVPrice));
        // Lets the work posted by the option choice run for a second before the add.
        settle(Duration.ofSeconds(1));
        click(bar(R.id.btnAddToCartPdp));
        waitFor("the cleaner is in the cart", () -> qtyInCart("106") == 1);
        // Compared with a tolerance because the cart line's price is a double; 2.5 is the 2 L
        // option's offer price, not the product's.
        assertEquals("the 2 L offer price", 2.5, lineInCart("106").price, 1e-9);
    }

    @Test
    public void customOptionsWantTheRequiredOneAndAddTheirPrice() {
        openFromHome("Whole Chicken");
        click(bar(R.id.btnAddToCartPdp));
        // When an item has custom options, the add opens a sheet instead of adding straight away.
        Dialog sheet = ShadowDialog.getLatestDialog();
        View add = sheet.findViewById(R.id.llAddItem);
        click(add);
        // Without the required option, Add keeps the sheet open and shows the prompt.
        assertTrue(sheet.isShowing());
        textIn(sheet.getWindow().getDecorView(), main.getString(R.string.please_select_mandatory_options));
        assertEquals(0, qtyInCart("107"));

        click(textIn(sheet.getWindow().getDecorView(), "Cut in 8 pieces (" + currency() + " 0.250)"));
        // The sheet's total takes in the chosen option: it shows 2.750 once the 0.250 cutting is
        // ticked, so the base is 2.500.
        textIn(sheet.getWindow().getDecorView(), currency() + " 2.750");
        click(add);
        assertFalse(sheet.isShowing());
        waitFor("the chicken is in the cart", () -> qtyInCart("107") == 1);
        assertEquals("the chicken and its cutting", 2.75, lineInCart("107").price, 1e-9);
    }

    @Test
    public void aPackSizeShowsThatPackAndGoesInTheCart() {
        openFromHome("Fresh Milk 1 L");
        viewWithText(main, main.getString(R.string.pack_of));
        click(row(main, "6 x 1 L"));
        // Choosing a pack swaps the page over to that pack's product, so the name and price
        // change.
        assertEquals("Fresh Milk 6 x 1 L", shown(R.id.txtVProductName));
        assertEquals(money("2.25"), shown(R.id.txtVSpecialPrice));
        click(bar(R.id.btnAddToCartPdp));
        waitFor("the six-pack is in the cart", () -> qtyInCart("105") == 1);
        // Only the pack's product (105) is added, never the single bottle (103) the page opened
        // on.
        assertEquals(0, qtyInCart("103"));
    }

    @Test
    public void addingToTheCartThenChangingTheQuantity() {
        openFromHome("Apples 1 kg");
        click(bar(R.id.btnAddToCartPdp));
        waitFor("one in the cart", () -> qtyInCart("101") == 1 && "1".contentEquals(quantityShown()));
        click(bar(R.id.imgPlus));
        waitFor("two in the cart", () -> qtyInCart("101") == 2 && "2".contentEquals(quantityShown()));
        // The total follows quantity times the offer price: 2 × 0.99 = 1.98.
        assertEquals(money("1.98"), shown(R.id.totalPriceTextView));
        click(bar(R.id.imgMinus));
        waitFor("one again", () -> qtyInCart("101") == 1 && "1".contentEquals(quantityShown()));
    }

    @Test
    public void leavingThePageWhileAQuantityChangeFailsKeepsTheAppRunning() {
        openFromHome("Apples 1 kg");
        click(bar(R.id.btnAddToCartPdp));
        waitFor("one in the cart", () -> qtyInCart("101") == 1 && "1".contentEquals(quantityShown()));
        // With the backend down, the minus tap's call fails while the page is being left.
        server.stop();
        bar(R.id.imgMinus).performClick();
        main.onBackPressed();
        settle(Duration.ofSeconds(1));
        assertFalse(screen(main) instanceof ProductDetailFragment);
        // The failed change never reached the server, so the cart still holds one.
        assertEquals(1, qtyInCart("101"));
    }

    @Test
    public void theQuantityOfACartLineChangesOnThePageItOpens() {
        // Seeds a guest cart and its quote id before launch, so the cart tab shows the line.
        inCart("101", 2);
        main = launchMain();
        openTab(main, R.id.cartFragment);
        click(row(main, "Apples 1 kg").findViewById(R.id.imgV_item));
        waitForPage("Apples 1 kg");
        // A page opened from a cart line starts at that line's quantity rather than at 1.
        assertEquals("2", quantityShown());
        click(bar(R.id.imgPlus));
        waitFor("three in the cart", () -> qtyInCart("101") == 3 && "3".contentEquals(quantityShown()));
    }

    @Test
    public void theStockBoundsWhatTheCartTakes() {
        inCart("104", 8);
        openFromHome("Apples 1 kg");
        open("Laundry Detergent 3 L");
        // With 8 already in the cart, the page opens at 8, which is all the stock there is.
        assertEquals("8", quantityShown());
        click(bar(R.id.imgPlus));
        // The server's refusal must show on screen while both the cart and the stepper stay at 8.
        waitFor("the refusal", () -> !texts(main).isEmpty() && texts(main).contains("The requested qty is not available. Only 8 left in stock."));
        assertEquals(8, qtyInCart("104"));
        assertEquals("8", quantityShown());

        main.onBackPressed();
        waitForPage("Apples 1 kg");
        open("Bananas 1 kg");
        // The out-of-stock label shows, yet the add button still calls the server, which refuses
        // it.
        viewWithText(main, main.getString(R.string.out_of_stock));
        click(bar(R.id.btnAddToCartPdp));
        waitFor("the refusal", () -> texts(main).contains("This product is out of stock."));
        assertEquals(0, qtyInCart("102"));
    }

    @Test
    public void aCustomerTakesTheProductOutOfHerWishlistPutsItBackAndSharesIt() {
        ShopState.Customer customer = server.state().customers.get(0);
        loggedIn(server);
        openFromHome("Apples 1 kg");
        // This customer's wishlist already holds the apples, so the heart starts out selected.
        assertTrue(heartIs(R.drawable.ic_favourite_selected));
        click(main.findViewById(R.id.rlwhishlist));
        waitFor("out of the wishlist", () -> !server.state().inWishlist(customer.id, "101") && heartIs(R.drawable.ic_favourite_unselected));

        click(main.findViewById(R.id.rlwhishlist));
        // Adding goes through a choice of list; removing does not.
        addToList(main, "Party");
        waitFor("in the wishlist", () -> server.state().inWishlist(customer.id, "101") && heartIs(R.drawable.ic_favourite_selected));

        click(main.findViewById(R.id.imgShare));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing starts a chooser that wraps the actual send intent, and that inner intent
        // carries the product's link as text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://www.shop.example/product/apl-1kg", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void relatedProductsShowAndOneGoesInTheCart() {
        openFromHome("Apples 1 kg");
        viewWithText(main, "Related products");
        View milk = row(main, "Fresh Milk 1 L");
        // The add button is looked up inside the milk's related row, so the tap is not mistaken
        // for the page's own bottom-bar add.
        click(textIn(milk, main.getString(R.string.add_to_cart)));
        waitFor("the milk is in the cart", () -> qtyInCart("103") == 1);
        // Adding a related product must not add the product whose page is open.
        assertEquals(0, qtyInCart("101"));
        // Other related products must be listed as well.
        row(main, "Bananas 1 kg");
    }

    @Test
    public void aCustomerPutsARelatedProductInHerWishlist() {
        loggedIn(server);
        openFromHome("Apples 1 kg");
        click(row(main, "Floor Cleaner").findViewById(R.id.wishListImageView));
        addToList(main, "Party");
        waitFor("the message", () -> texts(main).contains(main.getString(R.string.product) + " Floor Cleaner "
                + main.getString(R.string.has_been_added_to_wishlist) + " 'Party'"));
        // The new item is expected at index 1 of that wishlist, after the item it already holds,
        // with a quantity of 1.
        ShopState.WishlistItem added = server.state().wishlists.get(1).items.get(1);
        assertEquals("106", added.product_id);
        assertEquals(1, added.qty);
    }

    @Test
    public void whenThePageCannotDoWhatIsAsked() {
        openFromHome("Apples 1 kg");
        click(main.findViewById(R.id.rlwhishlist));
        // A guest who taps the heart is sent to LoginActivity with the "favourites" extra set to
        // "yes".
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(com.dornerel.jo.LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("yes", login.getStringExtra("favourites"));

        // Removing the milk from the server after the page has listed it makes the next request
        // for it fail.
        server.state().products.remove(server.state().product("103"));
        click(row(main, "Fresh Milk 1 L"));
        waitFor("the message", () -> texts(main).contains("The product that was requested doesn't exist."));
        // After the message, the app stays on the apples page.
        waitForPage("Apples 1 kg");

        // With the backend down, opening a product shows the error layout instead of the page.
        server.stop();
        click(row(main, "Floor Cleaner"));
        waitFor("the error", () -> main.findViewById(R.id.errorLayoutView).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.oops_we_lost_you), shown(R.id.errorTitleTextView));
        assertEquals(main.getString(R.string.no_internet_connection_found), shown(R.id.errorMessageTextView));
    }

    // --- helpers ---

    /** A guest's cart on this device, holding the product, as the app left it. */
    private void inCart(String productId, int qty) {
        // A guest cart: no customer and no quote yet. setQty returns null on success, so a
        // non-null value fails the test here.
        ShopState.Cart cart = server.state().openCart(null, null);
        assertNull(server.state().setQty(cart, productId, qty));
        // Storing the cart's quote id in the app's preferences is what makes the app treat that
        // cart as its own.
        returningUser().setQuoteId(cart.quote_id);
    }

    private void openFromHome(String name) {
        // Marks a returning user only when nothing has been chosen yet, so preferences a test set
        // earlier (as inCart does) are kept.
        if (!prefs().isLanguageCountrySelected()) returningUser();
        main = launchMain();
        open(name);
    }

    /** Taps the card of the product with this name (swiping its row until it shows) and waits for its page. */
    private void open(String name) {
        View card = row(main, name);
        // Some cards take clicks themselves; others take them on their rlRow child.
        click(card.hasOnClickListeners() ? card : card.findViewById(R.id.rlRow));
        waitForPage(name);
    }

    private void waitForPage(String name) {
        // The product type alone is not enough when one product page replaces another. A visible
        // scrollview (the page has loaded) and a matching name show that the wanted page is the
        // one up.
        waitFor("the page of " + name, () -> screen(main) instanceof ProductDetailFragment
                && main.findViewById(R.id.scrollview).getVisibility() == View.VISIBLE
                && name.contentEquals(((TextView) main.findViewById(R.id.txtVProductName)).getText()));
    }

    /** Runs the app's calls and delayed posts until the condition holds. */
    private static void waitFor(String what, BooleanSupplier condition) {
        // Each poll first advances the main looper by 100 ms, so posted and delayed work runs
        // before the condition is checked again.
        waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    private String shown(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private CharSequence quantityShown() {
        return ((TextView) bar(R.id.txtvStockQuntity)).getText();
    }

    /** A view of the page's bottom bar (the related products' rows reuse its ids). */
    private View bar(int id) {
        return main.findViewById(R.id.btnlayout).findViewById(id);
    }

    private boolean heartIs(int drawable) {
        ImageView heart = main.findViewById(R.id.wishlistImageView);
        // Compares the resource id the heart's drawable was created from, which shows which icon
        // is set.
        return shadowOf(heart.getDrawable()).getCreatedFromResId() == drawable;
    }

    /** The quantity of the product in this device's cart, 0 when none. */
    private int qtyInCart(String productId) {
        ShopState.CartLine line = lineInCart(productId);
        // No line counts as 0, so "not in the cart" and "none left" read the same.
        return line == null ? 0 : line.qty;
    }

    /** The product's line in this device's cart, or null. */
    private ShopState.CartLine lineInCart(String productId) {
        // The quote id comes from getCurrentUserId in the app's preferences; with it, the cart is
        // the one the app itself is using.
        String quote = prefs().getCurrentUserId();
        // The customer id is passed only when isStoreSelected is true, and null otherwise.
        ShopState.Cart cart = server.state().cart(prefs().isStoreSelected() ? prefs().getCustomerId() : null, quote);
        return server.state().line(cart, productId);
    }

    private String currency() {
        return new CountryConfig(main).getCurrencyName();
    }

    private String money(String amount) {
        // For example, money("0.99") gives the country's currency name, a space and "0.99".
        return currency() + " " + amount;
    }

    /** The view showing this text in a list of the screen, swiping the list until it shows. */
    private View inList(String text) {
        return textIn(row(main, text), text);
    }

    /** The row of a list of the screen that shows this text, swiping each list until it shows. */
    private static View row(MainActivity main, String text) {
        // Polls until TIMEOUT_MS has passed, because lists fill in from server calls after the
        // screen shows.
        long end = System.currentTimeMillis() + TIMEOUT_MS;
        do {
            // Searches every visible list on the current screen, on each round.
            for (RecyclerView list : lists(screen(main).requireView(), new ArrayList<>())) {
                View row = rowShowing(list, text);
                if (row != null) return row;
            }
            // Lets the app run 100 ms before the next search.
            settle(Duration.ofMillis(100));
        } while (System.currentTimeMillis() < end);
        // The failure lists every text on screen to show what was there instead.
        throw new AssertionError("no list shows " + text + "; shown: " + texts(main));
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> out) {
        // A view that is not VISIBLE is skipped along with all its children, so hidden lists are
        // never searched.
        if (view.getVisibility() != View.VISIBLE) return out;
        // Lists without an adapter have nothing to search and are left out.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) out.add((RecyclerView) view);
        // Walks the view tree depth-first and collects matches into out, which is also returned.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) lists(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    private static TextView textIn(View root, String text) {
        TextView found = findText(root, text);
        // Fails right away rather than returning null, so callers can click the result directly.
        if (found == null) throw new AssertionError("nothing shows \"" + text + "\"");
        return found;
    }
}
