/*
 * Shows a bottom sheet that cannot be dragged and lists substitution options passed in as
 * parcelable arguments. It reports the chosen option's value and id to the activity's fragment
 * manager as a fragment result under key "102". newInstance packs the list into the arguments,
 * onCreate reads it back, and onCreateView inflates a layout themed by session type. onViewCreated
 * wires up the list adapter, the close icon and the confirm button. The adapter's selection
 * callback records selectedOption, posts the result and enables the confirm button; confirm posts
 * the same pair again and dismisses the dialog.
 */
package app.timeslot2;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.substitution_model.SubstituteOptions;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.ImageActionBinding;
import app.session.SessionPreferences;
import substitution.ui.SubstitutionPolicyAdapter;

import java.util.ArrayList;
import java.util.List;

public class SubstituteDialogFragment extends BottomSheetDialogFragment {
    private ImageActionBinding binding;
    private Dialog dialog;
    private List<SubstituteOptions> substituteOptions;
    /**
     * Assigned only by optionSelectedListener; the confirm click handler reads it, which is why
     * the button is kept disabled until a selection arrives.
     */
    SubstituteOptions selectedOption = null;

    // used to check the session type.
    private SessionPreferences sessionPreferences;
    private FontManager fontHelper;

    // confirm button stays disabled until an option is selected.
    private void disableConfirmButton() {
        // fontHelper is first assigned here, so applyFonts depends on this method running first,
        // which is the order onViewCreated uses.
        fontHelper = FontManager.getInstance();
        // The grey background marks the disabled state; the selection listener later swaps in a
        // session-specific color.
        binding.actionButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.brownGrey));
        binding.actionButton.setClickable(false);
        binding.actionButton.setEnabled(false);
    }

    public static SubstituteDialogFragment newInstance(List<SubstituteOptions> options) {
        Bundle args = new Bundle();
        SubstituteDialogFragment dialogFragment = new SubstituteDialogFragment();
        // The list is copied into an ArrayList because putParcelableArrayList takes that type; the
        // key must match the one read back in onCreate.
        args.putParcelableArrayList("substitutionOptions", new ArrayList<>(options));
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    private void applyFonts() {
        fontHelper.setTextViewWeight(binding.messageTextView, 600);
        fontHelper.setButtonWeight(binding.actionButton, 600);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        substituteOptions = new ArrayList<>();
        Bundle bundle = requireArguments();
        // From API 33 the typed overload is used, since the untyped getParcelableArrayList is
        // deprecated there; both branches read the same key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            substituteOptions = bundle.getParcelableArrayList("substitutionOptions", SubstituteOptions.class);
        } else {
            substituteOptions = bundle.getParcelableArrayList("substitutionOptions");
        }


    }
    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        dialog = super.onCreateDialog(savedInstanceState);
        // The sheet's container views can only be found once the dialog is showing, so the layout
        // changes run in this listener rather than right after super.onCreateDialog.
        dialog.setOnShowListener(dialog -> {
            BottomSheetDialog d = (BottomSheetDialog) dialog;
            FrameLayout bottomSheet = d.findViewById(R.id.container);
            View bottomSheetView = d.findViewById(R.id.design_bottom_sheet);
            if (bottomSheetView != null) {
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheetView);
                // With dragging off, the sheet cannot be swiped; it opens half-expanded and closes
                // only through the close icon or the confirm button.
                behavior.setDraggable(false);
                behavior.setState(BottomSheetBehavior.STATE_HALF_EXPANDED);
            }
            // move the content layout so it sits pinned at the bottom of the sheet container
            View contentLayout = binding.contentLayout;
            // contentLayout comes from the binding, so onCreateView must have run before the
            // dialog shows; it is detached first because a view that still has a parent cannot be
            // added to another ViewGroup.
            ViewGroup parent = (ViewGroup) contentLayout.getParent();
            if (parent != null) {
                parent.removeView(contentLayout);
            }
            if (bottomSheet != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                params.gravity = Gravity.BOTTOM;
                contentLayout.setLayoutParams(params);
                // Index getChildCount() appends it as the last child, drawn above the others, and
                // gravity BOTTOM keeps it at the container's bottom edge.
                bottomSheet.addView(contentLayout, bottomSheet.getChildCount());
            }

        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // session check.
        sessionPreferences = new SessionPreferences(requireActivity());
        int themeId = R.style.AppTheme; // Default theme

        // The session type is compared case-insensitively, so "QCOM" also picks RushTheme, while a
        // null type keeps AppTheme.
        if (sessionPreferences.getSessionType() != null && sessionPreferences.getSessionType().equalsIgnoreCase("qcom")) {
            themeId = R.style.RushTheme;
        }


        // The cloned inflater resolves theme attributes from the chosen theme rather than from the
        // host activity's theme.
        LayoutInflater themedInflater = inflater.cloneInContext(new ContextThemeWrapper(requireActivity(), themeId));

        binding = DataBindingUtil.inflate(themedInflater, R.layout.layout_bottom_sheet_substitute_policy, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disableConfirmButton();
        applyFonts();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setNestedScrollingEnabled(true);
        // Passing the listener field into the adapter is how a tap on a row reaches back into this
        // fragment.
        SubstitutionPolicyAdapter adapter = new SubstitutionPolicyAdapter(requireActivity(), optionSelectedListener);
        adapter.setOptions(substituteOptions);
        binding.recyclerView.setAdapter(adapter);
        binding.imageView.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        // The button is only enabled after the listener has set selectedOption, so the value and
        // id read here come from the latest tap.
        binding.actionButton.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("substitutionValue", selectedOption.getValue());
            bundle.putString("substitutionId", selectedOption.getId());
            requireActivity()
                    .getSupportFragmentManager()
                    .setFragmentResult("102", bundle);
            if (dialog != null) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Runs on each tap in the adapter and posts the result straight away, so the host receives the
     * latest choice even before confirm; confirm later posts the same pair under the same key,
     * replacing the pending result.
     */
    private final SubstitutionPolicyAdapter.PolicySelectionListener optionSelectedListener = new SubstitutionPolicyAdapter.PolicySelectionListener() {
        @Override
        public void onOptionSelected(SubstituteOptions option) {
            selectedOption = option;
            Bundle bundle = new Bundle();
            bundle.putString("substitutionValue", selectedOption.getValue());
            bundle.putString("substitutionId", selectedOption.getId());
            requireActivity()
                    .getSupportFragmentManager()
                    .setFragmentResult("102", bundle);

            if(selectedOption != null) {
                // The button color follows the session type in the same way as the theme in
                // onCreateView: RushGreen for "qcom", otherwise the primary color.
                if (sessionPreferences.getSessionType() != null && sessionPreferences.getSessionType().equalsIgnoreCase("qcom")) {
                    binding.actionButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                } else {
                    binding.actionButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.primaryFc6D14));
                }
                binding.actionButton.setClickable(true);
                binding.actionButton.setEnabled(true);
            }
        }
    };
}
