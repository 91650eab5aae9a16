/*
 * Shows the customer's saved addresses in a list and lets the user make one the billing default or
 * delete one, each through a server request. onViewCreated builds the session, tracker, loading
 * dialog and AddressAdapter, then calls loadSavedAddresses, which fetches the profile and marks
 * the item whose isDefault is "1" as selected. Choosing an address turns it into a billing JSON
 * payload, encodes it and posts it through updateBillingAddress. On success that refreshes the
 * header's delivery text with loadStoreInfo and reloads the list. Deleting goes through a
 * confirmation dialog to selectAddress, which also reloads on success, and failures swap the list
 * for a shared error panel whose retry button reloads.
 */
package app.myaddresses;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cust_profile_address_model.AdditionalAddressItem;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.new_home_design.NewHomeStoreModel;
import com.dornerel.jo.utilities.DebouncedMaterialButton;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;

import app.address.AddEditAddressFragment;
import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.PaymentListBinding;
import app.loyalty.LoyaltyBarcodeFragment;
import app.network.ApiClients;
import app.network.ApiService;
import app.progress.ProgressDialogFactory;
import app.session.SessionPreferences;
import app.session2.AppVersionProvider;

import address.adapter.AddressAdapter;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every request reads store, customer and session type from the session field, so the fields set
 * in onViewCreated must exist before any request or dialog runs.
 */
public class MyAddressesFragment extends BaseFragment {
    /**
     * Inflated in onCreateView and used by every callback to switch among three areas: the
     * shimmer, the list scroll view and the error panel.
     */
    private PaymentListBinding binding;
    private AnalyticsTracker tracker;
    /**
     * Set in onViewCreated only when binding is non-null; both dialogs call it to set button and
     * text weights without checking it first.
     */
    private FontManager debouncer;
    private SessionPreferences session;
    /**
     * One progress dialog shared by the delete and billing requests; callbacks dismiss it only
     * while it is showing, and onDestroy dismisses it if it is still up.
     */
    private Dialog loadingDialog;
    private AddressAdapter addressAdapter;

    /**
     * After a successful billing update, its id and area code are sent to the tracker, so it must
     * be set before updateBillingAddress is called.
     */
    AdditionalAddressItem chosenAddress = new AdditionalAddressItem();//This is used as chosen address
    private Typeface regularTypeface, boldTypeface, semiboldTypeface;

    /**
     * Remembered when an item is opened in the edit screen and handed again to the new-address
     * screen, so that screen gets the last opened item, or null if none was opened yet.
     */
    private AdditionalAddressItem pendingAddress;

    /**
     * Holds whichever dialog was built last; both show methods replace it and the button handlers
     * cancel the one stored here.
     */
    Dialog dialog;
    /**
     * Kept so onDestroyView can cancel the store request if it is still pending.
     */
    private Call<NewHomeStoreModel> storeCall;

    /**
     * Asks the server for the home store widget data and rewrites the header's delivery text and
     * the session's delivery fields from the reply. Every key is always sent; a missing value
     * becomes an empty string, except store, which falls back to "1" when no store id is saved.
     */
    private void loadStoreInfo() {
        String appVersion =  Base64Util.encode(AppVersionProvider.buildAppInfoJson(requireActivity()));

        AbstractMap<String, String> params = new LinkedHashMap<>();

        if (session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            params.put("store", session.getStoreId());
        } else {
            params.put("store", "1");
        }

        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            params.put("customer_id", session.getCustomerId());
        } else {
            params.put("customer_id", "");
        }

        params.put("flag", "0");

        // Substore, quote, delivery type, area and tower code are only sent while isStoreSelected
        // is false; when it is true they all go as empty strings, so a saved area "X" with a
        // selected store still sends area="".
        if ((!session.isStoreSelected()) && (session.getActiveStoreId() != null && !TextUtils.isEmpty(session.getActiveStoreId()))) {
            params.put("substore_id", session.getActiveStoreId());
        } else {
            params.put("substore_id", "");
        }

        if ((!session.isStoreSelected()) && (session.getCurrentUserId() != null && !TextUtils.isEmpty(session.getCurrentUserId()))) {
            params.put("quote_id", session.getCurrentUserId());
        } else {
            params.put("quote_id", "");
        }

