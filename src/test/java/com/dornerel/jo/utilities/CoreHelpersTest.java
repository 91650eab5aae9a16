package com.dornerel.jo.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dornerel.jo.R;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

/** The helpers the screens share: language, fonts, the keyboard and the message dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The app starts in English until a language is chosen; the chosen one wins afterwards. */
    @Test
    public void savedLanguageWinsOverTheStartDefault() {
        LocaleHelper.applyLanguage(context, "en");
        assertEquals("en", Locale.getDefault().getLanguage());

        LocaleHelper.setLanguage(context, "ar");
        Context started = LocaleHelper.applyLanguage(context, "en");
        assertEquals("ar", started.getResources().getConfiguration().getLocales().get(0).getLanguage());
        LocaleHelper.setLanguage(context, "en");
    }

    /** Weights 300 to 800 pick a loaded typeface; any other weight leaves the view as it was. */
    @Test
    public void onlyKnownWeightsChangeTheTypeface() {
        FontManager fonts = FontManager.getInstance();
        fonts.loadFonts(context);
        TextView text = new TextView(context);
        Typeface before = text.getTypeface();

        fonts.setTextViewWeight(text, 450);
        assertSame(before, text.getTypeface());

        fonts.setTextViewWeight(text, 700);
        Typeface bold = text.getTypeface();
        assertNotSame(before, bold);
        fonts.applyFont(text, 400);
        assertNotSame(bold, text.getTypeface());
        fonts.setTextViewWeight(null, 700);
    }

    @Test
    public void hideKeyboardClosesTheSoftInputOfTheFocusedField() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        EditText field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(field, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());

        KeyboardUtils.hideKeyboard(activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    /** The "no internet" message: title and text as given, and OK closes it. */
    @Test
    public void alertShowsTheMessageAndOkClosesIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        new AlertDialogHelper().show(activity, "Internet connection", "Internet not available");

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Internet not available",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
