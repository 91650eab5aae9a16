/*
 * Shows partner campaigns in a vertical list and partner categories in a horizontal strip, both
 * first filled from arguments. Tapping a campaign opens CampaignActivationFragment through
 * LoyaltyMainActivity. Tapping a category shows the progress dialog and asks PartnerController to
 * load that category; the result comes back through tierCallback. A response with status "1"
 * replaces the campaign list, marks the category as selected, stores the tier and phone details in
 * SessionPreferences and tells the TierUpdateListener. The progress dialog is shared: each
 * callback path dismisses it while the fragment is attached, and onDestroyView dismisses it and
 * cancels the controller.
 */
package app.quanodex.campaign;

import app.adapters.PartnerCampaignAdapter;
import app.adapters.PartnerCategoryAdapter;
import app.analytics4.AnalyticsTracker;
import app.databinding.PartnerListBinding;
import androidx.databinding.DataBindingUtil;
import app.session.SessionPreferences;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCampaignModel;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCategoryModel;
import com.dornerel.jo.loyalty.loyalty_main_activity.LoyaltyMainActivity;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.SessionResetter;
import com.dornerel.jo.utilities.SpacingItemDecoration;

import controllers.PartnerController;
import app.progress.ProgressDialogFactory;
import toolbar.ToolbarHost;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuanodexPartnerFragment extends Fragment {

    private PartnerCategoryAdapter categoryAdapter;
    private PartnerController partnerCategoryHandler;
    private Dialog progressDialog;
    private List<QuanodexPartnerCampaignModel> campaignList;
    private List<QuanodexPartnerCategoryModel> partnerCategoryList;
    private PartnerListBinding binding;
    private AnalyticsTracker prefsHelper;
    private SessionPreferences quanodexRepository;
    private PartnerCampaignAdapter campaignAdapter;
    /**
     * Position passed to the category adapter; it is -1 when the argument is missing.
     */
    private int selectedPosition;
    /**
     * Set only through the constructor and not stored in arguments, so a fragment built with the
     * no-argument constructor has a null listener. Each use checks for null.
     */
    private final TierUpdateListener tierUpdateListener;

    public QuanodexPartnerFragment() {
        this(null);
    }

    public QuanodexPartnerFragment(TierUpdateListener tierUpdateListener) {
        this.tierUpdateListener = tierUpdateListener;
    }

    /**
     * tierCallback is a field initializer, so it is already assigned when the controller is
     * created here.
     */
    private void initHelpers() {
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        prefsHelper = new AnalyticsTracker(requireActivity());
        quanodexRepository = new SessionPreferences(requireActivity());
        partnerCategoryHandler = new PartnerController(requireActivity(), tierCallback);
    }

    private void openCampaignDetails(QuanodexPartnerCampaignModel model) {
        ((LoyaltyMainActivity) requireActivity()).showFragment(CampaignActivationFragment.newInstance(model, false));
    }

    /**
     * The progress dialog is shown before the request; every tierCallback path that runs while
     * attached dismisses it.
     */
    private void showCategoryDetails(QuanodexPartnerCategoryModel model) {
        progressDialog.show();
        partnerCategoryHandler.loadCategory(model);
    }

    /**
     * Both lists must be non-null, because each is copied into an ArrayList for
     * putParcelableArrayList.
     */
    public static QuanodexPartnerFragment newInstance(List<QuanodexPartnerCampaignModel> campaignList, List<QuanodexPartnerCategoryModel> partnerCategoryList, int selectedPosition, TierUpdateListener tierUpdateListener) {
        QuanodexPartnerFragment fragment = new QuanodexPartnerFragment(tierUpdateListener);
        Bundle args = new Bundle();
        args.putParcelableArrayList("campaignList", new ArrayList<>(campaignList));
        args.putParcelableArrayList("partnerCategoryList", new ArrayList<>(partnerCategoryList));
        args.putInt("selectedPosition", selectedPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Replaces the shown campaigns with those in "quanodexPartnerCampaigns", parsing each element
     * with Gson. A missing key leaves the list unchanged, and an empty array hides it.
     */
    private void parseCampaigns(JSONObject response) {
        try {
            if (response.has("quanodexPartnerCampaigns")) {
                JSONArray array = response.getJSONArray("quanodexPartnerCampaigns");
                if (array.length() > 0) {
                    List<QuanodexPartnerCampaignModel> tempList = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        tempList.add(new Gson().fromJson(array.getJSONObject(i).toString(),
                                QuanodexPartnerCampaignModel.class));
                    }
                    campaignAdapter.setCampaigns(tempList, false);
                    binding.partnerRecyclerView.setAdapter(campaignAdapter);
                    binding.partnerRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.partnerRecyclerView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Parse errors are logged. Campaigns already shown stay as they were.
            ErrorReporter.logException(e);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both lists start empty, so later code never sees null even without arguments.
        campaignList = new ArrayList<>();
        partnerCategoryList = new ArrayList<>();
        if (getArguments() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ArrayList<QuanodexPartnerCampaignModel> list = getArguments().getParcelableArrayList("campaignList", QuanodexPartnerCampaignModel.class);
                if (list != null) {
                    campaignList.addAll(list);
                }
                ArrayList<QuanodexPartnerCategoryModel> categoryList = getArguments().getParcelableArrayList("partnerCategoryList", QuanodexPartnerCategoryModel.class);
                if (categoryList != null) {
                    partnerCategoryList.addAll(categoryList);
                }
            } else {
                ArrayList<QuanodexPartnerCampaignModel> list = getArguments().getParcelableArrayList("campaignList");
                if (list != null) {
                    campaignList.addAll(list);
                }
                ArrayList<QuanodexPartnerCategoryModel> categoryList = getArguments().getParcelableArrayList("partnerCategoryList");
                if (categoryList != null) {
                    partnerCategoryList.addAll(categoryList);
                }
            }
            selectedPosition = getArguments().getInt("selectedPosition", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quanodex_partner_campaign_list, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the view. The controller is also told to
        // cancel, and the callbacks check isAdded in any case.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (partnerCategoryHandler != null)
            partnerCategoryHandler.cancel();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        try {
            ((ToolbarHost) requireActivity()).setNavigationVisible(false);
            ((ToolbarHost) requireActivity()).setTitle(getResources().getString(R.string.quanodex_partnerships));
            ((ToolbarHost) requireActivity()).setBackButtonVisible(true);
            // Clears FLAG_LAYOUT_NO_LIMITS so the window is again laid out within the screen's
            // normal bounds.
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception e) {
            // Errors are logged, for example a ClassCastException when the activity is not a
            // ToolbarHost.
            ErrorReporter.logException(e);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHelpers();
        campaignAdapter = new PartnerCampaignAdapter(requireActivity(), this::openCampaignDetails);
        categoryAdapter = new PartnerCategoryAdapter(requireActivity(), this::showCategoryDetails);
        try {
            // The categories strip is spaced with the 8dp margin and the campaign list with the
            // 16dp margin.
            int campaignMargin = getResources().getDimensionPixelSize(R.dimen.margin_basic_8dp);
            int campaignHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.margin_basic_16dp);
            binding.partnerRecyclerView.setHasFixedSize(true);
            binding.partnerRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
            binding.partnerRecyclerView.setNestedScrollingEnabled(false);
            binding.partnerRecyclerView.addItemDecoration(new SpacingItemDecoration(campaignHorizontalMargin, false));
            binding.partnerCategoriesRecyclerView.setHasFixedSize(true);
            binding.partnerCategoriesRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
            binding.partnerCategoriesRecyclerView.setNestedScrollingEnabled(false);
            binding.partnerCategoriesRecyclerView.addItemDecoration(new SpacingItemDecoration(campaignMargin, true));
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        // The lists from the arguments are shown at once. Later category loads replace the
        // campaigns through parseCampaigns.
        campaignAdapter.setCampaigns(campaignList, false);
        binding.partnerRecyclerView.setAdapter(campaignAdapter);
        binding.partnerRecyclerView.setVisibility(View.VISIBLE);
        categoryAdapter.setCategories(partnerCategoryList);
        categoryAdapter.setSelectedPosition(selectedPosition);
        binding.partnerCategoriesRecyclerView.setAdapter(categoryAdapter);
        binding.partnerCategoriesRecyclerView.setVisibility(View.VISIBLE);
    }

    private final PartnerController.PartnerListener tierCallback = new PartnerController.PartnerListener() {
        @Override
        public void logout() {
            // Ends the session and restarts the app through SessionResetter, but only while the
            // fragment is attached.
            if (isAdded() && getActivity() != null) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                new SessionResetter(requireActivity()).resetSessionAndRestart();
            }
        }

        @Override
        public void onError(String message, boolean showRetry) {
            // Shows the controller's message in a snackbar. The showRetry flag is not used.
            if (isAdded() && getActivity() != null) {
                if (progressDialog != null)
                    progressDialog.dismiss();
                ((LoyaltyMainActivity) requireActivity()).showSnackbar(message);
            }
        }

        @Override
        public void onSuccess(JSONObject response, QuanodexPartnerCategoryModel model) {
            if (isAdded() && getActivity() != null) {
                try {
                    // A "status" of "1" marks a successful response
                    if (TextUtils.equals("1", response.has("status") ? response.getString("status") : "")) {
                        // Missing tier fields become "". For example,
                        // {"status":"1","tierName":"Gold"} keeps the stored tierId, sets tierName
                        // to Gold, and calls the listener with ("", "Gold", "", "").
                        String tierId = response.has("tierId") ? response.getString("tierId") : "";
                        String tierName = response.has("tierName") ? response.getString("tierName") : "";
                        String mobileNumber = "";
                        if (response.has("phoneNumber")) {
                            mobileNumber = response.getString("phoneNumber");
                            if (!TextUtils.isEmpty(mobileNumber)) {
                                // A non-empty phone number is saved both here and in the stored
                                // details below.
                                quanodexRepository.setPhoneNumber(mobileNumber);
                            }
                        }
                        String pointsToNextTier = response.has("pointsToNextTier") ? response.getString("pointsToNextTier") : "";
                        String nextTierName = response.has("nextTierName") ? response.getString("nextTierName") : "";
                        parseCampaigns(response);
                        if (model != null && categoryAdapter != null) {
                            categoryAdapter.selectCategory(model);
                        }
                        // Only non-empty values overwrite the stored details, and the details are
                        // saved only if some already exist.
                        UserQuanodexDetails quanodexDetails = quanodexRepository.getQuanodexDetails();
                        if (quanodexDetails != null) {
                            if (!TextUtils.isEmpty(mobileNumber))
                                quanodexDetails.setPhoneNumber(mobileNumber);
                            if (!TextUtils.isEmpty(tierId))
                                quanodexDetails.setTierId(tierId);
                            if (!TextUtils.isEmpty(tierName))
                                quanodexDetails.setTierName(tierName);
                            quanodexRepository.saveQuanodexDetails(quanodexDetails);
                        }
                        // The fragment may have been detached while the response was handled, so
                        // isAdded is checked again.
                        if (isAdded() && tierUpdateListener != null) {
                            tierUpdateListener.onTierUpdated(tierId, tierName, pointsToNextTier, nextTierName);
                        }
                    } else {
                        String defaultMessage = getResources().getString(R.string.something_went_wrong_please_try_again);
                        // A failure shows the server's "message", or the generic retry text when
                        // there is none.
                        String errorMessage = response.has("message") ? response.getString("message") : defaultMessage;
                        ((LoyaltyMainActivity) requireActivity()).showSnackbar(errorMessage);
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }
                // Placed after the try block so the progress dialog is dismissed even when parsing
                // throws.
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        }
    };

    /**
     * Receives tier values from a successful category load; any of them may be "" when the
     * response lacks that field.
     */
    public interface TierUpdateListener {
        void onTierUpdated(String tierId, String tierName, String pointsToNextTier, String nextTierName);
    }
}
