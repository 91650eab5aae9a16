/*
 * Hosts a payment page in a WebView and turns the page's redirects into one result, delivered
 * through the WalletSession callback before the activity finishes. onCreate reads the intent
 * extras (log URL, theme JSON, language, transaction id, success and failure URL markers, and a
 * JSON payload holding the pay URL), applies locale and theme, then starts loading. The nested
 * client merges the query parameters of every started URL into shared fields. Once a URL contains
 * the success or failure marker, it builds a response from those fields, logs it, passes it on and
 * finishes. The cancel button and setup errors end the flow the same way with a PaymentResponse.
 */
package com.quaveria.library.pay.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.google.gson.Gson;

import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import app.resources.ApiLogger;
import app.resources.WalletSession;
import app.resources.DrawableIds;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds;

import com.dornerel.jo.data_model.quaveria_model.PaymentResponse;
import com.dornerel.jo.data_model.quaveria_model.PaymentFailureResponse;
import com.dornerel.jo.data_model.quaveria_model.PaymentSuccessResponse;
import theme.PaymentTheme;

public class PaymentActivity extends AppCompatActivity {
    private RelativeLayout header;
    private RelativeLayout footer;
    private TextView headerTitle;
    private TextView footerWarning;
    private TextView cancelButton;
    private ProgressBar progressBar;
    private ProgressDialog progressDialog;
    /**
     * Shared state filled by captureUriParams across successive redirects; a field keeps its
     * earlier value when a later URL lacks that parameter, so ids seen mid-flow still reach the
     * final response.
     */
    String txnId = "", merchantTxnId = "", errorMessage = "", ref = "", data = "", errorCode = "";
    PaymentResponse response = new PaymentResponse();
    String transactionId = "";
    String logUrl = "";
    private String failureUrl = "", successUrl = "";

    /**
     * Copies known query parameters into the fields; for example, after "...?txnId=77" then
     * "...paymentSuccess?merchantTxnId=M1", txnId stays "77" and merchantTxnId becomes "M1".
     */
    private void captureUriParams(Uri uri) {
        txnId = uri.getQueryParameter("txnId") != null ? uri.getQueryParameter("txnId") : txnId;
        // When "ref" is absent it takes the current txnId rather than its own previous value.
        ref = uri.getQueryParameter("ref") != null ? uri.getQueryParameter("ref") : txnId;
        merchantTxnId = uri.getQueryParameter("merchantTxnId") != null ? uri.getQueryParameter("merchantTxnId") : merchantTxnId;
        data = uri.getQueryParameter("data") != null ? uri.getQueryParameter("data") : data;
        errorMessage = uri.getQueryParameter("errorMessage") != null ? uri.getQueryParameter("errorMessage") : errorMessage;
        errorCode = uri.getQueryParameter("errorCode") != null ? uri.getQueryParameter("errorCode") : errorCode;
    }

