/*
 * Shows the campaign and promo code screen: it lists available promotions and lets the user apply
 * a coupon, either typed in or picked from the list, and remove the applied one. Creating the view
 * wires the listeners and calls fetchPromos. fetchPromos shows a shimmer and posts session-derived
 * parameters. On success it parses the JSON into promoResponse and renders it through
 * showPromoResponse; on failure it shows an error header with a retry button and, in store mode, a
 * barcode shortcut. applyCoupon and removeCoupon post to the same applyRemoveCoupon endpoint with
 * different flags and share one loading dialog. On status 1 they flip the isSelected flag of the
 * matching promotion inside promoResponse, which is the state the coupon callbacks share with the
 * last fetch.
 */
package app.cart;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.campaign_coupon_model.ApplyRemoveCouponResponse;
import com.dornerel.jo.data_model.campaign_coupon_model.FetchCampaignPromoResponse;
import com.dornerel.jo.data_model.campaign_coupon_model.availablePromotion;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.base.BaseFragment;

import app.databinding.ShimmerPageBinding;

import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Objects;

import app.loyalty.LoyaltyBarcodeFragment;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;
import app.network.ApiService;

import app.promotions.PromoListAdapter;

/**
 * Every view is reached through binding, which onCreateView sets before any listener or callback
 * can run.
 */
public class CampaignPromoFragment extends BaseFragment {

    private ShimmerPageBinding binding;
    private Context context;
    private SessionPreferences session;
    private FontManager fontManager;
    private AnalyticsTracker analytics;
    /**
     * One progress dialog serves both coupon requests; each of their callback paths closes it with
     * dismiss or cancel.
     */
    private Dialog loadingDialog;
    private PromoListAdapter promoAdapter;
    /**
     * Holds the result of the last successful fetch; the coupon callbacks change its promotions'
     * isSelected flags in place and pass that same list back to the adapter.
     */
    private FetchCampaignPromoResponse promoResponse;

    /**
     * The Bundle is attached empty, and nothing in this fragment reads arguments from it.
     */
    public static CampaignPromoFragment newInstance() {
        CampaignPromoFragment fragment = new CampaignPromoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_campaign_and_promo_code,
                container, false);

        // Session, dialog and analytics must exist before fetchPromos below, since
        // buildPromoParams and showErrorState read the session.
        initServices();

        setupAnimations();

