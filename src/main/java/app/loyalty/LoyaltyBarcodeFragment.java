/*
 * Shows a loyalty screen with a QR code built from the barcode value passed to newInstance, plus
 * tier styling and coin figures read from SessionPreferences. onCreateView reads the arguments and
 * calls setupViews to create the session, country and analytics helpers. It then hands
 * loadQrIfNeeded to LoyaltyHomeFragment.EXECUTOR and calls bindTierDetails, which reads session
 * and currencyHelper, so setupViews has to run first. The QR path runs loadQrIfNeeded, then
 * generateQrCode (ZXing encoding), then AsyncRunner, then showQrBitmap, which sets qrLoaded.
 * onResume hides the host activity's chrome and logs a screen view, and the back button pops the
 * back stack.
 */
package app.loyalty;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.loyalty_model.loyalty_landing_model.UserQuanodexDetails;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;

import app.databinding.CoinRewardBindingBase;

import app.session.CountryConfig;

import app.session.SessionPreferences;

import app.executor.LoyaltyHomeFragment;

import app.analytics4.AnalyticsTracker;

import toolbar.ToolbarHost;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import com.google.zxing.common.BitMatrix;

import app.concurrent.AsyncRunner;

/**
 * Build it through newInstance: without arguments barcodeValue stays empty, so generateQrCode
 * encodes nothing and no QR appears.
 */
public class LoyaltyBarcodeFragment extends BaseFragment {
    // Read from the arguments set by newInstance.
    private static final String ARG_BARCODE_VALUE = "barcode_value";
    private static final String ARG_BARCODE_LABEL = "barcode_label";
    /**
     * Both start empty so the QR step is skipped when no arguments exist; Bundle.getString returns
     * null for a missing key, which the null check in generateQrCode also covers.
     */
    private String barcodeValue = "";
    private String barcodeLabel = "";

    /**
     * Inflated in onCreateView; the view methods below read it, so none of them may run before
     * that.
     */
    private CoinRewardBindingBase binding;
    /**
     * Becomes true in showQrBitmap only after a non-null bitmap is handed to Glide; onCreateView
     * resets it so each new view builds its own QR.
     */
    private boolean qrLoaded = false;
    /**
     * These three are created in setupViews; analytics stays null until then, which onResume
     * checks before logging.
     */
    private CountryConfig currencyHelper;
    private SessionPreferences session;
    private AnalyticsTracker analytics;

    // Encodes the barcode value as a QR bitmap and hands it to showQrBitmap.
    private void generateQrCode() {
        try {
            // A null or empty value skips encoding, so the caption and image are left as inflated.
            if (barcodeValue != null && !TextUtils.isEmpty(barcodeValue)) {
                // For value "ABC123" and label "Gold" the caption reads "ABC123 - Gold";
                // String.format prints a null label as "null".
                String valueText = String.format("%s - %s", barcodeValue, barcodeLabel);
                // The text change is posted through the view, so it runs on the UI thread
                // whichever thread calls this method.
                binding.barcodeValueText.post(() -> binding.barcodeValueText.setText(valueText));

                MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                // Only the raw value is encoded, not the label, into a 250 by 250 pixel BitMatrix;
                // encode throws WriterException for content it cannot encode, and the catch below
                // logs it.
                BitMatrix bitMatrix = multiFormatWriter.encode(
                        barcodeValue, BarcodeFormat.QR_CODE, 250, 250
                );

                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                // createBitmap draws each set module of the matrix in black and each clear one in
                // white.
                Bitmap qrBitmap = barcodeEncoder.createBitmap(bitMatrix);

                // The bitmap goes to AsyncRunner, which runs showQrBitmap; qrLoaded is set there,
                // not here.
                new AsyncRunner().execute(() -> showQrBitmap(qrBitmap));
            }
        } catch (Exception e) {
            // Encoding and view failures are logged and swallowed, so the screen stays open
            // without a QR.
            ErrorReporter.logException(e);
        }
    }

