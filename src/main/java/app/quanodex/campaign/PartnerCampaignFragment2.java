/*
 * Shows the signed-in customer's partner campaigns. The list comes from two network requests that
 * run side by side: one fetches the campaigns and one fetches the filter categories. The view and
 * both requests are set up only once, while the binding is still null. The callbacks share the
 * flags hasCampaignData, filtersLoaded and hasFilterCategories, so the host's filter icon appears
 * only when both responses have data, in whichever order they arrive. showFilterDialog opens a
 * sheet on copies of the filter list. The sheet's result comes back under key "1011", replaces the
 * selections, updates the filter tint and re-runs the campaign request with the selected option
 * codes.
 */
package app.quanodex.campaign;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCampaignModel;
import com.dornerel.jo.data_model.partner_campaign.PartnerCampaignFilterModel;
import com.dornerel.jo.data_model.partner_campaign.PartnerCampaignOptionFilterModel;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.SpacingItemDecoration;

import app.adapters.PartnerCampaignAdapter;
import app.analytics4.AnalyticsTracker;
import app.base.BaseFragment;
import app.databinding.MyPartnerCampaignListBinding;
import app.progress.ProgressDialogFactory;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;
import toolbar.ToolbarHost;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The binding outlives view recreation, so a second onCreateView returns the existing root without
 * re-running either request.
 */
public class PartnerCampaignFragment2 extends BaseFragment {

    private Dialog loadingDialog;
    private MyPartnerCampaignListBinding binding;
    private AnalyticsTracker storageHelper;
    private SessionPreferences sessionManager;
    private ArrayList<PartnerCampaignFilterModel> filterList;
    private PartnerCampaignAdapter campaignAdapter;
    /**
     * Holds the latest filter-category request; each call to fetchFilterCategories replaces it.
     */
    private Call<JsonObject> filterCall;
    /**
     * Holds the latest campaign request, replaced on each fetch; onDestroyView cancels it so its
     * callback stops touching the view.
     */
    private Call<JsonObject> campaignCall;

    /**
     * Holds the name string the sheet last returned; it goes back to the sheet on the next open
     * and is cleared to "" on reset.
     */
    private String appliedFilter = "";
    /**
     * Set true when the category response holds a partnerCategories key, even an empty one.
     * Cleared by any non-success campaign or category response. configureToolbar uses it to decide
     * whether the filter icon shows on resume.
     */
    private boolean hasFilterCategories = false;
    /**
     * True only while the last parsed campaignData array had at least one entry;
     * parseFilterCategories reads it before showing the icon.
     */
    private boolean hasCampaignData = false;
    /**
     * Tells parseCampaigns whether the category response has already been parsed, so the icon can
     * be shown from whichever side finishes last.
     */
    private boolean filtersLoaded = false;

