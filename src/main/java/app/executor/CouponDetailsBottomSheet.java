/*
 * Shows one loyalty coupon in a bottom sheet sized to 90% of the screen height and lets the user
 * activate it through a network call. The coupon and a tier colour arrive as arguments from
 * newInstance and are read in onCreate. onCreateView then themes the inflater, binds the views and
 * wires the close and activate buttons. The activation request is enqueued through Retrofit, and
 * on success the same coupon object is marked activated and the button is redrawn. Closing through
 * the close button or the back key posts that coupon under fragment result key "1011" before
 * dismissing, so the list can update its entry.
 */
package app.executor;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.QuanodexCouponModel;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.BaseCouponCardBinding;

import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.network.ApiService;
import app.network.ApiClients;

public class CouponDetailsBottomSheet extends BottomSheetDialogFragment {

    private BaseCouponCardBinding binding;
    private Dialog dialog;
    private QuanodexCouponModel coupon;
    private SessionPreferences session;

    /**
     * Both flags are derived from the coupon's "1"-valued string fields in updateActivationState
     * and gate activateCoupon; they start false, and a null field leaves the previous value in
     * place.
     */
    private boolean isActivated = false;
    private boolean requiresActivation = false;
    /**
     * Card colour for the activated state; 0 means none was given, and the activity theme's
     * colorPrimary is used instead.
     */
    private int tierColor;

    private FontManager fontManager;
    private Dialog progressDialog;

    /**
     * Kept so onDestroyView can cancel an activation request that is still running.
     */
    private Call<JsonObject> call;

    /**
     * Needs both the inflated binding and fontManager, so it runs after initHelpers in
     * onCreateView; the numbers are font weights from 400 to 600.
     */
    private void applyFonts() {
        fontManager.setTextViewWeight(binding.descriptionText, 600);
        fontManager.setTextViewWeight(binding.validityText, 500);
        fontManager.setTextViewWeight(binding.storeText, 600);
        fontManager.setTextViewWeight(binding.termsTitle, 600);
        fontManager.setTextViewWeight(binding.termsText, 400);
        fontManager.setTextViewWeight(binding.couponNameText, 600);
        fontManager.setTextViewWeight(binding.activateText, 600);
    }

    /**
     * Fills the card from the coupon. Personalised coupons (flag "1") show the reward and
     * description together, and show name, terms and store each only when non-empty. Other coupons
     * show the name and description joined by a space and hide the views used only for
     * personalised coupons. Any exception is logged, and the steps after it are skipped.
     */
    private void bindCouponDetails() {
        try {
            // The listener stays registered for the life of the view, so adjustImageHeight runs
            // after every layout pass of the content.
            binding.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(this::adjustImageHeight);

            updateActivationState();

            if ("1".equalsIgnoreCase(coupon.getIsPersonalisedCoupon())) {
                // Example: reward "20%" and description "off" give "20% off"; a null reward gives
                // the description alone; both null give an empty text.
                String details = "";
                if (coupon.getPerReward() != null) {
                    details = coupon.getPerReward();
                }
                if (coupon.getCouponDescription() != null) {
                    details = details.isEmpty() ? coupon.getCouponDescription() : details + " " + coupon.getCouponDescription();
                }
                binding.descriptionText.setText(details);

                if (coupon.getCouponName() != null) {
                    if (!coupon.getCouponName().isEmpty()) {
                        binding.couponNameText.setText(coupon.getCouponName());
                        binding.couponNameText.setVisibility(View.VISIBLE);
                    } else {
                        binding.couponNameText.setVisibility(View.GONE);
                    }
                } else {
                    binding.couponNameText.setVisibility(View.GONE);
                }

                if (coupon.getTerms() != null) {
                    if (!coupon.getTerms().isEmpty()) {
                        binding.termsText.setText(coupon.getTerms());
                        binding.termsTitle.setVisibility(View.VISIBLE);
                    } else {
                        // Empty or null terms fall back to a generic terms line and hide the terms
                        // heading.
                        binding.termsText.setText(requireActivity().getResources().getString(R.string.terms_and_conditions_applied));
                        binding.termsTitle.setVisibility(View.GONE);
                    }
                } else {
                    binding.termsText.setText(requireActivity().getResources().getString(R.string.terms_and_conditions_applied));
                    binding.termsTitle.setVisibility(View.GONE);
                }

                if (coupon.getPerStore() != null) {
                    if (!coupon.getPerStore().isEmpty()) {
                        binding.storeText.setText(coupon.getPerStore());
                        binding.storeText.setVisibility(View.VISIBLE);
                    } else {
                        binding.storeText.setVisibility(View.GONE);
                    }
                } else {
                    binding.storeText.setVisibility(View.GONE);
                }
            } else {
                // The text is set only when both name and description are non-null; otherwise the
                // layout's own text stays.
                if (coupon.getCouponName() != null && coupon.getCouponDescription() != null) {
                    String offer = String.format("%s %s", coupon.getCouponName(), coupon.getCouponDescription());
                    binding.descriptionText.setText(offer);
                }
                binding.termsText.setText(requireActivity().getResources().getString(R.string.terms_and_conditions_applied));
                binding.termsTitle.setVisibility(View.GONE);
                binding.storeText.setVisibility(View.GONE);
                binding.couponNameText.setVisibility(View.GONE);
            }

            try {
                String dateStr = coupon.getCouponExpireDate();
                // The expiry date comes in as dd-MM-yyyy and is shown as dd/MM/yyyy. Locale.US
                // keeps the digits ASCII whatever the device locale is. A null or unparseable date
                // is logged, and the validity line keeps its layout text.
                SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                Date date = inputFormat.parse(dateStr);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                if (date != null) {
                    binding.validityText.setText(String.format("%s %s", requireActivity().getResources().getString(R.string.validUntil), outputFormat.format(date)));
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            // The "ar" language gets its own badge drawable; the tint set at the end of this
            // method is applied over either one.
            if (session.getLanguage().equalsIgnoreCase("ar")) {
                binding.couponNameText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.personalized_offer_background_ar));
            } else {
                binding.couponNameText.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.personalized_offer_background));
            }

