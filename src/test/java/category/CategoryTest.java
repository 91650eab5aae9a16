/*
 * Checks the Categories tab on a returning user's main screen against the local shop backend. Top
 * categories show first, and tapping one swaps in its subcategories. A subcategory opens its
 * products in SearchResultsFragment. The second test stores the Arabic language and its store id
 * before launch, so the same menu comes back in Arabic.
 */
package category;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import b6.SearchResultsFragment;
import shopserver.ShopServer;

/** The categories tab: the menu of categories and subcategories, and a subcategory's products. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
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
    public void menuOpensASubcategorysProducts() {
        MainActivity main = launchMain();
        openTab(main, R.id.categoryFragment);
        waitUntil("the menu is shown", () -> texts(main).contains("Dairy"));
        assertTrue(screen(main) instanceof CategoryFragment);
        assertTrue(texts(main).containsAll(java.util.List.of("Fresh Food", "Household", "Fruit")));

        click(viewWithText(main, "Household"));
        waitUntil("Household's subcategories", () -> texts(main).contains("Cleaning"));
        // Dairy is no longer listed once Household is chosen.
        assertFalse(texts(main).contains("Dairy"));

        click(viewWithText(main, "Cleaning"));
        waitUntil("the products of Cleaning", () -> texts(main).contains("Laundry Detergent 3 L"));
        // A subcategory's products open on the same results screen that search uses.
        assertTrue(screen(main) instanceof SearchResultsFragment);
    }

    @Test
    public void theArabicStoreShowsTheMenuInArabic() {
        // Both are saved before launchMain, so the app starts already in the Arabic store.
        returningUser().saveLanguage("ar");
        prefs().saveStoreId("2");
        MainActivity main = launchMain();
        openTab(main, R.id.categoryFragment);
        waitUntil("the menu is shown", () -> texts(main).contains("Dairy AR"));
        assertTrue(texts(main).containsAll(java.util.List.of("Fresh Food AR", "Household AR", "Fruit AR")));
        // Whole texts are compared, so "Dairy AR" does not count as "Dairy"; this shows that no
        // English name is left.
        assertFalse(texts(main).contains("Dairy"));
    }
}
