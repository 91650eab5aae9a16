/*
 * Robolectric tests of My orders against a local ShopServer whose state the tests change directly.
 * Before opening the screen they place extra orders, clear orders or set stock. They then check
 * the list, an order's detail, and the cart that a reorder fills. openMyOrders and openOrder reach
 * the list and the first order's detail and wait for loading to end. orderCount reads the adapter,
 * so it counts loaded orders, not only the rows on screen.
 */
package app.orders;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cart.CartFragment;
import shopserver.ShopServer;
import shopserver.ShopState;

/** My orders, opened from the More tab: the list by status, an order's detail, and reorder. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    private ShopServer server;
    private ShopState state;

    @Before
    public void setUp() {
        server = startBackend();
        // Kept so tests can seed and read the backend's orders, products and carts.
        state = server.state();
        loggedIn(server);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void myOrdersListsTheCustomersOrdersAndFiltersThemByStatus() {
        // Places one more order for customer 7001 through the backend, with product 104, the first
        // address and a slot, in the processing status.
        ShopState.Cart cart = state.openCart("7001", null);
        state.setQty(cart, "104", 1);
        ShopState.Order placed = state.placeOrder(cart, state.customerById("7001").addresses.get(0), state.slots.get(2), "cashondelivery", "processing");
        MainActivity main = openMyOrders();
        // Two orders: the seeded one plus the one just placed.
        assertEquals(2, orderCount(main));
        assertTrue(texts(main).contains(placed.order_id));

        click(viewWithText(main, "Completed"));
        // The Completed filter keeps only the seeded order and drops the one placed as processing.
        waitUntil("only the delivered order shows", () -> texts(main).contains("100000801"));
        assertEquals(1, orderCount(main));
        assertFalse(texts(main).contains(placed.order_id));
    }

    @Test
    public void anOrdersDetailShowsItsLinesPricesStatusAndDelivery() {
        MainActivity main = openOrder();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("Apples 1 kg", "Fresh Milk 1 L",
                "2 " + main.getString(R.string.quantity), main.getString(R.string.txt_deliverd),
                "Baghdad St / Salmiya / Hawalli", "2029-12-21 | 09:00-12:00", "Cash on delivery")));
        // Price texts carry a currency prefix, so only their ends are compared.
        assertTrue(shown.stream().anyMatch(t -> t.endsWith(" 1.98")));
        assertTrue(shown.stream().anyMatch(t -> t.endsWith(" 2.930")));
    }

    @Test
    public void reorderPutsTheOrdersLinesBackInTheCart() {
        MainActivity main = openOrder();
        click(main.findViewById(R.id.llReOrder));
        waitUntil("the cart shows the lines", () -> screen(main) instanceof CartFragment && texts(main).contains("Apples 1 kg"));
        ShopState.Cart cart = state.cart("7001", null);
        // Reorder adds the lines with their ordered quantities: 2 of product 101 and 1 of product
        // 103.
        assertEquals(2, state.line(cart, "101").qty);
        assertEquals(1, state.line(cart, "103").qty);
    }

    @Test
    public void aCustomerWithNoOrdersYetIsToldSo() {
        // With no orders in the backend the list is empty.
        state.orders.clear();
        MainActivity main = openMyOrders();
        assertEquals(View.VISIBLE, main.findViewById(R.id.emptyView).getVisibility());
        viewWithText(main, main.getString(R.string.you_doesnt_have_order) + " " + main.getString(R.string.you_doesnt_have_order_end));
    }

    @Test
    public void aReorderWithEveryLineOutOfStockListsThemAndAddsNothing() {
        // Both products of the seeded order are out of stock, so a reorder has nothing to add.
        state.product("101").stock = 0;
        state.product("103").stock = 0;
        MainActivity main = openMyOrders();
        RecyclerView orders = main.findViewById(R.id.recyclerViewOrder);
        // The first row is the seeded order, the only one in the backend.
        click(orders.getChildAt(0).findViewById(R.id.reOrderButton));
        waitUntil("the out-of-stock dialog shows", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(List.of("Apples 1 kg", "Fresh Milk 1 L")));
        assertTrue(state.cart("7001", null).lines.isEmpty());

        click(dialog.findViewById(R.id.btnDialog));
        // The dialog's button closes it and still leads to the cart.
        assertFalse(dialog.isShowing());
        assertTrue(screen(main) instanceof CartFragment);
    }

    @Test
    public void aReorderAfterTheSecondPageLoadedTakesTheOrderOfTheTappedRow() {
        // With 24 more orders the list has two pages; the seeded order is alone on the second.
        state.product("104").stock = 30;
        // Stock of 30 covers these 24 single-item orders of product 104.
        for (int i = 0; i < 24; i++) {
            ShopState.Cart cart = state.openCart("7001", null);
            state.setQty(cart, "104", 1);
            state.placeOrder(cart, state.customerById("7001").addresses.get(0), state.slots.get(2), "cashondelivery", "processing");
        }
        MainActivity main = openMyOrders();
        RecyclerView orders = main.findViewById(R.id.recyclerViewOrder);
        // The first page holds 24 orders; the seeded order arrives only with the second page.
        assertEquals(24, orderCount(main));
        // Scrolling to the last loaded row asks for the next page.
        orders.scrollToPosition(23);
        waitUntil("the second page is added", () -> orderCount(main) == 25);
        orders.scrollToPosition(0);
        // Runs the pending main-thread work so the row at position 0 is bound again before the
        // tap.
        shadowOf(Looper.getMainLooper()).idle();

        // findViewHolderForAdapterPosition returns the row at adapter position 0, not whichever
        // child happens to come first.
        click(orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.reOrderButton));
        waitUntil("the reordered lines reach the cart", () -> screen(main) instanceof CartFragment
                && state.cart("7001", null) != null && !state.cart("7001", null).lines.isEmpty());
        ShopState.Cart cart = state.cart("7001", null);
        // Product 101 belongs only to the seeded order, so its absence shows that the tapped row's
        // order was reordered and not the seeded one.
        assertNull("the seeded order is not reordered", state.line(cart, "101"));
        assertEquals(1, state.line(cart, "104").qty);
    }

    /** More tab, then My orders, until the list (or its empty view) shows. */
    private MainActivity openMyOrders() {
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        click(viewWithText(main, main.getString(R.string.my_orders)));
        // The shimmer turning GONE means loading has ended, with rows or with the empty view.
        waitUntil("the orders have loaded", () -> screen(main) instanceof OrderStatusFragment
                && main.findViewById(R.id.shimmer_view_container_area).getVisibility() == View.GONE);
        return main;
    }

    private static int orderCount(MainActivity main) {
        // Counts what the adapter holds, which grows as pages load.
        return ((RecyclerView) main.findViewById(R.id.recyclerViewOrder)).getAdapter().getItemCount();
    }

    /** My orders, then a tap on the seeded order's card, until its detail shows. */
    private MainActivity openOrder() {
        MainActivity main = openMyOrders();
        RecyclerView orders = main.findViewById(R.id.recyclerViewOrder);
        click(orders.getChildAt(0).findViewById(R.id.linearLayout));
        waitUntil("the order's detail shows", () -> screen(main) instanceof OrderStatusFragment2 && texts(main).contains("Apples 1 kg"));
        return main;
    }
}
