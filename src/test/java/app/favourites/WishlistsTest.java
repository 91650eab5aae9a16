/*
 * Exercises wish lists end to end against a local backend, checking both what the screen shows and
 * what the server's state holds afterwards. Helpers walk the interface. openWishlists goes from
 * the More tab to My wishlist, options long-presses a row for its sheet, and saveName fills and
 * saves the name sheet. titles and products read lists back from the server. Some tests move the
 * API base to a second HttpServer built by serverAnswers, whose handler blocks on the answers
 * latch, so a test decides when a response arrives. tearDown opens the latch and stops that server
 * before stopping the backend.
 */
package app.favourites;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.orders.OrderStatusFragment2;
import shopserver.ShopServer;
import shopserver.ShopState;
import wishlist2.WishlistDetailFragment;

/**
 * The customer's wish lists (More tab, My wishlist; seeded in wishlists.json: Main with apples and
 * detergent, Party with milk), a list's products, and the add-to-wishlist sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class WishlistsTest {
    private ShopServer server;
    /**
     * Fetched once in setUp. The tests read lists and carts through this same object after each
     * action.
     */
    private ShopState state;
    /** A server that answers every call with the code and body its test gives, once {@link #answers} opens. */
    private HttpServer failing;
    /**
     * A one-count latch. After a single countDown, every waiting handler proceeds and later calls
     * pass straight through. tearDown counts it down so that no handler thread stays blocked.
     */
    private final CountDownLatch answers = new CountDownLatch(1);

    @Before
    public void setUp() {
        server = startBackend();
        state = server.state();
    }

    @After
    public void tearDown() {
        // Opening the latch before stop lets any handler still waiting send its answer. stop(0)
        // then closes the server without waiting for exchanges to finish.
        answers.countDown();
        if (failing != null) failing.stop(0);
        stopBackend(server);
    }

    @Test
    public void customerMakesRenamesAndDeletesAList() {
        loggedIn(server);
        MainActivity main = openWishlists();
        assertTrue(texts(main).containsAll(List.of("Main", "Party")));
        assertFalse(main.findViewById(R.id.loginLinearLayout).isShown());

        click(main.findViewById(R.id.linearLayoutAddNewAddress));
        saveName("Weekend");
        waitUntil("the new list shows", () -> texts(main).contains("Weekend"));

        // Worked example: positions are 0 Main, 1 Party, 2 Weekend. Renaming position 1 turns
        // Party into Picnic, and deleting position 2 later removes Weekend, which leaves Main and
        // Picnic.
        assertTrue(texts(options(main, 1)).containsAll(List.of("List options", "Change name", "Delete list")));
        // The options sheet just opened is the latest dialog, and its change-name row opens the
        // name sheet that saveName fills.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.changeNameLinearLayout));
        saveName("Picnic");
        waitUntil("the list shows its new name", () -> texts(main).contains("Picnic"));

        click(options(main, 2).findViewById(R.id.deleteLinearLayout));
        // Delete in the options sheet opens a confirmation dialog. Its Delete button is the one
        // that sends the request.
        click(viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        waitUntil("the list is gone", () -> !texts(main).contains("Weekend"));
        assertEquals(List.of("Main", "Picnic"), titles());
    }

    @Test
    public void aListShowsItsProductsOneGoesToTheCartAndOneIsRemoved() {
        loggedIn(server);
        MainActivity main = openWishlists();
        // Row 0 is Main, which holds apples (101) and detergent.
        click(row(main, R.id.favListRecyclerView, 0).findViewById(R.id.containerLayout));
        waitUntil("the list's products show", () -> screen(main) instanceof WishlistDetailFragment && texts(main).contains("Laundry Detergent 3 L"));
        assertTrue(texts(main).contains("Apples 1 kg"));

        click(row(main, R.id.rvWishListItemList, 0).findViewById(R.id.btnAddToCart));
        // The customer may have no cart before this tap, so the wait checks that the cart exists
        // before looking up its apples line.
        waitUntil("the apples are in the cart", () -> state.cart("7001", null) != null && state.line(state.cart("7001", null), "101") != null);
        assertEquals(1, state.line(state.cart("7001", null), "101").qty);

        // Row 1 is the detergent. Afterwards Main keeps only the apples.
        click(row(main, R.id.rvWishListItemList, 1).findViewById(R.id.removeImageView));
        waitUntil("the detergent is gone", () -> !texts(main).contains("Laundry Detergent 3 L"));
        assertEquals(1, state.wishlists.get(0).items.size());
        assertEquals("101", state.wishlists.get(0).items.get(0).product_id);
    }

    @Test
    public void theWholeCartGoesIntoTheChosenList() {
        loggedIn(server);
        // The cart is given one detergent (104) on the server before the app launches, so the cart
        // tab shows it on its first load.
        ShopState.Cart cart = state.openCart("7001", null);
        state.setQty(cart, "104", 1);
        MainActivity main = launchMain();
        openTab(main, R.id.cartFragment);
        waitUntil("the cart shows", () -> texts(main).contains("Laundry Detergent 3 L"));

        click(main.findViewById(R.id.wishListImageView));
        Dialog sheet = sheetWithLists();
        // The label's parent is the tappable row that selects Party in the sheet.
        click((View) viewWithText(sheet.getWindow().getDecorView(), "Party").getParent());
        click(sheet.findViewById(R.id.secondaryButton));
        waitUntil("the sheet closes", () -> !sheet.isShowing());
        // Party, seeded with milk (103), gains the detergent. The cart still keeps its one line,
        // so saving to a list does not empty the cart.
        assertEquals(List.of("103", "104"), products("Party"));
        assertEquals(1, cart.lines.size());
    }

    @Test
    public void anOrdersProductsGoIntoANewList() {
        loggedIn(server);
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        click(viewWithText(main, main.getString(R.string.my_orders)));
        waitUntil("the orders show", () -> texts(main).contains("100000801"));
        // Row 0 is order 100000801, whose products are 101 and 103.
        click(row(main, R.id.recyclerViewOrder, 0).findViewById(R.id.linearLayout));
        waitUntil("the order shows", () -> screen(main) instanceof OrderStatusFragment2 && texts(main).contains("Apples 1 kg"));

        click(main.findViewById(R.id.textViewAddToFavourites));
        Dialog sheet = sheetWithLists();
        // The sheet's bottom layout opens the name sheet for a new list. Saving a name there
        // creates the list holding the order's products.
        click(sheet.findViewById(R.id.bottomLayout));
        saveName("Order 801");
        waitUntil("the sheet closes", () -> !sheet.isShowing());
        assertEquals(List.of("101", "103"), products("Order 801"));
    }

    @Test
    public void aListNameLeftEmptyIsRefused() {
        loggedIn(server);
        MainActivity main = openWishlists();
        click(main.findViewById(R.id.linearLayoutAddNewAddress));
        // A name of spaces only is refused like an empty one: the notice shows and the server
        // still holds just Main and Party.
        saveName("   ");
        viewWithText(main, main.getString(R.string.please_enter_list_name));
        assertEquals(List.of("Main", "Party"), titles());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        returningUser();
        MainActivity main = launchMain();
        openTab(main, R.id.cartFragment);
        // The null check comes first, because the button is not in the layout until the empty cart
        // has shown.
        waitUntil("the empty cart shows", () -> main.findViewById(R.id.seeFavMaterialButton) != null && main.findViewById(R.id.seeFavMaterialButton).isShown());
        click(main.findViewById(R.id.seeFavMaterialButton));
        assertTrue(screen(main) instanceof FavouritesFragment);
        assertTrue(main.findViewById(R.id.loginLinearLayout).isShown());
        viewWithText(main, "Log in to see your wish lists and save products to them.");
        click(viewWithText(main, "Login"));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theListsStayOpenWhenThePhoneTurnsBeforeAFailedDeleteIsAnswered() throws Exception {
        // A 500 answer with an empty body.
        phoneTurnsBeforeTheDeleteIsAnswered(500, "");
    }

    @Test
    public void theListsStayOpenWhenThePhoneTurnsBeforeADoneDeleteIsAnswered() throws Exception {
        phoneTurnsBeforeTheDeleteIsAnswered(200, "{\"status\":\"1\",\"message\":\"The list is deleted.\"}");
    }

    /** Deletes the second list; the shop gives the answer only once the phone has turned, and the lists still show. */
    private void phoneTurnsBeforeTheDeleteIsAnswered(int code, String answer) throws Exception {
        loggedIn(server);
        MainActivity main = openWishlists();
        click(options(main, 1).findViewById(R.id.deleteLinearLayout));
        View warning = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Created after the confirmation dialog has opened, so the list load that went before it
        // still reached the backend.
        String answeringBase = serverAnswers(code, answer);
        click(viewWithText(warning, "Delete"));
        System.setProperty("shop.api.base", server.baseUrl());
        main.recreate();
        // Running the main looper until idle carries out the recreation's pending work before the
        // answer is released.
        shadowOf(Looper.getMainLooper()).idle();
        answers.countDown();
        waitUntil("the delete is answered", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp " + answeringBase)));
        // A short settle after the call ends gives the late answer's handling time to reach the
        // screen before the list is read.
        settle(Duration.ofMillis(200));
        assertEquals(List.of("Main", "Party"), titles());
    }

    @Test
    public void anAddToCartTheShopAnswersWithAnErrorShowsAsFailed() throws Exception {
        MainActivity main = openMainList();
        // The latch opens before the server is made, so the blocking server answers at once with a
        // 500 and no body.
        answers.countDown();
        serverAnswers(500, "");
        click(row(main, R.id.rvWishListItemList, 0).findViewById(R.id.btnAddToCart));
        // Restored after the tap, so that only the add-to-cart call went to the failing server.
        System.setProperty("shop.api.base", server.baseUrl());
        waitUntil("the failure shows", () -> texts(main).contains(main.getString(R.string.something_went_wrong_please_try_again)));
        // The failed call left no apples line in the backend's cart.
        assertNull(state.line(state.cart("7001", null), "101"));
    }

    @Test
    public void anAddToCartThatCannotReachTheShopGivesTheButtonBack() throws Exception {
        MainActivity main = openMainList();
        connectionDrops();
        click(row(main, R.id.rvWishListItemList, 0).findViewById(R.id.btnAddToCart));
        System.setProperty("shop.api.base", server.baseUrl());
        // After the failed call, the add button shows again in the row.
        waitUntil("the add button is back", () -> row(main, R.id.rvWishListItemList, 0).findViewById(R.id.btnAddToCart).isShown());
        assertNull(state.line(state.cart("7001", null), "101"));
    }

    @Test
    public void aProductWithASpecialPriceOfZeroShowsItsPlainPriceInARowThatShowedAnOffer() throws Exception {
        loggedIn(server);
        MainActivity main = openWishlists();
        answers.countDown();
        // This answer replaces the list's products with two rows. Row 201 costs 10.00 with a
        // special price of 8.00, and row 202 costs 6.00 with a special price of 0.00. Both carry
        // the offer label.
        serverAnswers(200, "{\"status\":\"1\",\"message\":\"\",\"data\":[" + offered("201", "Dates 1 kg", "10.00", "8.00")
                + "," + offered("202", "Rice 5 kg", "6.00", "0.00") + "]}");
        click(row(main, R.id.favListRecyclerView, 0).findViewById(R.id.containerLayout));
        waitUntil("the list's products show", () -> texts(main).contains("Rice 5 kg"));
        // Restored once the rows have loaded, so that only the products call went to the answering
        // server.
        System.setProperty("shop.api.base", server.baseUrl());
        RecyclerView list = main.findViewById(R.id.rvWishListItemList);
        RecyclerView.ViewHolder recycled = list.findViewHolderForAdapterPosition(0);
        assertTrue(recycled.itemView.findViewById(R.id.offerCardView).isShown());

        // Binding position 1 into the holder that showed position 0 reproduces recycling. With a
        // special price of 0.00, the offer card and special price must hide, and the plain price
        // 6.00 must show.
        list.getAdapter().bindViewHolder(recycled, 1);
        assertFalse(recycled.itemView.findViewById(R.id.offerCardView).isShown());
        assertFalse(recycled.itemView.findViewById(R.id.txt_product_special_price).isShown());
        assertTrue(((TextView) recycled.itemView.findViewById(R.id.txtPrice)).getText().toString().endsWith(" 6.00"));
    }

    /** A list row of a simple product in stock with an offer label and the special price given. */
    private static String offered(String id, String name, String price, String special) {
        // Builds one product object as the list endpoint returns it. Its wishlist_item_id equals
        // its id.
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":\"simple\",\"hasoptions\":0,\"price\":\"" + price
                + "\",\"spclprice\":\"" + special + "\",\"offer_label\":\"Offer\",\"stock_quantity\":\"5\",\"wishlist_item_id\":\"" + id + "\"}";
    }

    /** Points the app at a server that answers each call with the code and body once answers opens; its base. */
    private String serverAnswers(int code, String body) throws IOException {
        // Encoded once, outside the handler, so every call sends the same bytes and the same
        // length.
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free loopback port. The backlog of 0 leaves the queue
        // length to the default.
        failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", call -> {
            try {
                // Each call blocks here until the latch opens. An interrupt restores the thread's
                // flag, and the call is still answered.
                answers.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // A length of -1 tells HttpServer that no body follows, which is used for empty
            // answers. Otherwise the exact byte count is sent.
            call.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            call.getResponseBody().write(bytes);
            call.close();
        });
        failing.start();
        String base = "http://127.0.0.1:" + failing.getAddress().getPort() + "/";
        // The property is set here, so every app call made from now on goes to this server until a
        // test restores the backend's base.
        System.setProperty("shop.api.base", base);
        return base;
    }

    /** Logged in, My wishlist, then the Main list, until its products show. */
    private MainActivity openMainList() {
        loggedIn(server);
        MainActivity main = openWishlists();
        click(row(main, R.id.favListRecyclerView, 0).findViewById(R.id.containerLayout));
        waitUntil("the list's products show", () -> screen(main) instanceof WishlistDetailFragment && texts(main).contains("Apples 1 kg"));
        return main;
    }

    /** More tab, then My wishlist, until the lists show. */
    private static MainActivity openWishlists() {
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        click(viewWithText(main, main.getString(R.string.my_wishlist)));
        waitUntil("the lists have loaded", () -> screen(main) instanceof FavouritesFragment && texts(main).contains("Main"));
        return main;
    }

    /** Long-presses the list at the position and answers the options sheet it opens. */
    private static View options(MainActivity main, int position) {
        // The long press opens the list's options sheet. The method returns that sheet's decor
        // view.
        row(main, R.id.favListRecyclerView, position).findViewById(R.id.containerLayout).performLongClick();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Types the name into the name sheet that shows and saves it. */
    private static void saveName(String name) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.inputEditText)).setText(name);
        click(sheet.findViewById(R.id.secondaryButton));
    }

    /** The add-to-wishlist sheet, once it shows the customer's lists. */
    private static Dialog sheetWithLists() {
        waitUntil("the sheet shows the lists", () -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Main"));
        return ShadowDialog.getLatestDialog();
    }

    private static View row(MainActivity main, int list, int position) {
        // getChildAt indexes the views currently laid out, not adapter positions. The short lists
        // here are read from their top.
        return ((RecyclerView) main.findViewById(list)).getChildAt(position);
    }

    private List<String> titles() {
        List<String> out = new ArrayList<>();
        // Titles come in the server's own order, which the tests compare against exact lists.
        for (ShopState.Wishlist w : state.wishlists) out.add(w.title);
        return out;
    }

    private List<String> products(String title) {
        List<String> out = new ArrayList<>();
        // Collects the product ids of every list with that title, in item order. It gives an empty
        // list when no title matches.
        for (ShopState.Wishlist w : state.wishlists) if (w.title.equals(title)) for (ShopState.WishlistItem i : w.items) out.add(i.product_id);
        return out;
    }
}
