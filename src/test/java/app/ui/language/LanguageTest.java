package app.ui.language;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.more.MoreFragment;
import shopserver.ShopServer;

/** Changing the language from More: the app restarts in it and the shop answers in it. */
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

    /** More, the language row, a language, Next: the main screen starts again on More. */
    private static MainActivity choose(MainActivity main, String language, String next) {
        openTab(main, R.id.accountFragment);
        click(main.findViewById(R.id.rl_appLanguage));
        assertTrue(screen(main) instanceof LanguageSelectFragment);
        click(viewWithText(main, language));
        click(viewWithText(main, next));
        MainActivity again = (MainActivity) launchNext(main);
        assertTrue(screen(again) instanceof MoreFragment);
        openTab(again, R.id.homeWidgetFragment);
        waitUntil("home shows its widgets", () -> homeLoaded(again));
        return again;
    }

    @Test
    public void arabicThenEnglishAgain() {
        MainActivity arabic = choose(launchMain(), "العربية", "التالي");
        assertEquals("2", prefs().getStoreId());
        viewWithText(arabic, "Offers AR");
        viewWithText(arabic, "Apples AR");

        MainActivity english = choose(arabic, "English", "Next");
        assertEquals("1", prefs().getStoreId());
        viewWithText(english, "Offers of the week");
        viewWithText(english, "Apples 1 kg");
    }
}
