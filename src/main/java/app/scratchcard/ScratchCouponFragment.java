/*
 * Shows one scratch-card coupon, lets the user reveal it by scratching or by tapping the scratch
 * button, and tells the server the first time a coupon that was never scratched is revealed.
 * onCreate reads the coupon and the isFromPlaceOrder flag from the arguments. onViewCreated then
 * creates the session, fonts and clipboard before it binds the coupon and wires the listeners.
 * Revealing goes through updateScratchState, which can start redeemCoupon. redeemCoupon sets
 * hasRedeemed, and closeScreen reads that flag to decide whether to post the "isCouponScratched"
 * fragment result. isFromPlaceOrder decides whether leaving the screen clears the whole back stack
 * or pops only this entry.
 */
package app.scratchcard;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.base.BaseFragment;
import app.databinding.ButtonBarBinding;
import app.network.ApiClients;
import app.network.ApiService;
import app.session.SessionPreferences;

import app.progress.ProgressDialogFactory;

import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.scratch_card_models.CouponListDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ScratchCard;

import java.util.LinkedHashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScratchCouponFragment extends BaseFragment {
    private ButtonBarBinding binding;
    private CouponListDetails couponDetails;
    private Dialog loadingDialog;
    private SessionPreferences session;
    private FontManager fontUtils;
    private Typeface sfProBold, sfProDisplayMedium, sfProDisplayRegular, sfProRegular, sfProSemibold, sfProDisplayBold;
    private ClipboardManager clipboardManager;
    /**
     * Becomes true as soon as redeemCoupon starts, before any response arrives. closeScreen sends
     * its refresh result only when this is true. It is a boxed Boolean, so it must start as false;
     * the conditions unbox it, and a null value would throw.
     */
    private Boolean hasRedeemed = false;
    /**
     * Read from the arguments in onCreate. true makes both closeScreen and the bottom button clear
     * the entire back stack instead of popping one entry.
     */
    private Boolean isFromPlaceOrder = false;

    /**
     * Reads the token from session, so it only works after initResources has created session.
     */
    private String authHeader() {
        return "Bearer " + session.getAccessToken();
    }


    /**
     * Casts the host to MainActivity, so hosting this fragment in any other activity throws
     * ClassCastException. It runs on every onResume, which reapplies the header, tab and
     * visibility settings when the user comes back to this screen after another one changed them.
     */
    private void configureMainActivity() {
        ((MainActivity) requireActivity()).setStatusBarTheme(false);
        ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
        ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        ((MainActivity) requireActivity()).setBackLayoutVisible(true);
        ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.you_have_got_a_coupon), true);
        ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
        ((MainActivity) requireActivity()).setSearchIconsVisible(false);
        ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
        ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
        ((MainActivity) requireActivity()).updateVerticalSection(false);
        ((MainActivity) requireActivity()).selectBottomTab(1);
    }

    /**
     * Posts a customerId/couponId pair to the apply-coupon endpoint on a background thread. The
     * flag is set before the call is enqueued, so closeScreen reports a refresh whatever the
     * request's outcome. Neither callback changes any state in this fragment.
     */
    private void redeemCoupon() {
        hasRedeemed = true;
        LinkedHashMap<String, String> body = new LinkedHashMap<>();
        // A missing or empty customer id is sent as an empty string, so the customerId key is
        // always present in the body.
        if (session.getCustomerId() != null && !TextUtils.isEmpty(session.getCustomerId())) {
            body.put("customerId", session.getCustomerId());
        } else {
            body.put("customerId", "");
        }
        body.put("couponId", String.valueOf(couponDetails.getId()));

        // LinkedHashMap keeps insertion order, so the body is built as customerId first and
        // couponId second.
        Call<JsonObject> apiCall = ApiClients.getMobileClient().create(ApiService.class).applyScratchCoupon(authHeader(), body);
        apiCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {

            }
        });
    }

    /**
     * Must run before applyFonts, bindCouponData and any call to authHeader, because they read
     * fontUtils and session, which are created here.
     */
    private void initResources() {
        session = new SessionPreferences(requireActivity());
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        fontUtils = FontManager.getInstance();
        sfProBold = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        sfProRegular = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        sfProSemibold = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        sfProDisplayBold = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        sfProDisplayRegular = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Regular.ttf");
        sfProDisplayMedium = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_DIsplay_Medium.ttf");
    }

    /**
     * Acts only on ACTION_UP of the back key, so one press closes the screen once rather than on
     * both key-down and key-up. It returns true to consume that event and false for every other
     * key. It only receives keys while the root view has focus, which onViewCreated requests.
     */
    private boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            closeScreen();
            return true;
        }
        return false;
    }

    private void onScratchClick(View view) {
        updateScratchState(true);
    }

    private void onBackClick(View view) {
        closeScreen();
    }

    // Reveal the coupon once more than 30% of the card is scratched
    private void onScratchProgress(ScratchCard scratchCard, float progress) {
        // The check is strictly greater than, so progress 0.31 reveals the coupon and 0.3 exactly
        // does not. Any exception thrown while revealing is logged and not rethrown.
        if (progress > 0.3)
            try {
                updateScratchState(true);
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }
    }

    private void onBottomButtonClick(View view) {
        // Coming from an order, this empties the back stack and then opens the win list. No
        // fragment result is posted on this branch, because closeScreen is not called.
        if (isFromPlaceOrder) {
            requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            replaceFragment(ScratchWinListFragment.newInstance(), ScratchWinListFragment.class.getName());
        } else {
            closeScreen();
        }
    }

    /**
     * Copies the text currently shown in couponCodeText, not the model field. It does nothing when
     * the clipboard service could not be obtained.
     */
    private void copyCouponCode(View view) {
        if (clipboardManager != null) {
            ClipData clip = ClipData.newPlainText(requireActivity().getString(R.string.coupon), binding.contentBinding.couponCodeText.getText().toString());
            clipboardManager.setPrimaryClip(clip);
            Toast.makeText(requireActivity(), getResources().getString(R.string.coupon_copied_to_clipboard), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The keys "listDetails" and "isFromPlaceOrder" must match the ones onCreate reads.
     */
    public static ScratchCouponFragment newInstance(CouponListDetails listDetails, boolean isFromPlaceOrder) {
        ScratchCouponFragment fragment = new ScratchCouponFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("listDetails", listDetails);
        arguments.putBoolean("isFromPlaceOrder", isFromPlaceOrder);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * true shows the revealed state: the hint is cleared and tinted by session type, the primary
     * button replaces the scratch button, and the card is hidden. INVISIBLE keeps the card's space
     * in the layout. false restores the prompt text, the neutral colours and a visible card.
     */
    private void updateScratchState(boolean revealed) {
        if (revealed) {
            binding.contentBinding.scratchHintText.setText("");
            // The session type is compared to "qcom" ignoring case. A null session type falls
            // through to the orange tint.
            if (session.getSessionType() != null && session.getSessionType().equalsIgnoreCase("qcom")) {
                binding.contentBinding.scratchHintText.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.green400));
            } else {
                binding.contentBinding.scratchHintText.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.orange400));
            }
            binding.primaryButton.setVisibility(View.VISIBLE);
            binding.secondaryButton.setVisibility(View.GONE);
            binding.contentBinding.scratchCard.setVisibility(View.INVISIBLE);

            // Coupons revealed for the first time are reported to the server
            if (couponDetails != null) {
                // Only a coupon whose isScratch is 0 triggers redeemCoupon. A coupon already
                // marked 1, including one marked by the view-details click, is not reported again.
                if (couponDetails.getIsScratch() == 0) {
                    redeemCoupon();
                }
            }
        } else {
            // Formatting with "%s" returns the resource string unchanged.
            binding.contentBinding.scratchHintText.setText(String.format("%s", getResources().getString(R.string.scratch_the_below_box_to_win)));
            binding.contentBinding.scratchHintText.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.neutralsN50));
            binding.contentBinding.scratchHintText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.neutralsNo));
            binding.primaryButton.setVisibility(View.GONE);
            binding.secondaryButton.setVisibility(View.VISIBLE);
            binding.contentBinding.scratchCard.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a null coupon nothing is bound and the layout keeps its defaults. isScratch == 1 opens
     * the screen already revealed; any other value, 0 included, shows the scratch card.
     */
    private void bindCouponData() {
        if (couponDetails != null) {
            binding.contentBinding.couponCodeText.setText(couponDetails.getCouponCode());
            binding.descriptionTextView.setText(couponDetails.getCouponActiveMsg());
            binding.contentBinding.descriptionText.setText(couponDetails.getCouponDescription());
            binding.contentBinding.nameText.setText(couponDetails.getName());
            updateScratchState(couponDetails.getIsScratch() == 1);
        }
    }

    private void applyFonts() {
        fontUtils.setTextViewWeight(binding.titleTextView, 600);
        fontUtils.setTextViewWeight(binding.descriptionTextView, 400);
        fontUtils.setTextViewWeight(binding.contentBinding.scratchHintText, 500);
        fontUtils.setTextViewWeight(binding.contentBinding.couponCodeText, 600);
        fontUtils.setTextViewWeight(binding.contentBinding.nameText, 600);
        fontUtils.setTextViewWeight(binding.contentBinding.descriptionText, 400);
        fontUtils.setTextViewWeight(binding.contentBinding.viewDetailsText, 600);
        fontUtils.setButtonWeight(binding.secondaryButton, 600);
        fontUtils.setButtonWeight(binding.primaryButton, 600);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("listDetails")) {
                // API 33 (TIRAMISU) and above use the typed getSerializable overload; older
                // releases use the untyped call and cast the result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    couponDetails = requireArguments().getSerializable("listDetails", CouponListDetails.class);
                } else {
                    couponDetails = (CouponListDetails) requireArguments().getSerializable("listDetails");
                }
            }
            // Defaults to false when the key is absent.
            isFromPlaceOrder = getArguments().getBoolean("isFromPlaceOrder", false);

        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scratch_coupon, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        configureMainActivity();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Makes the root view focusable and focused so that onKey receives the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this::onKey);

        // Order matters: initResources creates session and fontUtils, which applyFonts and
        // bindCouponData both need.
        initResources();
        applyFonts();
        clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        bindCouponData();

        binding.secondaryButton.setOnClickListener(this::onScratchClick);
        binding.closeImageView.setOnClickListener(this::onBackClick);
        binding.contentBinding.viewDetailsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (couponDetails != null) {
                    // Marks the coupon held by this fragment as scratched before it is passed on.
                    // The sheet therefore takes its scratched branch, and a later reveal here no
                    // longer calls redeemCoupon.
                    couponDetails.setIsScratch(1);
                    ScratchWinCouponDetailSheet scratchWinCouponDetailSheet = ScratchWinCouponDetailSheet.newInstance(couponDetails);
                    scratchWinCouponDetailSheet.show(requireActivity().getSupportFragmentManager(), "ScratchWinCouponDetailBottomSheet");
                }


            }
        });
        binding.contentBinding.scratchCard.setOnScratchListener(this::onScratchProgress);
        binding.primaryButton.setOnClickListener(this::onBottomButtonClick);
        binding.contentBinding.couponCodeText.setOnClickListener(this::copyCouponCode);
    }

    /**
     * Posts "isCouponScratched" with isRefreshed = true only when the coupon was redeemed here and
     * the screen was not opened from an order. Passing null with POP_BACK_STACK_INCLUSIVE pops
     * every back-stack entry; otherwise only the top entry is popped.
     */
    public void closeScreen() {
        Bundle result = new Bundle();
        if (!isFromPlaceOrder && hasRedeemed) {
            result.putBoolean("isRefreshed", true);
            requireActivity().getSupportFragmentManager().setFragmentResult("isCouponScratched", result);
        }
        if (isFromPlaceOrder) {
            requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }
}
