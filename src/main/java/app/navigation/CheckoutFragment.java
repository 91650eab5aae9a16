/*
 * Drives the checkout screen: one checkout request fills the address, delivery slot, payment rows,
 * price summary, substitution choice and the wallet, loyalty and gift-card cards, and later
 * requests apply or remove those stored-value sources and finally place the order. Every server
 * reply rewrites shared fields such as totalAmount, grandTotal, the show flags and the applied
 * flags, which updatePaymentMessage, updateEligibility and buildPaymentLabel then read to decide
 * whether the order may go and with which method code. Placing the order calls the place-order
 * service first, then either opens the confirmation screen directly or hands the amounts to
 * SplitPaymentManager, whose callback opens the confirmation with the outcome.
 */
package app.navigation;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.PriceSummaryModel;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.payment_method_model.PaymentMethodResponse;
import com.dornerel.jo.data_model.substitution_model.SubstituteOptions;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.LocaleHelper;
import app.network.LogHelper;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.ImageUtils;
import com.dornerel.jo.utilities.WalletParser;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.base.BaseFragment;
import app.cart.ValueHolder;
import app.cart2.PriceSummaryAdapter;
import app.analytics4.AnalyticsTracker;
import app.databinding.CheckoutBindingBase;
import app.timeslot4.NoTimeSlotFragment;
import app.timeslot4.ErrorNoticeFragment;
import app.filters.DeliverySlotInfo;
import app.loyalty.LoyaltyBarcodeFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.payment.PaymentCallback;
import app.payment.PaymentError;
import app.payment.SplitFailureResponse;
import app.payment.SplitSuccessResponse;
import theme.PaymentTheme;
import app.progress.ProgressDialogFactory;
import app.resources.SplitPaymentManager;
import app.session.CountryConfig;
import app.session.SessionPreferences;
import app.timeslot2.SubstituteDialogFragment;
import app.timeslot2.TimeslotBottomSheet;
import cms.content.CmsFragment;
import com.journeyapps.barcodescanner.ScanContract;
import com.journeyapps.barcodescanner.ScanOptions;
import payment.methods.PaymentMethodAdapter;
import pay.model.AppInfo;
import pay.model.DeviceInfo;
import pay.model.MerchantAuth;
import pay.model.MerchantDetail;
import pay.model.MoreDetail;
import pay.model.PayerDetail;
import pay.model.SplitPaymentRequest;
import pay.model.TxnDetail;
import pay.model.TxnHeader;
import pay.model.UserAuth;
import pay.model.WalletDetail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.order.OrderConfirmationFragment;

/**
 * Keeps all checkout state in instance fields that every handler reads and rewrites. Retrofit
 * delivers enqueue callbacks on the main thread on Android, so the handlers touch these fields and
 * the views without locking, but replies can still interleave: a later reply simply overwrites
 * totals and flags written by an earlier one, so the last reply to arrive decides what the screen
 * shows.
 */
public class CheckoutFragment extends BaseFragment {


    /**
     * Inflated once and kept for the fragment's whole life, so onCreateView hands back the same
     * root when the view is rebuilt after a back navigation; the views and all state survive and
     * no fresh checkout load is made.
     */
    private CheckoutBindingBase binding;

    /**
     * Created in setupLayout before loadCheckout can fill it. Its row callback writes
     * selectedPaymentMethod and selectedPaymentType, while updatePaymentMessage switches it
     * between locked rows and selectable rows with the first one picked.
     */
    private PaymentMethodAdapter paymentMethodAdapter;

    /**
     * Source of store, customer, language, token and session type for every request; the access
     * token is read at each call, so a token stored by a session reply takes effect on the very
     * next request.
     */
    private SessionPreferences sessionManager;
    /**
     * Analytics and logging hooks. Most calls on it sit in their own try blocks so a tracking
     * error is logged without stopping the checkout step around it.
     */
    private AnalyticsTracker checkoutListener;

    /**
     * Currency name from CountryConfig, placed before every amount the screen shows, as in "XYZ
     * 12.500"; it is read once in initDependencies.
     */
    private String currencySymbol = "";
    /**
     * Gate for placing the order, together with timeSlotSelected and a non-empty
     * selectedPaymentMethod. A payment row choice sets it true, updatePaymentMessage sets it false
     * when rows are locked, and updateEligibility recomputes it from the show flags after each
     * apply or remove.
     */
    private boolean paymentEligible = false;
    /**
     * True once a slot is known: a rush reply with now_flag "1", a preselected e-commerce slot
     * from the reply, or a pick from the slot sheet. A rush reply with another now_flag or an
     * unavailable e-commerce slot sets it false.
     */
    private boolean timeSlotSelected = false;
    /**
     * Only ever set to true here, by a rush reply whose now_flag is "1"; openTimeSlotDialog passes
     * it to the slot sheet as "1" or "0".
     */
    private boolean nowFlag = false;
    private CountryConfig preferenceManager;

    private Dialog progressDialog;

    /**
     * Rows built from the checkout reply; the whole list is replaced each time applyCheckoutData
     * parses paymentMethods.
     */
    private List<PaymentMethodResponse> paymentMethodList;
    /**
     * Encoded snapshot of DeliverySlotInfo, taken when handleEcomSlot preselects a slot or
     * onTimeSlotSelected receives one.
     */
    private String selectedSlot;
    /**
     * The data object of the last place-order reply. The payment callbacks set up in
     * startQuaveriaPayment read it when the payment finishes, so it must be assigned before that
     * flow starts, which the place-order handler does as its first step.
     */
    private JSONObject orderResponse;
    /**
     * Font helper, used here only to set numeric text weights in bindPriceTextStyles.
     */
    private FontManager appConfig;
    /**
     * Last parsed summary rows; an empty or failing summary array in a later reply keeps these
     * rows on screen.
     */
    private List<PriceSummaryModel> priceSummaryList;
    /**
     * colorPrimary resolved from the theme in initDependencies; enabled apply links use it,
     * disabled ones use gray300.
     */
    private int primaryColor;

    /**
     * Starts from the session in setupLayout and is replaced by the reply's delivery_mode when
     * non-empty. It chooses the mode handed to the slot sheet, the payer phone in
     * buildPaymentRequest, and is passed on to the confirmation screen.
     */
    private String deliveryMode = "";
    /**
     * Payable total as displayed; every apply or remove reply replaces it with total_amount.
     * clampWalletAmount and clampLoyaltyAmount cap requests with it, and a zero value in
     * onTimeSlotSelected switches off all payment choices.
     */
    private String totalAmount = "";
    /**
     * Total used for the place-order analytics split; set from total_amount on load and from
     * grand_total in every later apply, remove or slot reply.
     */
    private String grandTotal = "";
    /**
     * Wallet balance text exactly as received, shown beside the currency; walletAmountValue holds
     * the parsed number used in comparisons.
     */
    private String walletBalance = "";
    /**
     * Loyalty balance in currency as received; the coin count on the card is derived from
     * loyaltyAmountValue, not from this text.
     */
    private String loyaltyBalance = "";
    /**
     * A non-empty key shows the loyalty card after the checkout load; an empty one hides it.
     */
    private String loyaltyKey = "";
    /**
     * A non-empty key shows the wallet card and is stored encoded in the session, from where
     * startQuaveriaPayment reads and decodes it for the payment request.
     */
    private String walletKey = "";
    /**
     * Only the value "1" shows the gift-card card; any other value, or an empty one, hides it.
     */
    private String allowGiftCard = "";


    /**
     * Parsed wallet balance: the upper bound in clampWalletAmount and the test (> 0) for enabling
     * the wallet card on load.
     */
    private float walletAmountValue = 0;
    /**
     * Parsed loyalty balance: multiplied by coinToKdRatio it gives the coin count, and it bounds
     * clampLoyaltyAmount.
     */
    private float loyaltyAmountValue = 0;

    /**
     * Wallet amount the server reports as applied; empty means none. The loyalty and gift-card
     * requests send it back as maxWalletAmount so the wallet share is kept when another source is
     * added.
     */
    private String appliedWalletAmount = "";
    /**
     * Balance left after wallet credit is applied, shown as the remaining balance on the wallet
     * card.
     */
    private String remainingWalletAmount = "";
    /**
     * Server flag string. "1" keeps the wallet card enabled and, in updateEligibility, means a
     * real payment row must still be chosen; "0" disables the card unless an amount is applied. It
     * starts as "0".
     */
    private String showWallet = "0";
    /**
     * Applied flags for the three stored-value sources. They choose the payment message, feed
     * canPlaceOrder and buildPaymentLabel, while placeOrder's callback relies on the applied
     * amounts in the order reply instead.
     */
    private boolean walletApplied = false;
    private boolean loyaltyApplied = false;
    private boolean giftCardApplied = false;
    /**
     * Server flag string: "0" locks the payment rows and makes updatePaymentMessage switch to a
     * stored-value method code; any other value lets the user pick a row.
     */
    private String showPaymentMethod = "";

    /**
     * Same meaning as showWallet, for the loyalty card and the gift-card card respectively.
     */
    private String showLoyalty = "";
    private String showGiftCard = "";

    /**
     * Loyalty amount applied, empty when none; the wallet and gift-card requests send it back as
     * maxLoyaltyAmount.
     */
    private String appliedLoyaltyAmount = "";
    private String remainingLoyaltyAmount = "";