            // Scale type depends on the outcome: a loaded image is stretched with FIT_XY to fill
            // the 3:2 box set by adjustImageHeight, while the error placeholder is centred with
            // FIT_CENTER. Returning false lets Glide still set the resource or error drawable
            // itself.
            Glide.with(requireActivity())
                    .load(coupon.getCouponImage())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean firstResource) {
                            binding.couponImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                                       boolean firstResource) {
                            binding.couponImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }
                    })
                    .placeholder(R.drawable.default_mofluid1)
                    .error(R.drawable.default_mofluid1)
                    .into(binding.couponImage);

            // A null value or a string Color.parseColor can't read throws here; the outer catch
            // logs it and the badge stays untinted.
            if (!coupon.getPerBackgroundColor().isEmpty()) {
                binding.couponNameText.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(coupon.getPerBackgroundColor())));
            }

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Redraws the activate button from the coupon's flags. Only a coupon that needs activation and
     * is not yet activated shows the arrow on the accent colour; every other case, including
     * coupons that need no activation, shows the done icon. Runs at bind time and again after a
     * successful activation.
     */
    private void updateActivationState() {
        if (coupon.getIsCouponActivated() != null) {
            isActivated = coupon.getIsCouponActivated().equalsIgnoreCase("1");
        }
        if (coupon.getCouponRequiresActivation() != null) {
            requiresActivation = coupon.getCouponRequiresActivation().equalsIgnoreCase("1");
        }

        if (!isActivated && requiresActivation) {
            binding.activateIcon.setImageResource(R.drawable.ic_arrow_up_ward_circle);
            binding.activateText.setText(getResources().getString(R.string.activate));
            binding.activateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.accent400));
        } else {
            if (tierColor != 0) {
                binding.activateCard.setCardBackgroundColor(tierColor);
            } else {
                TypedValue tv = new TypedValue();
                // Resolves the colour against the activity's theme, not the RushTheme/AppTheme
                // wrapper used for inflation; with resolveRefs true the colour value lands in
                // tv.data.
                requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
                binding.activateCard.setCardBackgroundColor(tv.data);
            }
            binding.activateIcon.setImageResource(R.drawable.ic_done_fill);
            binding.activateText.setText(getResources().getString(R.string.activated));
        }
    }

    /**
     * Height for a 3:2 box: width 900 gives 600, and integer division truncates, so 1000 gives
     * 666.
     */
    private int calcImageHeight(int imageViewWidth) {
        try {
            return imageViewWidth * 2 / 3;
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        return 0;
    }

    private String authHeader() {
        // Built on each call from the session's current access token.
        return "Bearer " + session.getAccessToken();
    }

    private int getSheetHeight() {
        // Multiplying before dividing keeps integer precision: a 2000 px screen gives 1800.
        return (getScreenHeight() * 90) / 100;
    }

    private int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Returns at once unless the coupon needs activation and isn't activated yet, so taps on an
     * activated card do nothing. The body sends the customer id, loyalty card number, reward id
     * and coupon id in insertion order. The reply is handled in the Retrofit callback below.
     */
    private void activateCoupon() {
        if (requiresActivation && !isActivated) {
            progressDialog.show();
        } else {
            return;
        }

        LinkedHashMap<String, String> requestBody = new LinkedHashMap<>();
        requestBody.put("customerId", session.getCustomerId());
        requestBody.put("quanodexNumber", session.getLoginSubStore().getLoyaltycard());
        requestBody.put("rewardId", coupon.getRewardId());
        requestBody.put("promoId", coupon.getCouponId());
        ApiService apiClient = ApiClients.getQuanodexClient().create(ApiService.class);

        // Stored in the field so onDestroyView can cancel it.
        call = apiClient.activateOffer(authHeader(), requestBody);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // A call cancelled in onDestroyView is ignored, because the fragment may already
                // be detached and requireActivity would then throw.
                if (!call.isCanceled()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String msg = getResources().getString(R.string.something_went_wrong_please_try_again);
                    // An IOException means the network failed, so the message points to the
                    // connection; any other throwable gets the generic retry text.
                    if (t instanceof IOException) {
                        msg = getResources().getString(R.string.something_went_wrong_check_internet);
                    }
                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(msg);
                }
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        // The Gson body is serialised again and parsed as an org.json object so it
                        // can be read with has and getString.
                        JSONObject jsonObject = new JSONObject(gson.toJson(response.body()));
                        boolean isSessionExpired = false;
                        boolean tokenRefreshed = false;

                        // A non-empty "code" means either a refreshed token (200, request is retried) or an expired session
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            // A "200" code stores the new token when one is present and sends the
                            // request again; the flags are unchanged, so the retry passes the
                            // guard at the top of activateCoupon.
                            if (jsonObject.getString("code").equalsIgnoreCase("200")) {
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    session.setAuthToken(jsonObject.getString("token"));
                                }
                                activateCoupon();
                                tokenRefreshed = true;
                            } else {
                                // Any other non-empty code clears the session and restarts through
                                // SessionResetter; the status fields are then not read.
                                SessionResetter handler = new SessionResetter(requireActivity());
                                handler.resetSessionAndRestart();
                                isSessionExpired = true;
                            }
                        }
                        if (!tokenRefreshed && !isSessionExpired) {
                            // getString throws if "status" is missing, which only logs in the
                            // catch below; "message" is optional and stays empty when absent.
                            String status = jsonObject.getString("status");
                            String message = "";
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            if (TextUtils.equals("1", status)) {
                                // This changes the coupon object held by this sheet, so the result
                                // posted on close carries the activation back to the list.
                                coupon.setIsCouponActivated("1");
                                updateActivationState();
                            } else {
                                ((LoyaltyMainActivity) requireActivity()).showSnackbar(message);
                            }
                        }
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } else {
                    // A non-2xx HTTP response shows the generic retry message and does not read
                    // the body.
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errorMessage = getResources().getString(R.string.something_went_wrong_please_try_again);
                    ((LoyaltyMainActivity) requireActivity()).showSnackbar(errorMessage);
                }
            }
        });
    }

    private void setClickListeners() {
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.activateCard.setOnClickListener(this::onActivateClick);
    }

    private void initHelpers() {
        fontManager = FontManager.getInstance();
        // The progress dialog is built against the activity and must exist before activateCoupon
        // can show it.
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
    }

    private void onCloseClick(View view) {
        dismissWithResult();
    }

    private void onActivateClick(View view) {
        activateCoupon();
    }

    /**
     * Acts on the back key only on key-up, so a single press dismisses once, and returns true to
     * consume it. The dialog is not cancelable, so the close button and this handler both close
     * the sheet through dismissWithResult.
     */
    private boolean onKeyPressed(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            dismissWithResult();
            return true;
        }
        return false;
    }

    private void adjustImageHeight() {
        // Before the first measure the width is 0, which gives a height of 0.
        int imageViewWidth = binding.couponImage.getMeasuredWidth();
        int calculatedHeight = calcImageHeight(imageViewWidth);
        // Unchanged: no new layout pass, else each pass would request the next one without end.
        if (binding.couponImage.getLayoutParams().height == calculatedHeight) return;

        // The layout params are changed in place, and requestLayout then applies the new height.
        binding.couponImage.getLayoutParams().height = calculatedHeight;
        binding.couponImage.requestLayout();
    }

    /**
     * The argument keys "DATA" and "quanodexTierColor" must match the ones read in onCreate;
     * arguments survive fragment recreation.
     */
    public static CouponDetailsBottomSheet newInstance(QuanodexCouponModel data, int tierColor) {
        CouponDetailsBottomSheet fragment = new CouponDetailsBottomSheet();
        Bundle args = new Bundle();
        args.putParcelable("DATA", data);
        args.putInt("quanodexTierColor", tierColor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts on the activity's fragment manager, where the list fragment listens for "1011". The
     * coupon sent is the instance read from the arguments, so an activation done in this sheet is
     * included.
     */
    private void dismissWithResult() {
        Bundle args = new Bundle();
        args.putParcelable("data", coupon);
        requireActivity().getSupportFragmentManager().setFragmentResult("1011", args);
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // API 33 (TIRAMISU) and above use the typed getParcelable, because the untyped one is
            // deprecated there. A missing tier colour falls back to 0, which means the theme
            // colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                coupon = getArguments().getParcelable("DATA", QuanodexCouponModel.class);
            } else {
                coupon = getArguments().getParcelable("DATA");
            }
            tierColor = getArguments().getInt("quanodexTierColor", 0);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // Sizing waits for onShow, when the sheet frame and its container are part of the dialog's
        // view hierarchy.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The sheet frame's height is fixed at 90% of the screen, and the state is set to
                // expanded so the sheet opens fully instead of at its peek height.
                FrameLayout bottomSheet = CouponDetailsBottomSheet.this.dialog
                        .findViewById(R.id.design_bottom_sheet);
                BottomSheetDialog d = (BottomSheetDialog) dialog;
                FrameLayout wrapper = d.findViewById(R.id.container);
                BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
                ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
                layoutParams.height = getSheetHeight();
                bottomSheet.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

                // Pin the bottom bar to the sheet container so it stays at the bottom of the dialog
                View root = binding.bottomBar;
                // The bar is first detached from the inflated layout, because a view with a parent
                // can't be added to another one; addView would throw.
                ViewGroup parent = (ViewGroup) root.getParent();
                if (parent != null) {
                    parent.removeView(root);
                }
                if (wrapper != null) {
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.BOTTOM;
                    root.setLayoutParams(params);
                    // Adding it as the last child draws it above the sheet content. If the
                    // container is not found, the bar stays detached.
                    wrapper.addView(root, wrapper.getChildCount());
                }
            }
        });
        // Neither the back key nor an outside tap cancels the dialog, so closing goes through
        // dismissWithResult and the result is always posted.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        session = new SessionPreferences(requireActivity());
        int res;
        // The session type "qcom" selects RushTheme and any other value AppTheme. The inflater is
        // cloned with that theme so the layout's attributes resolve against it.
        if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
            res = R.style.RushTheme;
        } else {
            res = R.style.AppTheme;
        }
        LayoutInflater contextInflater = inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), res));
        binding = DataBindingUtil.inflate(contextInflater, R.layout.fragment_quanodex_offers_details_bottom_sheet, container, false);
        // Order matters: the helpers must exist before applyFonts, and the views are bound before
        // the click listeners are set.
        initHelpers();
        applyFonts();
        bindCouponDetails();
        setClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The progress dialog is dismissed so it can't outlive the view. An executed call is
        // cancelled, and a cancelled call reports through onFailure, which returns early for it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus in touch mode lets the root view receive the key events that onKeyPressed handles.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this::onKeyPressed);
    }
}
