/*
 * Shows either an FAQ web page with a query form under it or a terms page without the form, chosen
 * by the isFaq argument from newInstance. For FAQ, categoryUrl is loaded directly as a URL and the
 * loading dialog follows page start and finish. For terms, categoryUrl is passed as a page name to
 * CmsPageLoader and contentCallback wraps the returned HTML. The form enables submit only for
 * non-blank text and sends it through ApiService.sendQuery with a bearer token, store id and
 * customer id. No connectivity and failed requests replace the page and form with the included
 * error view.
 */
package faq.screen;

import app.cart.network.CmsPageLoader;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.LocaleHelper;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.SessionResetter;

import app.databinding.CheckoutFormBinding;
import app.analytics4.AnalyticsTracker;
import toolbar.ToolbarHost;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;
import app.progress.ProgressDialogFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FaqFragment extends Fragment {

    /**
     * Keys used in the arguments bundle written by newInstance and read in onCreate.
     */
    private static final String ARG_CATEGORY_URL = "param1";
    private static final String ARG_IS_FAQ = "faq";
    private static final String TITLE = "title";
    private String categoryUrl;
    private boolean isFaq = false;
    private SessionPreferences session;
    private Dialog loadingDialog;
    private NetworkChecker networkUtils;
    private AnalyticsTracker analytics;
    private Typeface displayRegular, displayBold, textRegular, displayMedium, textSemibold;
    private String content = "";
    private CheckoutFormBinding binding;
    private String title = "";

    /**
     * Built on each call, so a token stored from a submitQuery response is used by the resent
     * query.
     */
    private String authorizationHeader() {
        return "Bearer " + session.getAccessToken();
    }

    // callback to receive static content
    private final CmsPageLoader.CmsPageListener contentCallback = new CmsPageLoader.CmsPageListener() {
        @Override
        @SuppressLint("SetJavaScriptEnabled")
        public void onSuccess(JsonObject response) {
            // Dismissed before parsing, so a parse failure below still leaves the dialog closed.
            loadingDialog.dismiss();

            Gson gson = new Gson();

            try {
                // The activity locale is reset from the session: "ar" in any case gives Arabic,
                // and anything else, null included, gives English.
                if (session.getLanguage() != null && session.getLanguage().equalsIgnoreCase("ar")) {
                    LocaleHelper.setLanguage(requireActivity(), "ar");
                } else {
                    LocaleHelper.setLanguage(requireActivity(), "en");
                }

                String json = gson.toJson(response);

                JSONObject jo = new JSONObject(json);
                // The title is read only to require the key; a missing "title" or "content"
                // throws, and content keeps its previous value, the empty string on first load.
                jo.getString("title");
                content = jo.getString("content");
            } catch (Exception e) {
                ErrorReporter.logException(e);
                loadingDialog.dismiss();
            }

            String currentHTML = String.format("<html><body style=\"text-align:justify\"> %s </body></Html>", content);
            // 14 becomes the WebView's default font size for the wrapped page.
            binding.webView.getSettings().setDefaultFontSize(14);
            WebSettings webSettings = binding.webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // Wraps content in a justified body: content "<p>Hi</p>" is loaded as "<html><body
            // style=\"text-align:justify\"> <p>Hi</p> </body></Html>".
            binding.webView.loadDataWithBaseURL(null, String.format("<html><body style=\"text-align:justify\"> %s </body></Html>", content), "text/html", "utf-8", null);
        }


        @Override
        public void onError(String error) {
            // No error view is shown here; the WebView stays as it was.
            loadingDialog.dismiss();
        }
    };


    /**
     * Posts the trimmed form text with store and customer ids. A "code" of "200" stores the
     * returned token and sends the query again. Any other non-empty code resets the session. A
     * response without a code is a query result whose "status" decides between the thank-you
     * dialog and a snackbar.
     */
    private void submitQuery() {
        final LinkedHashMap<String, String> params = new LinkedHashMap<>();

        // Store falls back to "1" and customer id to the empty string, so both keys are present in
        // every request.
        if (!TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }

        if (!TextUtils.isEmpty(session.getCustomerId())) {
            params.put("customerId", session.getCustomerId());
        } else {
            params.put("customerId", "");
        }

        params.put("message", binding.emailEditText.getText().toString().trim());

        loadingDialog.show();
        // Retrofit reports asynchronously, so the fragment may have been detached by the time a
        // callback runs.
        Call<JsonObject> httpCall = ApiClients.getMobileClient().create(ApiService.class).sendQuery(authorizationHeader(), params);
        httpCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {

                // Stops before resources or the binding are touched once the fragment is no longer
                // attached.
                if (!isAdded()) {
                    return;
                }

                loadingDialog.dismiss();
                try {
                    // A tracking failure is logged and does not stop the error view from showing.
                    analytics.trackSomethingWentWrong("Loyalty FAQ Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                // IOException marks a transport failure such as no connection and gets the
                // no-internet text; anything else gets the generic text.
                if (t instanceof IOException) {
                    showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                } else {
                    showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                }

            }

            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                // This branch has no isAdded check; requireActivity below throws
                // IllegalStateException when detached, and the catch logs it.
                if (response.isSuccessful()) {
                    try {
                        loadingDialog.dismiss();

                        Gson gson = new Gson();
                        String json = gson.toJson(response.body());

                        JSONObject jo = new JSONObject(json);
                        boolean tokenExpired = false;
                        boolean invalidToken = false;
                        // A present, non-empty "code" marks a token response rather than a query
                        // result.
                        if (jo.has("code") && !TextUtils.isEmpty(jo.getString("code"))) {

                            if (jo.getString("code").equalsIgnoreCase("200")) {
                                // getString throws if "token" is absent, which ends in the catch
                                // without resending.
                                if (!TextUtils.isEmpty(jo.getString("token"))) {
                                    session.setAuthToken(jo.getString("token"));
                                }

                                // token refreshed, the query is sent again
                                submitQuery();
                                // Set after the resend so this response skips the status handling
                                // below; the resent query reports through its own callback.
                                tokenExpired = true;
                                invalidToken = false;

                            } else {
                                // SessionResetter clears the session and restarts from the host
                                // activity.
                                new SessionResetter(requireActivity()).resetSessionAndRestart();

                                tokenExpired = false;
                                invalidToken = true;
                            }

                        }

                        if (!tokenExpired && !invalidToken) {
                            // Status "1" means sent: the form is cleared, submit stays disabled
                            // until new text is typed, and the thank-you dialog opens. Any other
                            // status shows the server's "message" through the host, which must
                            // then be a LoyaltyMainActivity.
                            if (!TextUtils.isEmpty(jo.getString("status")) && jo.getString("status").equalsIgnoreCase("1")) {
                                binding.emailEditText.setText("");
                                binding.submitButton.setEnabled(false);

                                showThankYouDialog(requireActivity(), "");

                            } else {
                                ((LoyaltyMainActivity) requireActivity()).showSnackbar(jo.getString("message"));
                            }
                        }
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        ErrorReporter.logException(e);
                    }

                } else {

                    // Non-2xx response: the generic error view is shown and the failure is
                    // tracked.
                    if (!isAdded()) {
                        return;
                    }

                    loadingDialog.dismiss();
                    showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    try {
                        analytics.trackSomethingWentWrong("Loyalty FAQ Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                }

            }
        });

    }

    /**
     * Methods
     */

    //Initialize necessary components
    private void initDependencies() {
        // Must run before anything reads session, the dialog, analytics or the typefaces;
        // onCreateView calls it right after inflating and before any request starts.
        networkUtils = new NetworkChecker(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        session = new SessionPreferences(requireActivity());
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        displayRegular = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Regular.ttf");
        displayBold = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        displayMedium = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_DIsplay_Medium.ttf");
        textRegular = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        textSemibold = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
    }

    /**
     * Closes the thank-you dialog from its OK button.
     */
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * categoryUrl is a full URL when isFaq is true and a CmsPageLoader page name otherwise; an
     * empty title makes onResume fall back to the FAQ or terms string.
     */
    public static FaqFragment newInstance(String categoryUrl, boolean isFaq, String title) {
        FaqFragment fragment = new FaqFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY_URL, categoryUrl);
        args.putBoolean(ARG_IS_FAQ, isFaq);
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    private void applyFonts() {
        // Uses typefaces loaded in initDependencies, so it must come after that call.
        binding.messageTextView.setTypeface(displayBold);
        binding.emailEditText.setTypeface(displayBold);
    }

    private void showThankYouDialog(Context mContext, String message) {

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The window must exist to set gravity; requireNonNull turns a missing window into an
        // immediate NullPointerException.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.send_query_thank_you_layout);

        // "en" gives left-to-right and "ar" right-to-left; any other language leaves the window's
        // default direction.
        if (session.getLanguage().equals("en")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if (session.getLanguage().equals("ar")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }

        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        MaterialButton btnOk = dialog.findViewById(R.id.btnOk);

        TextView messageTv = dialog.findViewById(R.id.tvMessage);
        TextView titleTextView = dialog.findViewById(R.id.titleTextView);
        titleTextView.setText(getResources().getString(R.string.thanks));
        messageTv.setTypeface(textRegular);
        titleTextView.setTypeface(displayBold);
        btnOk.setTypeface(textSemibold);
        // Back and outside taps may also close the dialog, as may the OK button.
        dialog.setCancelable(true);
        btnOk.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();

    }

    /**
     * Hides the web view, form and buttons and shows the included error layout; the title argument
     * goes into subtitleTextView and the message into titleTextView.
     */
    private void showError(String title, String message) {
        binding.webView.setVisibility(View.GONE);
        binding.formLinearLayout.setVisibility(View.GONE);
        binding.buttonLayout.setVisibility(View.GONE);
        binding.includedBinding.getRoot().setVisibility(View.VISIBLE);
        binding.includedBinding.subtitleTextView.setText(title);
        binding.includedBinding.titleTextView.setText(message);

        binding.includedBinding.subtitleTextView.setTypeface(displayMedium);
        binding.includedBinding.titleTextView.setTypeface(displayMedium);
        binding.includedBinding.secondaryButton.setTypeface(displayMedium);
    }


    //Check the args passed to fragment call and set things accordingly
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments categoryUrl stays null, isFaq false and title empty.
        if (getArguments() != null) {
            categoryUrl = getArguments().getString(ARG_CATEGORY_URL);
            isFaq = getArguments().getBoolean(ARG_IS_FAQ);
            title = getArguments().getString(TITLE, "");
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_faqs, container, false);
        // initDependencies must precede applyFonts, which reads the typefaces it loads.
        initDependencies();
        applyFonts();
        // The FAQ shows the query form and its button under the page; the terms hide them.
        if (isFaq) {
            binding.buttonLayout.setVisibility(View.VISIBLE);
            binding.formLinearLayout.setVisibility(View.VISIBLE);
        } else {
            binding.buttonLayout.setVisibility(View.GONE);
            binding.formLinearLayout.setVisibility(View.GONE);
        }

        // handle network availability
        if (networkUtils.isConnected()) {
            if (isFaq) {
                //Load FAQ Web Page...
                binding.webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        // Page events can arrive after the fragment is detached, so the dialog is
                        // touched only while it is added.
                        if (isAdded()) {

                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        if (isAdded()) {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, WebResourceRequest request) {
                        if (request.getUrl() != null) {
                            // links that are not http(s) are swallowed
                            if (!request.getUrl().toString().startsWith("http://") && !request.getUrl().toString().startsWith("https://")) {
                                // Returning true cancels the navigation, so a link such as mailto:
                                // does nothing.
                                return true;
                            }
                        }
                        // http and https links keep the default handling, loading inside the same
                        // WebView, and each one triggers onPageStarted and shows the dialog again.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                });
                WebSettings webSettings = binding.webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                binding.webView.loadUrl(categoryUrl); //Setting url as uri of page
                // Shown right after the load starts; onPageFinished dismisses it.
                loadingDialog.show();
            } else {
                //Load Terms and Conditions...
                new CmsPageLoader(requireActivity(), contentCallback).loadPage(categoryUrl);
                // contentCallback dismisses this dialog on both success and error.
                loadingDialog.show();
            }
        } else {
            showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
        }
        binding.emailEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Whitespace-only text counts as empty and keeps submit disabled.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    binding.submitButton.setEnabled(true);
                    binding.textInputLayout.setError(null);
                    binding.textInputLayout.setErrorEnabled(false);

                } else {
                    binding.submitButton.setEnabled(false);
                }
            }
        });
        binding.submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rechecked on click; blank text shows an inline error on the input layout instead
                // of sending.
                if (!TextUtils.isEmpty(binding.emailEditText.getText().toString().trim())) {

                    binding.textInputLayout.setError(null);
                    binding.textInputLayout.setErrorEnabled(false);
                    binding.submitButton.setEnabled(true);

                    // Connectivity is checked again at send time, so going offline after load
                    // shows the error view.
                    if (networkUtils.isConnected()) {
                        submitQuery();

                    } else {
                        showError(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    }
                } else {
                    binding.submitButton.setEnabled(false);
                    binding.textInputLayout.setErrorEnabled(true);
                    binding.textInputLayout.setError("Please enter your query");

                }
            }
        });
        return binding.getRoot();
    }


    @Override
    public void onDestroyView() {
        //safe method call...
        if (loadingDialog != null) {
            // Closes a still-visible loading dialog when the view goes, for example while a page
            // or query is still loading.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        //Show toolbar with back
        try {
            // The host must implement ToolbarHost; a ClassCastException here is caught and logged,
            // leaving the toolbar as it was.
            Objects.requireNonNull(((ToolbarHost) requireActivity())).setBackButtonVisible(true);
            // An explicit title wins; otherwise the title is the FAQ or terms string, chosen by
            // isFaq.
            if (!TextUtils.isEmpty(title)) {
                Objects.requireNonNull(((ToolbarHost) requireActivity())).setTitle(title);
            } else {
                //check which is parent and update title accordingly...
                if (isFaq) {
                    Objects.requireNonNull(((ToolbarHost) requireActivity())).setTitle(getResources().getString(R.string.faqs));
                } else {
                    Objects.requireNonNull(((ToolbarHost) requireActivity())).setTitle(getResources().getString(R.string.term_condition));
                }
            }
            ((ToolbarHost) requireActivity()).setHeaderVisible(true);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        super.onResume();
    }
}
