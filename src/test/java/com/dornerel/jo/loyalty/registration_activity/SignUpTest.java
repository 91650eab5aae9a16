/*
 * Signs a new customer up from the create-account link of LoginActivity against a fresh
 * ShopServer. fillIn types the form and taps Continue. A valid code read back from the server's
 * SMS makes the account, stores its id and token and opens MainActivity. A wrong code, unequal
 * passwords or an e-mail the shop already holds make no account.
 */
package com.dornerel.jo.loyalty.registration_activity;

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

import java.time.Duration;

import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    private ShopServer server;
    private SignUpActivity signUp;

    @Before
    public void setUp() {
        server = startBackend();
        returningUser();
        LoginActivity login = openLogin();
        tap(login, R.id.textViewCreateAnAccount);
        // The create-account tap starts SignUpActivity; launchNext takes it, and each test works
        // on this one screen.
        signUp = (SignUpActivity) launchNext(login);
    }

    @After
    public void tearDown() {
        stopBackend(server);
    }

    /** Fills the form as a new customer and taps Continue. */
    private void fillIn(String email, String confirmation) {
        type(signUp, "Name", "Omar");
        type(signUp, "Surname", "Haddad");
        ((TextView) signUp.findViewById(R.id.mobileNumberEditText)).setText("791234567");
        type(signUp, "Email", email);
        type(signUp, "Password", "Pass#2024");
        type(signUp, "Password confirmation", confirmation);
        tap(signUp, R.id.continueButton);
    }

    @Test
    public void newCustomerSignsUpWithTheCodeSentToTheirMobile() {
        fillIn("omar@shop.example", "Pass#2024");
        // The code field shows only once the shop has accepted the form.
        waitUntil("the code is asked for", () -> signUp.findViewById(R.id.otpView).isShown());
        ((TextView) signUp.findViewById(R.id.otpView)).setText(codeSentTo(server, "791234567"));
        tap(signUp, R.id.submitButton);
        // A stored store choice marks the end of sign-up here.
        waitUntil("the account is made", () -> prefs().isStoreSelected());

        // get() fails the test if no customer has this e-mail.
        ShopState.Customer omar = server.state().customers.stream().filter(c -> c.email.equals("omar@shop.example")).findFirst().get();
        assertEquals("Omar", omar.firstname);
        assertEquals("Haddad", omar.lastname);
        // endsWith lets the stored number carry a prefix before the typed digits.
        assertTrue(omar.mobile.endsWith("791234567"));
        // login finding the same customer shows the password was kept as typed.
        assertEquals(omar, server.state().login("omar@shop.example", "Pass#2024"));
        assertEquals(omar.id, prefs().getCustomerId());
        assertEquals(omar.token, prefs().getAccessToken());
        assertTrue(launchNext(signUp) instanceof MainActivity);
    }

    @Test
    public void aWrongCodeMakesNoAccount() {
        fillIn("omar@shop.example", "Pass#2024");
        waitUntil("the code is asked for", () -> signUp.findViewById(R.id.otpView).isShown());
        ((TextView) signUp.findViewById(R.id.otpView)).setText("0000");
        tap(signUp, R.id.submitButton);
        waitUntil("the code is refused", () -> texts(signUp).contains("The code you entered is not valid."));
        assertFalse(prefs().isStoreSelected());
        assertFalse(server.state().customers.stream().anyMatch(c -> c.email.equals("omar@shop.example")));
    }

    @Test
    public void theFormIsCheckedHereAndByTheShop() {
        fillIn("omar@shop.example", "Pass#2025");
        // Checked without waiting: the mismatch is found on the screen, not by the shop.
        assertTrue(texts(signUp).contains("Passwords do not match"));

        // The form is refilled on the same screen with matching passwords and an e-mail the shop
        // refuses.
        fillIn("sara@shop.example.com", "Pass#2024");
        waitUntil("the e-mail is refused", () -> texts(signUp).contains("An account with this e-mail already exists."));
        assertFalse(signUp.findViewById(R.id.otpView).isShown());
        // Nothing reached the code step: no SMS was recorded.
        assertTrue(server.state().smsSent.isEmpty());
    }
}
