/*
 * Shows the outcome of a coin conversion inside the wallet host. The factory packs a
 * TransactionDetails object and a status string into the arguments, and onCreate reads them back.
 * onViewCreated then creates the helpers, sets font weights and fills either the success layout or
 * the failure layout. A status of "yes" in any letter case selects success; any other value,
 * including null, selects failure. Both buttons clear the host's whole child back stack. onResume
 * restyles the host header and hides the activity's bottom navigation, and it also runs again
 * whenever the host's back stack changes.
 */
package app.daldano;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.convert_wallet_coins_model.TransactionDetails;
import com.dornerel.jo.utilities.FontManager;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.NetworkChecker;

import app.analytics4.AnalyticsTracker;

import app.databinding.TransactionResultBaseBinding;

import app.progress.ProgressDialogFactory;

import app.session.SessionPreferences;

public class ConvertCoinsResultFragment extends Fragment {
    /**
     * Argument keys: ARG_PARAM1 holds the serialized TransactionDetails and ARG_PARAM2 holds the
     * status string, so newInstance and onCreate must use the same keys.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TransactionDetails transactionDetails;
    private TransactionResultBaseBinding binding;
    private SessionPreferences walletHelper;
    private NetworkChecker networkChecker;
    private Dialog loadingDialog;
    /**
     * Only "yes", compared case-insensitively, counts as a successful conversion in
     * bindTransactionDetails.
     */
    private String status;
    private AnalyticsTracker analytics;

    private void setupHeader() {
        // The casts assume the parent is a WalletHostFragment and the activity is a MainActivity.
        // A ClassCastException or a detached fragment is caught and logged instead of crashing.
        // This call asks for a visible 16 sp title with the light header style.
        try {
            ((WalletHostFragment) requireParentFragment()).styleHeader(getResources().getString(R.string.transaction_details), true, 16, true);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    private void initHelpers() {
        networkChecker = new NetworkChecker(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        walletHelper = new SessionPreferences(requireActivity());
        loadingDialog = new ProgressDialogFactory().createProgressDialog(requireActivity());
    }

    private void onCloseClicked(View v) {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the host's child back
        // stack. This returns to the root child, which was committed without a back-stack entry,
        // instead of leaving only this screen.
        requireParentFragment().getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    private void onBackClicked(View v) {
        // Does the same full pop as the close button, so back and close behave the same on this
        // screen.
        requireParentFragment().getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static ConvertCoinsResultFragment newInstance(TransactionDetails param1, String param2) {
        ConvertCoinsResultFragment fragment = new ConvertCoinsResultFragment();
        Bundle args = new Bundle();
        // TransactionDetails must be Serializable for this call, and onCreate reads it back under
        // the same key.
        args.putSerializable(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    private void bindTransactionDetails() {
        try {
            // With no details, neither layout's visibility is changed and no screen view is
            // logged.
            if (transactionDetails != null) {
                // Only "yes" in any letter case selects success; null, empty or any other text
                // falls to the failure branch. For example, "YES" shows successLayout and "no"
                // shows failureLayout.
                if (status != null && !TextUtils.isEmpty(status) && status.equalsIgnoreCase("yes")) {
                    binding.successLayout.setVisibility(View.VISIBLE);
                    binding.failureLayout.setVisibility(View.GONE);
                    // Empty fields are skipped, so those text views keep whatever text the layout
                    // gave them.
                    if (!TextUtils.isEmpty(transactionDetails.getTransactionDate())) {
                        binding.successDateText.setText(transactionDetails.getTransactionDate());
                    }
                    if (!TextUtils.isEmpty(transactionDetails.getConvertedAmount())) {
                        binding.successAmountText.setText(transactionDetails.getConvertedAmount());
                    }
                    if (!TextUtils.isEmpty(transactionDetails.getReference())) {
                        binding.successReferenceText.setText(transactionDetails.getReference());
                    }
                    // One screen-view event is logged per bind, named after the branch taken.
                    analytics.logScreenViewAsync("Convert Points SUCCESS Screen", ConvertCoinsResultFragment.class.getSimpleName());
                } else {
                    binding.successLayout.setVisibility(View.GONE);
                    binding.failureLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(transactionDetails.getTransactionDate())) {
                        binding.failureDateText.setText(transactionDetails.getTransactionDate());
                    }
                    if (!TextUtils.isEmpty(transactionDetails.getConvertedAmount())) {
                        binding.failureAmountText.setText(transactionDetails.getConvertedAmount());
                    }
                    if (!TextUtils.isEmpty(transactionDetails.getReference())) {
                        binding.failureReferenceText.setText(transactionDetails.getReference());
                    }
                    analytics.logScreenViewAsync("Convert Points Failure Screen", ConvertCoinsResultFragment.class.getSimpleName());
                }
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    private void applyTextSizes() {
        FontManager manager = FontManager.getInstance();
        // Value texts get weight 600 and their labels get 400. Both the success and failure views
        // are styled because either one may be shown.
        manager.setTextViewWeight(binding.titleText, 600);
        manager.setTextViewWeight(binding.titleLabel, 400);
        manager.setTextViewWeight(binding.subtitleText, 600);
        manager.setTextViewWeight(binding.subtitleLabel, 400);
        manager.setTextViewWeight(binding.failureDateText, 600);
        manager.setTextViewWeight(binding.failureDateLabel, 400);
        manager.setTextViewWeight(binding.statusText, 600);
        manager.setTextViewWeight(binding.statusLabel, 400);
        manager.setTextViewWeight(binding.failureAmountText, 600);
        manager.setTextViewWeight(binding.failureAmountLabel, 400);
        manager.setTextViewWeight(binding.failureReferenceText, 600);
        manager.setButtonWeight(binding.backButton, 600);
        manager.setButtonWeight(binding.closeButton, 600);
        manager.setTextViewWeight(binding.detailTitleText, 600);
        manager.setTextViewWeight(binding.detailTitleLabel, 400);
        manager.setTextViewWeight(binding.summaryText, 600);
        manager.setTextViewWeight(binding.summaryLabel, 400);
        manager.setTextViewWeight(binding.successDateText, 600);
        manager.setTextViewWeight(binding.successDateLabel, 400);
        manager.setTextViewWeight(binding.successAmountText, 600);
        manager.setTextViewWeight(binding.successAmountLabel, 400);
        manager.setTextViewWeight(binding.successReferenceText, 600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_PARAM1)) {
                // From API 33 the typed getSerializable overload is used; older releases need the
                // untyped call and a cast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    transactionDetails = getArguments().getSerializable(ARG_PARAM1, TransactionDetails.class);
                } else {
                    transactionDetails = (TransactionDetails) getArguments().getSerializable(ARG_PARAM1);
                }
            }
            // getString yields null when the key is absent, and bindTransactionDetails treats null
            // as failure.
            status = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_convert_wallet_balance_to_coins_success_failure, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            // Runs on each resume, and again when the host calls onResume directly after its back
            // stack changes. This restores the header whenever this screen comes back to the top.
            setupHeader();
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The helpers must exist before binding, because bindTransactionDetails logs through
        // analytics.
        initHelpers();
        applyTextSizes();
        bindTransactionDetails();
        binding.closeButton.setOnClickListener(v -> onCloseClicked(v));
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
    }
}
