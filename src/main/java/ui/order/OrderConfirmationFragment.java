/*
 * Shows the post-checkout result screen. The status string from the arguments picks a success
 * layout with order details or a failure layout with amount, date and payment status. newInstance
 * puts the order JSON and status into the arguments and keeps the payment objects and order
 * request in static fields. onCreate parses the arguments, and onCreateView inflates the binding,
 * builds helpers, starts the contact-info load, wires clicks and calls bindOrderStatus. On failure
 * the stored request is resent while a spinner replaces the go-to-cart button; contact details
 * load off the main thread and are read when the call link is tapped.
 */
package ui.order;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.Database.DatabaseInstance;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.new_home_design.ContactUs;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.scratch_card_models.CouponListDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ImageUtils;

import app.base.BaseFragment;

import app.data.CartRepository;
import app.data.SettingsRepository;

import app.analytics4.AnalyticsTracker;

import app.databinding.OrderSuccessBindingBase;

import app.store.CacheEntry;

import app.concurrent.AsyncRunner;

import app.network.ApiClients;
import app.network.ApiService;

import app.orders.OrderStatusFragment;

import app.payment.PaymentError;
import app.payment.SplitFailureResponse;
import app.payment.SplitSuccessResponse;

import com.google.gson.reflect.TypeToken;

