/*
 * Shows the result of a wallet payment or top-up inside a WalletHostFragment parent. newInstance
 * puts status and payAmount in the arguments but puts the error, failure, success and request
 * objects in static fields, so populateStatus reads whatever the latest newInstance call stored.
 * onCreate reads the arguments. onCreateView inflates, styles and fills the views, then picks the
 * button colour from the session type. onResume sets the header and logs a screen name that
 * depends on status. The continue button, the close button and the back key all empty the parent's
 * child back stack.
 */
package app.daldano;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.PaymentResultBindingBase;

import app.session.SessionPreferences;

import app.session.CountryConfig;

import app.analytics4.AnalyticsTracker;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import app.payment.PaymentError;
import app.payment.SplitFailureResponse;
import app.payment.SplitSuccessResponse;

public class WalletSuccessFragment extends Fragment {
    private PaymentResultBindingBase binding;
    private SessionPreferences paymentConfig;
    private CountryConfig storeConfig;
    /**
     * The raw amount text from the "payAmt" argument. It is shown only on the cancelled path, with
     * "-" when empty.
     */
    private String payAmount;
    /**
     * Drives populateStatus. The handled values are "success", "error" and "fail" in any case,
     * plus the empty string; other values fill no panel.
     */
    private String status;
    /**
     * These four fields are static, so every instance shares the values from the most recent
     * newInstance call. They are not in the Bundle, so they are null after the process restarts
     * even though the arguments are restored.
     */
    private static PaymentError paymentError;
    private static SplitFailureResponse failureResponse;
    private static SplitSuccessResponse successResponse;
    private static JsonObject requestBody;
    private FontManager viewAnimator;
    private AnalyticsTracker analytics;

    /**
     * Creates the helpers. viewAnimator is set only when binding exists, so this must run after
     * inflation and before applyViewAnimations uses viewAnimator.
     */
    private void initServices() {
        analytics = new AnalyticsTracker(requireActivity());
        paymentConfig = new SessionPreferences(requireActivity());
        storeConfig = new CountryConfig(requireActivity());

        if (binding != null) {
            viewAnimator = FontManager.getInstance();
        }
    }

