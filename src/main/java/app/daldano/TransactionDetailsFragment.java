/*
 * Shows the details of one wallet transaction from the TransactionDataModel given to the
 * constructor. The type code chooses the amount sign and icon, the currency code comes from
 * CountryConfig, and Glide puts the icon into the view with a placeholder that depends on the
 * session type. Each resume sets the parent WalletHostFragment's header title and logs a screen
 * view.
 */
package app.daldano;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.wallet_model.transaction_history_model.TransactionDataModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;

import app.databinding.TransactionDetailBaseBinding;

import app.session.CountryConfig;
import app.session.SessionPreferences;

import app.analytics4.AnalyticsTracker;

import org.jetbrains.annotations.NotNull;

public class TransactionDetailsFragment extends BaseFragment {
    /**
     * Set once in the constructor. When it is null, bindTransaction leaves all fields empty.
     */
    private final TransactionDataModel transactionModel;
    private AnalyticsTracker analytics;
    private SessionPreferences userSession;
    private FontManager fontStyler;
    private Typeface textBoldFont, textSemiboldFont, textRegularFont;
    private TransactionDetailBaseBinding binding;
    private String currencyCode;

    public TransactionDetailsFragment(TransactionDataModel transactionModel) {
        this.transactionModel = transactionModel;
    }

    /**
     * The cast fails for a parent other than WalletHostFragment. onResume catches and logs that
     * failure.
     */
    private void setParentTitle() {
        WalletHostFragment parentFragment = (WalletHostFragment) requireParentFragment();
        parentFragment.styleHeader(getResources().getString(R.string.transaction_details), true, 16f, true);
    }

    /**
     * The currency code is read once per view creation. Later changes show only after the view is
     * rebuilt.
     */
    private void initServices() {
        userSession = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        CountryConfig cachedDetails = new CountryConfig(requireActivity());
        currencyCode = cachedDetails.getCurrencyName();
        textBoldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
        textRegularFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        textSemiboldFont = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
    }

    /**
     * Values get weight 600 and labels get 400 through the shared FontManager instance. The
     * binding check means nothing happens before inflation.
     */
    private void applyFonts() {
        if (binding != null) {
            fontStyler = FontManager.getInstance();
            fontStyler.setTextViewWeight(binding.amountText, 600);
            fontStyler.setTextViewWeight(binding.headerText, 600);
            fontStyler.setTextViewWeight(binding.dateText, 600);
            fontStyler.setTextViewWeight(binding.typeNameText, 600);
            fontStyler.setTextViewWeight(binding.transactionIdText, 600);
            fontStyler.setTextViewWeight(binding.statusText, 600);
            fontStyler.setTextViewWeight(binding.dateLabel, 400);
            fontStyler.setTextViewWeight(binding.statusLabel, 400);
            fontStyler.setTextViewWeight(binding.typeNameLabel, 400);
            fontStyler.setTextViewWeight(binding.transactionIdLabel, 400);
        }
    }

    private void bindTransaction() {
        if (transactionModel != null) {
            Drawable transactionIcon;
            // The comparisons are case-sensitive. For example, "debit" with currency code C and
            // amount 10.00 gives "- C 10.00", "credit" gives "+ C 10.00", and "Debit" or an empty
            // code gives "C 10.00" with the default icon.
            if (!TextUtils.isEmpty(transactionModel.getTransactionTypeCode()) && (TextUtils.equals(transactionModel.getTransactionTypeCode(), "debit") || TextUtils.equals(transactionModel.getTransactionTypeCode(), "expired"))) {
                transactionIcon = ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_debit_amt_field, null);
                binding.amountText.setText(String.format("- %s %s", currencyCode, transactionModel.getTransactionAmount()));
            } else if (!TextUtils.isEmpty(transactionModel.getTransactionTypeCode()) && TextUtils.equals(transactionModel.getTransactionTypeCode(), "credit")) {
                transactionIcon = ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.ic_credit_amt, null);
                binding.amountText.setText(String.format("+ %s %s", currencyCode, transactionModel.getTransactionAmount()));
            } else {
                transactionIcon = ResourcesCompat.getDrawable(requireActivity().getResources(), R.drawable.default_mofluid1, null);
                binding.amountText.setText(String.format("%s %s", currencyCode, transactionModel.getTransactionAmount()));
            }
            // The icon is an already loaded drawable. Only the placeholder and error images differ
            // by session type, and a "qcom" session of any letter case selects the first set.
            if (userSession.getSessionType() != null && userSession.getSessionType().equalsIgnoreCase("qcom")) {
                Glide.with(requireActivity())
                        .load(transactionIcon)
                        .apply(new RequestOptions().placeholder(R.drawable.rush_placeholder))
                        .error(R.drawable.rush_placeholder)
                        .into(binding.typeIcon);
            } else {
                Glide.with(requireActivity())
                        .load(transactionIcon)
                        .apply(new RequestOptions().placeholder(R.drawable.default_mofluid1))
                        .error(R.drawable.default_mofluid1)
                        .into(binding.typeIcon);
            }
            // These are set directly from the model, so a null value leaves the view empty.
            binding.dateText.setText(transactionModel.getTransactionDate());
            binding.typeNameText.setText(transactionModel.getTransactionTypeName());
            binding.transactionIdText.setText(transactionModel.getTransactionId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_transaction_details, container, false);
        initServices();
        applyFonts();
        bindTransaction();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            setParentTitle();
            // A null analytics object means the view was never created, so no screen view is
            // logged.
            if (analytics != null) {
                analytics.logScreenViewAsync("Wallet Transaction Detail Screen", TransactionDetailsFragment.class.getSimpleName());
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
