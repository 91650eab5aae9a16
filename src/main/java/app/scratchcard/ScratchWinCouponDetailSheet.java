/*
 * Displays one coupon's details in a bottom sheet. It shows a status card styled by the coupon's
 * scratched, expired, redeemed and active values, a tap-to-copy code, and two optional text lists.
 * onCreate reads the coupon from the arguments, and onCreateDialog keeps the dialog and registers
 * setupBottomSheet as its show listener. onViewCreated runs setupViews, then applyFonts, then
 * bindCoupon. That order is required because setupViews creates the session and font helper the
 * later two use. When the dialog is shown, setupBottomSheet expands the sheet, locks it and moves
 * the content layout to the bottom of the dialog container.
 */
package app.scratchcard;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.coupons.StringListAdapter;
import app.databinding.SectionListBinding;
import app.session.SessionPreferences;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.scratch_card_models.CouponListDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

public class ScratchWinCouponDetailSheet extends BottomSheetDialogFragment {

    private SectionListBinding binding;
    private Typeface sfProDisplayRegular, sfProDisplayMedium;
    private SessionPreferences session;
    /**
     * Assigned in onCreateDialog and read by setupBottomSheet to locate the sheet frame.
     */
    private Dialog dialog;
    private ClipboardManager clipboardManager;
    private FontManager fontUtils;
    private CouponListDetails couponDetails;

    /**
     * Creates session, clipboard and fontUtils, which bindCoupon and applyFonts depend on, so it
     * must run first.
     */
    private void setupViews() {
        session = new SessionPreferences(requireActivity());
        sfProDisplayRegular = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Regular.ttf");
        sfProDisplayMedium = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_DIsplay_Medium.ttf");
        clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        fontUtils = FontManager.getInstance();

        binding.itemsRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.itemsRecyclerView.setHasFixedSize(true);
        // Turning off nested scrolling makes both lists scroll with the sheet's own content rather
        // than on their own.
        binding.itemsRecyclerView.setNestedScrollingEnabled(false);

        binding.secondaryRecyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.secondaryRecyclerView.setHasFixedSize(true);
        binding.secondaryRecyclerView.setNestedScrollingEnabled(false);
        // The detail sheet lists the rules itself, so the footer's terms text is always hidden
        // here.
        binding.footer.termsView.setVisibility(View.GONE);

        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
    }

    // Expands the sheet and pins the content layout to the bottom of the dialog container
    private void setupBottomSheet(DialogInterface inputDialog) {
        // The sheet frame is looked up on the stored dialog, while the container is looked up on
        // the dialog passed in by the show listener.
        FrameLayout bottomSheet = dialog.findViewById(com.dornerel.jo.R.id.design_bottom_sheet);
        FrameLayout container = ((BottomSheetDialog) inputDialog).findViewById(com.dornerel.jo.R.id.container);
        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(bottomSheet);
        // Dragging is turned off and the state is set to expanded, so the sheet opens at full
        // height and cannot be swiped down.
        behavior.setDraggable(false);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        View contentLayout = binding.contentLayout;
        // A view that still has a parent cannot be added to another ViewGroup, because addView
        // throws IllegalStateException, so it is detached first.
        ViewGroup parent = (ViewGroup) contentLayout.getParent();
        if (parent != null) {
            parent.removeView(contentLayout);
        }
        if (container != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.BOTTOM;
            contentLayout.setLayoutParams(params);
            // Adding at index getChildCount() places the content after every existing child, so it
            // draws on top. Bottom gravity anchors it to the bottom edge.
            container.addView(contentLayout, container.getChildCount());
        }
    }

