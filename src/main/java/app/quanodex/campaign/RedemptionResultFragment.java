/*
 * Shows the outcome of a campaign redemption from the campaign, success flag and message passed in
 * its arguments. On success it shows the partner name, coupon end date and campaign code. It
 * encodes the code into a QR bitmap on a shared executor, then hands the display step to
 * AsyncRunner. On failure it shows the server message or a default text, moves the status icon
 * down and hides the card. A global layout listener keeps the campaign image at 16:9, and both the
 * back key and the action button lead to the activity's back handling.
 */
package app.quanodex.campaign;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCampaignModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.databinding.CampaignResultBinding;

import app.concurrent.AsyncRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.google.zxing.common.BitMatrix;

import app.executor.LoyaltyHomeFragment;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import toolbar.ToolbarHost;

public class RedemptionResultFragment extends Fragment {

    private CampaignResultBinding binding;
    private QuanodexPartnerCampaignModel campaign;
    /**
     * These defaults stand when the arguments are missing, which shows the failure layout with the
     * default decline text.
     */
    private boolean success = false;
    private String message = "";
    /**
     * Kept as one instance so onDestroyView removes the same listener that onViewCreated added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener imageHeightListener = this::updateImageHeight;

    /**
     * Truncates width × 0.5625, e.g. width 720 gives exactly 405.
     */
    private int getHeightFor16By9(int width) {
        double ratio = 9.0 / 16.0;
        return (int) (width * ratio);
    }

    /**
     * Leads to the same back handling as the back key in handleKey.
     */
    private void onBackClicked(View view) {
        requireActivity().onBackPressed();
    }

