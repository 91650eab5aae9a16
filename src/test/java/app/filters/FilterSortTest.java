package app.filters;

import static b6.SearchSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;

import android.view.View;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

/** The filter and sort sheets of a product list (here the category Fresh Food). */
@RunWith(RobolectricTestRunner.class)
public class FilterSortTest {
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = startBackend();
        returningUser();
        main = launchMain();
        openCategory(main, "Fresh Food");
        // The category must finish loading before filters act on it.
        waitFor(main, "Apples 1 kg");
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void aFilterAndASortChangeTheList() {
        // The expected count comes from the backend's products, so it follows the seeded data.
        long fruit = server.state().products.stream().filter(p -> p.category_id.equals("11")).count();
        filter("Fruit");
        waitFor(main, fruit + " items found");
        row(main, "Apples 1 kg");
        click(screen(main).requireView().findViewById(R.id.sortImageView));
        tap(sheet(main), "Price: low to high");
        tap(sheet(main), "Apply");
        // Bananas in the first row shows that the low-to-high sort has been applied.
        waitUntil("bananas (0.750) come before apples (0.990)",
                () -> findText(productList(main).getChildAt(0), "Bananas 1 kg") != null);
    }

    @Test
    public void aFilterThatLeavesNothingShowsNoProductsUntilItIsReset() {
        // Fruit together with this price range matches nothing.
        filter("Fruit", "Price", "1.000 - 5.000");
        waitFor(main, "No products found");

        openFilter();
        // Reset clears every selection, so the apples return.
        tap(sheet(main), "Reset");
        waitFor(main, "Apples 1 kg");
    }

    /** Opens the filter sheet, taps each of the texts (groups on the left, options on the right) and applies. */
    private void filter(String... taps) {
        openFilter();
        for (String text : taps) tap(sheet(main), text);
        tap(sheet(main), "Apply");
    }

    /** Taps the filter icon until its sheet opens: while the filters (re)load, a tap only says so. */
    private void openFilter() {
        View icon = screen(main).requireView().findViewById(R.id.filterImageView);
        waitUntil("the filter sheet opens", () -> {
            // Clicks only while no sheet shows, so a second sheet never opens. A click made while
            // the filters load only shows a message, hence the retry.
            if (shownSheet(main) == null) click(icon);
            return shownSheet(main) != null;
        });
    }
}
