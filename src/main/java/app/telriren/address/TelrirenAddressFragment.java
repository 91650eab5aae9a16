/*
 * Shows a form for entering a delivery address, fills its building field from a delivery-area
 * lookup or from a returned Intent, and saves the address to the customer profile. onCreateView
 * inflates the binding once, then init creates the helpers, setupListeners wires the form, and
 * fetchDeliveryAreas loads the delivery areas. The entry whose tower code matches the configured
 * delivery tower seeds the shared area, governorate and tower fields. onActivityResult can
 * overwrite those fields, and buildBillingAddress and the profile-update callback read them. On
 * save, validateFields checks the form, buildBillingAddress makes a TelrirenBillingAddress, and
 * that address is turned into JSON, encoded with Base64Util and sent by updateProfile; a status of
 * "1" updates the session preferences and header and pops two back-stack entries.
 */
package app.telriren.address;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.cust_profile_address_model.TelrirenBillingAddress;
import com.dornerel.jo.data_model.delivery_model.DeliveryResponse;
import com.dornerel.jo.data_model.delivery_model.TelrirenDelivery;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.ErrorReporter;

import app.databinding.AddressFragmentBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;
import app.utils.StringUtils;
import app.session2.AppVersionProvider;

import app.base.BaseFragment;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;
import app.network.ApiService;

/**
 * Keeps one binding for its whole life, so the typed text and the selection fields below carry
 * over when the view is requested again.
 */
public class TelrirenAddressFragment extends BaseFragment {

    private Typeface customTypeface = null;
    private Typeface customTypefaceRegular = null;
    private SessionPreferences preferences;
    private Dialog dialog;
    private NetworkChecker networkChecker;
    private TelrirenBillingAddress billingAddress;
    private TelrirenBillingAddress newAddress;
    /**
     * Starts as an empty object, so the null check in the update callback passes but its area is
     * null. A save replaces it with the address being sent, and only then can the home-delivery
     * branch run.
     */
    TelrirenBillingAddress previousBillingAddress = new TelrirenBillingAddress();
    private Activity activity;
    private List<TelrirenDelivery> deliveries;
    AddressFragmentBinding binding;
    /**
     * Selection state, filled from the matching delivery entry or from a result Intent.
     * buildBillingAddress turns areaCode into billarea and tower_code into billTower; areaAr and
     * governorateAr only feed the Arabic header text after a save.
     */
    private String area, areaAr, areaCode, tower_code;
    private String governorate, governorateAr;
    private String towerAr;
    private String tower;
    private AnalyticsTracker analytics;
    private boolean isSavedEnabled = false;

