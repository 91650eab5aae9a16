/*
 * Shows a bottom sheet where the user picks filter options grouped by category: the second list
 * shows the categories and the first list shows the options of the highlighted category. The
 * category list and the codes applied earlier arrive as arguments; onCreate reads them,
 * onCreateView inflates a themed layout, and onViewCreated wires the views, sets font weights and
 * fills both lists. Choices are kept on the model objects themselves, and the Apply button reads
 * them back. Apply publishes a fragment result with the joined option codes, and Reset publishes a
 * result with only a reset flag. Both then dismiss the sheet.
 */
package app.quanodex.campaign;

import app.adapters.FilterOptionAdapter;
import app.adapters.PartnerFilterAdapter;
import app.analytics4.AnalyticsTracker;
import app.databinding.BottomSheetFiltersBinding;
import app.session.SessionPreferences;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.PartnerCampaignFilterModel;
import com.dornerel.jo.data_model.partner_campaign.PartnerCampaignOptionFilterModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerFilterSheetFragment extends BottomSheetDialogFragment {

    /**
     * Held from onCreateDialog so the click handlers can dismiss the sheet; each handler checks it
     * for null.
     */
    private Dialog dialog;
    /**
     * Comma-separated codes passed in by the caller. While it is non-empty, Apply stays enabled
     * even if no option is selected. Reset sets it to "".
     */
    private String appliedFilterCodes;
    /**
     * Categories whose getData() lists hold the options; the selected flags on these objects are
     * what Apply reads.
     */
    private ArrayList<PartnerCampaignFilterModel> filterList;
    private BottomSheetFiltersBinding binding;
    private PartnerFilterAdapter filterAdapter;
    private FilterOptionAdapter optionAdapter;
    private AnalyticsTracker prefsHelper;
    private SessionPreferences filterHelper;

    /**
     * Enables Apply when applied codes exist or when any option in any category is selected;
     * categories with null data are skipped. For example, with applied codes "" and one option
     * selected in the second category, the result is true.
     */
    private void updateApplyButton() {
        boolean shouldEnable;
        if (TextUtils.isEmpty(appliedFilterCodes)) {
            shouldEnable = false;
            for (PartnerCampaignFilterModel category : filterList) {
                if (category.getData() == null) {
                    continue;
                }
                for (PartnerCampaignOptionFilterModel item : category.getData()) {
                    if (item.isSelected()) { shouldEnable = true; break; }
                }
            }
        } else {
            shouldEnable = true;
        }
        binding.button.setEnabled(shouldEnable);
    }

    private void clearSelections() {
        // Only clears each category's own selected flag, which marks the highlighted category.
        // Option selections are left untouched.
        for (PartnerCampaignFilterModel category : filterList) {
            category.setSelected(false);
        }
    }

    private void setupViews() {
        prefsHelper = new AnalyticsTracker(requireActivity());
        optionAdapter = new FilterOptionAdapter(requireActivity(), this::onOptionSelected);
        filterAdapter = new PartnerFilterAdapter(requireActivity(), this::onFilterSelected);

        // Underlines the subtitle, which serves as the Reset link (see the listener below).
        binding.subtitleView.setPaintFlags(binding.subtitleView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        binding.secondList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.secondList.setHasFixedSize(true);
        binding.firstList.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.firstList.setHasFixedSize(true);
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit is passed to the option adapter's filter, so typing narrows the
                // visible options of the current category.
                if (optionAdapter != null) {
                    optionAdapter.getFilter().filter(s);
                }
            }
        });
        binding.button.setOnClickListener(this::onApplyClicked);
        // The title acts as the Cancel control and the subtitle as the Reset control.
        binding.titleView.setOnClickListener(this::onCancelClicked);
        binding.subtitleView.setOnClickListener(this::onResetClicked);
    }

    /**
     * Called after an option is tapped. It hides the keyboard and then re-evaluates whether Apply
     * should be enabled.
     */
    private void onOptionSelected(PartnerCampaignOptionFilterModel item) {
        KeyboardUtils.hideKeyboard(requireActivity(), binding.searchInput);
        binding.searchInput.clearFocus();
        updateApplyButton();
    }

    /**
     * Switches the option list to another category and sets the search hint to the search_in
     * string plus the lower-cased category name. A category with null or empty data only clears
     * the options.
     */
    private void onFilterSelected(PartnerCampaignFilterModel model) {
        KeyboardUtils.hideKeyboard(requireActivity(), binding.searchInput);
        binding.searchInput.clearFocus();
        binding.searchInput.setHint(String.format("%s %s",
                getResources().getString(R.string.search_in), model.getName().toLowerCase()));
        if (model.getData() != null) {
            if (model.getData().size() > 0) {
                optionAdapter.setOptions(model.getData());
                binding.firstList.setAdapter(optionAdapter);
            } else
                optionAdapter.clearOptions();
        } else
            optionAdapter.clearOptions();
        // Clearing the text fires afterTextChanged with an empty query, so the previous category's
        // search doesn't narrow the new list.
        binding.searchInput.setText("");
    }

    /**
     * Joins the codes of every selected option, across all categories, in list order. For example,
     * selected options with codes "x" then "y" give "x,y".
     */
    private void onApplyClicked(View v) {
        try {
            KeyboardUtils.hideKeyboard(requireActivity(), binding.searchInput);
            String selectedCodes = "";
            for (PartnerCampaignFilterModel category : filterList) {
                if (category.getData() == null) {
                    continue;
                }
                for (PartnerCampaignOptionFilterModel item : category.getData()) {
                    if (item.isSelected()) {
                        if (TextUtils.isEmpty(selectedCodes))
                            selectedCodes = item.getCode();
                        else
                            selectedCodes = selectedCodes + "," + item.getCode();
                    }
                }
            }
            // With nothing selected, Apply is disabled and the sheet stays open.
            if (selectedCodes.isEmpty()) {
                binding.button.setEnabled(false);
            } else {
                // The result carries isReset=false, the whole category list with its selection
                // flags, and the joined codes. It is sent under request key "1011" through the
                // activity's fragment manager.
                Bundle result = new Bundle();
                result.putBoolean("isReset", false);
                result.putParcelableArrayList("filterData", filterList);
                result.putString("appliedFilterData", selectedCodes);
                requireActivity().getSupportFragmentManager().setFragmentResult("1011", result);
                if (dialog != null)
                    dialog.dismiss();
            }
        } catch (Exception e) {
            // On any exception the error is logged and the sheet stays open.
            ErrorReporter.logException(e);
        }
    }

    private void onCancelClicked(View v) {
        KeyboardUtils.hideKeyboard(requireActivity(), v);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Publishes a result holding only isReset=true, with no filter list and no codes, under the
     * same "1011" key as Apply.
     */
    private void onResetClicked(View v) {
        KeyboardUtils.hideKeyboard(requireActivity(), v);
        appliedFilterCodes = "";
        Bundle result = new Bundle();
        result.putBoolean("isReset", true);
        requireActivity().getSupportFragmentManager().setFragmentResult("1011", result);
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * Runs once the dialog is shown, when the material sheet view exists. It expands the sheet
     * fully and turns off dragging, so the sheet can only be closed through its own controls or
     * the dialog's defaults.
     */
    private void onDialogShown(DialogInterface dialogInterface) {
        BottomSheetDialog bottomSheet = (BottomSheetDialog) dialogInterface;
        FrameLayout containerLayout = bottomSheet.findViewById(R.id.container);
        View sheetView = bottomSheet.findViewById(R.id.design_bottom_sheet);

        if (sheetView != null) {
            BottomSheetBehavior<?> behavior = BottomSheetBehavior.from(sheetView);
            behavior.setDraggable(false);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // Moves the content view into the dialog's container, pinned to the bottom
        View contentView = binding.container;
        // A view can have only one parent, so the content view is detached before it is re-added.
        ViewGroup parent = (ViewGroup) contentView.getParent();
        if (parent != null) {
            parent.removeView(contentView);
        }
        if (containerLayout != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.BOTTOM;
            contentView.setLayoutParams(params);
            // Adding at the current child count appends the view last, so the FrameLayout draws it
            // above its other children, anchored to the bottom.
            containerLayout.addView(contentView, containerLayout.getChildCount());
        }
    }

    /**
     * A null list becomes empty, so the "filterData" key is always present. The list is copied
     * into an ArrayList because putParcelableArrayList needs one.
     */
    public static PartnerFilterSheetFragment newInstance(List<PartnerCampaignFilterModel> filterList, String appliedFilterData) {
        Bundle args = new Bundle();
        if (filterList == null)
            filterList = new ArrayList<>();
        args.putParcelableArrayList("filterData", new ArrayList<>(filterList));
        args.putString("appliedFilterData", appliedFilterData);
        PartnerFilterSheetFragment fragment = new PartnerFilterSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the lists only when categories exist. Reset is shown and Apply enabled when codes were
     * applied before. INVISIBLE keeps the Reset link's space in the layout.
     */
    private void populateFilters() {
        if (filterList.size() > 0) {
            if (!TextUtils.isEmpty(appliedFilterCodes)) {
                binding.subtitleView.setVisibility(View.VISIBLE);
                binding.button.setEnabled(true);
            } else {
                binding.subtitleView.setVisibility(View.INVISIBLE);
                binding.button.setEnabled(false);
            }
            // The first category is made the only highlighted one, and its options are loaded into
            // the option list.
            clearSelections();
            filterList.get(0).setSelected(true);

            PartnerCampaignFilterModel selectedFilter = filterList.get(0);
            binding.searchInput.setHint(String.format("%s %s", getResources().getString(R.string.search_in),
                    selectedFilter.getName().toLowerCase()));
            if (selectedFilter.getData() != null) {
                if (selectedFilter.getData().size() > 0) {
                    optionAdapter.setOptions(selectedFilter.getData());
                    binding.firstList.setAdapter(optionAdapter);
                } else {
                    optionAdapter.clearOptions();
                    binding.firstList.setAdapter(optionAdapter);
                }
            } else {
                optionAdapter.clearOptions();
                binding.firstList.setAdapter(optionAdapter);
            }
        }
        // The category adapter is set even when the list is empty.
        filterAdapter.setFilters(filterList);
        binding.secondList.setAdapter(filterAdapter);
    }

    private void animateViews() {
        // Gives the search field, title, subtitle and footer weight 600 through FontManager, and
        // does nothing without a binding.
        if (binding != null) {
            FontManager fontManager = FontManager.getInstance();
            fontManager.setTextViewWeight(binding.searchInput, 600);
            fontManager.setTextViewWeight(binding.titleView, 600);
            fontManager.setTextViewWeight(binding.subtitleView, 600);
            fontManager.setTextViewWeight(binding.footerView, 600);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // API 33 and later use the typed getter; older versions use the untyped one. A null
            // list leaves filterList empty.
            if (requireArguments().containsKey("filterData")) {
                ArrayList<PartnerCampaignFilterModel> tempList;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    tempList = requireArguments().getParcelableArrayList("filterData",
                            PartnerCampaignFilterModel.class);
                } else {
                    tempList = requireArguments().getParcelableArrayList("filterData");
                }
                filterList = new ArrayList<>();
                if (tempList != null) {
                    filterList.addAll(tempList);
                }
            }
            // Defaults to "" when the argument is missing.
            appliedFilterCodes = requireArguments().getString("appliedFilterData", "");
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedState) {
        dialog = super.onCreateDialog(savedState);
        // The show listener defers the sheet and layout changes until the dialog's views exist.
        dialog.setOnShowListener(this::onDialogShown);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        filterHelper = new SessionPreferences(requireActivity());
        int themeToApply = R.style.AppTheme;
        // The session type "qcom", compared without case, selects RushTheme; any other or null
        // type keeps AppTheme.
        if (filterHelper.getSessionType() != null && filterHelper.getSessionType().equalsIgnoreCase("qcom")) {
            themeToApply = R.style.RushTheme;
        }
        Context themedContext = new ContextThemeWrapper(requireActivity(), themeToApply);
        // Cloning the inflater with the themed context makes the layout resolve its attributes
        // from the chosen theme.
        inflater = inflater.cloneInContext(themedContext);
        binding = BottomSheetFiltersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupViews must run before populateFilters, which uses the adapters it creates.
        setupViews();
        animateViews();
        populateFilters();
    }
}