    // Creates the helpers and sets the font weights.
    private void setupViews() {
        // Must run before bindTierDetails, which reads session and currencyHelper, and before
        // onResume, which reads analytics.
        FontManager fontTypeWeightHelper = FontManager.getInstance();

        currencyHelper = new CountryConfig(requireActivity());

        session = new SessionPreferences(requireActivity());
        analytics = new AnalyticsTracker(requireActivity());

        // Numeric font weights: 700 for the tier name, 400 for body text, 600 for the back button
        // and the coin figures.
        fontTypeWeightHelper.setTextViewWeight(binding.tierNameText, 700);
        fontTypeWeightHelper.setTextViewWeight(binding.subtitleText, 400);
        fontTypeWeightHelper.setTextViewWeight(binding.collectText, 400);
        fontTypeWeightHelper.setTextViewWeight(binding.perText, 400);
        fontTypeWeightHelper.setTextViewWeight(binding.hintText, 400);
        fontTypeWeightHelper.setTextViewWeight(binding.barcodeValueText, 400);
        fontTypeWeightHelper.setButtonWeight(binding.backButton, 600);

        fontTypeWeightHelper.setTextViewWeight(binding.earnedCoinsText, 600);
        fontTypeWeightHelper.setTextViewWeight(binding.earnedCoinsLabel, 600);
        fontTypeWeightHelper.setTextViewWeight(binding.expiringCoinsText, 600);
        fontTypeWeightHelper.setTextViewWeight(binding.expiringCoinsLabel, 600);
    }

    // Shows the generated QR code.
    private void showQrBitmap(Bitmap bitmap) {
        try {
            // A null bitmap leaves qrLoaded false, so a later loadQrIfNeeded encodes again, yet
            // the image view is still made visible.
            if (bitmap != null) {
                // Glide.with(requireActivity()) ties this load to the activity's lifecycle rather
                // than the fragment's.
                Glide.with(requireActivity()).load(bitmap).into(binding.qrImage);

                qrLoaded = true;
            }
            binding.qrImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // requireActivity throws IllegalStateException once the fragment is detached; that is
            // caught and logged here.
            ErrorReporter.logException(e);
        }
    }

    // Skips generation once the QR code has been shown.
    private void loadQrIfNeeded() {
        // Keeps the QR from being regenerated while the current view shows it; onCreateView
        // resets qrLoaded for each new view.
        if (!qrLoaded) {
            generateQrCode();
        }
    }

