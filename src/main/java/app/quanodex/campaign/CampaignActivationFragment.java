/*
 * Shows one partner campaign passed in through the fragment arguments and lets the user redeem it.
 * onCreate reads the campaign, and onViewCreated creates the loading dialog, font manager and
 * session preferences before it binds the image, texts and end date and wires the action button.
 * Tapping the button opens a yes/no dialog, and confirming posts a redemption request built from
 * session values and the campaign id. A parsed reply swaps in RedemptionResultFragment, carrying
 * the returned promo code when status is "1". Other outcomes end in a snackbar, a session reset or
 * a repeated request. onDestroyView dismisses the dialog and cancels the pending call, so the
 * failure callback leaves the screen alone.
 */
package app.quanodex.campaign;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCampaignModel;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.AbstractCampaignDetailBinding;

import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiService;
import app.network.ApiClients;

import toolbar.ToolbarHost;

public class CampaignActivationFragment extends Fragment {

    /**
     * Set in onCreateView and used by every view-touching method, so those methods need
     * onCreateView to have run first.
     */
    private AbstractCampaignDetailBinding binding;

    /**
     * Created in onViewCreated, shown when a request starts, and dismissed on each callback path
     * and again in onDestroyView.
     */
    private Dialog loadingDialog;
    /**
     * Holds the latest redemption call so onDestroyView can cancel it; each repeated request
     * replaces it.
     */
    private Call<JsonObject> redeemCall;
    private SessionPreferences sessionManager;
    private FontManager fontManager;
    private QuanodexPartnerCampaignModel campaign;
    /**
     * Read from the "isAlreadyRedeemed" argument in onCreate, false when the argument is absent.
     */
    private boolean alreadyRedeemed;
    /**
     * Kept in a final field so the exact instance added in onViewCreated can be removed in
     * onDestroyView; a fresh method reference would not match it.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener imageHeightListener = this::updateImageHeight;

    /**
     * Multiplies the width by 0.5625 and truncates, e.g. width 1080 gives 607.5, stored as 607;
     * width 0 gives 0.
     */
    private int getHeightFor16By9(int width) {
        double ratio = 9.0 / 16.0;
        return (int) (width * ratio);
    }

    /**
     * Reads the token at each call, so every request, including a repeated one, uses whatever the
     * session holds at that moment.
     */
    private String getAuthorizationHeader() {
        return "Bearer " + sessionManager.getAccessToken();
    }

