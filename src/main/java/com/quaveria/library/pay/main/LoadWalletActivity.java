/*
 * Hosts a wallet payment page in a WebView and reports one outcome to the listener held by
 * LoadWalletHelper. onCreate reads the theme, language, result-URL markers and payment info JSON
 * from the launching Intent, styles the header and footer, then loads the payment URL.
 * ResultWebViewClient checks each page that starts loading; when its URL contains the success or
 * failure marker, the query string is turned into a map, re-serialized to JSON and read as a
 * success or failure response, which is logged and passed to the listener before the activity
 * finishes. The cancel button, and any exception during setup or result parsing, send a
 * PaymentError to onError instead. The txnId, ref, merchantTxnId, errorMessage and errorCode
 * fields build up values from every URL that passes through captureQueryParams.
 */
package com.quaveria.library.pay.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import app.resources.ApiLogger;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.LoadWalletHelper;
import app.resources.StringIds;
import app.resources.ViewIds;

import theme.PaymentTheme;

import app.payment.PaymentError;
import app.payment.SplitFailureResponse;
import model.SplitPaymentInfo;
import app.payment.SplitSuccessResponse;

public class LoadWalletActivity extends AppCompatActivity {
    private ProgressBar progressBar;
    private TextView titleView, warningView, cancelButton;
    private RelativeLayout headerLayout, footerLayout;
    private ProgressDialog progressDialog;
    /**
     * Substrings matched against every navigated URL; onCreate replaces null or empty values with
     * "paymentSuccess" and "paymentfailure".
     */
    private String successUrl = "";
    private String failureUrl = "";
    String merchantTxnId = "";
    String txnId = "";
    String errorMessage = "";
    String ref = "";
    String errorCode = "";
    String reference = "";
    String logUrl = "";
    /**
     * Holds the last PaymentError sent to the listener; each cancel or error path replaces it
     * before reporting.
     */
    PaymentError response = new PaymentError();

    /**
     * A field is overwritten only when its parameter is present, so values from earlier URLs
     * survive later pages that omit them; when ref is absent it takes the current txnId rather
     * than keeping its own previous value.
     */
    private void captureQueryParams(Uri uri) {

        txnId = uri.getQueryParameter("txnId") != null ? uri.getQueryParameter("txnId") : txnId;
        ref = uri.getQueryParameter("ref") != null ? uri.getQueryParameter("ref") : txnId;
        merchantTxnId = uri.getQueryParameter("merchantTxnId") != null ? uri.getQueryParameter("merchantTxnId") : merchantTxnId;
        errorMessage = uri.getQueryParameter("errorMessage") != null ? uri.getQueryParameter("errorMessage") : errorMessage;
        errorCode = uri.getQueryParameter("errorCode") != null ? uri.getQueryParameter("errorCode") : errorCode;

    }