        // The version value is the app info JSON passed through Base64Util.encode at the top of
        // the method.
        params.put("version", appVersion);

        params.put("cacheVersion", "");


        if ((!session.isStoreSelected()) && (session.getActiveDeliveryMode() != null && !TextUtils.isEmpty(session.getActiveDeliveryMode()))) {
            params.put("delivery_type", session.getActiveDeliveryMode());
        } else {
            params.put("delivery_type", "");
        }


        if ((!session.isStoreSelected()) && (session.getActiveAreaName() != null && !TextUtils.isEmpty(session.getActiveAreaName()))) {
            params.put("area", session.getActiveAreaName());
        } else {
            params.put("area", "");
        }

        // The tower code is sent only when the session type is "telriren" (case ignored); every other
        // session type sends an empty tower_code even if one is saved.
        if ((!session.isStoreSelected()) && (session.getActiveTelrirenStoreId() != null && !TextUtils.isEmpty(session.getActiveTelrirenStoreId()))) {
            if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType()) && session.getSessionType().equalsIgnoreCase("telriren")) {
                params.put("tower_code", session.getActiveTelrirenStoreId());
            } else {
                params.put("tower_code", "");
            }
        } else {
            params.put("tower_code", "");
        }


        // store_type does not depend on isStoreSelected; it is sent whenever a session type is
        // saved.
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);

        storeCall = apiService.getHomeStoreWidgetInfo(params);

        storeCall.enqueue(new Callback<NewHomeStoreModel>() {

            @Override
            public void onResponse(@NonNull Call<NewHomeStoreModel> call, @NonNull Response<NewHomeStoreModel> response) {
                // An unsuccessful HTTP reply is ignored here, so the header text and the session's
                // delivery fields keep their previous values.
                if (response.isSuccessful()) {
                    try {
                        // A null body makes the next line throw; the catch below logs it, and the
                        // same catch covers requireActivity throwing once the fragment is
                        // detached.
                        NewHomeStoreModel home_store_info = response.body();
                        // A non-empty store name means pickup: the method becomes "ctc", the
                        // pickup name is saved and the header shows the pick-up label with that
                        // name.
                        if (home_store_info.getStoreName() != null && !TextUtils.isEmpty(home_store_info.getStoreName())) {
                            session.setDeliveryMethod("ctc");
                            session.setPickupStoreName(home_store_info.getStoreName());
                            ((MainActivity) requireActivity()).setDeliveryTexts(MyAddressesFragment.this.getResources().getString(R.string.pick_up_from_header), home_store_info.getStoreName());
                        } else if (home_store_info.getSubStoreDetails() != null && !TextUtils.isEmpty(home_store_info.getSubStoreDetails().getArea())) {
                            if (TextUtils.isEmpty(home_store_info.getStoreName())) {
                                // In Arabic, the Arabic governorate and area are shown when the
                                // Arabic area is present, otherwise the default-language pair;
                                // governorate "A" and area "B" appear as "A,B" with no space.
                                if (session.getLanguage().equalsIgnoreCase("ar")) {
                                    if (!TextUtils.isEmpty(home_store_info.getSubStoreDetails().getAreaAr())) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(MyAddressesFragment.this.getResources().getString(R.string.delivering_to_header), home_store_info.getSubStoreDetails().getGovernorateAr() + "," + home_store_info.getSubStoreDetails().getAreaAr());
                                    } else {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(MyAddressesFragment.this.getResources().getString(R.string.delivering_to_header), home_store_info.getSubStoreDetails().getGovernorate() + "," + home_store_info.getSubStoreDetails().getArea());
                                    }
                                } else {
                                    ((MainActivity) requireActivity()).setDeliveryTexts(MyAddressesFragment.this.getResources().getString(R.string.delivering_to_header), home_store_info.getSubStoreDetails().getGovernorate() + "," + home_store_info.getSubStoreDetails().getArea());
                                }
                                // Home delivery clears the pickup store name and copies the
                                // substore's area and governorate into the session, storing empty
                                // strings for any governorate that is missing.
                                session.setDeliveryMethod("home_delivery");
                                session.setArea(home_store_info.getSubStoreDetails().getArea());
                                session.setAreaAr(home_store_info.getSubStoreDetails().getAreaAr());
                                if (!TextUtils.isEmpty(home_store_info.getSubStoreDetails().getGovernorate())) {
                                    session.setGovernorate(home_store_info.getSubStoreDetails().getGovernorate());
                                } else {
                                    session.setGovernorate("");
                                }
                                if (!TextUtils.isEmpty(home_store_info.getSubStoreDetails().getGovernorateAr())) {
                                    session.setGovernorateAr(home_store_info.getSubStoreDetails().getGovernorateAr());
                                } else {
                                    session.setGovernorateAr("");
                                }
                                session.setPickupStoreName("");
                                session.setArea(home_store_info.getSubStoreDetails().getArea());
                            } else {
                                session.setDeliveryMethod("ctc");
                                session.setPickupStoreName(home_store_info.getStoreName());
                                ((MainActivity) requireActivity()).setDeliveryTexts(MyAddressesFragment.this.getResources().getString(R.string.pick_up_from_header), home_store_info.getStoreName());
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while reading the reply is logged and the header is left
                        // unchanged.
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewHomeStoreModel> call, @NonNull Throwable t) {
                // A call cancelled by onDestroyView is not tracked as an error.
                if (!call.isCanceled()) {
                    try {
                        tracker.trackSomethingWentWrong("My Address Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }
        });
    }

    /**
     * Sends the given address id to the removeAddress endpoint while the loading dialog and
     * shimmer show. A reply status of "1" (case ignored) tracks a deletion, vibrates when haptics
     * is "yes" and reloads the list; any other status shows the reply's msg text in a snackbar.
     */
    private void selectAddress(String id) {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        // Unlike loadStoreInfo, store and customer id are sent exactly as stored, with no fallback
        // value.
        params.put("store", session.getStoreId());
        params.put("customer_id", session.getCustomerId());
        params.put("address_id", id);
        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);

        Call<JsonObject> call = apiService.removeAddress(params);

        loadingDialog.show();
        binding.pmtShimmer.startShimmerAnimation();
        binding.pmtShimmer.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // On success: Handle the response
                if (response.isSuccessful()) {
                    try {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // The Gson JsonObject body is written back to text and parsed as an
                        // org.json object so getString can be used; a missing status key throws
                        // and ends in the catch below.
                        String responseBody = new Gson().toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);

                        if (jsonObject.getString("status").equalsIgnoreCase("1")) {
                            try {
                                tracker.trackAddressDeleted();
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }

                            if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                                vibrateDevice();
                            }

                            loadSavedAddresses();

                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("msg"));

                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    // This runs for every successful HTTP reply, right after loadSavedAddresses
                    // has been started, so the reload's shimmer is hidden again here while that
                    // request is still pending.
                    binding.pmtLoadingInclude.getRoot().setVisibility(View.GONE);
                    binding.pmtShimmer.setVisibility(View.GONE);
                    binding.pmtsScrollview.setVisibility(View.VISIBLE);


                } else {
                    // isAdded guards getResources and requireActivity, which throw once the
                    // fragment is detached from its activity.
                    if (isAdded()) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Handle the failure, such as network issues
                if (isAdded()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    try {
                        tracker.trackSomethingWentWrong("My Address Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // Retrofit reports connection problems as IOException, so those get the
                    // no-internet message; every other throwable gets the generic message.
                    if (t instanceof IOException) {
                        // Handle no internet connection
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        // Handle other failures
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }

            }
        });
    }

    /**
     * Fetches the customer profile and rebuilds the adapter's list from its savedAddresses array,
     * marking an item selected when its isDefault equals "1". With two items whose isDefault are
     * "0" and "1", only the second is selected, and the Add button handler then picks that one.
     */
    private void loadSavedAddresses() {
        AbstractMap<String, String> params = new LinkedHashMap<>();

        params.put("store", session.getStoreId());
        params.put("currency", AppConstants.currency);
        params.put("service", "customerprofile");
        params.put("customer_id", session.getCustomerId());

        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);

        Call<JsonObject> call = apiService.getCustomerProfile(params);

        binding.pmtShimmer.startShimmerAnimation();
        binding.pmtShimmer.setVisibility(View.VISIBLE);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // On success: Handle the response
                if (response.isSuccessful()) {
                    try {
                        Gson gson = new Gson();
                        String responseBody = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);
                        List<AdditionalAddressItem> allAddresses = new ArrayList<>();
                        /*SAVED ADDRESS*/
                        JSONArray savedAddresses = null;
                        // A reply without "savedAddresses" leaves the adapter untouched, so the
                        // old items stay on screen; an empty array clears the list.
                        if (jsonObject.has("savedAddresses")) {
                            savedAddresses = jsonObject.getJSONArray("savedAddresses");
                        }
                        if ((savedAddresses != null && savedAddresses.length() > 0)) {
                            for (int m = 0; m < savedAddresses.length(); m++) {
                                // Each array element is turned back into text and read by Gson
                                // into an AdditionalAddressItem.
                                allAddresses.add(gson.fromJson(savedAddresses.getJSONObject(m).toString(), AdditionalAddressItem.class));
                            }
                        }
                        if (savedAddresses != null) {
                            for (AdditionalAddressItem addressItem : allAddresses) {
                                // getIsDefault is compared with no null check, so an item lacking
                                // isDefault throws; the catch logs it and the adapter keeps its
                                // previous items.
                                if (addressItem.getIsDefault().equals("1")) {
                                    addressItem.setSelected(true);
                                } else {
                                    addressItem.setSelected(false);
                                }
                            }

                            // Setting the adapter again after setItems rebinds the RecyclerView to
                            // the new items on each load.
                            addressAdapter.setItems(allAddresses);
                            binding.pmtsRv.setAdapter(addressAdapter);
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    // Reached on every successful HTTP reply, including one that failed to parse,
                    // so the list area becomes visible even when it was not refreshed.
                    binding.pmtLoadingInclude.getRoot().setVisibility(View.GONE);
                    binding.pmtShimmer.setVisibility(View.GONE);
                    binding.pmtsScrollview.setVisibility(View.VISIBLE);


                } else {
                    if (isAdded()) {
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }

                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Handle the failure, such as network issues
                if (isAdded()) {
                    try {
                        tracker.trackSomethingWentWrong("My Address Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }

                    if (t instanceof IOException) {
                        // Handle no internet connection
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.no_internet_connection_found));
                    } else {
                        // Handle other failures
                        showErrorState(getResources().getString(R.string.oops_we_lost_you), getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }
        });
    }

    /**
     * Posts the encoded billing JSON and the encoded email as profile to the profile update
     * service, with an empty shipping address and shipbillchoice fixed to billingaddress. On
     * status "1" it hides the list, tracks the change using chosenAddress, refreshes the header
     * through loadStoreInfo, vibrates if haptics are on and reloads the list.
     */
    private void updateBillingAddress(String jsonString, String profile) {
        AbstractMap<String, String> params = new LinkedHashMap<>();
        params.put("store", session.getStoreId());
        params.put("currency", AppConstants.currency);
        params.put("service", "customerprofileupdate");
        params.put("customer_id", session.getCustomerId());
        params.put("shippaddress", "");
        params.put("shipbillchoice", "billingaddress");
        params.put("billaddress", jsonString);
        params.put("profile", profile);
        // delivery_method is sent as stored, with no empty-string fallback like the store_type key
        // below has.
        params.put("delivery_method", session.getActiveDeliveryMode());

        if (session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            params.put("store_type", session.getSessionType());
        } else {
            params.put("store_type", "");
        }


        loadingDialog.show();

        ApiService apiService = ApiClients.getMobileClient().create(ApiService.class);

        Call<JsonObject> call = apiService.updateCustomerProfile(params);

        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    Gson gson = new Gson();
                    try {
                        String responseBody = gson.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(responseBody);

                        // This check is case sensitive, unlike the delete reply, and the failure
                        // text is read from the "message" key instead of "msg".
                        if (jsonObject.getString("status").equals("1")) {
                            binding.pmtLoadingInclude.getRoot().setVisibility(View.GONE);
                            // The scroll view stays hidden until loadSavedAddresses gets a
                            // successful reply and makes it visible again.
                            binding.pmtsScrollview.setVisibility(View.GONE);
                            try {
                                tracker.trackSetDefaultAddress(chosenAddress.getId(), chosenAddress.getArea_code());
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }

                            // loadStoreInfo and loadSavedAddresses are both enqueued at once;
                            // neither waits for the other to finish.
                            loadStoreInfo();

                            if (session.getHaptics() != null && session.getHaptics().equalsIgnoreCase("yes")) {
                                vibrateDevice();
                            }

                            loadSavedAddresses();

                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged; the loading dialog was already dismissed
                        // above, so the screen simply stays as it was.
                        ErrorReporter.logException(e);
                    }
                } else {
                    if (isAdded()) {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }

                        ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                if (isAdded()) {
                    // Here the dialog is dismissed directly, without the isShowing check used in
                    // the other branches.
                    loadingDialog.dismiss();
                    try {
                        tracker.trackSomethingWentWrong("My Address Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));

                }
            }
        });
    }

    /**
     * Opens the loyalty barcode screen with the saved account number and phone only when an
     * account number is present; otherwise the click does nothing. It is wired to the error
     * panel's primary button, which showErrorState only shows under the same kind of condition.
     */
    private void showLoyaltyBarcode(View view) {
        try {
            if (session.getQuanodexDetails() != null) {
                UserQuanodexDetails quanodex = session.getQuanodexDetails();
                if (!TextUtils.isEmpty(quanodex.getPosBarcodeAccountNo())) {
                    showFragment(LoyaltyBarcodeFragment.newInstance(quanodex.getPosBarcodeAccountNo(), quanodex.getPhoneNumber()));
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void onDismissClicked(View view) {
        // Closes whichever dialog is stored in the dialog field, which is the one this button
        // belongs to as long as no other dialog was opened since.
        dialog.cancel();
    }

    /**
     * The dialog closes before the request starts; notifyDataSetChanged only redraws the current
     * items, and the list changes only when the reload after a successful reply arrives.
     */
    private void onDeleteConfirmed(String addressId, View view) {
        dialog.cancel();
        selectAddress(addressId);
        addressAdapter.notifyDataSetChanged();
    }

    private void onOkClicked(View view) {
        dialog.cancel();
    }

    /**
     * The arguments bundle is empty; everything the screen needs is read from the session instead.
     */
    public static MyAddressesFragment newInstance() {
        MyAddressesFragment fragment = new MyAddressesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a centred, cancelable confirmation dialog whose layout direction follows the session
     * language: "en" is left to right, "ar" right to left and any other value keeps the default.
     * Only the delete button starts a request; the other button and a back press just close it.
     */
    private void showDeleteWarning(String addressId) {
        dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(1);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.address_delete_warning_dialog);
        if (session.getLanguage().equals("en")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        } else if (session.getLanguage().equals("ar")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        DebouncedMaterialButton btnOk = dialog.findViewById(R.id.btnOk);
        // The title is looked up by the androidx.media title id, so the dialog layout must use
        // that id or findViewById returns null.
        TextView titleTextView = dialog.findViewById(androidx.media.R.id.title);
        DebouncedMaterialButton deleteTextView = dialog.findViewById(R.id.deleteTextView);

        dialog.setCancelable(true);

        // These weight calls use the debouncer set in onViewCreated, so that must have run before
        // a dialog is shown.
        debouncer.setButtonWeight(deleteTextView, 600);
        debouncer.setButtonWeight(btnOk, 600);
        debouncer.setTextViewWeight(titleTextView, 600);

        btnOk.setOnClickListener(this::onDismissClicked);
        // The address id is captured in the lambda, so confirming deletes the item this dialog was
        // opened for.
        deleteTextView.setOnClickListener(v -> onDeleteConfirmed(addressId, v));

        dialog.show();
    }

    /**
     * Shows an information dialog with a single OK button; it is opened from onItemEdited for an
     * address whose isDefault is "1" and it starts no request.
     */
    private void showDefaultAddressWarning() {
        dialog = new Dialog(requireActivity());
        dialog.requestWindowFeature(1);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().gravity = Gravity.CENTER;
        dialog.setContentView(R.layout.address_dialog);
        if (session.getLanguage().equals("en")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        } else if (session.getLanguage().equals("ar")) {
            dialog.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        MaterialButton btnOk = dialog.findViewById(R.id.btnOk);
        TextView titleTextView = dialog.findViewById(androidx.media.R.id.title);
        TextView descTextView = dialog.findViewById(R.id.titleTextView);
        dialog.setCancelable(true);

        debouncer.setButtonWeight(btnOk, 600);
        debouncer.setTextViewWeight(titleTextView, 600);
        // The description text uses weight 400, lighter than the 600 given to the title and the
        // button.
        debouncer.setTextViewWeight(descTextView, 400);

        btnOk.setOnClickListener(this::onOkClicked);

        dialog.show();
    }

    /**
     * Replaces the shimmer and list with the error panel. The primary button appears only when a
     * store is selected and the saved Quanodex details have a non-empty account number; with
     * isStoreSelected false it stays hidden whatever the details hold.
     */
    private void showErrorState(String title, String message) {

        if (session.isStoreSelected()) {
            if (session.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(session.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    binding.pmtLoadingInclude.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.pmtLoadingInclude.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.pmtLoadingInclude.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.pmtLoadingInclude.primaryButton.setVisibility(View.GONE);
        }


        binding.pmtLoadingInclude.getRoot().setVisibility(View.VISIBLE);
        binding.pmtShimmer.setVisibility(View.GONE);
        binding.pmtsScrollview.setVisibility(View.GONE);

        // The title argument goes into subtitleTextView and the message into titleTextView, so
        // callers pass the heading first.
        binding.pmtLoadingInclude.subtitleTextView.setText(title);
        binding.pmtLoadingInclude.titleTextView.setText(message);
    }

    /**
     * Vibrates once for 200 ms, using a VibrationEffect on API 26 and later and the older
     * millisecond overload below that.
     */
    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) requireActivity()
                .getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(200);
        }
    }

    /**
     * Maps the address to the flat bill* keys the update service takes and returns them as JSON
     * text. A null address or null id leaves the map empty, giving "{}", which
     * updateBillingAddress still sends. Postcode and country are fixed strings and default_address
     * is always "1".
     */
    private String buildBillingPayload(AdditionalAddressItem addr) {
        HashMap<String, Object> billingMap = new HashMap<>();

        if (addr != null && addr.getId() != null) {
            billingMap.put("billid", addr.getId());

            billingMap.put("billfname", addr.getFirstname());
            billingMap.put("billlname", addr.getLastname());
            billingMap.put("billstreet1", addr.getStreet());
            billingMap.put("billphone", addr.getContactno());

            // Static and Geographical fields
            billingMap.put("billcity", addr.getCity());
            billingMap.put("billpostcode", "NA");
            billingMap.put("billcountry", "JOD");
            billingMap.put("billgovernorate", addr.getGovernorate());
            billingMap.put("billarea", addr.getArea());

            // Address details
            billingMap.put("billblock_number", addr.getBlockNumber());
            billingMap.put("billbuilding", addr.getBuilding());
            billingMap.put("billfloor", addr.getFloor());
            billingMap.put("billflat", addr.getFlat());
            billingMap.put("billlandmark", addr.getLandmark());

            // Pass through existing loyalty reference
            billingMap.put("billloyalty", addr.getLoyalty());

            // Flag as default
            billingMap.put("default_address", "1");
        }

        JSONObject json = new JSONObject(billingMap);
        return json.toString();
    }

    /**
     * Sets the host activity's chrome for this screen: back layout and header frame shown with the
     * My Addresses title, while header area, bottom navigation, filter and search controls are
     * hidden. The cast means the fragment must be hosted by MainActivity.
     */
    private void configureToolbar(){
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.my_addresses), true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setClearImageVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the binding is created here; the rest of the setup waits for onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_addresses, container, false);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The null check covers a destroy that happens before onViewCreated created the dialog.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the store request is cancelled; the address, delete and billing callbacks can still
        // arrive later, and their failure branches check isAdded before touching resources.
        if (storeCall != null && storeCall.isExecuted()) {
            storeCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs each time the fragment resumes, so the toolbar setup is applied again after
        // returning from screens opened with showFragment.
        configureToolbar();
        if (tracker != null){
            tracker.logScreenViewAsync("My Address Screen", MyAddressesFragment.class.getSimpleName());
        }
    }

    /**
     * Creates the session, tracker, loading dialog, typefaces and list adapter, wires every button
     * and only then starts the first address load, since its callbacks use all of these.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        session = new SessionPreferences(requireActivity());
        tracker = new AnalyticsTracker(requireActivity());
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());

        // The typefaces are read from assets each time the view is created.
        regularTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        boldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        semiboldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");

        if (binding != null){
            debouncer = FontManager.getInstance();
            debouncer.setTextViewWeight(binding.txtHeader, 600);
        }

        // --- Typeface assignments ---
        binding.pmtLoadingInclude.secondaryButton.setTypeface(semiboldTypeface);
        binding.pmtLoadingInclude.primaryButton.setTypeface(semiboldTypeface);

        binding.pmtsRv.setNestedScrollingEnabled(false);
        binding.pmtsRv.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // Fixed size tells the RecyclerView its own size does not change with its contents, and
        // nested scrolling is off so the enclosing scroll view does the scrolling.
        binding.pmtsRv.setHasFixedSize(true);
        addressAdapter = new AddressAdapter(requireActivity(), new AddressAdapter.OnAddressActionListener() {

            @Override
            public void onItemSelected(AdditionalAddressItem item) {
                // Logic for updating billing address goes here
                if (item != null) {
                    // Choosing an item posts it as the billing default at once; the on-screen
                    // selection only changes after the server confirms and the reload finishes.
                    chosenAddress = item;
                    // The encoded email is sent as the profile value, and the payload JSON is
                    // encoded the same way before sending.
                    String version = Base64Util.encode(session.getEmail());
                    String jsonString = Base64Util.encode(buildBillingPayload(item));
                    updateBillingAddress(jsonString, version);
                }
            }

            @Override
            public void onItemDeleted(AdditionalAddressItem item) {
                // Opens the address in the edit screen
                pendingAddress = item;
                // This callback opens the tapped item in AddEditAddressFragment with the flags
                // false and true; the item is also kept in pendingAddress, which the new-address
                // button later passes on.
                AddEditAddressFragment addEdit = new AddEditAddressFragment(false, true, pendingAddress);
                showFragment(addEdit);
            }

            @Override
            public void onItemEdited(AdditionalAddressItem item) {
                // This callback starts the delete flow: an item whose isDefault is "1" (case
                // ignored) gets the information dialog and no request, and any other item gets the
                // confirmation dialog with its id.
                if (item.getIsDefault().equalsIgnoreCase("1")){
                    showDefaultAddressWarning();
                }
                else{
                    // Logic for showing delete warning
                    showDeleteWarning(item.getId());
                }
            }
        });

        binding.pmtsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    tracker.trackCreateNewAddress();
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // The new-address screen gets the flags false and false plus whatever
                // pendingAddress holds, which is null until some item has been opened for editing.
                AddEditAddressFragment addEdit = new AddEditAddressFragment(false, false, pendingAddress);
                showFragment(addEdit);
            }
        });


        binding.pmtLoadingInclude.secondaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    tracker.trackSomethingWentWrongClicked("My Address Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // Retry hides the panel and reloads; the load shows the shimmer while it waits for
                // the reply.
                binding.pmtLoadingInclude.getRoot().setVisibility(View.GONE);
                loadSavedAddresses();
            }
        });

        binding.pmtLoadingInclude.primaryButton.setOnClickListener(this::showLoyaltyBarcode);

        // Re-posts the billing default for the first selected item, normally the one
        // loadSavedAddresses marked from isDefault; when no item is selected the click does
        // nothing.
        binding.addbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1. Get the list and find the selected item
                if (addressAdapter != null) {
                    AdditionalAddressItem selectedItem = null;
                    for (AdditionalAddressItem item : addressAdapter.getItems()) {
                        if (item.isSelected()) {
                            selectedItem = item;
                            chosenAddress = item;
                            break;
                        }
                    }
                    // 2. Proceed only if an item is selected
                    if (selectedItem != null) {
                        String version = Base64Util.encode(session.getEmail());
                        String jsonString = Base64Util.encode(buildBillingPayload(selectedItem));
                        updateBillingAddress(jsonString, version);

                    }
                }
            }
        });

        // First load of the list; the shimmer stays visible until its reply arrives.
        loadSavedAddresses();
    }

}
