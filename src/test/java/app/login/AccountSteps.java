package app.login;

import static com.dornerel.jo.ShopTestSupport.click;
import static com.dornerel.jo.ShopTestSupport.launchMain;
import static com.dornerel.jo.ShopTestSupport.launchNext;
import static com.dornerel.jo.ShopTestSupport.openTab;
import static com.dornerel.jo.ShopTestSupport.viewWithText;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Map;

import shopserver.ShopServer;

/**
 * What the account tests share beyond ShopTestSupport: typing into a field found by its hint (as a
 * person reads the form), tapping a view or a text, and reading the code the backend sent by SMS.
 */
public final class AccountSteps {
    private AccountSteps() {
    }

    /** The login screen, opened as a guest does: More, then its login button. */
    public static LoginActivity openLogin() {
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        tap(main, R.id.btnLogin);
        // launchNext returns the activity that main started.
        return (LoginActivity) launchNext(main);
    }

    /** The last code the backend sent by SMS to the number ending with these digits (what the phone would show). */
    public static String codeSentTo(ShopServer server, String number) {
        // The first entry whose key ends with the digits wins, so the digits should be enough to
        // match a single number.
        for (Map.Entry<String, String> sms : server.state().smsSent.entrySet()) {
            if (sms.getKey().endsWith(number)) return sms.getValue();
        }
        // The map is printed so that a failure shows what was sent.
        throw new AssertionError("no code was sent to " + number + ": " + server.state().smsSent);
    }

    /** Types the text into the shown field whose hint (or whose TextInputLayout's hint) is the given text. */
    public static EditText type(Activity activity, String hint, String text) {
        // The search starts at the decor view, so fields anywhere in the window are found.
        EditText field = field(activity.getWindow().getDecorView(), hint);
        if (field == null) throw new AssertionError("no field with the hint \"" + hint + "\"");
        field.setText(text);
        return field;
    }

    /** Clicks the view with this id under the activity (the first shown one). */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Names the missing view by its resource entry name, not by its number.
        if (view == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        click(view);
    }

    /** Taps the shown text as a person would: the click goes to the nearest view that listens for it. */
    public static void tapText(Activity activity, String text) {
        View view = viewWithText(activity, text);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    private static EditText field(View view, String hint) {
        // Hidden subtrees are skipped, so a hidden field with the same hint is never typed into.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The layout is matched before its children, since an EditText inside a TextInputLayout
        // may not report the hint itself.
        if (view instanceof TextInputLayout && hint.contentEquals(String.valueOf(((TextInputLayout) view).getHint()))) {
            return ((TextInputLayout) view).getEditText();
        }
        // String.valueOf turns a null hint into "null", so no null check is needed.
        if (view instanceof EditText && hint.contentEquals(String.valueOf(((EditText) view).getHint()))) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth first: the first match in child order wins.
                EditText found = field(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }
}
