/*
 * Shows the outcome of a scan-to-pay attempt from the TransactionDetails and flag passed to
 * newInstance. A flag of "yes" shows the success panel and anything else shows the failure panel.
 * Date, amount and recipient are filled only when non-empty, a screen view is logged for the
 * chosen panel, and a non-empty available balance is passed to the parent WalletHostFragment. A
 * session type of "qcom" switches the detail box to a green border and shows the alternate success
 * view; other types get the orange border. Both done buttons clear the parent's whole child back
 * stack.
 */
package app.daldano;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dornerel.jo.R;
import com.dornerel.jo.data_model.scan_to_pay_transaction_model.TransactionDetails;
import com.dornerel.jo.utilities.ErrorReporter;

import app.databinding.BasePaymentResultBinding;

import app.session.SessionPreferences;

import app.analytics4.AnalyticsTracker;

import app.progress.ProgressDialogFactory;

public class ScanToPayResultFragment extends Fragment {
    private AnalyticsTracker analytics;
    private SessionPreferences userSession;
    private Typeface displayRegularFont, displayBoldFont, displayMediumFont, textRegularFont, textSemiboldFont;
    private BasePaymentResultBinding binding;
    private Dialog progressDialog;
    private TransactionDetails transactionDetails;
    /**
     * Package-private, unlike the other fields. It holds the raw flag string from the arguments.
     */
    String isSuccess;

    public ScanToPayResultFragment() {
        // Required empty public constructor
    }

