/*
 * Drives a loyalty home screen. fetchHomeData shows a shimmer and asks QuanodexStatusLoader for
 * the member's status. loyaltyRequestListener then does one of three things: it refreshes the
 * token and fetches again, it resets the session, or it passes the reply to showQuanodexDetails,
 * which fills the header, coupons, partner campaigns and categories and then reveals the content.
 * Failures go through showErrorState, whose footer retries the fetch, and picking a partner
 * category goes through PartnerController back into partnerListener, which re-themes the header.
 * State lives in fields set from the latest reply (tierColor, phoneNumber, posBarcode, coupons)
 * and in SessionPreferences, which caches the member details, so initDependencies must run before
 * any fetch.
 */
package app.executor;

import app.adapters.PartnerCampaignAdapter;
import app.adapters.PartnerCategoryAdapter;
import app.adapters.CouponAdapter;

import app.analytics4.AnalyticsTracker;

import app.quanodex.campaign.CampaignActivationFragment;
import app.quanodex.campaign.QuanodexPartnerFragment;
import app.quanodex.campaign.PartnerCampaignFragment2;

import app.loyalty.LoyaltyBarcodeFragment;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.quanodex.QuanodexStatusLoader;
import controllers.PartnerController;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.login_model.LoginSubStoreResponse;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.QuanodexCouponModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCampaignModel;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCategoryModel;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.loyalty.profile_update_activity.ProfileUpdateActivity;
import com.dornerel.jo.utilities.DrawableTintHelper;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.SpacingItemDecoration;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ContentLayoutBinding;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

import com.bumptech.glide.request.target.CustomTarget;

import app.progress.ProgressDialogFactory;

import toolbar.ToolbarHost;

/**
 * Keeps one binding for the fragment's whole life. onCreateView inflates and wires everything only
 * while binding is null, so a recreated view gets the same root back without a new fetch. After
 * that, onResume fetches again only when the activity reports its header expanded, and a profile
 * edit that returns RESULT_OK also fetches again.
 */
public class LoyaltyHomeFragment extends Fragment {

    // ── Dependencies ──────────────────────────────────────────────────────────

    private QuanodexStatusLoader                    loyaltyRequest;
    /**
     * Loads one partner category's data; its replies go to partnerListener, and onDestroyView
     * cancels it.
     */
    private PartnerController                     partnerController;
    /**
     * Backs the horizontal campaign row; showPartnerCampaigns fills it and the partner screen
     * receives its full campaign list.
     */
    private PartnerCampaignAdapter                campaignAdapter;
    /**
     * Backs the category row; its current selection is handed to the partner screen and can be
     * changed by partnerListener after a category load.
     */
    private PartnerCategoryAdapter                partnerCategoryAdapter;
    /**
     * Backs the coupon row; showCoupons fills it, and a coupon result from the details sheet
     * updates single rows in place.
     */
    private CouponAdapter                         couponAdapter;
    private SessionPreferences                    userSession;
    private FontManager                           typography;
    private AnalyticsTracker                      analyticsTracker;
    /**
     * Created once in initDependencies. openPartnerCategory shows it, each partnerListener method
     * dismisses it, and onDestroyView also dismisses it if it is still showing.
     */
    private Dialog                                progressDialog;
    /**
     * Supplies the currency name that prefixes the coin value shown in the header.
     */
    private CountryConfig                         currencyHelper;
    /**
     * Survives onDestroyView, because only onCreateView assigns it and only while it is still
     * null.
     */
    private ContentLayoutBinding          binding;
    /**
     * Cancelled in onDestroy, but only when it has been executed.
     */
    private retrofit2.Call<JsonObject>                   loyaltyCall;

    // ── State ─────────────────────────────────────────────────────────────────

    /** Color resolved for the current tier — updated by {@link #applyTierTheme}. */
    private int tierColor;

    /**
     * Coins per one currency unit, parsed from coinToKd. showQuanodexDetails divides the balance
     * by it, and a value of 0 shows a zero amount instead of dividing.
     */
    private int     coinsPerKd                = 0;
    /**
     * Set from cmsIds.quanodexTNC by parseCmsIds when that string is non-empty.
     */
    private String  tncUrl                    = "";
    /**
     * Set from cmsIds.faqs by parseCmsIds when that string is non-empty.
     */
    private String  faqCmsId                  = "";
    /**
     * Set from cmsIds.quanodexFaqUrl by parseCmsIds when that string is non-empty.
     */
    private String  faqUrl                    = "";
    /**
     * Balance text that is parsed as an integer for the currency conversion; it holds "0" when
     * custQuanodexCoins is empty.
     */
    private String  coinsBalance              = "";
    private String  pendingText               = "";
    /**
     * Phone number from the latest reply. It goes to the barcode screen, the offers list and every
     * analytics call, and it stays empty until a reply carries phoneNumber.
     */
    private String  phoneNumber               = "";
    /**
     * Barcode account number from the latest reply. onCardClick opens the barcode screen with it,
     * while onBarcodeClick reads the cached session copy instead.
     */
    private String  posBarcode                = "";
    /**
     * Screen source read from the fragment arguments in onCreate and reported by
     * sendCouponAnalytics.
     */
    private String  source                    = "";
    /**
     * Raw custQuanodexCoins string, kept so it can be sent with the coupon analytics event.
     */
    private String  custCoins                 = "";
    /**
     * True from fetchHomeData until a status callback clears it; showContent does nothing while it
     * is true.
     */
    private Boolean loading                   = false;
    /**
     * Also keeps showContent from doing anything while it is true.
     */
    private boolean initialized               = false;
    /**
     * Makes onApplyWindowInsets pad the views only on its first call.
     */
    private boolean insetsApplied             = false;
    /**
     * Set in onResume and read by trackScreenTime to measure how long the screen was shown.
     */
    private Date    resumeTime;
    /**
     * Coupons parsed from couponData. It is replaced only when a reply has a non-empty list;
     * otherwise it keeps its earlier value, which is null before the first such reply.
     */
    private List<QuanodexCouponModel> coupons;

    // ── Static ────────────────────────────────────────────────────────────────

    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    // ── Callbacks ─────────────────────────────────────────────────────────────

