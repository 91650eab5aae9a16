/*
 * Checks the content pages opened from rows on the account tab against the local backend. Each
 * test starts from a returning user's MainActivity already on that tab and taps one row. It then
 * waits on the main looper until the screen shows the expected outcome: the page's title and HTML,
 * no loading dialog left up after the activity is recreated, or the error text.
 */
package cms.content;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ShopServer;

/** Content pages opened from More: the page the shop answers, and a page it lacks. */
@RunWith(RobolectricTestRunner.class)
public class CmsTest {
    private ShopServer server;
    private MainActivity main;

    @Before
    public void setUp() {
        server = startBackend();
        returningUser();
        main = launchMain();
        // The About Us and Help rows are found under this tab, so every test starts here.
        openTab(main, R.id.accountFragment);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    @Test
    public void aboutUsShowsTheShopsPage() {
        click(main.findViewById(R.id.rl_AboutUs));
        assertTrue(screen(main) instanceof CmsFragment);
        waitUntil("the page's title heads the screen", () -> texts(main).contains("About Us"));
        WebView page = screen(main).requireView().findViewById(R.id.webView);
        // The page body reaches the WebView through loadDataWithBaseURL, and the shadow keeps the
        // last such call, so this checks the HTML the backend served.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("A neighbourhood grocer since 1980."));
    }

    @Test
    public void turningThePhoneOnAboutUsLeavesNoLoadingDialogUp() {
        click(main.findViewById(R.id.rl_AboutUs));
        waitUntil("the page's title heads the screen", () -> texts(main).contains("About Us"));
        // Recreating destroys this activity and builds a new one, as a rotation does; main still
        // refers to the old instance, so the new one is looked up among the resumed activities.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity turned = (MainActivity) ActivityLifecycleMonitorRegistry.getInstance()
                .getActivitiesInStage(Stage.RESUMED).stream().filter(a -> a instanceof MainActivity).findFirst().get();
        // A dialog's context wraps the activity it belongs to, so matching its base context keeps
        // only the dialogs shown over the new screen.
        waitUntil("no loading dialog stays up over the turned screen", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d.isShowing() && ((ContextWrapper) d.getContext()).getBaseContext() == turned));
    }

    @Test
    public void aPageTheShopLacksShowsTheError() {
        click(main.findViewById(R.id.rl_Help));
        waitUntil("the error shows", () -> texts(main).contains("Something went wrong. Please try again."));
    }
}