        // The adapter is created here but attached to the recycler only in showPromoResponse, and
        // only when the promotion list is non-empty.
        promoAdapter = new PromoListAdapter(requireActivity(), promotionListener);
        binding.itemsRecycler.setHasFixedSize(true);
        binding.itemsRecycler.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Tapping the applied-coupon card removes the coupon whose code is currently shown in
        // headerText.
        binding.cardView.setOnClickListener(this::onApplyClick);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requireActivity().onBackPressed();
            }
        });

        binding.includedBanner.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int st, int c, int a) {

            }

            @Override
            public void onTextChanged(CharSequence s, int st, int b, int count) {
                // The button that submits a typed code is enabled only while the field has text;
                // clearing the field after a successful apply disables it again.
                binding.retryButton.setEnabled(!s.toString().isEmpty());
            }

            @Override
            public void afterTextChanged(Editable edt) {

            }
        });
        // retryButton submits the typed code; its label switches between the applied and apply
        // strings as coupon state changes.
        binding.retryButton.setOnClickListener(this::onApplyTextClick);
        // In the error header, the secondary button retries the fetch and the primary button opens
        // the barcode screen.
        binding.includedHeader.secondaryButton.setOnClickListener(this::onRetryClick);
        binding.includedHeader.primaryButton.setOnClickListener(this::openBarcode);

        // The fetch runs on every view creation, so returning to this screen from the back stack
        // loads the promotions again.
        fetchPromos();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // The screen view is logged on each resume, guarded in case the tracker has not been
        // created.
        if (analytics != null) {
            analytics.logScreenViewAsync("Campaign And Promo Code Screen", CampaignPromoFragment.class.getSimpleName());
        }
        // The host activity's shared chrome is reconfigured on each resume, so this screen's
        // settings replace whatever the previous screen left behind.
        configureToolbar();
        super.onResume();
    }

    /**
     * Hides the bottom navigation, filter, search and cart areas, shows the back control and the
     * title, and selects bottom tab index 3.
     */
    private void configureToolbar() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.campaign_and_promo_code), true);
        ((MainActivity) requireActivity()).setBlankViewVisible(true);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).setCartFrameVisible(false);
        ((MainActivity) requireActivity()).selectBottomTab(3);
    }

    /**
     * context keeps the activity so the coupon callbacks and showPromoResponse can read string
     * resources through it.
     */
    private void initServices() {
        context = requireActivity();
        session = new SessionPreferences(requireActivity());
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
    }

    /**
     * The screen stays in its loading state, with the shimmer on and the content hidden, until
     * showPromoResponse or showErrorState ends it.
     */
    private void fetchPromos() {
        binding.shimmerView.setVisibility(View.VISIBLE);
        binding.shimmerView.startShimmerAnimation();
        binding.scrollView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        ApiService api = ApiClients.getMobileClient().create(ApiService.class);
        api.fetchCampaignPromos(buildPromoParams()).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A cancelled call changes nothing on screen.
                if (call.isCanceled()) {
                    return;
                }
                if (isAdded()) {
                    // An IOException means the request failed at network level and gets the
                    // no-connection message; any other throwable gets the generic message.
                    if (t instanceof IOException) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found_please_check_your_internet_settings));
                    } else {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // A non-2xx status goes to the error state, but only while the fragment is still
                // attached.
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The JsonObject body is mapped onto the model by Gson and kept in the
                        // field so later coupon callbacks can update its promotions.
                        promoResponse = gson.fromJson(response.body(), FetchCampaignPromoResponse.class);
                        if (promoResponse != null) {
                            showPromoResponse(promoResponse);
                        } else {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    } catch (Exception e) {
                        // Exceptions from parsing or rendering are reported but not shown to the
                        // user.
                        ErrorReporter.logException(e);
                    }
                } else {
                    if (isAdded()) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Applies font weights: 600 to buttons, the input and heading texts, and 400 to the message
     * text and the error header title view.
     */
    private void setupAnimations() {
        if (binding == null) return;

        fontManager = FontManager.getInstance();
        fontManager.setTextViewWeight(binding.countText, 600);
        fontManager.setButtonWeight(binding.retryButton, 600);
        fontManager.setTextInputWeight(binding.includedBanner.inputEditText, 600);

        fontManager.setTextViewWeight(binding.subtitleText, 600);
        fontManager.setButtonWeight(binding.actionButton, 600);
        fontManager.setTextViewWeight(binding.messageText, 400);

        fontManager.setButtonWeight(binding.includedHeader.secondaryButton, 600);
        fontManager.setButtonWeight(binding.includedHeader.primaryButton, 600);
        fontManager.setTextViewWeight(binding.includedHeader.subtitleTextView, 600);
        fontManager.setTextViewWeight(binding.includedHeader.titleTextView, 400);
    }

    /**
     * Status is compared as the string "1", ignoring case. A non-empty applied code shows the
     * footer with that code, hides the input and labels the button as applied; otherwise the input
     * is shown and the button reads apply.
     */
    private void showPromoResponse(FetchCampaignPromoResponse response) {
        if (response.getStatus().equalsIgnoreCase("1")) {
            if (!TextUtils.isEmpty(response.getAppliedCouponCode())) {
                binding.footerLayout.setVisibility(View.VISIBLE);
                binding.headerText.setText(response.getAppliedCouponCode());
                binding.includedBanner.inputLayout.setVisibility(View.GONE);
                binding.retryButton.setText(context.getResources().getString(R.string.applied));
            } else {
                binding.footerLayout.setVisibility(View.GONE);
                binding.retryButton.setText(context.getResources().getString(R.string.apply_));
                binding.includedBanner.inputLayout.setVisibility(View.VISIBLE);
            }

            // With a null or empty promotion list the recycler gets no adapter, so nothing is
            // listed.
            if (response.getAvailablePromotions() != null && response.getAvailablePromotions().size() > 0) {
                promoAdapter.setPromotions(response.getAvailablePromotions(), response.getAppliedCouponCode());
                binding.itemsRecycler.setAdapter(promoAdapter);
            }

            // The promotions are sent to analytics whenever status is "1", even when the list is
            // null or empty.
            analytics.sendPromotionsAsync(response.getAvailablePromotions());

        } else if (!TextUtils.isEmpty(response.getMessage())) {
            ((MainActivity) requireActivity()).showSnackbar(response.getMessage());
        }
        // In every branch, including a non-"1" status, the loading state ends and the content is
        // shown with the error header hidden.
        binding.includedHeader.getRoot().setVisibility(View.GONE);
        binding.shimmerView.setVisibility(View.GONE);
        binding.shimmerView.stopShimmerAnimation();
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Swaps the content for the error header; the title goes into subtitleTextView and the message
     * into titleTextView.
     */
    private void showErrorState(String title, String message) {
        // The barcode shortcut is offered only in store mode with a known account number
        if (session.isStoreSelected()) {
            if (session.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(session.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    binding.includedHeader.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.includedHeader.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.includedHeader.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.includedHeader.primaryButton.setVisibility(View.GONE);
        }


        binding.includedHeader.subtitleTextView.setText(title);
        binding.includedHeader.titleTextView.setText(message);
        binding.scrollView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.GONE);
        binding.shimmerView.setVisibility(View.GONE);
        binding.shimmerView.stopShimmerAnimation();
        binding.includedHeader.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Builds the fetch parameters in insertion order, with empty strings for missing values and
     * "1" as the default store. Example: in store mode with store id "5" and no customer id, the
     * map is store=5, customerId="", subStoreId="", quoteId="", quoteItemId="", vertical=the
     * session type or "".
     */
    private LinkedHashMap<String, String> buildPromoParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        try {
            if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
                params.put("store", session.getStoreId());
            } else {
                params.put("store", "1");
            }

            if (!TextUtils.isEmpty(session.getCustomerId())) {
                params.put("customerId", session.getCustomerId());
            } else {
                params.put("customerId", "");
            }

            // Sub-store and quote are only sent outside store mode
            if (!session.isStoreSelected()) {
                if (!TextUtils.isEmpty(session.getActiveStoreId())) {
                    params.put("subStoreId", session.getActiveStoreId());
                } else {
                    params.put("subStoreId", "");
                }

                // quoteId is filled from the session's current user id when that value is present.
                if (!TextUtils.isEmpty(session.getCurrentUserId())) {
                    params.put("quoteId", session.getCurrentUserId());
                } else {
                    params.put("quoteId", "");
                }
            } else {
                params.put("subStoreId", "");
                params.put("quoteId", "");
            }

            // quoteItemId is always sent, and always empty.
            params.put("quoteItemId", "");

            if (!TextUtils.isEmpty(session.getSessionType())) {
                params.put("vertical", session.getSessionType());
            } else {
                params.put("vertical", "");
            }
        } catch (Exception e) {
            // If a session read throws, the exception is reported and whatever entries were
            // already added are still returned.
            ErrorReporter.logException(e);
        }
        return params;
    }

    /**
     * Field initializers run at construction, so this listener already exists when onCreateView
     * passes it to the adapter.
     */
    private final PromoListAdapter.OnPromoClickListener promotionListener = this::onPromotionSelected;

    /**
     * Tapping a promotion in the list applies that promotion's coupon code.
     */
    private void onPromotionSelected(availablePromotion promotion) {
        applyCoupon(promotion.getCouponCode());
    }

    /**
     * The code shown in headerText is passed on only so removeCoupon can find the promotion to
     * unselect; the remove request itself sends an empty code.
     */
    private void onApplyClick(View view) {
        removeCoupon(binding.headerText.getText().toString());
    }

    private void onApplyTextClick(View view) {
        // requireNonNull fails fast if the field has no Editable; in normal use this button is
        // enabled only while the field holds text.
        applyCoupon(Objects.requireNonNull(binding.includedBanner.inputEditText.getText()).toString());
    }

    /**
     * Hiding the error header first means fetchPromos then shows only the shimmer while it
     * reloads.
     */
    private void onRetryClick(View view) {
        try {
            binding.includedHeader.getRoot().setVisibility(View.GONE);
            fetchPromos();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Opens the barcode screen only when the Quanodex details carry a POS barcode account number.
     * This matches the condition for showing the button in showErrorState.
     */
    private void openBarcode(View view) {
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails quanodexDetails = session.getQuanodexDetails();
                if (!TextUtils.isEmpty(quanodexDetails.getPosBarcodeAccountNo())) {
                    // The barcode screen receives both the account number and the phone number
                    // from the stored details.
                    showFragment(LoyaltyBarcodeFragment.newInstance(quanodexDetails.getPosBarcodeAccountNo(),
                            quanodexDetails.getPhoneNumber()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Posts with is_check_out set to true and the given couponCode, so the server treats the call
     * as an apply; the loading dialog covers the request.
     */
    private void applyCoupon(String code) {
        // The lookup event is recorded with the customer id before the request is built.
        analytics.recordOrderLookup(session.getCustomerId());

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            map.put("store", session.getStoreId());
        } else {
            map.put("store", "1");
        }
        // The currency comes from a shared constant, not from the session.
        map.put("currency", AppConstants.currency);
        map.put("customer_id", session.getCustomerId());
        map.put("is_check_out", "true");
        map.put("version", "1");
        map.put("couponCode", code);
        if (!TextUtils.isEmpty(session.getSessionType())) {
            map.put("store_type", session.getSessionType());
        } else {
            map.put("store_type", "");
        }

        // The dialog is shown before the call is queued; the failure path cancels it and both
        // response paths dismiss it.
        loadingDialog.show();
        ApiService api = ApiClients.getMobileClient().create(ApiService.class);
        api.applyRemoveCoupon(map).enqueue(new Callback<ApplyRemoveCouponResponse>() {
            @Override
            public void onFailure(@NotNull Call<ApplyRemoveCouponResponse> call, @NotNull Throwable t) {
                loadingDialog.cancel();
                if (isAdded()) {
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onResponse(@NotNull Call<ApplyRemoveCouponResponse> call, @NotNull Response<ApplyRemoveCouponResponse> response) {
                if (response.isSuccessful()) {
                    // The dialog is dismissed before the body is handled, so the snackbars below
                    // are not covered by it.
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    try {
                        ApplyRemoveCouponResponse r = response.body();
                        if (r != null) {
                            ((MainActivity) requireActivity()).showSnackbar(r.getMessage());
                            // Status 1 means the coupon was accepted.
                            if (r.getStatus() == 1) {
                                if (promoResponse.getAvailablePromotions() != null) {
                                    // Scans for the first promotion whose code equals the
                                    // submitted one and marks only that one. A typed code that is
                                    // not in the list marks nothing, but the adapter is still
                                    // refreshed with the server's applied code.
                                    for (int i = 0; i < promoResponse.getAvailablePromotions().size(); i++) {
                                        if (code.equals(promoResponse.getAvailablePromotions().get(i).getCouponCode())) {
                                            promoResponse.getAvailablePromotions().get(i).setIsSelected(1);
                                            break;
                                        }
                                    }
                                    // The adapter receives the applied code from the response, not
                                    // the submitted code, to decide which row to highlight.
                                    promoAdapter.setPromotions(promoResponse.getAvailablePromotions(), r.getAppliedCouponCode());
                                }
                                // The footer follows the applied code the server returns; an empty
                                // one puts the screen back into input mode.
                                if (!r.getAppliedCouponCode().isEmpty()) {
                                    binding.footerLayout.setVisibility(View.VISIBLE);
                                    binding.headerText.setText(r.getAppliedCouponCode());
                                    binding.includedBanner.inputLayout.setVisibility(View.GONE);
                                    // Clearing the field fires onTextChanged, which disables the
                                    // submit button until the user types again.
                                    binding.includedBanner.inputEditText.getText().clear();
                                    binding.retryButton.setText(context.getResources().getString(R.string.applied));
                                } else {
                                    binding.footerLayout.setVisibility(View.GONE);
                                    binding.includedBanner.inputLayout.setVisibility(View.VISIBLE);
                                    binding.retryButton.setText(context.getResources().getString(R.string.apply_));
                                }
                                try {
                                    // A failure while tracking is caught here, so it does not
                                    // reach the outer handler that reports exceptions.
                                    analytics.trackCoupon("Valid", "", r.getCouponDiscount(), "", code);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ApplyRemoveCouponResponse finalR = r;
                                analytics.trackCoupon("Invalid", finalR.getMessage(), r.getCouponDiscount(), "", code);
                                ((MainActivity) requireActivity()).showSnackbar(r.getMessage());
                            }
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    } catch (Exception e) {
                        // Exceptions thrown while updating the list or the views are reported, and
                        // the dialog has already been dismissed.
                        ErrorReporter.logException(e);
                    }
                } else {
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    if (isAdded()) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Uses the same endpoint as applyCoupon, but with cancel_coupon set to true and an empty
     * couponCode. Example: with "SAVE10" in headerText, the request sends couponCode "", and on
     * status 1 the promotion whose code is "SAVE10" gets isSelected set to 0.
     */
    private void removeCoupon(String code) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            map.put("store", session.getStoreId());
        } else {
            map.put("store", "1");
        }
        map.put("currency", AppConstants.currency);
        map.put("customer_id", session.getCustomerId());
        map.put("cancel_coupon", "true");
        map.put("version", "1");
        map.put("couponCode", "");
        if (!TextUtils.isEmpty(session.getSessionType())) {
            map.put("store_type", session.getSessionType());
        } else {
            map.put("store_type", "");
        }
        loadingDialog.show();
        ApiService api = ApiClients.getMobileClient().create(ApiService.class);
        api.applyRemoveCoupon(map).enqueue(new Callback<ApplyRemoveCouponResponse>() {
            @Override
            public void onFailure(@NotNull Call<ApplyRemoveCouponResponse> call, @NotNull Throwable t) {
                // Nothing is touched unless the fragment is attached. An IOException gets the
                // check-internet message; any other throwable gets the generic one.
                if (isAdded()) {
                    loadingDialog.cancel();
                    if (t instanceof IOException) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onResponse(@NotNull Call<ApplyRemoveCouponResponse> call, @NotNull Response<ApplyRemoveCouponResponse> response) {
                if (response.isSuccessful()) {
                    try {
                        ApplyRemoveCouponResponse r = response.body();
                        if (r != null) {
                            // Only status 1 clears the selection and resets the footer; any other
                            // status only shows the server's message.
                            if (r.getStatus() == 1) {
                                ((MainActivity) requireActivity()).showSnackbar(r.getMessage());
                                if (promoResponse.getAvailablePromotions() != null) {
                                    for (int i = 0; i < promoResponse.getAvailablePromotions().size(); i++) {
                                        if (code.equals(promoResponse.getAvailablePromotions().get(i).getCouponCode())) {
                                            promoResponse.getAvailablePromotions().get(i).setIsSelected(0);
                                            break;
                                        }
                                    }
                                    // An empty applied code makes the adapter highlight no
                                    // promotion.
                                    promoAdapter.setPromotions(promoResponse.getAvailablePromotions(), "");
                                }
                                binding.footerLayout.setVisibility(View.GONE);
                                binding.retryButton.setText(context.getResources().getString(R.string.apply_));
                                binding.includedBanner.inputLayout.setVisibility(View.VISIBLE);
                                // headerText held the applied code, so it is cleared once the
                                // server confirms the removal.
                                binding.headerText.setText("");
                            } else {
                                ((MainActivity) requireActivity()).showSnackbar(r.getMessage());
                            }
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // The dialog is dismissed after the body is handled, whether or not an
                    // exception was reported.
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                } else {
                    if (isAdded()) {
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }
}