    private final PartnerController.PartnerListener partnerListener =
            new PartnerController.PartnerListener() {

                // Each method first checks isAdded and getActivity, because a reply can arrive
                // after the fragment has left its activity and requireActivity would then throw.
                // Here the dialog is dismissed and the error text goes to the activity's snackbar.
                @Override
                public void onError(String message, boolean isLogout) {
                    if (!LoyaltyHomeFragment.this.isAdded()
                            || LoyaltyHomeFragment.this.getActivity() == null) return;
                    if (progressDialog != null) progressDialog.dismiss();
                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(message);
                }

                // Handles a partner category reply. Only a "status" of exactly "1" counts as
                // success. A missing key or any other value shows the server "message", or the
                // generic retry string when "message" is absent.
                @Override
                public void onSuccess(JSONObject userData, QuanodexPartnerCategoryModel selectedCategory) {
                    if (!LoyaltyHomeFragment.this.isAdded()
                            || LoyaltyHomeFragment.this.getActivity() == null) return;

                    try {
                        boolean success = userData.has("status")
                                && TextUtils.equals("1", userData.getString("status"));

                        if (success) {
                            // Each field falls back to "" when absent. Empty values are skipped
                            // below, so they never overwrite what the session or the header
                            // already shows.
                            String tierId   = userData.has("tierId")
                                    ? userData.getString("tierId") : "";
                            String tierName = userData.has("tierName")
                                    ? userData.getString("tierName") : "";
                            String phone    = userData.has("phoneNumber")
                                    ? userData.getString("phoneNumber") : "";

                            if (!phone.isEmpty())
                                userSession.setPhoneNumber(phone);

                            // Refreshes the header the same way the home reply does, so the points
                            // line, tier theme and campaign row follow the category load.
                            showPointsToNextTier(userData);
                            applyTierTheme(tierId);
                            showPartnerCampaigns(userData);

                            if (!tierName.isEmpty())
                                setTierName(tierName);

                            // Marks the category the user picked in the category row, when the
                            // controller passed one back and the adapter exists.
                            if (selectedCategory != null
                                    && partnerCategoryAdapter != null)
                                partnerCategoryAdapter.selectCategory(selectedCategory);

                            // Patches the cached details in place with only the non-empty values
                            // and saves them, so later reads of getQuanodexDetails see the new
                            // phone and tier. Nothing is saved when no details are cached.
                            UserQuanodexDetails details = userSession.getQuanodexDetails();
                            if (details != null) {
                                if (!phone.isEmpty())     details.setPhoneNumber(phone);
                                if (!tierId.isEmpty())    details.setTierId(tierId);
                                if (!tierName.isEmpty())  details.setTierName(tierName);
                                userSession.saveQuanodexDetails(details);
                            }
                        } else {
                            String fallback = getResources()
                                    .getString(R.string.something_went_wrong_please_try_again);
                            String message  = userData.has("message")
                                    ? userData.getString("message") : fallback;
                            ((LoyaltyMainActivity) requireActivity()).showSnackbar(message);
                        }
                    } catch (Exception e) {
                        // A JSON error is only logged; the dismiss below still runs because it
                        // sits after this try block.
                        ErrorReporter.logException(e);
                    }

                    // Runs on every path past the guard, whether success, server message or
                    // exception, so the dialog opened by openPartnerCategory does not stay up.
                    if (progressDialog != null) progressDialog.dismiss();
                }

                // A logout reply dismisses the dialog, then clears the session and restarts
                // through SessionResetter.
                @Override
                public void logout() {
                    if (!LoyaltyHomeFragment.this.isAdded()
                            || LoyaltyHomeFragment.this.getActivity() == null) return;
                    if (progressDialog != null) progressDialog.dismiss();
                    new SessionResetter(requireActivity()).resetSessionAndRestart();
                }
            };

