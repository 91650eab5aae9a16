/*
 * Shows a bottom sheet with five fixed sort options and hands the chosen one back to the host as
 * an activity fragment result under key "1002". newInstance stores the applied sort id and a
 * category name or query. onCreate reads them and builds the options. onViewCreated preselects the
 * option with the matching id, wires the list and attaches the apply and reset handlers. The
 * adapter callback updates selectedSort, apply reads it, and reset posts a reset flag instead.
 */
package app.filters;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.dornerel.jo.data_model.product_filter_model.SortModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.SortBottomSheetBinding;

import app.session.SessionPreferences;

import java.util.ArrayList;
import java.util.List;

import app.filter.ui.SortAdapter;

import app.analytics4.AnalyticsTracker;

public class SortSheetFragment extends BottomSheetDialogFragment {
    /**
     * Filled by buildSortOptions in onCreate and handed to the adapter in onViewCreated; the same
     * model objects carry the selected flags.
     */
    private final List<SortModel> sortItems;
    private SortAdapter adapter;
    private Dialog dialog;
    private SortBottomSheetBinding binding;
    private SessionPreferences settings;
    private AnalyticsTracker analyticsTracker;

    private String categoryNameOrQuery = "";
    /**
     * Id of the sort already in use, compared with option ids "1" to "5"; empty when the argument
     * was missing or null.
     */
    private String appliedSortId;
    /**
     * Null until an option matches appliedSortId or the user taps one; apply ignores taps while it
     * is null.
     */
    private SortModel selectedSort;

    public SortSheetFragment() {
        sortItems = new ArrayList<>();
    }

    private void setupViews() {
        binding.resetTextView.setPaintFlags(binding.resetTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Scrolling is left to the sheet itself, and fixed size lets the list skip re-measuring
        // when items change.
        binding.sortRecyclerView.setNestedScrollingEnabled(false);
        binding.sortRecyclerView.setHasFixedSize(true);
        binding.sortRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        // The adapter reports taps, and only this field changes, so nothing is posted until apply
        // is pressed.
        adapter = new SortAdapter(requireActivity(), new SortAdapter.SortListener() {
            @Override
            public void onSortSelected(SortModel sortModel) {
                selectedSort = sortModel;
            }
        });
    }

    /**
     * Runs once the dialog is showing. It sets the sheet's peek height with animation, then moves
     * buttonLayout from the inflated content into the dialog's outer container, pinned to the
     * bottom. A view can have only one parent, so it is detached first.
     */
    private void onDialogShow(DialogInterface dialog) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) dialog;
        FrameLayout container = bottomSheetDialog.findViewById(R.id.container);

