package app.more;

import static app.login.AccountSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;

import androidx.fragment.app.Fragment;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {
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
        assertTrue(screen(main) instanceof MoreFragment);
    }

    @Test
    public void eachEntryOpensTheScreenItNames() {
        MainActivity main = launchMain();
        Map<String, Class<? extends Fragment>> entries = new LinkedHashMap<>();
        entries.put("My orders", OrderStatusFragment.class);
        entries.put("My addresses1", MyAddressesFragment.class);
        entries.put("My wishlist", FavouritesFragment.class);
        entries.put("My wallet", WalletHostFragment.class);
        entries.put("My gift card", GiftCardBalanceFragment.class);
        for (Map.Entry<String, Class<? extends Fragment>> entry : entries.entrySet()) {
            openMore(main);
            tapText(main, entry.getKey());
            waitUntil(entry.getKey() + " opens", () -> entry.getValue().isInstance(screen(main)));
        }
        openMore(main);
        tap(main, R.id.rl_appLanguage);
        assertTrue(screen(main) instanceof LanguageSelectFragment);
        openMore(main);
        tap(main, R.id.rl_Faq);
        assertTrue(screen(main) instanceof CmsFragment);
    }
}
