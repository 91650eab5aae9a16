/*
 * Checks the loyalty section's partner campaigns for a member, against a local ShopServer started
 * in setUp. Each test begins on the loyalty tab once its home lists the partner categories. Tests
 * go through the fragments by tapping texts: a category or partner list, a campaign's activation
 * screen, a confirmation dialog, and then a result screen. The filter sheet and the member's
 * redeemed campaigns are tested through the same steps. Results are checked both on screen and in
 * the server's loyalty redemptions for member 7001.
 */
package app.quanodex.campaign;

import static com.dornerel.jo.ShopTestSupport.*;
import static com.dornerel.jo.loyalty.LoyaltyTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PartnerCampaignsTest {
    private ShopServer server;
    private LoyaltyMainActivity loyalty;

    @Before
    public void setUp() {
        server = startBackend();
        // Opens the loyalty tab from a main activity signed in as a member.
        loyalty = openLoyaltyTab(memberMain(server));
        // Waiting for a category name makes sure the home has loaded before any tap.
        waitUntil("home shows the partner categories", () -> texts(loyalty).contains("Travel"));
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Opens the campaign, redeems it in the confirmation dialog and returns the result screen. */
    private View redeem(String campaign) {
        tap(loyaltyScreen(loyalty).requireView(), campaign);
        assertTrue(loyaltyScreen(loyalty) instanceof CampaignActivationFragment);
        // Activating asks first, so the campaign is redeemed only after Yes in the dialog.
        click(viewWithText(loyaltyScreen(loyalty).requireView(), "Activate"));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Checks the dialog's text and its No choice before answering Yes.
        assertTrue(texts(dialog).containsAll(List.of("Activate this campaign?", "You get the campaign's promo code once it is activated.", "No")));
        click(viewWithText(dialog, "Yes"));
        // The result screen is what comes back after the server's answer, whether the redemption
        // worked or failed.
        waitUntil("the result shows", () -> loyaltyScreen(loyalty) instanceof RedemptionResultFragment);
        return loyaltyScreen(loyalty).requireView();
    }

    @Test
    public void theMemberPicksACategoryAndRedeemsOneOfItsCampaigns() {
        tap(loyaltyScreen(loyalty).requireView(), "Travel");
        waitUntil("the travel campaigns show", () -> texts(loyalty).contains("Sky Air: 10% off"));
        // A category shows only its own campaigns, so a dining offer must not be listed under
        // Travel.
        assertFalse(texts(loyalty).contains("Cafe Nour: free dessert"));

        View result = redeem("Sky Air: 10% off");
        // The member starts with one redemption, so the new one is at index 1. Its promo code must
        // then be on the result screen.
        String code = server.state().loyalty.redemptionsOf("7001").get(1).promo_code;
        assertTrue(texts(result).containsAll(List.of("Successfully applied", "Sky Air", code, "31/12/2030")));
    }

    @Test
    public void aCampaignUsedUpIsNotRedeemedAgain() {
        tap(loyaltyScreen(loyalty).requireView(), "View all(3)");
        assertTrue(loyaltyScreen(loyalty) instanceof QuanodexPartnerFragment);
        View result = redeem("Grill House: 2 for 1");
        // The server's refusal message is shown on the result screen.
        assertTrue(texts(result).containsAll(List.of("Redemption failed", "You have already used this offer.")));
        // The refusal adds no redemption; the member still has only her first one.
        assertEquals(1, server.state().loyalty.redemptionsOf("7001").size());
    }

    @Test
    public void turningThePhoneOnThePartnerListKeepsTheAppOpen() {
        tap(loyaltyScreen(loyalty).requireView(), "View all(3)");
        assertTrue(loyaltyScreen(loyalty) instanceof QuanodexPartnerFragment);
        // Recreating stands in for a rotation: the old activity is destroyed and a new one is
        // resumed.
        loyalty.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loyalty.isDestroyed());
        LoyaltyMainActivity turned = (LoyaltyMainActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).stream().filter(a -> a instanceof LoyaltyMainActivity).findFirst().get();
        // The partner list must come back under its class-name tag after the recreate.
        assertNotNull(turned.getSupportFragmentManager().findFragmentByTag(QuanodexPartnerFragment.class.getName()));
    }

    /** Ticks the options of the filter sheet opened from the header, then applies them. */
    private void filter(String... options) {
        // The filter icon shows only once the categories have loaded, so tapping it any sooner
        // could miss.
        waitUntil("the filter shows once the categories are in", () -> loyalty.findViewById(R.id.filterImageView).isShown());
        click(loyalty.findViewById(R.id.filterImageView));
        // The sheet is found by its class-name tag. Its options are inside its dialog's window,
        // not the activity's view tree.
        View sheet = ((PartnerFilterSheetFragment) loyalty.getSupportFragmentManager()
                .findFragmentByTag(PartnerFilterSheetFragment.class.getName())).requireDialog().getWindow().getDecorView();
        for (String option : options) tap(sheet, option);
        // Applies the ticked options and closes the sheet.
        click(sheet.findViewById(R.id.button));
    }

    /** Her redeemed campaigns ("1 Offers" on the loyalty home). */
    private View openRedeemed() {
        // The "1 Offers" count on the home leads to the list of her redeemed campaigns.
        tap(loyaltyScreen(loyalty).requireView(), "1 Offers");
        assertTrue(loyaltyScreen(loyalty) instanceof PartnerCampaignFragment2);
        View mine = loyaltyScreen(loyalty).requireView();
        waitUntil("her campaigns are listed", () -> texts(mine).contains("Grill House: 2 for 1"));
        return mine;
    }

    @Test
    public void theMemberFiltersHerRedeemedCampaignsByCategoryAndOpensOne() {
        View mine = openRedeemed();
        filter("Dining");
        waitUntil("the dining one is listed", () -> texts(mine).contains("Grill House: 2 for 1"));

        tap(mine, "Grill House: 2 for 1");
        // Tapping a redeemed campaign opens its details, with its code and end date.
        assertTrue(loyaltyScreen(loyalty) instanceof PartnerCampaignFragment);
        assertTrue(texts(loyaltyScreen(loyalty).requireView()).containsAll(List.of("Grill House", "GRILL-7001", "31/12/2030")));
    }

    @Test
    public void aFilterThatLeavesNothingSaysSoAndHidesTheFilter() {
        View mine = openRedeemed();
        filter("Travel");
        // An empty result shows "No results found" and also hides the filter icon.
        waitUntil("nothing redeemed in travel", () -> texts(mine).contains("No results found")
                && !loyalty.findViewById(R.id.filterImageView).isShown());
    }
}