        View root = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        if (root != null) {
            BottomSheetBehavior<View> bottomSheet = BottomSheetBehavior.from(root);
            bottomSheet.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT, true);
        }

        // get bottom sheet layout
        View bottomSheetLayout = binding.buttonLayout;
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
            container.addView(bottomSheetLayout, container.getChildCount());
        }
    }

    /**
     * Posts the chosen option as a parcelable with isReset false under "1002" and closes the
     * sheet. The analytics label joins the option's type and order with a comma and a space. With
     * nothing selected, the tap does nothing and the sheet stays open.
     */
    private void onApplyClicked(View v) {
        if (selectedSort != null) {
            String eventOption = selectedSort.getType() + ", " + selectedSort.getOrder();
            analyticsTracker.trackSortApplied(eventOption, categoryNameOrQuery);
            // create result bundle
            Bundle result = new Bundle();
            result.putBoolean("isReset", false);
            result.putParcelable("sortData", selectedSort);

            // attach the result to parent activity/fragment by request id
            requireActivity().getSupportFragmentManager()
                    .setFragmentResult("1002", result);

            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Posts isReset true with no sort data under "1002", so the host clears its sort; unlike
     * apply, this sends no analytics event.
     */
    private void onResetClicked(View v) {
        // create result bundle
        Bundle result = new Bundle();
        result.putBoolean("isReset", true);

        // attach the result to parent activity/fragment by request id
        requireActivity().getSupportFragmentManager()
                .setFragmentResult("1002", result);

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * A null category name or query is stored as "". appliedSortId is stored as given; a null one
     * reads back as "" through the default in onCreate.
     */
    public static SortSheetFragment newInstance(String categoryNameOrQuery, String appliedSortId) {
        Bundle args = new Bundle();
        args.putString("appliedSortId", appliedSortId);
        args.putString("categoryNameOrQuery", categoryNameOrQuery == null ? "" : categoryNameOrQuery);
        SortSheetFragment fragment = new SortSheetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the five options in display order with ids "1" to "5", each starting unselected. Each
     * pairs a direction, "asc" or "desc", with a field key: position, name or price. The adapter
     * shows the list in this order.
     */
    private void buildSortOptions() {
        // RECOMMENDED
        SortModel recommended = new SortModel(
                "1",
                getResources().getString(R.string.recommended_default),
                getResources().getString(R.string.recommended_default),
                "asc",
                "position",
                false
        );
        sortItems.add(recommended);

        // A-TO-Z
        SortModel aToZ = new SortModel(
                "2",
                getResources().getString(R.string.product_a_to_z_sort),
                getResources().getString(R.string.product_a_to_z_sort),
                "asc",
                "name",
                false
        );
        sortItems.add(aToZ);

        // Z-TO-A
        SortModel zToA = new SortModel(
                "3",
                getResources().getString(R.string.product_z_to_a_sort),
                getResources().getString(R.string.product_z_to_a_sort),
                "desc",
                "name",
                false
        );
        sortItems.add(zToA);

        // low to high
        SortModel lowToHigh = new SortModel(
                "4",
                getResources().getString(R.string.price_low_to_high_sort),
                getResources().getString(R.string.price_low_to_high_sort),
                "asc",
                "price",
                false
        );
        sortItems.add(lowToHigh);

        // high to low
        SortModel highToLow = new SortModel(
                "5",
                getResources().getString(R.string.price_high_to_low_sort),
                getResources().getString(R.string.price_high_to_low_sort),
                "desc",
                "price",
                false
        );
        sortItems.add(highToLow);
    }
    private void applyFonts() {
        FontManager fonts = FontManager.getInstance();
        fonts.setTextViewWeight(binding.titleTextView, 600);
        fonts.setTextViewWeight(binding.resetTextView, 600);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the arguments or building the options throws, the error is logged and the
        // sheet shows whatever options were already added.
        try {
            appliedSortId = requireArguments().getString("appliedSortId", "");
            categoryNameOrQuery = requireArguments().getString("categoryNameOrQuery", "");

            buildSortOptions();
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnShowListener(this::onDialogShow);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Uses RushTheme when the session type equals "qcom" in any case, otherwise AppTheme. The
        // inflater is cloned with that theme so the sheet's views use it.
        settings = new SessionPreferences(requireActivity());

        int themeId = R.style.AppTheme;
        if (settings.getSessionType() != null && settings.getSessionType().equalsIgnoreCase("qcom"))
            themeId = R.style.RushTheme;

        inflater = inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), themeId));

        binding = SortBottomSheetBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The tracker is created before the click handlers are attached, because apply uses it.
        analyticsTracker = new AnalyticsTracker(requireActivity());
        setupViews();
        applyFonts();

        // Marks only the option whose id equals appliedSortId, ignoring case, and preselects it so
        // apply works without a new tap. For example, "4" preselects price low to high. An empty
        // or unknown id leaves every option unselected and selectedSort null.
        for (SortModel sortModel : sortItems) {
            if (sortModel.getId().equalsIgnoreCase(appliedSortId)) {
                selectedSort = sortModel;
                sortModel.setSelected(true);
            } else {
                sortModel.setSelected(false);
            }
        }

        adapter.setItems(sortItems);
        binding.sortRecyclerView.setAdapter(adapter);

        binding.applyButton.setOnClickListener(this::onApplyClicked);
        binding.resetTextView.setOnClickListener(this::onResetClicked);
    }
}
