/*
 * Shows one partner campaign: its image, title, partner name, end date and code, plus a QR code
 * built from that code. The campaign arrives as a parcelable argument from newInstance and is read
 * in onCreate. onViewCreated styles the text, binds the campaign and attaches a layout listener
 * that keeps the image at 16:9. The QR bitmap is encoded on LoyaltyHomeFragment.EXECUTOR and
 * passed to AsyncRunner, which runs showQrCode to load it into arrowImageView.
 */
package app.quanodex.campaign;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.dornerel.jo.MainActivity;
import com.dornerel.jo.R;
import com.dornerel.jo.data_model.partner_campaign.QuanodexPartnerCampaignModel;
import com.dornerel.jo.utilities.ErrorReporter;
import com.dornerel.jo.utilities.FontManager;

import app.base.BaseFragment;

import app.databinding.PartnerCampaignBinding;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import com.google.zxing.common.BitMatrix;

import app.executor.LoyaltyHomeFragment;

import com.journeyapps.barcodescanner.BarcodeEncoder;

import app.concurrent.AsyncRunner;

import toolbar.ToolbarHost;

import com.bumptech.glide.request.target.Target;

/**
 * Fragment displaying a partner campaign detail.
 * The campaign image is sized to a 16:9 aspect ratio of its width.
 */
public class PartnerCampaignFragment extends BaseFragment {

    /**
     * Set in onCreateView and used by every view step after it.
     */
    private PartnerCampaignBinding binding;
    /**
     * Stays null when no arguments were supplied, in which case onViewCreated skips bindCampaign.
     */
    private QuanodexPartnerCampaignModel campaign;
    /**
     * Held as one final instance so onDestroyView can remove the same reference that onViewCreated
     * added.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::adjustImageHeight;

    /* Height for a 16:9 aspect ratio at the given width */
    private int computeHeight16x9(int width) {
        // Casting to int drops the fraction, so a width of 1080 gives 607.5 and then 607.
        return (int) (width * 9.0 / 16.0);
    }

    private void generateQrCode() {
        try {
            // TextUtils.isEmpty is true for null and for "", so a campaign without a code gets no
            // QR at all.
            if (!TextUtils.isEmpty(campaign.getCode())) {
                String codeText = campaign.getCode();
                // Width and height, in pixels, passed to the encoder for the square matrix.
                int size =250;

                MultiFormatWriter barcodeWriter = new MultiFormatWriter();
                BitMatrix bitMatrix = barcodeWriter.encode(codeText, BarcodeFormat.QR_CODE, size, size);


                BarcodeEncoder bitmapConverter = new BarcodeEncoder();
                Bitmap bitmap = bitmapConverter.createBitmap(bitMatrix);

                // The bitmap is built on the executor thread and only then handed to AsyncRunner
                // to run showQrCode.
                new AsyncRunner().execute(() -> showQrCode(bitmap));

            }
        } catch (Exception e) {
            // Encoding failures are logged and the QR view is left as it was.
            ErrorReporter.logException(e);
        }
    }

    private void configureToolbar() {
        // Only one branch runs: MainActivity gets its full header, search and navigation setup,
        // and any other ToolbarHost gets just a title and the back button.
        if(requireActivity() instanceof MainActivity){
            ((MainActivity) requireActivity()).setStatusBarTheme(false);
            ((MainActivity) requireActivity()).setHeaderAreaVisible(false);
            ((MainActivity) requireActivity()).setFilterImageVisible(false);
            ((MainActivity) requireActivity()).setBottomNavigationVisible(false);
            ((MainActivity) requireActivity()).setBackLayoutVisible(true);
            ((MainActivity) requireActivity()).setHeaderTitle(getResources().getString(R.string.my_quanodex_partnerships), true);
            ((MainActivity) requireActivity()).setFilterLayoutVisible(false);
            ((MainActivity) requireActivity()).setSearchIconsVisible(false);
            ((MainActivity) requireActivity()).setSearchLayoutVisible(false);
            ((MainActivity) requireActivity()).setHeaderFrameVisible(true);
            ((MainActivity)requireActivity()).updateVerticalSection(false);
        }
        else if(requireActivity() instanceof ToolbarHost){
            ((ToolbarHost) requireActivity()).setBackButtonVisible(false);
            ((ToolbarHost) requireActivity()).setSearchVisible(false);
            ((ToolbarHost) Objects.requireNonNull(requireActivity())).setTitle(getResources().getString(R.string.my_quanodex_partnerships));
            ((ToolbarHost) requireActivity()).setBackButtonVisible(true);
        }
    }