import app.scratchcard.ScratchCouponFragment;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderConfirmationFragment extends BaseFragment {

    private Typeface mediumTypeface;
    private Typeface regularTypeface;
    private OrderSuccessBindingBase binding;
    private AnalyticsTracker analytics;
    private SettingsRepository homeStoreManager;
    /**
     * Starts empty, so the header has no title before binding; bindOrderStatus turns an orderid of
     * 123 into "#123".
     */
    private String orderId = "";
    private String deliveryMode;
    private ContactUs contactUs;
    private JSONObject orderJson;
    /**
     * "success" or empty selects the success layout, and "error" or "fail" the failure layout; any
     * other value returns without changing either layout.
     */
    private String status;
    /**
     * Static, so each newInstance call overwrites these for every instance; they are not held in
     * the arguments bundle and are read later, when the failure path runs.
     */
    private static JsonObject orderData;
    private static PaymentError paymentInfo;
    private static SplitFailureResponse loyaltyInfo;
    private static SplitSuccessResponse giftCardInfo;
    private Call<JsonObject> orderCall;
    private BottomSheetDialog bottomSheet;
    private CartRepository cartHelper;

    /*
     * method to bind status of order whether order is success or failure
     * */
    private void bindOrderStatus() {
        try {
            SessionPreferences sessionPreferences = new SessionPreferences(requireActivity());
            // An empty status counts as success; a missing status fails here and is logged below
            if (status != null && TextUtils.isEmpty(status) || Objects.requireNonNull(status).equalsIgnoreCase("success")) {

                if (orderJson != null) {
                    String orderMessage = getResources().getString(R.string.have_any_questions_about_your_order);
                    // A session type of "qcom", compared case-insensitively, swaps in a different
                    // contact message; both messages are HTML and are rendered through fromHtml.
                    String sessionType = sessionPreferences.getSessionType();
                    if (sessionType != null && sessionType.equalsIgnoreCase("qcom")) {
                        orderMessage = getResources().getString(R.string.have_any_questions_about_your_order_qcom);
                    }
                    binding.tvContactQuestions.setText(ImageUtils.fromHtml(orderMessage));

                    // Each key is optional and its view is filled only when the key is present, so
                    // missing fields keep the layout's default text.
                    if (orderJson.has("orderid")) {
                        orderId = String.format("#%s", orderJson.getString("orderid"));
                        ((MainActivity) requireActivity()).setHeaderTitle(orderId, true);
                        binding.tvOrderId.setText(orderId);
                    }
                    if (orderJson.has("orderDeliveryStatement1")) {
                        binding.tvDeliveryStatement.setText(orderJson.getString("orderDeliveryStatement1"));
                    }
                    if (orderJson.has("shippingAddressNew")) {
                        binding.tvShippingAddress.setText(orderJson.getString("shippingAddressNew"));
                    }
                    if (orderJson.has("shippingAddressTitle")) {
                        binding.tvShippingAddressTitle.setText(orderJson.getString("shippingAddressTitle"));
                    }
                    // The coupon entry is shown only when the scratchCoupon object carries an id;
                    // the click handler in onCreateView repeats this check before opening it.
                    if (orderJson.has("scratchCoupon")) {
                        JSONObject data = orderJson.getJSONObject("scratchCoupon");
                        if (data.has("id")) {
                            binding.layoutScratchCoupon.setVisibility(View.VISIBLE);
                        } else {
                            binding.layoutScratchCoupon.setVisibility(View.GONE);
                        }
                    } else {
                        binding.layoutScratchCoupon.setVisibility(View.GONE);
                    }
                    binding.layoutOrderSuccess.setVisibility(View.VISIBLE);
                    binding.layoutOrderFailure.setVisibility(View.GONE);
                }

            } else if (status != null && status.equalsIgnoreCase("error") || status.equalsIgnoreCase("fail")) {
                try {
                    if (orderData != null) {
                        // Resends the stored order request to the payment status endpoint;
                        // submitOrder shows the spinner until the call ends.
                        submitOrder(orderData);
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                try {
                    Date currentTime = Calendar.getInstance().getTime();
                    // 12-hour time with an AM/PM marker; Locale.US fixes the digits and marker
                    // regardless of the device language.
                    String datePattern = "dd/MM/yyyy hh:mm a";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.US);
                    String date = simpleDateFormat.format(currentTime);
                    binding.tvFailureDate.setText(date);

                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // Stays empty when grandTotal is missing, which leaves a blank amount in the HTML
                // message below.
                String totalAmount = "";
                if (orderJson != null) {
                    if (orderJson.has("orderid")) {
                        orderId = String.format("#%s", orderJson.getString("orderid"));
                        ((MainActivity) requireActivity()).setHeaderTitle(orderId, true);
                        binding.tvFailureOrderId.setText(String.format("%s", orderId));
                    }
                    String currency = new CountryConfig(requireActivity()).getCurrencyName();
                    if (orderJson.has("grandTotal")) {
                        totalAmount = orderJson.getString("grandTotal");
                        // The currency name comes first, so a grand total of 12.50 appears as the
                        // currency name, a space, then 12.50.
                        binding.tvFailureAmount.setText(String.format("%s %s", currency, orderJson.getString("grandTotal")));
                    }
                    binding.layoutOrderSuccess.setVisibility(View.GONE);
                    binding.layoutOrderFailure.setVisibility(View.VISIBLE);
                    if (status.equalsIgnoreCase("error")) {
                        binding.tvFailureTitle.setText(getResources().getString(R.string.payment_cancelled));
                        binding.tvFailureSubtitle.setText(getResources().getString(R.string.sorry_payment_cancelled));
                    } else if (status.equalsIgnoreCase("fail")) {
                        binding.tvFailureMessage.setText(getResources().getString(R.string.transaction_has_been_declined_not_captured));
                        binding.tvFailureTitle.setText(getResources().getString(R.string.sorry_payment_failed));

                    }
                    // Builds an HTML string with the currency and amount in bold, placed between
                    // two localized fragments.
                    String failedText = String.format("%s <b>%s %s</b> %s", getResources().getString(R.string.your_transaction), currency, totalAmount, getResources().getString(R.string.has_been_declined));
                    binding.tvFailureMessage.setText(ImageUtils.fromHtml(failedText));

                    String paymentStatus = "";
                    if (status.equalsIgnoreCase("error")) {
                        paymentStatus = getResources().getString(R.string.payment_cancelled);
                    } else if (status.equalsIgnoreCase("fail")) {
                        paymentStatus = getResources().getString(R.string.payment_failed);
                    }
                    // Wallet, loyalty and gift card amounts default to "0.00" when their key is
                    // absent or holds an empty string; the payment id stays empty without a split
                    // failure response.
                    String paymentId = "", wallet = "0.00", loyalty = "0.00", giftCard = "0.00";
                    if (loyaltyInfo != null) {
                        paymentId = loyaltyInfo.getTxnId();
                    }
                    if (orderJson.has("appliedWalletAmount")) {
                        wallet = !TextUtils.isEmpty(orderJson.getString("appliedWalletAmount")) ? orderJson.getString("appliedWalletAmount") : "0.00";
                    }
                    if (orderJson.has("appliedLoyaltyPoints")) {
                        loyalty = !TextUtils.isEmpty(orderJson.getString("appliedLoyaltyPoints")) ? orderJson.getString("appliedLoyaltyPoints") : "0.00";
                    }
                    if (orderJson.has("appliedGiftCardPoints")) {
                        giftCard = !TextUtils.isEmpty(orderJson.getString("appliedGiftCardPoints")) ? orderJson.getString("appliedGiftCardPoints") : "0.00";
                    }

                    try {
                        // getString throws when orderid or grandTotal is missing; the catch only
                        // skips this event, so the failure screen stays as already filled.
                        analytics.trackPaymentFailed(orderJson.getString("orderid"), paymentStatus, orderJson.getString("grandTotal"), wallet, paymentId, loyalty, giftCard);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                }
                try {
                    if (analytics != null) {
                        analytics.logScreenViewAsync("Order Failure or Cancel Screen", OrderConfirmationFragment.class.getSimpleName());
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // The failure path and any unknown status return here, so the badge reset and cart
                // clearing below run only on the success path, even when orderJson was null.
                return;
            } else {
                return;
            }
            ((MainActivity) requireActivity()).updateCartBadge(0);
            // Clearing the cart and logging the screen share one try, so an exception from clear
            // also skips the screen-view event.
            try {
                cartHelper.clear();
                if (analytics != null) {
                    analytics.logScreenViewAsync("Order Confirmation Screen", OrderConfirmationFragment.class.getSimpleName());
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        } catch (Exception e) {
            // Any JSON or view error in the flow is logged, and the layouts stay as already set.
            ErrorReporter.logException(e);
        }
    }

    /*
     * Method for setting font  size and style
     * */
    private void applyFontSizes() {
        // Weight 600 marks titles, labels and links; 400 marks body text.
        FontManager fontManager = FontManager.getInstance();
        fontManager.setTextViewWeight(binding.tvSuccessTitle, 600);
        fontManager.setTextViewWeight(binding.tvSuccessMessage, 400);

        fontManager.setTextViewWeight(binding.tvViewOrders, 600);
        fontManager.setTextViewWeight(binding.tvOrderId, 600);
        fontManager.setTextViewWeight(binding.tvOrderNumberLabel, 600);

        fontManager.setTextViewWeight(binding.tvShippingAddressTitle, 600);
        fontManager.setTextViewWeight(binding.tvShippingAddress, 400);
        fontManager.setTextViewWeight(binding.tvDeliveryStatement, 600);
        fontManager.setTextViewWeight(binding.tvContactQuestions, 400);

        fontManager.setTextViewWeight(binding.tvSectionHeading, 600);
        fontManager.setTextViewWeight(binding.tvFailureHeading, 600);
        fontManager.setTextViewWeight(binding.tvFailureOrderLabel, 600);
        fontManager.setTextViewWeight(binding.tvFailureTitle, 600);
        fontManager.setTextViewWeight(binding.tvFailureMessage, 400);

        // OR-ing in the underline flag keeps any paint flags already set on the view.
        binding.tvViewOrders.setPaintFlags(binding.tvViewOrders.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /***
     * Dismisses the bottom sheet if it is shown
     */
    private void dismissDialog() {
        // Dismissal errors are logged rather than thrown, so a failing dismissal does not stop
        // onDestroy from calling super.
        try {
            if (bottomSheet != null)
                bottomSheet.dismiss();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /*
     * to load contact information
     * */
    private void loadStoreConfigAsync() {
        try {
            // Runs loadContactUs on the database executor, keeping the cache read and JSON parse
            // off the calling thread.
            DatabaseInstance.databaseExecutor.execute(this::loadContactUs);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /***
     * Configure main activity UI
     */
    private void configureMainActivity() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderTitle(orderId, true);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);

        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    /**
     * The progress indicator and go-to-cart button are never visible together; true means a
     * request is in flight.
     */
    private void setLoading(boolean isFetchingConfig) {
        if (isFetchingConfig) {
            binding.progressLoading.setVisibility(View.VISIBLE);
            binding.btnGoToCart.setVisibility(View.GONE);
        } else {
            binding.btnGoToCart.setVisibility(View.VISIBLE);
            binding.progressLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before loadStoreConfigAsync and bindOrderStatus, which use homeStoreManager,
     * analytics and cartHelper.
     */
    private void initDependencies() {
        mediumTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_DIsplay_Medium.ttf");
        regularTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Regular.ttf");
        analytics = new AnalyticsTracker(requireActivity());
        homeStoreManager = new SettingsRepository(requireActivity());
        cartHelper = new CartRepository(requireActivity());
    }

    private void saveContactUs(NewHomeStoreModel model) {
        ContactUs cu = model.getContactUs();
        // Keeps a previously loaded value when the model has no contact section.
        if (cu != null) contactUs = cu;
    }

    private void loadContactUs() {
        // A missing cache entry or missing data leaves contactUs unchanged, so getContactInfo
        // keeps returning an empty string.
        CacheEntry cachedLocal = homeStoreManager.fetch();
        Gson gson = new Gson();
        if (cachedLocal != null && cachedLocal.getData() != null) {
            NewHomeStoreModel homeModel = gson.fromJson(cachedLocal.getData(), NewHomeStoreModel.class);
            if (homeModel != null) {
                // The assignment is handed to AsyncRunner rather than made directly on the
                // executor thread.
                new AsyncRunner().execute(() -> saveContactUs(homeModel));
            }
        }
    }

    /**
     * Handle back clicks
     */
    private void onBackClicked(View v) {
        if (analytics != null) {
            try {
                analytics.logContinueShoppingAsync();
                analytics.trackContinueShopping();
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
        // Same clearing as onHomeClicked, so both exits leave the stored home data set to null.
        SessionPreferences sessionPreferences = new SessionPreferences(requireActivity());
        sessionPreferences.saveHomeData(null);
        sessionPreferences.saveHomeDataWidget(null);
        ((MainActivity) requireActivity()).onBackPressed();
        ((MainActivity) requireActivity()).refreshAfterChange();
    }

    /**
     * Handle go to cart clicks
     */
    private void onHomeClicked(View v) {
        if (analytics != null) {
            analytics.logGoToCartAsync();
        }
        SessionPreferences sessionPreferences = new SessionPreferences(requireActivity());
        sessionPreferences.saveHomeData(null);
        sessionPreferences.saveHomeDataWidget(null);
        ((MainActivity) requireActivity()).openCartScreen();
    }

    /**
     * Handle order history clicks
     */
    private void onOrderHistoryClicked(View v) {
        if (analytics != null) {
            analytics.logContinueShoppingAsync();
        }
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, so the order status screen
        // sits on an emptied stack and back from it does not return here.
        requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        requireActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, OrderStatusFragment.newInstance("")).addToBackStack(null).commit();
    }

    /*
     * Method to handle click on call button
     * */
    private void onCallClicked(View v) {
        try {
            analytics.trackContactUsCall("Order Confirmation Screen");
            String contactNumber;
            // Returns an empty string while contact data has not loaded, in which case the tap
            // does nothing.
            contactNumber = getContactInfo("contact");
            if (!TextUtils.isEmpty(contactNumber)) {
                // ACTION_DIAL opens the dialer with the number prefilled and needs no call
                // permission.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + contactNumber));
                startActivity(intent);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /*
     * Method to create order confirmation fragment
     * */

    public static OrderConfirmationFragment newInstance(JSONObject dataJson, String deliveryMode, String status, PaymentError paymentError,
                                                        SplitFailureResponse splitFailureResponse, SplitSuccessResponse splitSuccessResponse, JsonObject orderData) {
        // dataJson must be non-null because its string form goes into the arguments; the payment
        // responses and order request skip the bundle and go into the static fields.
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        Bundle args = new Bundle();
        args.putString("data", dataJson.toString());
        args.putString("deliveryMode", deliveryMode);
        args.putString("status", status);
        paymentInfo = paymentError;
        loyaltyInfo = splitFailureResponse;
        giftCardInfo = splitSuccessResponse;
        OrderConfirmationFragment.orderData = orderData;
        fragment.setArguments(args);
        return fragment;
    }

    public void submitOrder(JsonObject orderRequestBodyData) {
        // Each call replaces orderCall; onResponse does not read the body and only hides the
        // spinner.
        orderCall = ApiClients.getMobileClient()
                .create(ApiService.class)
                .bookeyPaymentStatus(orderRequestBodyData);
        setLoading(true);
        orderCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                // isAdded stops the callback from touching the binding or analytics after the
                // fragment is detached.
                if (isAdded()) {
                    try {
                        analytics.trackSomethingWentWrong("Order Confirmation Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    setLoading(false);
                }
            }

            @Override
            public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                if (isAdded()) {
                    setLoading(false);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws when no arguments were set, so the fragment has to be created
        // through newInstance.
        Bundle bundle = requireArguments();
        if (bundle != null) {
            deliveryMode = bundle.getString("deliveryMode");
            status = bundle.getString("status");
            try {
                if (bundle.containsKey("data")) {
                    // A malformed data string leaves orderJson null, and bindOrderStatus then
                    // skips every order detail.
                    orderJson = new JSONObject(bundle.getString("data", ""));
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding must exist before the helpers touch views, and bindOrderStatus runs last,
        // once listeners and dependencies are ready.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_order_confirmation, container, false);
        initDependencies();
        loadStoreConfigAsync();
        applyFontSizes();
        binding.btnContinueShopping.setOnClickListener(this::onBackClicked);
        binding.btnGoToCart.setOnClickListener(this::onHomeClicked);
        binding.tvViewOrders.setOnClickListener(this::onOrderHistoryClicked);
        binding.tvContactQuestions.setOnClickListener(this::onCallClicked);

        binding.layoutScratchCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (orderJson != null) {
                        if (orderJson.has("scratchCoupon")) {
                            JSONObject data = orderJson.getJSONObject("scratchCoupon");
                            if (data.has("id")) {
                                Gson gson = new Gson();
                                // The TypeToken gives Gson the target type, and only the nested
                                // coupon object is parsed.
                                Type userListType = new TypeToken<CouponListDetails>() {
                                }.getType();
                                CouponListDetails scratchData = gson.fromJson(data.toString(), userListType);
                                // Pass the details to the scratch coupon screen
                                replaceFragment(ScratchCouponFragment.newInstance(scratchData, true), ScratchCouponFragment.class.getSimpleName());
                            } else {
                                binding.layoutScratchCoupon.setVisibility(View.GONE);
                            }
                        } else {
                            binding.layoutScratchCoupon.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    // Parse or navigation errors are logged and the user sees a retry message
                    // instead.
                    ErrorReporter.logException(e);
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }
        });

        bindOrderStatus();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        dismissDialog();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the header, navigation and search areas are reset each time
        // this screen returns to the front; the header uses the "#"-prefixed orderId.
        configureMainActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus lets the key listener receive key events; returning true for KEYCODE_BACK consumes
        // the back key at this view so it is not passed on.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * A key of "whatsapp", case-insensitive, returns the WhatsApp link, and any other key returns
     * the phone number. When contactUs is null a load starts, but it runs asynchronously, so this
     * call may still return an empty string.
     */
    public String getContactInfo(String contactInfo) {
        String value = "";
        try {
            if (contactUs == null) {
                loadStoreConfigAsync();
            }
            if (contactUs != null) {
                if (contactInfo.equalsIgnoreCase("whatsapp")) {
                    if (!TextUtils.isEmpty(contactUs.getWhatsApp_link()))
                        value = contactUs.getWhatsApp_link();
                } else if (!TextUtils.isEmpty(contactUs.getPhone_number()))
                    value = contactUs.getPhone_number();
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        return value;
    }


}
