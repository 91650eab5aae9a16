/*
 * Drives the forgotten-password flow from start to finish under Robolectric against a local shop
 * backend. It covers the login screen's request form, then the e-mailed link opened through
 * DeepLinkActivity into ResetPasswordActivity. setUp starts the backend and sets up a returning
 * user before each test, and tearDown stops it, so each test starts from fresh server state. The
 * first test never reads an e-mail: it takes the reset token straight from the server's state and
 * checks the new password against that state too.
 */
package app.ui.forgotpassword;

import static app.login.AccountSteps.*;
import static com.dornerel.jo.ShopTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import com.dornerel.jo.DeepLinkActivity;
import com.dornerel.jo.LoginActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.ResetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {
    /**
     * Started in setUp and stopped in tearDown; tests read its state to find the issued tokens and
     * to try logins.
     */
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

    /** Opens the link of the reset e-mail as the phone would: a VIEW intent that DeepLinkActivity takes. */
    private ResetPasswordActivity openLink(String token) {
        // The token is appended to the query string as given, so the second test can pass one the
        // server never issued.
        Uri link = Uri.parse("https://www.grocer.example/customer/account/createPassword/?token=" + token);
        DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        ResetPasswordActivity reset = (ResetPasswordActivity) launchNext(deepLink);
        // Gives the reset screen time to check the token with the server before the caller reads
        // its texts.
        settle(Duration.ofMillis(500));
        return reset;
    }

    @Test
    public void customerAsksForAResetAndSetsANewPasswordFromTheLink() {
        LoginActivity login = openLogin();
        click(viewWithText(login, "Forgot password"));
        assertTrue(texts(login).containsAll(List.of("Forgot your password?", "Enter the email address of your account and we will send you a link to reset your password.")));
        type(login, "Email address", "sara@shop");
        tap(login, R.id.resetPasswordButton);
        // Checked without waiting: a malformed address is refused before any request goes out,
        // unlike the unknown address below, which needs waitUntil for the server's answer.
        assertTrue(texts(login).contains("Email address is invalid"));
        type(login, "Email address", "nobody@shop.com");
        tap(login, R.id.resetPasswordButton);
        waitUntil("the unknown e-mail is refused", () -> texts(login).contains("No account is registered with this e-mail."));
        type(login, "Email address", "sara@shop.example.com");
        tap(login, R.id.resetPasswordButton);
        waitUntil("the link is sent", () -> texts(login).contains("We sent a link to reset your password to sara@shop.example.com."));
        // Exactly one token must exist, so the first key taken below is the one this request
        // issued.
        assertEquals(1, server.state().resetTokens.size());

        ResetPasswordActivity reset = openLink(server.state().resetTokens.keySet().iterator().next());
        assertTrue(texts(reset).containsAll(List.of("Create a new password", "Your new password must be at least 6 characters long.", "Reset password")));
        type(reset, "Password", "NewPass#1");
        type(reset, "Confirm password", "NewPass#1");
        tap(reset, R.id.resetButton);
        // A successful reset is seen as the screen closing itself.
        waitUntil("the password is reset", reset::isFinishing);

        ShopState.Customer sara = server.state().customerById("7001");
        assertEquals(sara, server.state().login("sara@shop.example.com", "NewPass#1"));
        // The token is removed from the server once it has been used.
        assertTrue(server.state().resetTokens.isEmpty());
        // After the reset, the app moves on to the login screen.
        assertTrue(launchNext(reset) instanceof LoginActivity);
    }

    @Test
    public void aLinkWhoseTokenTheShopDoesNotKnowShowsNoForm() {
        ResetPasswordActivity reset = openLink("not-a-token");
        viewWithText(reset, "This link has expired. Please ask for a new one.");
        // The button is in the layout but not shown, so no new password can be sent with this
        // token.
        assertFalse(reset.findViewById(R.id.resetButton).isShown());
        viewWithText(reset, "Ask for a new link");
    }
}