    // Closes the screen.
    private void onBackClicked(View v) {
        // Inside MainActivity only the top entry is popped; any other host calls
        // popBackStack(null, POP_BACK_STACK_INCLUSIVE), which removes every back-stack entry.
        if (requireActivity() instanceof MainActivity) {
            requireActivity().getSupportFragmentManager().popBackStack();
        } else {
            requireActivity().getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Use this rather than the constructor, because onCreateView reads both strings from the
     * arguments set here.
     */
    public static LoyaltyBarcodeFragment newInstance(String barcodeValue, String barcodeLabel) {
        // Stored in the arguments, so they are saved in the fragment's state.
        LoyaltyBarcodeFragment fragment = new LoyaltyBarcodeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BARCODE_VALUE, barcodeValue);
        args.putString(ARG_BARCODE_LABEL, barcodeLabel);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Styles the tier card. It starts from the explorer background with white coin figures,
     * applies per-tier colors, loads the chosen drawable as the layout background, and fills the
     * earn-rate and coin texts. When session holds no details nothing changes and coinsLayout
     * keeps its inflated visibility.
     */
    private void bindTierDetails() {
        // session is created in setupViews, so this must run after it.
        if (session.getQuanodexDetails() != null) {
            String tierId;
            Drawable drawable;
            // The switch and the text steps below all read this one details object.
            UserQuanodexDetails quanodexDetails = session.getQuanodexDetails();
            tierId = quanodexDetails.getTierId();
            binding.tierNameText.setText(quanodexDetails.getTierName());
            // The explorer drawable and white coin colors are the defaults; only the
            // "60"/"70"/"80" branch replaces the coin colors and the separator.
            drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.quanodex_explorer_bg);
            binding.earnedCoinsText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            binding.earnedCoinsLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            binding.earnedCoinsIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));

            binding.expiringCoinsText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            binding.expiringCoinsLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
            binding.expiringCoinsIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.white));

            binding.separator.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.white));

            // A null or empty tierId goes to the else branch, which applies the explorer colors
            // and keeps the default drawable.
            if (!TextUtils.isEmpty(tierId)) {
                // Ids are matched as strings: "30" swaps in the elite drawable and elite QR color,
                // while an unmatched id such as "10" falls to default.
                switch (tierId) {
                    case "20":

                        drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.quanodex_expert_bg);

                        binding.qrCard.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_expert_qr));

                        binding.backButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_expert_qr));
                        binding.tierNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.backButton.setStrokeColor(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_expert_qr));
                        binding.earnRateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_expert_qr));

                        binding.collectText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_expert_qr));
                        binding.perText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_expert_qr));

                        binding.earnRateIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_expert_qr));

                        break;
                    case "30":

                        drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.quanodex_elite_bg);

                        binding.qrCard.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_elite_qr));

                        binding.backButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_elite_qr));
                        binding.tierNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.backButton.setStrokeColor(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_elite_qr));
                        binding.earnRateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_elite_qr));

                        binding.collectText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_elite_qr));
                        binding.perText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_elite_qr));

                        binding.earnRateIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_elite_qr));

                        break;
                    case "40":

                        drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.quanodex_vip_bg);

                        binding.qrCard.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_vip_qr));

                        binding.backButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_vip_qr));
                        binding.tierNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.backButton.setStrokeColor(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_vip_qr));
                        binding.earnRateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_vip_qr));

                        binding.collectText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_vip_qr));
                        binding.perText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_vip_qr));

                        binding.earnRateIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_vip_qr));

                        break;
                    case "50":

                        drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.quanodex_sultan_bg);

                        binding.qrCard.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_sultan_qr));

                        binding.backButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_sultan_qr));
                        binding.tierNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.backButton.setStrokeColor(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_sultan_qr));
                        binding.earnRateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_sultan_qr));

                        binding.collectText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_sultan_qr));
                        binding.perText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_sultan_qr));

                        binding.earnRateIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_sultan_qr));

                        break;
                    // Three ids share one look, and only this branch tints the tier name, coin
                    // figures, icons and separator with explorer_500 instead of white.
                    case "60":
                    case "70":
                    case "80":

                        drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.quanodex_pro_bg);

                        binding.qrCard.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_aww_qr));

                        binding.backButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_aww_qr));
                        binding.tierNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.backButton.setStrokeColor(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_aww_qr));
                        binding.earnRateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_aww_qr));

                        binding.collectText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_aww_qr));
                        binding.perText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_aww_qr));

                        binding.earnRateIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_aww_qr));

                        binding.earnedCoinsText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.earnedCoinsLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.earnedCoinsIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_500));

                        binding.expiringCoinsText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.expiringCoinsLabel.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));
                        binding.expiringCoinsIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_500));

                        binding.separator.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_500));

                        break;
                    // Any unmatched non-empty id gets the explorer drawable and colors, the same
                    // look as an empty id.
                    default:

                        drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.quanodex_explorer_bg);

                        binding.qrCard.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));

                        binding.tierNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                        binding.backButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));
                        binding.backButton.setStrokeColor(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_qr));
                        binding.earnRateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));

                        binding.collectText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));
                        binding.perText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));

                        binding.earnRateIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_qr));

                        break;
                }
            } else {
                binding.qrCard.setStrokeColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));

                binding.backButton.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));
                binding.tierNameText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.white));
                binding.backButton.setStrokeColor(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_qr));
                binding.earnRateCard.setCardBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));

                binding.collectText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));
                binding.perText.setTextColor(ContextCompat.getColor(requireActivity(), R.color.quanodex_explorer_qr));

                binding.earnRateIcon.setImageTintList(ContextCompat.getColorStateList(requireActivity(), R.color.quanodex_explorer_qr));
            }

            // Glide.with(this) ties the request to the fragment's lifecycle; the CustomTarget puts
            // the drawable on tierBackgroundLayout as its background rather than into an
            // ImageView.
            Glide.with(this)
                    .load(drawable)
                    .into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }

                        @Override
                        public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            binding.tierBackgroundLayout.setBackground(resource);
                        }
                    });

            // The empty defaults keep "null" out of the text: with coins "5" and value "1" the
            // views read "<collect> 5" and "<per> 1 <currency name>".
            String collectValue = "";
            String perValue = "";
            if (!TextUtils.isEmpty(quanodexDetails.getCoinsGainedPerKd())) {
                collectValue = quanodexDetails.getCoinsGainedPerKd();
            }
            if (!TextUtils.isEmpty(quanodexDetails.getCoinsMoneyValue())) {
                perValue = quanodexDetails.getCoinsMoneyValue();
            }
            binding.collectText.setText(String.format("%s %s", getResources().getString(R.string.collect), collectValue));
            binding.perText.setText(String.format("%s %s %s", getResources().getString(R.string.per), perValue, currencyHelper.getCurrencyName()));

            // A missing coin count shows "0" so the layout text never remains.
            if (!TextUtils.isEmpty(quanodexDetails.getCustExpireCoins())) {
                binding.expiringCoinsText.setText(quanodexDetails.getCustExpireCoins());
            } else {
                binding.expiringCoinsText.setText("0");
            }

            if (!TextUtils.isEmpty(quanodexDetails.getCoinsEarnedThisMonth())) {
                binding.earnedCoinsText.setText(quanodexDetails.getCoinsEarnedThisMonth());
            } else {
                binding.earnedCoinsText.setText("0");
            }

            // The coins row is made visible only when details exist.
            binding.coinsLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(
            @androidx.annotation.NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = CoinRewardBindingBase.inflate(inflater, container, false);

        Bundle args = getArguments();
        if (args != null) {
            // A missing key yields null here and replaces the empty default.
            barcodeValue = args.getString(ARG_BARCODE_VALUE);
            barcodeLabel = args.getString(ARG_BARCODE_LABEL);
        }
        // Reset for every new view, so a recreated view gets a fresh QR even if an earlier view
        // already showed one.
        qrLoaded = false;

        // Creates the helpers that bindTierDetails and onResume depend on.
        setupViews();

        // QR work goes through the shared executor, while tier styling below runs directly in this
        // call.
        LoyaltyHomeFragment.EXECUTOR.execute(this::loadQrIfNeeded);
        bindTierDetails();

        // Bound after styling; the handler only needs the activity.
        binding.backButton.setOnClickListener(this::onBackClicked);

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        try {
            // Clearing FLAG_LAYOUT_NO_LIMITS keeps this screen's layout inside the system bars.
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            // A MainActivity host hides its header, search icons, vertical section and bottom
            // navigation and switches its status bar theme; a ToolbarHost only hides its header
            // and sets its status bar style; other hosts are left unchanged.
            if (requireActivity() instanceof MainActivity) {
                ((MainActivity) requireActivity()).setStatusBarTheme(false);
                ((MainActivity) requireActivity()).setSearchIconsVisible(false);
                ((MainActivity) requireActivity()).setHeaderFrameVisible(false);
                ((MainActivity) requireActivity()).updateVerticalSection(false);
                ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
                ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
            } else if (requireActivity() instanceof ToolbarHost) {
                ((ToolbarHost) requireActivity()).setStatusBarLight(false);
                ((ToolbarHost) requireActivity()).setHeaderVisible(false);
            }

            // analytics is null only if setupViews has not run for this instance.
            if (analytics != null)
                analytics.logScreenViewAsync("Loyalty Barcode Screen", LoyaltyBarcodeFragment.class.getSimpleName());
        } catch (Resources.NotFoundException e) {
            ErrorReporter.logException(e);
        }
        super.onResume();
    }
}