    /**
     * The view is made visible even when the bitmap is null.
     */
    private void showQrCode(final Bitmap bitmap) {
        try {
            if (bitmap != null) {
                Glide.with(requireActivity())
                        .load(bitmap)
                        .into(binding.arrowImageView);
            }
            binding.arrowImageView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void adjustImageHeight() {
        // Size the image to 16:9 of its measured width
        // Unchanged: no new layout pass, else each pass would request the next one without end.
        if (binding.iconImageView.getLayoutParams().height == computeHeight16x9(binding.iconImageView.getMeasuredWidth())) return;
        // The same height is computed again from the current measured width and written directly
        // into the existing layout params.
        binding.iconImageView.getLayoutParams().height = computeHeight16x9(binding.iconImageView.getMeasuredWidth());
        // Needed because changing the layout params alone does not re-measure the view.
        binding.iconImageView.requestLayout();
    }

    public static PartnerCampaignFragment newInstance(QuanodexPartnerCampaignModel campaign) {
        PartnerCampaignFragment frag = new PartnerCampaignFragment();
        Bundle args = new Bundle();
        // The key "campaignData" must match the one that onCreate reads.
        args.putParcelable("campaignData", campaign);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // From API 33 the typed getParcelable overload is used; older versions fall back to
            // the untyped call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                campaign = getArguments().getParcelable("campaignData", QuanodexPartnerCampaignModel.class);
            } else {
                campaign = getArguments().getParcelable("campaignData");
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PartnerCampaignBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume(){
        configureToolbar();
        // The header is configured before super.onResume, and again on every resume, so it is
        // restored whenever this screen returns.
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adjust image height to 16:9
        binding.rootLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(layoutListener);

        // Runs before bindCampaign, so the text views have their weights before any text is set.
        styleTextViews();

        // populate data
        if (campaign != null) {
            bindCampaign();
        }

    }

    @Override
    public void onDestroyView() {
        // The view is already off the window here, so the listener is removed from the window's
        // observer, where it was merged when the view was attached.
        requireActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        super.onDestroyView();
    }

    private void bindCampaign() {

        try {
            String imgUrl;

            imgUrl = campaign.getImagePath();

            // The placeholder shows while the image loads, and the same drawable is used on
            // failure.
            Glide.with(requireActivity())
                    .load(imgUrl)
                    .listener(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            binding.iconImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // Returning false leaves Glide to show the error drawable; the
                            // callback only changes the scale type.
                            return  false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.iconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Returning false lets Glide set the loaded drawable on the view;
                            // FIT_XY stretches it into the 16:9 box that adjustImageHeight keeps.
                            return  false;
                        }
                    })
                    .placeholder(R.drawable.default_mofluid1)
                    .error(R.drawable.default_mofluid1)
                    .into(binding.iconImageView);

            binding.subtitleTextView.setText(campaign.getTitle());
            binding.valueTextView.setText(campaign.getPartnerName());

            try {
                // Reads the stored end date, such as "yyyy-MM-dd hh:mm:ss", and rewrites it as
                // dd/MM/yyyy; Locale.US keeps the digits and parsing the same on every device
                // locale.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                // A null or malformed end date throws and is caught by this inner try, so the rest
                // of the binding still runs and countTextView keeps its layout text.
                Date date = inputFormat.parse(campaign.getCouponEndDate());
                if (date != null) {
                    String formattedDate = outputFormat.format(date);
                    binding.countTextView.setText(formattedDate);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            // The QR encoding runs off the calling thread, so bindCampaign returns without waiting
            // for the bitmap.
            LoyaltyHomeFragment.EXECUTOR.execute(this::generateQrCode);

            // The raw code is shown as text right away, even if QR generation later finds it empty
            // or fails.
            binding.titleTextView.setText(campaign.getCode());

            // Show the QR container
            binding.cardView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Catches any failure from the image request or the text setters, so a broken campaign
            // leaves a partly filled screen instead of crashing.
            ErrorReporter.logException(e);
        }

    }

    private void styleTextViews() {
        // Returns without styling when the binding has not been inflated yet.
        if (binding != null) {
            FontManager fontManager = FontManager.getInstance();
            // Weights use the numeric scale, where 600 is semibold and 400 is regular.
            fontManager.setTextViewWeight(binding.subtitleTextView, 600);
            fontManager.setTextViewWeight(binding.labelTextView, 400);
            fontManager.setTextViewWeight(binding.valueTextView, 600);
            fontManager.setTextViewWeight(binding.footerTextView, 400);
            fontManager.setTextViewWeight(binding.countTextView, 600);
            fontManager.setTextViewWeight(binding.titleTextView, 400);
            fontManager.setTextViewWeight(binding.statusTextView, 600);
            fontManager.setButtonWeight(binding.actionButton, 600);
            // The flag is ORed into the existing paint flags, so the other text flags are kept and
            // the underline is added.
            binding.statusTextView.setPaintFlags(binding.statusTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