    /**
     * Receives every reply to fetchHomeData. Each path clears loading except the token-refresh
     * path, which starts a new fetch, and the session-expired path, which resets the session.
     */
    private final QuanodexStatusLoader.QuanodexStatusCallback loyaltyRequestListener =
            new QuanodexStatusLoader.QuanodexStatusCallback() {

                @Override
                public void onError(String error) {
                    // The analytics call is wrapped so a tracker failure cannot keep the error
                    // footer from showing.
                    try {
                        loading = false;
                        analyticsTracker.trackSomethingWentWrong("Loyalty Home Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // A server error replaces the shimmer with the generic error footer, whose
                    // retry starts fetchHomeData again.
                    showErrorState(
                            requireActivity().getResources().getString(R.string.oops_we_lost_you),
                            getResources().getString(R.string.something_went_wrong_please_try_again));
                }

                @Override
                public void onSuccess(JsonObject response) {
                    try {
                        // ── Token refresh path ────────────────────────────────
                        String         json        = new Gson().toJson(response);
                        JSONObject     jsonObject  = new JSONObject(json);
                        boolean        sessionExpired = false;
                        boolean        tokenRefreshed = false;

                        // A non-empty "code" marks a token reply. A code of "200" (compared
                        // case-insensitively) stores the new token when it is non-empty and
                        // fetches again; any other code means the session has ended. Replies
                        // without "code" fall through to the normal path. If "token" is absent,
                        // getString throws, the outer catch only logs it, and no second fetch
                        // starts.
                        if (jsonObject.has("code")
                                && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                tokenRefreshed = true;
                                if (!TextUtils.isEmpty(jsonObject.getString("token")))
                                    userSession.setAuthToken(jsonObject.getString("token"));
                                // Fetches again with the stored token. tokenRefreshed keeps the
                                // normal path below from reading this reply.
                                fetchHomeData();
                            } else {
                                sessionExpired = true;
                            }
                        }

                        // ── Handle session expiry ─────────────────────────────
                        if (sessionExpired) {
                            // Clears the session and restarts through SessionResetter; returning
                            // skips the rest of this reply.
                            new SessionResetter(requireActivity()).resetSessionAndRestart();
                            return;
                        }

                        // ── Normal path ───────────────────────────────────────
                        if (!tokenRefreshed && !sessionExpired) {
                            // A missing "status" throws here, before loading is cleared, and the
                            // outer catch only logs it.
                            String status = jsonObject.getString("status");
                            loading = false;

                            // Both the outer "status" and the nested quanodexStatus.status must
                            // equal "1" to show details; a missing quanodexStatus object is treated
                            // as an error, while a nested status other than "1" shows the inactive
                            // screen.
                            if (status.equalsIgnoreCase("1")) {
                                if (jsonObject.has("quanodexStatus")) {
                                    JSONObject quanodexStatusResult =
                                            jsonObject.getJSONObject("quanodexStatus");
                                    if (quanodexStatusResult.getString("status")
                                            .equalsIgnoreCase("1")) {
                                        // The only path that fills the screen. showQuanodexDetails
                                        // reveals the content through showContent, which works now
                                        // that loading is false.
                                        showQuanodexDetails(jsonObject);
                                    } else {
                                        ((LoyaltyMainActivity) requireActivity()).openProfileUpdate();
                                    }
                                } else {
                                    // A reply without a quanodexStatus object gets the generic
                                    // error footer and a failure event.
                                    showErrorState(
                                            getResources().getString(R.string.oops_we_lost_you),
                                            getResources().getString(R.string.something_went_wrong_please_try_again));
                                    try {
                                        analyticsTracker.trackSomethingWentWrong("Loyalty Home Screen");
                                    } catch (Exception e) {
                                        ErrorReporter.logException(e);
                                    }
                                }
                            } else {
                                // Any outer status other than "1" gets the same error footer and
                                // failure event.
                                showErrorState(
                                        getResources().getString(R.string.oops_we_lost_you),
                                        getResources().getString(R.string.something_went_wrong_please_try_again));
                                try {
                                    analyticsTracker.trackSomethingWentWrong("Loyalty Home Screen");
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                            }
                        }

                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }

                // Network failures show the no-connection message instead of the generic one; the
                // retry footer then calls fetchHomeData again.
                @Override
                public void onNetworkError(String error) {
                    try {
                        loading = false;
                        analyticsTracker.trackSomethingWentWrong("Loyalty Home Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    showErrorState(
                            requireActivity().getResources().getString(R.string.oops_we_lost_you),
                            getResources().getString(R.string.no_internet_connection_found));
                }
            };


    // ── Activity result launchers ─────────────────────────────────────────────

    ActivityResultLauncher<Intent> profileLauncher;

    /**
     * Registers the launcher in the constructor, because AndroidX allows registerForActivityResult
     * only before the fragment is created. The launch itself happens later, in openProfileUpdate.
     */
    public LoyaltyHomeFragment() {
        profileLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onProfileResult);
    }

    // ── Button click handlers ────────────────────────────────────

    private void onBarcodeClick(View view) {
        try {
            // Opens the barcode screen from the cached session details, not from the latest reply,
            // so it still works from the error footer after a failed fetch. Nothing happens when
            // no details are cached or the barcode number is empty.
            if (userSession.getQuanodexDetails() == null) return;
            UserQuanodexDetails details = userSession.getQuanodexDetails();
            if (!TextUtils.isEmpty(details.getPosBarcodeAccountNo())) {
                ((LoyaltyMainActivity) requireActivity())
                        .showFragment(LoyaltyBarcodeFragment.newInstance(
                                details.getPosBarcodeAccountNo(), details.getPhoneNumber()));
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Uses posBarcode and phoneNumber from the latest reply; both are empty strings until
     * showQuanodexDetails has run.
     */
    private void onCardClick(View view) {
        ((LoyaltyMainActivity) requireActivity())
                .showFragment(LoyaltyBarcodeFragment.newInstance(posBarcode, phoneNumber));
    }

    /**
     * The greeting text and the profile picture both open the profile editor, through
     * onEditProfileClick and onProfileClick.
     */
    private void onEditProfileClick(View view) { openProfileUpdate(); }

    /**
     * Bound to cardView, which showRedeemedPartners shows only when redeemedPartnerCount is above
     * zero.
     */
    private void onHelpClick(View view) {
        ((LoyaltyMainActivity) requireActivity())
                .showFragment(PartnerCampaignFragment2.newInstance());
    }

    private void onProfileClick(View view) { openProfileUpdate(); }

    /**
     * Bound to the footer's secondary button. It and onRetryClick, on the footer root, both
     * restart the fetch and log a retry event.
     */
    private void onRetryButtonClick(View view) {
        fetchHomeData();
        try {
            analyticsTracker.trackSomethingWentWrongClicked("Loyalty Home Screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void onRetryClick(View view) {
        fetchHomeData();
        try {
            analyticsTracker.trackSomethingWentWrongClicked("Loyalty Home Screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Opens the partner screen with the current campaigns, categories and selected position. It
     * passes redeemListener so that tier changes there come back through updatePoints. It returns
     * early if the adapters have not been built yet.
     */
    private void onTierDetailsClick(View view) {
        if (campaignAdapter == null || partnerCategoryAdapter == null) return;
        ((LoyaltyMainActivity) requireActivity())
                .showFragment(QuanodexPartnerFragment.newInstance(
                        campaignAdapter.getAllCampaigns(),
                        partnerCategoryAdapter.getCategories(),
                        partnerCategoryAdapter.getSelectedPosition(),
                        redeemListener));
    }

    /**
     * Same action as onTierDetailsClick, bound to the status label instead of the icon.
     */
    private void onTierInfoClick(View view) {
        if (campaignAdapter == null || partnerCategoryAdapter == null) return;
        ((LoyaltyMainActivity) requireActivity())
                .showFragment(QuanodexPartnerFragment.newInstance(
                        campaignAdapter.getAllCampaigns(),
                        partnerCategoryAdapter.getCategories(),
                        partnerCategoryAdapter.getSelectedPosition(),
                        redeemListener));
    }

    /**
     * Copies coupons into a new ArrayList before handing it to the offers screen, together with
     * the phone number and current tierColor. Both errorTextView and arrowImageView open this
     * screen.
     */
    private void onViewAllCouponsClick(View view) {
        ((LoyaltyMainActivity) requireActivity())
                .showFragment(QuanodexOffersListFragment.newInstance(
                        new ArrayList<>(coupons), phoneNumber, tierColor));
    }

    private void onViewAllOffersClick(View view) {
        ((LoyaltyMainActivity) requireActivity())
                .showFragment(QuanodexOffersListFragment.newInstance(
                        new ArrayList<>(coupons), phoneNumber, tierColor));
    }

    // ── Activity result helpers ──────────────────────────────────

    private void onProfileResult(ActivityResult result) {
        // Fetches again only when the profile screen returned RESULT_OK, but reloads the picture
        // on any result, including a cancelled one.
        if (result.getResultCode() == Activity.RESULT_OK) fetchHomeData();
        refreshProfilePicture();
    }

    // ── Tier theming ──────────────────────────────────────────────

    /**
     * Applies the tier theme (colors, progress, background, icon tints) for
     * the supplied tier ID. Called after loading the quanodex details and on tier updates.
     *
     * @param tierId Raw tier identifier returned by the server ("20", "30", … "80").
     */
    private void applyTierTheme(String tierId) {
        try {
            // Defaults used when tierId is empty: the explorer background and zero progress.
            // tierColor, text colors and bar visibility then keep their earlier values.
            Drawable     background   = ContextCompat.getDrawable(
                    requireActivity(), R.drawable.quanodex_explorer_bg);
            int          progress     = 0;
            // The lines are reset to white first because only the "60"–"80" branch tints them, so
            // moving off that tier brings the white lines back.
            binding.includedHeader.viewLeftLine.setBackgroundColor(Color.parseColor("#ffffff"));
            binding.includedHeader.viewRightLine.setBackgroundColor(Color.parseColor("#ffffff"));
            if (!tierId.isEmpty()) {
                switch (tierId) {
                    case "20":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_expert_500);
                        background = ContextCompat.getDrawable(
                                requireActivity(), R.drawable.quanodex_expert_bg);
                        binding.includedHeader.profileProgressBar.setVisibility(View.VISIBLE);
                        binding.includedHeader.dataLinearLayout.setVisibility(View.VISIBLE);
                        // Each tier sets a fixed bar progress: "20" gives 50, "30" gives 75, "40"
                        // and above give 100, and any other non-empty id gives 25.
                        progress     = 50;
                        binding.includedHeader.cardHolderNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.greetingTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.labelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.tierNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.balanceLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.coinsInAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.clickToSeeTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.qrCodeImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        binding.includedHeader.logoImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        break;
                    case "30":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_elite_700);
                        background = ContextCompat.getDrawable(
                                requireActivity(), R.drawable.quanodex_elite_bg);
                        binding.includedHeader.profileProgressBar.setVisibility(View.VISIBLE);
                        binding.includedHeader.dataLinearLayout.setVisibility(View.VISIBLE);
                        progress     = 75;
                        binding.includedHeader.cardHolderNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.greetingTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.labelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.tierNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.balanceLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.coinsInAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.clickToSeeTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.qrCodeImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        binding.includedHeader.logoImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        break;
                    case "40":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_vip_500);
                        background = ContextCompat.getDrawable(
                                requireActivity(), R.drawable.quanodex_vip_bg);
                        binding.includedHeader.profileProgressBar.setVisibility(View.VISIBLE);
                        binding.includedHeader.dataLinearLayout.setVisibility(View.VISIBLE);
                        progress     = 100;
                        binding.includedHeader.cardHolderNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.greetingTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.labelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.tierNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.balanceLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.coinsInAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.clickToSeeTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.qrCodeImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        binding.includedHeader.logoImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        break;
                    case "50":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_sultan_500);
                        background = ContextCompat.getDrawable(
                                requireActivity(), R.drawable.quanodex_sultan_bg);
                        // Tier "50" hides the bar and the data row with INVISIBLE, so they keep
                        // their space and the header height does not change.
                        binding.includedHeader.profileProgressBar.setVisibility(View.INVISIBLE);
                        binding.includedHeader.dataLinearLayout.setVisibility(View.INVISIBLE);
                        progress     = 100;
                        binding.includedHeader.cardHolderNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.greetingTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.labelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.tierNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.balanceLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.coinsInAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.clickToSeeTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.qrCodeImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        binding.includedHeader.logoImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        break;
                    case "60":
                    case "70":
                    case "80":
                        // "60", "70" and "80" share one theme. It uses explorer-colored text and
                        // icons instead of white, tinted divider lines, and a hidden progress bar
                        // and data row.
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_aww_500);
                        background = ContextCompat.getDrawable(
                                requireActivity(), R.drawable.quanodex_pro_bg);
                        progress     = 100;
                        binding.includedHeader.cardHolderNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.greetingTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.labelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.tierNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.availableCoinsLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.availableCoinsTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.balanceLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.coinsInAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.clickToSeeTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.qrCodeImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.logoImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_500));
                        binding.includedHeader.viewLeftLine.setBackgroundColor(Color.parseColor("#8C2072B7"));
                        binding.includedHeader.viewRightLine.setBackgroundColor(Color.parseColor("#8C2072B7"));
                        binding.includedHeader.profileProgressBar.setVisibility(View.INVISIBLE);
                        binding.includedHeader.dataLinearLayout.setVisibility(View.INVISIBLE);
                        break;
                    default:
                        // An unknown non-empty id falls back to the explorer theme, with white
                        // text and a visible bar at 25.
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_explorer_500);
                        background = ContextCompat.getDrawable(
                                requireActivity(), R.drawable.quanodex_explorer_bg);
                        progress     = 25;
                        binding.includedHeader.cardHolderNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.greetingTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.labelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.tierNameTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.availableCoinsTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.balanceLabelTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.coinsInAmountTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.clickToSeeTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.includedHeader.qrCodeImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        binding.includedHeader.logoImageView.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));
                        binding.includedHeader.profileProgressBar.setVisibility(View.VISIBLE);
                        binding.includedHeader.dataLinearLayout.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Set outside the switch so that the empty-id case also resets the bar to 0.
            binding.includedHeader.profileProgressBar.setProgress(progress);

            // Loads the chosen drawable through Glide into a CustomTarget and applies it as
            // viewBg's background. Glide.with(this) ties the request to this fragment's lifecycle.
            Glide.with(this)
                    .load(background)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            binding.includedHeader.viewBg.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // intentionally empty — placeholder not used for background
                        }
                    });

        } catch (Exception e) {
            // Any failure, such as requireActivity throwing after the fragment has detached, is
            // only logged and leaves the header partly themed.
            ErrorReporter.logException(e);
        }
    }

