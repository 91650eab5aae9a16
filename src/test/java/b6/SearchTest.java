/*
 * Checks the search screen, which setUp opens from the header on a returning user's main screen
 * before every test. Typing alone brings suggestions. Submitting a word, or tapping a suggestion
 * or a popular search, leads to SearchResultsFragment. A blank word keeps the search screen, and a
 * searched word is listed as recent.
 */
package b6;

import static b6.SearchSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

/** The search screen, opened from the header's search bar: suggestions, recent and popular searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private ShopServer server;
    private MainActivity main;
    private SearchFragment search;

    @Before
    public void setUp() {
        server = startBackend();
        returningUser();
        main = launchMain();
        search = openSearch(main);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void typingSuggestsProductsAndATapOpensTheirResults() {
        // The popular search "milk" and its heading must both show before typing starts.
        waitFor(main, "milk");
        waitFor(main, "Popular products");
        // Setting the text without submitting is enough to fetch suggestions, which list the
        // category Cleaning as well as matching products.
        search.binding.inputEditText.setText("clean");
        waitUntil("suggestions for \"clean\"", () -> findText(search.binding.listRecyclerView, "Cleaning") != null);
        // Tapping a product suggestion opens results for that one product.
        tap(search.binding.listRecyclerView, "Glass Cleaner 500 ml");
        waitFor(main, "1 item found");
        assertTrue(screen(main) instanceof SearchResultsFragment);
        row(main, "Glass Cleaner 500 ml");
    }

    @Test
    public void anEmptyWordIsRefusedAndASearchedWordIsKeptAsRecent() {
        // Only spaces count as empty: a toast refuses the word and no results screen opens.
        submit(search, "   ");
        assertEquals("Please enter search term", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(main) instanceof SearchFragment);

        submit(search, "fresh");
        waitUntil("the results of \"fresh\"", () -> screen(main) instanceof SearchResultsFragment && rowShowing(productList(main), "Fresh Milk 1 L") != null);
        main.onBackPressed();
        waitUntil("back on the search screen", () -> screen(main) instanceof SearchFragment);
        // The history is read from the fragment kept since setUp, which is back on screen after
        // the back press.
        assertNotNull(findText(search.binding.historyRecyclerView, "fresh"));
    }

    @Test
    public void aWordWithNoResultsOffersThePopularSearches() {
        submit(search, "caviar");
        // A search with no results still offers the popular searches.
        waitFor(main, "No results found");
        viewWithText(main, "Popular products");
        // Tapping a popular search runs it as if it had been typed, so the results list Fresh
        // Milk.
        tap(screen(main).requireView().findViewById(R.id.popularSearchRecyclerView), "milk");
        waitUntil("the results of \"milk\"", () -> findText(productList(main), "Fresh Milk 1 L") != null);
    }
}
