/*
 * Shows a fixed notice that the wallet is disabled, inside the wallet host. onCreateView loads
 * three typefaces, applies them and logs a wallet-disabled event with the customer id. It also
 * wires the back row to the host's goBack. onResume hides the host's header content and logs a
 * screen view.
 */
package app.daldano;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.dornerel.jo.R;
import com.dornerel.jo.utilities.ErrorReporter;

import app.analytics4.AnalyticsTracker;

import app.databinding.TitleBackBinding;

import app.session.SessionPreferences;

import org.jetbrains.annotations.NotNull;

public class WalletDisabledFragment extends Fragment {
    private TitleBackBinding binding;
    private Typeface semiboldTypeface, regularTypeface, boldTypeface;
    private AnalyticsTracker analytics;
    private SessionPreferences walletHelper;

    private void hideParentContent() {
        // setContentVisible(true) hides the host header, so only this fragment's own title row
        // shows. A parent that is not a WalletHostFragment throws, and the exception is logged.
        try {
            ((WalletHostFragment) requireParentFragment()).setContentVisible(true);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    private void initResources() {
        walletHelper = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());
        // Each font is read from the app assets on every view creation, so these paths must match
        // files packaged under sf_pro_fonts.
        semiboldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Semibold.ttf");
        regularTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Regular.ttf");
        boldTypeface = Typeface.createFromAsset(requireActivity().getAssets(), "sf_pro_fonts/SF_Pro_Text_Bold.ttf");
    }

    public static WalletDisabledFragment newInstance() {
        WalletDisabledFragment fragment = new WalletDisabledFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void applyFonts() {
        try {
            binding.backTextView.setTypeface(semiboldTypeface);
            binding.titleTextView.setTypeface(boldTypeface);
            binding.messageTextView.setTypeface(regularTypeface);
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_disable, container, false);
        initResources();
        applyFonts();
        // This runs on every view creation, so recreating the view logs the event again.
        analytics.logWalletDisabled(walletHelper.getCustomerId());
        // When this is the host's root child, the back stack is empty, so goBack passes the press
        // on to the activity.
        binding.backLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((WalletHostFragment) requireParentFragment()).goBack();
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        try {
            hideParentContent();
            // analytics is assigned only in onCreateView, so this check skips logging if that step
            // has not run.
            if (analytics != null) {
                analytics.logScreenViewAsync("Wallet Disabled Screen", WalletDisabledFragment.class.getSimpleName());
            }
        } catch (Exception exception) {
            ErrorReporter.logException(exception);
        }
        super.onResume();
    }
}
