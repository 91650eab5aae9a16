/*
 * Switches first the app's language, then its country, through the More tab and checks what each
 * restart brings. The checks cover the stored store id, the layout direction, the shop's
 * translated home texts, the price currency and the stored delivery area. Each test goes there and
 * back again, so the second choice shows that the first can be undone.
 */
package app.ui.language;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.more.MoreFragment;
import shopserver.ShopServer;

/**
 * Changing the language or the country from More: the app restarts in it, the shop answers in the
 * language, and the country brings its own currency and session.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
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

    /** More, the language row, a language or a country, Next: the main screen starts again on More. */
    private static MainActivity choose(MainActivity main, String language, String next) {
        openTab(main, R.id.accountFragment);
        click(main.findViewById(R.id.rl_appLanguage));
        assertTrue(screen(main) instanceof LanguageSelectFragment);
        // The options appear only after the screen opens, so they are awaited before the tap.
        waitUntil(language + " is offered", () -> texts(main).contains(language));
        click(viewWithText(main, language));
        // The confirm button is found by its label in the language just picked: the Arabic test
        // passes an Arabic label although the app is still in English at that point.
        click(viewWithText(main, next));
        // Confirming restarts MainActivity, and launchNext brings up the new instance. Callers
        // must go on with the returned activity, not the one they passed in.
        MainActivity again = (MainActivity) launchNext(main);
        assertTrue(screen(again) instanceof MoreFragment);
        // Home is opened and loaded so that callers can check its texts right away.
        openTab(again, R.id.homeWidgetFragment);
        waitUntil("home shows its widgets", () -> homeLoaded(again));
        return again;
    }

    @Test
    public void arabicThenEnglishAgain() {
        MainActivity arabic = choose(launchMain(), "العربية", "التالي");
        // Arabic goes with store id "2", and English below with "1".
        assertEquals("2", prefs().getStoreId());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
        viewWithText(arabic, "Offers AR");
        viewWithText(arabic, "Apples AR");

        MainActivity english = choose(arabic, "English", "Next");
        assertEquals("1", prefs().getStoreId());
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getWindow().getDecorView().getLayoutDirection());
        viewWithText(english, "Offers of the week");
        viewWithText(english, "Apples 1 kg");
    }

    @Test
    public void omanThenKuwaitAgain() {
        MainActivity kuwait = launchMain();
        viewWithText(kuwait, "KD 1.25");

        MainActivity oman = choose(kuwait, "Oman", "Next");
        assertEquals("OMN", prefs().getCountry());
        // The amount is the same 1.25 as in Kuwait; only the currency label changes with the
        // country.
        viewWithText(oman, "OMR 1.25");
        assertEquals("Oman has no delivery area chosen yet", "", prefs().getActiveAreaName());

        MainActivity again = choose(oman, "Kuwait", "Next");
        assertEquals("KWT", prefs().getCountry());
        viewWithText(again, "KD 1.25");
        // Switching back to Kuwait restores AREA, so each country keeps its own delivery area.
        assertEquals(AREA, prefs().getActiveAreaName());
    }
}
