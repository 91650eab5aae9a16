/*
 * Covers login against a local ShopServer for a returning user. Each test opens the login screen
 * from the More tab, as a guest would, and fills fields found by their hints. Where a code is
 * needed, it enters the one the server recorded as sent by SMS. The successful path checks the
 * stored customer id and token, then logs out from More. The other tests check that a wrong
 * password or code is refused and that malformed input never reaches the server.
 */
package app.login;

import static app.login.AccountSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;

import android.widget.TextView;

import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.session.SessionPreferences;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private ShopServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = startBackend();
        returningUser();
        login = openLogin();
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Types the e-mail or mobile number and the password and taps Login. */
    private void signIn(String user, String password) {
        type(login, "Email or telephone", user);
        type(login, "Password", password);
        tap(login, R.id.loginButton);
    }

    @Test
    public void customerLogsInByTheirMobileWithTheCodeSentToIt() {
        signIn("500000001", "Secret#123");
        waitUntil("the code is asked for", () -> login.findViewById(R.id.otpView).isShown());
        ((TextView) login.findViewById(R.id.otpView)).setText(codeSentTo(server, "500000001"));
        tap(login, R.id.submitButton);
        waitUntil("the login finishes", login::isFinishing);

        // Finishing the login starts MainActivity, taken from the next started activity.
        MainActivity main = (MainActivity) launchNext(login);
        SessionPreferences prefs = prefs();
        assertTrue(prefs.isStoreSelected());
        assertEquals("7001", prefs.getCustomerId());
        assertEquals("tok-7001", prefs.getAccessToken());

        // More now shows the customer, and logs them out.
        openTab(main, R.id.accountFragment);
        // Half a second lets the account screen load the customer's name before it is looked up.
        settle(Duration.ofMillis(500));
        viewWithText(main, "Sara Example");
        tap(main, R.id.rl_logout);
        // Logout asks for confirmation; tapping Yes clears the store selection and the customer id
        // and starts MainActivity again.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        assertFalse(prefs().isStoreSelected());
        assertEquals("", prefs().getCustomerId());
        assertTrue(launchNext(main) instanceof MainActivity);
    }

    @Test
    public void aWrongPasswordOrCodeIsRefused() {
        signIn("sara@shop.example.com", "Secret#999");
        waitUntil("the password is refused", () -> texts(login).contains("The password is not correct."));
        // A refused password must not lead on to the code step.
        assertFalse(login.findViewById(R.id.otpView).isShown());

        signIn("sara@shop.example.com", "Secret#123");
        waitUntil("the code is asked for", () -> login.findViewById(R.id.otpView).isShown());
        ((TextView) login.findViewById(R.id.otpView)).setText("9999");
        tap(login, R.id.submitButton);
        waitUntil("the code is refused", () -> texts(login).contains("The code you entered is not valid."));
        assertFalse(login.isFinishing());
        assertFalse(prefs().isStoreSelected());
    }

    @Test
    public void aBlankPasswordOrAMalformedEmailIsNotSent() {
        type(login, "Email or telephone", "sara@");
        type(login, "Password", "   ");
        tap(login, R.id.loginButton);
        // Validation runs in the app, so a short settle is enough; the empty SMS record shows that
        // no code was requested from the server.
        settle(Duration.ofMillis(300));
        assertTrue(texts(login).contains("Invalid email address or mobile number"));
        assertTrue(texts(login).contains("Please enter your password"));
        assertTrue(server.state().smsSent.isEmpty());
    }
}
