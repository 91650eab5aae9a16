/*
 * Collects a delivery address for the signed-in customer, either a new one or an edit of a stored
 * one, and sends it as a customer profile update. onCreateView builds the form only once.
 * initViews runs first and creates the session, tracker, progress dialog and other helpers that
 * every later call uses. The form is then filled from an existing address or from the session's
 * active area, and that area's blocks are fetched. Area and block are chosen on a separate
 * NorviTixFragment screen, and the choices come back through the "codeArea" and "codeBlock"
 * fragment results. Each watched edit re-checks the Save button, and Save validates, builds a
 * BillingAddress, Base64-encodes it with the email, posts it, then updates the session and leaves
 * for the previous screen or checkout.
 */
package app.address;

import android.app.Activity;
import android.app.Dialog;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.account_area_model.AreaItem;
import com.dornerel.jo.data_model.account_block_model.BlockItem;
import com.dornerel.jo.data_model.account_block_model.BlockResponse;
import com.dornerel.jo.data_model.cust_profile_address_model.AdditionalAddressItem;
import com.dornerel.jo.data_model.cust_profile_address_model.BillingAddress;
import com.dornerel.jo.data_model.delivery_model.DeliveryResponse;
import com.dornerel.jo.data_model.delivery_model.HomeDeliveryItem;
import com.dornerel.jo.data_model.new_home_design.SubStoreDetails;
import com.dornerel.jo.utilities.custom_lib_model.AlertDialogHelper;
import com.dornerel.jo.utilities.custom_lib_model.AppConstants;
import app.filters.Base64Util;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;
import com.dornerel.jo.utilities.NetworkChecker;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;

import app.databinding.AddEditAddressBinding;

import app.session.SessionPreferences;
import app.session.CountryConfig;

import app.progress.ProgressDialogFactory;

import app.utils.StringUtils;

import app.adapter.governorate.GovernorateAdapter;

import app.norvitix.NorviTixFragment;

import app.navigation.CheckoutFragment;

import app.analytics4.AnalyticsTracker;

import app.network.ApiClients;
import app.network.ApiService;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * The fragment is its own click listener, and onClick tells the views apart by their ids.
 */
