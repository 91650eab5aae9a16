package app.productdetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cart_model.SelectedAttributesModel;
import com.dornerel.jo.data_model.pdp_model.PdpResponse;
import com.dornerel.jo.data_model.pdp_model.ProductDescription;
import com.dornerel.jo.utilities.AgeConsentDialog;
import com.dornerel.jo.utilities.AgeConsentHelper;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;

import app.adapters.ItemAdapter;

import app.base.BaseFragment;

import app.session.SessionPreferences;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;
import app.network.ApiService;

// This part of the class ProductDetailFragment covers removing an item from the wishlist
// and loading product details, along with the callbacks that handle their results.
// Members declared in other parts and used here:
//   private Map<String, String> buildRequestParams()
//   private void loadRelatedProducts(String productId)
//   private void bindProductDetails(ProductDescription productDescription, String url, boolean flag)
//   private void updateFavouriteIcon(boolean isFavourite)
//   private void showErrorState(String title, String message)
public class ProductDetailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Removes the product from the wishlist. productId is sent as both wishlist_item_id and
     * product_id, and isRemoveFromAll is fixed at "1".
     */
    private void removeFromWishlist(String productId) {

        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", cartManager.getStoreId());
        params.put("wishlist_item_id", productId);
        params.put("service", "removeitemfromwishlist");
        params.put("customer_id", cartManager.getCurrentUserId());
        params.put("product_id", productId);
        params.put("isRemoveFromAll", "1");

        // store_type is always present; a null or empty session type is sent as an empty string.
        if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType()))
            params.put("store_type", cartManager.getSessionType());
        else params.put("store_type", "");

        // The loading dialog is dismissed on every path below except an exception in onFailure
        // before the dismiss.
        loadingDialog.show();
        Call<JsonObject> call = ApiClients.getClient().create(ApiService.class).removeItemFromWishlist(params);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        // Dismissed before parsing, so a malformed body still clears the dialog;
                        // the exception is only logged, with no message shown.
                        if (loadingDialog.isShowing()) loadingDialog.dismiss();

                        Gson gson = new Gson();
                        String stringResponse = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(stringResponse);

                        String status = jsonObject.getString("success");

                        // Only the string "1" counts as success. Any other value shows the
                        // server's message and leaves inWishlist unchanged.
                        if (status.equals("1")) {
                            //Add Analytics Data
                            try {
                                // Analytics runs in its own try so a tracking error cannot stop
                                // the snackbar or the icon update.
                                analytics.recordFlagged(productDescription.getName(), productDescription.getSku(), "Success", "", true);
                            } catch (Exception exception){
                                ErrorReporter.logException(exception);
                            }
                            Snackbar.make(buttonLayout, jsonObject.getString("message"), Snackbar.LENGTH_SHORT).show();
                            // The icon and the inWishlist flag change only after the server
                            // confirms, keeping them in step with the server state.
                            updateFavouriteIcon(false);
                            inWishlist = false;
                        } else {
                            //Add Analytics Data
                            try {
                                analytics.recordFlagged(productDescription.getName(), productDescription.getSku(), "Failure", "", true);
                            } catch (Exception exception){
                                ErrorReporter.logException(exception);
                            }
                            Snackbar.make(buttonLayout, jsonObject.getString("message"), Snackbar.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                } else {
                    // This branch calls requireActivity() without an isAdded() check, unlike
                    // onFailure.
                    if (loadingDialog.isShowing()) loadingDialog.dismiss();
                    ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_please_try_again));
                    //Add Analytics Data
                    try {
                        analytics.recordTimestamped("Product Detail Screen");
                    } catch (Exception exception){
                        ErrorReporter.logException(exception);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (isAdded()) {
                    //Add Analytics Data
                    try {
                        analytics.recordTimestamped("Product Detail Screen");
                    } catch (Exception exception){
                        ErrorReporter.logException(exception);
                    }
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    // A cancelled call still dismisses the dialog but shows no snackbar.
                    if (!call.isCanceled()) {
                        ((MainActivity) requireActivity()).showSnackbar(getResources().getString(R.string.something_went_wrong_check_internet));
                    }
                }
            }
        });
    }

    private View rootView;
    private SessionPreferences cartManager;
    private AnalyticsTracker analytics;
    private NestedScrollView scrollView;
    private LinearLayout buttonLayout;
    private View divider;
    private ViewPager imagePager;
    private LinearLayout contentLayout2;
    private RelativeLayout bottomBar;
    private RelativeLayout contentLayout;
    private ShimmerFrameLayout shimmerLayout;
    private NetworkChecker appHelper;
    private String productId;
    private String productName2;
    private String productName;
    private boolean isConfigurable;
    private boolean isLoaded = false;
    private boolean inWishlist;
    private Dialog loadingDialog;
    private AppCompatImageView shareIcon;
    private final String mimeType;
    private ProductDescription productDescription;
    private AgeConsentDialog ageConsentDialog;
    private MaterialButton addToCartButton;
    private TextView packLabel;
    FontManager fontHelper;
    private Typeface boldTextFont;
    private int quantity2;
    private TextView totalPriceText;
    private DebouncedMaterialButton addToCartButton2;

    private Call<JsonObject> pendingCall;
    private Call<JsonObject> secondaryCall;

    private TextView firstTagText;
    private TextView measurementText2;
    private String clickableAttributeValue;
    private TextView titleView;

    private List<SelectedAttributesModel> selectedAttributes;

    private final ItemAdapter.ItemListener firstItemListener;
    private final ItemAdapter.ItemListener secondItemListener;

    @SuppressLint("HardwareIds")
    private void loadProductDetails(String productId) {

        // Builds the product-details request. Every key is always sent; a missing session value
        // becomes an empty string, except "store", which falls back to "1". Insertion order is
        // kept by the LinkedHashMap.
        AbstractMap<String, String> params = new LinkedHashMap<>();
        if (cartManager.getStoreId() != null && !TextUtils.isEmpty(cartManager.getStoreId()))
            params.put("store", cartManager.getStoreId());
        else
            params.put("store", "1");
        if (cartManager.getCurrentUserId() != null && !TextUtils.isEmpty(cartManager.getCurrentUserId()))
            params.put("customer_id", cartManager.getCurrentUserId());
        else params.put("customer_id", "");

        // When isStoreSelected() is true, substore_id, device_id, area, tower_code and
        // delivery_type are all sent empty, so the server gets no location or device context for
        // that mode.
        if (!cartManager.isStoreSelected()) {
            if (cartManager.getSubstoreId() != null && !TextUtils.isEmpty(cartManager.getSubstoreId()))
                params.put("substore_id", cartManager.getSubstoreId());
            else params.put("substore_id", "");
        } else {
            params.put("substore_id", "");
        }

        if (cartManager.getUid() != null && !TextUtils.isEmpty(cartManager.getUid()))
            params.put("quote_id", cartManager.getUid());
        else params.put("quote_id", "");

        // ANDROID_ID is read only when no store is selected; the HardwareIds lint suppression on
        // this method covers this call.
        if (!cartManager.isStoreSelected())
            params.put("device_id", Settings.Secure.getString(requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID));
        else
            params.put("device_id", "");
        params.put("currency", AppConstants.currency);
        params.put("service", "productdetails");
        params.put("productid", productId);

        if (!cartManager.isStoreSelected() && cartManager.getArea() != null && !TextUtils.isEmpty(cartManager.getArea()))
            params.put("area", cartManager.getArea());
        else params.put("area", "");

        // The tower code is only sent for the telriren store type
        if (!cartManager.isStoreSelected() && cartManager.getTowerCode() != null && !TextUtils.isEmpty(cartManager.getTowerCode()))
            if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType()) && cartManager.getSessionType().equalsIgnoreCase("telriren"))
                params.put("tower_code", cartManager.getTowerCode());
            else params.put("tower_code", "");
        else params.put("tower_code", "");

        if (!cartManager.isStoreSelected() && cartManager.getDeliveryType() != null && !TextUtils.isEmpty(cartManager.getDeliveryType()))
            params.put("delivery_type", cartManager.getDeliveryType());
        else params.put("delivery_type", "");

        if (cartManager.getSessionType() != null && !TextUtils.isEmpty(cartManager.getSessionType()))
            params.put("store_type", cartManager.getSessionType());
        else params.put("store_type", "");

        shimmerLayout.startShimmerAnimation();
        shimmerLayout.setVisibility(View.VISIBLE);
        // Kept in pendingCall so the call can be cancelled elsewhere; onFailure below checks
        // isCanceled() so a cancelled load shows no error state.
        pendingCall = ApiClients.getClient().create(ApiService.class).getProductDetails(params);
        pendingCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    // The shimmer is hidden as soon as any successful HTTP response arrives,
                    // before parsing, so a parse failure below falls through to showErrorState
                    // rather than leaving the shimmer running.
                    shimmerLayout.setVisibility(View.GONE);
                    shimmerLayout.stopShimmerAnimation();
                    try {
                        Gson gson = new Gson();
                        // The Gson JsonObject body is serialized back to text and re-parsed as an
                        // org.json JSONObject. A null body becomes the text "null", whose parse
                        // throws and lands in the error-state catch.
                        String responseData = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseData);

                        JSONObject productData = jsonObject.getJSONObject("product_description");
                        // getString throws when product_description or product_status is absent;
                        // that exception is handled by the outer catch as a generic load error.
                        String productInStock = productData.getString("product_status");
                        // The stored substore id is only replaced by a non-empty value from the
                        // response; a missing or empty one leaves the previous value untouched.
                        if (jsonObject.has("substore_id") && !TextUtils.isEmpty(jsonObject.getString("substore_id")))
                            if (!TextUtils.isEmpty(jsonObject.getString("substore_id")))
                                cartManager.setSubstoreId(jsonObject.getString("substore_id"));
                        // Each address field defaults to an empty string, and saveAddressDetails
                        // always runs. A response without subStoreDetails or store_name therefore
                        // overwrites any saved address with empty values.
                        String sArea = "";
                        String sAreaA = "";
                        String sGove = "";
                        String sGove2 = "";
                        String sStore = "";
                        String sTower = "";
                        String sTower2 = "";
                        String sTowerId = "";
                        if (jsonObject.has("subStoreDetails")) {
                            JSONObject subStoreDetails = jsonObject.getJSONObject("subStoreDetails");
                            if (subStoreDetails.has("area") && !TextUtils.isEmpty(subStoreDetails.getString("area")))
                                sArea = subStoreDetails.getString("area");
                            if (subStoreDetails.has("area_ar") && !TextUtils.isEmpty(subStoreDetails.getString("area_ar")))
                                sAreaA = subStoreDetails.getString("area_ar");
                            if (subStoreDetails.has("governorate") && !TextUtils.isEmpty(subStoreDetails.getString("governorate")))
                                sGove = subStoreDetails.getString("governorate");
                            if (subStoreDetails.has("governorate_ar") && !TextUtils.isEmpty(subStoreDetails.getString("governorate_ar")))
                                sGove2 = subStoreDetails.getString("governorate_ar");
                            if (subStoreDetails.has("tower_code") && !TextUtils.isEmpty(subStoreDetails.getString("tower_code")))
                                sTowerId = subStoreDetails.getString("tower_code");
                            if (subStoreDetails.has("tower") && !TextUtils.isEmpty(subStoreDetails.getString("tower")))
                                sTower = subStoreDetails.getString("tower");
                            if (subStoreDetails.has("tower_ar") && !TextUtils.isEmpty(subStoreDetails.getString("tower_ar")))
                                sTower2 = subStoreDetails.getString("tower_ar");
                        }
                        if (jsonObject.has("store_name") && !TextUtils.isEmpty(jsonObject.getString("store_name")))
                            sStore = jsonObject.getString("store_name");

                        cartManager.saveAddressDetails(sArea, sAreaA, sGove, sGove2, sStore, sTowerId, sTower, sTower2);
                        // A product_status of "0" closes this screen. The server's message is
                        // shown when present, otherwise the generic retry text.
                        if (productInStock.equals("0")) {
                            String message = getResources().getString(R.string.something_went_wrong_please_try_again);
                            if (jsonObject.has("message")) message = jsonObject.getString("message");
                            ((MainActivity) requireActivity()).showSnackbar(message);
                            requireActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            // The same body is parsed a second time into the typed model.
                            // productDescription is stored in the field because the wishlist
                            // callbacks read its name and SKU for analytics.
                            PdpResponse productDetailsData = gson.fromJson(response.body(), PdpResponse.class);
                            productDescription = productDetailsData.getProductDescription();
                            scrollView.setVisibility(View.VISIBLE);
                            buttonLayout.setVisibility(View.VISIBLE);
                            divider.setVisibility(View.GONE);

                            // Related products are requested only while connected. The fragment's
                            // productId field is used, not the method argument.
                            if (appHelper.isConnected()) {
                                loadRelatedProducts(ProductDetailFragment.this.productId);
                            }
                            bindProductDetails(productDetailsData.getProductDescription(), call.request().url().toString(), false);

                            // Resets quantity2 on every successful load, so a reload starts from
                            // zero.
                            quantity2 = 0;

                            try {

                                // The consent dialog appears only for age-restricted products and
                                // only while consent is not yet stored. Once accepted, later loads
                                // skip it.
                                if (productDetailsData.getProductDescription().getIsAgeConsent() == 1) {
                                    if (!cartManager.isAgeConsentGiven()) {
                                        ageConsentDialog = new AgeConsentDialog(requireActivity(), new AgeConsentDialog.ConsentListener() {
                                            @Override
                                            public void onAccept() {
                                                cartManager.setAgeConsentGiven(true);
                                                // The accepted consent is also reported to the
                                                // server, but only when a store is selected.
                                                if (cartManager.isStoreSelected())
                                                    AgeConsentHelper.handleAgeConsent(buildRequestParams());
                                                if (ageConsentDialog != null) ageConsentDialog.dismiss();
                                            }

                                            @Override
                                            public void onDecline() {
                                                // Declining or closing pops the back stack with flag
                                                // 1 (POP_BACK_STACK_INCLUSIVE) and a null name,
                                                // which pops only the topmost entry. Consent is
                                                // stored as false, so the dialog shows again next
                                                // time.
                                                requireActivity().getSupportFragmentManager().popBackStack(null, 1);
                                                cartManager.setAgeConsentGiven(false);
                                                if (ageConsentDialog != null) ageConsentDialog.dismiss();
                                            }

                                            @Override
                                            public void onClose() {
                                                requireActivity().getSupportFragmentManager().popBackStack(null, 1);
                                                cartManager.setAgeConsentGiven(false);
                                                if (ageConsentDialog != null) ageConsentDialog.dismiss();
                                            }
                                        });
                                        ageConsentDialog.show();
                                    }
                                }

                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                        }
                    } catch (Exception e) {
                        // isAdded() guards getResources() and showErrorState, which need an
                        // attached fragment; the exception is logged either way.
                        if (isAdded()) {
                            if (loadingDialog != null && loadingDialog.isShowing())
                                loadingDialog.dismiss();
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                            //Add Analytics Data
                            try {
                                analytics.recordTimestamped("Product Detail Screen");
                            } catch (Exception exception){
                                ErrorReporter.logException(exception);
                            }
                        }
                        ErrorReporter.logException(e);
                    }
                    // Runs after both the success and the error branch, so a showing loading
                    // dialog is always dismissed once a successful HTTP response is handled.
                    if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                } else {
                    if (isAdded()) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                        //Add Analytics Data
                        try {
                            analytics.recordTimestamped("Product Detail Screen");
                        } catch (Exception exception){
                            ErrorReporter.logException(exception);
                        }
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Cancelled calls end silently and leave the shimmer state as it was.
                if (!call.isCanceled()) {
                    if (isAdded()) {
                        //Add Analytics Data
                        try {
                            analytics.recordTimestamped("Product Detail Screen");
                        } catch (Exception exception){
                            ErrorReporter.logException(exception);
                        }
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmerAnimation();
                        // IOException covers connectivity and timeout failures, which get the
                        // no-internet message; any other throwable gets the generic retry message.
                        if (t instanceof IOException) {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                        } else {
                            showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
            }
        });
    }
}