    /**
     * Gives each of the six inputs the "edit" background while it holds any text and the plain one
     * while it is empty. Every text watcher calls this, so the look follows each change, including
     * text set in code such as the tower name.
     */
    private void updateFieldBackgrounds() {
        if (!binding.phoneEditText.getText().toString().isEmpty()) {

            binding.phoneLayout.setBackgroundResource(R.drawable.bg_addeditadd_edit);

        } else {
            binding.phoneLayout.setBackgroundResource(R.drawable.bg_addeditadd);
        }
        if (!binding.titleEditText.getText().toString().isEmpty()) {

            binding.titleLayout.setBackgroundResource(R.drawable.bg_addeditadd_edit);

        } else {
            binding.titleLayout.setBackgroundResource(R.drawable.bg_addeditadd);
        }
        if (!binding.floorEditText.getText().toString().isEmpty()) {

            binding.floorLayout.setBackgroundResource(R.drawable.bg_addeditadd_edit);

        } else {
            binding.floorLayout.setBackgroundResource(R.drawable.bg_addeditadd);
        }
        if (!binding.companyEditText.getText().toString().isEmpty()) {

            binding.companyLayout.setBackgroundResource(R.drawable.bg_addeditadd_edit);

        } else {
            binding.companyLayout.setBackgroundResource(R.drawable.bg_addeditadd);
        }
        if (!binding.buildingText.getText().toString().isEmpty()) {

            binding.buildingLayout.setBackgroundResource(R.drawable.bg_addeditadd_edit);

        } else {
            binding.buildingLayout.setBackgroundResource(R.drawable.bg_addeditadd);
        }
        if (!binding.landmarkEditText.getText().toString().isEmpty()) {

            binding.landmarkLayout.setBackgroundResource(R.drawable.bg_addeditadd_edit);

        } else {
            binding.landmarkLayout.setBackgroundResource(R.drawable.bg_addeditadd);
        }


    }
    /**
     * Returns the address as JSON text, or "{}" when the address is null, because the fallback is
     * the freshly created empty JSONObject.
     */
    private String buildBillingAddressJson(TelrirenBillingAddress telrirenBillingAddress) {
        JSONObject jsonObject = new JSONObject();
        JSONObject jsonObjectBillingAddress;

        if (telrirenBillingAddress != null) {
            jsonObjectBillingAddress = billingAddressToJson(telrirenBillingAddress);
        } else {
            jsonObjectBillingAddress = jsonObject;
        }

        return jsonObjectBillingAddress.toString();
    }
    /**
     * The JSON keys must match what the profile update service expects. "default_address" and
     * "isTelriren" are always "1", "billid" is always empty and "billpostcode" is always "N/A",
     * whatever the address object holds.
     */
    private JSONObject billingAddressToJson(TelrirenBillingAddress telrirenBillingAddress) {
        // A HashMap collects the pairs, so key order in the resulting JSON follows HashMap
        // iteration rather than the order written here.
        Map<String, String> billingAddressMap = new HashMap<>();
        billingAddressMap.put("billfname", telrirenBillingAddress.getBillfname());
        billingAddressMap.put("billgovernorate", telrirenBillingAddress.getBillgovernorate());
        billingAddressMap.put("billpaci", telrirenBillingAddress.getBillpaci());
        billingAddressMap.put("billflat", telrirenBillingAddress.getBillflat());
        billingAddressMap.put("billlname", telrirenBillingAddress.getBilllname());
        billingAddressMap.put("billcountry", telrirenBillingAddress.getBillcountry());
        billingAddressMap.put("billfloor", telrirenBillingAddress.getBillfloor());
        billingAddressMap.put("billphone", telrirenBillingAddress.getBillphone());
        billingAddressMap.put("billlandmark", telrirenBillingAddress.getBilllandmark());
        billingAddressMap.put("default_address", "1");
        billingAddressMap.put("billloyalty", telrirenBillingAddress.getBillloyalty());
        billingAddressMap.put("billid", "");
        billingAddressMap.put("billarea", telrirenBillingAddress.getBillarea());
        billingAddressMap.put("billbuilding", telrirenBillingAddress.getBillbuilding());
        billingAddressMap.put("billstreet1", telrirenBillingAddress.getBillstreet1());
        billingAddressMap.put("billpostcode", "N/A");
        billingAddressMap.put("billblock_number", telrirenBillingAddress.getBillblock_number());
        billingAddressMap.put("billcity", telrirenBillingAddress.getBillcity());
        billingAddressMap.put("billtitle", telrirenBillingAddress.getBilltitle());
        billingAddressMap.put("billTower", telrirenBillingAddress.getBillTower());
        billingAddressMap.put("billCompany", telrirenBillingAddress.getBillCompany());
        billingAddressMap.put("isTelriren", "1");

        return new JSONObject(billingAddressMap);
    }