    /**
     * Each colour must be exactly #RRGGBB or the default is used, because Color.parseColor throws
     * on malformed input; for example "#1A2B3C" is applied while "red" or "#FFF" falls back.
     */
    private void applyTheme(PaymentTheme theme) {
        titleView.setText(theme.getTitle());
        titleView.setTextColor(Color.parseColor(isValidColor(theme.getTitleColor()) ? theme.getTitleColor() : "#000000"));

        warningView.setText(theme.getWarningMessage());
        warningView.setTextColor(Color.parseColor(isValidColor(theme.getWarningColor()) ? theme.getWarningColor() : "#FF0000"));

        cancelButton.setText(theme.getCancelText());
        cancelButton.setTextColor(Color.parseColor(isValidColor(theme.getCancelColor()) ? theme.getCancelColor() : "#000000"));

        headerLayout.setBackgroundColor(Color.parseColor(isValidColor(theme.getHeaderColor()) ? theme.getHeaderColor() : "#FFFFFF"));
        footerLayout.setBackgroundColor(Color.parseColor(isValidColor(theme.getFooterColor()) ? theme.getFooterColor() : "#FFFFFF"));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.quaveria_web_view);
        try {
            titleView = findViewById(ViewIds.header_title);
            warningView = findViewById(ViewIds.footer_warning_message);
            cancelButton = findViewById(ViewIds.cancel_button);
            headerLayout = findViewById(ViewIds.header);
            footerLayout = findViewById(ViewIds.footer);
            WebView webView = findViewById(ViewIds.payuwebpage);
            progressBar = findViewById(ViewIds.pbar);
            Intent intent = getIntent();
            // Read before anything that can throw, so the catch block below can still log to it.
            logUrl = intent.getStringExtra("LOG_URL");

            String themeJson = getIntent().getStringExtra("theme");
            Gson gson = new Gson();
            // Gson returns null for a null JSON string, and applyTheme then throws
            // NullPointerException, which ends in the catch block below.
            PaymentTheme resolvedTheme = gson.fromJson(themeJson, PaymentTheme.class);
            applyTheme(resolvedTheme);

            String languageToLoad = intent.getStringExtra("language");
            // Only the resources are updated here; the views inflated above are not re-inflated.
            setLocale(LoadWalletActivity.this, languageToLoad);

            merchantTxnId = intent.getStringExtra("merchantTxnId");
            failureUrl = intent.getStringExtra("F_URL");
            successUrl = intent.getStringExtra("S_URL");
            if (failureUrl == null || failureUrl.equals("")) {
                failureUrl = "paymentfailure";
            }
            if (successUrl == null || successUrl.equals("")) {
                successUrl = "paymentSuccess";
            }
            cancelButton.setOnClickListener(this::cancelTransaction);

            // The extra's key is itself a string resource, so the caller must use the same
            // resource value when filling the Intent.
            String paymentInfoJson = getIntent().getStringExtra(getString(StringIds.result));
            Gson gsonResult = new Gson();
            SplitPaymentInfo paymentInfo = gsonResult.fromJson(paymentInfoJson, SplitPaymentInfo.class);
            // A missing data or paymentDetails object throws here and is reported through the
            // catch block as an error.
            String url = paymentInfo.getData().getPaymentDetails().getUrl();
            reference = paymentInfo.getData().getPaymentDetails().getReference();
            String result = url + " - " + paymentInfo;
            // Seeds the transaction fields from the initial URL before any navigation.
            captureQueryParams(Uri.parse(url));
            progressBar.setBackground(ResourcesCompat.getDrawable(getResources(), DrawableIds.app_icon, null));
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.setWebViewClient(new ResultWebViewClient());
            webView.loadUrl(url);
            progressDialog = new ProgressDialog(this);
            // The client dismisses this dialog only when it is showing.
            progressDialog.setCancelable(true);
        } catch (Exception e) {
            // Any setup failure ends the activity with code "404"; merchantTxnId holds whatever
            // setup had assigned when the exception was thrown.
            response = new PaymentError("404", "Internal Server Error", merchantTxnId);
            ApiLogger.sendLog(logUrl, "LoadWallet", response.toString(), "Final Response");
            LoadWalletHelper.getInstance().getWalletListener().onError(response);
            finish();
        }
    }

    /**
     * Only "ar" selects Arabic; null or any other code, such as "fr", gives English.
     * Locale.setDefault changes the default for the whole process, not just this activity.
     */
    public static void setLocale(Activity activity, String languageCode) {
        String lang;
        if (languageCode != null) {
            lang = languageCode.equals("ar") ? "ar" : "en";
        } else {
            lang = "en";
        }
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    private void cancelTransaction(View view) {
        response = new PaymentError("cu", "Transaction Cancelled by user", merchantTxnId);
        ApiLogger.sendLog(logUrl, "LoadWallet", response.toString(), "Final Response");
        LoadWalletHelper.getInstance().getWalletListener().onError(response);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Left empty so the back key does not close the page; the user leaves through the cancel
     * button or a result URL, and both report to the listener.
     */
    @Override
    public void onBackPressed() {
        // Prevent default back press behavior
    }

    private class ResultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The if/else below sets visibility again, so the final state depends only on whether
            // the URL is empty: hidden for any non-empty URL.
            if (url.contains(failureUrl) || url.contains(successUrl)) {
                cancelButton.setVisibility(View.GONE);
            }
            if(url.isEmpty()){
                cancelButton.setVisibility(View.VISIBLE);
            }else{
                cancelButton.setVisibility(View.GONE);
            }
            ApiLogger.sendLog(logUrl, "LoadWallet url", url, "Gateway Request");
            // Loading in the same WebView and returning true keeps navigation inside this activity
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            // Fields are captured before the marker checks, so an error path can use the
            // merchantTxnId found on the result URL.
            captureQueryParams(Uri.parse(url));
            if (url.contains(successUrl)) {
                try {
                    URL urlObj = new URL(url);
                    Map<String, String> map = parseQuery(urlObj);
                    String res = getString(StringIds.Result);
                    Gson gsonData = new Gson();
                    // The map is round-tripped through JSON so query parameter names map onto
                    // response field names; each value is a JSON string.
                    String data = gsonData.toJson(map);
                    Gson gson = new Gson();
                    SplitSuccessResponse successResponse = gson.fromJson(data, SplitSuccessResponse.class);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ApiLogger.sendLog(logUrl, "LoadWallet", successResponse.toString(), "Final Response");
                    LoadWalletHelper.getInstance().getWalletListener().onSuccess(successResponse);
                    finish();
                } catch (Exception e) {
                    // The exception message is appended to the localized text, so a parse failure
                    // still reaches the listener with some detail.
                    response = new PaymentError("404", getString(StringIds.success_case_error) + e.getMessage(), merchantTxnId);
                    ApiLogger.sendLog(logUrl, "LoadWallet", response.toString(), "Final Response");
                    LoadWalletHelper.getInstance().getWalletListener().onError(response);
                    finish();
                }
            } else if (url.contains(failureUrl)) {
                try {
                    URL urlObj = new URL(url);
                    Map<String, String> map = parseQuery(urlObj);
                    String res = getString(StringIds.Result);
                    Gson gsonData = new Gson();
                    String data = gsonData.toJson(map);
                    Gson gson = new Gson();
                    // Same map-to-JSON mapping as the success branch, read into the failure
                    // response type.
                    SplitFailureResponse failureResponse = gson.fromJson(data, SplitFailureResponse.class);
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    ApiLogger.sendLog(logUrl, "LoadWallet", failureResponse.toString(), "Final Response");
                    LoadWalletHelper.getInstance().getWalletListener().onFailure(failureResponse);
                    finish();
                } catch (Exception e) {
                    response = new PaymentError("404", getString(StringIds.failure_case_error) + e.getMessage(), merchantTxnId);
                    ApiLogger.sendLog(logUrl, "LoadWallet", response.toString(), "Final Response");
                    LoadWalletHelper.getInstance().getWalletListener().onError(response);
                    finish();
                }
            }
        }

        /**
         * Splits on '&' and then on the first '=', so "a=b=c" gives key "a" with value "b=c" and a
         * bare "flag" gives value "". A repeated key keeps its first position in the LinkedHashMap
         * but takes the last value. URLDecoder also turns '+' into a space. A URL with no query
         * returns an empty map.
         */
        public Map<String, String> parseQuery(URL url) throws UnsupportedEncodingException {
            Map<String, String> query_pairs = new LinkedHashMap<>();
            String query = url.getQuery();
            if (query == null) {
                return query_pairs;
            }
            String[] pairs = query.split("&");
            for (String pair : pairs) {
                int idx = pair.indexOf("=");
                if (idx < 0) {
                    query_pairs.put(URLDecoder.decode(pair, "UTF-8"), "");
                    continue;
                }
                query_pairs.put(URLDecoder.decode(pair.substring(0, idx), getString(StringIds.utf8)),
                        URLDecoder.decode(pair.substring(idx + 1), "UTF-8"));
            }
            return query_pairs;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
            // The cancel button is hidden after every finished page.
            cancelButton.setVisibility(View.GONE);
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Load errors are only logged; the page stays open and the listener is not called.
            Log.e("result : ",error.toString());
        }
    }

    /**
     * Accepts only '#' plus six hex digits, so alpha forms such as "#80FF0000" and three-digit
     * shorthand are rejected; null returns false before matching.
     */
    public boolean isValidColor(String color) {
        Pattern pattern = Pattern.compile("^#([A-Fa-f0-9]{6})$");
        if (color == null) {
            return false;
        }
        return pattern.matcher(color).matches();
    }
}
