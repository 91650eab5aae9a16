package com.dornerel.jo.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

/** The helpers the start sets up: the language and the fonts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The app starts in English until a language is chosen; the chosen one wins afterwards. */
    @Test
    public void savedLanguageWinsOverTheStartDefault() {
        // With no language saved, the given default is used.
        LocaleHelper.applyLanguage(context, "en");
        assertEquals("en", Locale.getDefault().getLanguage());

        LocaleHelper.setLanguage(context, "ar");
        // The same "en" default is passed again, but the saved "ar" wins.
        Context started = LocaleHelper.applyLanguage(context, "en");
        assertEquals("ar", started.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Restores the saved choice to English, so nothing after this reads Arabic.
        LocaleHelper.setLanguage(context, "en");
    }

    /** Weights 300 to 800 pick a loaded typeface; any other weight leaves the view as it was. */
    @Test
    public void onlyKnownWeightsChangeTheTypeface() {
        FontManager fonts = FontManager.getInstance();
        fonts.loadFonts(context);
        TextView text = new TextView(context);
        Typeface before = text.getTypeface();

        // Only exact weights count: 450 lies within 300 to 800 but changes nothing.
        fonts.setTextViewWeight(text, 450);
        assertSame(before, text.getTypeface());

        fonts.setTextViewWeight(text, 700);
        Typeface bold = text.getTypeface();
        assertNotSame(before, bold);
        fonts.setTextViewWeight(text, 400);
        // 400 and 700 each have their own typeface.
        assertNotSame(bold, text.getTypeface());
        // A null view has to be ignored without throwing.
        fonts.setTextViewWeight(null, 700);
    }
}