    // ── Dependency initialisation ────────────────────────────────

    private void initDependencies() {
        // Must run before fetchHomeData and before the adapters are built, because both use the
        // objects created here.
        ProgressDialogFactory progressDialogFactory = new ProgressDialogFactory();
        progressDialog = progressDialogFactory.createProgressDialog(requireActivity());

        analyticsTracker     = new AnalyticsTracker(requireActivity());
        userSession          = new SessionPreferences(requireActivity());
        loyaltyRequest       = new QuanodexStatusLoader(requireActivity(), loyaltyRequestListener);
        partnerController    = new PartnerController(requireActivity(), partnerListener);
        typography           = FontManager.getInstance();
        currencyHelper       = new CountryConfig(requireActivity());
        // White is the fallback tierColor until a cached tier id is read.
        tierColor            = ContextCompat.getColor(requireActivity(), R.color.white);

        // The cached tierId only sets an initial tierColor for adapters and dialogs before the
        // network reply; with no cached details the activity is asked to re-check quanodex status.
        if (userSession.getQuanodexDetails() != null) {
            // This mapping is not the same as applyTierTheme's. Here "30" picks elite_500 instead
            // of elite_700, "60" picks agility_500, and "80" falls to explorer. applyTierTheme
            // overwrites tierColor once a reply arrives.
            String tierId = userSession.getQuanodexDetails().getTierId();

            if (!TextUtils.isEmpty(tierId)) {
                switch (tierId) {
                    case "20":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_expert_500);
                        break;
                    case "30":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_elite_500);
                        break;
                    case "40":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_vip_500);
                        break;
                    case "50":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_sultan_500);
                        break;
                    case "60":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_agility_500);
                        break;
                    case "70":
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_aww_500);
                        break;
                    default:
                        tierColor = ContextCompat.getColor(
                                requireActivity(), R.color.quanodex_explorer_500);
                        break;
                }
            } else {
                // Cached details with an empty tier id use the explorer color.
                tierColor = ContextCompat.getColor(
                        requireActivity(), R.color.quanodex_explorer_500);
            }
        } else {
            ((LoyaltyMainActivity) requireActivity()).checkQuanodexStatus(false);
        }
    }

    // ── Content visibility ───────────────────────────────────────

    private void showContent() {
        // Reveals the scroll view and the content, and stops and hides the shimmer. It also hides
        // the error footer, which undoes showErrorState.
        if (initialized || loading) return;
        binding.scrollView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.includedFooter.getRoot().setVisibility(View.GONE);
    }

    /**
     * Opens the campaign activation screen for a tapped campaign card.
     */
    private void openCampaign(QuanodexPartnerCampaignModel campaign) {
        ((LoyaltyMainActivity) requireActivity())
                .showFragment(CampaignActivationFragment.newInstance(campaign, false));
    }

    /**
     * Shows the progress dialog before the category request; partnerListener dismisses it whatever
     * the reply is.
     */
    private void openPartnerCategory(QuanodexPartnerCategoryModel category) {
        progressDialog.show();
        partnerController.loadCategory(category);
    }

    private void openProfileUpdate() {
        // Passes isMandatoryToSave as false; the result arrives in onProfileResult.
        profileLauncher.launch(
                new Intent(requireActivity(), ProfileUpdateActivity.class)
                        .putExtra("isMandatoryToSave", false));
    }

    // ── Scroll insets + profile picture ──────────────────────────

    private WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        // Pads only once; later inset dispatches are ignored.
        if (!insetsApplied) {
            int statusBarHeight, bottomNavHeight;

            // On Android Q and above the bar sizes come from the insets. Below Q the code looks up
            // the framework status_bar_height and navigation_bar_height dimensions, and uses 0
            // when either is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                statusBarHeight  = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                bottomNavHeight  = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
            } else {
                int statusBarId  = getResources().getIdentifier("status_bar_height",     "dimen", "android");
                int navId        = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
                statusBarHeight  = statusBarId > 0 ? getResources().getDimensionPixelSize(statusBarId) : 0;
                bottomNavHeight  = navId       > 0 ? getResources().getDimensionPixelSize(navId)       : 0;
            }

            // The status bar height goes on top of the header detail row and the navigation bar
            // height on the bottom of the root. This keeps content out from under both bars while
            // FLAG_LAYOUT_NO_LIMITS lets the window draw behind them.
            binding.includedHeader.linearLayoutDetail.setPadding(0, statusBarHeight, 0, 0);
            binding.getRoot().setPadding(0, 0, 0, bottomNavHeight);
            insetsApplied = true;
        }
        // Returns the insets unconsumed.
        return insets;
    }

    private void loadProfilePicture(String url) {
        // A white-tinted user icon serves as both the placeholder and the error image.
        Drawable placeholder = DrawableTintHelper.tint(
                ContextCompat.getDrawable(requireActivity(), R.drawable.ic_user),
                ContextCompat.getColor(requireActivity(), R.color.white));

        // Disk and memory caching are both turned off, so each call downloads the picture again
        // even when the URL has not changed.
        Glide.with(requireActivity())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(placeholder))
                .error(placeholder)
                .listener(new RequestListener<Drawable>() {
                    // Both listener methods return false so that Glide still sets the error
                    // drawable or the image. Only the border changes: 0 around the fallback icon
                    // and 2 around a loaded picture.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model,
                                                com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        binding.includedHeader.quanodexProfileImageView.setBorderWidth(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model,
                                                   com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource,
                                                   boolean isFirstResource) {
                        binding.includedHeader.quanodexProfileImageView.setBorderWidth(2);
                        return false;
                    }
                })
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(binding.includedHeader.quanodexProfileImageView);
    }

    // ── Fragment factory ────────────────────────────────────────

    public static LoyaltyHomeFragment newInstance(String source) {
        // Stores source under "source". onCreate reads it back with requireArguments, so the
        // fragment should be created through this method.
        LoyaltyHomeFragment fragment = new LoyaltyHomeFragment();
        Bundle args = new Bundle();
        args.putString("source", source);
        fragment.setArguments(args);
        return fragment;
    }

    // ── Data parsing ─────────────────────────────────────────────

    private void parseCmsIds(JSONObject jsonObject) {
        try {
            // Missing cmsIds leaves the CMS fields as they were. getString throws on any absent
            // key, and the catch stops parsing at that key while keeping the values already set.
            // For example, a cmsIds with faqs but no quanodexTNC sets faqCmsId and leaves tncUrl
            // and faqUrl unchanged.
            if (!jsonObject.has("cmsIds")) return;
            JSONObject cms = jsonObject.getJSONObject("cmsIds");
            if (!TextUtils.isEmpty(cms.getString("faqs")))
                faqCmsId = cms.getString("faqs");
            if (!TextUtils.isEmpty(cms.getString("quanodexTNC")))
                tncUrl = cms.getString("quanodexTNC");
            if (!TextUtils.isEmpty(cms.getString("quanodexFaqUrl"))) {
                faqUrl = cms.getString("quanodexFaqUrl");
                userSession.setQuanodexFaqUrl(faqCmsId);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void showCoupons(JSONObject jsonObject, String partnerEnabled) {
        try {
            // Only a non-empty couponData replaces coupons and shows the footer. A missing or
            // empty array hides the footer and leaves coupons as it was.
            if (jsonObject.has("couponData")) {
                JSONArray couponsServer = jsonObject.getJSONArray("couponData");
                if (couponsServer.length() > 0) {
                    coupons = new ArrayList<>();
                    // Each array element is turned back into JSON text and read by Gson into a
                    // QuanodexCouponModel.
                    for (int i = 0; i < couponsServer.length(); i++)
                        coupons.add(new Gson()
                                .fromJson(couponsServer.getJSONObject(i).toString(),
                                        QuanodexCouponModel.class));

                    // The adapter gets the partner flag, the tier color and the list before it is
                    // attached, so the rows it binds use the current tier color.
                    couponAdapter.setRatioSetting(partnerEnabled);
                    couponAdapter.setBackgroundColor(tierColor);
                    couponAdapter.setCoupons(coupons);
                    binding.itemsRecyclerView.setAdapter(couponAdapter);

                    if (coupons != null && coupons.size() > 0) {
                        // The label shows the view_all string with the count in brackets; three
                        // coupons give the string followed by "(3)".
                        binding.errorTextView.setText(String.format(Locale.ENGLISH, "%s(%d)",
                                requireActivity().getResources().getString(R.string.view_all),
                                coupons.size()));
                        binding.errorTextView.setVisibility(View.VISIBLE);
                    } else {
                        binding.errorTextView.setVisibility(View.GONE);
                    }

                    binding.footerLayout.setVisibility(View.VISIBLE);

                    try {
                        // Joins coupon names with commas, so "A", "B" and "C" give "A,B,C". An
                        // empty first name leaves the result empty, and the next name then starts
                        // without a comma.
                        String couponNames = "";
                        if (coupons != null && coupons.size() > 0) {
                            for (QuanodexCouponModel coupon : coupons) {
                                couponNames = !TextUtils.isEmpty(couponNames)
                                        ? couponNames + "," + coupon.getCouponName()
                                        : coupon.getCouponName();
                            }
                        }
                        sendCouponAnalytics(source, custCoins, couponNames);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // Passes the session's loyalty card and the phone number to analytics; any
                    // exception here goes to the outer catch.
                    analyticsTracker.setLoyaltyAttributes(
                            userSession.getLoginSubStore().getLoyaltycard(), phoneNumber);
                } else {
                    binding.footerLayout.setVisibility(View.GONE);
                }
            } else {
                binding.footerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void showQuanodexDetails(JSONObject jsonObject) {
        try {
            // Marks the session active first, even if parsing below fails.
            userSession.setQuanodexActive(true);

            // These seven getString calls throw when their key is absent, which sends the whole
            // reply to the catch and the error footer. The keys read through has() are optional.
            String name        = jsonObject.getString("customerName");
            custCoins          = jsonObject.getString("custQuanodexCoins");
            String coinToKdValue = jsonObject.getString("coinToKd");
            String quanodexNumber    = jsonObject.getString("quanodexNumber");
            posBarcode             = jsonObject.getString("posBarcodeAccountNo");
            String tierNameVal     = jsonObject.getString("tierName");
            String picture         = jsonObject.getString("profilePicture");
            String tier            = jsonObject.has("tierId")
                    ? jsonObject.getString("tierId") : "";

            // The tier name, points line, theme and picture are set first, so the header is styled
            // before the content becomes visible.
            if (!TextUtils.isEmpty(tierNameVal)) setTierName(tierNameVal);

            showPointsToNextTier(jsonObject);
            applyTierTheme(tier);
            loadProfilePicture(picture);

            if (!TextUtils.isEmpty(name))
                binding.includedHeader.greetingTextView.setText(
                        String.format("%s %s!", getResources().getString(R.string.hello), name));

            // For example, custQuanodexCoins "1500" shows 1500 and stores it, while "" shows and
            // stores "0".
            if (!TextUtils.isEmpty(custCoins)) {
                binding.includedHeader.availableCoinsTextView.setText(custCoins);
                coinsBalance = custCoins;
            } else {
                binding.includedHeader.availableCoinsTextView.setText("0");
                coinsBalance = "0";
            }

            // With coinToKd "100" and a balance of 1500, 1500/100 = 15.0 is shown as the currency
            // name followed by "15.000". A balance of 5 with "1000" shows "0.005". A zero balance
            // or zero rate shows the currency name and 0. A non-numeric balance or rate throws and
            // ends in the error footer.
            if (!TextUtils.isEmpty(coinToKdValue)) {
                coinsPerKd = Integer.parseInt(coinToKdValue);
                // coinsBalance holds "0" when custCoins is empty, so an empty balance parses as
                // zero.
                int coinBalance = Integer.parseInt(coinsBalance);
                if (coinBalance > 0 && coinsPerKd > 0) {
                    // The pattern "#0.000" always prints three decimals and at least one integer
                    // digit, and English symbols make the separator a dot.
                    DecimalFormat decimalFormat = new DecimalFormat(
                            "#0.000", new DecimalFormatSymbols(Locale.ENGLISH));
                    String moneyVal = decimalFormat.format(
                            (float) coinBalance / (float) coinsPerKd);
                    binding.includedHeader.coinsInAmountTextView.setText(
                            String.format(Locale.US, "%s %s",
                                    currencyHelper.getCurrencyName(), moneyVal));
                } else {
                    binding.includedHeader.coinsInAmountTextView.setText(
                            String.format("%s 0", currencyHelper.getCurrencyName()));
                }
            } else {
                binding.includedHeader.coinsInAmountTextView.setText(String.format("%s 0", currencyHelper.getCurrencyName()));
            }

            // Writes the card number back into the stored login sub-store, which fetchHomeData
            // sends as quanodexNumber on the next request.
            if (!TextUtils.isEmpty(quanodexNumber)) {
                LoginSubStoreResponse subStore = userSession.getLoginSubStore();
                if (subStore != null) {
                    subStore.setLoyaltycard(quanodexNumber);
                    userSession.setLoginSubStore(subStore);
                }
            }

            parseCmsIds(jsonObject);

            // Updates both the field and the session only when the key exists, so an absent
            // phoneNumber keeps the earlier value.
            if (jsonObject.has("phoneNumber")) {
                phoneNumber = jsonObject.getString("phoneNumber");
                userSession.setPhoneNumber(jsonObject.getString("phoneNumber"));
            }

            String coinsGainedPerKd = jsonObject.has("coinsGainedPerKd")
                    ? jsonObject.getString("coinsGainedPerKd") : "";
            String coinsMoneyValue  = jsonObject.has("coinsMoneyValue")
                    ? jsonObject.getString("coinsMoneyValue") : "";
            String expiredCoins     = jsonObject.has("custExpireCoins")
                    ? jsonObject.getString("custExpireCoins") : "";
            String coinsEarned      = jsonObject.has("coinsEarnedThisMonth")
                    ? jsonObject.getString("coinsEarnedThisMonth") : "";

            // Rebuilds the cached details from this reply, replacing anything partnerListener
            // patched earlier. onBarcodeClick and showErrorState read this copy.
            userSession.saveQuanodexDetails(new UserQuanodexDetails(
                    name, custCoins, "", coinToKdValue, tier,
                    tierNameVal, posBarcode, phoneNumber, picture,
                    coinsGainedPerKd, coinsMoneyValue, expiredCoins, coinsEarned));

            try {
                // parseDouble is used only as a check: a value like "12.5" is shown as it is,
                // while a non-numeric one throws and shows "0".
                if (!TextUtils.isEmpty(expiredCoins)) {
                    Double.parseDouble(expiredCoins);
                    binding.emptyTextView.setText(expiredCoins);
                } else {
                    binding.emptyTextView.setText("0");
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
                binding.emptyTextView.setText("0");
            }

            // An empty coinsEarnedThisMonth leaves the previous text in place.
            if (!TextUtils.isEmpty(coinsEarned)) binding.amountTextView.setText(coinsEarned);

            // The flag defaults to "0" when missing or empty, and only exactly "1" turns the
            // partner layout on.
            String partnerEnabled = jsonObject.has("isQuanodexPartneshipEnabled")
                    && !TextUtils.isEmpty(jsonObject.getString("isQuanodexPartneshipEnabled"))
                    ? jsonObject.getString("isQuanodexPartneshipEnabled") : "0";

            showCoupons(jsonObject, partnerEnabled);

            // Partner mode shows campaigns, categories and redeemed partners and hides the actions
            // and details sections. Otherwise the partner card and button row are hidden and those
            // two sections are shown.
            if (TextUtils.equals("1", partnerEnabled)) {
                showPartnerCampaigns(jsonObject);
                showPartnerCategories(jsonObject);
                showRedeemedPartners(jsonObject);
                binding.actionsLayout.setVisibility(View.GONE);
                binding.detailsLayout.setVisibility(View.GONE);
            } else {
                binding.cardView.setVisibility(View.GONE);
                binding.buttonLayout.setVisibility(View.GONE);
                binding.actionsLayout.setVisibility(View.VISIBLE);
                binding.detailsLayout.setVisibility(View.VISIBLE);
            }

            // Runs last so the content appears only after every section has been filled.
            showContent();

        } catch (Exception e) {
            ErrorReporter.logException(e);
            // Any parse failure replaces the screen with the generic error footer.
            showErrorState(
                    getResources().getString(R.string.oops_we_lost_you),
                    getResources().getString(R.string.something_went_wrong_please_try_again));
        }
    }

    private void showPartnerCampaigns(JSONObject jsonObject) {
        try {
            // A reply without the key leaves the campaign row as it is.
            if (!jsonObject.has("quanodexPartnerCampaigns")) return;
            JSONArray arr = jsonObject.getJSONArray("quanodexPartnerCampaigns");
            // An empty array sets the count to 0, clears the adapter and hides the row.
            if (arr.length() <= 0) {
                binding.statusTextView.setText(String.format(Locale.ENGLISH, "%s(%d)",
                        requireActivity().getResources().getString(R.string.view_all), 0));
                if (campaignAdapter != null) campaignAdapter.clearCampaigns();
                binding.bottomRecyclerView.setVisibility(View.GONE);
                return;
            }

            List<QuanodexPartnerCampaignModel> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++)
                list.add(new Gson()
                        .fromJson(arr.getJSONObject(i).toString(),
                                QuanodexPartnerCampaignModel.class));

            if (list.size() > 0) {
                // Four campaigns, for example, set the label to the view_all string followed by
                // "(4)".
                binding.statusTextView.setText(String.format(Locale.ENGLISH, "%s(%d)",
                        requireActivity().getResources().getString(R.string.view_all),
                        list.size()));
                binding.statusTextView.setVisibility(View.VISIBLE);
            } else {
                binding.statusTextView.setText(String.format(Locale.ENGLISH, "%s(%d)",
                        requireActivity().getResources().getString(R.string.view_all),
                        0));
                if (campaignAdapter != null) campaignAdapter.clearCampaigns();
                binding.statusTextView.setVisibility(View.GONE);
            }

            // Attaches the adapter again and shows the row on each call, including calls coming
            // from partnerListener.
            campaignAdapter.setCampaigns(list, true);
            binding.bottomRecyclerView.setAdapter(campaignAdapter);
            binding.bottomRecyclerView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void showPartnerCategories(JSONObject jsonObject) {
        try {
            // A missing or empty array leaves the current categories and selection unchanged.
            if (!jsonObject.has("partnerCategories")) return;
            JSONArray arr = jsonObject.getJSONArray("partnerCategories");
            if (arr.length() <= 0) return;

            List<QuanodexPartnerCategoryModel> list = new ArrayList<>();
            for (int i = 0; i < arr.length(); i++)
                list.add(new Gson()
                        .fromJson(arr.getJSONObject(i).toString(),
                                QuanodexPartnerCategoryModel.class));

            if (list.size() > 0) {
                partnerCategoryAdapter.setCategories(list);
                // Every new list selects the first category; partnerListener.onSuccess can then
                // move the selection to the one the user picked.
                partnerCategoryAdapter.setSelectedPosition(0);
                binding.suggestionsRecyclerView.setAdapter(partnerCategoryAdapter);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    // ── UI helpers ───────────────────────────────────────────────

    private void showPointsToNextTier(JSONObject jsonObject) {
        try {
            // pointsToNextTier "250" with nextTierName "X" shows "250", the points_to string and
            // "X". "0", negative, empty or missing values hide the line with INVISIBLE, so the
            // header keeps its height. A non-numeric value throws and leaves the line as it was.
            if (jsonObject.has("pointsToNextTier")) {
                String pointsValue = jsonObject.getString("pointsToNextTier");
                if (!TextUtils.isEmpty(pointsValue)) {
                    int pendingPoints = Integer.parseInt(pointsValue);
                    if (pendingPoints > 0) {
                        String nextTierName = jsonObject.has("nextTierName")
                                ? jsonObject.getString("nextTierName") : "";
                        binding.includedHeader.upgradePointsTextView.setText(String.format(Locale.ENGLISH, "%d %s %s",
                                pendingPoints,
                                getResources().getString(R.string.points_to),
                                nextTierName));
                        binding.includedHeader.upgradePointsTextView.setVisibility(View.VISIBLE);
                    } else {
                        binding.includedHeader.upgradePointsTextView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.includedHeader.upgradePointsTextView.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.includedHeader.upgradePointsTextView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void showRedeemedPartners(JSONObject jsonObject) {
        try {
            // A count of "3" shows "3" followed by the offers string and reveals cardView. Zero,
            // empty or missing counts hide the card. A non-numeric count throws and leaves the
            // card as it was.
            if (jsonObject.has("redeemedPartnerCount")) {
                String countValue = jsonObject.getString("redeemedPartnerCount");
                if (!TextUtils.isEmpty(countValue)) {
                    int offerCount = Integer.parseInt(countValue);
                    if (offerCount > 0) {
                        binding.labelTextView.setText(String.format(Locale.ENGLISH, "%d %s",
                                offerCount,
                                getResources().getString(R.string.offers)));
                        binding.cardView.setVisibility(View.VISIBLE);
                    } else {
                        binding.cardView.setVisibility(View.GONE);
                    }
                } else {
                    binding.cardView.setVisibility(View.GONE);
                }
            } else {
                binding.cardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void setImmersiveStatusBar() {
        try {
            Window window     = requireActivity().getWindow();
            // Reads the current system UI flags first, so adding the light status bar flag keeps
            // the ones already set.
            int sysUiVis      = window.getDecorView().getSystemUiVisibility();
            // Clearing and then setting FLAG_LAYOUT_NO_LIMITS lets the window draw behind the
            // system bars. onApplyWindowInsets pads the views to make room, and onDestroyView
            // clears the flag again.
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            // On M and above, SYSTEM_UI_FLAG_LIGHT_STATUS_BAR requests dark status bar icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                sysUiVis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(sysUiVis);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Writes the name into both tier labels so they always match.
     */
    private void setTierName(String name) {
        binding.includedHeader.tierNameTextView.setText(name);
        binding.includedHeader.tvStatus.setText(name);
    }

    /**
     * Applies weights of 400, 500 or 600 through FontManager. A single catch wraps every call, so
     * one failing view stops the views after it.
     */
    private void applyFonts() {
        try {
            typography.setTextViewWeight(binding.includedHeader.cardHolderNameTextView, 600);
            typography.setTextViewWeight(binding.includedHeader.greetingTextView, 500);
            typography.setTextViewWeight(binding.includedHeader.clickToSeeTextView, 600);
            typography.setTextViewWeight(binding.includedHeader.tvStatus, 400);
            typography.setTextViewWeight(binding.includedHeader.upgradePointsTextView, 400);
            typography.setTextViewWeight(binding.includedHeader.labelTextView, 400);
            typography.setTextViewWeight(binding.includedHeader.tierNameTextView, 600);
            typography.setTextViewWeight(binding.includedHeader.availableCoinsLabelTextView, 400);
            typography.setTextViewWeight(binding.includedHeader.availableCoinsTextView, 600);
            typography.setTextViewWeight(binding.includedHeader.balanceLabelTextView, 400);
            typography.setTextViewWeight(binding.includedHeader.coinsInAmountTextView, 600);
            typography.setButtonWeight(binding.includedFooter.secondaryButton, 600);
            typography.setButtonWeight(binding.includedFooter.primaryButton, 600);
            typography.setTextViewWeight(binding.includedFooter.subtitleTextView, 600);
            typography.setTextViewWeight(binding.includedFooter.titleTextView, 400);
            typography.setTextViewWeight(binding.subtitleTextView, 400);
            typography.setTextViewWeight(binding.amountTextView, 600);
            typography.setTextViewWeight(binding.idTextView, 400);
            typography.setTextViewWeight(binding.emptyTextView, 600);
            typography.setTextViewWeight(binding.retryTextView, 600);
            typography.setTextViewWeight(binding.errorTextView, 600);
            typography.setTextViewWeight(binding.dateTextView, 600);
            typography.setTextViewWeight(binding.statusTextView, 600);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void showErrorState(String additionalText, String message) {
        // The barcode button is shown only when a store is selected and the cached details hold a
        // barcode number, so a member can still open their card after a failed fetch.
        if (userSession.isStoreSelected()) {
            if (userSession.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(userSession.getQuanodexDetails().getPosBarcodeAccountNo()))
                    binding.includedFooter.primaryButton.setVisibility(View.VISIBLE);
                else
                    binding.includedFooter.primaryButton.setVisibility(View.GONE);
            } else {
                binding.includedFooter.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.includedFooter.primaryButton.setVisibility(View.GONE);
        }

        // Stops the shimmer and hides the content. The footer root, which onCreateView wires to
        // onRetryClick, becomes the visible retry surface.
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.contentLayout.setVisibility(View.GONE);
        binding.includedFooter.getRoot().setVisibility(View.VISIBLE);

        // An empty first argument hides the subtitle; the second argument always becomes the
        // title.
        if (!TextUtils.isEmpty(additionalText)) {
            binding.includedFooter.subtitleTextView.setText(additionalText);
            binding.includedFooter.subtitleTextView.setVisibility(View.VISIBLE);
        } else {
            binding.includedFooter.subtitleTextView.setVisibility(View.GONE);
        }
        binding.includedFooter.titleTextView.setText(message);
    }

    // ── Public methods ───────────────────────────────────────────

    /**
     * Fetches loyalty home data and shows the loading shimmer.
     */
    public void fetchHomeData() {
        // LinkedHashMap keeps the parameters in insertion order: store, quanodexNumber,
        // homePageFlag, customerId.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();

        if (!TextUtils.isEmpty(userSession.getStoreId()))
            params.put("store", userSession.getStoreId());
        else
            params.put("store", "1");

        // getLoginSubStore is assumed non-null here; an empty loyalty card is sent as an empty
        // quanodexNumber, and an empty store id defaults to "1".
        if (userSession.getLoginSubStore().getLoyaltycard() != null
                && !TextUtils.isEmpty(userSession.getLoginSubStore().getLoyaltycard()))
            params.put("quanodexNumber", userSession.getLoginSubStore().getLoyaltycard());
        else
            params.put("quanodexNumber", "");

        // homePageFlag is always "1" for this request.
        params.put("homePageFlag", "1");
        params.put("customerId",   userSession.getCustomerId());

        // Hides the content and the error footer and starts the shimmer, so a retry from the
        // footer looks the same as a first load.
        binding.contentLayout.setVisibility(View.GONE);
        binding.includedFooter.getRoot().setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();
        // loading must be set before the request starts; every callback path clears it before
        // showQuanodexDetails → showContent runs.
        loading = true;
        // The reply arrives later in loyaltyRequestListener.
        loyaltyRequest.loadStatus(params);
    }

    /**
     * Reloads the profile picture from the stored quanodex details.
     */
    public void refreshProfilePicture() {
        try {
            // Returns when called before onCreateView has created binding and userSession. A
            // missing picture URL keeps the current image.
            if (binding == null || userSession == null) return;
            UserQuanodexDetails quanodexDetails = userSession.getQuanodexDetails();
            if (quanodexDetails == null || quanodexDetails.getProfilePicture() == null) return;
            loadProfilePicture(quanodexDetails.getProfilePicture());
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }


    /**
     * The name sent is the first and last name joined by a space. Any failure, including a null
     * sub-store, is only logged.
     */
    public void sendCouponAnalytics(String screenSource, String coinsAccount,
                                    String coupons) {
        try {
            analyticsTracker.trackLoyaltyHomePage(
                    userSession.getLoginSubStore().getFirstname() + " " + userSession.getLoginSubStore().getLastname(),
                    phoneNumber,
                    userSession.getEmail(),
                    screenSource,
                    coupons,
                    userSession.getLoginSubStore().getLoyaltycard(),
                    coinsAccount);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    // ── Lifecycle ────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException when no arguments were set. source can
        // still become null when the "source" key is absent.
        Bundle bundle = requireArguments();
        if (bundle != null) source = bundle.getString("source");
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // All setup runs only on the first call, in this order: dependencies, fonts, adapters,
        // list layouts, the first fetch, icon rotation and click wiring. initDependencies must
        // come before the adapters and fetchHomeData, because both use the session and the
        // tracker.
        if (binding == null) {
            binding = DataBindingUtil.inflate(
                    inflater, R.layout.fragment_landing_screen, container, false);

            initDependencies();
            applyFonts();

            campaignAdapter = new PartnerCampaignAdapter(requireActivity(),
                    this::openCampaign);

            partnerCategoryAdapter = new PartnerCategoryAdapter(requireActivity(),
                    this::openPartnerCategory);

            couponAdapter = new CouponAdapter(requireActivity(),
                    new CouponAdapter.CouponClickListener() {

                        @Override
                        public void onCouponClick(QuanodexCouponModel coupon) {
                            // Opens the details sheet for the tapped coupon, colored with the
                            // current tierColor.
                            CouponDetailsBottomSheet
                                    .newInstance(coupon, tierColor)
                                    .show(requireActivity().getSupportFragmentManager(),
                                            "quanodexOffersDetailsBottomSheetFragment");

                            try {
                                // Listens on the activity's fragment manager for result key
                                // "1011", tied to this fragment's view lifecycle. A coupon under
                                // "data" replaces the matching row through updateCoupon.
                                // Registering again for the same key replaces the earlier
                                // listener, so repeated taps keep only one.
                                requireActivity().getSupportFragmentManager()
                                        .setFragmentResultListener(
                                                "1011",
                                                LoyaltyHomeFragment.this.getViewLifecycleOwner(),
                                                (key, bundle) -> {
                                                    if (bundle != null) {
                                                        try {
                                                            QuanodexCouponModel selectedCoupon;
                                                            // Android 13 and above use the typed getParcelable
                                                            // overload; older versions use the untyped one.
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                                                selectedCoupon = bundle.getParcelable(
                                                                        "data", QuanodexCouponModel.class);
                                                            else
                                                                selectedCoupon = bundle.getParcelable("data");
                                                            if (selectedCoupon != null)
                                                                couponAdapter.updateCoupon(selectedCoupon);
                                                        } catch (Exception e) {
                                                            ErrorReporter.logException(e);
                                                        }
                                                    }
                                                });

                                // A personalised coupon ("1") reports getPerReward in the fifth
                                // argument, and any other coupon reports getCouponName there; the
                                // remaining arguments are the same.
                                if (coupon.getIsPersonalisedCoupon().equalsIgnoreCase("1"))
                                    analyticsTracker.trackQuanodexCouponClicked(
                                            userSession.getLoginSubStore().getFirstname() + " "
                                                    + userSession.getLoginSubStore().getLastname(),
                                            phoneNumber,
                                            userSession.getLoginSubStore().getLoyaltycard(),
                                            coupon.getCouponId(),
                                            coupon.getPerReward(),
                                            coupon.getCouponDescription(),
                                            coupon.getCouponExpireDate(),
                                            coupon.getCouponCode(),
                                            coupon.getIsPersonalisedCoupon());
                                else
                                    analyticsTracker.trackQuanodexCouponClicked(
                                            userSession.getLoginSubStore().getFirstname() + " "
                                                    + userSession.getLoginSubStore().getLastname(),
                                            phoneNumber,
                                            userSession.getLoginSubStore().getLoyaltycard(),
                                            coupon.getCouponId(),
                                            coupon.getCouponName(),
                                            coupon.getCouponDescription(),
                                            coupon.getCouponExpireDate(),
                                            coupon.getCouponCode(),
                                            coupon.getIsPersonalisedCoupon());

                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }

                        // Uses the list the adapter passes in, not the coupons field.
                        @Override
                        public void onViewAllClick(ArrayList<QuanodexCouponModel> coupons) {
                            ((LoyaltyMainActivity) requireActivity())
                                    .showFragment(QuanodexOffersListFragment.newInstance(
                                            coupons, phoneNumber, tierColor));
                        }
                    });

            try {
                // One spacing from the 8dp margin resource is applied to the campaign and category
                // rows; the coupon row gets no decoration.
                int space = getResources().getDimensionPixelSize(R.dimen.margin_basic_8dp);

                // All three rows scroll horizontally inside the outer scroll view, with nested
                // scrolling turned off.
                binding.itemsRecyclerView.setHasFixedSize(true);
                binding.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(
                        requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                binding.itemsRecyclerView.setNestedScrollingEnabled(false);

                binding.bottomRecyclerView.setHasFixedSize(true);
                binding.bottomRecyclerView.setLayoutManager(new LinearLayoutManager(
                        requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                binding.bottomRecyclerView.setNestedScrollingEnabled(false);
                binding.bottomRecyclerView.addItemDecoration(new SpacingItemDecoration(space, true));

                binding.suggestionsRecyclerView.setHasFixedSize(true);
                binding.suggestionsRecyclerView.setLayoutManager(new LinearLayoutManager(
                        requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                binding.suggestionsRecyclerView.setNestedScrollingEnabled(false);
                binding.suggestionsRecyclerView.addItemDecoration(new SpacingItemDecoration(space, true));

            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            // The first fetch starts only after the adapters and rows exist, because
            // showQuanodexDetails attaches the adapters to them.
            fetchHomeData();

            // Arabic ("ar") turns both arrow icons by 180 degrees so they point the other way; any
            // other or missing language keeps them at 0.
            if (userSession.getLanguage() != null) {
                if (userSession.getLanguage().equalsIgnoreCase("ar")) {
                    binding.arrowImageView.setRotation(180);
                    binding.iconImageView.setRotation(180);
                } else {
                    binding.arrowImageView.setRotation(0);
                    binding.iconImageView.setRotation(0);
                }
            } else {
                binding.arrowImageView.setRotation(0);
                binding.iconImageView.setRotation(0);
            }

            // ── Click listeners ───────────────────────────────────────────────
            binding.includedHeader.greetingTextView.setOnClickListener(this::onEditProfileClick);
            binding.includedHeader.quanodexProfileImageView.setOnClickListener(this::onProfileClick);
            binding.includedHeader.qrCodeImageView.setOnClickListener(this::onCardClick);
            binding.includedFooter.getRoot().setOnClickListener(this::onRetryClick);
            binding.includedFooter.secondaryButton.setOnClickListener(this::onRetryButtonClick);
            binding.includedFooter.primaryButton.setOnClickListener(this::onBarcodeClick);
            binding.errorTextView.setOnClickListener(this::onViewAllCouponsClick);
            binding.arrowImageView.setOnClickListener(this::onViewAllOffersClick);
            binding.statusTextView.setOnClickListener(this::onTierInfoClick);
            binding.iconImageView.setOnClickListener(this::onTierDetailsClick);
            binding.cardView.setOnClickListener(this::onHelpClick);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Only a call that has been executed is cancelled.
            if (loyaltyCall != null && loyaltyCall.isExecuted()) loyaltyCall.cancel();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Dismisses an open dialog and cancels both pending requests. The binding is kept for
        // reuse. The exception is printed instead of going to ErrorReporter.
        try {
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            if (partnerController  != null) partnerController.cancel();
            if (loyaltyRequest != null) loyaltyRequest.cancel();
            // Clears the FLAG_LAYOUT_NO_LIMITS that setImmersiveStatusBar sets on each resume.
            requireActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        // Logs the screen time before super.onPause.
        trackScreenTime();
        super.onPause();
    }

    @Override
    public void onResume() {
        try {
            setImmersiveStatusBar();
            ((ToolbarHost) requireActivity()).setTitle(
                    getResources().getString(R.string.loyalty));
            ((ToolbarHost) requireActivity()).setBackButtonVisible(false);
            // Starting point that trackScreenTime measures from.
            resumeTime = new Date();

            // When the activity's header-expanded flag is set, fetches again and then clears the
            // flag, so it causes only one fetch.
            if (((LoyaltyMainActivity) requireActivity()).isHeaderExpanded()) {
                fetchHomeData();
                ((LoyaltyMainActivity) requireActivity()).setHeaderExpanded(false);
            }

            if (analyticsTracker != null)
                analyticsTracker.logScreenViewAsync(
                        "Loyalty Home Screen",
                        LoyaltyHomeFragment.class.getSimpleName());

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listens on the activity's decor view rather than the fragment view, so the window insets
        // reach onApplyWindowInsets.
        ViewCompat.setOnApplyWindowInsetsListener(
                requireActivity().getWindow().getDecorView(),
                this::onApplyWindowInsets);
    }

    public void trackScreenTime() {
        try {
            // For example, 90,500 ms between onResume and onPause gives 90 seconds, because
            // toSeconds truncates. Nothing is sent when no resume time has been recorded.
            if (resumeTime != null) {
                long time = new Date().getTime() - resumeTime.getTime();
                long secs = TimeUnit.MILLISECONDS.toSeconds(time);
                analyticsTracker.logQuanodexHome(
                        userSession.getCustomerId(),
                        userSession.getLoginSubStore().getFirstname() + " "
                                + userSession.getLoginSubStore().getLastname(),
                        phoneNumber,
                        userSession.getLoginSubStore().getLoyaltycard(),
                        String.valueOf(secs));
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    // ── Nested classes / inner listeners ─────────────────────────

    /**
     * Called by QuanodexPartnerFragment with the updated tier id, tier name,
     * points to the next tier and the next tier name.
     */
    private final QuanodexPartnerFragment.TierUpdateListener redeemListener =
            this::updatePoints;

    private void updatePoints(String tierId, String tierName,
                              String pointsLeft, String nextTierName) {
        // Returns unless the fragment is attached, because the body needs requireActivity,
        // resources and the binding.
        if (!isAdded()) return;
        try {
            // An empty tierId still resets the lines, the progress and the background through
            // applyTierTheme's defaults.
            applyTierTheme(tierId);
            if (!TextUtils.isEmpty(tierName)) setTierName(tierName);
            // Follows the same rules as showPointsToNextTier: "120" with nextTierName "X" shows
            // "120", the points_to string and "X", while "0" or empty hides the line and a
            // non-numeric value is caught and printed.
            if (!TextUtils.isEmpty(pointsLeft)) {
                int pendingPoints = Integer.parseInt(pointsLeft);
                if (pendingPoints > 0) {
                    binding.includedHeader.upgradePointsTextView.setText(String.format(Locale.ENGLISH, "%d %s %s",
                            pendingPoints,
                            getResources().getString(R.string.points_to),
                            nextTierName));
                    binding.includedHeader.upgradePointsTextView.setVisibility(View.VISIBLE);
                } else {
                    binding.includedHeader.upgradePointsTextView.setVisibility(View.INVISIBLE);
                }
            } else {
                binding.includedHeader.upgradePointsTextView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
