/*
 * Shows a bottom sheet where the user picks filter values grouped by category, then hands the
 * picks back to the host as an activity fragment result under key "1001". newInstance packs the
 * categories, earlier picks, a search flag and a category id or query into arguments. onCreate
 * unpacks them, and onViewCreated wires both lists, re-checks earlier picks and opens the first
 * category. Tapping a category swaps the value list, and checking a value refreshes the apply
 * button. Apply, reset and cancel each close the sheet. The checked flags on the ChildItem objects
 * inside filterData are the selection state that every handler reads.
 */
package app.filters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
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
import com.dornerel.jo.data_model.product_filter_model.ChildItem;
import com.dornerel.jo.data_model.product_filter_model.FilterResponse;
import com.dornerel.jo.data_model.widget_list_new_design_model.FiltersModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.custom_lib_model.KeyboardUtils;

import app.databinding.BottomSheetFiltersBinding;

import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

import app.filter.ui.FilterResponseAdapter;
import app.filter.ui.ChildItemAdapter;

import app.analytics4.AnalyticsTracker;

public class FilterSheetFragment extends BottomSheetDialogFragment {
    private FilterResponseAdapter filterResponseAdapter;
    private ChildItemAdapter filterChildAdapter;
    /**
     * Picks passed in by the caller. While this list is non-empty, updateApplyButton keeps apply
     * enabled even if every value has been unchecked.
     */
    private List<FiltersModel> previouslySelectedFilters = new ArrayList<>();
    /**
     * Categories with their values; each value's checked flag is what apply collects and what
     * updateApplyButton scans.
     */
    private List<FilterResponse> filterData = new ArrayList<>();
    /**
     * Kept from onCreateDialog so the button handlers can dismiss the sheet.
     */
    private Dialog dialog;
    private BottomSheetFiltersBinding binding;
    private SessionPreferences settings;
    private boolean isFromSearch = false;
    /**
     * Sent to analytics alongside isFromSearch; set from the "categoryIdOrQuery" argument, so it
     * may hold a category id or a search query.
     */
    private String categoryId = "";

    private AnalyticsTracker analyticsTracker;