    /**
     * Drives the progress UI and ends the activity once a loaded URL contains the success or
     * failure marker.
     */
    private class PaymentWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Both the progress bar and the cancel button are hidden after every finished page.
            progressBar.setVisibility(View.GONE);
            cancelButton.setVisibility(View.GONE);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            // Parameters are captured before the marker checks so the response built below already
            // includes this URL's values.
            captureUriParams(Uri.parse(url));
            // A plain substring test, so the marker may sit anywhere in the URL; success is
            // checked first, so a URL containing both markers takes the success path.
            if (url.contains(successUrl)) {
                try {
                    // parseQueryParams throws on a malformed URL or pair, which lands in the catch
                    // below and reports code "500" instead.
                    Map<String, String> map = parseQueryParams(new URL(url));
                    getString(StringIds.Result);
                    String jsonStringResult = new Gson().toJson(map);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // Status and code are fixed as "Success" and "0"; only the two ids come from
                    // the captured fields.
                    PaymentSuccessResponse finalResponse = new PaymentSuccessResponse(merchantTxnId, txnId, "Success", "0");
                    ApiLogger.sendLog(logUrl, "Payment", finalResponse.toString(), "Final Response");
                    WalletSession.getInstance().getWalletSession().onPaymentResult(finalResponse);
                    finish();
                } catch (Exception e) {
                    // The message is the localized prefix followed by the exception's message,
                    // paired with the transaction id from the intent.
                    response = new PaymentResponse("500", getString(StringIds.success_case_error) + e.getMessage(), transactionId);
                    ApiLogger.sendLog(logUrl, "Payment", response.toString(), "Final Response");
                    WalletSession.getInstance().getWalletSession().onPaymentResult(response);
                    finish();
                }
            } else if (url.contains(failureUrl)) {
                try {
                    Map<String, String> map = parseQueryParams(new URL(url));
                    getString(StringIds.Result);
                    String jsonStringResult = new Gson().toJson(map);

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // errorCode and errorMessage are whatever the redirects carried, or empty
                    // strings if no URL ever supplied them.
                    PaymentFailureResponse finalResponse = new PaymentFailureResponse(errorCode, errorMessage, txnId, merchantTxnId);
                    ApiLogger.sendLog(logUrl, "Payment", finalResponse.toString(), "Final Response");
                    WalletSession.getInstance().getWalletSession().onPaymentResult(finalResponse);
                    finish();
                } catch (Exception e) {
                    response = new PaymentResponse("500", getString(StringIds.failure_case_error) + e.getMessage(), transactionId);
                    ApiLogger.sendLog(logUrl, "Payment", response.toString(), "Final Response");
                    WalletSession.getInstance().getWalletSession().onPaymentResult(response);
                    finish();
                }
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Load errors are only logged; they do not end the flow or report a result.
            Log.e("result : ", error.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation is logged and reloaded in this same WebView; returning true tells
            // the WebView the app handled it. The cancel button ends up visible only for an empty
            // URL, whatever the marker check set.
            if (url.contains(failureUrl) || url.contains(successUrl)) {
                cancelButton.setVisibility(View.GONE);
            }
            if(url.isEmpty()){
                cancelButton.setVisibility(View.VISIBLE);
            }else {
                cancelButton.setVisibility(View.GONE);
            }
            ApiLogger.sendLog(logUrl, "Payment url", url, "Gateway Request");
            view.loadUrl(url);
            return true;
        }

        /**
         * Splits the query on "&" and each pair at its first "=", URL-decoding both sides into an
         * insertion-ordered map; "a=1&b=x%20y" gives {a=1, b="x y"}, and a repeated key keeps its
         * last value.
         */
        public Map<String, String> parseQueryParams(URL myURL) {
            try {
                Map<String, String> queryMap = new LinkedHashMap<>();

                String query = myURL.getQuery();
                if (query == null) {
                    return queryMap;
                }
                String[] pairs = query.split("&");
                for (String pair : pairs) {
                    // A pair without "=" gives -1 here, so substring throws and the exception is
                    // rethrown unchanged.
                    int idx = pair.indexOf("=");
                    // The key's charset name comes from a string resource, while the value is
                    // always decoded as UTF-8.
                    queryMap.put(URLDecoder.decode(pair.substring(0, idx), getString(StringIds.utf8)),
                            URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
                }
                return queryMap;
            } catch (Exception ex) {
                throw sneakyThrow(ex);
            }
        }

        // Rethrows a checked exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * Each colour falls back to a fixed default unless it is exactly "#RRGGBB", since
     * Color.parseColor throws on input it cannot read; "#1A2B3C" is used, while "#FFF" or "1A2B3C"
     * fall back.
     */
    private void applyTheme(PaymentTheme theme) {
        headerTitle.setText(theme.getTitle());
        headerTitle.setTextColor(Color.parseColor(isValidHexColor(theme.getTitleColor()) ? theme.getTitleColor() : "#000000"));
        footerWarning.setText(theme.getWarningMessage());
        footerWarning.setTextColor(Color.parseColor(isValidHexColor(theme.getWarningColor()) ? theme.getWarningColor() : "#FF0000"));
        cancelButton.setText(theme.getCancelText());
        cancelButton.setTextColor(Color.parseColor(isValidHexColor(theme.getCancelColor()) ? theme.getCancelColor() : "#000000"));
        header.setBackgroundColor(Color.parseColor(isValidHexColor(theme.getHeaderColor()) ? theme.getHeaderColor() : "#FFFFFF"));
        footer.setBackgroundColor(Color.parseColor(isValidHexColor(theme.getFooterColor()) ? theme.getFooterColor() : "#FFFFFF"));
    }

    /**
     * Reports code "cu" with a fixed message and the transaction id from the intent.
     */
    private void onCancelClicked(View view) {
        response = new PaymentResponse("cu", "Transaction Cancelled by user", transactionId);
        ApiLogger.sendLog(logUrl, "Payment", response.toString(), "Final Response");
        WalletSession.getInstance().getWalletSession().onPaymentResult(response);
        finish();
    }

    /**
     * The superclass is not called, so the screen closes only through a result, the cancel button
     * or a setup error.
     */
    @Override
    public void onBackPressed() {
        // Disable back button to prevent closing the activity
    }

    /**
     * Only "ar" is kept; null or any other code becomes "en". Updates both the default Locale and
     * the activity's resource configuration so later getString calls use it.
     */
    public static void setLocale(Activity activity, String languageCode) {
        if (languageCode == null) {
            languageCode = "en";
        }
        languageCode = languageCode.equals("ar") ? "ar" : "en";
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.quaveria_web_view);

        headerTitle = findViewById(ViewIds.header_title);
        footerWarning = findViewById(ViewIds.footer_warning_message);
        cancelButton = findViewById(ViewIds.cancel_button);
        header = findViewById(ViewIds.header);
        footer = findViewById(ViewIds.footer);

        // Extras may be absent, leaving these fields null; only the two URL markers get defaults
        // below.
        logUrl = getIntent().getStringExtra("LOG_URL");

        String themeJson = getIntent().getStringExtra("theme");
        transactionId = getIntent().getStringExtra("transactionId");
        String language = getIntent().getStringExtra("language");
        failureUrl = getIntent().getStringExtra("F_URL");
        successUrl = getIntent().getStringExtra("S_URL");

        // The defaults matter because contains("") is true for every string, so an empty marker
        // would match the first URL loaded.
        if (failureUrl == null || failureUrl.equals("")) {
            failureUrl = "paymentfailure";
        }
        if (successUrl == null || successUrl.equals("")) {
            successUrl = "paymentSuccess";
        }

        setLocale(this, language);

        Gson gson = new Gson();
        // Theme fields are read by applyTheme right away, before any page loads.
        PaymentTheme theme = gson.fromJson(themeJson, PaymentTheme.class);
        applyTheme(theme);

        cancelButton.setOnClickListener(v -> onCancelClicked(v));

        try {
            // The payload's extra key and the pay URL's JSON key both come from string resources;
            // a missing extra, bad JSON or missing key jumps to the catch.
            String responseJson = getIntent().getStringExtra(getString(StringIds.result));
            JSONObject jsonData = new JSONObject(responseJson);
            String payUrl = jsonData.getString(getString(StringIds.pay_url));

            Log.e("PayURL", payUrl + " - " + jsonData.toString());

            WebView paymentWebpage = findViewById(ViewIds.payuwebpage);
            // Assigned inside the try, before the client is attached, because every client
            // callback touches it.
            progressBar = findViewById(ViewIds.pbar);
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), DrawableIds.app_icon, null);
            progressBar.setBackground(drawable);

            // JavaScript is enabled so the gateway page can run its scripts.
            paymentWebpage.getSettings().setJavaScriptEnabled(true);
            paymentWebpage.getSettings().setSupportZoom(true);
            paymentWebpage.getSettings().setBuiltInZoomControls(true);

            paymentWebpage.setWebViewClient(new PaymentWebViewClient());
            paymentWebpage.loadUrl(payUrl);

            // Created after loadUrl is called; the client checks isShowing before each dismiss.
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(true);
        } catch (Exception e) {
            // errorCode is normally still empty here because no URL has been captured yet, so the
            // response carries it with the fixed message "Error".
            response = new PaymentResponse(errorCode, "Error", transactionId);
            ApiLogger.sendLog(logUrl, "Payment", response.toString(), "Final Response");
            WalletSession.getInstance().getWalletSession().onPaymentResult(response);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Matches only "#" followed by exactly six hex digits in either case, so the "#AARRGGBB" form
     * is rejected; null returns false before matching.
     */
    public boolean isValidHexColor(String colorCode) {
        String regex = "^#([A-Fa-f0-9]{6})$";
        Pattern pattern = Pattern.compile(regex);
        if (colorCode == null) {
            return false;
        }
        Matcher matcher = pattern.matcher(colorCode);
        return matcher.matches();
    }
}