    /**
     * popBackStack with a null name and POP_BACK_STACK_INCLUSIVE pops every entry, which leaves
     * the parent's child stack empty.
     */
    private void onContinueClicked(View v) {
        requireParentFragment().getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void onCloseClicked(View v) {
        requireParentFragment().getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Acts only on the back key's ACTION_UP, doing the same pop as the buttons, and consumes that
     * event. The ACTION_DOWN of the same press, and every other key, return false and pass on.
     */
    private boolean onBackKeyPressed(View v, int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            requireParentFragment().getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            return true;
        }

        return false;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view has to hold focus for its key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener((v, keyCode, event) -> onBackKeyPressed(v, keyCode, event));
    }

    /**
     * requestBody must be non-null, because toString is called on it. The three result objects and
     * requestBody go into static fields rather than the Bundle, replacing those of any earlier
     * instance.
     */
    public static WalletSuccessFragment newInstance(String status, PaymentError paymentError, SplitFailureResponse failureResponse, SplitSuccessResponse successResponse, JsonObject requestBody, String payAmount) {
        WalletSuccessFragment fragment = new WalletSuccessFragment();
        Bundle args              = new Bundle();
        args.putString("status", status);
        args.putString("requestJson", requestBody.toString());
        args.putString("payAmt", payAmount);
        WalletSuccessFragment.paymentError = paymentError;
        WalletSuccessFragment.failureResponse = failureResponse;
        WalletSuccessFragment.successResponse = successResponse;
        WalletSuccessFragment.requestBody = requestBody;
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the success or failure panel according to status. The time is the device clock in a
     * US-locale pattern: two-digit day, short month, year, a slash, then 12-hour time with AM/PM.
     * Success fills the captured amount, a method label chosen from the type, and the wallet
     * balance. "error" with paymentError set shows the cancelled panel with payAmount, and "fail"
     * with failureResponse set shows the declined panel with its captured amount. Any exception is
     * logged and leaves the panels as inflated.
     */
    private void populateStatus() {
        try {
            Date currentTime = Calendar.getInstance().getTime();
            DateFormat formatter = new SimpleDateFormat("dd MMM yyyy / hh:mm a", Locale.US);
            String indianTime = "";
            try {
                indianTime = formatter.format(currentTime);
            } catch (Exception ex) {
                ErrorReporter.logException(ex);
            }

            // An empty status goes to the last branch, which fills the success panel when
            // successResponse is set.
            if (status == null || !TextUtils.isEmpty(status)) {
                if (!Objects.requireNonNull(status).equalsIgnoreCase("success")) {
                    if (status != null && status.equalsIgnoreCase("error")) {
                        if (paymentError != null) {
                            binding.statusTitleText.setText(getResources().getString(R.string.payment_cancelled));
                            binding.descriptionTextView.setText(getResources().getString(R.string.your_payment_has_not_been_processed));
                            binding.failureDateTextView.setText(indianTime);
                            if (!TextUtils.isEmpty(payAmount)) {
                                // The amount text is the upper-cased currency name, a space, then
                                // the amount. For example, currency name "Coin" and "5.000" give
                                // "COIN 5.000".
                                binding.failureAmountTextView.setText(String.format("%s %s", storeConfig.getCurrencyName().toUpperCase(), payAmount));
                            } else {
                                binding.failureAmountTextView.setText("-");
                            }
                            binding.statusTextView.setText(getResources().getString(R.string.payment_cancelled));

                            binding.failureDetailsLayout.setVisibility(View.VISIBLE);
                            binding.successDetailsLayout.setVisibility(View.GONE);
                        }
                    } else if (status != null && status.equalsIgnoreCase("fail") && failureResponse != null) {
                        binding.descriptionTextView.setText(getResources().getString(R.string.transaction_has_been_declined_not_captured));
                        binding.statusTitleText.setText(getResources().getString(R.string.payment_failed));
                        binding.failureDateTextView.setText(indianTime);
                        binding.failureAmountTextView.setText(String.format("%s %s", storeConfig.getCurrencyName().toUpperCase(), failureResponse.getCapturedAmount()));
                        binding.statusTextView.setText(getResources().getString(R.string.payment_failed));
                        binding.failureDetailsLayout.setVisibility(View.VISIBLE);
                        binding.successDetailsLayout.setVisibility(View.GONE);
                    }
                } else if (successResponse != null) {
                    binding.successDateTextView.setText(indianTime);
                    binding.amountTextView.setText(String.format("%s %s", storeConfig.getCurrencyName().toUpperCase(), successResponse.getCapturedAmount()));
                    // Type codes are compared ignoring case, and getType must be non-null here. A
                    // type that matches none of the four groups leaves the method label as
                    // inflated.
                    if (successResponse.getType().equalsIgnoreCase("WALT")) {
                        binding.paymentMethodTextView.setText(getResources().getString(R.string.tsc_wallet));
                    } else if (successResponse.getType().equalsIgnoreCase("KNET")) {
                        binding.paymentMethodTextView.setText(getResources().getString(R.string.knet));
                    } else if (successResponse.getType().equalsIgnoreCase("AMEX") || successResponse.getType().equalsIgnoreCase("AmexCard")) {
                        binding.paymentMethodTextView.setText(getResources().getString(R.string.amex));
                    } else if (successResponse.getType().equalsIgnoreCase("CCARD") || successResponse.getType().equalsIgnoreCase("CreditCard")) {
                        binding.paymentMethodTextView.setText(getResources().getString(R.string.credit));
                    }
                    
                    // The balance line is always set, but the host message changes only when the
                    // balance is non-empty.
                    binding.totalTextView.setText(String.format("%s %s", storeConfig.getCurrencyName().toUpperCase(), successResponse.getWalletBalance()));
                    if (!TextUtils.isEmpty(successResponse.getWalletBalance())) {
                        ((WalletHostFragment) requireParentFragment()).setMessage(successResponse.getWalletBalance());
                    }

                    binding.successDetailsLayout.setVisibility(View.VISIBLE);
                    binding.failureDetailsLayout.setVisibility(View.GONE);
                    binding.resultActionsLayout.setVisibility(View.VISIBLE);
                }
            } else if (successResponse != null) {
                // Does the same filling as the success branch above. It is reached when status is
                // the empty string.
                binding.successDateTextView.setText(indianTime);
                binding.amountTextView.setText(String.format("%s %s", storeConfig.getCurrencyName().toUpperCase(), successResponse.getCapturedAmount()));
                if (successResponse.getType().equalsIgnoreCase("WALT")) {
                    binding.paymentMethodTextView.setText(getResources().getString(R.string.tsc_wallet));
                } else if (successResponse.getType().equalsIgnoreCase("KNET")) {
                    binding.paymentMethodTextView.setText(getResources().getString(R.string.knet));
                } else if (successResponse.getType().equalsIgnoreCase("AMEX") || successResponse.getType().equalsIgnoreCase("AmexCard")) {
                    binding.paymentMethodTextView.setText(getResources().getString(R.string.amex));
                } else if (successResponse.getType().equalsIgnoreCase("CCARD") || successResponse.getType().equalsIgnoreCase("CreditCard")) {
                    binding.paymentMethodTextView.setText(getResources().getString(R.string.credit));
                }

                binding.totalTextView.setText(String.format("%s %s", storeConfig.getCurrencyName().toUpperCase(), successResponse.getWalletBalance()));
                if (!TextUtils.isEmpty(successResponse.getWalletBalance())) {
                    ((WalletHostFragment) requireParentFragment()).setMessage(successResponse.getWalletBalance());
                }

                binding.successDetailsLayout.setVisibility(View.VISIBLE);
                binding.failureDetailsLayout.setVisibility(View.GONE);
                binding.resultActionsLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
    }

    /**
     * Must run after initServices, because viewAnimator is assigned there. Each view gets weight
     * 600 or 400.
     */
    private void applyViewAnimations() {
        viewAnimator.setTextViewWeight(binding.successDateTextView, 600);
        viewAnimator.setTextViewWeight(binding.amountTextView, 600);
        viewAnimator.setTextViewWeight(binding.paymentMethodTextView, 600);
        viewAnimator.setTextViewWeight(binding.totalTextView, 600);
        viewAnimator.setTextViewWeight(binding.referenceLabelTextView, 600);
        viewAnimator.setTextViewWeight(binding.dateTitleTextView, 600);
        viewAnimator.setTextViewWeight(binding.dateLabelTextView, 600);
        viewAnimator.setTextViewWeight(binding.amountLabelTextView, 400);
        viewAnimator.setTextViewWeight(binding.subtotalLabelTextView, 400);
        viewAnimator.setTextViewWeight(binding.merchantLabelTextView, 400);
        viewAnimator.setTextViewWeight(binding.methodLabelTextView, 400);
        viewAnimator.setTextViewWeight(binding.feeLabelTextView, 400);
        viewAnimator.setTextViewWeight(binding.statusTitleText, 600);
        viewAnimator.setTextViewWeight(binding.failureDateTextView, 600);
        viewAnimator.setTextViewWeight(binding.failureAmountTextView, 600);
        viewAnimator.setTextViewWeight(binding.statusTextView, 600);
        viewAnimator.setTextViewWeight(binding.errorTitleTextView, 600);
        viewAnimator.setTextViewWeight(binding.descriptionTextView, 400);
        viewAnimator.setTextViewWeight(binding.buttonLabelTextView, 400);
        viewAnimator.setTextViewWeight(binding.closeLabelTextView, 400);
        viewAnimator.setTextViewWeight(binding.referenceTextView, 400);
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // newInstance always sets arguments, so requireArguments finds them. status and payAmt can
        // still be null if null was passed in.
        Bundle args = requireArguments();
        if (args != null) {
            status = args.getString("status");
            payAmount = args.getString("payAmt");
        }
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initServices sets viewAnimator before applyViewAnimations uses it.
        // Listeners are attached before populateStatus, which catches its own exceptions.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_payment_success, container, false);
        initServices();
        applyViewAnimations();
        binding.continueButton.setOnClickListener(v -> onContinueClicked(v));
        binding.closeButton.setOnClickListener(v -> onCloseClicked(v));
        populateStatus();

        // Session type "qcom" (any case) gets the green button background; null or any other value
        // gets orange.
        if (paymentConfig.getSessionType() != null && paymentConfig.getSessionType().equalsIgnoreCase("qcom")) {
            binding.continueButton.setBackgroundResource(R.drawable.rounded_border_green);
            binding.closeButton.setBackgroundResource(R.drawable.rounded_border_green);
        } else {
            binding.continueButton.setBackgroundResource(R.drawable.rounded_border_orange);
            binding.closeButton.setBackgroundResource(R.drawable.rounded_border_orange);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            ((WalletHostFragment) requireParentFragment()).styleHeader(getResources().getString(R.string.transaction_details), true, 16, Boolean.TRUE);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);

            if (analytics != null) {
                // An empty status logs the success screen name, the same as "success". Any other
                // value logs the failed-or-cancel name. Errors, including a parent of another
                // type, are logged, and super.onResume still runs.
                if (status != null && TextUtils.isEmpty(status)) {
                    analytics.logScreenViewAsync("Wallet Success Screen", WalletSuccessFragment.class.getSimpleName());
                } else {
                    if (!Objects.requireNonNull(status).equalsIgnoreCase("success")) {
                        analytics.logScreenViewAsync("Wallet Top Up Failed or Cancel Screen", WalletSuccessFragment.class.getSimpleName());
                    } else {
                        analytics.logScreenViewAsync("Wallet Success Screen", WalletSuccessFragment.class.getSimpleName());
                    }
                }
            }
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }

        super.onResume();
    }
}