public class AddEditAddressFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Inflated once and kept for the life of the instance, so onCreateView hands back the same
     * root, with typed text intact, after a trip to the picker screen and back.
     */
    private AddEditAddressBinding binding;
    private Typeface semiboldFont = null;
    private Typeface regularFont = null;
    private List<AreaItem> areaItems;
    /**
     * Home-delivery areas that loadAreas appends asynchronously and that every picker receives; it
     * can still be empty if the picker opens before that request answers.
     */
    private List<HomeDeliveryItem> deliveryItems;
    /**
     * When true, area clicks only disable the area field, new-address analytics are skipped, and a
     * successful save opens checkout instead of popping back.
     */
    private boolean isFromCheckout = false;
    /**
     * Decides in onCreateView whether the form is filled from addressItem or from the session, and
     * in onResume which header title is shown.
     */
    private boolean isEdit = false;
    private boolean isLoaded = false;
    private Activity activity;
    /**
     * Blocks of the current area; after each successful loadBlocks it holds a placeholder entry at
     * index 0 followed by the server's blocks, and this same list object is passed to the block
     * picker.
     */
    private ArrayList<BlockItem> blockItems;
    /**
     * Current selection: areaCode and governorate are what loadBlocks queries and what
     * buildBillingAddress saves, while area and areaAr only decide the text shown in the area
     * field.
     */
    private String area, block, areaAr, areaCode, governorate;
    private NetworkChecker connectivity;
    /**
     * One dialog shared by loadBlocks and saveAddress; each shows it before its request and
     * dismisses it in its callback.
     */
    private Dialog progressDialog;
    private AnalyticsTracker tracker;
    /**
     * Rebuilt from the form on every Save press that passes validation; the save callback reads
     * its contact number for analytics.
     */
    private BillingAddress billingAddress;
    private AdditionalAddressItem addressItem;
    /**
     * Only tested for null in buildBillingAddress; initViews sets it, so an address can be built
     * only after the view was created.
     */
    private BillingAddress draftAddress;
    /**
     * Empty for a new address; populateFields sets the stored id, which buildBillingAddress then
     * sends as billid.
     */
    private String addressId = "";
    private boolean isBusy = false;
    /**
     * Starts as an empty BillingAddress and is replaced by the address being sent just before each
     * request; the success callback reads it to update the session and header.
     */
    private BillingAddress lastBillingAddress = new BillingAddress();
    private SessionPreferences session;
    private FontManager fadeAnimator;
    /**
     * Leaves the defaults: add mode outside checkout, with area code and governorate later taken
     * from the session in onCreateView.
     */
    public AddEditAddressFragment() {
    }

    /**
     * Edit mode: populateFields shows the given item and also takes the address id, area code and
     * governorate from it; with isEdit false the item is never read.
     */
    public AddEditAddressFragment (boolean isFromCheckout, boolean isEdit, AdditionalAddressItem addressItem){
        this.isFromCheckout= isFromCheckout;
        this.isEdit=isEdit;
        this.addressItem =  addressItem;
    }

    /**
     * Stores the given area name, governorate and code; in add mode onCreateView replaces areaCode
     * and governorate with the session's values whenever those are non-empty, so these serve only
     * as fallbacks.
     */
    public AddEditAddressFragment(boolean isFromCheckout, boolean isEdit, String areaEn,String governorate,String areaCode) {
        this.isFromCheckout = isFromCheckout;
        this.isEdit = isEdit;
        this.area=areaEn;
        this.areaCode = areaCode;
        this.governorate = governorate;

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds and wires the view; later calls, such as after returning from
        // the picker, return the same root with its listeners and text kept.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_add_edit_address, container, false);
            // Must come first, because it creates the session, progress dialog, tracker and
            // activity reference that populateFields, loadBlocks and the session reads below all
            // use.
            initViews();
            setupInputAnimations();
            highlightSection(isEdit);
            binding.btnSave.setOnClickListener(this);
            binding.txtArea.setOnClickListener(this);
            binding.blockEditText.setOnClickListener(this);
            binding.llArea.setOnClickListener(this);
            binding.blockInputLayout.setOnClickListener(this);
            // The shimmer keeps running until a loadBlocks callback answers and hides it.
            binding.layoutShimmer.setVisibility(View.VISIBLE);
            binding.layoutShimmer.startShimmerAnimation();
            // An edit with a null item takes neither branch, so no fields are filled and no blocks
            // are loaded, and the shimmer is never stopped.
            if(isEdit) {
                if(addressItem!=null){
                  populateFields(addressItem);
                  // Forced on after populateFields, whatever the watchers decided while its
                  // setText calls ran.
                  binding.btnSave.setEnabled(true);
                }
            }else {
                binding.btnSave.setVisibility(View.VISIBLE);
                // Stays disabled until updateSaveButton sees all of its required fields filled.
                binding.btnSave.setEnabled(false);
                if(!TextUtils.isEmpty(session.getActiveDetails().getAreaCode())) {
                    this.areaCode = session.getActiveDetails().getAreaCode();
                }
                if(!TextUtils.isEmpty(session.getActiveDetails().getGovernorate())) {
                    this.governorate = session.getActiveDetails().getGovernorate();
                }
                // For example, area name "North" and governorate "Capital" give "North, Capital";
                // a null governorate is printed as "null" by String.format.
                binding.tvAreaGovernorate.setText(String.format("%s, %s",session.getActiveDetails().getAreaName(),governorate));
                // Fetches the blocks of the session's area straight away, filling the blockItems
                // list that initViews created empty.
                loadBlocks(areaCode,governorate);
            }

            // Besides re-checking Save, any edit to the phone removes the warning line and warning
            // frame that validateForm puts on a bad number.
            binding.mobileFieldBinding.inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();
                    binding.mobileFieldBinding.thirdTextView.setVisibility(View.GONE);
                    binding.mobileFieldBinding.containerLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selector_edittext));

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // This and the following watchers only re-run updateSaveButton on each change.
            binding.streetEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.buildingEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.floorOfBuildingEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.apartmentEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The area text is watched as well, though updateSaveButton does not read it.
            binding.txtArea.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Also fires when onBlockResult or populateFields sets the text, so the button follows
            // a picked block as well as typing.
            binding.blockEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // The title and landmark fields are not among those updateSaveButton requires, yet
            // their edits still re-run the check.
            binding.addressTitleEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            binding.landMarkEditText.addTextChangedListener(new TextWatcher(){

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updateSaveButton();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Analytics Checkout Form
            try {
                // Sits inside the binding-null check, so the checkout-form event is logged once
                // per view build; an analytics exception is reported instead of thrown.
                if(isFromCheckout && tracker != null) tracker.logCheckoutFormAsync();
            } catch (Exception exception) {
                ErrorReporter.logException(exception);
            }
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, unlike the one-time setup in onCreateView.
        if(tracker != null) tracker.logScreenViewAsync("Add Address Screen", AddEditAddressFragment.class.getName());
        if (!isEdit) {
            configureHeader(getResources().getString(R.string.add_new_address_header));
        } else {
            configureHeader(getResources().getString(R.string.edit_address_details));
        }
        // Registered on each resume against the view lifecycle, so the listeners drop when the
        // view is destroyed; registering again for the same key replaces the previous listener.
        registerAreaListener();
        registerBlockListener();
    }

    private void initViews() {
        // Cached for validateForm, populateFields and the block adapter, which use it outside the
        // fragment's own context calls.
        activity = requireActivity();
        draftAddress = new BillingAddress();
        session = new SessionPreferences(requireActivity());
        tracker = new AnalyticsTracker(requireActivity());
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        connectivity = new NetworkChecker(requireActivity());
        semiboldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        regularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        areaItems = new ArrayList<>();
        deliveryItems = new ArrayList<>();
        // Started early and asynchronously so that deliveryItems is likely filled by the time the
        // user opens the area picker.
        loadAreas();
        blockItems = new ArrayList<>();
        // In Arabic the inputs align to the start of their text, which follows the text direction
        // instead of a fixed side.
        if(session.getLanguage().equalsIgnoreCase("ar")){
            binding.streetEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.buildingEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.floorOfBuildingEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.apartmentEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.mobileFieldBinding.inputEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            binding.landMarkEditText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
        }
        // The prefix label shows a plus sign and the code, so code "44" shows "+44"; when no code
        // is known a fixed "+965" is shown.
        String deviceCountryCode = new CountryConfig(requireActivity()).getPhoneCountryCode();
        String countryName = new CountryConfig(requireActivity()).getCountryName();
        if(deviceCountryCode != null) {
            binding.mobileFieldBinding.firstTextView.setText(String.format("+%s",deviceCountryCode));
        } else {
            binding.mobileFieldBinding.firstTextView.setText(String.format("+%s","965"));
        }
        // With no country name known, the label keeps whatever text the layout gave it.
        if(countryName != null) binding.mobileFieldBinding.secondTextView.setText(countryName);
    }

    @Override
    public void onClick(View v) {


        // These are separate ifs, but a clicked view has a single id, so only the branch for that
        // id runs.
        if (v.getId() == R.id.llArea) {

            // Outside checkout the row opens the picker in area mode; during checkout it only
            // disables the area field, keeping the area checkout already uses.
            if (!isFromCheckout) {
                binding.txtArea.setEnabled(true);
                NorviTixFragment fragment = NorviTixFragment.newInstance(deliveryItems, blockItems, true);
                navigateToFragment(fragment, fragment.getClass().getName(),Boolean.TRUE);
            } else {
                binding.txtArea.setEnabled(false);
            }
        }

        // Opens the picker in block mode, with the same lists and with the block result listener
        // registered.
        if (v.getId() == R.id.blockTextInputLayout) {
            NorviTixFragment fragment = NorviTixFragment.newInstance(deliveryItems, blockItems, false);
            navigateToFragment(fragment, fragment.getClass().getName(), Boolean.FALSE);
        }
        // Save runs validate, build and encode in that order, then sends only if the device is
        // online.
        if (v.getId() == R.id.btnSave) {

                if(isAdded()){
                    // Only while attached, because requireActivity throws when the fragment is
                    // not.
                    KeyboardUtils.hideKeyboard(requireActivity(), v);
                }
               String invalidField  = validateForm();
                if(invalidField !=null){
                    // Save stays disabled after a failed check; the next edit of any watched field
                    // runs updateSaveButton and can turn it back on.
                    binding.btnSave.setEnabled(false);
                }else{
                    buildBillingAddress();
                    // Both the email and the address JSON are sent Base64-encoded by Base64Util.
                    String profile =Base64Util.encode(session.getEmail());
                    String payLoad =Base64Util.encode(toJsonString(billingAddress));
                    // Kept so that the success callback updates the session and header from the
                    // address that was actually sent.
                    lastBillingAddress = billingAddress;
                    binding.btnSave.setEnabled(true);
                    if (connectivity.isConnected()) {
                        saveAddress(payLoad, profile);
                    } else {
                        AlertDialogHelper alertDialogHelper = new AlertDialogHelper();
                        alertDialogHelper.show(
                                requireActivity(),
                                getString(R.string.internet_connection),
                                getResources().getString(R.string.internet_not_available)
                        );
                    }
                }
        }
        // Tapping the area text behaves the same as tapping its row.
        if(v.getId() == R.id.txtArea) {
            if (!isFromCheckout) {
                binding.txtArea.setEnabled(true);
                NorviTixFragment fragment = NorviTixFragment.newInstance(deliveryItems, blockItems, true);
                navigateToFragment(fragment, fragment.getClass().getName(),Boolean.TRUE);
            } else {
                binding.txtArea.setEnabled(false);
            }
        }

        // Tapping the block field opens the same block picker as its layout.
        if (v.getId() == R.id.blockEditText) {
            NorviTixFragment fragment = NorviTixFragment.newInstance(deliveryItems, blockItems, false);
            navigateToFragment(fragment, fragment.getClass().getName(), Boolean.FALSE);
        }

    }

    private void registerAreaListener() {
        // Listens on the activity's fragment manager, the same one navigateToFragment uses to show
        // the picker.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("codeArea",getViewLifecycleOwner(), (requestKey, result) ->
                onAreaResult(requestKey, result));
    }

    private void registerBlockListener() {
        requireActivity().getSupportFragmentManager().setFragmentResultListener("codeBlock",getViewLifecycleOwner(), (requestKey, result) ->
                onBlockResult(requestKey, result));
    }

    /**
     * Handles the "codeArea" result from NorviTixFragment. Keys read are "area", "area_ar",
     * "area_code", "governorate" and "isFromEdit"; missing strings become "" and a missing flag
     * becomes false. Note that isEdit is overwritten here, which changes the header chosen on the
     * next onResume.
     */
    private void onAreaResult(String requestKey, Bundle result) {
        try {
            if (requestKey.equals("codeArea")) {
                // For example, a result with area "North" and governorate "Capital" shows "North"
                // (or area_ar in Arabic), empties the block field and reloads blocks for the
                // returned area code.
                area = result.getString("area","");
                areaAr = result.getString("area_ar", "");
                areaCode = result.getString("area_code", "");
                governorate = result.getString("governorate","");
                isEdit  = result.getBoolean("isFromEdit", false);
                if(session.getLanguage().equalsIgnoreCase("ar")){
                    if (!TextUtils.isEmpty(areaAr)) {
                        binding.txtArea.setText(areaAr);
                        // A new area makes the previous block meaningless, so the field is
                        // emptied, and its watcher then disables Save.
                        binding.blockEditText.setText("");
                    }
                }else{
                    if(!TextUtils.isEmpty(area)) {
                        binding.txtArea.setText(area);
                        binding.blockEditText.setText("");
                    }
                }

                // Blocks are reloaded only when both the area name and the governorate came back;
                // otherwise the previous block list stays.
                if(!TextUtils.isEmpty(area) && !TextUtils.isEmpty(governorate)) {
                    blockItems = new ArrayList<>();
                    loadBlocks(areaCode,governorate);
                }
            }
        } catch (Exception exception) {
            // Any failure, for example the view being gone, is logged instead of thrown out of the
            // result listener.
            ErrorReporter.logException(exception);
        }
    }

    private void onBlockResult(String requestKey, Bundle result) {
        try {
            if (requestKey.equals("codeBlock")) {
                // Read without a default, so a missing key gives null, and the field is then left
                // unchanged below.
                block = result.getString("block");
                // Checks the field before the new block is written: if it is empty or still shows
                // the placeholder label, Save is disabled.
                if (StringUtils.isNotEmpty(binding.blockEditText.getText().toString()) && !binding.blockEditText.getText().toString().equals(requireActivity().getResources().getString(R.string.select_block))) {
                } else {
                    binding.btnSave.setEnabled(false);
                }

                if (!TextUtils.isEmpty(block)) {
                    // setText runs the block watcher, so updateSaveButton makes the final
                    // decision, and a real block re-enables Save when the other required fields
                    // are filled.
                    binding.blockEditText.setText(block);
                }

            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }


    protected void navigateToFragment(BaseFragment fragment, String fragmentId, Boolean isArea) {
        // Replaces whatever fills content_frame and records the change on the back stack under the
        // class name, so Back comes back here; the commit runs asynchronously.
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(fragmentId);
        fragmentTransaction.commit();
        // isArea chooses which result listener to register for the picker being opened.
        if(isArea) registerAreaListener(); else registerBlockListener();
    }

    public void clearForm() {
        // Each clear fires that field's watcher, so Save ends up disabled; the area field, area
        // code and governorate are left as they were.
        binding.streetEditText.getText().clear();
        binding.addressTitleEditText.getText().clear();
        binding.buildingEditText.getText().clear();
        binding.floorOfBuildingEditText.getText().clear();
        binding.apartmentEditText.getText().clear();
        binding.mobileFieldBinding.inputEditText.getText().clear();
        binding.landMarkEditText.getText().clear();
        binding.blockEditText.getText().clear();
        // Resets the selected flag of every block, the placeholder included.
        for(int i=0; i<blockItems.size(); i++) {
            blockItems.get(i).setSelected(false);
        }
    }

    private void loadBlocks(String areaCodes, String governorates) {
        // LinkedHashMap keeps the parameters in insertion order; a missing store id falls back to
        // "1" and a missing session type to an empty store_type.
        AbstractMap<String, String> data = new LinkedHashMap<>();
        if(session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            data.put("store", session.getStoreId());
        } else {
            data.put("store", "1");
        }
        data.put("currency", AppConstants.currency);
        data.put("service", "getblock");
        data.put("governorate", governorates);
        data.put("area", areaCodes);
        if(session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            data.put("store_type", session.getSessionType());
        } else {
            data.put("store_type", "");
        }

        // Shown before the request and dismissed in every callback branch below.
        progressDialog.show();
        // A new service is created from the shared mobile client on each call.
        ApiService cartService = ApiClients.getMobileClient().create(ApiService.class);
        cartService.getBlocks(data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // Only an HTTP success reveals the block section and the Save button; the failure
                // paths leave them hidden.
                if (response.isSuccessful()) {
                    if(progressDialog.isShowing()) progressDialog.dismiss();
                    binding.layoutShimmer.stopShimmerAnimation();
                    binding.layoutShimmer.setVisibility(View.GONE);
                    binding.llNorviTix.setVisibility(View.VISIBLE);
                    binding.btnSave.setVisibility(View.VISIBLE);
                    Gson gson = new Gson();
                    try {
                        // Emptied before parsing so that a reload never mixes the blocks of two
                        // areas; if parsing throws, the list stays empty.
                        blockItems.clear();
                        BlockResponse blocksResponse = gson.fromJson(response.body(), BlockResponse.class);
                        if(blocksResponse.getBlock() != null) {
                            blockItems.addAll(blocksResponse.getBlock());
                            BlockItem selectBlock = new BlockItem();
                            selectBlock.setBlockArabic("");
                            selectBlock.setBlockEnglish("");
                            selectBlock.setBlockId("");
                            selectBlock.setStoreId(0);
                            selectBlock.setBlocknumber(getResources().getString(R.string.select_block));
                            // Both branches put the placeholder at index 0, so blocks "1" and "2"
                            // become [select label, "1", "2"], and an empty answer leaves the
                            // placeholder alone.
                            blockItems.add(0,selectBlock);
                          populateBlockSpinner(blockItems);
                        } else {
                            BlockItem selectBlock = new BlockItem();
                            selectBlock.setBlockArabic("");
                            selectBlock.setBlockEnglish("");
                            selectBlock.setBlockId("");
                            selectBlock.setStoreId(0);
                            selectBlock.setBlocknumber(getResources().getString(R.string.select_block));
                            blockItems.add(0,selectBlock);
                            populateBlockSpinner(blockItems);
                        }
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }
                } else {
                    if(progressDialog.isShowing()) progressDialog.dismiss();
                    // The snackbar needs an attached MainActivity, so it is skipped once the user
                    // has left this screen.
                    if (isAdded()) ((MainActivity)requireActivity()).showSnackbar(getString(R.string.something_went_wrong_please_try_again));

                    // Analytics tracking api failure
                    try {
                        tracker.trackSomethingWentWrong("Add Address Screen" );
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Analytics tracking api failure
                try {
                    tracker.trackSomethingWentWrong("Add Address Screen" );
                } catch (Exception exception) {
                    ErrorReporter.logException(exception);
                }
                // Dismissed without the isShowing check used in onResponse; the block section and
                // Save keep their current visibility.
                progressDialog.dismiss();
                binding.layoutShimmer.stopShimmerAnimation();
                binding.layoutShimmer.setVisibility(View.GONE);
                if (isAdded()) ((MainActivity)requireActivity()).showSnackbar(getString(R.string.something_went_wrong_please_try_again));
            }
        });
    }

    /**
     * Fills the area picker's list with the home-delivery areas (substoredetails), the list that
     * the delivery area sheet offers. A failed call leaves it empty, and the picker says so.
     */
    private void loadAreas() {
        AbstractMap<String, String> data = new LinkedHashMap<>();
        // Uses the same store and store_type defaults as the other requests, written inline.
        data.put("store", !TextUtils.isEmpty(session.getStoreId()) ? session.getStoreId() : "1");
        data.put("store_type", !TextUtils.isEmpty(session.getSessionType()) ? session.getSessionType() : "");
        ApiClients.getMobileClient().create(ApiService.class).getDeliveryAreas(data).enqueue(new Callback<DeliveryResponse>() {
            @Override
            public void onResponse(@NonNull Call<DeliveryResponse> call, @NonNull Response<DeliveryResponse> response) {
                // Appends without clearing, and initViews calls it once for each view build.
                if (response.body() != null && response.body().getHomeDelivery() != null) deliveryItems.addAll(response.body().getHomeDelivery());
            }

            @Override
            public void onFailure(@NonNull Call<DeliveryResponse> call, @NonNull Throwable t) {
            }
        });
    }

    private void populateBlockSpinner(List<BlockItem> blockItems) {
        // Builds one label per block in list order, so the placeholder's label comes first, and
        // passes the labels to a GovernorateAdapter.
        ArrayList<String> blockLabels = new ArrayList();
        for(BlockItem blockItem: blockItems){
            blockLabels.add(blockItem.getBlocknumber());
        }
        GovernorateAdapter blockAdapter = new GovernorateAdapter(activity, blockLabels);
        blockAdapter.notifyDataSetChanged();
    }

    /**
     * Both billAddress and profile arrive already encoded by Base64Util. The shipping
     * address is sent empty, with shipbillchoice set to "billingaddress".
     */
    private void saveAddress(String billAddress, String profile) {
        AbstractMap<String, String> data = new LinkedHashMap<>();
        if(session.getStoreId() != null && !TextUtils.isEmpty(session.getStoreId())) {
            data.put("store", session.getStoreId());
        } else {
            data.put("store", "1");
        }
        data.put("currency", AppConstants.currency);
        data.put("service", "customerprofileupdate");
        // The customer id and delivery method come straight from the session.
        data.put("customer_id", session.getCustomerId());
        data.put("shippaddress", "");
        data.put("shipbillchoice", "billingaddress");
        data.put("billaddress", billAddress);
        data.put("profile", profile);
        data.put("delivery_method", session.getActiveDeliveryMode());
        if(session.getSessionType() != null && !TextUtils.isEmpty(session.getSessionType())) {
            data.put("store_type", session.getSessionType());
        } else {
            data.put("store_type", "");
        }
        // The same shared dialog used by loadBlocks, dismissed in each callback branch.
        progressDialog.show();

        ApiService cartService = ApiClients.getMobileClient().create(ApiService.class);
        cartService.updateCustomerProfile(data).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                // HTTP success is not enough: the body's status must also be "1", and any other
                // status shows the server's message instead.
                if (response.isSuccessful()) {
                    if(progressDialog.isShowing()) progressDialog.dismiss();
                    Gson gson = new Gson();
                    try {
                        // The Gson tree is turned back into text so that org.json can read it; a
                        // missing status or message key throws and is logged below.
                        String data = gson.toJson(response.body());
                        JSONObject dataObj = new JSONObject(data);
                        if (dataObj.getString("status").equals("1")) {

                            try {
                                // New-address analytics are logged only when not saving from
                                // checkout.
                                if (!isFromCheckout) tracker.trackNewAddressCreated(areaCode, billingAddress.getContactno(), session.getCustomerId());
                            } catch (Exception exception) { ErrorReporter.logException(exception); }

                            // The session and header are only updated when home delivery is the
                            // active mode and the saved address has an area.
                            if (lastBillingAddress != null && lastBillingAddress.getArea() != null && session.getActiveDeliveryMode().equalsIgnoreCase("home_delivery")){
                                SubStoreDetails subStoreDetails = new SubStoreDetails();
                                subStoreDetails.setArea(""); subStoreDetails.setAreaAr(""); subStoreDetails.setGovernorate(""); subStoreDetails.setGovernorateAr(""); subStoreDetails.setShowPopup("0");
                                // Both area variables come from getArea(), which
                                // buildBillingAddress fills with the area code. Likewise, both
                                // governorate variables hold getGovernorate(). So the Arabic and
                                // non-Arabic header branches show the same pair, for example
                                // "G1,A7".
                                String areaName = lastBillingAddress.getArea();
                                String areaNameAr = lastBillingAddress.getArea();
                                String governorateName = lastBillingAddress.getGovernorate();
                                String governorateNameAr = lastBillingAddress.getGovernorate();

                                //header text
                                if (session != null && session.getLanguage().equalsIgnoreCase("ar")) {
                                    if(!TextUtils.isEmpty(governorateNameAr) && !TextUtils.isEmpty(areaNameAr)) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), governorateNameAr + "," + areaNameAr);
                                    } else if(!TextUtils.isEmpty(areaName)) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), governorateName + "," + areaName);
                                    }
                                } else {
                                    if(!TextUtils.isEmpty(areaName)) {
                                        ((MainActivity) requireActivity()).setDeliveryTexts(getResources().getString(R.string.delivering_to_header), governorateName + "," + areaName);
                                    }
                                }

                                //data save in session
                                session.setDeliveryMethod("home_delivery");
                                // The session now holds the saved area and governorate values, and
                                // any pickup store is cleared.
                                session.setArea(areaName);
                                session.setAreaAr(areaNameAr);
                                session.setGovernorate(governorateName);
                                session.setGovernorateAr(governorateNameAr);
                                session.setPickupStoreId("");
                                session.setArea(areaName);

                            }

                            // Outside checkout this fragment is removed from content_frame and the
                            // back stack is popped, returning to the screen that opened the form.
                            if (!isFromCheckout) {
                                FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
                                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                // requireNonNull throws if content_frame holds no fragment, and
                                // the outer catch logs it.
                                fragmentTransaction.remove(Objects.requireNonNull(fragmentManager.findFragmentById(R.id.content_frame)));
                                fragmentTransaction.commit();
                                fragmentManager.popBackStack();
                            } else {
                                try {
                                    if (tracker != null) {
                                        tracker.logAddressSelectedAsync("", "home_delivery");
                                        tracker.trackCheckoutIncompleteAddress(lastBillingAddress.getArea(), lastBillingAddress.getContactno());
                                    }
                                } catch (Exception exception) { ErrorReporter.logException(exception); }
                                // From checkout, the flow moves on to CheckoutFragment through
                                // showFragment instead of popping back.
                                showFragment(CheckoutFragment.newInstance());
                            }

                        } else {
                            ((MainActivity)requireActivity()).showSnackbar(dataObj.getString("message"));
                        }
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }
                } else {
                    if(progressDialog.isShowing()) progressDialog.dismiss();
                    if (isAdded()) ((MainActivity)requireActivity()).showSnackbar(getString(R.string.something_went_wrong_please_try_again));

                    // Analytics tracking api failure
                    try {
                        tracker.trackSomethingWentWrong("Add Address Screen" );
                    } catch (Exception exception) {
                        ErrorReporter.logException(exception);
                    }
                }
            }
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                // Analytics tracking api failure
                try {
                    tracker.trackSomethingWentWrong("Add Address Screen" );
                } catch (Exception exception) {
                    ErrorReporter.logException(exception);
                }
                // Dismissed without checking isShowing; only the snackbar is guarded by isAdded.
                progressDialog.dismiss();
                if (isAdded()) ((MainActivity)requireActivity()).showSnackbar(getString(R.string.something_went_wrong_please_try_again));
            }
        });
    }


    /**
     * Returns the label of the first failing field, checked in fixed order (block, street,
     * building, floor, apartment, phone), or null when all pass; only a phone problem shows a
     * visible message.
     */
    private String validateForm() {
        String invalidField = null;
        String contactNo = binding.mobileFieldBinding.inputEditText.getText().toString();
        String street = binding.streetEditText.getText().toString();
        String buildingNo = binding.buildingEditText.getText().toString();
        String floorNo = binding.floorOfBuildingEditText.getText().toString();
        String apartmentNo = binding.apartmentEditText.getText().toString();

        // The block must be set and must not be the placeholder label that loadBlocks puts first;
        // this case does not move focus.
        if ((!StringUtils.isNotEmpty(binding.blockEditText.getText().toString()))||(binding.blockEditText.getText().toString().equals(requireActivity().getResources().getString(R.string.select_block)))) {
            invalidField = activity.getResources().getString(R.string.display_block);
        } else if (!StringUtils.isNotEmpty(street)) {
            invalidField = activity.getResources().getString(R.string.display_street);
            binding.streetEditText.requestFocus();
        } else if(!StringUtils.isNotEmpty(buildingNo)) {
            invalidField = activity.getResources().getString(R.string.display_building_number);
            binding.buildingEditText.requestFocus();
        } else if(!StringUtils.isNotEmpty(floorNo)) {
            invalidField = activity.getResources().getString(R.string.display_floor);
            binding.floorOfBuildingEditText.requestFocus();
        } else if(!StringUtils.isNotEmpty(apartmentNo)) {
            invalidField = activity.getResources().getString(R.string.display_apartment);
            binding.apartmentEditText.requestFocus();
        } else if(!StringUtils.isNotEmpty(contactNo)) {
            invalidField = activity.getResources().getString(R.string.display_contact_no);
            binding.mobileFieldBinding.inputEditText.requestFocus();
        } else if(StringUtils.isNotEmpty(contactNo) && contactNo.length() >= 8 && TextUtils.isDigitsOnly(contactNo)) {
            // all fields are valid
        } else {
            // Reached when the phone is non-empty but shorter than 8 characters or not all digits:
            // "1234567" and "12-45678" both fail, while "12345678" passes.
            if(!StringUtils.isNotEmpty(contactNo)) {
                invalidField = activity.getResources().getString(R.string.phone_number_);
                binding.mobileFieldBinding.inputEditText.requestFocus();
            } else {
                invalidField = activity.getResources().getString(R.string.plz_enter_eight_degits);
            }
            binding.mobileFieldBinding.inputEditText.requestFocus();
            binding.mobileFieldBinding.thirdTextView.setVisibility(View.VISIBLE);
            // The message is "please enter" plus the label, shown under the phone field with the
            // warning background; the phone watcher removes both on the next edit.
            binding.mobileFieldBinding.thirdTextView.setText(requireActivity().getResources().getString(R.string.please_enter) + " " +invalidField);
            binding.mobileFieldBinding.containerLayout.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.selector_edittext_warning));
        }
        return invalidField;
    }

    /**
     * Called from onClick only after validateForm returned null, so every required field has text
     * here.
     */
    private void buildBillingAddress() {
        if (draftAddress != null) {
            String phoneNumber = binding.mobileFieldBinding.inputEditText.getText().toString();
            String streetName = binding.streetEditText.getText().toString();
            String buildingNumber = binding.buildingEditText.getText().toString();
            String floorNumber = binding.floorOfBuildingEditText.getText().toString();
            String apartmentNumber = binding.apartmentEditText.getText().toString();
            // The stored contact number is the country code followed by the typed digits with no
            // plus sign, so "44" and "12345678" give "4412345678".
            String phoneCountryCode = new CountryConfig(activity).getPhoneCountryCode();
            String governorateName = governorate;
            // An unset area code is saved as an empty string, while the governorate is taken as it
            // is.
            String areaCodes = !TextUtils.isEmpty(areaCode) ? areaCode : "";
            String addressTitle = binding.addressTitleEditText.getText().toString();
            String landmark = binding.landMarkEditText.getText().toString();
            String block = binding.blockEditText.getText().toString();
            // First and last name come from the logged-in profile, not from the form.
            String firstName = session.getLoginSubStore().getFirstname();
            String lastName = session.getLoginSubStore().getLastname();
            String contactNumber = phoneCountryCode + phoneNumber;
            billingAddress = new BillingAddress();
            billingAddress.setArea(areaCodes);
            billingAddress.setBlockNumber(block);
            billingAddress.setBuilding(buildingNumber);
            billingAddress.setCity("");
            billingAddress.setCompany("");
            billingAddress.setContactno(contactNumber);
            billingAddress.setStreet(streetName);
            billingAddress.setFloor(floorNumber);
            billingAddress.setFlat(apartmentNumber);
            billingAddress.setLandmark(landmark);
            billingAddress.setGovernorate(governorateName);
            billingAddress.setFirstname(firstName);
            billingAddress.setLastname(lastName);
            billingAddress.setBilltitle(addressTitle);
            billingAddress.setPaci("");
            billingAddress.setCountryid("JOD");
            billingAddress.setLoyalty("");
            // Empty for a new address, or the stored id when editing.
            billingAddress.setId(addressId);
        }
    }

    /**
     * Six fields must be non-empty: phone, apartment, floor, building, street and block. The full
     * check runs on Save in validateForm.
     */
    private void updateSaveButton() {
        if(!binding.mobileFieldBinding.inputEditText.getText().toString().isEmpty() && !binding.apartmentEditText.getText().toString().isEmpty() && !binding.floorOfBuildingEditText.getText().toString().isEmpty() && !binding.buildingEditText.getText().toString().isEmpty() && !binding.streetEditText.getText().toString().isEmpty() && !binding.blockEditText.getText().toString().isEmpty()){
            binding.btnSave.setEnabled(true);
        }else{
            binding.btnSave.setEnabled(false);
        }
    }

    /**
     * A null address gives "{}".
     */
    private String toJsonString(BillingAddress billingAddressObj) {
        JSONObject map = new JSONObject();
        if (billingAddressObj != null) {
            map = buildAddressJson(billingAddressObj);
        }
        return map.toString();
    }


    /**
     * Maps BillingAddress fields to the request's bill keys, with the postcode fixed to "N/A" and
     * default_address to "1"; key order in the JSON follows the HashMap, not this listing.
     */
    private JSONObject buildAddressJson(BillingAddress billingAddress) {
        HashMap<String, String> map = new HashMap<>();
        map.put("billfname", billingAddress.getFirstname());
        map.put("billlname", billingAddress.getLastname());
        map.put("billstreet1", billingAddress.getStreet());
        map.put("billcity", billingAddress.getCity());
        map.put("billpostcode", "N/A");
        map.put("billphone", billingAddress.getContactno());
        map.put("billgovernorate", billingAddress.getGovernorate());
        map.put("billcountry", billingAddress.getCountryid());
        map.put("billarea", billingAddress.getArea());
        map.put("billblock_number", billingAddress.getBlockNumber());
        map.put("billbuilding", billingAddress.getBuilding());
        map.put("billfloor", billingAddress.getFloor());
        map.put("billflat", billingAddress.getFlat());
        map.put("billlandmark", billingAddress.getLandmark());
        map.put("billid", billingAddress.getId());
        map.put("billloyalty", billingAddress.getLoyalty());
        map.put("billpaci", billingAddress.getPaci());
        map.put("billtitle", billingAddress.getBilltitle());
        map.put("default_address", "1");
        return new JSONObject(map);
    }

    /**
     * Needs the session from initViews; the item's area code and governorate are kept, so a save
     * sends them unchanged unless a new area is picked.
     */
    private void populateFields(AdditionalAddressItem addressItem) {
        // For example, area "North" with governorate "Capital" shows "North, Capital"; an empty
        // governorate, or no active area name in the session, shows the area alone.
        if(session.getActiveAreaName() != null && !addressItem.getGovernorate().isEmpty()) {
            binding.tvAreaGovernorate.setText(addressItem.getArea() + ", " + addressItem.getGovernorate());
        } else {
            binding.tvAreaGovernorate.setText(addressItem.getArea());
        }
        binding.txtArea.setText(addressItem.getArea());
        binding.blockEditText.setText(addressItem.getBlockNumber());
        binding.streetAvenueEditText.setText(addressItem.getStreetAvenue());
        binding.apartmentEditText.setText(addressItem.getFlat());
        binding.addressTitleEditText.setText(addressItem.getTitle());
        binding.streetEditText.setText(addressItem.getStreet());
        binding.buildingEditText.setText(addressItem.getBuilding());
        binding.floorOfBuildingEditText.setText(addressItem.getFloor());
        // The stored number starts with the country code, which the field shows beside it and the save puts in front.
        binding.mobileFieldBinding.inputEditText.setText(addressItem.getContactno().replaceFirst("^" + new CountryConfig(activity).getPhoneCountryCode(), ""));
        binding.landMarkEditText.setText(addressItem.getLandmark());
        addressId = addressItem.getId();
        areaCode = addressItem.getArea_code();
        String addressGov = this.addressItem.getGovernorate();
        governorate = addressGov;
        // Fetches the blocks of the stored area so that the block picker can offer them.
        loadBlocks(areaCode, addressGov);
    }

    /**
     * Called on each onResume so that the shared MainActivity chrome is set for this screen every
     * time it shows: back button and title visible, bottom navigation, search and cart hidden.
     */
    private void configureHeader(String title) {
        ((MainActivity)requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity)requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity)requireActivity()).setBackLayoutVisible(true);
        ((MainActivity)requireActivity()).setHeaderTitle(title, true);
        ((MainActivity)requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity)requireActivity()).setSearchIconsVisible(false);
        ((MainActivity)requireActivity()).setClearImageVisible(true);
        ((MainActivity)requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity)requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity)requireActivity()).setBlankViewVisible(true);
        ((MainActivity)requireActivity()).setCartFrameVisible(false);
        ((MainActivity)requireActivity()).updateVerticalSection(false);
    }

    /**
     * In edit mode the area row gets its own background; the delivery container looks the same in
     * both modes.
     */
    private void highlightSection(boolean isEdit) {

        if (isEdit) {
            binding.llArea.setBackgroundResource(R.drawable.bg_addeditadd_edit);
            binding.deliveryContainer.setBackgroundResource(R.drawable.bg_addeditadd);
        } else {
            binding.llArea.setBackgroundResource(R.drawable.bg_addeditadd);
            binding.deliveryContainer.setBackgroundResource(R.drawable.bg_addeditadd);
        }

    }
    /**
     * Applies font weights through the FontManager singleton: 600 to every input, the phone
     * labels, the area text and Save, and 400 to the caption.
     */
    private void setupInputAnimations() {
        if (binding != null) {
            fadeAnimator =  FontManager.getInstance();
            fadeAnimator.setTextViewWeight(binding.tvAreaGovernorate, 600);

            fadeAnimator.setTextInputWeight(binding.buildingEditText, 600);
            fadeAnimator.setTextInputWeight(binding.floorOfBuildingEditText, 600);
            fadeAnimator.setTextInputWeight(binding.apartmentEditText, 600);
            fadeAnimator.setTextInputWeight(binding.mobileFieldBinding.inputEditText, 600);
            fadeAnimator.setTextViewWeight(binding.mobileFieldBinding.firstTextView, 600);
            fadeAnimator.setTextViewWeight(binding.mobileFieldBinding.secondTextView, 600);
            fadeAnimator.setTextInputWeight(binding.addressTitleEditText, 600);
            fadeAnimator.setTextInputWeight(binding.landMarkEditText, 600);

            fadeAnimator.setTextInputWeight(binding.streetEditText, 600);
            fadeAnimator.setButtonWeight(binding.btnSave, 600);
            fadeAnimator.setTextInputWeight(binding.blockEditText, 600);
            fadeAnimator.setTextViewWeight(binding.txtNorviTixCaption, 400);
        }
    }
}