    /**
     * The cast fails if the parent is not a WalletHostFragment. The exception is logged and the
     * header is left as it was.
     */
    private void showParentHeader() {
        try {
            WalletHostFragment parentFragment = (WalletHostFragment) requireParentFragment();
            parentFragment.setContentVisible(true);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Creates the dialog, session, analytics and fonts each time the view is built. The dialog is
     * not shown anywhere in this class.
     */
    private void initServices() {
        progressDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
        userSession = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        displayRegularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Regular.ttf");
        displayBoldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Display_Bold.ttf");
        displayMediumFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_DIsplay_Medium.ttf");
        textRegularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        textSemiboldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
    }

    private void goBack(View view) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry in the parent's child stack,
        // so the confirm screen under this one is removed as well.
        requireParentFragment().getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The details travel as a Serializable in the bundle. isSuccess is "yes" for success, and any
     * other value, including an empty string, means failure.
     */
    public static ScanToPayResultFragment newInstance(TransactionDetails transactionDetails, String isSuccess) {
        ScanToPayResultFragment fragment = new ScanToPayResultFragment();
        Bundle args = new Bundle();
        args.putSerializable("transactionDetails", transactionDetails);
        args.putString("isSuccess", isSuccess);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With null details, neither panel's visibility is changed, no text is set and no screen view
     * is logged.
     */
    private void populateResult() {
        if (transactionDetails != null) {
            // The match ignores case, so "YES" also selects success, while "" or null select
            // failure.
            if (!TextUtils.isEmpty(isSuccess) && isSuccess.equalsIgnoreCase(("yes"))) {
                binding.successLayout.setVisibility(View.VISIBLE);
                binding.failureLayout.setVisibility(View.GONE);
                // equalsIgnoreCase makes "QCOM" match as well. A null session type falls to the
                // default success view.
                if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
                    binding.qcomSuccessView.setVisibility(View.VISIBLE);
                    binding.defaultSuccessView.setVisibility(View.GONE);
                } else {
                    binding.qcomSuccessView.setVisibility(View.GONE);
                    binding.defaultSuccessView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(transactionDetails.getTransactionDate())) {
                    binding.successDateText.setText(transactionDetails.getTransactionDate());
                }
                if (!TextUtils.isEmpty(transactionDetails.getAmountToBePaid())) {
                    binding.successAmountText.setText(transactionDetails.getAmountToBePaid());
                }
                if (!TextUtils.isEmpty(transactionDetails.getReceipientName())) {
                    binding.successRecipientText.setText(transactionDetails.getReceipientName());
                }
                // The screen view is logged here rather than in onResume, so it fires each time
                // the view is built.
                analytics.logScreenViewAsync("Store Payment Success Screen", ScanToPayResultFragment.class.getSimpleName());
            } else {
                binding.successLayout.setVisibility(View.GONE);
                binding.failureLayout.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(transactionDetails.getTransactionDate())) {
                    binding.failureDateText.setText(transactionDetails.getTransactionDate());
                }
                if (!TextUtils.isEmpty(transactionDetails.getAmountToBePaid())) {
                    binding.failureAmountText.setText(transactionDetails.getAmountToBePaid());
                }
                if (!TextUtils.isEmpty(transactionDetails.getReceipientName())) {
                    binding.failureRecipientText.setText(transactionDetails.getReceipientName());
                }
                analytics.logScreenViewAsync("Store Payment Failed Screen", ScanToPayResultFragment.class.getSimpleName());
            }
            // An empty balance leaves the parent's message unchanged.
            if (transactionDetails.getAvlWalletBal() != null && !TextUtils.isEmpty(transactionDetails.getAvlWalletBal())) {
                WalletHostFragment parentFragment = (WalletHostFragment) requireParentFragment();
                parentFragment.setMessage(transactionDetails.getAvlWalletBal());
            }
        }
    }

    private void applyFonts() {
        binding.successTitle.setTypeface(displayBoldFont);
        binding.successSubtitle.setTypeface(displayMediumFont);
        binding.successDateLabel.setTypeface(textRegularFont);
        binding.successDateText.setTypeface(textRegularFont);
        binding.successInfoLabel.setTypeface(textRegularFont);
        binding.successInfoText.setTypeface(textRegularFont);
        binding.successAmountLabel.setTypeface(textRegularFont);
        binding.successAmountText.setTypeface(textRegularFont);
        binding.successRecipientLabel.setTypeface(textRegularFont);
        binding.successRecipientText.setTypeface(textRegularFont);
        binding.successDoneButton.setTypeface(displayMediumFont);
        binding.failureTitle.setTypeface(displayBoldFont);
        binding.failureSubtitle.setTypeface(displayMediumFont);
        binding.failureDateLabel.setTypeface(textRegularFont);
        binding.failureDateText.setTypeface(textRegularFont);
        binding.failureInfoLabel.setTypeface(textRegularFont);
        binding.failureInfoText.setTypeface(textRegularFont);
        binding.failureAmountLabel.setTypeface(textRegularFont);
        binding.failureAmountText.setTypeface(textRegularFont);
        binding.failureRecipientLabel.setTypeface(textRegularFont);
        binding.failureRecipientText.setTypeface(textRegularFont);
        binding.failureDoneButton.setTypeface(displayMediumFont);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The cast assumes the stored object is a TransactionDetails. A missing key yields
            // null, which populateResult handles.
            transactionDetails = (TransactionDetails) getArguments().getSerializable("transactionDetails");
            isSuccess = getArguments().getString("isSuccess");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_scan_to_pay_success_failure, container, false);
        initServices();
        applyFonts();
        binding.successDoneButton.setOnClickListener(this::goBack);
        // Does the same full pop as goBack, which the success button uses.
        binding.failureDoneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requireParentFragment().getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        });
        // This styling runs before populateResult. It depends on the session created in
        // initServices, so it must come after that call.
        if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
            binding.successDetailsBox.setBackgroundResource(R.drawable.rounded_border_green);
            binding.failureDetailsBox.setBackgroundResource(R.drawable.rounded_border_green);
        } else {
            binding.successDetailsBox.setBackgroundResource(R.drawable.rounded_border_orange);
            binding.failureDetailsBox.setBackgroundResource(R.drawable.rounded_border_orange);
        }
        // Must follow initServices, because it reads userSession and logs through analytics.
        populateResult();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            // showParentHeader already catches its own exceptions, so this outer catch only covers
            // failures outside that call.
            showParentHeader();
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
