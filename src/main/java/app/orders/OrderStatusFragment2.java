/*
 * Shows the details of one order: it fetches the order from the mobile API, maps the JSON with
 * Gson into OrderDetailsResponse and fills the header, delivery, product rows, payment breakdown,
 * refunds, vertical theming and a status step from it. The fields orderId, orderDetails and
 * products are shared state. Refresh, the wishlist sheet and reorder all read them after a load
 * has filled them. Reorder sends a Base64-encoded product id list. Its reply updates the saved
 * delivery location and then either lists out-of-stock items or opens the cart. Setup must run
 * initServices, then bindViews, then applyFonts, before the first load, and onDestroy cancels a
 * pending load.
 */
package app.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.Data;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.OrderDetailsResponse;
import com.dornerel.jo.data_model.my_orders_model.new_my_orders_model.Product;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.data_model.reorder_out_of_product_model.OutOfStockItem;
import com.dornerel.jo.data_model.reorder_out_of_product_model.OutOfStockResponse;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ImageUtils;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.ThemeHelper;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import app.filters.Base64Util;

import app.base.BaseFragment;

import app.session.CountryConfig;

import app.session.SessionPreferences;

import cart.CartFragment;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.favourites.AddToWishlistSheet;

import okhttp3.MediaType;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.home.HomeFragment;

import app.network.ApiClients;
import app.network.ApiService;

import app.loyalty.LoyaltyBarcodeFragment;
import app.delivery.area.DeliveryAreaDialog;
import app.navigation.FragmentNavigator;
import outofstock.OutOfStockAdapter;

/**
 * Fragment for the order detail screen and the swipe-to-refresh listener for its own
 * SwipeRefreshLayout. The host activity must be MainActivity, because many methods cast
 * requireActivity() to it. A different host throws ClassCastException.
 */