    public static ScratchWinCouponDetailSheet newInstance(CouponListDetails listDetails) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("listDetails", listDetails);
        ScratchWinCouponDetailSheet fragment = new ScratchWinCouponDetailSheet();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Chooses the card's look from the coupon's flags. If isScratch is 0, it shows "expired" when
     * isExpired is 1 and the scratch prompt with its overlay otherwise. If isScratch is anything
     * else, "redeemed" is checked before "expired". For example, isScratch 1, isRedeemed 1 and
     * isExpired 1 displays "redeemed". Only a scratched coupon that is neither redeemed nor
     * expired gets the dashed card with an active or inactive label. A null coupon binds nothing.
     */
    private void bindCoupon(CouponListDetails couponDetails) {
        if (couponDetails != null) {
            TypedValue fetchValue = new TypedValue();
            // Resolves the theme's colorPrimary with references followed, so fetchValue.data holds
            // the final colour. It is used for the name text and the active label.
            requireActivity().getTheme().resolveAttribute(R.attr.colorPrimary, fetchValue, true);
            int color = fetchValue.data;
            boolean isExpired = couponDetails.getIsExpired() == 1;
            boolean isQcom = false;
            // Session type "qcom", compared ignoring case, gets the green button and green
            // overlay. Any other value, or null, gets the primary colour and orange.
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                binding.actionButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.RushGreen));
                isQcom = true;
            } else {
                binding.actionButton.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary));
            }
            if (couponDetails.getIsScratch() == 0) {
                if (isExpired) {
                    binding.footer.couponCard.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.disable_rectangle_bg));
                    binding.footer.statusView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                    binding.footer.scratchOverlay.setVisibility(View.GONE);
                    binding.footer.statusView.setText(getResources().getString(R.string.expired_coupon));
                    binding.footer.statusView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.disableScratchCard));
                    binding.footer.nameView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.disableScratchCard));
                } else {
                    binding.footer.nameView.setTextColor(color);
                    binding.footer.statusView.setText(getResources().getString(R.string.scratch_the_below_box_to_win));
                    binding.footer.statusView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.neutralsNo));
                    binding.footer.statusView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN50));
                    binding.footer.scratchOverlay.setVisibility(View.VISIBLE);
                    if (isQcom) {
                        binding.footer.scratchOverlay.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green400));
                    } else {
                        binding.footer.scratchOverlay.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.orange400));
                    }
                }
            } else {
                if (couponDetails.getIsRedeemed() == 1) {
                    binding.footer.couponCard.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.disable_rectangle_bg));
                    binding.footer.statusView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                    binding.footer.scratchOverlay.setVisibility(View.GONE);
                    binding.footer.statusView.setText(getResources().getString(R.string.redeemed_coupons));
                    binding.footer.statusView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.disableScratchCard));
                    binding.footer.nameView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.disableScratchCard));
                } else if (isExpired) {
                    binding.footer.couponCard.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.disable_rectangle_bg));
                    binding.footer.statusView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                    binding.footer.scratchOverlay.setVisibility(View.GONE);
                    binding.footer.statusView.setText(getResources().getString(R.string.expired_coupon));
                    binding.footer.statusView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.disableScratchCard));
                    binding.footer.nameView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.disableScratchCard));
                } else {
                    binding.footer.couponCard.setBackground(ContextCompat.getDrawable(requireActivity(), R.drawable.dashes_rectangle_bg));
                    binding.footer.nameView.setTextColor(color);
                    binding.footer.statusView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                    binding.footer.scratchOverlay.setVisibility(View.GONE);
                    // A status of 0 shows "inactive" on a neutral background. Any other value
                    // shows "active" in the theme colour.
                    if (couponDetails.getStatus() == 0) {
                        binding.footer.statusView.setText(getResources().getString(R.string.in_active_coupon));
                        binding.footer.statusView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN50));
                    } else {
                        binding.footer.statusView.setText(getResources().getString(R.string.active_coupon));
                        binding.footer.statusView.setBackgroundColor(color);
                    }
                }
            }
            binding.footer.nameView.setText(couponDetails.getName());
            binding.footer.descriptionView.setText(couponDetails.getCouponDescription());
            binding.footer.couponCard.setText(couponDetails.getCouponCode());
            binding.footer.couponCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only scratched, unexpired and unredeemed coupons can be copied
                    if (clipboardManager != null) {
                        // If any condition fails, the tap does nothing and shows no toast. The
                        // flags are read at tap time, not at bind time.
                        if (couponDetails.getIsScratch() == 1 && couponDetails.getIsExpired() == 0 && couponDetails.getIsRedeemed() == 0) {
                            // Copies the model's coupon code rather than the text shown on the
                            // card.
                            ClipData clip = ClipData.newPlainText(getResources().getString(R.string.coupon), couponDetails.getCouponCode());
                            clipboardManager.setPrimaryClip(clip);
                            Toast.makeText(requireActivity(), getResources().getString(R.string.coupon_copied_to_clipboard), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // A null or empty rules list hides both the subtitle and its list. A non-empty list
            // gets a new adapter on each bind.
            if (couponDetails.getRulesRegulation() != null) {
                if (!couponDetails.getRulesRegulation().isEmpty()) {
                    StringListAdapter listAdapterRules = new StringListAdapter(requireActivity());
                    listAdapterRules.setStrings(couponDetails.getRulesRegulation());
                    binding.secondaryRecyclerView.setAdapter(listAdapterRules);
                    binding.subtitleTextView.setVisibility(View.VISIBLE);
                    binding.secondaryRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.subtitleTextView.setVisibility(View.GONE);
                    binding.secondaryRecyclerView.setVisibility(View.GONE);
                }
            } else {
                binding.subtitleTextView.setVisibility(View.GONE);
                binding.secondaryRecyclerView.setVisibility(View.GONE);
            }


            // Follows the same pattern for the details list and its title.
            if (couponDetails.getDetails() != null) {
                if (!couponDetails.getDetails().isEmpty()) {
                    StringListAdapter listAdapter = new StringListAdapter(requireActivity());
                    listAdapter.setStrings(couponDetails.getDetails());
                    binding.itemsRecyclerView.setAdapter(listAdapter);
                    binding.titleTextView.setVisibility(View.VISIBLE);
                    binding.itemsRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    binding.titleTextView.setVisibility(View.GONE);
                    binding.itemsRecyclerView.setVisibility(View.GONE);
                }
            } else {
                binding.titleTextView.setVisibility(View.GONE);
                binding.itemsRecyclerView.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Requires fontUtils from setupViews. termsView still gets its weight even though setupViews
     * hides it.
     */
    private void applyFonts() {
        fontUtils.setTextViewWeight(binding.titleTextView, 600);
        fontUtils.setTextViewWeight(binding.subtitleTextView, 600);
        fontUtils.setButtonWeight(binding.actionButton, 600);
        fontUtils.setTextViewWeight(binding.footer.statusView, 500);
        fontUtils.setTextViewWeight(binding.footer.couponCard, 600);
        fontUtils.setTextViewWeight(binding.footer.nameView, 600);
        fontUtils.setTextViewWeight(binding.footer.descriptionView, 400);
        fontUtils.setTextViewWeight(binding.footer.termsView, 600);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure while reading the argument is logged. couponDetails then stays null, and
        // bindCoupon draws nothing.
        try {
            if (getArguments() != null) {
                if (getArguments().containsKey("listDetails")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        couponDetails = requireArguments().getSerializable("listDetails", CouponListDetails.class);
                    } else {
                        couponDetails = (CouponListDetails) requireArguments().getSerializable("listDetails");
                    }
                }
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Keeps the dialog for setupBottomSheet. The show listener runs after the dialog window
        // exists, when the sheet views can be found.
        dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(this::setupBottomSheet);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.layout_scratch_win_coupon_detail, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        applyFonts();
        bindCoupon(couponDetails);
    }
}