    // Configures the host activity's toolbar for this screen.
    private void setupToolbar(String title) {
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);

        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(title, true);
        ((MainActivity) requireActivity()).setCartFrameVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).updateLogo(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);

    }

    /**
     * Handles only request code 1. On RESULT_OK with data, it overwrites area, area code,
     * governorate and the tower fields from the extras, then shows the tower name in the current
     * language. An empty name leaves the building text as it was even though the fields changed.
     * Setting the text fires the building TextWatcher, which refreshes the save button and the
     * backgrounds.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                area = data.getStringExtra("area");
                areaAr = data.getStringExtra("area_ar");
                areaCode = data.getStringExtra("area_code");
                governorate = data.getStringExtra("governorate");
                tower_code = data.getStringExtra("tower_code");
                tower = data.getStringExtra("tower");
                towerAr = data.getStringExtra("tower_ar");
                if (preferences.getLanguage().equalsIgnoreCase("ar")) {
                    if (!TextUtils.isEmpty(towerAr))
                        binding.buildingText.setText(towerAr);
                } else {
                    if (!TextUtils.isEmpty(tower))
                        binding.buildingText.setText(tower);
                }
            }
        }
    }

    /**
     * @param savedInstanceState if the fragment is being re-created from
     *                           a previous saved state, this is the state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Requests the delivery-area list while a shimmer placeholder runs. The request is
     * asynchronous, so every effect on the form happens in the callbacks after enqueue returns.
     */
    private void fetchDeliveryAreas() {
        try {
            binding.shimmerLayout.setVisibility(View.VISIBLE);
            binding.shimmerLayout.startShimmerAnimation();
            AbstractMap<String, String> params = new LinkedHashMap<>();

            // The store id falls back to "1" when it is null or empty, the same rule updateProfile
            // uses.
            if (preferences.getStoreId() != null && !TextUtils.isEmpty(preferences.getStoreId())) {
                params.put("store", preferences.getStoreId());
            } else {
                params.put("store", "1");
            }

            // Customer id and email are sent only when a store is selected; otherwise both go as
            // empty strings so the keys are always present.
            if (preferences.isStoreSelected()) {
                params.put("customer_id", preferences.getCustomerId());
                params.put("email", preferences.getEmail());
            } else {
                params.put("customer_id", "");
                params.put("email", "");
            }
            String versionName = AppVersionProvider.buildAppInfoJson(requireActivity());
            // The version name is passed through Base64Util.encode before sending, in the
            // same way as the email and address in the profile update.
            params.put("version", Base64Util.encode(versionName));
            // store_type is sent as an empty string when the session type is null or empty.
            if (preferences.getSessionType() != null && !TextUtils.isEmpty(preferences.getSessionType())) {
                params.put("store_type", preferences.getSessionType());
            } else {
                params.put("store_type", "");
            }

            Call<DeliveryResponse> call = ApiClients.getMobileClient().create(ApiService.class).getDeliveryAreas(params);

            call.enqueue(new Callback<DeliveryResponse>() {
                @Override
                public void onResponse(Call<DeliveryResponse> call, Response<DeliveryResponse> response) {
                    // Only a successful HTTP response hides the shimmer here. A null body then
                    // leaves the content layout hidden and the fields untouched.
                    if (response.isSuccessful()) {
                        binding.shimmerLayout.stopShimmerAnimation();
                        binding.shimmerLayout.setVisibility(View.GONE);

                        DeliveryResponse response1 = response.body();
                        if (response1 != null) {
                            binding.contentLayout.setVisibility(View.VISIBLE);
                            deliveries = response.body().getTelrirenDelivery();

                            // Linear search for the first delivery whose tower code equals the
                            // configured one; the break makes the first match win. For example,
                            // with the configured code "T2" and entries T1, T2, T2, index 1 is
                            // copied. With no match, the fields keep their earlier values, which
                            // are null on the first load.
                            if (response1.getUserSubstoreConfigurations().getDelivery_tower_code() != null) {

                                for (int i = 0; i < deliveries.size(); i++) {
                                    if (TextUtils.equals(response1.getUserSubstoreConfigurations().getDelivery_tower_code(), deliveries.get(i).getTower_code())) {
                                        area = deliveries.get(i).getArea();
                                        areaAr = deliveries.get(i).getArea_ar();
                                        areaCode = deliveries.get(i).getArea_code();
                                        governorate = deliveries.get(i).getGovernorate();
                                        governorateAr = deliveries.get(i).getGovernorate_ar();
                                        tower_code = deliveries.get(i).getTower_code();
                                        towerAr = deliveries.get(i).getTower_ar();
                                        tower = deliveries.get(i).getTower();
                                        break;
                                    }
                                }
                            }
                            // An Arabic UI shows the Arabic tower name and any other language
                            // shows the Latin one. An empty name leaves the building text
                            // unchanged.
                            if (preferences.getLanguage().equalsIgnoreCase("ar")) {
                                if (!TextUtils.isEmpty(towerAr))
                                    binding.buildingText.setText(towerAr);
                            } else {
                                if (!TextUtils.isEmpty(tower))
                                    binding.buildingText.setText(tower);
                            }
                        }
                    } else {
                        binding.shimmerLayout.stopShimmerAnimation();
                        binding.shimmerLayout.setVisibility(View.GONE);
                        // Dismisses the progress dialog only if it is showing. The snackbar is
                        // shown only while the fragment is attached, because requireActivity
                        // throws when it is detached.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        if (isAdded()) {
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                        }

                        // An analytics failure is logged so that it cannot stop the error
                        // handling.
                        try {
                            analytics.trackSomethingWentWrong("Add Address Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                    }

                }

                @Override
                public void onFailure(Call<DeliveryResponse> call, Throwable t) {

                    // Does nothing once the fragment is detached. Only an IOException hides the
                    // shimmer and shows the snackbar; any other throwable is only tracked, so the
                    // shimmer keeps running.
                    if (isAdded()) {
                        try {
                            analytics.trackSomethingWentWrong("Add Address Screen");
                        } catch (Exception e) {
                            ErrorReporter.logException(e);
                        }
                        if (t instanceof IOException) {
                            binding.shimmerLayout.stopShimmerAnimation();
                            binding.shimmerLayout.setVisibility(View.GONE);
                            ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                }
            });


        } catch (Exception e) {
            // Exceptions raised while building the parameters or enqueuing the call are logged,
            // and the shimmer stays visible in that case.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Sends the address to the profile update service. Both arguments arrive already encoded by
     * the save handler. The progress dialog is shown before the call, and each callback branch
     * dismisses it.
     */
    private void updateProfile(String address, String encodedEmail) {
        AbstractMap<String, String> params = new LinkedHashMap<>();

        if (preferences.getStoreId() != null && !TextUtils.isEmpty(preferences.getStoreId())) {
            params.put("store", preferences.getStoreId());
        } else {
            params.put("store", "1");
        }
        params.put("currency", AppConstants.currency);
        params.put("service", "customerprofileupdate");
        params.put("customer_id", preferences.getCustomerId());
        // The shipping address is left empty and shipbillchoice names the billing address, so the
        // billing address is the only one the request carries.
        params.put("shippaddress", "");
        params.put("shipbillchoice", "billingaddress");
        params.put("billaddress", address);
        params.put("profile", encodedEmail);
        params.put("delivery_method", preferences.getActiveDeliveryMode());
        if (preferences.getSessionType() != null && !TextUtils.isEmpty(preferences.getSessionType())) {
            params.put("store_type", preferences.getSessionType());
        } else {
            params.put("store_type", "");
        }
        // Shown just before enqueue, so the dialog covers the whole time the request is in flight.
        dialog.show();

        ApiService api = ApiClients.getMobileClient().create(ApiService.class);
        Call<JsonObject> match = api.updateCustomerProfile(params);

        match.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Turns the Gson body back into text and reparses it with org.json to read
                    // "status". A null body becomes the text "null", whose parse throws; a missing
                    // "status" key also throws. The catch below logs both cases.
                    Gson gsonOBJ = new Gson();
                    try {
                        String result = gsonOBJ.toJson(response.body());
                        JSONObject jsonObject = new JSONObject(result);
                        // Only the string "1" counts as success; any other status shows the
                        // server's "message" in a snackbar.
                        if (jsonObject.getString("status").equals("1")) {
                            try {
                                // The phone tracked here is the stored one, with the country code
                                // prefixed by buildBillingAddress.
                                analytics.trackNewAddressCreated(areaCode, billingAddress.getBillphone(), preferences.getCustomerId());
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            // The header and session are changed only when the saved address has
                            // an area and the active delivery mode is "home_delivery", compared
                            // ignoring case.
                            if (previousBillingAddress != null && previousBillingAddress.getBillarea() != null) {
                                if (preferences.getActiveDeliveryMode().equalsIgnoreCase("home_delivery")) {
                                    SubStoreDetails subStoreDetails = new SubStoreDetails();
                                    subStoreDetails.setArea("");
                                    subStoreDetails.setAreaAr("");

                                    subStoreDetails.setGovernorate("");
                                    subStoreDetails.setGovernorateAr("");
                                    subStoreDetails.setShowPopup("0");

                                    // Latin names come from the saved address and Arabic names
                                    // from the selection fields. For example, governorate "G" and
                                    // area "A" give the header text "G,A".
                                    String areaName = previousBillingAddress.getBillarea();
                                    String areaNameAr = areaAr;

                                    String govName = previousBillingAddress.getBillgovernorate();
                                    String govNameAr = governorateAr;

                                    // An Arabic UI uses the Arabic pair only when both names are
                                    // non-empty and otherwise falls back to the Latin pair. No
                                    // header change happens when the Latin area is empty.
                                    if (preferences != null && preferences.getLanguage().equalsIgnoreCase("ar")) {
                                        if (!TextUtils.isEmpty(govNameAr) && !TextUtils.isEmpty(areaNameAr)) {
                                            ((MainActivity) requireActivity()).setDeliveryTexts(
                                                    getResources().getString(R.string.delivering_to_header),
                                                    govNameAr + "," + areaNameAr
                                            );
                                        } else if (!TextUtils.isEmpty(areaName)) {
                                            ((MainActivity) requireActivity()).setDeliveryTexts(
                                                    getResources().getString(R.string.delivering_to_header),
                                                    govName + "," + areaName
                                            );
                                        }
                                    } else if (!TextUtils.isEmpty(areaName)) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(
                                                getResources().getString(R.string.delivering_to_header),
                                                govName + "," + areaName
                                        );
                                    }
                                    // Records home delivery with these names in the session,
                                    // clears the pickup store id and the area code, and stores the
                                    // saved address's tower code.
                                    preferences.setDeliveryMethod("home_delivery");
                                    preferences.setArea(areaName);
                                    preferences.setAreaAr(areaNameAr);
                                    preferences.setGovernorate(govName);
                                    preferences.setGovernorateAr(govNameAr);
                                    preferences.setPickupStoreId("");
                                    preferences.setAreaCode("");
                                    preferences.setTower(previousBillingAddress.getBillTower());

                                }
                            }
                            // Analytics calls are guarded by a null check and a catch, so they
                            // cannot block the navigation below.
                            try {
                                if (analytics != null) {
                                    analytics.logAddressSelectedAsync("", "home_delivery");
                                    analytics.trackCheckoutIncompleteAddress(previousBillingAddress.getBillarea(), previousBillingAddress.getBillphone());
                                }
                            } catch (Exception e) {
                                ErrorReporter.logException(e);
                            }
                            // Each popBackStack call pops one entry, so two entries are removed:
                            // this screen and the one beneath it.
                            requireActivity().getSupportFragmentManager().popBackStack();
                            requireActivity().getSupportFragmentManager().popBackStack();
                        } else {
                            ((MainActivity) requireActivity()).showSnackbar(jsonObject.getString("message"));
                        }
                    } catch (Exception e) {
                        // Parsing or other errors are only logged. The dialog was already
                        // dismissed above, and no snackbar appears.
                        ErrorReporter.logException(e);
                    }
                } else {
                    // A non-2xx response dismisses the dialog, shows a generic error and tracks
                    // it.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));

                    try {
                        analytics.trackSomethingWentWrong("Add Address Screen");
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    analytics.trackSomethingWentWrong("Add Address Screen");
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // Dismisses without checking isShowing, unlike the other branches.
                dialog.dismiss();

                ((MainActivity) requireActivity()).showSnackbar(requireActivity().getResources().getString(R.string.something_went_wrong_please_try_again));
            }
        });
    }
    /**
     * Creates the helpers the rest of the class uses. It must run after the binding is inflated,
     * because it touches binding views. It must also run before setupListeners and
     * fetchDeliveryAreas, which use preferences, analytics, networkChecker and dialog. newAddress
     * only serves as the non-null gate in buildBillingAddress.
     */
    private void init() {
        activity = requireActivity();

        newAddress = new TelrirenBillingAddress();
        preferences = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());

        dialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        networkChecker = new NetworkChecker(requireActivity());

        customTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        customTypefaceRegular = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        deliveries = new ArrayList<>();

        // For an Arabic UI, the text inputs align to the start of their text's direction instead
        // of a fixed side.
        if (preferences.getLanguage().equalsIgnoreCase("ar")) {
            binding.titleEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.floorEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.companyEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.phoneEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.landmarkEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        CountryConfig countryConfig = new CountryConfig(requireActivity());
        String phnoeNumberCode = countryConfig.getPhoneCountryCode();

        // The country code is shown with a leading "+". When the config returns null, the literal
        // "965" is shown instead.
        if (phnoeNumberCode != null) {
            binding.countryCodeText.setText(String.format("+%s",
                    phnoeNumberCode));
        } else {
            binding.countryCodeText.setText(String.format("+%s",
                    "965"));
        }
        // The save button starts disabled and grey; only the text watchers enable it, once the
        // required fields hold text.
        binding.saveButton.setVisibility(View.VISIBLE);
        binding.saveButton.setEnabled(false);
        binding.saveButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_pressed_color));


    }
    private void setupListeners() {

        // Save handler: it hides the keyboard, validates, then builds, encodes and sends the
        // address.
        binding.saveButton.setOnClickListener(view -> {

            if (isAdded()) {
                KeyboardUtils.hideKeyboard(requireActivity(), view);
            }

            // On a validation failure, an alert shows the "please enter" text followed by the
            // field label, and the button is disabled until the next edit runs
            // updateSaveButtonState. For example, a seven-digit phone shows the eight-digit
            // message.
            final String msg = validateFields();
            if (msg != null) {
                new AlertDialogHelper().show(requireActivity(), null, requireActivity().getResources().getString(R.string.please_enter) + " " + msg);
                binding.saveButton.setEnabled(false);
                binding.saveButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_pressed_color));
            } else {
                // Must run before the encoding below, because it fills billingAddress, which the
                // JSON builder reads.
                buildBillingAddress();

                String encodedEmail = Base64Util.encode(preferences.getEmail());
                String encodedBillingAddress = Base64Util.encode(buildBillingAddressJson(billingAddress));
                // previousBillingAddress now refers to the same object being sent, and the update
                // callback reads its area, phone and names.
                previousBillingAddress = billingAddress;
                binding.saveButton.setEnabled(true);
                binding.saveButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));

                // When offline, an alert is shown and no request is made; the button stays
                // enabled, so another tap retries.
                if (networkChecker.isConnected()) {
                    updateProfile(encodedBillingAddress, encodedEmail);
                } else {
                    new AlertDialogHelper().show(requireActivity(), getString(R.string.internet_connection), getResources().getString(R.string.internet_not_available));
                }
            }

        });

        // Each watcher calls both refresh methods from onTextChanged. Their order does not matter,
        // because one sets layout backgrounds and the other sets the save button.
        binding.titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                updateFieldBackgrounds();
                updateSaveButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.buildingText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateSaveButtonState();
                updateFieldBackgrounds();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        binding.floorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateSaveButtonState();
                updateFieldBackgrounds();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.companyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateSaveButtonState();
                updateFieldBackgrounds();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                updateSaveButtonState();
                updateFieldBackgrounds();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.landmarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                updateFieldBackgrounds();
                updateSaveButtonState();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.buildingLayout.setOnClickListener(view -> {


        });
    }

    // Returns the label of the first missing or invalid field, or null when the form is valid.
    private String validateFields() {
        final String phNumber = binding.phoneEditText.getText().toString();
        final String floor = binding.floorEditText.getText().toString();
        final String company = binding.companyEditText.getText().toString();
        final String mapWindow = binding.buildingText.getText().toString();

        String msg = null;

        // The building text must be non-empty and must differ from the select_your_building
        // placeholder. After that, checks run in the order company, floor, phone; only the first
        // failure is returned, and focus moves to that field.
        if (StringUtils.isNotEmpty(mapWindow) && !mapWindow.equals(requireActivity().getResources().getString(R.string.select_your_building))) {
            if (!StringUtils.isNotEmpty(company)) {
                msg = activity.getResources().getString(R.string.display_company);
                binding.companyEditText.requestFocus();
            } else if (!StringUtils.isNotEmpty(floor)) {
                msg = activity.getResources().getString(R.string.display_floor);
                binding.floorEditText.requestFocus();
            } else if (!StringUtils.isNotEmpty(phNumber)) {
                msg = activity.getResources().getString(R.string.display_contact_no);
                binding.phoneEditText.requestFocus();
            } else if (StringUtils.isNotEmpty(phNumber) && phNumber.length() >= 8 && TextUtils.isDigitsOnly(phNumber)) {
                msg = null;
            } else {
                if (!StringUtils.isNotEmpty(phNumber)) {
                    msg = activity.getResources().getString(R.string.phone_number_);
                    binding.phoneEditText.requestFocus();
                } else {
                    msg = activity.getResources().getString(R.string.plz_enter_eight_degits);
                }

            }
        } else {
            // A missing building returns its label without moving focus.
            msg = activity.getResources().getString(R.string.display_building_number);
        }
        return msg;
    }
    /**
     * Builds a new billingAddress on every save from the form, the selection fields and the
     * logged-in names. Nothing is built when newAddress is null.
     */
    private void buildBillingAddress() {



        if (newAddress != null) {
            final String phNumber = binding.phoneEditText.getText().toString();
            final String floor = binding.floorEditText.getText().toString();
            final String title = binding.titleEditText.getText().toString();
            final String occ = binding.landmarkEditText.getText().toString();
            final String blockNumber = binding.buildingText.getText().toString();
            final String company = binding.companyEditText.getText().toString();
            CountryConfig countryConfig = new CountryConfig(activity);
            String phnoeNumberCode = countryConfig.getPhoneCountryCode();
            // The country code and number are joined with no "+" or separator. For example, "965"
            // and "12345678" give "96512345678".
            final String countryPhoneCode = phnoeNumberCode + phNumber;
            final String billgovernorate = governorate;
            final String billBuilding = tower_code;
            // billarea carries the area code, or an empty string when the code is null or empty.
            final String billArea = !TextUtils.isEmpty(areaCode) ? areaCode : "";

            String firstName = preferences.getLoginSubStore().getFirstname();
            String lastName = preferences.getLoginSubStore().getLastname();

            // A fresh object per save means no value from an earlier attempt carries over. The
            // fixed values set here (country, default flag, postcode, flags) do not depend on the
            // form.
            billingAddress = new TelrirenBillingAddress();
            billingAddress.setBillfname(firstName);
            billingAddress.setBillgovernorate(billgovernorate);
            billingAddress.setBillpaci("");
            billingAddress.setBillflat("");
            billingAddress.setBilllname(lastName);
            billingAddress.setBillcountry("JOD");
            billingAddress.setBillfloor(floor);
            billingAddress.setBillphone(countryPhoneCode);
            billingAddress.setBilllandmark(occ);
            billingAddress.setDefault_address("1");
            billingAddress.setBillloyalty("");
            billingAddress.setBillid("");
            billingAddress.setBillarea(billArea);
            // billbuilding gets the displayed tower name, while billTower gets the tower code.
            billingAddress.setBillbuilding(blockNumber);
            billingAddress.setBillstreet1("");
            billingAddress.setBillpostcode("N/A");
            billingAddress.setBillblock_number("");
            billingAddress.setBillcity("");
            billingAddress.setBilltitle(title);
            billingAddress.setBillTower(billBuilding);
            billingAddress.setBillCompany(company);
            billingAddress.setIsTelriren("1");
        }

    }
    /**
     * Enables save when phone, floor, company and building text are all non-empty; title and
     * landmark are optional. This is looser than validateFields: a phone of "1234" enables the
     * button, but tapping it shows the eight-digit message.
     */
    private void updateSaveButtonState() {
        final String phNumber = binding.phoneEditText.getText().toString();
        final String floor = binding.floorEditText.getText().toString();
        final String company = binding.companyEditText.getText().toString();
        final String mapWindow = binding.buildingText.getText().toString();


        if ((!phNumber.isEmpty() && !floor.isEmpty() && !company.isEmpty() && !mapWindow.isEmpty())) {
            binding.saveButton.setEnabled(true);
            binding.saveButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));

        } else {
            binding.saveButton.setEnabled(false);

            binding.saveButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.grey_pressed_color));
        }

    }

    /**
     * Builds the view only on the first call. Later calls reuse the binding and skip toolbar
     * setup, init, listeners and the fetch. The order matters: the binding is inflated before
     * init, and init runs before the listeners and the connectivity check that use its helpers.
     */
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            setupToolbar(getString(R.string.add_address_details));
            binding = (AddressFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_telriren_address, container, false);

            init();

            setupListeners();
            if (networkChecker.isConnected()) {
                fetchDeliveryAreas();
            } else {
                new AlertDialogHelper().show(requireActivity(), getString(R.string.internet_connection), getResources().getString(R.string.internet_not_available));
            }
            // Sets the same text colour on all six inputs once, after the listeners are attached.
            binding.companyEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blackTwo));
            binding.floorEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blackTwo));
            binding.titleEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blackTwo));

            binding.landmarkEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blackTwo));

            binding.phoneEditText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blackTwo));

            binding.buildingText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.blackTwo));

        }
        return binding.getRoot();
    }
}
