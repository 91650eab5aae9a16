/*
 * Checks the cart screen against a backend where twoLines sets up customer 7001's cart before each
 * test. The tests cover item counts and the price summary, changing and removing lines, emptying
 * the cart, similar products for an out-of-stock line, moving a swiped line to a wish list, and
 * choosing substitutes. Most tests open the cart with openCart and find rows by product name, then
 * read server state to confirm each change landed. One test builds SubstitutionAdapter on its own,
 * outside any screen, to see which choices its callback receives. The last test recreates the
 * activity while a sheet is open.
 */
package cart;

import static cart.CartScreens.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.substitution_model.ProductSubstitutionsItem;
import com.dornerel.jo.utilities.SwipeRevealLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;
import shopserver.ShopState;
import substitution.ui.SubstitutionAdapter;

@RunWith(RobolectricTestRunner.class)
public class CartTest {
    private ShopServer server;
    private ShopState.Cart cart;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
        cart = twoLines(server);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void cartShowsItsLinesChangesThemAndEmpties() {
        MainActivity main = openCart();
        // Worked example: 3 items across two lines. After one plus on the apples, the apples reach
        // 3 and the count reaches 4, so the apples start at 2 and the milk at 1.
        viewWithText(main, "3 items");
        viewWithText(main, "You may also like");
        click(main.findViewById(R.id.priceButtonLinearLayout).findViewById(R.id.priceLinearLayout));
        // The summary opens only when the price area is tapped. KD 2.430 is the seeded cart's
        // total.
        waitUntil("the price summary shows", () -> texts(main).contains("Subtotal") && texts(main).contains("KD 2.430"));

        click(row(main, R.id.cartItemRecyclerView, "Apples 1 kg").findViewById(R.id.plusFrameLayout));
        waitUntil("the cart holds 3 apples", () -> server.state().line(cart, "101").qty == 3 && texts(main).contains("4 items"));

        click(row(main, R.id.cartItemRecyclerView, "Fresh Milk 1 L").findViewById(R.id.minusFrameLayout));
        // Minus on the one-unit milk line asks for confirmation first. Yes removes the line on the
        // server.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        waitUntil("the milk is gone", () -> server.state().line(cart, "103") == null && !texts(main).contains("Fresh Milk 1 L"));

        click(main.findViewById(R.id.deleteImageView));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.deleteAllButton));
        // Delete all empties the server's lines, and the screen shows its empty notice.
        waitUntil("the cart is empty", () -> cart.lines.isEmpty() && texts(main).contains("Your cart is empty"));
    }

    @Test
    public void anOutOfStockLineShowsSimilarProducts() {
        // The stock is set to 0 before the cart opens, so the milk row offers similar products in
        // place of its normal controls.
        server.state().product("103").stock = 0;
        MainActivity main = openCart();
        click(viewWithText(row(main, R.id.cartItemRecyclerView, "Fresh Milk 1 L"), "Show similar products"));
        waitUntil("the sheet lists the milk's alternatives", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Fresh Milk 6 x 1 L"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // On failure, the message prints everything the sheet shows.
        assertTrue(texts(sheet).toString(), texts(sheet).contains("Similar products") && !texts(sheet).contains("No products found"));
    }

    @Test
    public void aLineSwipedOpenGoesInAWishlist() {
        MainActivity main = openCart();
        View line = row(main, R.id.cartItemRecyclerView, "Apples 1 kg");
        ((SwipeRevealLayout) line).openLayout(false);
        TextView action = line.findViewById(R.id.addToWishlistTextView);
        assertEquals("Add to wishlist", action.getText().toString());
        click(line.findViewById(R.id.optionLayout));
        addToList(main, "Party");
        // Index 1 is Party in the seeded order Main, Party.
        waitUntil("the apples are in Party", () -> server.state().wishlists.get(1).items.stream().anyMatch(item -> "101".equals(item.product_id)));
    }

    @Test
    @Config(qualifiers = "h800dp") // the substitution sheet does not scroll: a phone's height shows its list
    public void aSubstituteChosenForOneLineIsNotSavedForAnother() {
        MainActivity main = openCart();
        click(viewWithText(row(main, R.id.cartItemRecyclerView, "Fresh Milk 1 L"), "Specify the substitute"));
        View milkSheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The product name's parent is the row that holds that substitute's radio button.
        click(((View) viewWithText(milkSheet, "Fresh Milk 6 x 1 L").getParent()).findViewById(R.id.rdoSubstitute));
        click(milkSheet.findViewById(R.id.btnApprove));
        // Substitutes are keyed by the line's quote_item_id. The wait also needs the sheet closed,
        // so that the next sheet opened is the apples' one.
        waitUntil("the milk's substitute is saved", () -> server.state().substitutes.containsKey(server.state().line(cart, "103").quote_item_id)
                && !ShadowDialog.getLatestDialog().isShowing());

        // The apples have no substitute in stock: their sheet lists none, and approving it without a choice saves nothing.
        int apples = server.state().line(cart, "101").quote_item_id;
        click(viewWithText(row(main, R.id.cartItemRecyclerView, "Apples 1 kg"), "Specify the substitute"));
        View applesSheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The shimmer goes away once the sheet has loaded. Approving before that would test the
        // loading state instead.
        waitUntil("the apples' sheet has loaded", () -> applesSheet.findViewById(R.id.shimmer_view_container).getVisibility() == View.GONE);
        click(applesSheet.findViewById(R.id.btnApprove));
        // Either outcome ends the wait. The assertion that follows requires that nothing was saved
        // for the apples.
        waitUntil("the sheet asks for a choice or saves one", () -> texts(main).contains("Please select a substitution option")
                || server.state().substitutes.containsKey(apples));
        assertNull(server.state().substitutes.get(apples));
    }

    @Test
    public void aSubstituteTappedAboveTheChosenOneIsTheOnlyChoiceTheSheetHearsOf() {
        MainActivity main = launchMain();
        // The radio button and the card of the upper row, each tapped while the row below is the one chosen.
        for (int tapped : new int[] {R.id.rdoSubstitute, R.id.cardViewChoice}) {
            // Each pass gets a fresh list: 105 unselected in the upper row, and 107 selected below
            // it.
            ArrayList<ProductSubstitutionsItem> substitutes = new ArrayList<>();
            for (String id : new String[] {"105", "107"}) {
                ProductSubstitutionsItem substitute = new ProductSubstitutionsItem();
                substitute.setId(id);
                substitute.setName("Substitute " + id);
                substitute.setPrice("1.000");
                substitute.setIsSelectedAsSubstitute("107".equals(id) ? "1" : "0");
                substitutes.add(substitute);
            }
            List<Long> chosenHeard = new ArrayList<>();
            SubstitutionAdapter adapter = new SubstitutionAdapter(substitutes, main,
                    list -> chosenHeard.add(list.stream().filter(s -> "1".equals(s.getIsSelectedAsSubstitute())).count()));
            RecyclerView list = new RecyclerView(main);
            list.setLayoutManager(new LinearLayoutManager(main));
            // The holder is created and bound by hand. The RecyclerView only serves as its parent
            // and never gets the adapter.
            SubstitutionAdapter.SubstitutionViewHolder upper = adapter.onCreateViewHolder(list, 0);
            adapter.onBindViewHolder(upper, 0);
            click(upper.itemView.findViewById(tapped));
            // Exactly one callback, with exactly one item chosen: tapping 105 must clear 107's
            // flag.
            assertEquals(List.of(1L), chosenHeard);
        }
    }

    @Test
    public void theSimilarProductsSheetStaysOpenWhenThePhoneTurns() {
        server.state().product("103").stock = 0;
        MainActivity main = openCart();
        click(viewWithText(row(main, R.id.cartItemRecyclerView, "Fresh Milk 1 L"), "Show similar products"));
        waitUntil("the sheet lists the milk's alternatives", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Fresh Milk 6 x 1 L"));

        // The activity is recreated while the similar-products sheet is open.
        main.recreate();
        // A different owner activity shows that the sheet now on screen belongs to the recreated
        // activity, and the wait also needs it to list the alternatives again.
        waitUntil("the turned screen's sheet lists them again", () -> ShadowDialog.getLatestDialog().getOwnerActivity() != main
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Fresh Milk 6 x 1 L"));
    }
}
