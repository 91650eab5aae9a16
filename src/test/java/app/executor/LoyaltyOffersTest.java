/*
 * Follows a loyalty member from the loyalty home screen to the offers list, opens an offer's
 * detail sheet and activates it, against a local ShopServer started and stopped around the test.
 * Success is checked on both sides: the server records offer 501 as activated for customer 7001,
 * and after the sheet closes the first row of the offers list shows Activated.
 */
package app.executor;

import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoyaltyOffersTest {
    private ShopServer server;

    @Before
    public void setUp() {
        server = startBackend();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void theMemberActivatesAnOfferFromTheOffersList() {
        LoyaltyMainActivity loyalty = openLoyaltyTab(memberMain(server));
        waitUntil("home shows the offers", () -> texts(loyalty).contains("View all(2)"));
        click(viewWithText(loyalty, "View all(2)"));
        assertTrue(loyaltyScreen(loyalty) instanceof QuanodexOffersListFragment);
        View offers = loyaltyScreen(loyalty).requireView();
        // The offers load asynchronously, so the test waits for both titles before tapping one.
        waitUntil("the offers are listed", () -> texts(offers).containsAll(List.of("Double coins on fresh bread", "20 coins on coffee")));

        tap(offers, "Double coins on fresh bread");
        // The detail sheet is found by its fragment tag, and its dialog's decor view is searched
        // because the sheet lives in its own window.
        View sheet = ((CouponDetailsBottomSheet) loyalty.getSupportFragmentManager()
                .findFragmentByTag("quanodexOffersDetailsBottomSheetFragment")).requireDialog().getWindow().getDecorView();
        viewWithText(sheet, "Valid until 31/12/2030");
        assertTrue(texts(sheet).contains("Activate"));
        click(sheet.findViewById(R.id.activeCardView));
        waitUntil("the offer is activated", () -> server.state().loyalty.isActivated("7001", "501"));
        waitUntil("the sheet shows it", () -> texts(sheet).contains("Activated"));
        click(sheet.findViewById(R.id.closeMaterialButton));
        RecyclerView list = offers.findViewById(R.id.recyclerView);
        // After the sheet closes, the first row's action text must already read Activated, so the
        // list reflects the activation without reopening.
        assertEquals("Activated", ((TextView) list.getChildAt(0).findViewById(R.id.actionText)).getText().toString());
    }
}
