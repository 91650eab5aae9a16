/*
 * Drives the More screen of MainActivity under Robolectric against a ShopServer that setUp obtains
 * and tearDown hands to stopBackend, so each test starts from fresh server state. The first test
 * walks every menu entry and reopens More before each tap, because a tap replaces the screen that
 * is shown. The second test taps the FAQ entry, which launches a LoyaltyMainActivity. It then
 * checks that the query form refuses an empty query and that a sent query reaches the server
 * state.
 */
package app.more;

import static app.login.AccountSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.daldano.WalletHostFragment;
import app.favourites.FavouritesFragment;
import app.giftcard.GiftCardBalanceFragment;
import app.myaddresses.MyAddressesFragment;
import app.orders.OrderStatusFragment;
import app.ui.language.LanguageSelectFragment;
import cms.content.CmsFragment;
import faq.screen.FaqFragment;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
    /**
     * Created in setUp before each test and passed to stopBackend afterwards; the query test reads
     * the recorded queries from its state.
     */
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
        loggedIn(server);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Opens More from its tab, as the customer does between the entries. */
    private static void openMore(MainActivity main) {
        openTab(main, R.id.accountFragment);
        settle(Duration.ofMillis(300));
        // The check runs after the settle, so it sees the fragment the tab switch ends on and
        // fails at once if the tab shows something else.
        assertTrue(screen(main) instanceof MoreFragment);
    }

    @Test
    public void eachEntryOpensTheScreenItNames() {
        MainActivity main = launchMain();
        // LinkedHashMap keeps insertion order, so the entries are tapped in the listed order and
        // the first failing wait names its entry.
        Map<String, Class<? extends Fragment>> entries = new LinkedHashMap<>();
        entries.put("My orders", OrderStatusFragment.class);
        entries.put("My addresses", MyAddressesFragment.class);
        entries.put("My wishlist", FavouritesFragment.class);
        entries.put("My wallet", WalletHostFragment.class);
        entries.put("My gift card", GiftCardBalanceFragment.class);
        for (Map.Entry<String, Class<? extends Fragment>> entry : entries.entrySet()) {
            // More is reopened on every pass because tapping an entry navigates away; without
            // this, the next tapText would search the previous entry's screen.
            openMore(main);
            tapText(main, entry.getKey());
            // The label includes the entry text, and isInstance also accepts subclasses of the
            // expected fragment.
            waitUntil(entry.getKey() + " opens", () -> entry.getValue().isInstance(screen(main)));
        }
        openMore(main);
        // The language and FAQ rows are found by view id rather than by text, and each is checked
        // with one assertion and no wait.
        tap(main, R.id.rl_appLanguage);
        assertTrue(screen(main) instanceof LanguageSelectFragment);
        openMore(main);
        tap(main, R.id.rl_Faq);
        assertTrue(screen(main) instanceof CmsFragment);
    }

    /** The query form under the FAQ that More's FAQ button opens: an empty query is refused, a query is sent. */
    @Test
    public void aMemberSendsAQueryFromTheFaqOfMore() {
        MainActivity main = memberMain(server);
        openMore(main);
        // faqLinearLayout starts a separate LoyaltyMainActivity, whereas the rl_Faq row in the
        // first test leads to CmsFragment.
        click(main.findViewById(R.id.faqLinearLayout));
        LoyaltyMainActivity loyalty = (LoyaltyMainActivity) launchNext(main);
        assertTrue(loyaltyScreen(loyalty) instanceof FaqFragment);
        assertTrue(loyalty.findViewById(R.id.editTextQuery).isShown() && loyalty.findViewById(R.id.btnSend).isShown());

        // Sending with the field empty must set the error on the TextInputLayout and leave the
        // server's query list empty, which proves the first click sent nothing.
        click(loyalty.findViewById(R.id.btnSend));
        assertEquals("Please enter your query", ((TextInputLayout) loyalty.findViewById(R.id.textInputLayoutQuery)).getError().toString());
        assertTrue(server.state().queries.isEmpty());

        ((EditText) loyalty.findViewById(R.id.editTextQuery)).setText("When does the Jabriya store open on Fridays?");
        click(loyalty.findViewById(R.id.btnSend));
        // Polls until the latest dialog is showing and contains btnOk, so the lines below read the
        // thank-you dialog and not an earlier one.
        waitUntil("the thank-you dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null);
        Dialog thanks = ShadowDialog.getLatestDialog();
        viewWithText(thanks.getWindow().getDecorView(), loyalty.getString(R.string.thanks));
        // get(0) is the only recorded query, because the empty send added none; it holds the
        // store, the customer id and the typed message.
        assertEquals(Map.of("store", "1", "customerId", "7001", "message", "When does the Jabriya store open on Fridays?"), server.state().queries.get(0));
        // After a successful send the query field is expected to be cleared.
        assertEquals("", ((EditText) loyalty.findViewById(R.id.editTextQuery)).getText().toString());
    }
}
