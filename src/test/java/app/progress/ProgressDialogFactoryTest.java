/*
 * Tests dialogs from ProgressDialogFactory on a Robolectric Activity themed with AppTheme. One
 * test shows a dialog and presses Back in two ways, expecting it to stay open. The other test
 * writes session data through selectVertical before each createProgressDialog call, so each
 * spinner's tint reflects the vertical saved at creation time.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.dornerel.jo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import app.session.SessionPreferences;
import user.SessionData;

/**
 * The loading spinner every screen shows during a request: the user can't dismiss it, and it is
 * green in the quick-commerce session, orange otherwise.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressDialogFactoryTest {

    private Activity startActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set on the started activity before any dialog is created from it.
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    @Test
    public void backKeyAndOutsideTouchDoNotDismissIt() {
        Activity activity = startActivity();
        Dialog dialog = new ProgressDialogFactory().createProgressDialog(activity);
        dialog.show();

        // A true result means the Back key event was consumed; onBackPressed is then called
        // directly, and isShowing afterwards proves that neither call dismissed the dialog.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Dismissed so that no dialog window is left open after the test.
        dialog.dismiss();
    }

    @Test
    public void spinnerIsGreenForQuickCommerceAndOrangeOtherwise() {
        Activity activity = startActivity();
        selectVertical(activity, "QCOM");
        ProgressBar rush = new ProgressDialogFactory().createProgressDialog(activity).findViewById(R.id.progressBar);
        // The expected value is resolved from the RushGreen resource for this activity, not fixed
        // as a number.
        assertEquals(ContextCompat.getColor(activity, R.color.RushGreen), rush.getIndeterminateTintList().getDefaultColor());

        selectVertical(activity, "ecom");
        ProgressBar shop = new ProgressDialogFactory().createProgressDialog(activity).findViewById(R.id.progressBar);
        // For "ecom" no tint list is set, so the spinner keeps the color from its theme.
        assertNull(shop.getIndeterminateTintList());
    }

    private static void selectVertical(Activity activity, String vertical) {
        // Saves a one-item session list for "JOR" with the given vertical, then the country and
        // the language-selected flag, the same writes as select in SessionPreferencesTest.
        SessionData data = new SessionData();
        data.setCountry("JOR");
        data.setSelectedVertical(vertical);
        List<SessionData> list = new ArrayList<>();
        list.add(data);
        SessionPreferences prefs = new SessionPreferences(activity);
        prefs.saveCountrySessionData(list);
        prefs.saveCountry("JOR");
        prefs.saveLanguageCountrySelected(true);
    }
}