public class OrderStatusFragment2 extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Formats a product line total with at least one integer digit and exactly two decimals and no
     * grouping, so 0.5f becomes "0.50" and 1234.5f becomes "1234.50". Locale.ENGLISH keeps the
     * decimal point and Latin digits whatever the device locale is.
     */
    private static String formatPrice(float price) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
        return decimalFormat.format(price);
    }

    /**
     * Holds the parsed "application/octet-stream" media type once for the class, so it is not
     * parsed again on each use.
     */
    private static final MediaType octetStreamType = MediaType.parse("application/octet-stream");


    /**
     * Returns what is left of total after one deduction, for example subtract(20.0, 5.0) gives
     * 15.0. It is used when only one of wallet, loyalty or gift card paid part of the order.
     */
    private double subtract(double total, double amount) {
        return total-amount;
    }

    /**
     * The third argument is subtracted first and then the second, so the order of the two
     * deductions does not change the result. For example subtractWithDiscount(20.0, 2.0, 3.0)
     * gives 15.0. The loyalty and gift card branches use it.
     */
    private double subtractWithDiscount(double total, double amount, double discount) {
        return total-discount-amount;
    }

    /**
     * Takes two deductions from total. The wallet and gift card branches use it, for example
     * (20.0, 5.0, 2.0) gives 13.0.
     */
    private double subtractTwoAmounts(double total, double amount1, double amount2) {
        return total-amount1-amount2;
    }

    /**
     * Has the same arithmetic as subtractTwoAmounts. The wallet and loyalty branches use it, for
     * example (20.0, 5.0, 3.0) gives 12.0.
     */
    private double subtractAmounts(double total, double amount1, double amount2) {
            return total-amount1-amount2;
    }

    /**
     * Takes all three deductions, used when wallet, loyalty and gift card all paid part. For
     * example (20.0, 5.0, 3.0, 2.0) gives 10.0.
     */
    private double subtractFourAmounts(double total, double amount1, double amount2, double amount3) {
        return (total-amount1-amount2)-amount3;
    }

    /**
     * Order to display. It starts as "" and is set by the constructor or read back from the
     * arguments in onCreateView. populateOrder later overwrites it with the id the server
     * returned, and refresh, retry and the wishlist sheet all read it.
     */
    private String orderId = "";
    private TextView itemCount;
    private View rootView;
    private LinearLayout deliveryNoteLayout,walletRefundLayout,loyaltyRefundLayout,deliveryAtLayout;
    private TextView orderIdText;

    /**
     * Stays null until the first addProductRow call looks it up. populateOrder only clears it when
     * it is non-null, so rows from an earlier load are removed before new ones are added on
     * refresh.
     */
    private LinearLayout itemsContainer;
    private LinearLayout substitutionLayout;
    private LinearLayout quanodexLayout;
    private LinearLayout tscWalletLayout;
    private TextView orderStatusText;
    private TextView orderTypeText;
    private TextView deliveryAddress;
    private TextView substitutionPolicy, substitutionPolicyLabel;
    private TextView payRemainingAmount;
    private TextView orderDateText;
    private TextView deliveryNote;
    private AppCompatImageView orderCompleteImage;
    private ImageView orderStateImage;
    private TextView quanodexFee;
    private TextView walletCreditFee;
    private TextView giftCardFee;
    private TextView orderSubTotal;
    private TextView deliveryFee;
    private TextView promoDiscount;
    private TextView payRemainingTitle;
    private TextView paymentMethod;
    private TextView arrivalDateTimeText;
    private TextView productsCountLabel;
    private TextView totalPriceLabel,totalPriceText;
    private TextView orderStatusLabel;
    private TextView orderTypeLabel;
    private TextView orderDateLabel;
    private TextView orderInfoLabel,orderIdTitle;
    private TextView orderSubTotalTitle;
    private TextView deliveryFeeTitle;
    private TextView quanodexTitle;
    private TextView tscWalletCreditTitle;
    private TextView deliveryAddressTitle;
    private TextView paymentInfoTitle;

    private TextView refundedTitle;
    private TextView paymentTitle;
    private TextView refundedWalletAmount;
    private TextView deliveryTitle;
    private TextView subTotalTitle;
    private TextView promoDiscountTitle;
    private TextView totalAmount;
    private TextView totalTitle,totalAmountTitle,totalAmountText;
    private TextView giftCardTitle;
    private TextView refundedLoyaltyTitle;
    private TextView refundedLoyaltyAmount;
    private TextView rateUsText;
    private TextView reOrderText,deliveryNoteTitle,addToFavourites;
    private TextView emptyTitle,emptyMessage;
    private TextView errorTitle,errorMessage;
    private RelativeLayout rateUsLayout;
    private LinearLayout walletChargesLayout;
    private LinearLayout mainOrderLayout;
    private LinearLayout giftCardLayout;
    private LinearLayout payOnlineLayout;
    private LinearLayout reOrderLayout,goHomeLayout;
    private CardView reOrderCard;
    private ShimmerFrameLayout shimmerView;
    private NetworkChecker networkChecker;
    private SessionPreferences storePrefs;
    private AnalyticsTracker analyticsTracker;
    private SwipeRefreshLayout swipeRefresh;
    private ProgressBar progressBar;
    private ImageView rateUsImage;
    /**
     * Starts as an empty list in initServices and is replaced by the server's product list in
     * populateOrder. The wishlist sheet receives whichever list is current when it is tapped.
     */
    private List<Product> products;
    private LayoutInflater layoutInflater;
    /**
     * Last successful response parsed by loadOrderDetails. The reorder click reads its data, so
     * that click depends on a load having finished first.
     */
    private OrderDetailsResponse orderDetails;
    /**
     * Currency name read once from CountryConfig in initServices. It is used as the prefix of
     * every amount shown in the summary.
     */
    private String currency;
    private FontManager fontUtil;
    private View errorView;
    private View emptyView;
    private MaterialButton tryAgainButton,barcodeButton;
    /**
     * Each addLineTotal call adds its product line total here during the fragment's life.
     */
    private float runningTotal = 0.0f;
    private AppCompatImageView paymentLogo;
    /**
     * Latest order details request, kept in a field so that onDestroy can cancel it if it is still
     * pending.
     */
    private Call<JsonObject> orderCall;
    /**
     * Empty constructor for system recreation. In that case orderId stays "" until onCreateView
     * reads it from the arguments.
     */
    public OrderStatusFragment2() {
    }

    /**
     * orderId is kept in this field and in the fragment arguments, so a fragment recreated by the
     * system through the empty constructor can read it back.
     */
    public OrderStatusFragment2(String orderId) {
        // Sets the field directly so that a fragment built here does not need to read its
        // arguments on first creation.
        this.orderId = orderId;
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        setArguments(args);
    }

    /**
     * Multiplies the string quantity by the string unit price and adds the result to runningTotal.
     * For example qty "3" and price "1.5" return 4.5f. A null or non-numeric string throws, and
     * the catch in addProductRow then drops that product's row.
     */
    private float addLineTotal(String qty, String price) {
        float result = Float.parseFloat(price) * Float.parseFloat(qty);
        runningTotal += result;
        return result;
    }

    /**
     * Opens the cart through FragmentNavigator, with HomeFragment and CartFragment in
     * content_frame. Both the successful reorder path and the out-of-stock dialog's button end
     * here.
     */
    private void navigateToFragment(AppCompatActivity appCompatActivity) {
        CartFragment cartFragment = new CartFragment();
        FragmentTransaction transaction = appCompatActivity.getSupportFragmentManager().beginTransaction();

        FragmentNavigator fragmentNavigator = new FragmentNavigator(
                appCompatActivity,
                transaction,
                new HomeFragment(),
                cartFragment,
                R.id.content_frame
        );
        // Tab index 7 is handed to the navigator before navigate() runs. The value is used as it
        // stands.
        fragmentNavigator.setTabIndex(7);
        fragmentNavigator.navigate();
    }

    /**
     * Looks up every view and wires the click listeners. It needs storePrefs and fontUtil, so
     * initServices must have run first, and it must finish before applyFonts, which styles the
     * views found here.
     */
    private void bindViews(View rootView) {
        shimmerView = rootView.findViewById(R.id.shimmer_view_container_area);
        swipeRefresh = rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.color_paci_button, android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_red_dark);
        walletChargesLayout = rootView.findViewById(R.id.linearLayoutWalletCharges);
        mainOrderLayout = rootView.findViewById(R.id.llMainViewOrderDetail);
        giftCardLayout = rootView.findViewById(R.id.linearLayoutGiftCardCharges);
        payOnlineLayout = rootView.findViewById(R.id.linearLayoutPayOnlineCharges);
        tscWalletLayout = rootView.findViewById(R.id.llTSCWallet);
        deliveryAtLayout = rootView.findViewById(R.id.linearLayoutDeliveryAt);
        deliveryNoteLayout = rootView.findViewById(R.id.linearLayoutDeliveryNote);
        paymentLogo =  rootView.findViewById(R.id.appCompactImgViewPaymentLogo);
        orderIdTitle =  rootView.findViewById(R.id.textViewOrderIdTitle);
        orderIdText =  rootView.findViewById(R.id.textViewOrderId);
        deliveryTitle =  rootView.findViewById(R.id.textViewDeliveryTitle);
        deliveryAddress =  rootView.findViewById(R.id.textViewDeliveryAddress);
        deliveryNoteTitle =  rootView.findViewById(R.id.textViewDeliveryNoteTitle);
        deliveryNote =  rootView.findViewById(R.id.textViewDeliveryNote);
        totalTitle =  rootView.findViewById(R.id.textViewTotalTitle);
        totalAmount =  rootView.findViewById(R.id.textViewTotalAmt);
        paymentTitle =  rootView.findViewById(R.id.textViewPaymentTitle);
        paymentMethod =  rootView.findViewById(R.id.textViewPaymentMethod);
        subTotalTitle =  rootView.findViewById(R.id.textViewSubTotalTitle);
        orderSubTotal =  rootView.findViewById(R.id.textViewOrderSubTotal);
        promoDiscountTitle =  rootView.findViewById(R.id.textViewPromoDisTitle);
        promoDiscount =  rootView.findViewById(R.id.textViewPromoDiscount);
        deliveryFeeTitle =  rootView.findViewById(R.id.textViewDeliveryFeeTitle);
        deliveryFee =  rootView.findViewById(R.id.textViewDeliveryFee);
        payRemainingTitle =  rootView.findViewById(R.id.payRemainingAmountTitleTextView);
        payRemainingAmount =  rootView.findViewById(R.id.payRemainingAmountTextView);
        tscWalletCreditTitle =  rootView.findViewById(R.id.textViewTSCWalletCreditTitle);
        walletCreditFee =  rootView.findViewById(R.id.textViewWalletCreditFee);
        giftCardTitle =  rootView.findViewById(R.id.textViewGiftCardTitle);
        giftCardFee =  rootView.findViewById(R.id.textViewGiftCardFee);
        totalAmountTitle =  rootView.findViewById(R.id.textViewTotalAmountTitle);
        totalAmountText =  rootView.findViewById(R.id.textViewTotalAmount);
        refundedTitle =  rootView.findViewById(R.id.textViewRefundedTitle);
        refundedWalletAmount =  rootView.findViewById(R.id.textViewRefundedWalletAmount);
        refundedLoyaltyTitle =  rootView.findViewById(R.id.textViewRefundedTitleLoyalty);
        refundedLoyaltyAmount =  rootView.findViewById(R.id.textViewRefundedLoyaltyAmount);
        itemCount =  rootView.findViewById(R.id.textViewItemCount);
        substitutionPolicy =  rootView.findViewById(R.id.textViewSubstitutionPolicy);
        addToFavourites =  rootView.findViewById(R.id.textViewAddToFavourites);
        errorView = rootView.findViewById(R.id.vieworder_errorView);
        // The error view's title, message and buttons are looked up inside errorView rather than
        // rootView, because they belong to that included layout.
        errorTitle = errorView.findViewById(R.id.errorTitleTextView);
        errorMessage = errorView.findViewById(R.id.errorMessageTextView);
        tryAgainButton = errorView.findViewById(R.id.tryAgainButton);
        barcodeButton = errorView.findViewById(R.id.barcodeButton);
        fontUtil.setButtonWeight(barcodeButton,600);
        fontUtil.setButtonWeight(tryAgainButton,600);
        fontUtil.setTextViewWeight(errorMessage,400);
        // Starts the error view with the no-connection texts. showErrorState replaces them with
        // the message for each failure.
        errorTitle.setText(requireActivity().getResources().getString(R.string.oops_we_lost_you));
        errorMessage.setText(requireActivity().getResources().getString(R.string.no_internet_connection_found));

        emptyView = rootView.findViewById(R.id.vieworder_emptyview);
        emptyTitle = emptyView.findViewById(R.id.titleTextView1);
        emptyMessage = emptyView.findViewById(R.id.messageTextView1);
        goHomeLayout = emptyView.findViewById(R.id.llGoToHome);
        quanodexTitle =  rootView.findViewById(R.id.textViewQuanodexTitle);
        quanodexFee =  rootView.findViewById(R.id.textViewQuanodexFee);
        quanodexLayout =  rootView.findViewById(R.id.linearLayoutQuanodex);
        walletRefundLayout = rootView.findViewById(R.id.llTSCWalletRefund);
        substitutionLayout =  rootView.findViewById(R.id.linearLayoutSubstitution);
        loyaltyRefundLayout = rootView.findViewById(R.id.llTSCLoyaltyRefund);
        orderInfoLabel =  rootView.findViewById(R.id.orderInfoLabel);
        orderDateLabel =  rootView.findViewById(R.id.labelOrderDate);
        orderDateText =  rootView.findViewById(R.id.textViewOrderDate);
        productsCountLabel =  rootView.findViewById(R.id.labelProductsCount);
        substitutionPolicyLabel =  rootView.findViewById(R.id.labelSubstitutionPolicy);
        totalPriceLabel =  rootView.findViewById(R.id.labelTotalPrice);
        totalPriceText =  rootView.findViewById(R.id.textViewTotalPrice);
        orderStatusLabel =  rootView.findViewById(R.id.labelOrderStatus);
        orderStatusText =  rootView.findViewById(R.id.textViewOrderStatus);
        orderCompleteImage =  rootView.findViewById(R.id.orderCompleteImageView);
        orderTypeLabel =  rootView.findViewById(R.id.labelOrderType);
        arrivalDateTimeText =  rootView.findViewById(R.id.arrivalDateTimeTextView);
        orderTypeText =  rootView.findViewById(R.id.textViewOrderType);
        deliveryAddressTitle =  rootView.findViewById(R.id.textViewDeliveryAddressTitle);
        paymentInfoTitle =  rootView.findViewById(R.id.textViewPaymentInformationTitle);
        rateUsText =  rootView.findViewById(R.id.txtRateUs);
        rateUsImage =  rootView.findViewById(R.id.rateUsImageView);
        rateUsLayout = rootView.findViewById(R.id.rateUsRelativeLayout);
        reOrderText =  rootView.findViewById(R.id.tvReOrder);
        reOrderLayout =  rootView.findViewById(R.id.llReOrder);
        reOrderCard =  rootView.findViewById(R.id.cardViewReOrder);
        orderStateImage =  rootView.findViewById(R.id.orderStateImageView);
        progressBar = rootView.findViewById(R.id.progressBar);

        // The loading spinner is tinted green for a "qcom" session. Any other or null session type
        // tints it with the button colour through a MULTIPLY colour filter on its drawable.
        if (storePrefs.getSessionType() != null && storePrefs.getSessionType().equalsIgnoreCase("qcom")) {
            ColorStateList csl = ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
            progressBar.setIndeterminateTintList(csl);
        } else {
            progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(requireActivity(),R.color.color_paci_button), PorterDuff.Mode.MULTIPLY);
        }
        // The empty view's home link just goes back through the host activity.
        goHomeLayout.setOnClickListener(view -> ((MainActivity) requireActivity()).onBackPressed());

        // Opens the wishlist sheet with the current products list and orderId, labelled "Order
        // Details". Its result callbacks are empty, so the fragment does nothing after the sheet
        // closes.
        addToFavourites.setOnClickListener(view -> {
                    AddToWishlistSheet.newProductInstance("", "", "",
                            products,"", "",
                                    "Order Details", "", orderId,
                                    "", new AddToWishlistSheet.WishlistActionListener() {
                                        @Override
                                        public void onWishlistAdded(String wishlistId, String wishlistName) {
                                        }

                                        @Override
                                        public void onResult(boolean success, String error) {
                                        }
                                    }).show(requireActivity().getSupportFragmentManager(),
                                            "AddProductToWishlistBottomSheetFragment");
                });

        // Retry reloads the same orderId. Tracking runs in its own try so that an analytics
        // failure cannot stop the reload.
        tryAgainButton.setOnClickListener(view -> {
            try {
                analyticsTracker.trackSomethingWentWrongClicked("Order Summary Screen");
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
            loadOrderDetails(orderId);
        });
        // The barcode button appears on the error view only when showErrorState finds a POS
        // barcode account.
        barcodeButton.setOnClickListener(view -> showBarcode(view));

        // Reorder reads orderDetails, so it relies on a completed load. The analytics call has its
        // own try so that tracking errors do not block the reorder.
        reOrderLayout.setOnClickListener(v -> {
            try {
                Data workingOrderData = orderDetails.getData();
                try {
                    analyticsTracker.trackReOrderClick(workingOrderData.getOrderId(), workingOrderData.getVertical());
                } catch (Exception e){
                    ErrorReporter.logException(e);
                }
                // Reordering an ecom order while in the qcom store asks the user first. Otherwise
                // the reorder goes straight out when online. A null vertical throws here, and
                // only NotFoundException is caught.
                if (orderDetails.getData().getVertical().equalsIgnoreCase("ecom") && "qcom".equalsIgnoreCase(storePrefs.getSessionType())) {
                    showReorderDialog(requireActivity(), workingOrderData);
                } else {
                    // Connectivity is checked before sending the reorder. When offline, a dialog
                    // tells the user and no request is made.
                    if (networkChecker.isConnected()) {
                        String pidList = buildProductIdList(workingOrderData.getProduct());

                        reorderItems(pidList, workingOrderData.getOrderId(),workingOrderData.getVertical());
                    }else {
                        {
                            AlertDialogHelper dialogHelper = new AlertDialogHelper();
                            dialogHelper.show(requireActivity(), getString(R.string.internet_connection), getResources().getString(R.string.internet_not_available));
                        }
                    }
                }
            }catch (Resources.NotFoundException ex){
                ErrorReporter.logException(ex);
            }
        });
    }


    /**
     * Builds the "pid" parameter for the reorder call. Arrays.toString gives a bracketed,
     * comma-and-space list, e.g. ids "12","34" → "[12, 34]". That list is then passed through
     * Base64Util.encode. An empty product list yields "[]". A null list throws.
     */
    private String buildProductIdList(List<Product> products) {
        // The array is sized from the list first and then filled in the same order, so ids keep
        // the product order in the encoded string.
        String[] pidArray = new String[products.size()];

        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            pidArray[i] = product.getId();
        }

        String pidList = Arrays.toString(pidArray);

        return Base64Util.encode(pidList);


    }

    /**
     * Sets up the host's chrome for this screen: header title "order details", back button, and no
     * search, filter or bottom navigation. onResume calls it, so the chrome is set again each time
     * the fragment returns to the front.
     */
    private void configureMainActivity() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.order_details), true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);


    }

    /**
     * Sends the reorder request and acts on the reply. The orderId parameter hides the field, so
     * analytics inside the callback reports the order being reordered. The progress bar is shown
     * before the request and hidden in every outcome that reaches a callback.
     */
    private void reorderItems(String pids, String orderId, String vertical) {

        // LinkedHashMap keeps the keys in the order they are put, so the request parameters go out
        // in a fixed order.
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", storePrefs.getStoreId());
        params.put("service", "mofluidreorder");
        params.put("customer_id", storePrefs.getCustomerId());
        params.put("orderid", orderId);
        params.put("pid", pids);

        // store_type falls back to "" when the session type is null or empty. TextUtils.isEmpty
        // already covers null, so this branch also catches the null case.
        if (storePrefs.getSessionType() != null && !TextUtils.isEmpty(storePrefs.getSessionType())) {
            params.put("store_type", storePrefs.getSessionType());
        } else {
            params.put("store_type", "");
        }

        progressBar.setVisibility(View.VISIBLE);

        // Retrofit runs the call on a background thread and posts both callbacks back to the main
        // thread, which is why the callbacks can touch views directly.
        ApiService clients = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> call = clients.reorder(params);
        call.enqueue(new Callback<JsonObject>() {

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                progressBar.setVisibility(View.GONE);
                // requireActivity() throws once the fragment is detached, so the snackbar is shown
                // only while the fragment is added. The progress bar is hidden either way.
                if (isAdded()) {
                    ((MainActivity)requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                }



            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    progressBar.setVisibility(View.GONE);
                    List<OutOfStockItem> ouOfStockProductList = new ArrayList<>();
                    // The Gson body is turned back into a string and parsed again with org.json,
                    // so that single keys can be read. getJSONArray throws when "out_of_stock" is
                    // missing, which jumps to the outer catch with no dialog and no navigation.
                    Gson mGson = new Gson();
                    try {
                        String parseResult = mGson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(parseResult);
                        JSONArray outOfStockList = jsonObject.getJSONArray("out_of_stock");
                        try {
                            // Updates the saved delivery location from the reply. It has its own
                            // try, so a missing key here skips only these updates and the
                            // out-of-stock handling below still runs.
                            String address = "";
                            NewHomeStoreModel newHomeStoreModel;
                            // Starts with blank area and governorate fields and the popup flag
                            // "0". The pickup branch saves these blanks into the home widget.
                            SubStoreDetails subStoreDetails = new SubStoreDetails();
                            subStoreDetails.setArea("");
                            subStoreDetails.setAreaAr("");
                            subStoreDetails.setGovernorate("");
                            subStoreDetails.setGovernorateAr("");
                            subStoreDetails.setShowPopup("0");

                            // A non-empty store_name means pickup. The delivery method becomes
                            // "ctc", the pickup store name is saved, and the home widget gets that
                            // store name with blank sub-store details. getString throws if the key
                            // is absent, which ends this block.
                            if (jsonObject.getString("store_name") != null && !TextUtils.isEmpty(jsonObject.getString("store_name"))) {
                                storePrefs.setDeliveryMethod("ctc");
                                storePrefs.setPickupStoreName(jsonObject.getString("store_name"));
                                newHomeStoreModel = storePrefs.getHomeStoreWidget();
                                newHomeStoreModel.setSubStoreDetails(subStoreDetails);
                                newHomeStoreModel.setStoreName(jsonObject.getString("store_name"));
                                storePrefs.saveHomeDataWidget(newHomeStoreModel);
                                ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.pick_up_from_header),jsonObject.getString("store_name"));
                            }  else {

                                // Without a store name, the subStoreDetails object gives the
                                // delivery area. getJSONObject throws when it is absent, so
                                // nothing below runs in that case.
                                if (jsonObject.getJSONObject("subStoreDetails") != null) {
                                    JSONObject subStoreJSONObject = jsonObject.getJSONObject("subStoreDetails");
                                    subStoreDetails.setArea(subStoreJSONObject.getString("area"));
                                    subStoreDetails.setAreaAr(subStoreJSONObject.getString("area_ar"));
                                    subStoreDetails.setGovernorate(subStoreJSONObject.getString("governorate"));
                                    subStoreDetails.setGovernorateAr(subStoreJSONObject.getString("governorate_ar"));

                                    // In Arabic, the header shows the Arabic governorate and area
                                    // joined by a comma when both are non-empty. Otherwise it
                                    // falls back to the English names when the English area is
                                    // non-empty. For example governorate "G" and area "A" give
                                    // "G,A", with no space after the comma.
                                    if (storePrefs != null && storePrefs.getLanguage().equalsIgnoreCase("ar")) {
                                        if (!TextUtils.isEmpty(subStoreDetails.getGovernorateAr()) && !TextUtils.isEmpty(subStoreDetails.getAreaAr())) {
                                            address = subStoreDetails.getGovernorateAr() + "," + subStoreDetails.getAreaAr();
                                            ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), address);
                                        } else {
                                            if (!TextUtils.isEmpty(subStoreDetails.getArea())) {
                                                address = subStoreDetails.getGovernorate() + "," + subStoreDetails.getArea();
                                                ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), address);

                                            }
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(subStoreDetails.getArea())) {
                                            address = subStoreDetails.getGovernorate() + "," + subStoreDetails.getArea();
                                            ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), address);

                                        }

                                    }
                                    // Switches the saved method to home delivery, stores both
                                    // language variants of area and governorate, and clears the
                                    // pickup store. The home widget is then saved with an empty
                                    // store name and the new sub-store details.
                                    storePrefs.setDeliveryMethod("home_delivery");
                                    storePrefs.setArea(subStoreDetails.getArea());
                                    storePrefs.setAreaAr(subStoreDetails.getAreaAr());
                                    storePrefs.setGovernorate(subStoreDetails.getGovernorate());
                                    storePrefs.setGovernorateAr(subStoreDetails.getGovernorateAr());
                                    storePrefs.setPickupStoreName("");
                                    storePrefs.setArea(subStoreDetails.getArea());
                                    newHomeStoreModel = storePrefs.getHomeStoreWidget();
                                    subStoreDetails.setShowPopup("0");
                                    subStoreDetails.setGovernorateAr(subStoreDetails.getGovernorateAr());
                                    subStoreDetails.setGovernorate(subStoreDetails.getGovernorate());
                                    subStoreDetails.setAreaAr(subStoreDetails.getAreaAr());
                                    subStoreDetails.setArea(subStoreDetails.getArea());

                                    newHomeStoreModel.setStoreName("");
                                    newHomeStoreModel.setSubStoreDetails(subStoreDetails);
                                    newHomeStoreModel.setStoreName("");
                                    storePrefs.saveHomeDataWidget(newHomeStoreModel);

                                }

                            }
                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                        // When some items are out of stock, the body is mapped again into
                        // OutOfStockResponse and a dialog lists them. The cart is opened only when
                        // the list is empty.
                        if (outOfStockList.length() > 0) {
                            String storename = "";
                            OutOfStockResponse outOfStockResponse = mGson.fromJson(response.body(), OutOfStockResponse.class);
                            if (outOfStockResponse != null) {
                                if (outOfStockResponse.getOutOfStock().size() > 0) {
                                    try {
                                        ouOfStockProductList = outOfStockResponse.getOutOfStock();
                                        // Joins the non-empty SKUs with commas for analytics. For
                                        // example SKUs "a", "" and "b" give "a,b". A failure while
                                        // building it is logged, and the dialog is still shown.
                                        for (OutOfStockItem item : ouOfStockProductList) {
                                            if (!TextUtils.isEmpty(item.getSku())) {
                                                if (!TextUtils.isEmpty(storename)) {
                                                    storename = storename + "," + item.getSku();
                                                } else {
                                                    storename = item.getSku();
                                                }

                                            }
                                        }

                                        analyticsTracker.trackReOrderOos(orderId, storename, vertical);
                                    } catch (Exception e) {
                                        ErrorReporter.logException(e);
                                    }
                                    showOutOfStockDialog(requireActivity(), outOfStockResponse.getOutOfStock());

                                }
                            }

                        } else {
                            // An optional server message is shown as a snackbar before moving to
                            // the cart. An empty message is skipped.
                            if (jsonObject.has("message")) {
                                if (!TextUtils.isEmpty(jsonObject.getString("message"))) {
                                    ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                                }
                            }
                            navigateToFragment((AppCompatActivity) requireActivity());
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // A non-2xx reply hides the progress bar and shows the generic retry snackbar,
                    // but only while the fragment is attached.
                    progressBar.setVisibility(View.GONE);
                    if (isAdded()) {
                        ((MainActivity)requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                    try {
                        analyticsTracker.trackSomethingWentWrong("My Orders Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }




                }
            }
        });


    }

    /**
     * Loads the order for this store and customer. It shows the shimmer and hides the error view
     * first, then picks the content, empty or error view based on the reply. Any exception while
     * building or sending the request is logged and the shimmer keeps running.
     */
    private void loadOrderDetails(String orderId) {
        try {
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("store", storePrefs.getStoreId());
            stringHashMap.put("customerId", storePrefs.getCustomerId());
            stringHashMap.put("orderId", orderId);

            shimmerView.setVisibility(View.VISIBLE);
            shimmerView.startShimmerAnimation();
            errorView.setVisibility(View.GONE);

            ApiService clients = ApiClients.getMobileClient().create(ApiService.class);
             // Kept in the field so that onDestroy can cancel it. A newer refresh replaces the
             // reference, so only the latest call can be cancelled.
             orderCall = clients.getOrderDetailsByMap(stringHashMap);
            orderCall.enqueue(new Callback<JsonObject>() {
                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    // Failure callbacks are ignored once the fragment is detached, because the
                    // code below needs resources and the activity.
                    if (isAdded()) {
                        try {
                            analyticsTracker.trackSomethingWentWrong("Order Summary Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        // Retrofit reports network problems as IOException. Those get the
                        // no-connection message, and every other throwable gets the generic retry
                        // text.
                        if (t instanceof IOException) {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));

                        } else {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }

                        shimmerView.setVisibility(View.GONE);
                        shimmerView.stopShimmerAnimation();
                    }
                }

                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    if (response.isSuccessful()) {
                        Gson mGson = new Gson();
                        try {
                            // Status "1" with an order belonging to the current customer shows the
                            // content and populates it. Status "1" for another customer changes no
                            // views but still tracks analytics. A failure status for another
                            // customer shows the empty view. A failure status for the same
                            // customer changes nothing.
                            orderDetails = mGson.fromJson(response.body(), OrderDetailsResponse.class);
                            if ((orderDetails.getStatus()).equalsIgnoreCase("1")) {
                                if(orderDetails.isFromSameCustomer()) {
                                    emptyView.setVisibility(View.GONE);
                                    swipeRefresh.setVisibility(View.VISIBLE);
                                    mainOrderLayout.setVisibility(View.VISIBLE);
                                    reOrderLayout.setVisibility(View.VISIBLE);
                                    if(orderDetails.getData() != null) {
                                        populateOrder(orderDetails.getData());
                                    }
                                }

                                // Order tracking reads several nested fields. A null anywhere in
                                // that chain is caught here, so the screen is not affected.
                                try {
                                    analyticsTracker.trackOrderTracking(orderDetails.getData().getOrderId(), orderDetails.getData().getOrderState(), storePrefs.getSessionType(), analyticsTracker.getShoppingMode(), orderDetails.getData().getPaymentMethod().getPaymentMethodCode(),
                                            orderDetails.getData().getSubTotal(), "Orders", orderDetails.getData().getShippingArrivalDate(), orderDetails.getData().getShippingArrivalSlot());
                                } catch (Exception e) {
                                    ErrorReporter.logException(e);
                                }
                            } else {
                                if(!orderDetails.isFromSameCustomer()) {
                                    emptyView.setVisibility(View.VISIBLE);
                                    swipeRefresh.setVisibility(View.GONE);
                                    mainOrderLayout.setVisibility(View.GONE);
                                    reOrderLayout.setVisibility(View.GONE);
                                    errorView.setVisibility(View.GONE);
                                    // The empty view shows the server's message when there is one,
                                    // and otherwise the "try another order" text.
                                    if (orderDetails.getMessage() != null && !TextUtils.isEmpty(orderDetails.getMessage())) {
                                        emptyMessage.setText(orderDetails.getMessage());
                                    } else {
                                        emptyMessage.setText(getResources().getString(R.string.try_another_order));
                                    }
                                }
                            }
                        } catch (Exception e1) {
                            ErrorReporter.logException(e1);
                        }

                        // These run after the try even when parsing threw, so the refresh spinner
                        // and shimmer always stop after a 2xx reply.
                        swipeRefresh.setRefreshing(false);
                        shimmerView.setVisibility(View.GONE);
                        shimmerView.stopShimmerAnimation();


                    } else if(isAdded()){
                        // A non-2xx reply is handled only while the fragment is attached, because
                        // it needs resources. A detached fragment leaves the views alone.
                        shimmerView.setVisibility(View.GONE);
                        shimmerView.stopShimmerAnimation();
                        swipeRefresh.setRefreshing(false);
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        try {
                            analyticsTracker.trackSomethingWentWrong("Order Summary Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }

                    }
                }
            });
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Creates the helpers that the other methods depend on. It must run before bindViews, which
     * reads storePrefs and fontUtil. products starts as an empty list here, so the wishlist sheet
     * never receives null.
     */
    private void initServices() {
        networkChecker = new NetworkChecker(requireActivity());
        storePrefs = new SessionPreferences(requireActivity());
        analyticsTracker = new AnalyticsTracker(requireActivity());
        layoutInflater = (LayoutInflater) requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        products = new ArrayList<>();
        fontUtil = FontManager.getInstance();
        // Currency is read once here, but addProductRow builds a fresh CountryConfig for each row.
        currency = new CountryConfig(requireActivity()).getCurrencyName();


    }

    /**
     * Opens the loyalty barcode screen with the stored POS account number and phone number.
     * Nothing happens when no details are stored or the account number is empty, and any exception
     * is logged.
     */
    private void showBarcode(View view) {
        try {
        if(storePrefs.getQuanodexDetails() != null) {
            UserQuanodexDetails userQuanodexDetails = storePrefs.getQuanodexDetails();
            if(!TextUtils.isEmpty(userQuanodexDetails.getPosBarcodeAccountNo())){
                showFragment(LoyaltyBarcodeFragment.newInstance(userQuanodexDetails.getPosBarcodeAccountNo(), userQuanodexDetails.getPhoneNumber()));
            }

        }}
        catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Used by the reorder dialog's switch button. It applies the named theme and opens the
     * delivery area sheet with vertical "ecom", then closes the reorder dialog.
     */
    private void switchToEcom(Dialog dialogAdd, View view) {
        ThemeHelper.applyTheme(getActivity(), "Qcom Theme");
        DeliveryAreaDialog deliveryAreaDialog = new DeliveryAreaDialog(false);
        Bundle bundle = new Bundle();
        bundle.putString("vertical", "ecom");
        deliveryAreaDialog.setArguments(bundle);
        deliveryAreaDialog.showDeliveryBottomSheet(requireActivity());
        dialogAdd.cancel();
    }

    /**
     * Fills the whole order summary from one Data object. The steps run in order: header, address,
     * totals, product rows, the generic deduction rows, refunds, the payment-method breakdown,
     * then header title, theming and status. An exception stops everything after the point where
     * it is thrown, and the final catch only logs it.
     */
    private void populateOrder(Data data) {
        if (data != null) {
            try {

                // Local amounts start at 0 so that a missing or unparseable value counts as "not
                // used" in the checks further down.
                double walletAmount = 0.0,loyaltyAmount=0.0,giftCardAmount=0.0,refundWallet = 0,refundLoyalty = 0,cashOnDelevery =0;
                boolean isWallet,isLoyalty,isGiftCard;
                // getPaymentMethod() is dereferenced here without a null check. A null payment
                // method throws and skips the rest of the summary. The logo is the loyalty logo
                // for code "loyalty" and the cash logo for any other non-null code.
                if (data.getPaymentMethod().getPaymentMethodCode() != null) {
                    if (TextUtils.equals(data.getPaymentMethod().getPaymentMethodCode(), "loyalty"))
                        paymentLogo.setImageResource(R.drawable.quanodex_blue_logo);
                    else
                        paymentLogo.setImageResource(R.drawable.ic_cash_on_delivery_24);


                }
                // Takes the server's order id into the field, so refresh, retry and the wishlist
                // sheet use it from now on.
                if(data.getOrderId() != null)
                orderId = data.getOrderId();

                if (data.getOrderId() != null && !TextUtils.isEmpty(data.getOrderId())) {
                    orderIdText.setText(String.format("#%s", data.getOrderId()));
                }

                if (data.getOrderDate() != null && !TextUtils.isEmpty(data.getOrderId())) {
                    orderDateText.setText(data.getOrderDate());
                }

                // Arrival is the date and slot joined by " | ". It is set only when the date is
                // non-empty.
                if (data.getShippingArrivalDate() != null && !TextUtils.isEmpty(data.getShippingArrivalDate())) {
                    arrivalDateTimeText.setText(data.getShippingArrivalDate() + " | " + data.getShippingArrivalSlot());
                }

                // The address row shows only when a governorate is present. A null shipping method
                // throws at contains() in this branch.
                if (data.getShippingAddress() != null) {
                    if (data.getShippingAddress().getGovernorate() != null && !TextUtils.isEmpty(data.getShippingAddress().getGovernorate())) {
                        deliveryAtLayout.setVisibility(View.VISIBLE);
                        // Pickup orders show "governorate, street number" under a pickup title.
                        // Delivery orders put "street / area / governorate" in the title line and
                        // "block, building, street number, countryid" in the address line.
                        if (data.getShippingMethod().contains("Click And Collect")) {
                            deliveryTitle.setText(requireActivity().getResources().getString(R.string.pick_up_location));
                            deliveryAddress.setText(String.format("%s, %s", data.getShippingAddress().getGovernorate(), data.getShippingAddress().getStreetNumber()));


                        } else {
                            deliveryTitle.setText(requireActivity().getResources().getString(R.string.delivery_addr));
                            deliveryAddressTitle.setText(String.format("%s / %s / %s", data.getShippingAddress().getStreet(), data.getShippingAddress().getArea(), data.getShippingAddress().getGovernorate()));
                            deliveryAddress.setText(String.format("%s, %s, %s, %s", data.getShippingAddress().getBlockNumber(), data.getShippingAddress().getBuilding(), data.getShippingAddress().getStreetNumber(), data.getShippingAddress().getCountryid()));

                        }
                    } else {
                        deliveryAtLayout.setVisibility(View.GONE);

                    }

                }

                // The note title follows the same pickup or delivery rule as the address, and the
                // row is hidden when there is no comment.
                if (data.getDeliveryComments() != null && !TextUtils.isEmpty(data.getDeliveryComments())) {
                    if (data.getShippingMethod().contains("Click And Collect")) {
                        deliveryNoteTitle.setText(requireActivity().getResources().getString(R.string.pick_up_note));
                    } else {
                        deliveryNoteTitle.setText(requireActivity().getResources().getString(R.string.delivery_note));
                    }
                    deliveryNoteLayout.setVisibility(View.VISIBLE);
                    deliveryNote.setText(data.getDeliveryComments());


                } else {
                    deliveryNoteLayout.setVisibility(View.GONE);

                }

                // The grand total string is shown unchanged after the currency and a space, in all
                // three total views.
                if (data.getGrandTotal() != null && !TextUtils.isEmpty(data.getGrandTotal())) {
                    totalAmount.setText(String.format("%s %s", currency, data.getGrandTotal()));
                    totalAmountText.setText(String.format("%s %s", currency, data.getGrandTotal()));
                    totalPriceText.setText(String.format("%s %s", currency, data.getGrandTotal()));
                }

                // Substitution details show only when the flag is exactly "1" (ignoring case). Any
                // other value, or none, hides them.
                if (data.getIsSubstituteEnable() != null && !TextUtils.isEmpty(data.getIsSubstituteEnable())) {
                    if(data.getIsSubstituteEnable().equalsIgnoreCase("1")) {
                        substitutionPolicy.setText(data.getSubstituteValue());
                        substitutionLayout.setVisibility(View.VISIBLE);
                    }else {
                        substitutionLayout.setVisibility(View.GONE);
                    }
                } else {
                    substitutionLayout.setVisibility(View.GONE);
                }

                if (data.getPaymentMethod() != null && !TextUtils.isEmpty(data.getPaymentMethod().getPaymentMethodTitle())) {
                    paymentMethod.setText(data.getPaymentMethod().getPaymentMethodTitle());
                }

                if (data.getSubTotal() != null && !TextUtils.isEmpty(data.getSubTotal())) {
                    orderSubTotal.setText(String.format("%s %s", currency, data.getSubTotal()));
                }

                // A positive discount gets a leading minus, for example "5.000" shows as
                // "-<currency> 5.000". Zero or negative values show with no sign. An unparseable
                // value is logged and shown as sent.
                if (data.getDiscountAmount() != null && !TextUtils.isEmpty(data.getDiscountAmount())) {
                    try {
                        if (Float.valueOf(data.getDiscountAmount()) > 0.0f) {
                            promoDiscount.setText(String.format("-%s %s", currency, data.getDiscountAmount()));
                        } else {
                            promoDiscount.setText(String.format("%s %s", currency, data.getDiscountAmount()));
                        }
                    } catch (NumberFormatException e) {
                        ErrorReporter.logException(e);
                        promoDiscount.setText(String.format("%s %s", currency, data.getDiscountAmount()));
                    }
                }

                if (data.getShippingAmount() != null && !TextUtils.isEmpty(data.getShippingAmount())) {
                    deliveryFee.setText(String.format("%s %s", currency, data.getShippingAmount()));
                }

                // The product count uses Locale.ENGLISH so the digits stay Latin. Arabic puts the
                // label before the number and other languages put the number first.
                if (data.getProduct() != null && data.getProduct().size() > 0) {

                    products = data.getProduct();

                    if (storePrefs.getLanguage() != null && storePrefs.getLanguage().equalsIgnoreCase("ar"))
                        itemCount.setText(String.format(Locale.ENGLISH, "%s %d", requireActivity().getResources().getString(R.string.products), data.getProduct().size()));
                    else
                        itemCount.setText(String.format(Locale.ENGLISH, "%d %s", data.getProduct().size(), requireActivity().getResources().getString(R.string.products)));

                    // Clears rows from a previous load. On the first load itemsContainer is still
                    // null, and addProductRow then finds it.
                    if (itemsContainer != null) {
                        itemsContainer.removeAllViews();

                    }
                    for (int i = 0; i < data.getProduct().size(); i++) {
                        addProductRow(data.getProduct().get(i), rootView);
                    }
                }

                // The wallet row is hidden only when the amount is exactly the string "0.00".
                // Another zero spelling, such as "0" or "0.000", still shows the row. Later
                // payment-method branches may override this.
                if (data.getWalletAmount() != null && !TextUtils.isEmpty(data.getWalletAmount())) {
                    if (!TextUtils.equals(data.getWalletAmount(), "0.00")) {
                        walletCreditFee.setText(String.format("-%s %s", currency, data.getWalletAmount()));
                        walletChargesLayout.setVisibility(View.VISIBLE);
                    } else {
                        walletChargesLayout.setVisibility(View.GONE);

                    }
                }

                if (data.getWalletAmount() != null && !TextUtils.isEmpty(data.getWalletAmount())) {
                    if (!TextUtils.equals(data.getLoyalty_amount(), "0.00")) {
                        quanodexFee.setText(String.format("-%s %s", currency, data.getLoyalty_amount()));
                        quanodexLayout.setVisibility(View.VISIBLE);
                    } else {
                        quanodexLayout.setVisibility(View.GONE);

                    }
                }

                // The gift card row follows the same exact "0.00" rule as the wallet row above.
                if (data.getGiftCardAmount() != null && !TextUtils.isEmpty(data.getGiftCardAmount())) {
                    if (!TextUtils.equals(data.getGiftCardAmount(), "0.00")) {
                        giftCardFee.setText(String.format("-%s %s", currency, data.getGiftCardAmount()));
                        giftCardLayout.setVisibility(View.VISIBLE);
                    } else {
                        giftCardLayout.setVisibility(View.GONE);

                    }
                }

                // A positive wallet refund shows its row and the refund container. A parse failure
                // logs the error and hides the row, and refundWallet keeps its starting 0.
                if (data.getRefundWallet() != null && !TextUtils.isEmpty(data.getRefundWallet())) {
                    try {
                      refundWallet=Double.parseDouble(data.getRefundWallet());
                        if (refundWallet > 0.0) {
                            refundedWalletAmount.setText(String.format("%s %s", currency, data.getRefundWallet()));
                            walletRefundLayout.setVisibility(View.VISIBLE);
                            tscWalletLayout.setVisibility(View.VISIBLE);
                        } else
                            walletRefundLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        walletRefundLayout.setVisibility(View.GONE);
                    }
                }

                // Loyalty refunds work the same way as wallet refunds and share the same
                // container.
                if (data.getRefund_loyalty() != null && !TextUtils.isEmpty(data.getRefund_loyalty())) {
                    try {
                        refundLoyalty=Double.parseDouble(data.getRefund_loyalty());
                        if (refundLoyalty > 0.0) {
                            refundedLoyaltyAmount.setText(String.format("%s %s", currency, data.getRefund_loyalty()));
                            loyaltyRefundLayout.setVisibility(View.VISIBLE);
                            tscWalletLayout.setVisibility(View.VISIBLE);
                        }
                        else
                            loyaltyRefundLayout.setVisibility(View.GONE);
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        loyaltyRefundLayout.setVisibility(View.GONE);
                    }
                }

                // These run after both parses. An absent, empty, zero or negative refund hides its
                // row, and the container is hidden only when neither refund is positive.
                if (refundLoyalty<=0.0f)
                    loyaltyRefundLayout.setVisibility(View.GONE);

                if(refundWallet<=0.0f)
                    walletRefundLayout.setVisibility(View.GONE);

                if(refundLoyalty<=0.0f && refundWallet<=0.0f)
                    tscWalletLayout.setVisibility(View.GONE);

                // Payment breakdown. For "quaveria_gateway" (an online gateway), the part of the
                // grand total not covered by wallet, coins or gift card is shown as "paid online".
                // Each of the three amounts only counts when it parses and is above zero.
                if (data.getPaymentMethod().getPaymentMethodCode().equalsIgnoreCase("quaveria_gateway")) {

                    // The flags stay false unless all three amounts parse. They are parsed in
                    // order (loyalty, wallet, gift card), and any failure leaves all three flags
                    // false, so no paid-online row is shown.
                    isWallet=false;
                    isLoyalty=false;
                    isGiftCard=false;

                    try {
                        loyaltyAmount = Double.parseDouble(data.getLoyalty_amount());
                        walletAmount = Double.parseDouble(data.getWalletAmount());
                        giftCardAmount = Double.parseDouble(data.getGiftCardAmount());

                        // For each positive amount, the branch sets its flag and relabels and
                        // fills the row. A zero amount resets the text to "0.00" and hides the
                        // row, which overrides the generic rows above.
                        if(walletAmount > 0.0){
                            isWallet=true;
                            tscWalletCreditTitle.setText(getResources().getString(R.string.paid_by_tsc_wallet));
                            walletCreditFee.setText(String.format("-%s %s", currency, data.getWalletAmount()));
                            walletChargesLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            walletCreditFee.setText(String.format("-%s %s", currency, "0.00"));
                            walletChargesLayout.setVisibility(View.GONE);
                        }

                        if(loyaltyAmount > 0.0) {
                            isLoyalty=true;
                            quanodexTitle.setText(getResources().getString(R.string.paid_by_quanodex_coins));
                            quanodexFee.setText(String.format("-%s %s", currency, data.getLoyalty_amount()));
                            quanodexLayout.setVisibility(View.VISIBLE);
                        }
                        else {
                            quanodexFee.setText(String.format("-%s %s", currency, "0.00"));
                            quanodexLayout.setVisibility(View.GONE);
                        }

                        if(giftCardAmount > 0.0) {
                            isGiftCard=true;
                            giftCardTitle.setText(getResources().getString(R.string.paid_by_gift_card));
                            giftCardFee.setText(String.format("-%s %s", currency, data.getGiftCardAmount()));
                            giftCardLayout.setVisibility(View.VISIBLE);
                        }else {
                            giftCardFee.setText(String.format("-%s %s", currency, "0.00"));
                            giftCardLayout.setVisibility(View.GONE);
                        }
                    }catch (Exception e){
                        ErrorReporter.logException(e);
                    }

                    // Online payments show the part not covered by wallet, coins or gift card as paid online
                    if(isWallet && isLoyalty && isGiftCard) {
                        try {
                            // Worked example: grand total "20.000" with wallet 5, loyalty 3 and
                            // gift card 2 leaves 10.0, shown as "-<currency> 10.00" through
                            // Locale.US "%.2f". A result of zero or below hides the row.
                            cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                            if(cashOnDelevery > 0.0) {
                                double remainAmount = subtractFourAmounts(cashOnDelevery,walletAmount,loyaltyAmount,giftCardAmount);
                                if(remainAmount >0.0) {
                                    payRemainingTitle.setText(getResources().getString(R.string.paid_online));
                                    payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                    payOnlineLayout.setVisibility(View.VISIBLE);
                                }else
                                    payOnlineLayout.setVisibility(View.GONE);
                            }
                            else
                                payOnlineLayout.setVisibility(View.GONE);

                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                    }
                    else if(isGiftCard && isLoyalty) {
                        // The branches go from the most sources to the fewest, so only one of them
                        // runs. Each one subtracts only the amounts whose flags are set.
                        try {
                            cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                            if(cashOnDelevery > 0.0) {
                                double remainAmount = subtractWithDiscount(cashOnDelevery,giftCardAmount,loyaltyAmount);
                                if(remainAmount >0.0) {
                                    payRemainingTitle.setText(getResources().getString(R.string.paid_online));
                                    payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                    payOnlineLayout.setVisibility(View.VISIBLE);
                                }else
                                    payOnlineLayout.setVisibility(View.GONE);
                            }
                            else
                                payOnlineLayout.setVisibility(View.GONE);

                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                    }
                    else if(isWallet && isGiftCard) {
                        try {
                            cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                            if(cashOnDelevery > 0.0) {
                                // Example: total 20, wallet 5 and gift card 2 give 13.00 paid
                                // online.
                                double remainAmount = subtractTwoAmounts(cashOnDelevery,walletAmount,giftCardAmount);
                                if(remainAmount >0.0) {
                                    payRemainingTitle.setText(getResources().getString(R.string.paid_online));
                                    payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                    payOnlineLayout.setVisibility(View.VISIBLE);
                                }else
                                    payOnlineLayout.setVisibility(View.GONE);
                            }
                            else
                                payOnlineLayout.setVisibility(View.GONE);

                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                    }
                    else if(isWallet && isLoyalty) {
                        try {
                            cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                            if(cashOnDelevery > 0.0) {
                                // Example: total 20, wallet 5 and loyalty 3 give 12.00 paid
                                // online.
                                double remainAmount = subtractAmounts(cashOnDelevery,walletAmount,loyaltyAmount);
                                if(remainAmount >0.0) {
                                    payRemainingTitle.setText(getResources().getString(R.string.paid_online));
                                    payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                    payOnlineLayout.setVisibility(View.VISIBLE);
                                }else
                                    payOnlineLayout.setVisibility(View.GONE);
                            }
                            else
                                payOnlineLayout.setVisibility(View.GONE);

                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                    }
                    else if(isWallet) {
                        try {
                            cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                            if(cashOnDelevery > 0.0) {
                                // The single-source branches all use subtract. For example total
                                // 20 with wallet 5 gives 15.00.
                                double remainAmount = subtract(cashOnDelevery,walletAmount);
                                if(remainAmount >0.0) {
                                    payRemainingTitle.setText(getResources().getString(R.string.paid_online));
                                    payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                    payOnlineLayout.setVisibility(View.VISIBLE);
                                }else
                                    payOnlineLayout.setVisibility(View.GONE);
                            }
                            else
                                payOnlineLayout.setVisibility(View.GONE);

                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                    }
                    else if(isLoyalty) {
                        try {
                            cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                            if(cashOnDelevery > 0.0) {
                                double remainAmount = subtract(cashOnDelevery,loyaltyAmount);
                                if(remainAmount >0.0) {
                                    payRemainingTitle.setText(getResources().getString(R.string.paid_online));
                                    payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                    payOnlineLayout.setVisibility(View.VISIBLE);
                                }else
                                    payOnlineLayout.setVisibility(View.GONE);
                            }
                            else
                                payOnlineLayout.setVisibility(View.GONE);

                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                    }
                    else if(isGiftCard) {
                        try {
                            cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                            if(cashOnDelevery > 0.0) {
                                double remainAmount = subtract(cashOnDelevery,giftCardAmount);
                                if(remainAmount >0.0) {
                                    payRemainingTitle.setText(getResources().getString(R.string.paid_online));
                                    payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                    payOnlineLayout.setVisibility(View.VISIBLE);
                                }else
                                    payOnlineLayout.setVisibility(View.GONE);
                            }
                            else
                                payOnlineLayout.setVisibility(View.GONE);

                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }
                    }
                    else
                        payOnlineLayout.setVisibility(View.GONE);
                }else {
                    // A pure wallet payment only relabels and toggles the three rows, and their
                    // amounts stay as the generic blocks set them. These parses are outside the
                    // try, so a null or non-numeric amount throws to the outer catch and skips the
                    // title, theming and status.
                    if (data.getPaymentMethod().getPaymentMethodCode().equalsIgnoreCase("wallet")) {
                        walletAmount = Double.parseDouble(data.getWalletAmount());
                        loyaltyAmount = Double.parseDouble(data.getLoyalty_amount());
                        giftCardAmount = Double.parseDouble(data.getGiftCardAmount());

                        // This try catches only Resources.NotFoundException, from the string
                        // lookups.
                        try {
                            if(walletAmount > 0.0){
                                tscWalletCreditTitle.setText(getResources().getString(R.string.paid_by_tsc_wallet));
                                walletChargesLayout.setVisibility(View.VISIBLE);
                            }

                            else
                                walletChargesLayout.setVisibility(View.GONE);

                            if(loyaltyAmount > 0.0) {
                                quanodexTitle.setText(getResources().getString(R.string.paid_by_quanodex_coins));
                                quanodexLayout.setVisibility(View.VISIBLE);
                            }
                            else
                                quanodexLayout.setVisibility(View.GONE);

                            if(giftCardAmount > 0.0) {
                                giftCardTitle.setText(getResources().getString(R.string.paid_by_gift_card));
                                giftCardLayout.setVisibility(View.VISIBLE);
                            }
                            else
                                giftCardLayout.setVisibility(View.GONE);

                            // No "paid online" row for wallet payments.
                            payOnlineLayout.setVisibility(View.GONE);
                        }catch (Resources.NotFoundException e){
                            ErrorReporter.logException(e);
                        }

                    }

                    else if (data.getPaymentMethod().getPaymentMethodCode().equalsIgnoreCase("loyalty")){
                        // A loyalty payment toggles only the loyalty and gift card rows, and the
                        // wallet row stays as the generic block left it. A parse failure here
                        // throws to the outer catch.
                        loyaltyAmount = Double.parseDouble(data.getLoyalty_amount());
                        giftCardAmount = Double.parseDouble(data.getGiftCardAmount());

                        if(loyaltyAmount > 0.0) {
                            quanodexTitle.setText(getResources().getString(R.string.paid_by_quanodex_coins));
                            quanodexLayout.setVisibility(View.VISIBLE);
                        }
                        else
                            quanodexLayout.setVisibility(View.GONE);

                        if(giftCardAmount > 0.0) {
                            giftCardTitle.setText(getResources().getString(R.string.paid_by_gift_card));
                            giftCardLayout.setVisibility(View.VISIBLE);
                        }
                        else
                            giftCardLayout.setVisibility(View.GONE);

                        payOnlineLayout.setVisibility(View.GONE);
                    }

                    else if (data.getPaymentMethod().getPaymentMethodCode().equalsIgnoreCase("smash-gift-card")) {
                        // A gift card payment only toggles the gift card row and hides the
                        // paid-online row.
                        giftCardAmount = Double.parseDouble(data.getGiftCardAmount());
                        if(giftCardAmount > 0.0) {
                            giftCardTitle.setText(getResources().getString(R.string.paid_by_gift_card));
                            giftCardLayout.setVisibility(View.VISIBLE);
                        }
                        else
                            giftCardLayout.setVisibility(View.GONE);
                        payOnlineLayout.setVisibility(View.GONE);
                    }
                    else if (data.getPaymentMethod().getPaymentMethodCode().equalsIgnoreCase("cashondelivery")){

                        // Cash on delivery uses the same parsing and flags as the gateway branch.
                        // The remaining amount is labelled by order state instead of as paid
                        // online.
                        isWallet=false;
                        isLoyalty=false;
                        isGiftCard=false;

                        try {
                            walletAmount = Double.parseDouble(data.getWalletAmount());
                            loyaltyAmount = Double.parseDouble(data.getLoyalty_amount());
                            giftCardAmount = Double.parseDouble(data.getGiftCardAmount());

                            if(walletAmount > 0){
                                isWallet=true;
                                tscWalletCreditTitle.setText(getResources().getString(R.string.paid_by_tsc_wallet));
                                walletCreditFee.setText(String.format("-%s %s", currency, data.getWalletAmount()));
                                walletChargesLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                walletCreditFee.setText(String.format("-%s %s", currency, "0.00"));
                                walletChargesLayout.setVisibility(View.GONE);
                            }

                            if(loyaltyAmount > 0.0) {
                                isLoyalty=true;
                                quanodexTitle.setText(getResources().getString(R.string.paid_by_quanodex_coins));
                                quanodexFee.setText(String.format("-%s %s", currency, data.getLoyalty_amount()));
                                quanodexLayout.setVisibility(View.VISIBLE);
                            }
                            else {
                                quanodexFee.setText(String.format("-%s %s", currency, "0.00"));
                                quanodexLayout.setVisibility(View.GONE);
                            }

                            if(giftCardAmount > 0.0) {
                                isGiftCard=true;
                                giftCardTitle.setText(getResources().getString(R.string.paid_by_gift_card));
                                giftCardFee.setText(String.format("-%s %s", currency, data.getGiftCardAmount()));
                                giftCardLayout.setVisibility(View.VISIBLE);
                            }else {
                                giftCardFee.setText(String.format("-%s %s", currency, "0.00"));
                                giftCardLayout.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            ErrorReporter.logException(e);
                        }

                        // The branches again run from most sources to fewest, and the first whose
                        // flags all hold is used.
                        if(isLoyalty && isGiftCard && isWallet) {
                            try {
                                cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                                if(cashOnDelevery > 0.0) {
                                    double remainAmount = subtractFourAmounts(cashOnDelevery,walletAmount,loyaltyAmount,giftCardAmount);
                                    if(remainAmount >0.0) {
                                        // A delivered or complete order (ignoring case) shows
                                        // "paid on delivery" with a minus sign. Any other state,
                                        // or a null state, shows "pay on delivery" with no sign.
                                        // For example total 20 with wallet 5 and the order still
                                        // processing shows "<currency> 15.00".
                                        if (data.getOrderState() != null) {
                                            if (data.getOrderState().equalsIgnoreCase("delivered") || data.getOrderState().equalsIgnoreCase("complete")) {
                                                payRemainingTitle.setText(getResources().getString(R.string.paid_on_delivery));
                                                payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                            } else {
                                                payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                                payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                            }
                                        } else {
                                            payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                            payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                        }
                                        payOnlineLayout.setVisibility(View.VISIBLE);
                                    }else
                                        payOnlineLayout.setVisibility(View.GONE);
                                }
                                else
                                    payOnlineLayout.setVisibility(View.GONE);

                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }

                        } else if(isLoyalty && isGiftCard){
                            try {
                                cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                                if(cashOnDelevery > 0.0) {
                                    // Example: total 20, gift card 2 and loyalty 3 leave 15.00 due
                                    // on delivery.
                                    double remainAmount = subtractWithDiscount(cashOnDelevery,giftCardAmount,loyaltyAmount);
                                    if(remainAmount >0.0) {
                                        if (data.getOrderState() != null) {
                                            if (data.getOrderState().equalsIgnoreCase("delivered") || data.getOrderState().equalsIgnoreCase("complete")) {
                                                payRemainingTitle.setText(getResources().getString(R.string.paid_on_delivery));
                                                payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                            } else {
                                                payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                                payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                            }
                                        } else {
                                            payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                            payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                        }
                                        payOnlineLayout.setVisibility(View.VISIBLE);
                                    }else
                                        payOnlineLayout.setVisibility(View.GONE);
                                }
                                else
                                    payOnlineLayout.setVisibility(View.GONE);

                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                        }
                        else if(isLoyalty && isWallet ){
                            try {
                                cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                                if(cashOnDelevery > 0.0) {
                                    // Example: total 20, wallet 5 and loyalty 3 leave 12.00 due on
                                    // delivery.
                                    double remainAmount = subtractAmounts(cashOnDelevery,walletAmount,loyaltyAmount);
                                    if(remainAmount >0.0) {
                                        if (data.getOrderState() != null) {
                                            if (data.getOrderState().equalsIgnoreCase("delivered") || data.getOrderState().equalsIgnoreCase("complete")) {
                                                payRemainingTitle.setText(getResources().getString(R.string.paid_on_delivery));
                                                payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                            } else {
                                                payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                                payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                            }
                                        } else {
                                            payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                            payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                        }
                                        payOnlineLayout.setVisibility(View.VISIBLE);
                                    }else
                                        payOnlineLayout.setVisibility(View.GONE);
                                }
                                else
                                    payOnlineLayout.setVisibility(View.GONE);

                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                        }
                        else if(isGiftCard && isWallet) {
                            try {
                                cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                                if(cashOnDelevery > 0.0) {
                                    // Example: total 20, wallet 5 and gift card 2 leave 13.00 due
                                    // on delivery.
                                    double remainAmount = subtractTwoAmounts(cashOnDelevery,walletAmount,giftCardAmount);
                                    if(remainAmount >0.0) {
                                        if (data.getOrderState() != null) {
                                            if (data.getOrderState().equalsIgnoreCase("delivered") || data.getOrderState().equalsIgnoreCase("complete")) {
                                                payRemainingTitle.setText(getResources().getString(R.string.paid_on_delivery));
                                                payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remainAmount));
                                            } else {
                                                payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                                payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                            }
                                        } else {
                                            payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                            payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remainAmount));
                                        }
                                        payOnlineLayout.setVisibility(View.VISIBLE);
                                    }else
                                        payOnlineLayout.setVisibility(View.GONE);
                                }
                                else
                                    payOnlineLayout.setVisibility(View.GONE);

                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                        }
                        else if (isWallet){
                            try {
                                cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                                if(cashOnDelevery > 0.0) {
                                    // Example: total 12, wallet 12 leaves 0.0, and the row is
                                    // hidden because only values above zero are shown.
                                    double remianWallet = subtract(cashOnDelevery,walletAmount);
                                    if(remianWallet >0.0) {
                                        if (data.getOrderState() != null) {
                                            if (data.getOrderState().equalsIgnoreCase("delivered") || data.getOrderState().equalsIgnoreCase("complete")) {
                                                payRemainingTitle.setText(getResources().getString(R.string.paid_on_delivery));
                                                payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remianWallet));
                                            } else {
                                                payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                                payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remianWallet));
                                            }
                                        } else {
                                            payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                            payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remianWallet));
                                        }
                                        payOnlineLayout.setVisibility(View.VISIBLE);
                                    }else
                                        payOnlineLayout.setVisibility(View.GONE);
                                }
                                else
                                    payOnlineLayout.setVisibility(View.GONE);

                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                        }

                        else if (isLoyalty){
                            try {
                                cashOnDelevery = Double.parseDouble(data.getGrandTotal());

                                if(cashOnDelevery > 0.0) {
                                    // Only loyalty paid part, so the remainder is the grand total
                                    // less the loyalty amount.
                                    double remianAmount = subtract(cashOnDelevery,loyaltyAmount);
                                    if(remianAmount >0.0) {
                                        if (data.getOrderState() != null) {
                                            if (data.getOrderState().equalsIgnoreCase("delivered") || data.getOrderState().equalsIgnoreCase("complete")) {
                                                payRemainingTitle.setText(getResources().getString(R.string.paid_on_delivery));
                                                payRemainingAmount.setText(String.format(Locale.US,"-%s %.2f", currency, remianAmount));
                                            } else {
                                                payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                                payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remianAmount));
                                            }
                                        } else {
                                            payRemainingTitle.setText(getResources().getString(R.string.pay_on_delevery));
                                            payRemainingAmount.setText(String.format(Locale.US,"%s %.2f", currency, remianAmount));
                                        }
                                        payOnlineLayout.setVisibility(View.VISIBLE);
                                    }else
                                        payOnlineLayout.setVisibility(View.GONE);
                                }
                                else
                                    payOnlineLayout.setVisibility(View.GONE);

                            }catch (Exception e){
                                ErrorReporter.logException(e);
                            }
                        }

                        else
                            payOnlineLayout.setVisibility(View.GONE);

                    }
                }

                ((MainActivity) requireActivity()).setHeaderTitle(String.format("#%s", data.getOrderId()), true);

                // Vertical theming: "qcom" uses the green palette and rush drawables, "telriren" and
                // all others use the primary colour. A null vertical throws here, and
                // updateOrderStatus is then skipped.
                if(data.getVertical().equalsIgnoreCase("qcom")){
                    // "qcom" orders get the rush order number title and Rush type, and green for
                    // the status text, the rate-us text, border and icon, and the reorder card.
                    orderIdTitle.setText(getResources().getString(R.string.rush_order_number));
                    orderTypeText.setText(getResources().getString(R.string.Rush));
                    orderStatusText.setTextColor(ContextCompat.getColor(requireActivity(),R.color.RushGreen));
                    rateUsText.setTextColor(ContextCompat.getColor(requireActivity(),R.color.RushGreen));
                    rateUsLayout.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.rush_border_button));
                    rateUsImage.setImageTintList(ResourcesCompat.getColorStateList(requireActivity().getResources(),R.color.RushGreen,null));
                    reOrderCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.RushGreen));
                }
                else if(data.getVertical().equalsIgnoreCase("telriren")){
                    // "telriren" orders get their own title and type text, with the primary colour
                    // and the standard border drawable.
                    orderIdTitle.setText(getResources().getString(R.string.telriren_order_number));
                    orderTypeText.setText(getResources().getString(R.string.TelrirenTitle));
                    orderStatusText.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary));
                    rateUsText.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary));
                    rateUsLayout.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.ecom_border_button));
                    rateUsImage.setImageTintList(ResourcesCompat.getColorStateList(requireActivity().getResources(),R.color.colorPrimary,null));
                    reOrderCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary));
                }
                else{
                    // Any other vertical is shown as a standard order in the primary colour.
                    orderIdTitle.setText(getResources().getString(R.string.order_number));
                    orderTypeText.setText(getResources().getString(R.string.standard));
                    orderStatusText.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary));
                    rateUsLayout.setBackground(ContextCompat.getDrawable(requireContext(),R.drawable.ecom_border_button));
                    rateUsText.setTextColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary));
                    rateUsImage.setImageTintList(ResourcesCompat.getColorStateList(requireActivity().getResources(),R.color.colorPrimary,null));
                    reOrderCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(),R.color.colorPrimary));
                }
                updateOrderStatus(data);


            } catch (Exception e) {
                ErrorReporter.logException(e);
            }


        }
    }

    /**
     * Inflates one product row and appends it to the items container. Any exception while building
     * the row, such as a bad quantity or price, logs the error and drops the row, and the other
     * rows are still added.
     */
    private void addProductRow(Product product, View view) {
        try {
            // The container is looked up again on each call and kept in the field, so
            // populateOrder can clear it on the next load.
            itemsContainer = view.findViewById(R.id.view_items);
            // The row is inflated with no parent, so addView later attaches it with the
            // container's default layout parameters.
            View rowView = layoutInflater.inflate(R.layout.row_view_order, null);
            AppCompatImageView productImageView = rowView.findViewById(R.id.vieworder_imageview);
            // The placeholder and error images follow the session type, not the order's vertical.
            // A "qcom" session uses the rush placeholder.
            if (storePrefs.getSessionType() != null && storePrefs.getSessionType().equalsIgnoreCase("qcom")) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.rush_placeholder);

                Glide.with(requireActivity())
                        .load(product.getImage())
                        .apply(options)
                        .error(R.drawable.rush_placeholder)
                        .into(productImageView);
            } else {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.default_mofluid1);

                Glide.with(requireActivity())
                        .load(product.getImage())
                        .apply(options)
                        .error(R.drawable.default_mofluid1)
                        .into(productImageView);

            }

            TextView productName = rowView.findViewById(R.id.vieworder_productname);
            if (!TextUtils.isEmpty(product.getName())) {
                productName.setText(ImageUtils.fromHtml(product.getName()));
            }

            TextView quantity = rowView.findViewById(R.id.vieworder_quantity);
            // Quantity is shown as the raw string and then the label, for example "2 <quantity>".
            quantity.setText(String.format("%s %s", product.getQuantity(), getResources().getString(R.string.quantity)));

            // The line total is quantity times unit price, so the row shows the line price rather
            // than the unit price. For example qty "2" and price "3.25" show "<currency> 6.50".
            float linetotal = addLineTotal(product.getQuantity(), product.getUnitprice());

            TextView productPrice = rowView.findViewById(R.id.View_order_total_price_value);
            productPrice.setText(String.format("%s %s", new CountryConfig(requireActivity()).getCurrencyName(), formatPrice(linetotal)));

            TextView productNotes = rowView.findViewById(R.id.txtnote);
            // The server may send the literal text "null" for absent notes, so it is treated as
            // empty. A real null also hides the notes.
            if (product.getItemNotes() != null && !TextUtils.isEmpty(product.getItemNotes()) && !product.getItemNotes().equals("null")) {
                productNotes.setVisibility(View.VISIBLE);
                productNotes.setText(String.format("%s : %s", requireActivity().getResources().getString(R.string.note), product.getItemNotes()));
            } else if ("null".equals(product.getItemNotes())) {
                productNotes.setVisibility(View.GONE);
            } else {
                productNotes.setVisibility(View.GONE);
            }

            TextView productOptions = rowView.findViewById(R.id.txtVProductOption);
            // Options are joined as "label : value" pairs with ", " between them and no trailing
            // separator. For example two options give "Colour : Red, Size : L". With no options,
            // the view keeps its layout visibility.
            if (product.getSelectedOptions() != null && product.getSelectedOptions().size() > 0) {
                String selectedOptions = "";
                for (int i = 0; i < product.getSelectedOptions().size(); i++) {
                    if (i == product.getSelectedOptions().size() - 1) {
                        selectedOptions = selectedOptions + String.format("%s", String.format("%s : %s", product.getSelectedOptions().get(i).getAttributeLabel(), product.getSelectedOptions().get(i).getAttributeValue()));

                    } else {
                        selectedOptions = selectedOptions + String.format("%s", String.format("%s : %s", product.getSelectedOptions().get(i).getAttributeLabel(), product.getSelectedOptions().get(i).getAttributeValue()) + ", ");
                    }
                }

                if (!TextUtils.isEmpty(selectedOptions)) {
                    productOptions.setVisibility(View.VISIBLE);
                    productOptions.setText(selectedOptions);
                } else
                    productOptions.setVisibility(View.GONE);

            }

            // Names, options and notes are regular weight (400), and price and quantity are
            // semibold (600).
            fontUtil.setTextViewWeight(productName, 400);
            fontUtil.setTextViewWeight(productOptions, 400);
            fontUtil.setTextViewWeight(productNotes, 400);
            fontUtil.setTextViewWeight(productPrice, 600);
            fontUtil.setTextViewWeight(quantity, 600);


            // The row is added only after every field was set, so a row that failed part-way never
            // appears.
            itemsContainer.addView(rowView);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    /**
     * Applies weights to the views found in bindViews, so it must run after bindViews. Values and
     * headings use 600 and labels use 400.
     */
    private void applyFonts() {
        fontUtil.setTextViewWeight(orderInfoLabel, 600);
        fontUtil.setTextViewWeight(orderIdText, 600);
        fontUtil.setTextViewWeight(orderDateText, 600);
        fontUtil.setTextViewWeight(itemCount, 600);
        fontUtil.setTextViewWeight(substitutionPolicy, 600);
        fontUtil.setTextViewWeight(totalPriceText, 600);
        fontUtil.setTextViewWeight(orderStatusText, 600);
        fontUtil.setTextViewWeight(orderTypeText, 600);
        fontUtil.setTextViewWeight(deliveryTitle, 600);
        fontUtil.setTextViewWeight(arrivalDateTimeText, 600);
        fontUtil.setTextViewWeight(deliveryAddressTitle, 600);
        fontUtil.setTextViewWeight(paymentInfoTitle, 600);
        fontUtil.setTextViewWeight(orderSubTotal, 600);
        fontUtil.setTextViewWeight(promoDiscount, 600);
        fontUtil.setTextViewWeight(deliveryFee, 600);
        fontUtil.setTextViewWeight(totalAmountText, 600);
        fontUtil.setTextViewWeight(totalAmountTitle, 600);
        fontUtil.setTextViewWeight(quanodexTitle,600);
        fontUtil.setTextViewWeight(quanodexFee,600);
        fontUtil.setTextViewWeight(walletCreditFee,600);
        fontUtil.setTextViewWeight(tscWalletCreditTitle,600);
        fontUtil.setTextViewWeight(giftCardTitle,600);
        fontUtil.setTextViewWeight(giftCardFee,600);
        fontUtil.setTextViewWeight(payRemainingAmount,600);
        fontUtil.setTextViewWeight(payRemainingTitle,600);
        fontUtil.setTextViewWeight(refundedLoyaltyTitle,600);
        fontUtil.setTextViewWeight(refundedLoyaltyAmount,600);
        fontUtil.setTextViewWeight(refundedTitle,600);
        fontUtil.setTextViewWeight(refundedWalletAmount,600);
        fontUtil.setTextViewWeight(rateUsText,600);
        fontUtil.setTextViewWeight(reOrderText,600);
        fontUtil.setTextViewWeight(deliveryNoteTitle,600);
        fontUtil.setTextViewWeight(emptyTitle,600);
        fontUtil.setTextViewWeight(orderIdTitle,400);
        fontUtil.setTextViewWeight(orderDateLabel,400);
        fontUtil.setTextViewWeight(productsCountLabel,400);
        fontUtil.setTextViewWeight(substitutionPolicyLabel,400);
        fontUtil.setTextViewWeight(totalPriceLabel,400);
        fontUtil.setTextViewWeight(orderStatusLabel,400);
        fontUtil.setTextViewWeight(orderTypeLabel,400);
        fontUtil.setTextViewWeight(deliveryAddress,400);
        fontUtil.setTextViewWeight(subTotalTitle,400);
        fontUtil.setTextViewWeight(promoDiscountTitle,400);
        fontUtil.setTextViewWeight(deliveryFeeTitle,400);
        fontUtil.setTextViewWeight(deliveryNote,400);
        fontUtil.setTextViewWeight(emptyMessage,400);

    }

    /**
     * Maps the order state (ignoring case) to a step. processing, order_placed, pending and
     * pending_payment map to 1. canceled, payment_failed and payment_cancelled map to 0.
     * preparing_order maps to 2, ready_to_deliver to 3, delivered and complete to 5, and
     * on_our_way or any unknown state to 4. A null state throws, and the caller's catch logs it.
     */
    private void updateOrderStatus(Data data) {
        if (data.getOrderState().equalsIgnoreCase("processing")) {
            setStatusStep(1, data.getVertical());
        } else if (data.getOrderState().equalsIgnoreCase("canceled") || data.getOrderState().equalsIgnoreCase("payment_failed")|| data.getOrderState().equalsIgnoreCase("payment_cancelled"))
        {
            setStatusStep(0, data.getVertical());
        } else if (data.getOrderState().equalsIgnoreCase("order_placed")) {
            setStatusStep(1, data.getVertical());
        } else if(data.getOrderState().equalsIgnoreCase("preparing_order")){
            setStatusStep(2, data.getVertical());
        } else if(data.getOrderState().equalsIgnoreCase("ready_to_deliver")){
            setStatusStep(3, data.getVertical());
        }
        else if (data.getOrderState().equalsIgnoreCase("on_our_way")) {
            setStatusStep(4, data.getVertical());
        } else if (data.getOrderState().equalsIgnoreCase("delivered") || data.getOrderState().equalsIgnoreCase("complete")) {
            setStatusStep(5, data.getVertical());
        } else if (data.getOrderState().equalsIgnoreCase("pending") || data.getOrderState().equalsIgnoreCase("pending_payment")) {
            setStatusStep(1, data.getVertical());
        } else {
            setStatusStep(4, data.getVertical());
        }

    }

    /**
     * Sets the status text and image for a step. Steps 1 to 4 show progress drawables, with rush
     * variants for "qcom". Step 5 and step 0 hide the progress image and show the completion
     * image, which step 0 swaps for the cancel icon and colours red.
     */
    private void setStatusStep(int statusStep, String vertical) {
        // A null vertical throws here, before any view changes.
        boolean isQcom = vertical.equalsIgnoreCase("qcom");
        switch (statusStep) {
            case 1:
                orderStatusText.setText(getResources().getString(R.string.txt_order_place));
                if (isQcom) {
                    orderStateImage.setImageResource(R.drawable.order_state_one_rush);
                } else {
                    orderStateImage.setImageResource(R.drawable.order_state_one);
                }
                break;
            case 2:
                orderStatusText.setText(getResources().getString(R.string.txt_praparing_order));
                if (isQcom) {
                    orderStateImage.setImageResource(R.drawable.order_state_two_rush);
                } else {
                    orderStateImage.setImageResource(R.drawable.order_state_two);
                }
                break;
            case 3:
                orderStatusText.setText(getResources().getString(R.string.txt_ready_to_deliver));
                if (isQcom) {
                    orderStateImage.setImageResource(R.drawable.order_state_three_rush);
                } else {
                    orderStateImage.setImageResource(R.drawable.order_state_three);
                }
                break;
            // In a Java switch, explicit case labels match first wherever they are placed. So 5
            // and 0 reach their own cases below, and only 4 or any other unlisted number lands in
            // default. Every case ends with break, so nothing falls through.
            default:
                orderStatusText.setText(getResources().getString(R.string.txt_on_our_way));
                if (isQcom) {
                    orderStateImage.setImageResource(R.drawable.order_state_four_rush);
                } else {
                    orderStateImage.setImageResource(R.drawable.order_state_four);
                }
                break;
            case 5:
                orderStateImage.setVisibility(View.GONE);
                orderStatusText.setText(getResources().getString(R.string.txt_deliverd));
                orderStatusText.setTextColor(ContextCompat.getColor(requireContext(),R.color.success500));
                orderCompleteImage.setVisibility(View.VISIBLE);
                break;
            case 0:
                orderStateImage.setVisibility(View.GONE);
                orderStatusText.setText(getResources().getString(R.string.txt_cancelled));
                orderStatusText.setTextColor(ContextCompat.getColor(requireContext(),R.color.error500));
                orderCompleteImage.setVisibility(View.VISIBLE);
                orderCompleteImage.setImageDrawable(ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_cancel_error, null));
                break;
        }

    }



    /**
     * Asks before reordering an ecom order from the qcom store. The user can switch to ecom
     * through the delivery area sheet or reorder anyway. Any exception while building the dialog
     * is logged and no dialog is shown.
     */
    private void showReorderDialog(Context context, Data data) {
        try {


            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
            dialog.setContentView(R.layout.dialog_reorder);

            // "en" forces left-to-right and "ar" right-to-left, and other languages keep the
            // default direction. A null language throws and is caught below.
            if (storePrefs.getLanguage().equals("en")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
            } else if (storePrefs.getLanguage().equals("ar")) {
                dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            }


            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            // A transparent window background lets the rounded shape of the dialog layout show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView buttonReorder = dialog.findViewById(R.id.buttonReOrder);
            MaterialButton buttonSwitch = dialog.findViewById(R.id.buttonSwitch);

            TextView mTextView = dialog.findViewById(R.id.textViewHeader);
            fontUtil.setTextViewWeight(mTextView,400);

            dialog.setCancelable(true);
            buttonSwitch.setOnClickListener(view -> switchToEcom(dialog, view));
            // Connectivity is checked at tap time, not when the dialog opens. The dialog closes
            // whether the reorder was sent or the offline alert was shown.
            buttonReorder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //check  internet
                    if (networkChecker.isConnected()) {
                        String pidList = buildProductIdList(data.getProduct());

                        reorderItems(pidList, data.getOrderId(),data.getVertical());
                    }else {
                        {
                            AlertDialogHelper dialogHelper = new AlertDialogHelper();
                            dialogHelper.show(requireActivity(), getString(R.string.internet_connection), getResources().getString(R.string.internet_not_available));
                        }
                    }


                    dialog.cancel();
                }
            });
            dialog.show();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Replaces the content, empty and refresh views with the error view and stops the shimmer. The
     * barcode shortcut is offered only when a store is selected and a POS barcode account number
     * is stored.
     */
    private void showErrorState(String title, String errorMessage) {
        if(storePrefs.isStoreSelected()) {
            if (storePrefs.getQuanodexDetails() != null) {
                if(!TextUtils.isEmpty(storePrefs.getQuanodexDetails().getPosBarcodeAccountNo())){
                    barcodeButton.setVisibility(View.VISIBLE);
                }else {
                    barcodeButton.setVisibility(View.GONE);
                }

            }else
                barcodeButton.setVisibility(View.GONE);
        } else
            barcodeButton.setVisibility(View.GONE);

        errorView.setVisibility(View.VISIBLE);
        mainOrderLayout.setVisibility(View.GONE);
        reOrderLayout.setVisibility(View.GONE);
        swipeRefresh.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        errorTitle.setText(title);
        // The parameter hides the field of the same name, so this.errorMessage is needed to reach
        // the TextView.
        this.errorMessage.setText(errorMessage);

        shimmerView.setVisibility(View.GONE);
        shimmerView.stopShimmerAnimation();
    }

    /**
     * Lists the out-of-stock items in a dialog the user cannot dismiss by tapping outside or
     * pressing back. Its only button closes the dialog and opens the cart, the same place a
     * reorder with nothing out of stock goes.
     */
    private void showOutOfStockDialog(Activity context, List<OutOfStockItem> outOfStockList) {
        final Dialog dialogAdd = new Dialog(context);
        dialogAdd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialogAdd.getWindow()).getAttributes().gravity = Gravity.CENTER;
        dialogAdd.setContentView(R.layout.dialog_show_out_of_stock);
        String selectLanguage = storePrefs.getLanguage();


        // Layout direction follows the same en/ar rule as the reorder dialog. A null or empty
        // language keeps the default direction.
        if (!TextUtils.isEmpty(selectLanguage)) {

            if (selectLanguage.equals("en")) {

                dialogAdd.getWindow().getDecorView()
                        .setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

            } else if (selectLanguage.equals("ar")) {

                dialogAdd.getWindow().getDecorView()
                        .setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

            }
        }
        dialogAdd.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;


        Button btnDialog = dialogAdd.findViewById(R.id.btnDialog);

        Typeface myTypefaceSemiBold = Typeface.createFromAsset(context.getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");

        TextView txtVTitle = dialogAdd.findViewById(R.id.txtVTitle);
        fontUtil.setTextViewWeight(btnDialog, 600);
        fontUtil.setTextViewWeight(txtVTitle, 600);

        RecyclerView rvOutOfStock = dialogAdd.findViewById(R.id.rvOutOfStock);
        rvOutOfStock.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        // setHasFixedSize tells the RecyclerView that adapter changes do not change its own size,
        // so it can skip re-measuring.
        rvOutOfStock.setHasFixedSize(true);
        OutOfStockAdapter outOfStockAdapter = new OutOfStockAdapter(outOfStockList, context);
        rvOutOfStock.setAdapter(outOfStockAdapter);



        // Not cancelable, so the button is the only way out and the cart navigation always
        // follows.
        dialogAdd.setCancelable(false);

        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogAdd.cancel();
                // The Activity passed in must be an AppCompatActivity for this cast.
                navigateToFragment((AppCompatActivity) context);
            }
        });
        dialogAdd.show();


    }

    /**
     * The view is built once per fragment instance. A later onCreateView, for example on return
     * from the back stack, gets the cached rootView back without reloading or rebinding.
     */
    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(rootView==null) {
            rootView = inflater.inflate(R.layout.fragment_view_order_status, container, false);

            // The order matters: services first, then views (which need the services), then fonts
            // (which need the views).
            initServices();
            bindViews(rootView);
            applyFonts();
            // After system recreation through the empty constructor, the order id comes back from
            // the arguments saved by the other constructor.
            if (TextUtils.isEmpty(orderId) && getArguments() != null) {
                orderId = getArguments().getString("orderId", "");
            }
            // With no order id there is nothing to load, so only the empty view is shown.
            if (orderId != null && !TextUtils.isEmpty(orderId)) {
                loadOrderDetails(orderId);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                swipeRefresh.setVisibility(View.GONE);
                mainOrderLayout.setVisibility(View.GONE);
                reOrderLayout.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
            }
        }
        return rootView;
    }



    /**
     * Cancels the details request if it is still running. Retrofit's isExecuted is true once
     * enqueue has been called.
     */
    @Override
    public void onDestroy() {
        if (orderCall != null && orderCall.isExecuted()) {
            orderCall.cancel();
        }
        super.onDestroy();
    }

     /**
      * Pull-to-refresh reloads the current orderId. loadOrderDetails turns the spinner off when a
      * 2xx reply arrives.
      */
     @Override
    public void onRefresh() {
        swipeRefresh.setRefreshing(true);
        loadOrderDetails(orderId);
    }


    /**
     * Logs a screen view and sets the host chrome again each time the fragment resumes. Errors are
     * logged so that super.onResume always runs.
     */
    @Override
    public void onResume() {
        try {
            if (analyticsTracker != null)
                analyticsTracker.logScreenViewAsync("Order Detail Screen", OrderStatusFragment2.class.getSimpleName());
            configureMainActivity();

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