    /**
     * Gift-card amount applied, empty when none; the wallet and loyalty requests send it back as
     * maxGiftCardAmount.
     */
    private String appliedGiftCardAmount = "";
    private String remainingGiftCardAmount = "";
    /**
     * paymentEligible combined with an applied source, recomputed after each row pick and each
     * apply or remove. onTimeSlotSelected reads it: a positive total with a source applied while
     * this is false shows the another-payment prompt.
     */
    private boolean canPlaceOrder = false;
    /**
     * Order code sent as paymentMethod and branched on by placeOrder's callback. Besides the
     * adapter, updatePaymentMessage and buildPaymentLabel can set it to wallet, loyalty or
     * smash-gift-card, and updateEligibility(true) can clear it.
     */
    private String selectedPaymentMethod = "";
    /**
     * Gateway type of the chosen row, compared case-insensitively with credit, knet and amex when
     * the order is placed; updatePaymentMessage may replace it with a display title.
     */
    private String selectedPaymentType = "";
    /**
     * Whether the price summary panel is open; flipped by the total row and cleared by the close
     * control.
     */
    private boolean sectionExpanded = false;
    /**
     * Number of the applied gift card, stored only after a successful apply and sent by
     * checkGiftCard to remove the card; resetGiftCardSection clears it.
     */
    private String giftCardNumber = "";
    /**
     * Shipping telephone from the checkout reply, used as the payer phone for home delivery in
     * buildPaymentRequest.
     */
    private String phoneNumber = "";
    /**
     * Stored so onDestroy can cancel them. giftCardCall holds whichever gift-card request started
     * last, apply or remove, so only that one can be cancelled.
     */
    private Call<JsonObject> checkoutCall;
    private Call<JsonObject> giftCardCall;
    private Call<JsonObject> placeOrderCall;
    /**
     * Substitution id sent with the order; preset from the default option of the reply and
     * replaced by the dialog result.
     */
    private String selectedSubstitutionId;
    /**
     * Multiplier from loyalty amount to coins, read once from the session by loadCoinRate; it
     * stays 0 when no rate is stored or the rate fails to parse, so every coin count then rounds
     * to 0.
     */
    private float coinToKdRatio = 0;
    private String substituteEnabled = "";
    /**
     * Options handed to the substitution dialog; the first one marked default is flagged selected.
     */
    private List<SubstituteOptions> substituteOptions;
    /**
     * Comma-joined titles of the applied sources, built by buildPaymentLabel and sent with the
     * add-payment-info event.
     */
    private String paymentLabel = "";
    /**
     * Launchers are registered in field initializers because registerForActivityResult must be
     * called before the fragment is created. A grant opens the scanner; on denial a dialog
     * explains only while the system still offers a rationale, so after a permanent denial nothing
     * is shown and the tap has no effect.
     */
    private final ActivityResultLauncher<String> cameraPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (isGranted) {
                    launchQrScanner();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        showPermissionDialog(getResources().getString(R.string.permissions_needed),
                                (dialog, which) -> dialog.dismiss());
                    }
                }
            });

    private final ActivityResultLauncher<ScanOptions> qrScanLauncher =
            registerForActivityResult(new ScanContract(), result -> {
                // Null contents mean the scan was cancelled, and nothing happens. Non-empty text
                // fills the gift-card field and is applied at once; an empty result asks for a
                // valid code instead.
                if (result.getContents() != null) {
                    String scanner = result.getContents();
                    if (!TextUtils.isEmpty(scanner)) {
                        // Reapplies the stored language before touching the view: "ar" keeps
                        // Arabic, while any other value or a null language selects English.
                        if (sessionManager.getLanguage() != null) {
                            if (sessionManager.getLanguage().equalsIgnoreCase("ar")) {
                                LocaleHelper.setLanguage(requireActivity(), "ar");
                            } else {
                                LocaleHelper.setLanguage(requireActivity(), "en");
                            }
                        } else {
                            LocaleHelper.setLanguage(requireActivity(), "en");
                        }
                        // Setting the text also fires the field's text watcher, which switches the
                        // hint label to redeem before the apply request starts.
                        binding.giftCardApplyBinding.inputEditText.setText(scanner);
                        applyGiftCard(scanner);
                    } else {
                        ((MainActivity) requireActivity()).showSnackbar(getResources()
                                .getString(R.string.please_scan_valid_qr_code));
                    }
                }
            });

    /**
     * Public no-argument constructor, which the framework needs to recreate the fragment.
     */
    public CheckoutFragment() {

    }

    /**
     * Attaches an empty argument bundle; all input comes from the session and from the checkout
     * reply.
     */
    public static CheckoutFragment newInstance() {

        Bundle args = new Bundle();
        CheckoutFragment fragment = new CheckoutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Runs once per fragment because the binding is kept. Order matters: initDependencies
        // creates sessionManager and appConfig used by the next calls, loadCoinRate must come
        // before loadCheckout so coin texts use the rate, and setupLayout must create the adapter
        // before the checkout reply fills it.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_checkout, container, false);
            initDependencies();
            bindPriceTextStyles();
            loadCoinRate();
            setupLayout();
            loadCheckout();
        }

        return binding.getRoot();
    }

    /**
     * Prepares both lists, creates the payment adapter, seeds deliveryMode from the session and
     * wires all click handlers.
     */
    private void setupLayout() {

        binding.rvPaymentMethods.setHasFixedSize(true);
        binding.rvPaymentMethods.setNestedScrollingEnabled(false);
        binding.rvPaymentMethods.setLayoutManager(new LinearLayoutManager(requireActivity()));

        binding.rvPriceSummary.setHasFixedSize(true);
        binding.rvPriceSummary.setLayoutManager(new LinearLayoutManager(requireActivity()));

        // Picking a row records its code and gateway type and makes the order payable;
        // canPlaceOrder becomes true only if a wallet, loyalty or gift-card amount is already
        // applied as well.
        paymentMethodAdapter = new PaymentMethodAdapter(requireActivity(), (code, title, paymentType) -> {
            selectedPaymentMethod = code;
            paymentEligible = true;
            selectedPaymentType = paymentType;
            canPlaceOrder = paymentEligible && (walletApplied || loyaltyApplied || giftCardApplied);
        });

        deliveryMode = sessionManager.getActiveDeliveryMode();

        setupActionListeners();

    }

    private void setupActionListeners() {

        // Each click goes to a small handler: removal is wired to the wallet cross, the loyalty
        // icon and the gift-card icon, and the error view's buttons reload checkout or open the
        // barcode screen.
        binding.tvTerms.setOnClickListener(this::onTermsClick);

        binding.tvChangeSubstitution.setOnClickListener(this::onSubstituteClick);
        binding.tvSelectSlot.setOnClickListener(this::onTimeSlotClick);
        binding.walletApplyBinding.applyCreditTextView.setOnClickListener(this::onWalletApplyClick);
        binding.walletApplyBinding.appCompactCrossImageView.setOnClickListener(this::onWalletRemoveClick);
        binding.quanodexApplyBinding.txtAlertMessage.setOnClickListener(this::onLoyaltyApplyClick);
        binding.quanodexApplyBinding.imgIcon.setOnClickListener(this::onLoyaltyRefreshClick);
        binding.giftCardApplyBinding.iconImage.setOnClickListener(this::onGiftCardCheckClick);
        binding.giftCardApplyBinding.subtitleText.setOnClickListener(this::showGiftCardInput);
        binding.giftCardApplyBinding.hintText.setOnClickListener(this::onGiftCardActionClick);
        // The hint label doubles as the action button: non-empty input shows redeem and the clear
        // arrow, empty input shows cancel. onGiftCardActionClick compares this label with the
        // cancel string to decide between closing the input and applying the card, so both must
        // use the same resources.
        binding.giftCardApplyBinding.inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    binding.giftCardApplyBinding.arrowImage.setVisibility(View.VISIBLE);
                    binding.giftCardApplyBinding.hintText.setText(getResources().getString(R.string.redeem));
                } else {
                    binding.giftCardApplyBinding.arrowImage.setVisibility(View.GONE);
                    binding.giftCardApplyBinding.hintText.setText(getResources().getString(R.string.cancel));
                }
            }
        });
        binding.giftCardApplyBinding.helpImage.setOnClickListener(this::onScanQrClick);
        binding.giftCardApplyBinding.arrowImage.setOnClickListener(this::clearGiftCardInput);
        binding.layoutTotal.setOnClickListener(this::toggleSection);
        binding.layoutSummaryClose.setOnClickListener(this::collapseSection);
        binding.btnPlaceOrder.setOnClickListener(this::onPlaceOrderClick);
        binding.errorView.secondaryButton.setOnClickListener(this::onReloadClick);
        binding.errorView.primaryButton.setOnClickListener(this::onPosBarcodeClick);

    }

    /**
     * Creates the helpers every later step uses and resets slot and eligibility state, so it has
     * to run first in onCreateView.
     */
    private void initDependencies() {
        sessionManager = new SessionPreferences(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        checkoutListener = new AnalyticsTracker(requireActivity());
        appConfig = FontManager.getInstance();
        timeSlotSelected = false;
        paymentEligible = false;
        selectedSlot = null;
        preferenceManager = new CountryConfig(requireActivity());
        currencySymbol = preferenceManager.getCurrencyName();
        paymentMethodList = new ArrayList<>();
        substituteOptions = new ArrayList<>();
        priceSummaryList = new ArrayList<>();
        // Resolves colorPrimary through the activity theme; with resolveRefs true a reference is
        // followed so typedValue.data ends up holding the final colour value.
        TypedValue typedValue = new TypedValue();
        requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
        primaryColor = typedValue.data;
    }

    /**
     * Dismisses a visible progress dialog so its window is not left attached, then cancels the
     * stored calls that were enqueued. A cancelled call reaches onFailure with isCanceled true,
     * which the handlers use to skip UI work; the wallet and loyalty requests are not stored and
     * keep running.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (checkoutCall != null) {
            if (checkoutCall.isExecuted()) {
                checkoutCall.cancel();
            }
        }
        if (giftCardCall != null) {
            if (giftCardCall.isExecuted()) {
                giftCardCall.cancel();
            }
        }
        if (placeOrderCall != null) {
            if (placeOrderCall.isExecuted()) {
                placeOrderCall.cancel();
            }
        }
        super.onDestroy();
    }

    /**
     * Reapplies the activity header each time the screen resumes and logs the order summary view;
     * a failure there, including a host that is not MainActivity, is only logged.
     */
    @Override
    public void onResume() {
        try {
            configureToolbar();
            checkoutListener.logOrderSummaryAsync();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    /**
     * Casts the host to MainActivity for every call; hides search, filters, cart and bottom
     * navigation and shows the back layout with the checkout title.
     */
    private void configureToolbar() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setClearImageVisible(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.checkout), true);
        ((MainActivity) requireActivity()).setBlankViewVisible(true);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).setCartFrameVisible(false);
        ((MainActivity) requireActivity()).selectBottomTab(3);
    }

    /**
     * Sets a numeric font weight on each text view. One failing call throws and skips the
     * remaining weights and the terms text, and the error is only logged.
     */
    private void bindPriceTextStyles() {
        try {
            appConfig.setTextViewWeight(binding.tvDeliveryTitle, 600);
            appConfig.setTextViewWeight(binding.tvAddressTitle, 600);
            appConfig.setTextViewWeight(binding.tvAddressLabel, 400);
            appConfig.setTextViewWeight(binding.tvAddressDetails, 400);
            appConfig.setTextViewWeight(binding.tvTimeSlotLabel, 600);
            appConfig.setTextViewWeight(binding.tvTimeSlot, 600);
            appConfig.setTextViewWeight(binding.tvShippingCharges, 400);
            appConfig.setTextViewWeight(binding.tvSelectSlot, 600);
            appConfig.setTextViewWeight(binding.tvPaymentTitle, 600);
            appConfig.setTextViewWeight(binding.walletApplyBinding.walletLabelTextView, 600);
            appConfig.setTextViewWeight(binding.walletApplyBinding.remainingBalanceTextView, 400);
            appConfig.setTextViewWeight(binding.walletApplyBinding.applyCreditTextView, 600);
            appConfig.setTextViewWeight(binding.walletApplyBinding.appliedCreditTextView, 600);
            appConfig.setTextViewWeight(binding.quanodexApplyBinding.txtTitle, 600);
            appConfig.setTextViewWeight(binding.quanodexApplyBinding.txtSubTitle, 600);
            appConfig.setTextViewWeight(binding.quanodexApplyBinding.txtLabel, 400);
            appConfig.setTextViewWeight(binding.quanodexApplyBinding.txtAlertMessage, 600);
            appConfig.setTextViewWeight(binding.quanodexApplyBinding.txtValue, 600);
            appConfig.setTextViewWeight(binding.giftCardApplyBinding.labelText, 600);
            appConfig.setTextViewWeight(binding.giftCardApplyBinding.captionText, 600);
            appConfig.setTextViewWeight(binding.giftCardApplyBinding.errorText, 400);
            appConfig.setTextViewWeight(binding.giftCardApplyBinding.inputEditText, 600);
            appConfig.setTextViewWeight(binding.giftCardApplyBinding.subtitleText, 600);
            appConfig.setTextViewWeight(binding.giftCardApplyBinding.hintText, 600);
            appConfig.setTextViewWeight(binding.giftCardApplyBinding.titleText, 600);
            appConfig.setTextViewWeight(binding.tvPaymentMessage, 400);
            appConfig.setTextViewWeight(binding.textFieldBinding.inputEditText, 600);
            appConfig.setTextViewWeight(binding.tvTotalAmount, 700);
            appConfig.setTextViewWeight(binding.tvTerms, 400);
            appConfig.setTextViewWeight(binding.errorView.secondaryButton, 600);
            appConfig.setTextViewWeight(binding.errorView.primaryButton, 600);
            appConfig.setTextViewWeight(binding.errorView.subtitleTextView, 600);
            appConfig.setTextViewWeight(binding.errorView.titleTextView, 400);
            appConfig.setTextViewWeight(binding.tvSubstitutionTitle, 600);
            appConfig.setTextViewWeight(binding.tvSubstitutionValue, 600);
            appConfig.setTextViewWeight(binding.tvChangeSubstitution, 600);
            appConfig.setTextViewWeight(binding.tvSubstitutionHint, 400);

            String termsText = getResources().getString(R.string.by_placing_this_order_you_agree);
            // Sessions of type "qcom" get their own terms text; a null type keeps the default.
            // fromHtml renders the markup held in the resource string.
            if (sessionManager.getSessionType() != null && sessionManager.getSessionType().equalsIgnoreCase("qcom")) {
                termsText = getResources().getString(R.string.rush_by_placing_this_order_you_agree);
            }
            binding.tvTerms.setText(ImageUtils.fromHtml(termsText));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Shows the shimmer and hides everything else, then requests checkout data; the reply handler
     * decides between content, the retry view, a session reset, or leaving the screen.
     */
    private void loadCheckout() {
        binding.scrollView.setVisibility(View.GONE);
        binding.errorView.getRoot().setVisibility(View.GONE);
        binding.layoutPlaceOrder.setVisibility(View.GONE);
        binding.layoutPriceSummary.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();

        // LinkedHashMap keeps the parameters in insertion order. Each value falls back when the
        // session has none: store becomes "1", every other parameter an empty string.
        LinkedHashMap<String, String> queryParams = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(sessionManager.getStoreId())) {
            queryParams.put("store", sessionManager.getStoreId());
        } else {
            queryParams.put("store", "1");
        }
        if (!TextUtils.isEmpty(sessionManager.getCustomerId())) {
            queryParams.put("customerId", sessionManager.getCustomerId());
        } else {
            queryParams.put("customerId", "");
        }
        // substoreId carries the active store only when no store is selected and an active id
        // exists; otherwise it is sent empty.
        if (!sessionManager.isStoreSelected()) {
            if (!TextUtils.isEmpty(sessionManager.getActiveStoreId())) {
                queryParams.put("substoreId", sessionManager.getActiveStoreId());
            } else {
                queryParams.put("substoreId", "");
            }
        } else {
            queryParams.put("substoreId", "");
        }
        if (!TextUtils.isEmpty(sessionManager.getActiveDeliveryMode())) {
            queryParams.put("deliveryMethod", sessionManager.getActiveDeliveryMode());
        } else {
            queryParams.put("deliveryMethod", "");
        }

        if (!TextUtils.isEmpty(sessionManager.getSessionType())) {
            queryParams.put("store_type", sessionManager.getSessionType());
        } else {
            queryParams.put("store_type", "");
        }
        if (!TextUtils.isEmpty(sessionManager.getCountry())) {
            queryParams.put("countryCode", sessionManager.getCountry());
        } else {
            queryParams.put("countryCode", "");
        }
        // Keeping the call in a field lets onDestroy cancel it.
        checkoutCall = ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class)
                .checkoutWithPayment("Bearer " + sessionManager.getAccessToken(), queryParams);
        checkoutCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                if (response.isSuccessful()) {
                    try {
                        // Re-serializes the Gson tree to text and parses it with org.json so the
                        // handler can use has and getString. getString throws on a missing key,
                        // and the catch below only logs it.
                        String responseBody = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);
                        boolean sessionReset = false;
                        boolean globalError = false;
                        // A non-empty code marks a session reply instead of checkout data.
                        // Anything but "200" resets the session and restarts; "200" stores the new
                        // token when present and calls loadCheckout again. Both paths set a flag
                        // so the rest of this reply is ignored.
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            String errorCode = jsonObject.getString("code");
                            if (!errorCode.equalsIgnoreCase("200")) {
                                globalError = true;
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            } else {
                                sessionReset = true;
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    sessionManager.setAuthToken(jsonObject.getString("token"));
                                }
                                loadCheckout();
                            }
                        }
                        if (!sessionReset && !globalError) {
                            if (jsonObject.has("status")) {
                                // clearTimeSlot runs before applyCheckoutData so a slot kept in
                                // DeliverySlotInfo from an earlier visit is dropped;
                                // handleEcomSlot may then store the server's preselected one.
                                if (jsonObject.getString("status").equals("success")) {
                                    binding.shimmerLayout.setVisibility(View.GONE);
                                    binding.shimmerLayout.stopShimmerAnimation();
                                    clearTimeSlot();
                                    applyCheckoutData(jsonObject, call.request().url().toString());
                                    binding.scrollView.setVisibility(View.VISIBLE);
                                    binding.layoutPlaceOrder.setVisibility(View.VISIBLE);
                                    binding.errorView.getRoot().setVisibility(View.GONE);
                                    // The summary panel stays closed until the total row is
                                    // tapped.
                                    binding.layoutPriceSummary.setVisibility(View.GONE);
                                    if (checkoutListener != null) {
                                        checkoutListener.trackOrderSummaryViewed();
                                    }
                                } else {
                                    String message = "";
                                    boolean foundInActive = false;
                                    if (jsonObject.has("message")) {
                                        message = jsonObject.getString("message");
                                    }
                                    // An inactive area flagged "1" shows its message for 5000 ms,
                                    // and finishLoading is posted with the same delay so the
                                    // screen closes as the message ends. Both inner keys are
                                    // required; a missing one throws and is only logged.
                                    if (jsonObject.has("inactiveArea")) {
                                        JSONObject inActiveArea = jsonObject.getJSONObject("inactiveArea");
                                        String inactiveFlag = inActiveArea.getString("inactiveArea");
                                        String inactiveMessage = inActiveArea.getString("message");
                                        if (inactiveFlag.equalsIgnoreCase("1")) {
                                            foundInActive = true;
                                            Snackbar.make(binding.btnPlaceOrder, inactiveMessage, 5000).show();
                                            new Handler(Looper.getMainLooper()).postDelayed(this::finishLoading, 5000);
                                        }
                                    }
                                    // Without an inactive area the shimmer goes away; the screen
                                    // is left only when the reply carried a non-empty message,
                                    // which is shown in a snackbar first.
                                    if (!foundInActive) {
                                        binding.shimmerLayout.setVisibility(View.GONE);
                                        binding.shimmerLayout.stopShimmerAnimation();
                                        if (!TextUtils.isEmpty(message)) {
                                            ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                                            requireActivity().onBackPressed();
                                        }
                                    }
                                }
                            } else {
                                // A reply with neither a code nor a status is treated as an error
                                // and shows the retry view.
                                showErrorState(getResources().getString(R.string.oops_we_lost_you),
                                        getResources().getString(R.string.something_went_wrong_please_try_again));
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    showErrorState(getResources().getString(R.string.oops_we_lost_you),
                            getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Cancelled calls come from onDestroy and need no UI. IOException covers
                // connection problems and gets the no-internet text; any other throwable gets the
                // generic text.
                if (!call.isCanceled()) {
                    if (t instanceof IOException) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.no_internet_connection_found_please_check_your_internet_settings));
                    } else {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            // Checked with isAdded because it runs five seconds later. A null name with
            // POP_BACK_STACK_INCLUSIVE pops every back-stack entry, after which the activity is
            // asked to refresh.
            private void finishLoading() {
                if (!isAdded()) {
                    return;
                }
                binding.shimmerLayout.setVisibility(View.GONE);
                binding.shimmerLayout.stopShimmerAnimation();
                requireActivity().getSupportFragmentManager().popBackStack(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ((MainActivity) requireActivity()).refreshAfterChange();
            }
        });
    }

    /**
     * Ignores null; otherwise stores the rows, binds a new adapter, and hides the panel after
     * every refresh.
     */
    private void showPriceSummary(List<PriceSummaryModel> priceSummaryModels) {
        if (priceSummaryModels != null) {
            this.priceSummaryList = priceSummaryModels;
            PriceSummaryAdapter priceSummaryAdapter = new PriceSummaryAdapter(requireActivity());
            priceSummaryAdapter.setItems(priceSummaryModels);
            binding.rvPriceSummary.setAdapter(priceSummaryAdapter);
            binding.layoutPriceSummary.setVisibility(View.GONE);
        }
    }

    /**
     * Disabling first resets the card to the plain balance, so any applied-credit display
     * disappears; enabling only restyles the card and leaves an applied state as it is.
     */
    private void setWalletEnabled(boolean enable) {
        if (enable) {
            binding.walletApplyBinding.walletCardView.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            binding.walletApplyBinding.applyCreditTextView.setEnabled(true);
            binding.walletApplyBinding.applyCreditTextView.setTextColor(primaryColor);
        } else {
            resetWalletSection();
            binding.walletApplyBinding.walletCardView.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN40));
            binding.walletApplyBinding.applyCreditTextView.setEnabled(false);
            binding.walletApplyBinding.applyCreditTextView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray300));
        }
    }

    /**
     * Restores the plain-balance layout from walletBalance without touching walletApplied or the
     * applied amounts.
     */
    private void resetWalletSection() {
        binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s %s", currencySymbol, walletBalance));
        binding.walletApplyBinding.remainingBalanceTextView.setVisibility(View.VISIBLE);
        binding.walletApplyBinding.appliedCreditTextView.setText("");
        binding.walletApplyBinding.appliedCreditTextView.setVisibility(View.GONE);
        binding.walletApplyBinding.appliedCreditLinearLayout.setVisibility(View.GONE);
        binding.walletApplyBinding.appCompactCrossImageView.setVisibility(View.GONE);
        binding.walletApplyBinding.applyCreditTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Same enable and disable pattern as the wallet card, applied to the loyalty card.
     */
    private void setLoyaltyEnabled(boolean enable) {
        if (enable) {
            binding.quanodexApplyBinding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            binding.quanodexApplyBinding.txtAlertMessage.setEnabled(true);
            binding.quanodexApplyBinding.txtAlertMessage.setTextColor(primaryColor);
        } else {
            resetLoyaltySection();
            binding.quanodexApplyBinding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN40));
            binding.quanodexApplyBinding.txtAlertMessage.setEnabled(false);
            binding.quanodexApplyBinding.txtAlertMessage.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray300));
        }
    }

    /**
     * The coin count is round(loyaltyAmountValue × coinToKdRatio): 2.5 × 100 = 250 shows "(250)",
     * while the label shows the balance in currency. The applied value, info row and remove icon
     * are hidden, leaving only the apply action.
     */
    private void resetLoyaltySection() {
        String loyaltyText = String.valueOf(Math.round(loyaltyAmountValue * coinToKdRatio));
        binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));
        binding.quanodexApplyBinding.txtLabel.setText(String.format("%s %s %s",
                getResources().getString(R.string.equivalent_to), loyaltyBalance, currencySymbol));
        binding.quanodexApplyBinding.txtValue.setText("");
        binding.quanodexApplyBinding.txtValue.setVisibility(View.GONE);
        binding.quanodexApplyBinding.layoutInfo.setVisibility(View.GONE);
        binding.quanodexApplyBinding.imgIcon.setVisibility(View.GONE);
        binding.quanodexApplyBinding.txtAlertMessage.setVisibility(View.VISIBLE);
        binding.quanodexApplyBinding.txtLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Same pattern for the gift-card card; disabling also clears its applied state through
     * resetGiftCardSection.
     */
    private void setGiftCardEnabled(boolean enabled) {
        if (enabled) {
            binding.giftCardApplyBinding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));
            binding.giftCardApplyBinding.subtitleText.setEnabled(true);
            binding.giftCardApplyBinding.subtitleText.setTextColor(primaryColor);
        } else {
            resetGiftCardSection();
            binding.giftCardApplyBinding.cardView.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN40));
            binding.giftCardApplyBinding.subtitleText.setEnabled(false);
            binding.giftCardApplyBinding.subtitleText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.gray300));
        }
    }

    /**
     * Unlike the wallet and loyalty resets, this also clears giftCardApplied, both gift-card
     * amounts and giftCardNumber, so a removal request sent after it carries no card number.
     */
    private void resetGiftCardSection() {
        binding.giftCardApplyBinding.hintText.setText(getResources().getString(R.string.cancel));
        binding.giftCardApplyBinding.inputEditText.setText("");
        binding.giftCardApplyBinding.captionText.setText("");
        binding.giftCardApplyBinding.errorText.setText("");
        binding.giftCardApplyBinding.titleText.setText("");
        binding.giftCardApplyBinding.captionText.setVisibility(View.GONE);
        binding.giftCardApplyBinding.titleText.setVisibility(View.GONE);
        binding.giftCardApplyBinding.iconImage.setVisibility(View.GONE);
        binding.giftCardApplyBinding.container.setVisibility(View.GONE);
        binding.giftCardApplyBinding.errorText.setVisibility(View.GONE);
        binding.giftCardApplyBinding.hintText.setVisibility(View.GONE);
        binding.giftCardApplyBinding.footerContainer.setVisibility(View.GONE);
        binding.giftCardApplyBinding.closeImage.setVisibility(View.VISIBLE);
        binding.giftCardApplyBinding.labelText.setVisibility(View.VISIBLE);
        binding.giftCardApplyBinding.subtitleText.setVisibility(View.VISIBLE);
        giftCardApplied = false;
        appliedGiftCardAmount = "";
        remainingGiftCardAmount = "";
        giftCardNumber = "";
    }

    /**
     * Blanks every DeliverySlotInfo field this class writes, so no slot from an earlier checkout
     * is reused; errors from the singleton are only logged.
     */
    private void clearTimeSlot() {
        try {
            DeliverySlotInfo.getInstance().setSlot("", "",
                    "", "", "", "", "");
            DeliverySlotInfo.getInstance().setZoneId("");
            DeliverySlotInfo.getInstance().setStoreId("");
            DeliverySlotInfo.getInstance().setSlotTitle("");
            DeliverySlotInfo.getInstance().setSlotDescription("");

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * The whole body sits in one try: a missing required key throws and skips every later section.
     * For example, a reply without delivery_mode fills nothing at all, since that key is read
     * first.
     */
    private void applyCheckoutData(JSONObject jsonObject, String url) {
        try {
            if (!TextUtils.isEmpty(jsonObject.getString("delivery_mode"))) {
                deliveryMode = jsonObject.getString("delivery_mode");
            }
            // Joins title, area and governorate with " / ": title "Home" and area "North" give
            // "Home / North". The title is skipped when empty, while area and governorate are
            // added whenever their key exists, even with an empty value.
            if (jsonObject.has("shippingAddress")) {
                JSONObject shippingObject = jsonObject.getJSONObject("shippingAddress");
                String shippingAddress = "";

                if (shippingObject.has("title") && !TextUtils.isEmpty(shippingObject.getString("title"))) {
                    shippingAddress = shippingAddress + shippingObject.getString("title");
                }
                if (shippingObject.has("area")) {
                    if (!TextUtils.isEmpty(shippingAddress)) {
                        shippingAddress = shippingAddress + " / " + shippingObject.getString("area");
                    } else {
                        shippingAddress = shippingObject.getString("area");
                    }
                }
                if (shippingObject.has("governorate")) {
                    if (!TextUtils.isEmpty(shippingAddress)) {
                        shippingAddress = shippingAddress + " / " + shippingObject.getString("governorate");
                    } else {
                        shippingAddress = shippingObject.getString("governorate");
                    }
                }
                binding.tvAddressTitle.setText(shippingAddress);
                // Home delivery, in either spelling, shows floor, block, street and country
                // followed by a phone line; each key is required and a missing one aborts the
                // method. Other modes show street_avenue only.
                if (jsonObject.getString("delivery_mode").equals("homedelivery") || jsonObject.getString("delivery_mode")
                        .equalsIgnoreCase("home_delivery")) {
                    String address = shippingObject.getString("floor_number") + ", " +
                            shippingObject.getString("block_number") + ", " +
                            shippingObject.getString("street_avenue") + ", " +
                            shippingObject.getString("country_id") + "\n" +
                            getResources().getString(R.string.phone) +
                            shippingObject.getString("telephone");

                    binding.tvAddressDetails.setText(address);
                } else {
                    String address = shippingObject.getString("street_avenue");
                    binding.tvAddressDetails.setText(address);
                }
                // Kept for buildPaymentRequest, which uses it as the payer phone for home
                // delivery.
                if (shippingObject.has("telephone")) {
                    phoneNumber = shippingObject.getString("telephone");
                }
            }
            // A null session type is handled as rush; only a non-null type other than "qcom" takes
            // the e-commerce slot path.
            boolean isQuickCommerce = sessionManager.getSessionType() != null ? sessionManager.getSessionType().equalsIgnoreCase("qcom") : true;
            if (isQuickCommerce) {
                handleRushSlot(jsonObject);
            } else {
                handleEcomSlot(jsonObject);
            }
            // total_amount seeds both totals; later apply and remove replies replace them from
            // separate keys.
            if (jsonObject.has("total_amount")) {
                totalAmount = jsonObject.getString("total_amount");
                grandTotal = totalAmount;
                binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, jsonObject.getString("total_amount")));
            }
            if (jsonObject.has("paymentDetails")) {
                JSONObject paymentDetails = jsonObject.getJSONObject("paymentDetails");
                if (paymentDetails.has("walletKey")) {
                    walletKey = paymentDetails.getString("walletKey");
                }
                if (paymentDetails.has("loyaltyKey")) {
                    loyaltyKey = paymentDetails.getString("loyaltyKey");
                }
                if (paymentDetails.has("walletBalance")) {
                    walletBalance = paymentDetails.getString("walletBalance");
                    // parseAmount throws on a non-numeric balance, which aborts the rest of this
                    // method.
                    walletAmountValue = parseAmount(walletBalance);
                }
                if (paymentDetails.has("loyaltyBalance")) {
                    loyaltyBalance = paymentDetails.getString("loyaltyBalance");
                    loyaltyAmountValue = parseAmount(loyaltyBalance);
                }
                if (paymentDetails.has("allowGiftCard")) {
                    allowGiftCard = paymentDetails.getString("allowGiftCard");
                }
                if (paymentDetails.has("paymentMethods")) {
                    JSONArray paymentMethodsArray = paymentDetails.getJSONArray("paymentMethods");
                    List<PaymentMethodResponse> methodList = new ArrayList<>();
                    // Collects the row titles in list order, comma-joined, for analytics only:
                    // rows titled A, B and C give "A,B,C".
                    String paymentMethod = "";
                    // Only three order codes become list rows: "cashondelivery", "quaveria_gateway"
                    // and "wallet". Any other code is skipped. Each gateway becomes its own row,
                    // with an empty id and the gateway "type" used as its payment type.
                    for (int loop = 0; loop < paymentMethodsArray.length(); loop++) {
                        JSONObject jsonObject1 = paymentMethodsArray.getJSONObject(loop);
                        if (jsonObject1 != null) {
                            if (jsonObject1.getString("payment_method_order_code").equalsIgnoreCase("cashondelivery")) {
                                PaymentMethodResponse paymentMethodResponse = new PaymentMethodResponse();
                                paymentMethodResponse.setPaymentMethodId(jsonObject1.getString("payment_method_id"));
                                paymentMethodResponse.setPaymentMethodTitle(jsonObject1.getString("payment_method_title"));
                                paymentMethodResponse.setPaymentMethodOrderCode(jsonObject1.getString("payment_method_order_code"));
                                paymentMethodResponse.setPaymentImage("");
                                paymentMethodResponse.setType(jsonObject1.getString("payment_method_order_code"));
                                methodList.add(paymentMethodResponse);
                                if (TextUtils.isEmpty(paymentMethod)) {
                                    paymentMethod = paymentMethodResponse.getPaymentMethodTitle();
                                } else {
                                    paymentMethod = paymentMethod + "," + paymentMethodResponse.getPaymentMethodTitle();
                                }
                            } else if (jsonObject1.getString("payment_method_order_code").equalsIgnoreCase("quaveria_gateway")) {
                                // getJSONArray throws when gateways is missing, which ends the
                                // parse for that row and for every later one.
                                JSONArray gateWayJsonArray = jsonObject1.getJSONArray("gateways");
                                if (gateWayJsonArray != null && gateWayJsonArray.length() > 0) {
                                    for (int i = 0; i < gateWayJsonArray.length(); i++) {
                                        JSONObject jsonObject2 = gateWayJsonArray.getJSONObject(i);
                                        if (jsonObject2 != null) {
                                            PaymentMethodResponse paymentMethodResponse = new PaymentMethodResponse();
                                            paymentMethodResponse.setPaymentMethodId("");
                                            paymentMethodResponse.setPaymentMethodTitle(jsonObject2.getString("name"));
                                            paymentMethodResponse.setPaymentMethodOrderCode(jsonObject1.getString("payment_method_order_code"));
                                            paymentMethodResponse.setPaymentImage(jsonObject2.getString("logo"));
                                            paymentMethodResponse.setType(jsonObject2.getString("type"));
                                            methodList.add(paymentMethodResponse);
                                            if (TextUtils.isEmpty(paymentMethod)) {
                                                paymentMethod = paymentMethodResponse.getPaymentMethodTitle();
                                            } else {
                                                paymentMethod = paymentMethod + "," + paymentMethodResponse.getPaymentMethodTitle();
                                            }
                                        }
                                    }
                                }

                            } else if (jsonObject1.getString("payment_method_order_code").equalsIgnoreCase("wallet")) {
                                PaymentMethodResponse paymentMethodResponse = new PaymentMethodResponse();
                                paymentMethodResponse.setPaymentMethodId(jsonObject1.getString("payment_method_id"));
                                paymentMethodResponse.setPaymentMethodTitle(jsonObject1.getString("payment_method_title"));
                                paymentMethodResponse.setPaymentMethodOrderCode(jsonObject1.getString("payment_method_order_code"));
                                paymentMethodResponse.setPaymentImage("");
                                paymentMethodResponse.setType(jsonObject1.getString("payment_method_order_code"));
                                methodList.add(paymentMethodResponse);
                                if (TextUtils.isEmpty(paymentMethod)) {
                                    paymentMethod = paymentMethodResponse.getPaymentMethodTitle();
                                } else {
                                    paymentMethod = paymentMethod + "," + paymentMethodResponse.getPaymentMethodTitle();
                                }
                            }
                        }
                    }
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.select_your_desired_method_to_make_the_payment_from_available_options));
                    paymentMethodList = methodList;
                    // With no matching rows the adapter is never attached, so the payment list
                    // stays empty.
                    if (paymentMethodList.size() > 0) {
                        paymentMethodAdapter.setItems(paymentMethodList);
                        binding.rvPaymentMethods.setAdapter(paymentMethodAdapter);
                    }
                    try {
                        checkoutListener.logPaymentMethodAsync(url);
                        // allowGiftCard "1" is reported as Yes and any other value as No.
                        checkoutListener.trackPaymentMethodLoaded(walletAmountValue, walletKey, paymentMethod, loyaltyAmountValue, allowGiftCard.equalsIgnoreCase("1") ? "Yes" : "No");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }
            if (jsonObject.has("priceSummary")) {
                JSONArray priceSummaryArray = jsonObject.getJSONArray("priceSummary");
                parsePriceSummary(priceSummaryArray);
            }
            if (!TextUtils.isEmpty(walletKey)) {
                // The wallet key is stored encoded; startQuaveriaPayment decodes it for the payment
                // request. An empty key hides the whole wallet section.
                sessionManager.setWalletKey(WalletParser.encode(walletKey));
                binding.walletApplyBinding.walletLabelTextView.setText(getResources().getString(R.string.tsc_wallet));
                binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s %s", currencySymbol, walletBalance));
                // The card is enabled only for a balance above zero; setWalletEnabled(false) also
                // resets it to the plain balance.
                setWalletEnabled(walletAmountValue > 0);
                binding.walletApplyBinding.appliedCreditLinearLayout.setVisibility(View.GONE);
                binding.walletApplyBinding.applyCreditTextView.setVisibility(View.VISIBLE);
                binding.walletApplyBinding.remainingBalanceTextView.setVisibility(View.VISIBLE);
                binding.walletApplyBinding.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.walletApplyBinding.getRoot().setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(loyaltyKey)) {
                float curLoyaltyAmount = parseAmount(loyaltyBalance);
                // Uses the same rounding as resetLoyaltySection: 2.5 × 100 shows "(250)".
                String loyaltyText = String.valueOf(Math.round(curLoyaltyAmount * coinToKdRatio));
                binding.quanodexApplyBinding.txtTitle.setText(getResources().getString(R.string.quanodex_coins));
                binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));
                binding.quanodexApplyBinding.txtLabel.setText(String.format("%s %s %s",
                        getResources().getString(R.string.equivalent_to), loyaltyBalance, currencySymbol));
                // Enabled only for a loyalty balance above zero; a zero balance leaves the card
                // visible but greyed and inactive.
                setLoyaltyEnabled(loyaltyAmountValue > 0);
                binding.quanodexApplyBinding.layoutInfo.setVisibility(View.GONE);
                binding.quanodexApplyBinding.txtAlertMessage.setVisibility(View.VISIBLE);
                binding.quanodexApplyBinding.txtLabel.setVisibility(View.VISIBLE);
                binding.quanodexApplyBinding.getRoot().setVisibility(View.VISIBLE);
            } else {
                binding.quanodexApplyBinding.getRoot().setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(allowGiftCard)) {
                if (allowGiftCard.equalsIgnoreCase("1")) {
                    binding.giftCardApplyBinding.captionText.setVisibility(View.GONE);
                    binding.giftCardApplyBinding.errorText.setVisibility(View.GONE);
                    binding.giftCardApplyBinding.footerContainer.setVisibility(View.GONE);
                    binding.giftCardApplyBinding.hintText.setVisibility(View.GONE);
                    binding.giftCardApplyBinding.container.setVisibility(View.GONE);
                    // setGiftCardEnabled(true) only restyles; the card starts closed, with the
                    // entry row and applied view hidden.
                    setGiftCardEnabled(true);
                    binding.giftCardApplyBinding.subtitleText.setVisibility(View.VISIBLE);
                    binding.giftCardApplyBinding.getRoot().setVisibility(View.VISIBLE);
                } else {
                    binding.giftCardApplyBinding.getRoot().setVisibility(View.GONE);
                }
            } else {
                binding.giftCardApplyBinding.getRoot().setVisibility(View.GONE);
            }

            if (jsonObject.has("isSubstituteEnable")) {
                substituteEnabled = jsonObject.getString("isSubstituteEnable");
                // When isSubstituteEnable is present, substituteOptions must exist too, or
                // getJSONArray throws and the method ends here.
                JSONArray substitutionJsonArray = jsonObject.getJSONArray("substituteOptions");
                if (substitutionJsonArray != null) {
                    List<SubstituteOptions> substituteOptionsList = new ArrayList<>();
                    for (int index = 0; index < substitutionJsonArray.length(); index++) {
                        JSONObject jsonObject1 = substitutionJsonArray.getJSONObject(index);
                        if (jsonObject1 != null) {
                            SubstituteOptions substituteOptions = new SubstituteOptions();
                            substituteOptions.setId(jsonObject1.getString("id"));
                            substituteOptions.setValue(jsonObject1.getString("value"));
                            substituteOptions.setIsDefault(jsonObject1.getString("is_default"));
                            substituteOptionsList.add(substituteOptions);
                        }
                    }

                    // Marks only the first option whose is_default is "1"; with no default nothing
                    // is selected, and the value text and selectedSubstitutionId keep their
                    // earlier values.
                    for (int index = 0; index < substituteOptionsList.size(); index++) {
                        if (substituteOptionsList.get(index).getIsDefault().equalsIgnoreCase("1")) {
                            substituteOptionsList.get(index).setSelected(true);
                            break;
                        }
                    }
                    substituteOptions = substituteOptionsList;
                    // Any value other than "1" hides the substitution row; the options are still
                    // kept for the dialog.
                    if (!TextUtils.isEmpty(substituteEnabled)) {
                        if (substituteEnabled.equalsIgnoreCase("1")) {
                            binding.layoutSubstitution.setVisibility(View.VISIBLE);
                            for (SubstituteOptions substituteOption : substituteOptions) {
                                if (substituteOption.getIsDefault().equalsIgnoreCase("1")) {
                                    binding.tvSubstitutionValue.setText(substituteOption.getValue());
                                    selectedSubstitutionId = substituteOption.getId();
                                    break;
                                }
                            }
                        } else {
                            binding.layoutSubstitution.setVisibility(View.GONE);
                        }
                    } else {
                        binding.layoutSubstitution.setVisibility(View.GONE);
                    }
                } else {
                    binding.layoutSubstitution.setVisibility(View.GONE);
                }
            } else {
                binding.layoutSubstitution.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Missing label, type or value become "". An empty array changes nothing, and a malformed
     * entry throws before the new list is stored, so in both cases the previous summary stays.
     */
    private void parsePriceSummary(JSONArray jsonArray) {
        if (jsonArray != null) {
            try {
                List<PriceSummaryModel> priceSummaryModels = new ArrayList<>();
                if (jsonArray.length() > 0) {
                    for (int loop = 0; loop < jsonArray.length(); loop++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(loop);
                        String label = "";
                        if (jsonObject1.has("label")) {
                            label = jsonObject1.getString("label");
                        }
                        String type = "";
                        if (jsonObject1.has("type")) {
                            type = jsonObject1.getString("type");
                        }
                        String value = "";
                        if (jsonObject1.has("value")) {
                            value = jsonObject1.getString("value");
                        }
                        priceSummaryModels.add(new PriceSummaryModel(label, type, value));
                    }
                    priceSummaryList = priceSummaryModels;
                    showPriceSummary(priceSummaryModels);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * Reads rushTimeslotDetails; without that object, slot text, flags and shipping text keep
     * their current values.
     */
    private void handleRushSlot(JSONObject jsonObject) {
        try {
            if (jsonObject.has("rushTimeslotDetails")) {
                JSONObject rushTimeSlotObject = jsonObject.getJSONObject("rushTimeslotDetails");
                binding.tvSelectSlot.setText(getResources().getString(R.string.select_slot));
                // Slot text and the now decision need a non-empty now_flag. "1" marks delivery now
                // as chosen; any other value leaves timeSlotSelected false so the user must pick a
                // future slot, and reports that now is unavailable.
                if (rushTimeSlotObject.has("now_flag") && !TextUtils.isEmpty(rushTimeSlotObject.getString("now_flag"))) {
                    if (rushTimeSlotObject.has("rushTimeslot") && !TextUtils.isEmpty(rushTimeSlotObject.getString("rushTimeslot"))) {
                        binding.tvTimeSlot.setText(rushTimeSlotObject.getString("rushTimeslot"));
                    }
                    String nowFlag = rushTimeSlotObject.getString("now_flag");
                    if (nowFlag.equalsIgnoreCase("1")) {
                        timeSlotSelected = true;
                        this.nowFlag = true;
                    } else {
                        timeSlotSelected = false;
                        if (checkoutListener != null) {
                            checkoutListener.trackNowUnavailableRush();
                        }
                    }
                    // The select-slot link shows unless isFutureTimeAvailable is non-empty and not
                    // "1"; a missing or empty flag keeps it visible.
                    if (rushTimeSlotObject.has("isFutureTimeAvailable")) {
                        if (!TextUtils.isEmpty(rushTimeSlotObject.getString("isFutureTimeAvailable"))) {
                            if (rushTimeSlotObject.getString("isFutureTimeAvailable").equalsIgnoreCase("1")) {
                                binding.tvSelectSlot.setVisibility(View.VISIBLE);
                            } else {
                                binding.tvSelectSlot.setVisibility(View.GONE);
                            }
                        } else {
                            binding.tvSelectSlot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        binding.tvSelectSlot.setVisibility(View.VISIBLE);
                    }
                }
                // The shipping charge is shown with the currency only when non-empty; otherwise
                // the text is cleared and hidden.
                if (rushTimeSlotObject.has("shippingCharges")) {
                    if (!TextUtils.isEmpty(rushTimeSlotObject.getString("shippingCharges"))) {
                        binding.tvShippingCharges.setText(String.format("%s %s", currencySymbol, rushTimeSlotObject.getString("shippingCharges")));
                        binding.tvShippingCharges.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvShippingCharges.setText("");
                        binding.tvShippingCharges.setVisibility(View.GONE);
                    }
                } else {
                    binding.tvShippingCharges.setText("");
                    binding.tvShippingCharges.setVisibility(View.GONE);
                }
                String slotTitle = "";
                String slotMessage = "";
                if (rushTimeSlotObject.has("title") && !TextUtils.isEmpty(rushTimeSlotObject.getString("title"))) {
                    slotTitle = rushTimeSlotObject.getString("title");
                }
                if (rushTimeSlotObject.has("message") && !TextUtils.isEmpty(rushTimeSlotObject.getString("message"))) {
                    slotMessage = rushTimeSlotObject.getString("message");
                }
                // Each flag is true only for a present, non-empty "1". Either one opens the
                // no-timeslot notice with the slot title and message; both calls pass the same
                // arguments, with the two flags telling the notice which case applies.
                boolean isNoDeliveryAvailable = rushTimeSlotObject.has("isNoDeliveryAvailable") &&
                        !TextUtils.isEmpty(rushTimeSlotObject.getString("isNoDeliveryAvailable")) &&
                        rushTimeSlotObject.getString("isNoDeliveryAvailable").equalsIgnoreCase("1");
                boolean isOutOfWorkingHour = rushTimeSlotObject.has("isOutOfWorkingHours") &&
                        !TextUtils.isEmpty(rushTimeSlotObject.getString("isOutOfWorkingHours")) &&
                        rushTimeSlotObject.getString("isOutOfWorkingHours").equalsIgnoreCase("1");
                if (isNoDeliveryAvailable) {
                    showFragment(NoTimeSlotFragment.newInstance(slotTitle, slotMessage, isNoDeliveryAvailable, isOutOfWorkingHour, false));
                } else {
                    if (isOutOfWorkingHour) {
                        showFragment(NoTimeSlotFragment.newInstance(slotTitle, slotMessage, isNoDeliveryAvailable, isOutOfWorkingHour, false));
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Acts only when isEcomTimeslotAvl is present: "1" with details preselects the server slot,
     * any other value clears the slot and shows the error notice.
     */
    private void handleEcomSlot(JSONObject jsonObject) {
        try {
            if (jsonObject.has("isEcomTimeslotAvl")) {
                String isEcomTimeSlotAvailable = jsonObject.getString("isEcomTimeslotAvl");
                if (isEcomTimeSlotAvailable.equalsIgnoreCase("1")) {
                    if (jsonObject.has("ecomTimeslotDetails")) {
                        JSONObject ecomTimeSlotObject = jsonObject.getJSONObject("ecomTimeslotDetails");
                        // All eight slot fields are required; one missing throws, is logged, and
                        // leaves the slot unset.
                        String startTime = ecomTimeSlotObject.getString("startTime");
                        String endTime = ecomTimeSlotObject.getString("endTime");
                        String dateValue = ecomTimeSlotObject.getString("dateValue");
                        String orderPrice = ecomTimeSlotObject.getString("orderPrice");
                        String orderType = ecomTimeSlotObject.getString("orderType");
                        String nowFlag = ecomTimeSlotObject.getString("nowFlag");
                        String slotId = ecomTimeSlotObject.getString("timeSlotId");
                        String displayTime = ecomTimeSlotObject.getString("displayTime");
                        // Beyond setSlot, display time, date, now flag and slot id go into the
                        // zoneId, storeId, slotTitle and slotDescription fields. buildSlotLabel
                        // reads display time, date and now flag back from those same fields, so
                        // the two methods must change together.
                        DeliverySlotInfo.getInstance().setSlot(startTime, endTime,
                                dateValue, orderPrice, orderType, nowFlag, slotId);
                        DeliverySlotInfo.getInstance().setZoneId(displayTime);
                        DeliverySlotInfo.getInstance().setStoreId(dateValue);
                        DeliverySlotInfo.getInstance().setSlotTitle(nowFlag);
                        DeliverySlotInfo.getInstance().setSlotDescription(slotId);

                        String headerSlot = buildSlotLabel();
                        if (!TextUtils.isEmpty(headerSlot)) {
                            binding.tvTimeSlot.setText(headerSlot);
                        }
                        // The shipping text shows the slot's orderPrice with the currency.
                        binding.tvShippingCharges.setText(String.format("%s %s", currencySymbol, orderPrice));
                        timeSlotSelected = true;
                        selectedSlot = DeliverySlotInfo.getInstance().toJsonEncoded();
                    }
                } else {
                    // Any value other than "1" clears the slot, so tapping place order asks for
                    // one, and the error notice is shown.
                    timeSlotSelected = false;
                    clearTimeSlot();
                    showFragment(ErrorNoticeFragment.newInstance());
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Builds the header slot text from DeliverySlotInfo. A now flag of "1" returns only the
     * display time; otherwise the result is "<day> / <display time>", with the day taken from the
     * date by parseSlotDay. Any exception returns "".
     */
    private String buildSlotLabel() {
        try {
            String displayTime = DeliverySlotInfo.getInstance().getZoneId();
            String dateStr = DeliverySlotInfo.getInstance().getStoreId();
            String nowFlagValue = DeliverySlotInfo.getInstance().getSlotTitle();
            String day = parseSlotDay(dateStr);
            // An immediate ("now") slot shows only its display time
            if (!TextUtils.isEmpty(nowFlagValue) && nowFlagValue.equalsIgnoreCase("1")) {
                return displayTime;
            }
            // Arabic swaps matched day words for short localized names: monday to friday are
            // matched in full, sat and sun in short form, all ignoring case; any other word is
            // used as it is.
            if (sessionManager != null && sessionManager.getLanguage() != null && sessionManager.getLanguage().equalsIgnoreCase("ar")) {
                if (day.equalsIgnoreCase("monday")) {
                    return getResources().getString(R.string.mon) + " / " + displayTime;
                } else if (day.equalsIgnoreCase("tuesday")) {
                    return getResources().getString(R.string.tue) + " / " + displayTime;
                } else if (day.equalsIgnoreCase("wednesday")) {
                    return getResources().getString(R.string.wed) + " / " + displayTime;
                } else if (day.equalsIgnoreCase("thursday")) {
                    return getResources().getString(R.string.thu) + " / " + displayTime;
                } else if (day.equalsIgnoreCase("friday")) {
                    return getResources().getString(R.string.fri) + " / " + displayTime;
                } else if (day.equalsIgnoreCase("sat")) {
                    return getResources().getString(R.string.sat) + " / " + displayTime;
                } else if (day.equalsIgnoreCase("sun")) {
                    return getResources().getString(R.string.sun) + " / " + displayTime;
                } else {
                    return parseSlotDay(dateStr) + " / " + displayTime;
                }
            }
            return parseSlotDay(dateStr) + " / " + displayTime;
        } catch (Exception e) {
            ErrorReporter.logException(e);
            return "";
        }
    }

    /**
     * Returns the second space-separated token when there is one, else the first: "A Friday" gives
     * "Friday", and "Friday" alone gives "Friday". A null value throws, which the caller catches.
     */
    private String parseSlotDay(String value) {
        String[] parts = value.split(" ");
        String dateVal = parts[0].split("/")[0];
        if (parts.length > 1) {
            return parts[1];
        }
        return parts[0];
    }

    /**
     * Recomputes paymentEligible from the show flags. The status argument, true in the apply and
     * remove handlers, lets the else branch clear a stale selection.
     */
    private void updateEligibility(boolean status) {
        if (TextUtils.equals(showWallet, "1") || TextUtils.equals(showLoyalty, "1") || TextUtils.equals(showGiftCard, "1") || TextUtils.equals(showPaymentMethod, "1")) {
            // While any source flag is "1", only a real payment row counts: an empty code or
            // wallet, loyalty or smash-gift-card gives false. With showWallet "1",
            // "cashondelivery" gives true and "wallet" gives false.
            paymentEligible = TextUtils.isEmpty(selectedPaymentMethod) ||
                    selectedPaymentMethod.equalsIgnoreCase("wallet") ||
                    selectedPaymentMethod.equalsIgnoreCase("loyalty") ||
                    selectedPaymentMethod.equalsIgnoreCase("smash-gift-card") ? false : true;
        } else {
            // No source needs a choice, so the order is payable. With status true the selection is
            // cleared; buildPaymentLabel, which the apply and remove handlers call next, then sets
            // a stored-value code when one is applied and the order is payable.
            if (status) {
                selectedPaymentMethod = "";
            }
            paymentEligible = true;
        }
    }

    /**
     * Hides content and shows the retry view. The barcode button appears only when a store is
     * selected and the session's loyalty details carry a POS barcode account number.
     */
    private void showErrorState(String title, String description) {
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        if (sessionManager.isStoreSelected()) {
            if (sessionManager.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(sessionManager.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    binding.errorView.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.errorView.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.errorView.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.errorView.primaryButton.setVisibility(View.GONE);
        }
        binding.layoutPriceSummary.setVisibility(View.GONE);
        binding.scrollView.setVisibility(View.GONE);
        binding.layoutPlaceOrder.setVisibility(View.GONE);
        // The title goes into subtitleTextView and the description into titleTextView.
        binding.errorView.subtitleTextView.setText(title);
        binding.errorView.titleTextView.setText(description);
        binding.errorView.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Removes grouping commas before parsing: "1,250.500" gives 1250.5. Empty or null gives 0;
     * non-numeric text throws NumberFormatException to the caller.
     */
    private float parseAmount(String value) {
        if (!TextUtils.isEmpty(value)) {
            if (value.contains(",")) {
                value = value.replaceAll(",", "");
            }
            return Float.parseFloat(value);
        }
        return 0.0f;
    }

    /**
     * Opens the slot sheet with the current total, delivery mode and now flag, and listens for its
     * result on key "101". The listener is tied to the view lifecycle, and registering again for
     * the same key replaces the earlier listener, so reopening the sheet does not stack handlers.
     */
    private void openTimeSlotDialog() {
        String now = nowFlag ? "1" : "0";
        checkoutListener.logTimeSlotScreenAsync(sessionManager.getCustomerId());
        TimeslotBottomSheet timeSlotFragment = TimeslotBottomSheet.newInstance(totalAmount, deliveryMode, now);
        timeSlotFragment.show(requireActivity().getSupportFragmentManager(), "TimeSlotFragment");
        requireActivity().getSupportFragmentManager().setFragmentResultListener("101",
                getViewLifecycleOwner(), (requestKey, bundle) -> onTimeSlotSelected(requestKey, bundle));
    }

    /**
     * Opens the substitution dialog with the parsed options and listens on key "102" the same way.
     */
    private void openSubstitutionDialog() {
        SubstituteDialogFragment substitutionFragment = SubstituteDialogFragment.newInstance(substituteOptions);
        substitutionFragment.show(requireActivity().getSupportFragmentManager(), "SubstitutionFragment");
        requireActivity().getSupportFragmentManager().setFragmentResultListener("102",
                getViewLifecycleOwner(), (requestKey, bundle) -> onSubstitutionSelected(requestKey, bundle));
    }

    /**
     * A null bundle leaves the current choice as it was.
     */
    private void onSubstitutionSelected(String requestKey, Bundle bundle) {
        if (bundle != null) {
            binding.tvSubstitutionValue.setText(bundle.getString("substitutionValue"));
            selectedSubstitutionId = bundle.getString("substitutionId");
        }
    }

    /**
     * Applies the slot sheet's result, which carries fresh totals, applied and remaining amounts
     * and a price summary. A parse error ends in the outer catch, keeping the steps already done.
     */
    private void onTimeSlotSelected(String requestKey, Bundle bundle) {
        if (bundle != null) {
            try {
                String quoteId = bundle.getString("quote_id");
                String totalAmount = bundle.getString("total_amount");
                String subTotal = bundle.getString("subtotal");
                String shippingAmount = bundle.getString("shipping_amount");
                String deliveryNote = bundle.getString("deliveryNote");
                String walletAppliedValue = bundle.getString("wallet_applied");
                String grandTotal = bundle.getString("grand_total");
                String loyaltyAppliedValue = bundle.getString("loyalty_applied");
                String remainingWallet = bundle.getString("remainingWalletAmount");
                String remainingLoyalty = bundle.getString("remainingLoyaltyAmount");
                String remainingGiftCard = bundle.getString("remainingGiftCardAmount");
                String giftCardAppliedValue = bundle.getString("gift_card_applied");
                String priceSummaryArray = bundle.getString("priceSummary", "");
                // The slot itself is taken from DeliverySlotInfo rather than the bundle, so the
                // sheet's choice is read from the shared holder.
                timeSlotSelected = true;
                selectedSlot = DeliverySlotInfo.getInstance().toJsonEncoded();
                String headerSlot = buildSlotLabel();
                // The shipping price is shown only when a label could be built.
                if (!TextUtils.isEmpty(headerSlot)) {
                    binding.tvTimeSlot.setText(headerSlot);
                    binding.tvShippingCharges.setText(String.format("%s %s", currencySymbol, DeliverySlotInfo.getInstance().getPrice()));
                    binding.tvShippingCharges.setVisibility(View.VISIBLE);
                }

                // A malformed summary string is logged without stopping the rest of the result.
                try {
                    if (!TextUtils.isEmpty(priceSummaryArray)) {
                        JSONArray priceSummaryJsonArray = new JSONArray(priceSummaryArray);
                        parsePriceSummary(priceSummaryJsonArray);
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                binding.cardTimeSlot.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN40));
                // A positive wallet_applied keeps the wallet applied with its remaining balance
                // and turns its flag off. A non-numeric value throws and ends the handler.
                if (!TextUtils.isEmpty(walletAppliedValue) && Double.parseDouble(walletAppliedValue) > 0) {
                    appliedWalletAmount = walletAppliedValue;
                    remainingWalletAmount = remainingWallet;
                    showWallet = "0";
                    walletApplied = true;
                } else {
                    // No wallet applied: the remaining amount becomes the new balance and the card
                    // is flagged on only if it is above zero; an empty remaining value leaves
                    // showWallet unchanged.
                    appliedWalletAmount = "";
                    remainingWalletAmount = remainingWallet;
                    walletBalance = remainingWallet;
                    walletAmountValue = parseAmount(remainingWallet);
                    showPaymentMethod = "1";
                    try {
                        if (!TextUtils.isEmpty(remainingWallet)) {
                            if (Double.parseDouble(remainingWallet) > 0) {
                                showWallet = "1";
                            } else {
                                showWallet = "0";
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    walletApplied = false;
                }

                // Same handling for loyalty: a positive loyalty_applied keeps it applied,
                // otherwise the remaining amount becomes the new balance.
                if (!TextUtils.isEmpty(loyaltyAppliedValue) && Double.parseDouble(loyaltyAppliedValue) > 0) {
                    appliedLoyaltyAmount = loyaltyAppliedValue;
                    remainingLoyaltyAmount = remainingLoyalty;
                    showLoyalty = "0";
                    loyaltyApplied = true;
                } else {
                    appliedLoyaltyAmount = "";
                    remainingLoyaltyAmount = remainingLoyalty;
                    loyaltyBalance = remainingLoyalty;
                    loyaltyAmountValue = parseAmount(remainingLoyalty);
                    showPaymentMethod = "1";
                    try {
                        if (!TextUtils.isEmpty(remainingLoyalty)) {
                            if (Double.parseDouble(remainingLoyalty) > 0) {
                                showLoyalty = "1";
                            } else {
                                showLoyalty = "0";
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    loyaltyApplied = false;
                }

                if (!TextUtils.isEmpty(giftCardAppliedValue) && Double.parseDouble(giftCardAppliedValue) > 0) {
                    appliedGiftCardAmount = giftCardAppliedValue;
                    remainingGiftCardAmount = remainingGiftCard;
                    showGiftCard = "0";
                    giftCardApplied = true;
                } else {
                    // Without an applied gift card, the card is always flagged on and both of its
                    // amounts are cleared.
                    appliedGiftCardAmount = "";
                    remainingGiftCardAmount = "";
                    showPaymentMethod = "1";
                    showGiftCard = "1";
                    giftCardApplied = false;
                }
                // The locals shadow the fields; these assignments copy the sheet's totals into the
                // fields.
                this.totalAmount = totalAmount;
                this.grandTotal = grandTotal;
                binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, totalAmount));
                // A zero or negative total leaves nothing to pay: every choice is switched off and
                // the order counts as payable.
                if (totalAmount != null) {
                    if (Double.parseDouble(totalAmount) > 0) {
                        showPaymentMethod = "1";
                    } else {
                        paymentEligible = true;
                        showPaymentMethod = "0";
                        showWallet = "0";
                        showLoyalty = "0";
                        showGiftCard = "0";
                    }
                }
                // A positive total with a source applied but canPlaceOrder false asks for another
                // method; only the first matching source, checked in wallet, loyalty, gift-card
                // order, shows the prompt.
                if (Double.parseDouble(totalAmount) > 0) {
                    if (!TextUtils.isEmpty(appliedWalletAmount) && Double.parseDouble(appliedWalletAmount) > 0 && !canPlaceOrder) {
                        paymentEligible = false;
                        showPaymentMethod = "1";
                        ((MainActivity) requireActivity()).showSnackbar(
                                getResources().getString(R.string.another_payment));
                    } else if (!TextUtils.isEmpty(appliedLoyaltyAmount) && Double.parseDouble(appliedLoyaltyAmount) > 0 && !canPlaceOrder) {
                        paymentEligible = false;
                        showPaymentMethod = "1";
                        ((MainActivity) requireActivity()).showSnackbar(
                                getResources().getString(R.string.another_payment));
                    } else if (!TextUtils.isEmpty(appliedGiftCardAmount) && Double.parseDouble(appliedGiftCardAmount) > 0 && !canPlaceOrder) {
                        paymentEligible = false;
                        showPaymentMethod = "1";
                        ((MainActivity) requireActivity()).showSnackbar(
                                getResources().getString(R.string.another_payment));
                    }
                    // updatePaymentMessage runs before updateEligibility so the final
                    // paymentEligible comes from the show flags rather than from the locked-rows
                    // branch.
                    updatePaymentMessage(false, false, false);
                    updateEligibility(false);
                } else {
                    // Zero total trace: showPaymentMethod "0" makes updatePaymentMessage set
                    // paymentEligible false, then updateEligibility sees every flag "0" and sets
                    // it back to true.
                    if (paymentEligible) {
                        paymentLabel = buildPaymentLabel("", loyaltyApplied, giftCardApplied, walletApplied, paymentEligible, "");
                        canPlaceOrder = false;
                        showPaymentMethod = "0";
                        updatePaymentMessage(false, false, false);
                        updateEligibility(false);
                    }
                }

                // Restyles the three cards from the new flags; a disabled card is reset to its
                // plain balance.
                updateWalletState();
                updateLoyaltyState();
                updateGiftCardState();

                // The state updates above may have reset the cards, so the applied texts are
                // rewritten for the sources still applied.
                if (walletApplied) {
                    binding.walletApplyBinding.appliedCreditTextView.setText(String.format(Locale.US, "%s \n%s %s",
                            getResources().getString(R.string.applied_payment), currencySymbol, appliedWalletAmount));
                    binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s= %s %s",
                            getResources().getString(R.string.remaining_balance),
                            currencySymbol, remainingWalletAmount));
                }
                if (loyaltyApplied) {
                    binding.quanodexApplyBinding.txtValue.setText(String.format(Locale.US, "%s \n%s %s",
                            getResources().getString(R.string.applied_payment),
                            currencySymbol, appliedLoyaltyAmount));
                    // An empty remaining loyalty amount throws here and skips the gift-card text
                    // below.
                    String loyaltyText = String.valueOf(Math.round(Float.parseFloat(remainingLoyaltyAmount) * coinToKdRatio));
                    binding.quanodexApplyBinding.txtLabel.setText(String.format("%s = %s",
                            getResources().getString(R.string.remaining_coins), loyaltyText));
                }
                if (giftCardApplied) {
                    binding.giftCardApplyBinding.titleText.setText(String.format(Locale.US, "%s \n%s %s",
                            getResources().getString(R.string.redeemed),
                            currencySymbol, appliedGiftCardAmount));
                    binding.giftCardApplyBinding.errorText.setText(String.format("%s = %s",
                            getResources().getString(R.string.remaining_balance),
                            remainingGiftCardAmount));
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    /**
     * The arguments only choose which stored-value code to use when rows are locked; the message
     * itself is chosen from the fields.
     */
    private void updatePaymentMessage(boolean walletApplied, boolean loyaltyApplied, boolean giftCardApplied) {
        try {
            // Locked rows: the adapter loses its selection and becomes unselectable, and
            // paymentEligible turns false until updateEligibility runs.
            if (TextUtils.equals(showPaymentMethod, "0")) {
                binding.tvPaymentMessage.setText(getResources().getString(R.string.select_your_desired_method_to_make_the_payment_from_available_options));
                if (paymentMethodAdapter != null) {
                    paymentMethodAdapter.clearSelection();
                    paymentMethodAdapter.setSelectable(false);
                    binding.rvPaymentMethods.setAdapter(paymentMethodAdapter);
                }
                paymentEligible = false;
                // Cash on delivery and gateway codes are kept; any other code, including an empty
                // one, is replaced by the first stored-value source flagged in the arguments, in
                // wallet, loyalty, gift-card order, with its display title as type.
                if (selectedPaymentMethod != null && !selectedPaymentMethod.equalsIgnoreCase("cashondelivery") && !selectedPaymentMethod.equalsIgnoreCase("quaveria_gateway")) {
                    if (walletApplied) {
                        selectedPaymentMethod = "wallet";
                        selectedPaymentType = getResources().getString(R.string.wallet_title);
                    } else if (loyaltyApplied) {
                        selectedPaymentMethod = "loyalty";
                        selectedPaymentType = getResources().getString(R.string.loyalty_title);
                    } else if (giftCardApplied) {
                        selectedPaymentMethod = "smash-gift-card";
                        selectedPaymentType = getResources().getString(R.string.giftCard);
                    }
                }
            } else {
                // Open rows: the first row is selected, then the message names the applied
                // sources, checked from most to fewest so three sources win over pairs and pairs
                // over single ones.
                if (paymentMethodAdapter != null) {
                    paymentMethodAdapter.setSelectableAndSelectFirst(true);
                    binding.rvPaymentMethods.setAdapter(paymentMethodAdapter);
                }
                if (this.giftCardApplied && this.walletApplied && this.loyaltyApplied) {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.applied_wallet_gift_loyalty_msg));
                } else if (this.giftCardApplied && this.walletApplied) {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.applied_wallet_gift_msg));
                } else if (this.giftCardApplied && this.loyaltyApplied) {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.applied_gift_loyalty_msg));
                } else if (this.walletApplied && this.loyaltyApplied) {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.your_loyalty_ans_wallet_is_insufficient_so_please_select_one_of_the_below_payment_methods_to_complete_the_payment));
                } else if (this.loyaltyApplied) {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.your_loyalty_is_insufficient_so_please_select_one_of_the_below_payment_methods_to_complete_the_payment));
                } else if (this.giftCardApplied) {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.your_gift_card_balance_is_in_sufficient_please_select_another_payment_method));
                } else if (this.walletApplied) {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.your_tsc_wallet_balance_is_insufficient_so_please_select_one_of_the_below_payment_methods_to_complete_the_payment));
                } else {
                    binding.tvPaymentMessage.setText(getResources().getString(R.string.select_your_desired_method_to_make_the_payment_from_available_options));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Flips the price summary panel, with the arrow rotated 180 degrees while it is open.
     */
    private void toggleSection(View view) {
        if (sectionExpanded) {
            sectionExpanded = false;
            binding.ivSummaryArrow.setRotation(0);
            binding.layoutPriceSummary.setVisibility(View.GONE);
        } else {
            sectionExpanded = true;
            binding.ivSummaryArrow.setRotation(180);
            binding.layoutPriceSummary.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Always closes the panel, whatever sectionExpanded was.
     */
    private void collapseSection(View view) {
        sectionExpanded = false;
        binding.ivSummaryArrow.setRotation(0);
        binding.layoutPriceSummary.setVisibility(View.GONE);
    }

    /**
     * Needs a slot, paymentEligible and a non-empty method code. Analytics splits grandTotal by
     * method: cash on delivery puts it in the cash amount, otherwise the gateway type chooses the
     * knet, credit or amex amount, and stored-value orders fill none.
     */
    private void onPlaceOrderClick(View view) {
        if (timeSlotSelected && paymentEligible && !TextUtils.isEmpty(selectedPaymentMethod)) {
            try {
                binding.cardTimeSlot.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN40));
                String knetAmount = "";
                String creditAmount = "";
                String amexAmount = "";
                String codAmount = "";
                if (selectedPaymentMethod.equalsIgnoreCase("cashondelivery")) {
                    codAmount = grandTotal;
                } else {
                    if (selectedPaymentType.equalsIgnoreCase("knet")) {
                        knetAmount = grandTotal;
                    }
                    if (selectedPaymentType.equalsIgnoreCase("credit")) {
                        creditAmount = grandTotal;
                    }
                    if (selectedPaymentType.equalsIgnoreCase("amex")) {
                        amexAmount = grandTotal;
                    }
                }
                checkoutListener.noop();
                checkoutListener.trackAddPaymentInfo(grandTotal, paymentLabel, appliedWalletAmount, knetAmount,
                        amexAmount, creditAmount, codAmount, appliedLoyaltyAmount, appliedGiftCardAmount);
                checkoutListener.trackPlaceOrderButtonClicked(grandTotal, selectedPaymentMethod,
                        DeliverySlotInfo.getInstance().getDeliveryTypeName(), ValueHolder.getValue());
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            // The contact phone passed here is always empty; buildPaymentRequest uses it only
            // outside home delivery.
            placeOrder("");
        } else {
            // Both missing gives one combined message; otherwise the slot card is outlined in the
            // error colour when no slot is set, and a missing payment choice adds its own message
            // and scrolls down.
            if (!timeSlotSelected && !paymentEligible) {
                ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.please_select_a_time_Slot_and_payment_method));
                binding.cardTimeSlot.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.error500));
            } else {
                if (!timeSlotSelected) {
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.please_select_a_time_Slot));
                    binding.cardTimeSlot.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.error500));
                } else {
                    binding.cardTimeSlot.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN40));
                }
                if (!paymentEligible || TextUtils.isEmpty(selectedPaymentMethod)) {
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.please_select_a_payment_method));
                    // Posted so the scroll happens after the current layout pass.
                    binding.scrollView.post(this::scrollToBottom);
                }
            }
        }
    }

    /**
     * Logs the retry tap, then repeats the full checkout load.
     */
    private void onReloadClick(View view) {
        try {
            checkoutListener.trackSomethingWentWrongClicked("Checkout Screen");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        loadCheckout();
    }

    /**
     * Opens the POS barcode screen only when the session's loyalty details have an account number.
     */
    private void onPosBarcodeClick(View view) {
        try {
            if (sessionManager.getQuanodexDetails() != null) {
                UserQuanodexDetails quanodexDetails = sessionManager.getQuanodexDetails();
                if (!TextUtils.isEmpty(quanodexDetails.getPosBarcodeAccountNo())) {
                    showFragment(LoyaltyBarcodeFragment.newInstance(quanodexDetails.getPosBarcodeAccountNo(),
                            quanodexDetails.getPhoneNumber()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void onTimeSlotClick(View view) {
        openTimeSlotDialog();
    }

    private void onWalletApplyClick(View view) {
        applyWalletAmount();
    }

    private void onWalletRemoveClick(View view) {
        refreshWalletSummary();
    }

    private void onLoyaltyApplyClick(View view) {
        applyLoyaltyPoints();
    }

    private void onLoyaltyRefreshClick(View view) {
        refreshLoyaltySummary();
    }

    /**
     * Hides the keyboard first. A cancel label closes the entry row and clears it; a redeem label
     * applies the trimmed number, and an empty one shows a prompt.
     */
    private void onGiftCardActionClick(View view) {
        KeyboardUtils.hideKeyboard(requireActivity(), view);
        if (binding.giftCardApplyBinding.hintText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.cancel))) {
            binding.giftCardApplyBinding.labelText.setVisibility(View.VISIBLE);
            binding.giftCardApplyBinding.subtitleText.setVisibility(View.VISIBLE);
            binding.giftCardApplyBinding.container.setVisibility(View.GONE);
            binding.giftCardApplyBinding.closeImage.setVisibility(View.VISIBLE);
            binding.giftCardApplyBinding.hintText.setText(getResources().getString(R.string.cancel));
            binding.giftCardApplyBinding.hintText.setVisibility(View.GONE);
            binding.giftCardApplyBinding.inputEditText.setText("");
            binding.giftCardApplyBinding.footerContainer.setVisibility(View.GONE);
        } else {
            String txnNumber = binding.giftCardApplyBinding.inputEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(txnNumber)) {
                applyGiftCard(txnNumber);
            } else {
                ((MainActivity) requireActivity()).showSnackbar("Please enter gift card number");
            }
        }
    }

    private void onGiftCardCheckClick(View view) {
        checkGiftCard();
    }

    /**
     * Asks for the camera permission when missing; the launcher's callback then starts the scanner
     * on grant.
     */
    private void onScanClick() {
        if (!hasCameraPermission()) {
            requestCameraPermission();
        } else {
            launchQrScanner();
        }
    }

    /**
     * Opens the entry row: hides the title and apply link, shows the cancel label and the input
     * footer.
     */
    private void showGiftCardInput(View view) {
        binding.giftCardApplyBinding.labelText.setVisibility(View.GONE);
        binding.giftCardApplyBinding.subtitleText.setVisibility(View.GONE);
        binding.giftCardApplyBinding.container.setVisibility(View.GONE);
        binding.giftCardApplyBinding.closeImage.setVisibility(View.GONE);
        binding.giftCardApplyBinding.hintText.setText(getResources().getString(R.string.cancel));
        binding.giftCardApplyBinding.hintText.setVisibility(View.VISIBLE);
        binding.giftCardApplyBinding.footerContainer.setVisibility(View.VISIBLE);
    }

    private void onScanQrClick(View view) {
        onScanClick();
    }

    /**
     * Non-cancelable, so only the positive button closes it, through the given listener.
     */
    private void showPermissionDialog(String message, DialogInterface.OnClickListener clickListener) {
        new AlertDialog.Builder(requireActivity())
                .setTitle(getResources().getString(R.string.permission_necessary))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.ok), clickListener)
                .create()
                .show();
    }

    /**
     * Clearing the text makes the text watcher switch the label back to cancel.
     */
    private void clearGiftCardInput(View view) {
        binding.giftCardApplyBinding.inputEditText.setText("");
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestCameraPermission() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA);
    }

    /**
     * The CMS page for terms takes an "-ar" suffix in Arabic. A null language gives the English page.
     */
    private void onTermsClick(View view) {

        String terms = "tsc-terms-and-conditions";
        if ("ar".equalsIgnoreCase(sessionManager.getLanguage())) {
            terms = "tsc-terms-and-conditions-ar";
        } else {
            terms = "tsc-terms-and-conditions";
        }

        try {
            checkoutListener.trackCmsPage("Place Order", "Terms & Conditions");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

        CmsFragment cmsFragment = new CmsFragment(terms);
        replaceFragment(cmsFragment, CmsFragment.class.getName());
    }

    private void onSubstituteClick(View view) {
        openSubstitutionDialog();
    }

    /**
     * Scrolls toward the scroll view's bottom edge so the payment rows come into view.
     */
    private void scrollToBottom() {
        binding.scrollView.scrollTo(0, binding.scrollView.getBottom());
    }

    /**
     * Flag "0" keeps the card enabled only while a positive amount is applied, so it can still be
     * removed; an empty or non-numeric amount disables and resets it. Any other flag, such as "1",
     * enables it.
     */
    private void updateWalletState() {
        if (TextUtils.equals(showWallet, "0")) {
            if (TextUtils.isEmpty(appliedWalletAmount)) {
                setWalletEnabled(false);
            } else {
                try {
                    setWalletEnabled(Double.parseDouble(appliedWalletAmount) > 0);
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                    setWalletEnabled(false);
                }
            }
        } else {
            setWalletEnabled(true);
        }
    }

    /**
     * Same rule for the loyalty card.
     */
    private void updateLoyaltyState() {
        if (TextUtils.equals(showLoyalty, "0")) {
            if (!TextUtils.isEmpty(appliedLoyaltyAmount)) {
                try {
                    setLoyaltyEnabled(Double.parseDouble(appliedLoyaltyAmount) > 0);
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                    setLoyaltyEnabled(false);
                }
            } else {
                setLoyaltyEnabled(false);
            }
        } else {
            setLoyaltyEnabled(true);
        }
    }

    /**
     * Same rule for the gift-card card.
     */
    private void updateGiftCardState() {
        if (TextUtils.equals(showGiftCard, "0")) {
            if (TextUtils.isEmpty(appliedGiftCardAmount)) {
                setGiftCardEnabled(false);
            } else {
                try {
                    setGiftCardEnabled(Double.parseDouble(appliedGiftCardAmount) > 0);
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                    setGiftCardEnabled(false);
                }
            }
        } else {
            setGiftCardEnabled(true);
        }
    }

    /**
     * Removes applied wallet credit. The body carries store, customer and session type; a session
     * reply is handled as in loadCheckout, and success restores the balance layout and the new
     * totals.
     */
    private void refreshWalletSummary() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("storeId", sessionManager.getStoreId());
        jsonObject.addProperty("customerId", sessionManager.getCustomerId());
        if (!TextUtils.isEmpty(sessionManager.getSessionType())) {
            jsonObject.addProperty("store_type", sessionManager.getSessionType());
        } else {
            jsonObject.addProperty("store_type", "");
        }
        ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class)
                .removeWalletCredit(authHeader(), jsonObject).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                String responseBody = new Gson().toJson(response.body());
                                JSONObject jsonObject1 = new JSONObject(responseBody);
                                // status is read before the session check, so even a session reply
                                // needs it or the handler throws.
                                String status = jsonObject1.getString("status");
                                boolean sessionReset = false;
                                boolean globalError = false;
                                // Session handling: "200" stores any token and retries this
                                // removal; another code resets the session.
                                if (jsonObject1.has("code") && !TextUtils.isEmpty(jsonObject1.getString("code"))) {
                                    String errorCode = jsonObject1.getString("code");
                                    if (!errorCode.equalsIgnoreCase("200")) {
                                        globalError = true;
                                        new SessionResetter(requireActivity()).resetSessionAndRestart();
                                    } else {
                                        sessionReset = true;
                                        if (!TextUtils.isEmpty(jsonObject1.getString("token"))) {
                                            sessionManager.setAuthToken(jsonObject1.getString("token"));
                                        }
                                        refreshWalletSummary();
                                    }
                                }
                                if (!sessionReset && !globalError) {
                                    // Status "1" restores the apply link; the data object, when
                                    // present, carries the new summary, balances, flags and
                                    // totals.
                                    if (TextUtils.equals(status, "1")) {
                                        binding.walletApplyBinding.appliedCreditTextView.setVisibility(View.GONE);
                                        binding.walletApplyBinding.appliedCreditLinearLayout.setVisibility(View.GONE);
                                        binding.walletApplyBinding.appCompactCrossImageView.setVisibility(View.GONE);
                                        binding.walletApplyBinding.applyCreditTextView.setVisibility(View.VISIBLE);
                                        if (jsonObject1.has("data")) {
                                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                            if (jsonObject2 != null) {
                                                if (jsonObject2.has("priceSummary")) {
                                                    JSONArray priceSummaryArray = jsonObject2.getJSONArray("priceSummary");
                                                    parsePriceSummary(priceSummaryArray);
                                                }
                                                if (jsonObject2.has("currentLoyaltyPoints")) {
                                                    String currentLoyaltyPoints = jsonObject2.getString("currentLoyaltyPoints");
                                                    if (!TextUtils.isEmpty(currentLoyaltyPoints)) {
                                                        loyaltyBalance = currentLoyaltyPoints;
                                                        loyaltyAmountValue = parseAmount(loyaltyBalance);
                                                        String loyaltyText = String.valueOf(Math.round(loyaltyAmountValue * coinToKdRatio));
                                                        binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));
                                                    }
                                                }
                                                if (jsonObject2.has("currentWalletAmount")) {
                                                    String currentWalletAmount = jsonObject2.getString("currentWalletAmount");
                                                    if (currentWalletAmount != null) {
                                                        walletBalance = currentWalletAmount;
                                                        walletAmountValue = parseAmount(walletBalance);
                                                        binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s %s", currencySymbol, walletBalance));
                                                        binding.walletApplyBinding.remainingBalanceTextView.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                // Loyalty and gift-card cards are restyled from
                                                // their flags; isShowWallet is stored without
                                                // restyling, since the wallet layout was already
                                                // reset above.
                                                if (jsonObject2.has("isShowLoyalty") && !TextUtils.isEmpty(jsonObject2.getString("isShowLoyalty"))) {
                                                    showLoyalty = jsonObject2.getString("isShowLoyalty");
                                                    updateLoyaltyState();
                                                }
                                                if (jsonObject2.has("isShowWallet")) {
                                                    showWallet = jsonObject2.getString("isShowWallet");
                                                }
                                                if (jsonObject2.has("isShowGiftCard") && !TextUtils.isEmpty(jsonObject2.getString("isShowGiftCard"))) {
                                                    showGiftCard = jsonObject2.getString("isShowGiftCard");
                                                    updateGiftCardState();
                                                }
                                                // Cleared before isShowPaymentMethod is applied, so
                                                // the payment message no longer counts the wallet.
                                                walletApplied = false;
                                                appliedWalletAmount = "";
                                                remainingWalletAmount = "";
                                                if (jsonObject2.has("isShowPaymentMethod") && !TextUtils.isEmpty(jsonObject2.getString("isShowPaymentMethod"))) {
                                                    showPaymentMethod = jsonObject2.getString("isShowPaymentMethod");
                                                    updatePaymentMessage(false, false, false);
                                                }
                                                // total_amount and grand_total are required in data;
                                                // a missing key throws and skips the eligibility
                                                // update and the success event.
                                                totalAmount = jsonObject2.getString("total_amount");
                                                grandTotal = jsonObject2.getString("grand_total");
                                                binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, totalAmount));
                                                // Computed before updateEligibility, so it uses the
                                                // previous paymentEligible.
                                                canPlaceOrder = paymentEligible && (loyaltyApplied || giftCardApplied || walletApplied);
                                                updateEligibility(true);
                                                paymentLabel = buildPaymentLabel("", loyaltyApplied, giftCardApplied, walletApplied, paymentEligible, selectedPaymentMethod);
                                            }
                                        }
                                        checkoutListener.trackApplyRemoveWallet(appliedWalletAmount, walletBalance, false, "Success");
                                    } else {
                                        try {
                                            // The failure event reports min(totalAmount, wallet
                                            // balance) as the attempted amount.
                                            checkoutListener.trackApplyRemoveWallet(clampWalletAmount(totalAmount), walletBalance, false, "Failure");
                                        } catch (Exception e) {
                                            ErrorReporter.logException(e);
                                        }
                                        if (jsonObject1.has("message")) {
                                            ((MainActivity) requireActivity()).showSnackbar(jsonObject1.getString("message"));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            // A non-2xx response only gets the generic message and an analytics
                            // event.
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                        .getString(R.string.something_went_wrong_please_try_again));
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (!call.isCanceled()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (t instanceof IOException) {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_check_internet));
                                } else {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_please_try_again));
                                }
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }
                });
    }

    /**
     * Removes applied loyalty points. The handling mirrors refreshWalletSummary, with the loyalty
     * card reset and its coin and currency labels refreshed from currentLoyaltyPoints.
     */
    private void refreshLoyaltySummary() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("storeId", sessionManager.getStoreId());
        jsonObject.addProperty("customerId", sessionManager.getCustomerId());
        if (sessionManager.getSessionType() != null && !TextUtils.isEmpty(sessionManager.getSessionType())) {
            jsonObject.addProperty("store_type", sessionManager.getSessionType());
        } else {
            jsonObject.addProperty("store_type", "");
        }
        ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class)
                .removeLoyaltyPoints(authHeader(), jsonObject).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                String responseBody = new Gson().toJson(response.body());
                                JSONObject jsonObject1 = new JSONObject(responseBody);
                                String status = jsonObject1.getString("status");
                                boolean sessionReset = false;
                                boolean globalError = false;
                                if (jsonObject1.has("code") && !TextUtils.isEmpty(jsonObject1.getString("code"))) {
                                    String errorCode = jsonObject1.getString("code");
                                    if (!errorCode.equalsIgnoreCase("200")) {
                                        globalError = true;
                                        new SessionResetter(requireActivity()).resetSessionAndRestart();
                                    } else {
                                        sessionReset = true;
                                        if (!TextUtils.isEmpty(jsonObject1.getString("token"))) {
                                            sessionManager.setAuthToken(jsonObject1.getString("token"));
                                        }
                                        refreshLoyaltySummary();
                                    }
                                }
                                if (!sessionReset && !globalError) {
                                    if (TextUtils.equals(status, "1")) {
                                        binding.quanodexApplyBinding.txtValue.setVisibility(View.GONE);
                                        binding.quanodexApplyBinding.layoutInfo.setVisibility(View.GONE);
                                        binding.quanodexApplyBinding.imgIcon.setVisibility(View.GONE);
                                        binding.quanodexApplyBinding.txtAlertMessage.setVisibility(View.VISIBLE);
                                        binding.quanodexApplyBinding.txtLabel.setVisibility(View.VISIBLE);
                                        if (jsonObject1.has("data")) {
                                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                            if (jsonObject2 != null) {
                                                if (jsonObject2.has("priceSummary")) {
                                                    JSONArray priceSummaryArray = jsonObject2.getJSONArray("priceSummary");
                                                    parsePriceSummary(priceSummaryArray);
                                                }

                                                if (jsonObject2.has("currentLoyaltyPoints")) {
                                                    String currentLoyaltyPoints = jsonObject2.getString("currentLoyaltyPoints");
                                                    if (!TextUtils.isEmpty(currentLoyaltyPoints)) {
                                                        loyaltyBalance = currentLoyaltyPoints;
                                                        loyaltyAmountValue = parseAmount(loyaltyBalance);
                                                        String loyaltyText = String.valueOf(Math.round(loyaltyAmountValue * coinToKdRatio));
                                                        binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));
                                                        binding.quanodexApplyBinding.txtLabel.setText(String.format("%s %s %s",
                                                                getResources().getString(R.string.equivalent_to), loyaltyBalance,
                                                                currencySymbol));
                                                    }
                                                }
                                                if (jsonObject2.has("currentWalletAmount")) {
                                                    String currentWalletAmount = jsonObject2.getString("currentWalletAmount");
                                                    if (currentWalletAmount != null) {
                                                        walletBalance = currentWalletAmount;
                                                        walletAmountValue = parseAmount(walletBalance);
                                                        binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s %s", currencySymbol, walletBalance));
                                                        binding.walletApplyBinding.remainingBalanceTextView.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                                // Here isShowLoyalty is stored without restyling,
                                                // while isShowWallet restyles the wallet card.
                                                if (jsonObject2.has("isShowLoyalty")) {
                                                    showLoyalty = jsonObject2.getString("isShowLoyalty");
                                                }
                                                if (jsonObject2.has("isShowWallet")) {
                                                    showWallet = jsonObject2.getString("isShowWallet");
                                                    updateWalletState();
                                                }
                                                if (jsonObject2.has("isShowGiftCard") && !TextUtils.isEmpty(jsonObject2.getString("isShowGiftCard"))) {
                                                    showGiftCard = jsonObject2.getString("isShowGiftCard");
                                                    updateGiftCardState();
                                                }
                                                // Cleared before the payment message is updated, as
                                                // in the wallet removal.
                                                loyaltyApplied = false;
                                                appliedLoyaltyAmount = "";
                                                remainingLoyaltyAmount = "";
                                                if (jsonObject2.has("isShowPaymentMethod") && !TextUtils.isEmpty(jsonObject2.getString("isShowPaymentMethod"))) {
                                                    showPaymentMethod = jsonObject2.getString("isShowPaymentMethod");
                                                    updatePaymentMessage(false, false, false);
                                                }
                                                totalAmount = jsonObject2.getString("total_amount");
                                                grandTotal = jsonObject2.getString("grand_total");
                                                binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, totalAmount));
                                                canPlaceOrder = paymentEligible && (walletApplied || loyaltyApplied || giftCardApplied);
                                                updateEligibility(true);
                                                paymentLabel = buildPaymentLabel("", loyaltyApplied, giftCardApplied, walletApplied, paymentEligible, selectedPaymentMethod);
                                            }
                                        }
                                        checkoutListener.trackApplyRemoveQuanodex(appliedLoyaltyAmount, false, "Success");
                                    } else {
                                        try {
                                            // The failure event reports min(grandTotal, loyalty
                                            // balance).
                                            checkoutListener.trackApplyRemoveQuanodex(clampLoyaltyAmount(grandTotal), false, "Failure");
                                        } catch (Exception e) {
                                            ErrorReporter.logException(e);
                                        }
                                        if (jsonObject1.has("message")) {
                                            ((MainActivity) requireActivity()).showSnackbar(jsonObject1.getString("message"));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                        .getString(R.string.something_went_wrong_please_try_again));
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);

                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (!call.isCanceled()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (t instanceof IOException) {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_check_internet));

                                } else {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_please_try_again));

                                }
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }
                });
    }

    /**
     * Applies wallet credit up to min(total, wallet balance), keeping the loyalty and gift-card
     * amounts already applied.
     */
    private void applyWalletAmount() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        JsonObject jsonObject = new JsonObject();
        if (sessionManager != null && !TextUtils.isEmpty(sessionManager.getCustomerId())) {
            jsonObject.addProperty("customerId", sessionManager.getCustomerId());
        }
        jsonObject.addProperty("storeId", sessionManager.getStoreId());
        // Total "12.5" with a balance of 8 sends "8.0"; total "5" sends "5.0". If the total does
        // not parse, the cap is sent empty.
        jsonObject.addProperty("maxWalletAmount", clampWalletAmount(totalAmount));
        jsonObject.addProperty("maxLoyaltyAmount", appliedLoyaltyAmount);
        jsonObject.addProperty("maxGiftCardAmount", appliedGiftCardAmount);
        if (!TextUtils.isEmpty(sessionManager.getSessionType())) {
            jsonObject.addProperty("store_type", sessionManager.getSessionType());
        } else {
            jsonObject.addProperty("store_type", "");
        }
        ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class)
                .applyWalletCredit(authHeader(), jsonObject).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                String responseBody = new Gson().toJson(response.body());
                                JSONObject jsonObject1 = new JSONObject(responseBody);
                                String status = jsonObject1.getString("status");
                                boolean sessionReset = false;
                                boolean globalError = false;
                                if (jsonObject1.has("code") && !TextUtils.isEmpty(jsonObject1.getString("code"))) {
                                    String errorCode = jsonObject1.getString("code");
                                    if (!errorCode.equalsIgnoreCase("200")) {
                                        globalError = true;
                                        new SessionResetter(requireActivity()).resetSessionAndRestart();
                                    } else {
                                        sessionReset = true;
                                        if (!TextUtils.isEmpty(jsonObject1.getString("token"))) {
                                            sessionManager.setAuthToken(jsonObject1.getString("token"));
                                        }
                                        // Retries with the refreshed token; the body is rebuilt
                                        // from the current fields.
                                        applyWalletAmount();
                                    }
                                }
                                if (!sessionReset && !globalError) {
                                    if (TextUtils.equals(status, "1")) {
                                        if (jsonObject1.has("data")) {
                                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                            if (jsonObject2 != null) {
                                                if (jsonObject2.has("priceSummary")) {
                                                    JSONArray priceSummaryArray = jsonObject2.getJSONArray("priceSummary");
                                                    parsePriceSummary(priceSummaryArray);
                                                }
                                                // The applied amount, its label, the remove icon and
                                                // a success event appear only when
                                                // appliedWalletAmount is present.
                                                if (jsonObject2.has("appliedWalletAmount")) {
                                                    appliedWalletAmount = jsonObject2.getString("appliedWalletAmount");
                                                    binding.walletApplyBinding.appliedCreditTextView.setText(String.format(Locale.US, "%s \n%s %s",
                                                            getResources().getString(R.string.applied_payment),
                                                            currencySymbol, appliedWalletAmount));
                                                    binding.walletApplyBinding.appliedCreditTextView.setVisibility(View.VISIBLE);
                                                    binding.walletApplyBinding.appliedCreditLinearLayout.setVisibility(View.VISIBLE);
                                                    binding.walletApplyBinding.appCompactCrossImageView.setVisibility(View.VISIBLE);
                                                    try {
                                                        checkoutListener.trackApplyRemoveWallet(appliedWalletAmount, walletBalance, true, "Success");
                                                    } catch (Exception e) {
                                                        ErrorReporter.logException(e);
                                                    }
                                                }
                                                // Without a remaining amount the label shows zero.
                                                if (jsonObject2.has("remainingWalletAmount")) {
                                                    remainingWalletAmount = jsonObject2.getString("remainingWalletAmount");
                                                    binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s= %s %s",
                                                            getResources().getString(R.string.remaining_balance),
                                                            currencySymbol, remainingWalletAmount));
                                                } else {
                                                    binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s= %s %s",
                                                            getResources().getString(R.string.remaining_balance),
                                                            currencySymbol, "0.000"));
                                                }
                                                // Only the numeric balances are refreshed here;
                                                // walletBalance and loyaltyBalance keep their
                                                // earlier text.
                                                if (jsonObject2.has("currentLoyaltyPoints")) {
                                                    String currentLoyaltyPoints = jsonObject2.getString("currentLoyaltyPoints");
                                                    if (!TextUtils.isEmpty(currentLoyaltyPoints)) {
                                                        loyaltyAmountValue = parseAmount(currentLoyaltyPoints);
                                                        String loyaltyText = String.valueOf(Math.round(loyaltyAmountValue * coinToKdRatio));
                                                        binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));
                                                    }
                                                }
                                                if (jsonObject2.has("currentWalletAmount")) {
                                                    String currentWalletAmount = jsonObject2.getString("currentWalletAmount");
                                                    if (currentWalletAmount != null) {
                                                        walletAmountValue = parseAmount(currentWalletAmount);
                                                    }
                                                }
                                                if (jsonObject2.has("isShowLoyalty") && !TextUtils.isEmpty(jsonObject2.getString("isShowLoyalty"))) {
                                                    showLoyalty = jsonObject2.getString("isShowLoyalty");
                                                    updateLoyaltyState();
                                                }
                                                if (jsonObject2.has("isShowWallet")) {
                                                    showWallet = jsonObject2.getString("isShowWallet");
                                                }
                                                if (jsonObject2.has("isShowGiftCard") && !TextUtils.isEmpty(jsonObject2.getString("isShowGiftCard"))) {
                                                    showGiftCard = jsonObject2.getString("isShowGiftCard");
                                                    updateGiftCardState();
                                                }
                                                // Set before isShowPaymentMethod is applied, so the
                                                // message names the wallet; the true argument makes
                                                // locked rows use the wallet code.
                                                walletApplied = true;
                                                if (jsonObject2.has("isShowPaymentMethod") && !TextUtils.isEmpty(jsonObject2.getString("isShowPaymentMethod"))) {
                                                    showPaymentMethod = jsonObject2.getString("isShowPaymentMethod");
                                                    updatePaymentMessage(true, false, false);
                                                }

                                                binding.walletApplyBinding.remainingBalanceTextView.setVisibility(View.VISIBLE);
                                                binding.walletApplyBinding.applyCreditTextView.setVisibility(View.GONE);

                                                totalAmount = jsonObject2.getString("total_amount");
                                                grandTotal = jsonObject2.getString("grand_total");
                                                binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, totalAmount));
                                                // Only the wallet counts here; an earlier loyalty or
                                                // gift-card amount does not make canPlaceOrder true.
                                                canPlaceOrder = paymentEligible && walletApplied;
                                                updateEligibility(true);
                                                paymentLabel = buildPaymentLabel("", loyaltyApplied, giftCardApplied, walletApplied, paymentEligible, selectedPaymentMethod);
                                            }
                                        }
                                    } else {
                                        try {
                                            // The failure event reports min(grandTotal, wallet
                                            // balance).
                                            checkoutListener.trackApplyRemoveWallet(clampWalletAmount(grandTotal), walletBalance, false, "Failure");
                                        } catch (Exception e) {
                                            ErrorReporter.logException(e);
                                        }
                                        if (jsonObject1.has("message")) {
                                            ((MainActivity) requireActivity()).showSnackbar(jsonObject1.getString("message"));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                        .getString(R.string.something_went_wrong_please_try_again));
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (!call.isCanceled()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (t instanceof IOException) {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_check_internet));
                                } else {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_please_try_again));
                                }
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }
                });
    }

    /**
     * Reads the loyalty-to-coin multiplier from the session; a missing or unparsable value leaves
     * 0.
     */
    private void loadCoinRate() {
        try {
            if (sessionManager.getQuanodexDetails() != null) {
                if (sessionManager.getQuanodexDetails().getCoinToKd() != null) {
                    coinToKdRatio = Float.parseFloat(sessionManager.getQuanodexDetails().getCoinToKd());
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Returns the smaller of the given total and walletAmountValue as text, with a tie returning
     * the balance: total "12.5" with balance 8 gives "8.0". An unparsable total returns "".
     */
    private String clampWalletAmount(String grandTotal) {
        String amount = "";
        try {
            float value = Float.parseFloat(grandTotal);
            if (value < walletAmountValue) {
                amount = String.valueOf(value);
            } else {
                amount = String.valueOf(walletAmountValue);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return amount;
    }

    /**
     * Same rule against loyaltyAmountValue: total "3" with a balance of 4.25 gives "3.0".
     */
    private String clampLoyaltyAmount(String grandTotal) {
        String amount = "";
        try {
            float value = Float.parseFloat(grandTotal);
            if (value < loyaltyAmountValue) {
                amount = String.valueOf(value);
            } else {
                amount = String.valueOf(loyaltyAmountValue);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return amount;
    }

    /**
     * Sends the order to the mobile service and, on success, routes to confirmation or the payment
     * flow by selectedPaymentMethod and the applied amounts in the reply.
     */
    private void placeOrder(String ctcPhoneNumber) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        // LinkedHashMap keeps field order; store falls back to "1", and other empty values are
        // sent as empty strings.
        Map<String, String> jsonObject = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(sessionManager.getStoreId())) {
            jsonObject.put("storeId", sessionManager.getStoreId());
        } else {
            jsonObject.put("storeId", "1");
        }
        jsonObject.put("customerId", sessionManager.getCustomerId());
        if (!TextUtils.isEmpty(selectedPaymentMethod)) {
            jsonObject.put("paymentMethod", selectedPaymentMethod);
        } else {
            jsonObject.put("paymentMethod", "");
        }
        String orderComments = binding.textFieldBinding.inputEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(orderComments)) {
            jsonObject.put("orderComments", orderComments);
        } else {
            jsonObject.put("orderComments", "");
        }
        // The version string matches appVer in buildPaymentRequest.
        jsonObject.put("device", "Android");
        jsonObject.put("version", "1.5");
        jsonObject.put("ctcPhoneNumber", ctcPhoneNumber);
        if (!TextUtils.isEmpty(sessionManager.getSessionType())) {
            jsonObject.put("store_type", sessionManager.getSessionType());
        } else {
            jsonObject.put("store_type", "");
        }
        if (!TextUtils.isEmpty(selectedSubstitutionId)) {
            jsonObject.put("selSubstitutionId", selectedSubstitutionId);
        } else {
            jsonObject.put("selSubstitutionId", "");
        }
        // Uses the long-read client; placeOrderCall is kept so onDestroy can cancel it.
        placeOrderCall = ApiClients.getMobileClientLongRead().create(ApiService.class).
                executeMobileServiceRaw("placeorder", jsonObject);
        placeOrderCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        String responseBody = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);
                        // status and data are required; a missing one throws to the outer catch
                        // after the progress dialog is dismissed.
                        String status = jsonObject.getString("status");
                        orderResponse = jsonObject.getJSONObject("data");
                        // Either "success" or "1" counts as placed.
                        if (status.equalsIgnoreCase("success") || status.equalsIgnoreCase("1")) {
                            double walletDiscount = 0;
                            double giftAmount = 0;
                            double loyaltyDiscount = 0;
                            double remainingAmountToBePDouble = 0;
                            // Amounts parsed before a failing one are kept; the rest stay zero
                            try {
                                if (!TextUtils.isEmpty(orderResponse.getString("appliedWalletAmount"))) {
                                    walletDiscount = Double.parseDouble(orderResponse.getString("appliedWalletAmount"));

                                }
                                if (!TextUtils.isEmpty(orderResponse.getString("appliedGiftCardPoints"))) {
                                    giftAmount = Double.parseDouble(orderResponse.getString("appliedGiftCardPoints"));
                                }
                                if (!TextUtils.isEmpty(orderResponse.getString("appliedLoyaltyPoints"))) {
                                    loyaltyDiscount = Double.parseDouble(orderResponse.getString("appliedLoyaltyPoints"));
                                }
                                if (!TextUtils.isEmpty(orderResponse.getString("remainingAmountToBePaid"))) {
                                    remainingAmountToBePDouble = Double.parseDouble(orderResponse.getString("remainingAmountToBePaid"));
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            try {
                                // grandTotal and orderid are required; orderid becomes the
                                // payment's transaction id.
                                String orderGrandTotal = orderResponse.getString("grandTotal");
                                String orderId = orderResponse.getString("orderid");
                                // Cash on delivery with wallet credit still runs the payment flow
                                // to debit the wallet: partial true and network false give a
                                // single wallet debit leg. Without wallet credit the order is
                                // complete, so the cart badge is reset.
                                if (selectedPaymentMethod.equalsIgnoreCase("cashondelivery")) {
                                    if (loyaltyDiscount > 0 && walletDiscount > 0) {
                                        startQuaveriaPayment("", orderGrandTotal, orderId, ctcPhoneNumber, walletDiscount, 0,
                                                true, false, loyaltyDiscount, true);
                                    } else if (walletDiscount > 0) {
                                        startQuaveriaPayment("", orderGrandTotal, orderId, ctcPhoneNumber, walletDiscount, 0,
                                                true, false, loyaltyDiscount, false);
                                    } else {
                                        openCheckoutStatus(orderResponse, deliveryMode, "", null,
                                                null, null,  null);
                                        ((MainActivity) requireActivity()).updateCartBadge(0);
                                        notifyOrderPlaced(orderResponse);
                                    }
                                } else if (selectedPaymentMethod.equalsIgnoreCase("wallet")) {
                                    // A wallet-only order debits the wallet through the payment
                                    // flow; with no wallet discount nothing further happens.
                                    if (walletDiscount > 0) {
                                        startQuaveriaPayment("", orderGrandTotal, orderId, ctcPhoneNumber, walletDiscount, 0,
                                                true, false, loyaltyDiscount, false);
                                    }
                                } else if (selectedPaymentMethod.equalsIgnoreCase("loyalty")) {
                                    // Loyalty and gift-card orders need no payment flow and go
                                    // straight to confirmation when the reply shows an applied
                                    // amount.
                                    if (loyaltyDiscount > 0) {
                                        openCheckoutStatus(orderResponse, deliveryMode, "", null,
                                                null, null, null);
                                        notifyOrderPlaced(orderResponse);
                                    }
                                } else if (selectedPaymentMethod.equalsIgnoreCase("smash-gift-card")) {
                                    if (giftAmount > 0) {
                                        openCheckoutStatus(orderResponse, deliveryMode, "", null,
                                                null, null,  null);
                                        notifyOrderPlaced(orderResponse);
                                    }
                                } else {
                                    // Gateway orders: a remainder to pay adds the card credit leg,
                                    // and wallet credit together with a remainder makes it a split
                                    // payment. Example: wallet 3 and remainder 7 give partial and
                                    // network true, so legs credit 7.0 and wallet debit 3.0.
                                    if (selectedPaymentType != null) {
                                        boolean isPartialPayment = false;
                                        boolean isNetworkAvailable = false;
                                        boolean isLoyaltyEnabled = false;
                                        if ((walletDiscount > 0) && (remainingAmountToBePDouble > 0)) {
                                            isPartialPayment = true;
                                            isNetworkAvailable = true;
                                        } else if (remainingAmountToBePDouble > 0) {
                                            isNetworkAvailable = true;
                                        }
                                        if (loyaltyDiscount > 0) {
                                            isLoyaltyEnabled = true;
                                        }
                                        // The gateway type maps to the method name the payment
                                        // request uses: credit, KNET or amex. Any other type
                                        // starts nothing.
                                        if ("credit".equalsIgnoreCase(selectedPaymentType)) {
                                            startQuaveriaPayment("credit", orderGrandTotal, orderId,
                                                    ctcPhoneNumber, walletDiscount, remainingAmountToBePDouble,
                                                    isPartialPayment, isNetworkAvailable, loyaltyDiscount,
                                                    isLoyaltyEnabled);
                                        } else if ("knet".equalsIgnoreCase(selectedPaymentType)) {
                                            startQuaveriaPayment("KNET", orderGrandTotal, orderId,
                                                    ctcPhoneNumber, walletDiscount, remainingAmountToBePDouble,
                                                    isPartialPayment, isNetworkAvailable, loyaltyDiscount,
                                                    isLoyaltyEnabled);
                                        } else if ("amex".equalsIgnoreCase(selectedPaymentType)) {
                                            startQuaveriaPayment("amex", orderGrandTotal, orderId,
                                                    ctcPhoneNumber, walletDiscount, remainingAmountToBePDouble,
                                                    isPartialPayment, isNetworkAvailable, loyaltyDiscount,
                                                    isLoyaltyEnabled);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            // A failed order may carry lazyCustomerDetails; flag "1" shows its
                            // title and message in the notice and keeps the user on this screen.
                            boolean isErrorMessage = false;
                            if (orderResponse.has("lazyCustomerDetails")) {
                                JSONObject customerDetails = orderResponse.getJSONObject("lazyCustomerDetails");
                                if (customerDetails.has("lazyCustomerFlag")) {
                                    String customerFlag = customerDetails.getString("lazyCustomerFlag");
                                    if (customerFlag.equalsIgnoreCase("1")) {
                                        String title = customerDetails.getString("title");
                                        String message = customerDetails.getString("message");
                                        isErrorMessage = true;
                                        NoTimeSlotFragment infoDialogFragment = NoTimeSlotFragment.newInstance(title, message, false, false, true);
                                        showFragment(infoDialogFragment);
                                    }
                                }
                            }

                            // Otherwise the server message, or the update-cart text, is shown and
                            // logged, and the screen closes.
                            if (!isErrorMessage) {
                                String message = requireActivity().getResources().getString(R.string.please_update_your_cart);
                                if (jsonObject.has("message")) {
                                    message = jsonObject.getString("message");
                                }
                                ((MainActivity) requireActivity()).showSnackbar(message);
                                try {
                                    checkoutListener.logOrderFailureAsync(message);
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                                requireActivity().onBackPressed();
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // isAdded guards against a reply arriving after the fragment was removed.
                    if (isAdded()) {
                        try {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                            checkoutListener.trackSomethingWentWrong("Checkout Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }

            // Skips all UI when the fragment is gone or the call was cancelled.
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (isAdded()) {
                    if (!call.isCanceled()) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        try {
                            if (t instanceof IOException) {
                                ((MainActivity) requireActivity()).showSnackbar(getResources()
                                        .getString(R.string.something_went_wrong_check_internet));
                            } else {
                                ((MainActivity) requireActivity()).showSnackbar(getResources()
                                        .getString(R.string.something_went_wrong_please_try_again));
                            }
                            checkoutListener.trackSomethingWentWrong("Checkout Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }
                }
            }
        });
    }

    /**
     * Replaces the content frame with the confirmation screen and adds the step to the back stack.
     * commitAllowingStateLoss lets the commit go through even after the activity saved its state,
     * at the cost of that step not being restored.
     */
    private void openCheckoutStatus(JSONObject orderResponse, String deliveryMode, String status,
                                    PaymentError paymentError, SplitFailureResponse failure, SplitSuccessResponse success,
                                    JsonObject jsonObject) {
        try {
            OrderConfirmationFragment orderConfirmationFragment = OrderConfirmationFragment.
                    newInstance(orderResponse, deliveryMode, status, paymentError, failure, success, jsonObject);
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, orderConfirmationFragment).addToBackStack(null).commitAllowingStateLoss();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Logs the purchase with order id, total, ValueHolder value, shipping price and method code,
     * then clears ValueHolder.
     */
    private void notifyOrderPlaced(JSONObject orderResponse) {
        try {
            checkoutListener.logPurchaseAsync(orderResponse.getString("orderid"),
                    orderResponse.getString("grandTotal"), ValueHolder.getValue(),
                    new ArrayList<>(), DeliverySlotInfo.getInstance().getPrice(),
                    selectedPaymentMethod);
            ValueHolder.setValue("");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Applies a typed or scanned gift-card number, keeping the wallet and loyalty amounts already
     * applied; maxGiftCardAmount is sent empty.
     */
    private void applyGiftCard(String txnNumber) {
        if (progressDialog != null) {
            progressDialog.show();
        }
        LinkedHashMap<String, String> jsonObject = new LinkedHashMap<>();
        // Without a session helper no request is sent and a generic message shows.
        if (sessionManager != null) {
            jsonObject.put("storeId", sessionManager.getStoreId());
            jsonObject.put("customerId", sessionManager.getCustomerId());
            jsonObject.put("store_type", sessionManager.getSessionType());
            jsonObject.put("maxWalletAmount", appliedWalletAmount);
            jsonObject.put("maxLoyaltyAmount", appliedLoyaltyAmount);
            jsonObject.put("maxGiftCardAmount", "");
            jsonObject.put("giftCardNum", txnNumber);
        } else {
            ((MainActivity) requireActivity()).showSnackbar(getResources()
                    .getString(R.string.something_went_wrong_please_try_again));
            return;
        }
        // giftCardCall is shared with the removal request, so onDestroy can cancel only the latest
        // of the two.
        giftCardCall = ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class)
                .applyGiftCard(authHeader(), jsonObject);
        giftCardCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    try {
                        String responseBody = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String status = jsonObject.getString("status");
                        boolean sessionReset = false;
                        boolean globalError = false;
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            String errorCode = jsonObject.getString("code");
                            if (!errorCode.equalsIgnoreCase("200")) {
                                globalError = true;
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            } else {
                                sessionReset = true;
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    sessionManager.setAuthToken(jsonObject.getString("token"));
                                }
                                // Retries with the same card number after a token refresh.
                                applyGiftCard(txnNumber);
                            }
                        }
                        if (!sessionReset && !globalError) {
                            if (TextUtils.equals(status, "1")) {
                                if (jsonObject.has("data")) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    if (jsonObject1 != null) {
                                        // The card number is stored only here, so a later removal
                                        // sends it.
                                        giftCardNumber = txnNumber;
                                        binding.giftCardApplyBinding.captionText.setText(giftCardNumber);
                                        if (jsonObject1.has("priceSummary")) {
                                            JSONArray priceSummaryArray = jsonObject1.getJSONArray("priceSummary");
                                            parsePriceSummary(priceSummaryArray);
                                        }
                                        if (jsonObject1.has("appliedGiftCardAmount")) {
                                            appliedGiftCardAmount = jsonObject1.getString("appliedGiftCardAmount");
                                            binding.giftCardApplyBinding.titleText.setText(String.format(Locale.US, "%s \n%s %s",
                                                    getResources().getString(R.string.redeemed),
                                                    currencySymbol, appliedGiftCardAmount));
                                        } else {
                                            appliedGiftCardAmount = "";
                                        }
                                        // Without a remaining amount the label shows zero.
                                        if (jsonObject1.has("remainingGiftCardAmount")) {
                                            remainingGiftCardAmount = jsonObject1.getString("remainingGiftCardAmount");
                                            binding.giftCardApplyBinding.errorText.setText(String.format("%s = %s",
                                                    getResources().getString(R.string.remaining_balance),
                                                    remainingGiftCardAmount));
                                        } else {
                                            remainingGiftCardAmount = "";
                                            binding.giftCardApplyBinding.errorText.setText(String.format("%s = %s",
                                                    getResources().getString(R.string.remaining_balance),
                                                    "0.00"));
                                        }

                                        if (jsonObject1.has("currentLoyaltyPoints")) {
                                            String currentLoyaltyPoints = jsonObject1.getString("currentLoyaltyPoints");
                                            if (!TextUtils.isEmpty(currentLoyaltyPoints)) {

                                                loyaltyAmountValue = parseAmount(currentLoyaltyPoints);
                                                String loyaltyText = String.valueOf(Math.round(loyaltyAmountValue * coinToKdRatio));
                                                binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));

                                            }
                                        }
                                        if (jsonObject1.has("currentWalletAmount")) {
                                            String currentWalletAmount = jsonObject1.getString("currentWalletAmount");
                                            if (currentWalletAmount != null) {
                                                walletAmountValue = parseAmount(currentWalletAmount);
                                                // The wallet label is rewritten from the old
                                                // walletBalance text only while no wallet credit is
                                                // applied; walletAmountValue takes the new number.
                                                if (!walletApplied) {
                                                    binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s %s", currencySymbol, walletBalance));
                                                }
                                            }
                                        }
                                        if (jsonObject1.has("isShowLoyalty") && !TextUtils.isEmpty(jsonObject1.getString("isShowLoyalty"))) {
                                            showLoyalty = jsonObject1.getString("isShowLoyalty");
                                            updateLoyaltyState();
                                        }
                                        if (jsonObject1.has("isShowGiftCard")) {
                                            showGiftCard = jsonObject1.getString("isShowGiftCard");
                                        }
                                        if (jsonObject1.has("isShowWallet")) {
                                            showWallet = jsonObject1.getString("isShowWallet");
                                            updateWalletState();
                                        }
                                        // Set before isShowPaymentMethod is applied so the message
                                        // names the gift card.
                                        giftCardApplied = true;
                                        if (jsonObject1.has("isShowPaymentMethod") && !TextUtils.isEmpty(jsonObject1.getString("isShowPaymentMethod"))) {
                                            showPaymentMethod = jsonObject1.getString("isShowPaymentMethod");
                                            updatePaymentMessage(true, false, false);
                                        }

                                        // Switches the card from entry mode to the applied view
                                        // with number, redeemed amount, remaining balance and
                                        // remove icon.
                                        binding.giftCardApplyBinding.labelText.setVisibility(View.GONE);
                                        binding.giftCardApplyBinding.subtitleText.setVisibility(View.GONE);
                                        binding.giftCardApplyBinding.hintText.setVisibility(View.GONE);
                                        binding.giftCardApplyBinding.footerContainer.setVisibility(View.GONE);

                                        binding.giftCardApplyBinding.closeImage.setVisibility(View.VISIBLE);
                                        binding.giftCardApplyBinding.captionText.setVisibility(View.VISIBLE);
                                        binding.giftCardApplyBinding.titleText.setVisibility(View.VISIBLE);
                                        binding.giftCardApplyBinding.iconImage.setVisibility(View.VISIBLE);
                                        binding.giftCardApplyBinding.container.setVisibility(View.VISIBLE);
                                        binding.giftCardApplyBinding.errorText.setVisibility(View.VISIBLE);

                                        // Totals are required; a missing key skips eligibility,
                                        // the label and the success event.
                                        totalAmount = jsonObject1.getString("total_amount");
                                        grandTotal = jsonObject1.getString("grand_total");
                                        binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, totalAmount));
                                        // Only the gift card counts here, as in the wallet apply.
                                        canPlaceOrder = paymentEligible && giftCardApplied;
                                        updateEligibility(true);
                                        paymentLabel = buildPaymentLabel("", loyaltyApplied, giftCardApplied, walletApplied, paymentEligible, selectedPaymentMethod);

                                    }
                                }
                                checkoutListener.trackApplyRemoveGiftCard(appliedGiftCardAmount, txnNumber, true,
                                        "Success", remainingGiftCardAmount);
                            } else {
                                try {
                                    checkoutListener.trackApplyRemoveGiftCard("", txnNumber, false,
                                            "Failure", "");
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                                if (jsonObject.has("message")) {
                                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                .getString(R.string.something_went_wrong_please_try_again));
                        checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (t instanceof IOException) {
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                    .getString(R.string.something_went_wrong_check_internet));
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                    .getString(R.string.something_went_wrong_please_try_again));
                        }
                        checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }
        });
    }

    /**
     * Applies loyalty points up to min(total, loyalty balance), keeping the wallet and gift-card
     * amounts already applied.
     */
    private void applyLoyaltyPoints() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        JsonObject jsonObject = new JsonObject();
        if (sessionManager != null && !TextUtils.isEmpty(sessionManager.getCustomerId())) {
            jsonObject.addProperty("customerId", sessionManager.getCustomerId());
        }
        jsonObject.addProperty("storeId", sessionManager.getStoreId());
        // Total "3" with a loyalty balance of 4.25 sends "3.0".
        jsonObject.addProperty("maxLoyaltyAmount", clampLoyaltyAmount(totalAmount));
        jsonObject.addProperty("maxWalletAmount", appliedWalletAmount);
        jsonObject.addProperty("maxGiftCardAmount", appliedGiftCardAmount);
        if (!TextUtils.isEmpty(sessionManager.getSessionType())) {
            jsonObject.addProperty("store_type", sessionManager.getSessionType());
        } else {
            jsonObject.addProperty("store_type", "");
        }
        ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class)
                .applyLoyaltyPoints(authHeader(), jsonObject).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if (response.isSuccessful()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                String responseBody = new Gson().toJson(response.body());
                                JSONObject jsonObject1 = new JSONObject(responseBody);
                                String status = jsonObject1.getString("status");
                                boolean sessionReset = false;
                                boolean globalError = false;
                                if (jsonObject1.has("code") && !TextUtils.isEmpty(jsonObject1.getString("code"))) {
                                    String errorCode = jsonObject1.getString("code");
                                    if (!errorCode.equalsIgnoreCase("200")) {
                                        globalError = true;
                                        new SessionResetter(requireActivity()).resetSessionAndRestart();
                                    } else {
                                        sessionReset = true;
                                        if (!TextUtils.isEmpty(jsonObject1.getString("token"))) {
                                            sessionManager.setAuthToken(jsonObject1.getString("token"));
                                        }
                                        applyLoyaltyPoints();
                                    }
                                }
                                if (!sessionReset && !globalError) {
                                    if (TextUtils.equals(status, "1")) {
                                        if (jsonObject1.has("data")) {
                                            JSONObject jsonObject2 = jsonObject1.getJSONObject("data");
                                            if (jsonObject2 != null) {
                                                if (jsonObject2.has("priceSummary")) {
                                                    JSONArray priceSummaryArray = jsonObject2.getJSONArray("priceSummary");
                                                    parsePriceSummary(priceSummaryArray);
                                                }

                                                if (jsonObject2.has("appliedLoyaltyAmount")) {
                                                    appliedLoyaltyAmount = jsonObject2.getString("appliedLoyaltyAmount");
                                                    binding.quanodexApplyBinding.txtValue.setText(String.format(Locale.US, "%s \n%s %s",
                                                            getResources().getString(R.string.applied_payment),
                                                            currencySymbol, appliedLoyaltyAmount));
                                                    binding.quanodexApplyBinding.txtValue.setVisibility(View.VISIBLE);
                                                    binding.quanodexApplyBinding.layoutInfo.setVisibility(View.VISIBLE);
                                                    binding.quanodexApplyBinding.imgIcon.setVisibility(View.VISIBLE);
                                                    try {
                                                        checkoutListener.trackApplyRemoveQuanodex(appliedLoyaltyAmount, true, "Success");
                                                    } catch (Exception e) {
                                                        ErrorReporter.logException(e);
                                                    }
                                                }
                                                if (jsonObject2.has("remainingLoyaltyAmount")) {
                                                    remainingLoyaltyAmount = jsonObject2.getString("remainingLoyaltyAmount");
                                                    // Remaining coins are round(remaining ×
                                                    // coinToKdRatio): 1.5 × 100 gives 150. An empty or
                                                    // non-numeric remaining amount throws and skips the
                                                    // rest of the apply.
                                                    String loyaltyText = String.valueOf(Math.round(Float.parseFloat(remainingLoyaltyAmount) * coinToKdRatio));
                                                    binding.quanodexApplyBinding.txtLabel.setText(String.format("%s = %s",
                                                            getResources().getString(R.string.remaining_coins), loyaltyText));
                                                } else {
                                                    binding.quanodexApplyBinding.txtLabel.setText(String.format("%s = %s",
                                                            getResources().getString(R.string.remaining_coins), "0"));
                                                }

                                                if (jsonObject2.has("currentLoyaltyPoints")) {
                                                    String currentLoyaltyPoints = jsonObject2.getString("currentLoyaltyPoints");
                                                    if (!TextUtils.isEmpty(currentLoyaltyPoints)) {

                                                        loyaltyAmountValue = parseAmount(currentLoyaltyPoints);
                                                        String loyaltyText = String.valueOf(Math.round(loyaltyAmountValue * coinToKdRatio));
                                                        binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));
                                                    }
                                                }
                                                if (jsonObject2.has("currentWalletAmount")) {
                                                    String currentWalletAmount = jsonObject2.getString("currentWalletAmount");
                                                    if (currentWalletAmount != null) {
                                                        walletAmountValue = parseAmount(currentWalletAmount);
                                                    }
                                                }
                                                // Here isShowLoyalty is stored without restyling, so
                                                // the applied view set above stays.
                                                if (jsonObject2.has("isShowLoyalty")) {
                                                    showLoyalty = jsonObject2.getString("isShowLoyalty");
                                                }
                                                if (jsonObject2.has("isShowWallet")) {
                                                    showWallet = jsonObject2.getString("isShowWallet");
                                                    updateWalletState();
                                                }
                                                if (jsonObject2.has("isShowGiftCard") && !TextUtils.isEmpty(jsonObject2.getString("isShowGiftCard"))) {
                                                    showGiftCard = jsonObject2.getString("isShowGiftCard");
                                                    updateGiftCardState();
                                                }
                                                // Set before isShowPaymentMethod is applied so
                                                // locked rows use the loyalty code.
                                                loyaltyApplied = true;
                                                if (jsonObject2.has("isShowPaymentMethod") && !TextUtils.isEmpty(jsonObject2.getString("isShowPaymentMethod"))) {
                                                    showPaymentMethod = jsonObject2.getString("isShowPaymentMethod");
                                                    updatePaymentMessage(false, true, false);
                                                }
                                                // Swaps the apply link for the remaining-coins
                                                // label.
                                                binding.quanodexApplyBinding.txtLabel.setVisibility(View.VISIBLE);
                                                binding.quanodexApplyBinding.txtAlertMessage.setVisibility(View.GONE);

                                                totalAmount = jsonObject2.getString("total_amount");
                                                grandTotal = jsonObject2.getString("grand_total");
                                                binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, totalAmount));
                                                canPlaceOrder = paymentEligible && loyaltyApplied;
                                                updateEligibility(true);
                                                paymentLabel = buildPaymentLabel("", loyaltyApplied, giftCardApplied, walletApplied, paymentEligible, selectedPaymentMethod);

                                            }
                                        }
                                    } else {
                                        try {
                                            // The failure event reports min(totalAmount, loyalty
                                            // balance).
                                            checkoutListener.trackApplyRemoveQuanodex(clampLoyaltyAmount(totalAmount), true, "Failure");
                                        } catch (Exception e) {
                                            ErrorReporter.logException(e);
                                        }
                                        if (jsonObject1.has("message")) {
                                            ((MainActivity) requireActivity()).showSnackbar(jsonObject1.getString("message"));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        } else {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                        .getString(R.string.something_went_wrong_please_try_again));
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (!call.isCanceled()) {
                            try {
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                if (t instanceof IOException) {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_check_internet));
                                } else {
                                    ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                            .getString(R.string.something_went_wrong_please_try_again));
                                }
                                checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    }
                });
    }

    /**
     * Public, and also called from the permission callback. Uses camera id 0, no prompt text or
     * beep, a locked orientation, and keeps the barcode image; the result arrives in
     * qrScanLauncher.
     */
    public void launchQrScanner() {
        ScanOptions options = new ScanOptions();
        options.setPrompt("");
        options.setCameraId(0);
        options.setBeepEnabled(false);
        options.setOrientationLocked(true);
        options.setBarcodeImageEnabled(true);
        options.setCaptureActivity(CaptureActivity.class);
        qrScanLauncher.launch(options);
    }

    /**
     * Removes the applied gift card: sends giftCardNumber to the removeGiftCard endpoint and, on
     * status "1", resets the card and refreshes balances and totals.
     */
    private void checkGiftCard() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        LinkedHashMap<String, String> jsonObject = new LinkedHashMap<>();
        jsonObject.put("storeId", sessionManager.getStoreId());
        jsonObject.put("customerId", sessionManager.getCustomerId());
        jsonObject.put("store_type", sessionManager.getSessionType());
        jsonObject.put("giftCardNum", giftCardNumber);
        giftCardCall = ApiClients.getRestClient("https://api.shop.example/rest/V1/api/").create(ApiService.class)
                .removeGiftCard(authHeader(), jsonObject);
        giftCardCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        String responseBody = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);
                        String status = jsonObject.getString("status");
                        boolean sessionReset = false;
                        boolean globalError = false;
                        if (jsonObject.has("code") && !TextUtils.isEmpty(jsonObject.getString("code"))) {
                            String errorCode = jsonObject.getString("code");
                            if (!errorCode.equalsIgnoreCase("200")) {
                                globalError = true;
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                            } else {
                                sessionReset = true;
                                if (!TextUtils.isEmpty(jsonObject.getString("token"))) {
                                    sessionManager.setAuthToken(jsonObject.getString("token"));
                                }
                                // Retries with the refreshed token.
                                checkGiftCard();
                            }
                        }
                        if (!sessionReset && !globalError) {
                            if (TextUtils.equals(status, "1")) {
                                if (jsonObject.has("data")) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                    if (jsonObject1 != null) {
                                        if (jsonObject1.has("priceSummary")) {
                                            JSONArray priceSummaryArray = jsonObject1.getJSONArray("priceSummary");
                                            parsePriceSummary(priceSummaryArray);
                                        }
                                        if (jsonObject1.has("remainingGiftCardAmount")) {
                                            remainingGiftCardAmount = jsonObject1.getString("remainingGiftCardAmount");
                                        } else {
                                            remainingGiftCardAmount = "";
                                        }
                                        if (jsonObject1.has("currentLoyaltyPoints")) {
                                            String currentLoyaltyPoints = jsonObject1.getString("currentLoyaltyPoints");
                                            if (!TextUtils.isEmpty(currentLoyaltyPoints)) {
                                                loyaltyBalance = currentLoyaltyPoints;
                                                loyaltyAmountValue = parseAmount(loyaltyBalance);
                                                String loyaltyText = String.valueOf(Math.round(loyaltyAmountValue * coinToKdRatio));
                                                binding.quanodexApplyBinding.txtSubTitle.setText(String.format("(%s)", loyaltyText));
                                            }
                                        }
                                        if (jsonObject1.has("currentWalletAmount")) {
                                            String currentWalletAmount = jsonObject1.getString("currentWalletAmount");
                                            if (currentWalletAmount != null) {
                                                walletBalance = currentWalletAmount;
                                                walletAmountValue = parseAmount(walletBalance);
                                                if (!walletApplied) {
                                                    binding.walletApplyBinding.remainingBalanceTextView.setText(String.format("%s %s", currencySymbol, walletBalance));
                                                    binding.walletApplyBinding.remainingBalanceTextView.setVisibility(View.VISIBLE);
                                                }

                                            }
                                        }
                                        if (jsonObject1.has("isShowWallet") && !TextUtils.isEmpty(jsonObject1.getString("isShowWallet"))) {
                                            showWallet = jsonObject1.getString("isShowWallet");
                                            updateWalletState();
                                        }
                                        if (jsonObject1.has("isShowLoyalty") && !TextUtils.isEmpty(jsonObject1.getString("isShowLoyalty"))) {
                                            showLoyalty = jsonObject1.getString("isShowLoyalty");
                                            updateLoyaltyState();
                                        }
                                        if (jsonObject1.has("isShowGiftCard")) {
                                            showGiftCard = jsonObject1.getString("isShowGiftCard");
                                        }
                                        // resetGiftCardSection also clears giftCardApplied, both
                                        // gift-card amounts and giftCardNumber.
                                        giftCardApplied = false;
                                        resetGiftCardSection();
                                        if (jsonObject1.has("isShowPaymentMethod") && !TextUtils.isEmpty(jsonObject1.getString("isShowPaymentMethod"))) {
                                            showPaymentMethod = jsonObject1.getString("isShowPaymentMethod");
                                            updatePaymentMessage(false, false, false);
                                        }

                                        totalAmount = jsonObject1.getString("total_amount");
                                        grandTotal = jsonObject1.getString("grand_total");
                                        binding.tvTotalAmount.setText(String.format("%s %s", currencySymbol, totalAmount));
                                        // All three sources are checked here, since another may
                                        // still be applied.
                                        canPlaceOrder = paymentEligible && (walletApplied || loyaltyApplied || giftCardApplied);
                                        updateEligibility(true);
                                        paymentLabel = buildPaymentLabel("", loyaltyApplied, giftCardApplied, walletApplied, paymentEligible, selectedPaymentMethod);

                                    }
                                }
                                checkoutListener.trackApplyRemoveGiftCard(appliedGiftCardAmount, giftCardNumber,
                                        false, "Success", remainingGiftCardAmount);
                            } else {
                                try {
                                    checkoutListener.trackApplyRemoveGiftCard(appliedGiftCardAmount, giftCardNumber,
                                            false, "Failure", remainingGiftCardAmount);
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                                if (jsonObject.has("message")) {
                                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                .getString(R.string.something_went_wrong_please_try_again));
                        checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (!call.isCanceled()) {
                    try {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        if (t instanceof IOException) {
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                    .getString(R.string.something_went_wrong_check_internet));
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity()
                                    .getString(R.string.something_went_wrong_please_try_again));
                        }
                        checkoutListener.trackSomethingWentWrong("Payment Method Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }
        });
    }

    /**
     * Built per request so the latest stored token is used.
     */
    private String authHeader() {
        return "Bearer " + sessionManager.getAccessToken();
    }

    /**
     * Runs the payment flow for an order already created. The wallet key saved encoded by
     * applyCheckoutData is decoded for the request, the shared SplitPaymentManager gets this
     * activity and a callback, and each outcome opens confirmation with a finalStatus: "1"
     * success, "0" failure, "2" error.
     */
    private void startQuaveriaPayment(String type, String orderGrandTotal, String txnId,
                                     String ctcPhoneNumber, double walletDiscount,
                                     double remainingAmountToBePDouble,
                                     boolean isPartialPayment,
                                     boolean isNetworkAvailable,
                                     double loyaltyDiscount,
                                     boolean isLoyaltyEnabled) {
        try {
            SplitPaymentRequest splitPaymentRequest = buildPaymentRequest(WalletParser.decode(sessionManager.getWalletKey()), String.valueOf(remainingAmountToBePDouble), type, String.valueOf(walletDiscount), ctcPhoneNumber, txnId, isPartialPayment, isNetworkAvailable);
            // The manager is a shared instance: activity and callback are set right before
            // starting, and a later payment replaces both.
            SplitPaymentManager manager = SplitPaymentManager.getInstance();

            manager.setActivity(requireActivity());
            manager.setCallback(new PaymentCallback() {
                @Override
                public void onError(PaymentError paymentError) {
                    // Only the merchant transaction id and the error message are known; the
                    // message fills both errorMessage and ErrorDesc.
                    JsonObject jsonObject = buildPaymentResponse("2", "", "", "",
                            "", "", "", "", "",
                            paymentError.getMerchantTxnId(), paymentError.getErrorMessage(),
                            paymentError.getErrorMessage(), "");
                    openCheckoutStatus(orderResponse, deliveryMode, "error", paymentError,
                            null, null, jsonObject);
                    try {
                        checkoutListener.logOrderFailureAsync(paymentError.getErrorMessage() + " " + paymentError.getErrorMessage());
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }

                @Override
                public void onFailure(SplitFailureResponse splitFailureResponse) {
                    JsonObject jsonObject = buildPaymentResponse("0", splitFailureResponse.getTxnId(),
                            splitFailureResponse.getCapturedAmount(), splitFailureResponse.getPgRef(),
                            splitFailureResponse.getType(), splitFailureResponse.getWalletBalance(),
                            splitFailureResponse.getDoResponse(), splitFailureResponse.getToResponse(),
                            splitFailureResponse.getStatus(), splitFailureResponse.getMerchantTxnId(),
                            splitFailureResponse.getErrorMessage(), splitFailureResponse.getErrorDescription(),
                            splitFailureResponse.getWalletTrackUid());
                    openCheckoutStatus(orderResponse, deliveryMode, "fail", null,
                            splitFailureResponse, null, jsonObject);
                    try {
                        checkoutListener.logOrderFailureAsync(splitFailureResponse.getErrorMessage() + " " + splitFailureResponse.getErrorDescription());
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }

                @Override
                public void onSuccess(SplitSuccessResponse response) {
                    // On success the response is logged, confirmation opens, and the purchase is
                    // logged with the gateway type rather than the method code; ValueHolder is
                    // then cleared.
                    JsonObject jsonObject = buildPaymentResponse("1", response.getTxnId(), response.getCapturedAmount(),
                            response.getPgRef(), response.getType(), response.getWalletBalance(),
                            response.getDoResponse(), response.getToResponse(), response.getStatus(),
                            response.getMerchantTxnId(), response.getErrorMessage(), response.getErrorDescription(),
                            response.getWalletTrackUid());
                    try {
                        LogHelper.log(jsonObject.toString());
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    openCheckoutStatus(orderResponse, deliveryMode, "success", null,
                            null, response, jsonObject);
                    try {
                        checkoutListener.logPurchaseAsync(orderResponse.getString("orderid"),
                                orderResponse.getString("grandTotal"), ValueHolder.getValue(),
                                new ArrayList<>(), DeliverySlotInfo.getInstance().getPrice(), selectedPaymentType);
                        ValueHolder.setValue("");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            });
            // Uses the stored language, or "en" when none is set.
            String lang = "en";
            if (sessionManager.getLanguage() != null && !TextUtils.isEmpty(sessionManager.getLanguage())) {
                lang = sessionManager.getLanguage();
            }
            // Passes "live" as the environment argument along with the header texts.
            manager.startSplitPayment(splitPaymentRequest, buildPaymentConfig(), "live", lang);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Wraps the payment outcome for the confirmation screen as paymentResponse plus finalStatus; a
     * null argument is stored as JSON null by addProperty.
     */
    private JsonObject buildPaymentResponse(String finalStatus, String txnId, String capturedAmount,
                                            String pgRef, String type, String walletBalanceValue,
                                            String doResponse, String toResponse, String status,
                                            String merchantTxnId, String errorMessage, String errorDesc,
                                            String walletTrackUid) {
        JsonObject result = new JsonObject();
        try {
            JsonObject paymentResponse = new JsonObject();
            paymentResponse.addProperty("txnId", txnId);
            paymentResponse.addProperty("WalletTrackUID", walletTrackUid);
            paymentResponse.addProperty("Captured_AMT", capturedAmount);
            paymentResponse.addProperty("PGRef", pgRef);
            paymentResponse.addProperty("type", type);
            paymentResponse.addProperty("Wlt_Bal", walletBalanceValue);
            paymentResponse.addProperty("DOResponse", doResponse);
            paymentResponse.addProperty("TOResponse", toResponse);
            paymentResponse.addProperty("status", status);
            paymentResponse.addProperty("merchantTxnId", merchantTxnId);
            paymentResponse.addProperty("errorMessage", errorMessage);
            paymentResponse.addProperty("ErrorDesc", errorDesc);
            result.add("paymentResponse", paymentResponse);
            result.addProperty("finalStatus", finalStatus);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return result;
    }

    /**
     * Header texts for the payment screen; the subtitle is empty.
     */
    private PaymentTheme buildPaymentConfig() {
        PaymentTheme paymentConfig = new PaymentTheme();
        paymentConfig.setTitle(getResources().getString(R.string.sultan_payment));
        paymentConfig.setCancelText(getResources().getString(R.string.payment_cancel));
        paymentConfig.setSubtitle("");
        return paymentConfig;
    }

    /**
     * Builds the split payment request. isNetworkAvailable adds a card credit leg for amount,
     * isPartialPayment adds a wallet debit leg for walletAmount, and both together switch the
     * merchant values to the split ones.
     */
    private SplitPaymentRequest buildPaymentRequest(String walletKey, String amount,
                                                    String type, String walletAmount,
                                                    String ctcPhoneNumber, String txnId,
                                                    boolean isPartialPayment,
                                                    boolean isNetworkAvailable) {
        SplitPaymentRequest splitPaymentRequest = new SplitPaymentRequest();
        AppInfo appInfo = new AppInfo();
        // Fixed app details; the OS and android fields both carry the Android release string, and
        // appVer matches the version sent with the order.
        appInfo.setAppId("");
        appInfo.setOs(Build.VERSION.RELEASE);
        appInfo.setDevcType("MOBILE");
        appInfo.setAppType("PG");
        appInfo.setIpAddrs("");
        appInfo.setCountry("");
        appInfo.setAppVer("1.5");
        appInfo.setUsrSessId("");
        appInfo.setApiVer("2.0.0");
        appInfo.setMdlId("Pay_Req");
        appInfo.setAndroid(Build.VERSION.RELEASE);
        splitPaymentRequest.setAppInfo(appInfo);
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDevOs("Android");
        deviceInfo.setDevId("");
        deviceInfo.setDevcType(Build.VERSION.RELEASE);
        deviceInfo.setPhoneOperator("");
        deviceInfo.setPhoneSimId("");
        splitPaymentRequest.setDevInfo(deviceInfo);
        // The order id serves as both header id and merchant transaction id.
        TxnHeader txnHeader = new TxnHeader();
        txnHeader.setBkyTxnUid("");
        txnHeader.setHashMac("");
        txnHeader.setTxnHdr(txnId);
        txnHeader.setPayFor("ECom");
        txnHeader.setMerchTxnUid(txnId);
        splitPaymentRequest.setTxnHdr(txnHeader);
        // Card credit leg and wallet debit leg; a split payment uses its own merchant
        List<TxnDetail> txnDetailList = new ArrayList<>();
        // Example wallet 3, remainder 7: this leg is credit 7.0 by the gateway method, the next a
        // wallet debit 3.0, both under the split merchant.
        if (isNetworkAvailable) {
            TxnDetail txnDetail = new TxnDetail();
            if (isPartialPayment) {
                txnDetail.setSubMerchUid("YOUR_SPLIT_MERCHANT_ID");
            } else {
                txnDetail.setSubMerchUid("YOUR_MERCHANT_ID");
            }
            txnDetail.setAmount(amount);
            txnDetail.setPayMthd(type);
            txnDetail.setTxnType("Credit");
            txnDetailList.add(txnDetail);
        }
        // Cash on delivery with wallet credit reaches only this leg, under the single merchant
        // value.
        if (isPartialPayment) {
            TxnDetail txnDetail = new TxnDetail();
            if (isNetworkAvailable) {
                txnDetail.setSubMerchUid("YOUR_SPLIT_MERCHANT_ID");
            } else {
                txnDetail.setSubMerchUid("YOUR_MERCHANT_ID");
            }
            txnDetail.setAmount(walletAmount);
            txnDetail.setPayMthd("WALT");
            txnDetail.setTxnType("Debit");
            txnDetailList.add(txnDetail);
        }
        splitPaymentRequest.setTxnDtl(txnDetailList);
        MerchantDetail merchantDetail = new MerchantDetail();
        merchantDetail.setBkyPrdenum("ECom");
        merchantDetail.setFurl("https://www.quaveria.com/portal/paymentfailure");
        // With neither flag set, as for a gateway order with nothing left to pay, no merchant id
        // is set.
        if (isNetworkAvailable && isPartialPayment) {
            merchantDetail.setMerchUid("YOUR_SPLIT_MERCHANT_ID");
        } else if (isNetworkAvailable) {
            merchantDetail.setMerchUid("YOUR_MERCHANT_ID");
        } else if (isPartialPayment) {
            merchantDetail.setMerchUid("YOUR_MERCHANT_ID");
        }
        merchantDetail.setSurl("https://www.quaveria.com/portal/paymentSuccess");
        splitPaymentRequest.setMerchDtl(merchantDetail);
        String phone = "";
        String customerName = "";
        try {
            // Home delivery uses the shipping phone; other modes use the contact phone argument.
            if (deliveryMode.equalsIgnoreCase("homedelivery") || deliveryMode.equalsIgnoreCase("home_delivery")) {
                phone = phoneNumber;
            } else {
                phone = ctcPhoneNumber;
            }
            // The payer name is first and last name only when both are present; otherwise it is
            // empty.
            if (sessionManager != null && sessionManager.getLoginSubStore() != null &&
                    sessionManager.getLoginSubStore().getFirstname() != null
                    && sessionManager.getLoginSubStore().getLastname() != null) {
                customerName = sessionManager.getLoginSubStore().getFirstname() + " " + sessionManager.getLoginSubStore().getLastname();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        PayerDetail payerDetail = new PayerDetail();
        payerDetail.setPyrMphone(phone);
        payerDetail.setPyrName(customerName);
        splitPaymentRequest.setPyrDtl(payerDetail);
        MoreDetail moreDetail = new MoreDetail();
        moreDetail.setCart("");
        splitPaymentRequest.setMoreDtl(moreDetail);
        MerchantAuth merchantAuth = new MerchantAuth();
        if (isNetworkAvailable && isPartialPayment) {
            merchantAuth.setMerUid("YOUR_SPLIT_MERCHANT_ID");
        } else if (isNetworkAvailable) {
            merchantAuth.setMerUid("YOUR_MERCHANT_ID");
        } else if (isPartialPayment) {
            merchantAuth.setMerUid("YOUR_MERCHANT_ID");
        }
        merchantAuth.setMerAuthCd("");
        splitPaymentRequest.setMerchAuth(merchantAuth);
        UserAuth userAuth = new UserAuth();
        userAuth.setAuthTyp("3");
        userAuth.setUsrSessnUid("");
        splitPaymentRequest.setUsrAuth(userAuth);

        splitPaymentRequest.setDbRqst("Ld_Pay");
        WalletDetail walletDetail = new WalletDetail();
        walletDetail.setWltKey(walletKey);
        walletDetail.setWltId("");
        splitPaymentRequest.setWltDtl(walletDetail);
        // The merchant key follows the same choice as the merchant id.
        if (isNetworkAvailable && isPartialPayment) {
            splitPaymentRequest.setMerchantKey("YOUR_SPLIT_MERCHANT_CODE");
        } else if (isNetworkAvailable) {
            splitPaymentRequest.setMerchantKey("YOUR_MERCHANT_CODE");
        } else if (isPartialPayment) {
            splitPaymentRequest.setMerchantKey("YOUR_MERCHANT_CODE");
        }
        return splitPaymentRequest;
    }

    /**
     * Builds comma-joined titles of the applied sources and, when the order is payable (callers
     * pass paymentEligible as canPlaceOrder), may also set selectedPaymentMethod to a stored-value
     * code. The last argument is the current code or empty; cash on delivery and the gateway code
     * are never overwritten.
     */
    private String buildPaymentLabel(String wallet, boolean loyaltyApplied,
                                     boolean giftCardApplied, boolean walletApplied,
                                     boolean canPlaceOrder, String selectedPaymentType) {
        String wallet_title = wallet;
        // All three applied and payable: titles missing from the wallet argument are put in front
        // of it. Callers here pass an empty prefix, so the result joins the wallet, loyalty and
        // gift-card titles with ", ".
        if (loyaltyApplied && walletApplied && giftCardApplied && canPlaceOrder) {
            if (wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title))
            ) {
                wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                        getString(R.string.wallet_title), requireActivity().getResources().
                        getString(R.string.loyalty_title), wallet);

            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    wallet.contains(requireActivity().getResources().getString(R.string.wallet_title))
                    && !wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title)
            )) {
                wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                        getString(R.string.loyalty_title), requireActivity().getResources().
                        getString(R.string.giftCard), wallet);

            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)) &&
                    wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title)
            )) {
                wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                        getString(R.string.wallet_title), requireActivity().getResources().
                        getString(R.string.giftCard), wallet);

            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title)
            )) {
                if (!TextUtils.isEmpty(wallet)) {
                    wallet_title = String.format("%s, %s, %s, %s", requireActivity().getResources().
                                    getString(R.string.wallet_title),
                            requireActivity().getResources().getString(R.string.loyalty_title),
                            requireActivity().getResources().getString(R.string.giftCard),
                            wallet);
                } else {
                    wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                                    getString(R.string.wallet_title),
                            requireActivity().getResources().getString(R.string.loyalty_title),
                            requireActivity().getResources().getString(R.string.giftCard));
                }
            }
            // Side effect: the code becomes wallet unless the current code is cash on delivery or
            // the gateway code.
            if (selectedPaymentType != null) {
                if (!selectedPaymentType.equalsIgnoreCase("cashondelivery") && !selectedPaymentType.equalsIgnoreCase("quaveria_gateway")) {
                    selectedPaymentMethod = "wallet";
                }
            }
        } else if (loyaltyApplied && walletApplied && giftCardApplied) {
            // All three applied but not payable: only the titles are built, and the method code
            // stays.
            wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                            getString(R.string.wallet_title),
                    requireActivity().getResources().getString(R.string.loyalty_title),
                    requireActivity().getResources().getString(R.string.giftCard));
        } else if (loyaltyApplied && walletApplied && canPlaceOrder) {
            // Wallet and loyalty, payable: the titles are completed the same way and the code
            // becomes wallet.
            if (wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title))) {
                wallet_title = String.format("%s, %s", requireActivity().getResources().
                        getString(R.string.loyalty_title), wallet);

            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)) &&
                    wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title)
            )) {
                wallet_title = String.format("%s, %s", requireActivity().getResources().
                        getString(R.string.wallet_title), wallet);

            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title)
            )) {
                if (!TextUtils.isEmpty(wallet)) {
                    wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                                    getString(R.string.wallet_title),
                            requireActivity().getResources().getString(R.string.loyalty_title),
                            wallet);
                } else {
                    wallet_title = String.format("%s, %s", requireActivity().getResources().
                                    getString(R.string.wallet_title),
                            requireActivity().getResources().getString(R.string.loyalty_title));
                }
            }
            if (selectedPaymentType != null) {
                if (!selectedPaymentType.equalsIgnoreCase("cashondelivery") && !selectedPaymentType.equalsIgnoreCase("quaveria_gateway")) {
                    selectedPaymentMethod = "wallet";
                }
            }
        } else if (loyaltyApplied && giftCardApplied && canPlaceOrder) {
            // Loyalty and gift card, payable: the titles are completed and the code becomes
            // loyalty.
            if (wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title))) {
                wallet_title = String.format("%s, %s", requireActivity().getResources().
                        getString(R.string.loyalty_title), wallet);

            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title)
            )) {
                wallet_title = String.format("%s, %s", requireActivity().getResources().
                        getString(R.string.giftCard), wallet);

            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title)
            )) {
                if (!TextUtils.isEmpty(wallet)) {
                    wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                                    getString(R.string.giftCard),
                            requireActivity().getResources().getString(R.string.loyalty_title),
                            wallet);
                } else {
                    wallet_title = String.format("%s, %s", requireActivity().getResources().
                                    getString(R.string.giftCard),
                            requireActivity().getResources().getString(R.string.loyalty_title));
                }
            }
            if (selectedPaymentType != null) {
                if (!selectedPaymentType.equalsIgnoreCase("cashondelivery") && !selectedPaymentType.equalsIgnoreCase("quaveria_gateway")) {
                    selectedPaymentMethod = "loyalty";
                }
            }
        } else if (loyaltyApplied && walletApplied) {
            // Wallet and loyalty, not payable: titles only.
            wallet_title = String.format("%s, %s", requireActivity().getResources().
                            getString(R.string.wallet_title),
                    requireActivity().getResources().getString(R.string.loyalty_title));
        } else if (giftCardApplied && walletApplied && canPlaceOrder) {
            // Gift card and wallet, payable: the titles are completed and the code becomes wallet.
            if (wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.wallet_title))) {
                wallet_title = String.format("%s, %s", requireActivity().getResources().
                        getString(R.string.wallet_title), wallet);
            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)
            )) {
                wallet_title = String.format("%s, %s", requireActivity().getResources().
                        getString(R.string.giftCard), wallet);
            } else if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard)) &&
                    !wallet.contains(requireActivity().getResources().getString(R.string.wallet_title)
            )) {
                if (!TextUtils.isEmpty(wallet)) {
                    wallet_title = String.format("%s, %s, %s", requireActivity().getResources().
                                    getString(R.string.wallet_title),
                            requireActivity().getResources().getString(R.string.giftCard),
                            wallet);
                } else {
                    wallet_title = String.format("%s, %s", requireActivity().getResources().
                                    getString(R.string.wallet_title),
                            requireActivity().getResources().getString(R.string.giftCard));
                }
            }
            if (selectedPaymentType != null) {
                if (!selectedPaymentType.equalsIgnoreCase("cashondelivery") && !selectedPaymentType.equalsIgnoreCase("quaveria_gateway")) {
                    selectedPaymentMethod = "wallet";
                }
            }
        } else if (loyaltyApplied && giftCardApplied) {
            wallet_title = String.format("%s, %s", requireActivity().getResources().
                            getString(R.string.loyalty_title),
                    requireActivity().getResources().getString(R.string.giftCard));
        } else if (giftCardApplied && walletApplied) {
            wallet_title = String.format("%s, %s", requireActivity().getResources().
                            getString(R.string.wallet_title),
                    requireActivity().getResources().getString(R.string.giftCard));
        } else if (walletApplied && canPlaceOrder) {
            // Single sources when payable: the title is put before a non-empty argument that lacks
            // it, and the code becomes that source's code.
            if (!TextUtils.isEmpty(wallet)) {
                if (!wallet.contains(requireActivity().getResources().getString(R.string.wallet_title))) {
                    wallet_title = String.format("%s, %s", requireActivity().getResources().
                            getString(R.string.wallet_title), wallet);
                }
            } else {
                wallet_title = String.format("%s", requireActivity().getResources().
                        getString(R.string.wallet_title));
            }
            if (selectedPaymentType != null) {
                if (!selectedPaymentType.equalsIgnoreCase("cashondelivery") && !selectedPaymentType.equalsIgnoreCase("quaveria_gateway")) {
                    selectedPaymentMethod = "wallet";
                }
            }
        } else if (loyaltyApplied && canPlaceOrder) {
            if (!TextUtils.isEmpty(wallet)) {
                if (!wallet.contains(requireActivity().getResources().getString(R.string.loyalty_title))) {
                    wallet_title = String.format("%s, %s", requireActivity().getResources().
                            getString(R.string.loyalty_title), wallet);
                }
            } else {
                wallet_title = String.format("%s", requireActivity().getResources().
                        getString(R.string.loyalty_title));
            }
            if (selectedPaymentType != null) {
                if (!selectedPaymentType.equalsIgnoreCase("cashondelivery") && !selectedPaymentType.equalsIgnoreCase("quaveria_gateway")) {
                    selectedPaymentMethod = "loyalty";
                }
            }
        } else if (canPlaceOrder && giftCardApplied) {
            if (!TextUtils.isEmpty(wallet)) {
                if (!wallet.contains(requireActivity().getResources().getString(R.string.giftCard))) {
                    wallet_title = String.format("%s, %s", requireActivity().getResources().
                            getString(R.string.giftCard), wallet);
                }
            } else {
                wallet_title = String.format("%s", requireActivity().getResources().
                        getString(R.string.giftCard));
            }
            if (selectedPaymentType != null) {
                if (!selectedPaymentType.equalsIgnoreCase("cashondelivery") && !selectedPaymentType.equalsIgnoreCase("quaveria_gateway")) {
                    selectedPaymentMethod = "smash-gift-card";
                }
            }
        } else if (walletApplied) {
            // Applied but not payable: only the single title, with no change to the method code.
            wallet_title = String.format("%s", requireActivity().getResources().
                    getString(R.string.wallet_title));
        } else if (giftCardApplied) {
            wallet_title = String.format("%s", requireActivity().getResources().
                    getString(R.string.giftCard));
        } else if (loyaltyApplied) {
            wallet_title = String.format("%s", requireActivity().getResources().
                    getString(R.string.loyalty_title));
        }
        return wallet_title;
    }

}