    /**
     * The argument keys here must match the ones onCreate reads; message may be empty, which
     * selects the default failure text.
     */
    public static RedemptionResultFragment newInstance(QuanodexPartnerCampaignModel campaign, boolean isSuccess, String message) {
        RedemptionResultFragment fragment = new RedemptionResultFragment();
        Bundle args = new Bundle();
        args.putParcelable("campaignData", campaign);
        args.putBoolean("isSuccess", isSuccess);
        args.putString("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Dereferences campaign directly, so onViewCreated calls it only for a non-null campaign; any
     * exception is logged.
     */
    private void bindCampaignDetails() {
        try {
            // Both listener callbacks return false, so Glide still sets the image or the error
            // drawable; only the scale type changes: fill on success, fit for the fallback.
            Glide.with(requireActivity())
                    .load(campaign.getImagePath())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            binding.iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            return false;
                        }
                    })
                    .placeholder(R.drawable.default_mofluid1)
                    .error(R.drawable.default_mofluid1)
                    .into(binding.iconImageView);

            if (success) {
                binding.footerTextView.setText(getResources().getString(R.string.successfully_applied));
                binding.bodyTextView.setText(getResources().getString(R.string.confirmation_will_be_sent_to_your_email));
                binding.statusImageView.setImageResource(R.drawable.ic_payment_success_wallet);
                binding.descriptionTextView.setText(campaign.getPartnerName());

                try {
                    // Uses the coupon end date, not the campaign end date, in the same 12-hour
                    // input and day/month/year output format. A parse failure leaves the text
                    // untouched.
                    SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                    SimpleDateFormat sdfOutput = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                    Date endDate = sdfInput.parse(campaign.getCouponEndDate());
                    if (endDate != null) {
                        String formattedEndDate = sdfOutput.format(endDate);
                        binding.secondaryTextView.setText(formattedEndDate);
                    }
                } catch (Exception e) {
                    ErrorReporter.logException(e);
                }

                // Only the QR encoding is queued on the executor; the code text and card are set
                // right away, before the bitmap exists.
                LoyaltyHomeFragment.EXECUTOR.execute(this::generateQrCode);
                binding.titleTextView.setText(campaign.getCode());
                binding.cardView.setVisibility(View.VISIBLE);

            } else {
                binding.footerTextView.setText(getResources().getString(R.string.redemption_failed));
                // A null or empty message falls back to the default decline text.
                if (TextUtils.isEmpty(message)){
                    binding.bodyTextView.setText(getResources().getString(R.string.transaction_has_been_declined));
                } else{
                    binding.bodyTextView.setText(message);
                }
                binding.statusImageView.setImageResource(R.drawable.ic_failure);
                // Replaces the icon's layout params with wrap-content LinearLayout params and a
                // 60dp top margin converted to pixels, e.g. 120 px at density 2.0, centred
                // horizontally.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int topMargin= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,60,getResources().getDisplayMetrics());
                lp.setMargins(0,topMargin,0,0);
                lp.gravity = Gravity.CENTER_HORIZONTAL;
                binding.statusImageView.setLayoutParams(lp);
                binding.cardView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    /**
     * Runs on the executor. A null or empty code produces no bitmap, so this path never makes the
     * QR view visible.
     */
    private void generateQrCode() {
        try {
            if(!TextUtils.isEmpty(campaign.getCode())) {
                    MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
                    // Encodes the code into a 200×200 module matrix. BarcodeEncoder turns it into
                    // a bitmap, and showQrCode is handed to AsyncRunner.
                    BitMatrix matrix = multiFormatWriter.encode(
                            campaign.getCode(),
                            BarcodeFormat.QR_CODE,
                            200, 200
                    );


                Bitmap barcodeBitMap = new BarcodeEncoder().createBitmap(matrix);
                Runnable runnable = () -> showQrCode(barcodeBitMap);
                new AsyncRunner().execute(runnable);
            }


        } catch (Exception e) {
            // Encoding errors, such as a WriterException, are only logged and no QR code appears.
            ErrorReporter.logException(e);
        }
    }

    /**
     * Makes the view visible even when bitmap is null. A failure such as requireActivity after
     * detachment is logged.
     */
    private void showQrCode(Bitmap bitmap) {
        try {
            if (bitmap != null) {
                Glide.with(requireActivity())
                        .load(bitmap)
                        .into(binding.closeImageView);
            }
            binding.closeImageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void applyFonts() {
        if (binding != null) {
            FontManager fontManager = FontManager.getInstance();
            fontManager.setTextViewWeight(binding.footerTextView, 600);
            fontManager.setTextViewWeight(binding.bodyTextView, 400);

            fontManager.setTextViewWeight(binding.priceTextView, 400);
            fontManager.setTextViewWeight(binding.descriptionTextView, 600);

            fontManager.setTextViewWeight(binding.primaryTextView, 400);
            fontManager.setTextViewWeight(binding.secondaryTextView, 600);

            fontManager.setTextViewWeight(binding.titleTextView, 400);

            fontManager.setTextViewWeight(binding.headerTextView, 600);
            fontManager.setButtonWeight(binding.actionButton, 600);
            // ORs the underline flag into the existing paint flags so the other flags survive.
            binding.headerTextView.setPaintFlags(binding.headerTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    /**
     * The typed getParcelable is used on Android 13 and later, and the untyped one before; missing
     * keys keep the defaults.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                campaign = getArguments().getParcelable("campaignData", QuanodexPartnerCampaignModel.class);
            } else {
                campaign = getArguments().getParcelable("campaignData");
            }
            success = getArguments().getBoolean("isSuccess", false);
            message = getArguments().getString("message", "");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CampaignResultBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Removes the listener from the window's observer when the view goes away.
     */
    @Override
    public void onDestroyView() {
        // The view is already off the window here, so the listener is removed from the window's
        // observer, where it was merged when the view was attached.
        ViewTreeObserver observer = requireActivity().getWindow().getDecorView().getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws IllegalStateException on removal, so
        // it is checked first.
        if (observer.isAlive()) {
            observer.removeOnGlobalLayoutListener(imageHeightListener);
        }
        super.onDestroyView();
    }

    /**
     * Hides the menu, sets the transaction title and back button, and clears
     * FLAG_LAYOUT_NO_LIMITS. A host that is not a ToolbarHost throws ClassCastException, which is
     * only logged.
     */
    @Override
    public void onResume() {
        try {
            ((ToolbarHost) requireActivity()).setMenuVisible(false);
            Objects.requireNonNull(requireActivity());
            ((ToolbarHost) requireActivity()).setTitle(this.getResources().getString(R.string.transaction_details));
            ((ToolbarHost) requireActivity()).setBackButtonVisible(true);
            requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } catch (Exception ex) {
            ErrorReporter.logException(ex);
        }
        super.onResume();
    }

    /**
     * Acts on ACTION_UP only, so one back press triggers once. Returning true consumes that event,
     * and the ACTION_DOWN event is passed on.
     */
    private boolean handleKey(View v, int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            requireActivity().onBackPressed();
            return true;
        }
        return false;
    }

    private void updateImageHeight() {
        View image = binding.iconImageView;
        // Unchanged: no new layout pass, else each pass would request the next one without end.
        if (image.getLayoutParams().height == getHeightFor16By9(image.getMeasuredWidth())) return;
        image.getLayoutParams().height = getHeightFor16By9(image.getMeasuredWidth());
        image.requestLayout();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root must be focusable and focused for its key listener to receive the back key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this::handleKey);

        // This listener fires on every layout pass until the view is destroyed. Each pass
        // recomputes the height from the current width.
        binding.rootLayout.getViewTreeObserver().
                addOnGlobalLayoutListener(imageHeightListener);

        applyFonts();

        binding.actionButton.setOnClickListener(this::onBackClicked);

        // A null campaign leaves the layout as inflated, with nothing bound.
        if(campaign != null) {
            bindCampaignDetails();
        }
    }
}