    /**
     * Must run before restoreFilters, which fills these adapters, and before the analytics call in
     * onViewCreated. The value adapter drives firstList, and the category adapter drives
     * secondList.
     */
    private void setupViews() {
        analyticsTracker = new AnalyticsTracker(requireActivity());
        filterChildAdapter = new ChildItemAdapter(requireActivity(), this::onChildChecked);
        filterResponseAdapter = new FilterResponseAdapter(requireActivity(), this::onCategorySelected);

        // Adds the underline flag to the reset link's existing paint flags without clearing the
        // others.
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

            // Each edit passes the current text to the value adapter's filter. The guard covers
            // edits made before the adapter exists.
            @Override
            public void afterTextChanged(Editable s) {
                if (filterChildAdapter != null) {
                    filterChildAdapter.getFilter().filter(s);
                }
            }
        });

        binding.button.setOnClickListener(this::onApplyClicked);
        binding.titleView.setOnClickListener(this::onCancelClicked);
        binding.subtitleView.setOnClickListener(this::onResetClicked);
    }

    /**
     * Enables apply when earlier picks exist; otherwise only when at least one value in any
     * category is checked. The break exits only the inner loop, so later categories are still
     * scanned, but the outcome is the same.
     */
    private void updateApplyButton() {
        if (previouslySelectedFilters.size() > 0) {
            binding.button.setEnabled(true);
        } else {
            boolean isChecked = false;
            //get the filter masterData
            for (FilterResponse filterResponse : filterData) {
                // get the child of each filter
                if (filterResponse.getChild() == null) continue;
                for (ChildItem childItem : filterResponse.getChild()) {
                    if (childItem.isChecked()) {
                        isChecked = true;
                        break;
                    }
                }
            }
            //check if child is checked or not
            binding.button.setEnabled(isChecked);
        }
    }

    /**
     * Called by the value adapter when a value is toggled. It hides the keyboard and drops focus
     * from the search box, then recomputes whether apply is allowed.
     */
    private void onChildChecked(ChildItem data) {
        KeyboardUtils.hideKeyboard(requireActivity(), binding.searchInput);
        binding.searchInput.clearFocus();
        updateApplyButton();
    }

    /**
     * Called when a category is tapped. It sets the search hint to the localized prefix plus the
     * category name in lower case, then shows that category's values or empties the list.
     */
    private void onCategorySelected(FilterResponse data) {
        KeyboardUtils.hideKeyboard(requireActivity(), binding.searchInput);
        binding.searchInput.clearFocus();

        binding.searchInput.setHint(String.format("%s %s", getResources().getString(R.string.search_in), data.getName().toLowerCase()));

        if (data.getChild() != null) {
            if (data.getChild().size() > 0) {
                filterChildAdapter.setItems(data.getChild());
                binding.firstList.setAdapter(filterChildAdapter);
            } else {
                filterChildAdapter.clearItems();
            }
        } else {
            filterChildAdapter.clearItems();
        }

        // Clearing the text fires afterTextChanged with an empty string, so the newly shown values
        // are not narrowed by the previous category's query.
        binding.searchInput.setText("");
    }

    /**
     * Collects every checked value across all categories into FiltersModel entries, using the
     * value id as attribute id and the category id as attribute name. If nothing is checked, it
     * disables apply and posts nothing. Otherwise it logs analytics, posts the list with isReset
     * false under "1001" and closes the sheet. Any exception is logged and leaves the sheet open.
     */
    private void onApplyClicked(View v) {
        try {
            KeyboardUtils.hideKeyboard(requireActivity(), binding.searchInput);
            // get the selected filters
            ArrayList<FiltersModel> selectedFilters = new ArrayList<>();
            //get the filter masterData
            for (FilterResponse filterResponse : filterData) {
                // get the child of each filter
                if (filterResponse.getChild() == null) continue;
                for (ChildItem childItem : filterResponse.getChild()) {
                    if (childItem.isChecked()) {

                        FiltersModel selectedFilter = new FiltersModel();
                        selectedFilter.setAttributeId(childItem.getId());
                        selectedFilter.setAttributeName(filterResponse.getId());
                        selectedFilters.add(selectedFilter);
                    }
                }
            }

            // Reached when earlier picks kept the button enabled but the user has since unchecked
            // everything. The button is switched off instead of posting an empty list.
            if (selectedFilters.isEmpty()) {
                binding.button.setEnabled(false);
                return;
            }

            analyticsTracker.sendFiltersAsync(selectedFilters, isFromSearch, categoryId);

            // create result bundle
            Bundle result = new Bundle();
            result.putBoolean("isReset", false);
            result.putParcelableArrayList("selectedFilterOption", selectedFilters);

            // attach the result to parent activity/fragment by request id
            requireActivity().getSupportFragmentManager()
                    .setFragmentResult("1001", result);

            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    // region cancel button clicked
    private void onCancelClicked(View v) {
        // Closes without posting any result, so the host keeps its current filters.
        KeyboardUtils.hideKeyboard(requireActivity(), v);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    // endregion

    // region clear button clicked
    private void onResetClicked(View v) {
        // Posts isReset true with no filter list under the same key "1001". The host tells reset
        // apart from apply only by that flag.
        KeyboardUtils.hideKeyboard(requireActivity(), v);
        analyticsTracker.trackResetAppliedFilter(isFromSearch, categoryId);
        // create result bundle
        Bundle result = new Bundle();
        result.putBoolean("isReset", true);

        // attach the result to parent activity/fragment by request id
        requireActivity().getSupportFragmentManager()
                .setFragmentResult("1001", result);

        if (dialog != null) {
            dialog.dismiss();
        }
    }
    // endregion

    private void onDialogShow(DialogInterface dialog) {
        // Runs once the dialog is showing and its sheet views exist. It locks the sheet fully
        // expanded with dragging off. It then moves binding.container out of the inflated content
        // into the dialog's outer container, pinned to the bottom.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;

        // get the container and root layout
        FrameLayout container = bottomSheetDialog.findViewById(R.id.container);
        View root = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        if (root != null) {
            BottomSheetBehavior<View> bottomSheet = BottomSheetBehavior.from(root);
            bottomSheet.setDraggable(false);
            bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

        // get bottom sheet layout
        View bottomSheetLayout = binding.container;
        // A view can have only one parent, and addView throws if the child is still attached, so
        // the layout is detached first.
        ViewGroup parent = (ViewGroup) bottomSheetLayout.getParent();
        if (parent != null) {
            parent.removeView(bottomSheetLayout);
        }

        if (container != null) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.gravity = Gravity.BOTTOM;

            bottomSheetLayout.setLayoutParams(layoutParams);
            // Adding at index getChildCount places it last, so it is drawn above the sheet's other
            // children.
            container.addView(bottomSheetLayout, container.getChildCount());
        }
    }

    /**
     * A null list becomes empty and a null id becomes "", so onCreate always finds all four keys.
     * The lists are copied into ArrayLists because Bundle stores parcelable lists only as
     * ArrayList.
     */
    public static FilterSheetFragment newInstance(boolean isFromSearch, String categoryId, List<FilterResponse> masterData, List<FiltersModel> selectedFilters) {
        Bundle args = new Bundle();
        List<FilterResponse> filters = masterData == null ? new ArrayList<>() : masterData;
        List<FiltersModel> previousFilters = selectedFilters == null ? new ArrayList<>() : selectedFilters;
        args.putParcelableArrayList("filterResponse", new ArrayList<>(filters));
        args.putParcelableArrayList("appliedFilters", new ArrayList<>(previousFilters));
        args.putBoolean("isFromSearch", isFromSearch);
        args.putString("categoryIdOrQuery", categoryId == null ? "" : categoryId);
        FilterSheetFragment fragment = new FilterSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Re-checks each value whose category id and value id match an earlier pick, ignoring case. It
     * shows the reset link and enables apply only when earlier picks exist. With no categories, it
     * skips all of that and only attaches the empty category list.
     */
    private void restoreFilters() {
        if (filterData.size() > 0) {
            if (previouslySelectedFilters.size() > 0) {
                for (FiltersModel previousFilter : previouslySelectedFilters) {
                    for (FilterResponse filter : filterData) {
                        if (previousFilter.getAttributeName().equalsIgnoreCase(filter.getId())) {
                            for (ChildItem child : filter.getChild()) {
                                if (child.getId().equalsIgnoreCase(previousFilter.getAttributeId())) {
                                    child.setChecked(true);
                                }
                            }
                        }
                    }
                }

                binding.subtitleView.setVisibility(View.VISIBLE);
                binding.button.setEnabled(true);
            } else {
                binding.subtitleView.setVisibility(View.INVISIBLE);
                binding.button.setEnabled(false);
            }

            // Marks the first category selected, so the highlighted category matches the values
            // shown just below.
            filterData.get(0).setSelected(true);

            FilterResponse data = filterData.get(0);
            binding.searchInput.setHint(String.format("%s %s", getResources().getString(R.string.search_in), data.getName().toLowerCase()));
            if (data.getChild() != null) {
                if (data.getChild().size() > 0) {
                    filterChildAdapter.setItems(data.getChild());
                    binding.firstList.setAdapter(filterChildAdapter);
                } else {
                    filterChildAdapter.clearItems();
                    binding.firstList.setAdapter(filterChildAdapter);
                }
            } else {
                filterChildAdapter.clearItems();
                binding.firstList.setAdapter(filterChildAdapter);
            }
        }

        // Runs even when filterData is empty, so the category list always has its adapter
        // attached.
        filterResponseAdapter.setItems(filterData);
        binding.secondList.setAdapter(filterResponseAdapter);
    }

    private void applyFonts() {
        // The binding is set in onCreateView, so this is a no-op if called before the view exists.
        if (binding != null) {
            FontManager fonts = FontManager.getInstance();
            fonts.setTextInputWeight(binding.searchInput, 600);
            fonts.setTextViewWeight(binding.titleView, 600);
            fonts.setTextViewWeight(binding.subtitleView, 600);
            fonts.setTextViewWeight(binding.footerView, 600);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads what newInstance stored. If anything throws, it is logged and the field defaults
        // stay: empty lists, false and "".
        try {
            if (requireArguments().containsKey("filterResponse")) {
                ArrayList<FilterResponse> items;
                // API 33 and later use the type-checked getter; earlier versions have only the
                // untyped, now deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    items = requireArguments().getParcelableArrayList("filterResponse", FilterResponse.class);
                } else {
                    //noinspection deprecation
                    items = requireArguments().getParcelableArrayList("filterResponse");
                }
                filterData = new ArrayList<>();
                if (items != null) {
                    filterData.addAll(items);
                }
            }

            if (requireArguments().containsKey("appliedFilters")) {
                ArrayList<FiltersModel> items;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    items = requireArguments().getParcelableArrayList("appliedFilters", FiltersModel.class);
                } else {
                    //noinspection deprecation
                    items = requireArguments().getParcelableArrayList("appliedFilters");
                }
                previouslySelectedFilters = new ArrayList<>();
                if (items != null) {
                    previouslySelectedFilters.addAll(items);
                }
            }

            isFromSearch = requireArguments().getBoolean("isFromSearch", false);
            categoryId = requireArguments().getString("categoryIdOrQuery", "");

        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Keeps the dialog for the dismiss calls and hooks onDialogShow, which needs the views
        // that exist only once the dialog is shown.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this::onDialogShow);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Picks RushTheme when the session type equals "qcom" in any case, otherwise AppTheme. The
        // inflater is then cloned with that theme, so the sheet's views use it whatever the
        // activity's theme is.
        settings = new SessionPreferences(requireActivity());

        int themeId = R.style.AppTheme;
        if (settings.getSessionType() != null && settings.getSessionType().equalsIgnoreCase("qcom"))
            themeId = R.style.RushTheme;

        inflater = inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), themeId));

        binding = BottomSheetFiltersBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            // Skips screen logging if the tracker was never created, and logs any analytics
            // exception instead of letting it escape onResume.
            if (analyticsTracker != null) {
                analyticsTracker.logScreenViewAsync("Filter Screen", FilterSheetFragment.class.getSimpleName());
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupViews creates the adapters that restoreFilters fills and the tracker
        // that the final analytics call uses.
        setupViews();
        applyFonts();
        restoreFilters();
        analyticsTracker.trackFilterScreenLoaded(isFromSearch);
    }
}