    /**
     * The arguments bundle is empty; nothing in this fragment reads arguments.
     */
    public static PartnerCampaignFragment2 newInstance() {
        PartnerCampaignFragment2 fragment = new PartnerCampaignFragment2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /* Lifecycle Methods */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Everything below runs once per fragment instance, which includes the adapter, the item
        // decoration and the two requests; later calls reuse the view.
        if (binding == null) {
            binding = MyPartnerCampaignListBinding.inflate(inflater, container, false);
            initHelpers();
            applyFonts();
            // Pre-fills the progress panel with empty-state text, so the panel has content if it
            // is later made visible without other setup.
            showEmptyState();
            /*=================================================
                Setting up adapter and handling item click
             ================================================*/
            //Adapter definition
            campaignAdapter = new PartnerCampaignAdapter(requireActivity(), this::onCampaignClicked);
            //Adding into recycler view
            try {
                // The spacing is converted from a dimension resource to pixels. The decoration is
                // added only here, so spacing is not stacked on each view creation.
                int spacing = getResources().getDimensionPixelSize(R.dimen.margin_basic_16dp);
                binding.campaignRecyclerView.setHasFixedSize(true);
                binding.campaignRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
                binding.campaignRecyclerView.setNestedScrollingEnabled(false);
                binding.campaignRecyclerView.addItemDecoration(new SpacingItemDecoration(spacing, false));
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            // Starts the campaign request before the category request. filterList is still empty
            // at this point, so the first campaign request always carries an empty filters array.
            fetchCampaigns();
            // The order in which the responses arrive is not fixed. Both parse methods check the
            // other side's flag before showing the filter icon.
            fetchFilterCategories();
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // The filter icon lives on the host toolbar, so it is hidden here; otherwise it would stay
        // visible on the next screen.
        if (requireActivity() instanceof MainActivity) ((MainActivity) requireActivity()).setFilterImageVisible(false);
        else if (requireActivity() instanceof ToolbarHost) {
            ((ToolbarHost) requireActivity()).setFilterVisible(false);
        }
        if (loadingDialog != null) loadingDialog.dismiss();
        // isExecuted keeps cancel to a call that was actually enqueued. A cancelled call reaches
        // onFailure, where the isCanceled check stops the error view from being shown.
        if (campaignCall != null && campaignCall.isExecuted()) campaignCall.cancel();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        // Runs on every resume because the host toolbar is shared with other screens. The listener
        // is tied to the view lifecycle owner, and registering it again under the same key
        // replaces the previous listener.
        configureToolbar();
        registerFilterListener();
        super.onResume();
    }

    /* Initialization Methods */
    private void initHelpers() {
        // Must run before any request or showError call, since those read sessionManager. It also
        // creates the empty filterList that the first campaign fetch serialises.
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        storageHelper = new AnalyticsTracker(requireActivity());
        sessionManager = new SessionPreferences(requireActivity());
        filterList = new ArrayList<>();
    }

    /**
     * Sets weight 600 on the subtitle and buttons and 400 on the titles, in both the progress
     * panel and the error view.
     */
    private void applyFonts() {
        FontManager fontManager = FontManager.getInstance();
        fontManager.setTextViewWeight(binding.progressBinding.subtitleTextView, 600);
        fontManager.setTextViewWeight(binding.progressBinding.titleTextView, 400);
        fontManager.setButtonWeight(binding.errorViewBinding.secondaryButton, 600);
        fontManager.setButtonWeight(binding.errorViewBinding.primaryButton, 600);
        fontManager.setTextViewWeight(binding.errorViewBinding.subtitleTextView, 600);
        fontManager.setTextViewWeight(binding.errorViewBinding.titleTextView, 400);
    }

    /* Event Handlers */
    private void onCampaignClicked(QuanodexPartnerCampaignModel model) {
        //Show Details
        if (requireActivity() instanceof MainActivity) showFragment(PartnerCampaignFragment.newInstance(model));
        else if (requireActivity() instanceof LoyaltyMainActivity)
            ((LoyaltyMainActivity) requireActivity()).showFragment(PartnerCampaignFragment.newInstance(model));
    }

    /**
     * The key argument is not used. Each field of the result is read with a default, so a missing
     * entry leaves the current state in place instead of failing.
     */
    private void onFilterResult(String key, Bundle result) {
        try {
            boolean isResetApplied = result.getBoolean("isReset", false);
            ArrayList<PartnerCampaignFilterModel> updatedFilterList;
            // On API 33 and above the typed overload is used; older versions fall back to the
            // untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                updatedFilterList = result.getParcelableArrayList("filterData", PartnerCampaignFilterModel.class);
            } else {
                updatedFilterList = result.getParcelableArrayList("filterData");
            }
            String appliedName = result.getString("appliedFilterData", "");
            // Stored first and then overwritten with "" on reset, so a reset always clears the
            // name sent back to the sheet.
            appliedFilter = appliedName;

            // Sync filter selection state from fragment
            if (updatedFilterList != null) {
                // A missing list keeps the previous filterList, so the next fetch reuses the
                // earlier selections.
                filterList = updatedFilterList;
            }

            // Reset: clear all selections, remove tint, fetch unfiltered data
            if (isResetApplied) {
                appliedFilter = "";
                // Clears every flag on whichever list is now current. buildFilterPayload then
                // finds no selected option and sends filters as [].
                clearFilterSelections(filterList);
                if (requireActivity() instanceof MainActivity)
                    ((MainActivity) requireActivity()).setFilterTint(false);
                else if (requireActivity() instanceof LoyaltyMainActivity)
                    ((LoyaltyMainActivity) requireActivity()).setFilterTint(false);
            } else {
                // Filter applied: add tint to indicate active filters
                if (requireActivity() instanceof MainActivity)
                    ((MainActivity) requireActivity()).setFilterTint(true);
                else if (requireActivity() instanceof LoyaltyMainActivity)
                    ((LoyaltyMainActivity) requireActivity()).setFilterTint(true);
            }

            // Fetch campaigns from API with selected filters
            fetchCampaigns();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /* ==============================================
                    Reusable Helper Functions
       ==============================================*/
    /*
     * ########### Filter Listener and Actions #############
     * ****************************************************
     * */
    private void registerFilterListener() {
        // Listens on the activity's fragment manager because showFilterDialog shows the sheet on
        // that same manager. The key string must match the one the sheet result is sent under.
        requireActivity().getSupportFragmentManager().setFragmentResultListener("1011", getViewLifecycleOwner(), (key, result) -> {
            onFilterResult(key, result);
        });
    }

    public void showFilterDialog() {
        // Does nothing when the fragment is detached or its view has not been built yet.
        if (!isAdded() || binding == null) return;
        // Create deep copies of filter list to avoid mutating original data
        List<PartnerCampaignFilterModel> copiedList = new ArrayList<>();
        // Builds new category and option objects, so toggles made inside the sheet leave
        // filterList unchanged until a result arrives. Closing the sheet without a result
        // therefore keeps the old selections.
        for (PartnerCampaignFilterModel model : filterList) {
            List<PartnerCampaignOptionFilterModel> copiedOptions = new ArrayList<>();
            for (PartnerCampaignOptionFilterModel option : model.getData()) {
                copiedOptions.add(new PartnerCampaignOptionFilterModel(
                        option.getId(), option.getName(), option.getCode(), option.getIcon(), option.isSelected()
                ));
            }
            copiedList.add(new PartnerCampaignFilterModel(
                    model.getId(), model.getName(), copiedOptions, model.isSelected()
            ));
        }
        // appliedFilter is passed along so the sheet can reopen with the last applied state.
        PartnerFilterSheetFragment sheet = PartnerFilterSheetFragment.newInstance(copiedList, appliedFilter);
        sheet.show(requireActivity().getSupportFragmentManager(), PartnerFilterSheetFragment.class.getName());
    }

    /**
     * Show error state when quanodex partnerships are not available
     */
    private void showQuanodexUnavailable() {
        // Only sets the panel's icon and texts; the caller decides which views are visible.
        binding.progressBinding.iconImage.setImageResource(R.drawable.ic_local_play);
        binding.progressBinding.iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        binding.progressBinding.subtitleTextView.setText(requireActivity().getResources().getString(R.string.quanodex_partnerships_not_available));
        binding.progressBinding.titleTextView.setText(requireActivity().getResources().getString(R.string.sorry_quanodex_partnerships_not_available_right_now));
        // Hides the filter icon, since filtering has no use when the partnership feature is off.
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).setFilterImageVisible(false);
        } else if (requireActivity() instanceof ToolbarHost) {
            ((ToolbarHost) requireActivity()).setFilterVisible(false);
        }
    }

    /**
     * Show empty state when no campaigns are found with "No Result Found" title
     */
    private void showEmptyState() {
        // Like showQuanodexUnavailable, this changes only content, not visibility.
        binding.progressBinding.iconImage.setImageResource(R.drawable.ic_no_product_found);
        binding.progressBinding.subtitleTextView.setText(requireActivity().getResources().getString(R.string.no_result_found));
        binding.progressBinding.titleTextView.setText(requireActivity().getResources().getString(R.string.you_don_t_have_a_redeemed_campaign));
    }

    /**
     * Show error view with dynamic message (used for API errors, network issues, etc.)
     */
    private void showError(String title, String message) {

        // The account button appears only with a selected store and Quanodex details that have a
        // non-empty POS barcode account number. In every other case it stays hidden.
        if (sessionManager.isStoreSelected()) {
            if (sessionManager.getQuanodexDetails() != null) {
                if (!TextUtils.isEmpty(sessionManager.getQuanodexDetails().getPosBarcodeAccountNo())) {
                    binding.errorViewBinding.primaryButton.setVisibility(View.VISIBLE);
                } else {
                    binding.errorViewBinding.primaryButton.setVisibility(View.GONE);
                }
            } else {
                binding.errorViewBinding.primaryButton.setVisibility(View.GONE);
            }
        } else {
            binding.errorViewBinding.primaryButton.setVisibility(View.GONE);
        }
        // The title argument goes into subtitleTextView and the message into titleTextView, the
        // same pairing the progress panel uses.
        binding.errorViewBinding.subtitleTextView.setText(title);
        binding.errorViewBinding.titleTextView.setText(message);
        // Hides the list, the panel and the shimmer, and stops the animation, so the error view is
        // the only state on screen.
        binding.frameLayout.setVisibility(View.GONE);
        binding.progressBinding.getRoot().setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.shimmerLayout.stopShimmerAnimation();
        binding.errorViewBinding.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * Reset all filter categories and options to unselected state.
     * Used when the user applies Reset in the filter sheet.
     */
    private void clearFilterSelections(ArrayList<PartnerCampaignFilterModel> filters) {
        // If an exception is thrown partway through, it is logged and the categories already
        // visited stay cleared while the rest keep their flags.
        try {
            for (PartnerCampaignFilterModel filter : filters) {
                filter.setSelected(false);
                for (PartnerCampaignOptionFilterModel option : filter.getData()) {
                    option.setSelected(false);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Produces one object per category that has at least one selected option. For example, a
     * category with id "brand" whose option with code "x" is selected and option "y" is not gives
     * [{"type":"brand","data":["x"]}]. A null list or no selections gives [].
     */
    private JsonArray buildFilterPayload(ArrayList<PartnerCampaignFilterModel> filters) {

        JsonArray filterArray = new JsonArray();

        if (filters == null) return filterArray;

        try {
            for (PartnerCampaignFilterModel filter : filters) {

                JsonObject filterObj = new JsonObject();
                // The category's id is sent as "type"; the codes of its selected options are sent
                // under "data".
                filterObj.addProperty("type", filter.getId());

                JsonArray codeArray = new JsonArray();
                for (PartnerCampaignOptionFilterModel o : filter.getData()) {
                    if (o.isSelected()) {
                        codeArray.add(o.getCode());
                    }
                }

                // only add if values exist
                if (codeArray.size() > 0) {
                    // A category with nothing selected is skipped entirely, not sent with an empty
                    // data array.
                    filterObj.add("data", codeArray);
                    filterArray.add(filterObj);
                }
            }
        } catch (Exception e) {
            // If an error occurs midway, the categories added so far are still returned.
            ErrorReporter.logException(e);
        }
        return filterArray;
    }

    //Setting session token as bearer value
    private String getAuthHeader() {
        // Reads the token on every call, so a token stored by the refresh branch is used by the
        // retried request.
        return "Bearer " + sessionManager.getAccessToken();
    }

    /*================================================
              UI Configuration Methods
     ================================================*/
    private void configureToolbar() {
        // The filter icon visibility follows hasFilterCategories. On resume the icon therefore
        // comes back only if the categories loaded and no later non-success response cleared the
        // flag.
        try {
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).setStatusBarTheme(false);
                ((MainActivity) requireActivity()).setFilterImageVisible(hasFilterCategories);
                ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
                ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
                ((MainActivity) requireActivity()).setBackLayoutVisible(true);
                ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.my_quanodex_partnerships), true);
                ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
                ((MainActivity) requireActivity()).setSearchIconsVisible(false);
                ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
                ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
                ((MainActivity) requireActivity()).updateVerticalSection(false);
            } else if (requireActivity() instanceof ToolbarHost) {
                ((ToolbarHost) requireActivity()).setFilterVisible(hasFilterCategories);
                ((ToolbarHost) requireActivity()).setStatusBarLight(false);
                Objects.requireNonNull(((ToolbarHost) requireActivity())).setTitle(getResources().getString(R.string.my_quanodex_partnerships));
                ((ToolbarHost) requireActivity()).setHeaderVisible(true);
                // Clearing FLAG_LAYOUT_NO_LIMITS makes the window lay out inside the screen bounds
                // again.
                requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /*=================================================
                 API Handlers For Filters List
      =================================================*/
    private void fetchFilterCategories() {
        // A LinkedHashMap keeps the parameters in insertion order. A null customer id is sent as
        // "" and a null store id defaults to "1".
        LinkedHashMap<String, String> paramMap = new LinkedHashMap<>();
        if (sessionManager.getCustomerId() != null) {
            paramMap.put("customerId", sessionManager.getCustomerId());
        } else {
            paramMap.put("customerId", "");
        }
        if (sessionManager.getStoreId() != null) {
            paramMap.put("store", sessionManager.getStoreId());
        } else {
            paramMap.put("store", "1");
        }
        filterCall = ApiClients.getMobileClient().create(ApiService.class).getPartnerCategories(getAuthHeader(), paramMap);
        filterCall.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JsonObject jsonObject = response.body();
                        String json = new Gson().toJson(jsonObject);
                        JSONObject data = new JSONObject(json);

                        String rawCode = "";
                        boolean stopApiCall = false;
                        String statusString = "";

                        // A non-empty "code" means the body carries token state, not data. "200"
                        // stores a non-empty token and repeats the request; any other code resets
                        // the session and restarts. If the "token" key is missing, getString
                        // throws, the catch logs the error and no retry happens.
                        if (data.has("code") && !TextUtils.isEmpty(data.getString("code"))) {
                            rawCode = data.getString("code");
                            if (rawCode.equalsIgnoreCase("200")) {
                                if (!TextUtils.isEmpty(data.getString("token"))) {
                                    sessionManager.setAuthToken(data.getString("token"));
                                }
                                // Retry with the refreshed token
                                fetchFilterCategories();
                            } else {
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                                stopApiCall = true;
                            }
                        }

                        // Only a body without a code is treated as category data, and only status
                        // "1" counts as success.
                        if (TextUtils.isEmpty(rawCode) && !stopApiCall) {
                            if (data.has("status")) statusString = data.getString("status");
                            if (TextUtils.equals("1", statusString)) {
                                parseFilterCategories(data);
                            } else {
                                // Any other status hides the icon and clears the flag, so
                                // configureToolbar keeps it hidden on later resumes.
                                hasFilterCategories = false;
                                if (requireActivity() instanceof MainActivity) {
                                    ((MainActivity) requireActivity()).setFilterImageVisible(false);
                                } else if (requireActivity() instanceof ToolbarHost) {
                                    ((ToolbarHost) requireActivity()).setFilterVisible(false);
                                }
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                //No error handling
            }
        });
    }

    /**
     * Each array item goes through its JSON string into Gson to build the model. An empty array
     * keeps the previous filterList but still marks the categories as loaded.
     */
    private void parseFilterCategories(JSONObject data) {
        try {
            if (data.has("partnerCategories")) {
                JSONArray filterArray = data.getJSONArray("partnerCategories");
                if (filterArray.length() > 0) {
                    // A new list replaces the old one, so selections made earlier are dropped when
                    // categories are reloaded.
                    filterList = new ArrayList<>();
                    for (int index = 0; index < filterArray.length(); index++) {
                        JSONObject item = filterArray.getJSONObject(index);
                        PartnerCampaignFilterModel campaignFilterModel = new Gson().fromJson(item.toString(), PartnerCampaignFilterModel.class);
                        filterList.add(campaignFilterModel);
                    }
                }
                hasFilterCategories = true;
                filtersLoaded = true;
                // Show filter icon only when campaigns are also available
                if (hasCampaignData) {
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).setFilterImageVisible(true);
                    } else if (requireActivity() instanceof ToolbarHost) {
                        ((ToolbarHost) requireActivity()).setFilterVisible(true);
                    }
                }
            } else {
                // With no partnerCategories key, both flags drop, so neither parse method will
                // show the icon.
                hasFilterCategories = false;
                filtersLoaded = false;
                if (requireActivity() instanceof MainActivity) {
                    ((MainActivity) requireActivity()).setFilterImageVisible(false);
                } else if (requireActivity() instanceof ToolbarHost) {
                    ((ToolbarHost) requireActivity()).setFilterVisible(false);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /*==========================================
                API Handlers for Data
     ===========================================*/
    private void fetchCampaigns() {
        // Shows the shimmer as the loading state and hides the list, the panel and the error view
        // while the request runs. Filter changes and token retries go through here too.
        binding.progressBinding.getRoot().setVisibility(View.GONE);
        binding.errorViewBinding.getRoot().setVisibility(View.GONE);
        binding.frameLayout.setVisibility(View.GONE);
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.shimmerLayout.startShimmerAnimation();

        LinkedHashMap<String, Object> paramMap = new LinkedHashMap<>();

        // Serialises the current selections each time, so a fetch started from onFilterResult
        // carries the newly applied codes.
        JsonArray filterArray = buildFilterPayload(filterList);

        // The map holds Object values because "filters" is a JsonArray, while the other entries
        // are strings.
        paramMap.put("filters", filterArray);
        if (sessionManager.getCustomerId() != null) {
            paramMap.put("customerId", sessionManager.getCustomerId());
        } else {
            paramMap.put("customerId", "");
        }
        if (sessionManager.getStoreId() != null) {
            paramMap.put("store", sessionManager.getStoreId());
        } else {
            paramMap.put("store", "1");
        }
        campaignCall = ApiClients.getMobileClient().create(ApiService.class).getPartnerCampaigns(getAuthHeader(), paramMap);
        campaignCall.enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                if (response.isSuccessful()) {
                    try {
                        JsonObject jsonObject = response.body();
                        String json = new Gson().toJson(jsonObject);
                        JSONObject data = new JSONObject(json);

                        String rawCode = "";
                        boolean stopApiCall = false;
                        String statusString = "";
                        String isQuanodexPartneshipEnabled = "";

                        // Uses the same token rule as the category request: "200" refreshes the
                        // token and retries, and any other code resets the session.
                        if (data.has("code") && !TextUtils.isEmpty(data.getString("code"))) {
                            rawCode = data.getString("code");
                            if (rawCode.equalsIgnoreCase("200")) {
                                if (!TextUtils.isEmpty(data.getString("token"))) {
                                    sessionManager.setAuthToken(data.getString("token"));
                                }
                                // Retry with the refreshed token
                                fetchCampaigns();
                            } else {
                                new SessionResetter(requireActivity()).resetSessionAndRestart();
                                stopApiCall = true;
                            }
                        }

                        // A plain data body is handled three ways. With status "1" and the
                        // partnership flag "1" (any case), the campaigns are parsed. With status
                        // "1" but the feature off, the unavailable panel shows. Any other status
                        // shows the empty panel.
                        if (TextUtils.isEmpty(rawCode) && !stopApiCall) {
                            if (data.has("status")) statusString = data.getString("status");
                            if (data.has("isQuanodexPartneshipEnabled"))
                                isQuanodexPartneshipEnabled = data.getString("isQuanodexPartneshipEnabled");
                            if (TextUtils.equals("1", statusString)) {
                                if (isQuanodexPartneshipEnabled.equalsIgnoreCase("1")) {
                                    parseCampaigns(data);
                                } else {
                                    // Clearing the flag keeps configureToolbar from showing the
                                    // filter icon on the next resume while no campaigns can be
                                    // shown.
                                    hasFilterCategories = false;
                                    showQuanodexUnavailable();
                                    binding.frameLayout.setVisibility(View.GONE);
                                    binding.errorViewBinding.getRoot().setVisibility(View.GONE);
                                    binding.progressBinding.getRoot().setVisibility(View.VISIBLE);
                                }
                            } else {
                                // The empty-state text is set again here because
                                // showQuanodexUnavailable may have replaced it during an earlier
                                // response.
                                hasFilterCategories = false;
                                showEmptyState();
                                binding.frameLayout.setVisibility(View.GONE);
                                binding.errorViewBinding.getRoot().setVisibility(View.GONE);
                                binding.progressBinding.getRoot().setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        ErrorReporter.logException(e);
                    }
                    // Runs after any HTTP success, including the refresh and session-reset
                    // branches, so the shimmer no longer covers the result.
                    binding.shimmerLayout.setVisibility(View.INVISIBLE);
                    binding.shimmerLayout.startShimmerAnimation();
                } else {
                    // An HTTP error status shows the generic error, but only while the fragment is
                    // still attached.
                    if (isAdded())
                        showError(getResources().getString(R.string.oops_we_lost_you),
                                getResources().getString(R.string.something_went_wrong_please_try_again));
                }
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                try {
                    // A cancelled call is ignored. An IOException shows the no-connection message,
                    // and any other failure shows the generic one.
                    if (!call.isCanceled() && isAdded()) {
                        if (t instanceof IOException) {
                            showError(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.no_internet_connection_found_please_check_your_internet_settings));
                        } else {
                            showError(getResources().getString(R.string.oops_we_lost_you),
                                    getResources().getString(R.string.something_went_wrong_please_try_again));
                        }
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
            }
        });
    }

    /**
     * Builds the list only from a non-empty campaignData array; each item goes through Gson the
     * same way the filter categories do.
     */
    private void parseCampaigns(JSONObject data) {
        try {
            if (data.has("campaignData")) {
                JSONArray campaignArray = data.getJSONArray("campaignData");
                if (campaignArray.length() > 0) {
                    hasCampaignData = true;
                    List<QuanodexPartnerCampaignModel> campaignList = new ArrayList<>();
                    for (int index = 0; index < campaignArray.length(); index++) {
                        JSONObject item = campaignArray.getJSONObject(index);
                        QuanodexPartnerCampaignModel campaign = new Gson().fromJson(item.toString(), QuanodexPartnerCampaignModel.class);
                        campaignList.add(campaign);
                    }
                    // The adapter is set again on each load, so the list shows the latest filtered
                    // results.
                    campaignAdapter.setCampaigns(campaignList, false);
                    binding.campaignRecyclerView.setAdapter(campaignAdapter);
                    binding.frameLayout.setVisibility(View.VISIBLE);
                    binding.progressBinding.getRoot().setVisibility(View.GONE);
                    // Show filter icon only when filter categories are also available
                    if (filtersLoaded) {
                        if (requireActivity() instanceof MainActivity) {
                            ((MainActivity) requireActivity()).setFilterImageVisible(hasFilterCategories);
                        } else if (requireActivity() instanceof ToolbarHost) {
                            ((ToolbarHost) requireActivity()).setFilterVisible(hasFilterCategories);
                        }
                    }
                } else {
                    // An empty array hides the icon and shows the progress panel with the content
                    // it last held. That is the empty-state text from onCreateView unless another
                    // panel method changed it.
                    hasCampaignData = false;
                    if (requireActivity() instanceof MainActivity) {
                        ((MainActivity) requireActivity()).setFilterImageVisible(false);
                    } else if (requireActivity() instanceof ToolbarHost) {
                        ((ToolbarHost) requireActivity()).setFilterVisible(false);
                    }
                    binding.frameLayout.setVisibility(View.GONE);
                    binding.progressBinding.getRoot().setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }
}