    /**
     * Shows the loading dialog, builds the form map and enqueues the request; the callback decides
     * between snackbar, session reset, repeat or result screen.
     */
    private void redeemCampaign() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        // A missing customer id, tier details or store id is sent as an empty string rather than
        // left out, so the map always holds the same four keys in insertion order.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(sessionManager.getCustomerId())) {
            map.put("customerId", sessionManager.getCustomerId());
        } else {
            map.put("customerId", "");
        }
        // Dereferences campaign without a check; the only route here is the confirm dialog, which
        // onActivateClicked opens only for a non-null campaign.
        map.put("campaignId", campaign.getId());
        UserQuanodexDetails userQuanodexDetails = sessionManager.getQuanodexDetails();
        map.put("quanodexTierId", userQuanodexDetails != null ? userQuanodexDetails.getTierId() : "");

        if (!TextUtils.isEmpty(sessionManager.getStoreId())) {
            map.put("store", sessionManager.getStoreId());
        } else {
            map.put("store", "");
        }

        redeemCall = ApiClients.getQuanodexClient().create(ApiService.class).redeemPartnerCampaign(getAuthorizationHeader(), map);
        redeemCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                // A cancelled call comes from onDestroyView, when the view is gone, so nothing is
                // shown. An IOException gets the connection message, and any other throwable gets
                // the generic one.
                if (!call.isCanceled()) {
                    if (CampaignActivationFragment.this.loadingDialog != null)
                        CampaignActivationFragment.this.loadingDialog.dismiss();
                    String myError = getResources().getString(R.string.something_went_wrong_please_try_again);
                    if (throwable instanceof IOException)
                        myError = getResources().getString(R.string.something_went_wrong_check_internet);
                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(myError);

                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // isLogout marks the path that stores a token and repeats the request, and
                // isSessionExpired marks the reset path; either flag keeps this response from
                // opening the result screen.
                boolean isLogout = false;
                boolean isSessionExpired = false;
                boolean isResultSuccess;
                if (response.isSuccessful()) {
                    try {
                        JsonObject jsonObject = response.body();
                        // Re-serialises the Gson tree and parses it as an org.json object. A
                        // missing key in getString throws JSONException, which lands in the catch
                        // below.
                        String jsonString = new Gson().toJson(jsonObject);
                        JSONObject json = new JSONObject(jsonString);
                        // Only a non-empty "code" enters this branch; an absent or empty code goes
                        // straight to status handling. Any code other than "200", compared
                        // ignoring case, resets the session.
                        if (json.has("code") && !TextUtils.isEmpty(json.getString("code"))) {
                            if (!json.getString("code").equalsIgnoreCase("200")) {
                                isSessionExpired = true;
                                SessionResetter logoutHandler = new SessionResetter(requireActivity());
                                logoutHandler.resetSessionAndRestart();
                            } else {
                                // A fresh token came back: store it and send the request again
                                isLogout = true;
                                // If "token" is absent, getString throws, so the repeat is skipped
                                // and the exception is logged; the dialog is still dismissed after
                                // the try.
                                if (!TextUtils.isEmpty(json.getString("token"))) {
                                    sessionManager.setAuthToken(json.getString("token"));
                                }
                                redeemCampaign();
                            }
                        }

                        // Reached for a reply without a usable code, e.g.
                        // {"status":"1","promo_code":"A1"} shows success with code "A1". Any other
                        // status means failure, a missing status throws into the catch, and the
                        // message defaults to "".
                        if (!isLogout && !isSessionExpired) {
                            String result = json.getString("status");
                            String message = json.has("message") ? json.getString("message") : "";
                            isResultSuccess = TextUtils.equals(result, "1");

                            if (isResultSuccess) {
                                String couponCode = json.has("promo_code") ? json.getString("promo_code") : "";
                                // The code is written onto the same campaign object that is passed
                                // to RedemptionResultFragment, which displays it and encodes it as
                                // a QR code.
                                CampaignActivationFragment.this.campaign.setCode(couponCode);
                            }
                            ((LoyaltyMainActivity) requireActivity()).showFragment(RedemptionResultFragment.newInstance(CampaignActivationFragment.this.campaign, isResultSuccess, message));
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged; the user gets no snackbar and stays on
                        // this screen.
                        ErrorReporter.logException(e);
                    }
                    // Placed after the try/catch so the dialog closes whether parsing succeeded or
                    // threw.
                    if (CampaignActivationFragment.this.loadingDialog != null)
                        CampaignActivationFragment.this.loadingDialog.dismiss();
                } else {
                    // For a non-2xx HTTP status the body is not read; a generic message is shown.
                    if (CampaignActivationFragment.this.loadingDialog != null)
                        CampaignActivationFragment.this.loadingDialog.dismiss();
                    String msg = getResources().getString(R.string.something_went_wrong_please_try_again);
                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(msg);
                }
            }
        });
    }

    /**
     * Runs on each global layout pass and sets the image height to 16:9 of its measured width.
     */
    private void updateImageHeight() {
        View image = binding.imageView;
        // Unchanged: no new layout pass, else each pass would request the next one without end.
        if (image.getLayoutParams().height == getHeightFor16By9(image.getMeasuredWidth())) return;
        image.getLayoutParams().height = getHeightFor16By9(image.getMeasuredWidth());
        binding.imageView.requestLayout();
    }

    /**
     * Does nothing while campaign is null; the button is also only enabled once a non-null
     * campaign has been bound.
     */
    private void onActivateClicked(View view) {
        if (campaign != null) {
            showActivationDialog();
        }
    }

    /**
     * Closes the confirmation dialog without sending any request.
     */
    private static void cancelDialog(Dialog dialog, View view) {
        dialog.cancel();
    }

    /**
     * Closes the confirmation before the request so only the loading dialog stays on screen.
     */
    private void confirmRedeem(Dialog dialog, View view) {
        dialog.cancel();
        redeemCampaign();
    }

    /**
     * The argument keys here must match the ones onCreate reads back.
     */
    public static CampaignActivationFragment newInstance(QuanodexPartnerCampaignModel campaign, boolean alreadyRedeemed) {
        CampaignActivationFragment fragment = new CampaignActivationFragment();
        Bundle args = new Bundle();
        args.putParcelable("campaignData", campaign);
        args.putBoolean("isAlreadyRedeemed", alreadyRedeemed);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the screen from campaign, hiding the content when it is null; any exception is logged
     * instead of crashing the view setup.
     */
    private void bindCampaignDetails() {
        try {
            if (campaign != null) {
                // Both listener callbacks return false, so Glide still puts the loaded image or
                // the error drawable into the view. The listener only changes the scale type:
                // stretched to fill on success, fitted for the fallback drawable.
                Glide.with(requireActivity())
                        .load(campaign.getImagePath())
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                binding.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                binding.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                return false;
                            }
                        })
                        .placeholder(R.drawable.default_mofluid1)
                        .error(R.drawable.default_mofluid1)
                        .into(binding.imageView);

                // The subtitle view gets the campaign title and the title view gets the
                // description.
                binding.subtitleTextView.setText(campaign.getTitle());
                binding.titleTextView.setText(campaign.getDescription());
                try {
                    // Parses the end date with a 12-hour "hh" pattern and reformats it as
                    // day/month/year. A parse failure is logged and leaves valueTextView with its
                    // layout text.
                    SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                    SimpleDateFormat sdfOutput = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Date endDate = sdfInput.parse(campaign.getEndDate());
                    if (endDate != null) {
                        String formattedEndDate = sdfOutput.format(endDate);
                        binding.valueTextView.setText(formattedEndDate);
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                // Reached only with a bound campaign, so the action button can never fire for a
                // null one.
                binding.actionButton.setEnabled(true);
                binding.contentLayout.setVisibility(View.VISIBLE);
            } else {
                binding.contentLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Uses weight 600 for headings and the button and 400 for body text. It needs fontManager,
     * which onViewCreated sets before calling this.
     */
    private void applyFonts() {
        if (binding != null) {
            fontManager.setTextViewWeight(binding.subtitleTextView, 600);
            fontManager.setTextViewWeight(binding.detailTextView, 600);
            fontManager.setButtonWeight(binding.actionButton, 600);
            fontManager.setTextViewWeight(binding.titleTextView, 400);
            fontManager.setTextViewWeight(binding.valueTextView, 400);
        }
    }

    /**
     * Builds the yes/no confirmation dialog anew on each tap; only the Yes button leads to
     * redeemCampaign.
     */
    private void showActivationDialog() {
        Dialog dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Fails fast with a NullPointerException if the dialog has no window, before any window
        // attributes are set.
        Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.dialog_quanodex_campaign_activation);
        // Only "en" and "ar" set a direction; any other language keeps the decor view's default.
        if (sessionManager.getLanguage().equals("en")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        } else if (sessionManager.getLanguage().equals("ar")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // A transparent window background means only the layout's own background is visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DebouncedMaterialButton noButton = dialog.findViewById(R.id.noButton);
        DebouncedMaterialButton yesButton = dialog.findViewById(R.id.yesButton);

        TextView titleView = dialog.findViewById(R.id.titleTextView);
        TextView messageView = dialog.findViewById(R.id.tvMessage);


        fontManager.setTextViewWeight(titleView, 600);
        fontManager.setButtonWeight(noButton, 600);

        fontManager.setButtonWeight(yesButton, 600);

        fontManager.setTextViewWeight(messageView, 400);

        // The back key also closes it without redeeming.
        dialog.setCancelable(true);
        noButton.setOnClickListener(v -> cancelDialog(dialog, v));
        yesButton.setOnClickListener(v -> confirmRedeem(dialog, v));
        dialog.show();
    }

    /**
     * Android 13 and later use the typed getParcelable, and older versions the untyped one.
     * Missing arguments leave campaign null, which hides the content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                campaign = getArguments().getParcelable("campaignData", QuanodexPartnerCampaignModel.class);
            } else {
                campaign = getArguments().getParcelable("campaignData");
            }
            alreadyRedeemed = getArguments().getBoolean("isAlreadyRedeemed", false);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AbstractCampaignDetailBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Dismisses the loading dialog first. An executed call is then cancelled so its failure
     * callback sees isCanceled and skips the snackbar.
     */
    @Override
    public void onDestroyView() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (redeemCall != null && redeemCall.isExecuted()) {
            redeemCall.cancel();
        }
        // The view is already off the window here, so the listener is removed from the window's
        // observer, where it was merged when the view was attached.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(imageHeightListener);
        super.onDestroyView();
    }

    /**
     * Hides the host's menu, sets the title and back button, and clears FLAG_LAYOUT_NO_LIMITS. A
     * host that is not a ToolbarHost throws ClassCastException, which is logged instead of thrown.
     */
    @Override
    public void onResume() {
        try {
            ((ToolbarHost) requireActivity()).setMenuVisible(false);
            Objects.requireNonNull(requireActivity());
            ((ToolbarHost) requireActivity()).setTitle(this.getResources().getString(R.string.quanodex_partnerships));
            ((ToolbarHost) requireActivity()).setBackButtonVisible(true);
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception ex) {

            ErrorReporter.logException(ex);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These three must be set before applyFonts and before any click can reach redeemCampaign,
        // both of which use them.
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        fontManager = FontManager.getInstance();
        sessionManager = new SessionPreferences(requireActivity());

        // This fires on every layout pass of the content until the view is destroyed. Each pass
        // resizes the image from its current width.
        binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(imageHeightListener);

        // Fonts are applied before binding, and the click listener is wired before the content
        // becomes visible.
        applyFonts();
        binding.actionButton.setOnClickListener(this::onActivateClicked);

        bindCampaignDetails();
    }
}
