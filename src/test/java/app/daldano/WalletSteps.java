package app.daldano;

import static com.dornerel.jo.ShopTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.Intents;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.resources.ViewIds;

/**
 * What the wallet and gift card tests share beyond ShopTestSupport: opening the wallet from the
 * More tab, the screen inside the wallet, the scanner handing back what it read, and the payment
 * page returning to the app.
 */
public final class WalletSteps {
    private WalletSteps() {
    }

    /** Opens the More tab and taps "My wallet" (the program asks the backend for the wallet id first). */
    public static MainActivity openWallet() {
        MainActivity main = launchMain();
        openTab(main, R.id.accountFragment);
        click(viewWithText(main, main.getString(R.string.my_wallet)));
        // The wallet id is asked for first, so the wallet screen appears only later.
        waitUntil("the wallet shows", () -> walletScreen(main) != null);
        return main;
    }

    /** The screen shown inside the wallet host, or null when the wallet is not open. */
    public static Fragment walletScreen(MainActivity main) {
        Fragment host = screen(main);
        // isAdded is checked first because getChildFragmentManager throws on a fragment that is
        // not attached.
        return host instanceof WalletHostFragment && host.isAdded() ? host.getChildFragmentManager().findFragmentById(R.id.walletContainer) : null;
    }

    /** The currency name the screens put before an amount (the country's, from the resources). */
    public static String kd(Activity activity) {
        return activity.getString(R.string.kd_currency);
    }

    /** The camera is allowed, as after the person said yes to the prompt. */
    public static void cameraAllowed() {
        // The permission is granted on the application, so checks from any activity see it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** The scanner the screen started reads this code and returns it, as its activity result would. */
    public static void scanned(MainActivity main, String contents) {
        // This takes the next activity started for a result off the queue. It fails if none was
        // started.
        Intent scanner = shadowOf(main).getNextStartedActivityForResult().intent;
        if (!Intents.Scan.ACTION.equals(scanner.getAction())) throw new AssertionError("the scanner did not open: " + scanner);
        // The result carries the text under the scanner's result key, the way the scanner returns
        // it.
        shadowOf(main).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    /**
     * The payment screen's page is loaded (read from the backend, as its WebView would) and
     * returns to the address it names; the screen's WebViewClient sees that address.
     */
    public static void pageReturns(Activity payment) throws Exception {
        // The RESULT extra is JSON. A missing data, paymentDetails or url key throws here.
        String url = JsonParser.parseString(payment.getIntent().getStringExtra("RESULT")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonObject("paymentDetails").get("url").getAsString();
        String page;
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The return link is read from the anchor with id "return".
        Matcher link = Pattern.compile("id=\"return\" href=\"([^\"]*)\"").matcher(page);
        if (!link.find()) throw new AssertionError("the payment page names no return address: " + page);
        WebView web = payment.findViewById(ViewIds.payuwebpage);
        // The href is HTML-escaped, so &amp; is turned back into & before the client sees it. The
        // page is never loaded in the WebView; calling onPageStarted stands in for the navigation.
        shadowOf(web).getWebViewClient().onPageStarted(web, link.group(1).replace("&amp;", "&"), null);
    }
}
