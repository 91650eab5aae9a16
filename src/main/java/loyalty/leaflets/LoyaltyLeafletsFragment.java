/*
 * Shows the loyalty leaflet page for the user's store. loadLeaflets posts store and customer
 * details from SessionPreferences and shows a shimmer while waiting. It then displays the returned
 * leafletUrl in a WebView, an empty-state header, or an error view. The binding is created once in
 * onCreateView and kept, so the first request runs only then; later requests come from the header
 * tap or the error view's retry button. onDestroy cancels the pending call, and onResume resets
 * MainActivity's chrome each time the screen returns.
 */
package loyalty.leaflets;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.NetworkChecker;

import adapters.LeafletsRef;
import app.analytics4.AnalyticsTracker;
import app.databinding.LoyaltyLeafletsBinding2;
import app.loyalty.LoyaltyBarcodeFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import java.util.AbstractMap;
import java.util.LinkedHashMap;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoyaltyLeafletsFragment extends androidx.fragment.app.Fragment {

    /**
     * Kept across onCreateView calls. Non-null means the views, listeners and first request have
     * already been set up.
     */
    private LoyaltyLeafletsBinding2 binding;
    private NetworkChecker networkUtils;
    private AnalyticsTracker analytics;
    private SessionPreferences quanodexManager;
    /**
     * The most recent leaflet request. Each loadLeaflets call replaces it, so onDestroy cancels
     * only the latest one.
     */
    private Call<JsonObject> leafletCall;

    private Typeface semiboldFont, regularFont;
    private final LeafletsRef fragmentRef = new LeafletsFragmentRef(this);

    /**
     * Replaces the activity's content frame and adds the transaction to the back stack, so
     * pressing back returns here.
     */
    private void openFragment(Fragment f, String name) {
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        fm.beginTransaction().replace(R.id.content_frame, f)
                .addToBackStack(null).commit();
    }

    /**
     * Checked because the WebView can deliver a link after the fragment is detached, when
     * requireActivity would throw. The host must be MainActivity for the cast to succeed.
     */
    private void openUrlInActivity(String url) {
        if (isAdded())
            ((MainActivity) requireActivity()).lookupBarcode(url, false);
    }

    /**
     * Runs from onResume on every return to this screen, so chrome left by other screens is set
     * back: the title is shown, and the bottom navigation, search, filter and cart are hidden.
     */
    private void configureToolbar() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.flyer), true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setCartFrameVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    /**
     * Must run after binding is inflated. It creates the helpers that the request callbacks and
     * click handlers rely on, assigns the fonts, and wires the header tap to a reload.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupViews() {
        networkUtils = new NetworkChecker(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());

        semiboldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        regularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");

        binding.errorView.primaryButton.setTypeface(semiboldFont);
        binding.errorView.secondaryButton.setTypeface(semiboldFont);
        binding.errorView.titleTextView.setTypeface(regularFont);

        binding.loyaltyHeader.subtitleTextView.setTypeface(regularFont);
        binding.loyaltyHeader.titleTextView.setTypeface(regularFont);
        binding.loyaltyHeader.getRoot().setOnClickListener(this::onRefreshClicked);

        quanodexManager = new SessionPreferences(requireActivity());

        // Only link routing is customised; the page start and finish overrides just call super.
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // Non-web schemes are swallowed; store links are handed to the activity.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if (request != null) {
                    // The marker check is a substring test on the whole URL string, so the marker
                    // anywhere, even in a query parameter, sends the link to MainActivity.
                    // Returning true keeps the WebView from loading it.
                    if (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://")) {
                        if (request.getUrl().toString().contains("example-market")) {
                            openUrlInActivity(request.getUrl().toString());
                            return true;
                        } else {
                            // The default implementation returns false, so the WebView loads other
                            // web links itself.
                            return super.shouldOverrideUrlLoading(view, request);
                        }

                    } else {
                        return true;
                    }
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);

    }

    public static LoyaltyLeafletsFragment newInstance() {
        return new LoyaltyLeafletsFragment();
    }

    /**
     * Tapping the empty-state header retries the request. Tracking runs afterwards in its own try,
     * so an analytics failure cannot stop the reload.
     */
    private void onRefreshClicked(View view) {
        loadLeaflets();
        try {
            analytics.trackSomethingWentWrongClicked("Loyalty Leaflets Screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Does nothing unless stored user details exist with a non-empty POS barcode account number.
     * showErrorState uses that check, among others, to decide whether this button is visible.
     */
    private void onBarcodeClicked(View v) {
        try {
            if (quanodexManager.getQuanodexDetails() != null) {
                UserQuanodexDetails userDetails = quanodexManager.getQuanodexDetails();
                if (!TextUtils.isEmpty(userDetails.getPosBarcodeAccountNo()))
                    openFragment(LoyaltyBarcodeFragment.newInstance(userDetails.getPosBarcodeAccountNo(), userDetails.getPhoneNumber()),
                            LoyaltyBarcodeFragment.class.getName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void loadLeaflets() {
        // LinkedHashMap keeps the parameters in insertion order. loyalty_number is always sent
        // empty, and store_type falls back to an empty string when no session type is stored.
        AbstractMap<String, String> paramText = new LinkedHashMap<>();
        paramText.put("store", quanodexManager.getStoreId());
        paramText.put("loyalty_number", "");
        paramText.put("customer_id", quanodexManager.getCustomerId());

        if (quanodexManager.getSessionType() != null && !TextUtils.isEmpty(quanodexManager.getSessionType()))
            paramText.put("store_type", quanodexManager.getSessionType());
        else
            paramText.put("store_type", "");

        // Uses the long-read mobile client. The call is kept in leafletCall so onDestroy can
        // cancel it.
        leafletCall = ApiClients.getMobileClientLongRead().create(ApiService.class).getLeaflets(paramText);

        // Loading state: the shimmer is on and the header and error view are hidden. The WebView
        // keeps whatever it showed before until a result arrives.
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();
        binding.loyaltyHeader.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);

        leafletCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // The Gson body is written back to JSON text and reparsed with org.json. A
                        // missing status key makes getString throw, which lands in the catch below
                        // as a generic error.
                        String responseData = new Gson().toJson(response.body());

                        JSONObject jsonObject = new JSONObject(responseData);
                        String status = jsonObject.getString("status");

                        // Status 1 is success with or without a leaflet: a non-empty leafletUrl
                        // goes to the WebView, and a missing or empty one shows the empty state.
                        if (status.equals("1")) {
                            binding.shimmerLayout.setVisibility(View.GONE);
                            binding.shimmerLayout.stopShimmerAnimation();

                            if (jsonObject.has("leafletUrl")) {
                                String leafletUrl = jsonObject.getString("leafletUrl");
                                if (!leafletUrl.isEmpty()) {
                                    binding.errorView.getRoot().setVisibility(View.GONE);
                                    binding.loyaltyHeader.getRoot().setVisibility(View.GONE);
                                    binding.webView.setVisibility(View.VISIBLE);
                                    binding.webView.loadUrl(leafletUrl);
                                    try {
                                        analytics.trackLoyaltyLeaflets("Yes");
                                    } catch (Exception e) {
                                        ErrorReporter.logException(e);
                                    }
                                } else {
                                    showEmptyState(getResources().getString(R.string.no_leaflets_available_right_now), "");
                                }
                            } else {
                                showEmptyState(getResources().getString(R.string.no_leaflets_available_right_now), "");
                            }

                        } else if (status.equals("0")) {
                            // For status 0 the shimmer is stopped inside showErrorState rather
                            // than here.
                            try {
                                analytics.trackLoyaltyLeaflets("No");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            // A server message is shown alone, with no title. If the message key
                            // is absent, getString throws and the catch shows the generic error
                            // instead.
                            if (jsonObject.getString("message") != null && !TextUtils.isEmpty(jsonObject.getString("message"))) {
                                String errorMessage = jsonObject.getString("message");
                                showErrorState("",errorMessage);
                            } else {
                                showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                            }


                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        // getResources needs the fragment to be attached, so nothing is shown if
                        // the response arrives after the fragment was removed.
                        if (isAdded()) {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                            try {
                                analytics.trackSomethingWentWrong("Loyalty Leaflets Screen");
                            } catch (Exception e1) {
                                ErrorReporter.logException(e1);
                            }
                        }
                    }
                } else {
                    // Non-2xx responses stop the shimmer even when the fragment is detached, and
                    // show the generic error only if it is still attached.
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmerAnimation();
                    if (isAdded()) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analytics.trackSomethingWentWrong("Loyalty Leaflets Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmerAnimation();
                    if (isAdded()) {
                        try {
                            analytics.trackSomethingWentWrong("Loyalty Leaflets Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        // The message depends on connectivity at callback time. A call cancelled
                        // from onDestroy also arrives here, and the isCanceled checks keep it from
                        // showing an error.
                        if (!networkUtils.isConnected()) {
                            if (!call.isCanceled())
                                showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                        } else {
                            if (!call.isCanceled())
                                showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                } catch (Exception e){
                    // If building the error state throws, the shimmer is still stopped, so the
                    // screen does not stay in its loading state.
                    ErrorReporter.logException(e);
                    binding.shimmerLayout.setVisibility(View.GONE);
                    binding.shimmerLayout.stopShimmerAnimation();
                }
            }
        });
    }

    /**
     * The first argument fills the header's subtitle view, which is hidden when empty; the second
     * fills its title view. Both callers pass an empty second argument, so only the first string
     * appears.
     */
    private void showEmptyState(String title, String message) {
        binding.errorView.getRoot().setVisibility(View.GONE);
        binding.loyaltyHeader.getRoot().setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);

        binding.loyaltyHeader.iconImage.setImageResource(R.drawable.empty_leaftlet_and_partner_image);

        if (!title.isEmpty()) {
            binding.loyaltyHeader.subtitleTextView.setVisibility(View.VISIBLE);
            binding.loyaltyHeader.subtitleTextView.setText(title);
        } else {
            binding.loyaltyHeader.subtitleTextView.setVisibility(View.GONE);
        }
        binding.loyaltyHeader.titleTextView.setText(message);

        // Every empty state is tracked as a no-leaflet view, the same as the status 0 path.
        try {
            analytics.trackLoyaltyLeaflets("No");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void showErrorState(String title, String message) {
        // The barcode button is shown only when a store is selected, user details exist and the
        // POS barcode account number is non-empty; if any of these is missing, it is hidden.
        if (quanodexManager.isStoreSelected()) {
            if (quanodexManager.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(quanodexManager.getQuanodexDetails().getPosBarcodeAccountNo()))
                    binding.errorView.primaryButton.setVisibility(View.VISIBLE);
                else
                    binding.errorView.primaryButton.setVisibility(View.GONE);
            } else {
                binding.errorView.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.errorView.primaryButton.setVisibility(View.GONE);
        }

        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.webView.setVisibility(View.GONE);
        binding.loyaltyHeader.getRoot().setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.VISIBLE);

        // Same layout as the empty state: the title argument goes to the subtitle view and is
        // hidden when empty or null, and the message goes to the title view.
        if (!TextUtils.isEmpty(title)) {
            binding.errorView.subtitleTextView.setText(title);
            binding.errorView.subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            binding.errorView.subtitleTextView.setVisibility(View.GONE);
        }
        binding.errorView.titleTextView.setText(message);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Fragments on the back stack get onCreateView again when returned to. Because binding is
        // kept, those calls return the existing view without making a new request.
        if (binding == null) {
            binding = LoyaltyLeafletsBinding2.inflate(inflater, container, false);
            setupViews();

            // Retry from the error view. Tracking is wrapped so that an analytics failure cannot
            // interrupt the reload.
            binding.errorView.secondaryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    binding.loyaltyHeader.getRoot().setVisibility(View.GONE);
                    binding.errorView.getRoot().setVisibility(View.GONE);
                    loadLeaflets();
                    try {
                        analytics.trackSomethingWentWrongClicked("Loyalty Leaflets Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });

            // Whether this button is visible is decided in showErrorState; the handler repeats the
            // account number check.
            binding.errorView.primaryButton.setOnClickListener(this::onBarcodeClicked);

            // The first and only automatic request for this fragment instance.
            loadLeaflets();
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public void onDestroy() {
        // Cancelling makes Retrofit deliver onFailure with isCanceled true, which suppresses the
        // error view. Only the latest call is cancelled.
        if (leafletCall != null)
            leafletCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        try {
            configureToolbar();
            // Guarded because analytics is created in setupViews. A failure here is reported and
            // does not prevent super.onResume from running.
            if (analytics != null)
                analytics.logScreenViewAsync("Loyalty Leaflets Screen", LoyaltyLeafletsFragment.class.getSimpleName());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
