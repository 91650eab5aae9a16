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

import matrix.BitMatrix;

import app.executor.LoyaltyHomeFragment;

import barcode.BitMatrixBitmapConverter;

import app.concurrent.AsyncRunner;

import toolbar.ToolbarHost;

import target.Target;

/**
 * Fragment displaying a partner campaign detail.
 * The campaign image is sized to a 16:9 aspect ratio of its width.
 */
public class PartnerCampaignFragment extends BaseFragment {

    private PartnerCampaignBinding binding;
    private QuanodexPartnerCampaignModel campaign;

    /* Height for a 16:9 aspect ratio at the given width */
    private int computeHeight16x9(int width) {
        // Floating-point division, then truncation toward zero. For example, a width of 1080 gives
        // 607.5, which becomes 607. A width of 0 (not yet measured) gives 0.
        return (int) (width * 9.0 / 16.0);
    }

    private void generateQrCode() {
        try {
            // A null or empty code skips encoding entirely, so qrImage is never made visible. The
            // qrContainer is still shown by bindCampaign.
            if (!TextUtils.isEmpty(campaign.getCode())) {
                String codeText = campaign.getCode();
                // The QR code is encoded as a square of 250 by 250 pixels.
                int size =250;

                MultiFormatWriter barcodeWriter = new MultiFormatWriter();
                BitMatrix bitMatrix = barcodeWriter.encode(codeText, BarcodeFormat.QR_CODE, size, size);


                BitMatrixBitmapConverter bitmapConverter = new BitMatrixBitmapConverter();
                Bitmap bitmap = bitmapConverter.convert(bitMatrix);

                // generateQrCode runs on LoyaltyHomeFragment.executor, off the main thread. The
                // bitmap is built there and then handed to AsyncRunner so that Glide and the view
                // updates happen from showQrCode.
                new AsyncRunner().execute(() -> showQrCode(bitmap));

            }
        } catch (Exception e) {
            // Encoding or conversion failures are logged and not rethrown, so the screen still
            // shows the title, partner and code text.
            ErrorReporter.logException(e);
        }
    }

    private void configureToolbar() {
        // MainActivity gets a full header setup. Other hosts that implement ToolbarHost get only
        // the title and navigation settings. Any other activity is left unchanged.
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
            ((ToolbarHost) requireActivity()).setBackVisible(false);
            ((ToolbarHost) requireActivity()).setSearchVisible(false);
            ((ToolbarHost) Objects.requireNonNull(requireActivity())).setToolbarTitle(getResources().getString(R.string.my_quanodex_partnerships));
            ((ToolbarHost) requireActivity()).setHomeAsUpEnabled(true);
        }
    }

    private void showQrCode(final Bitmap bitmap) {
        try {
            if (bitmap != null) {
                Glide.with(requireActivity())
                        .load(bitmap)
                        .into(binding.qrImage);
            }
            // qrImage is made visible even when the bitmap is null.
            binding.qrImage.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            ErrorReporter.logException(e);
        }
    }

    private void adjustImageHeight() {
        // Size the image to 16:9 of its measured width
        binding.campaignImage.getLayoutParams().height = computeHeight16x9(binding.campaignImage.getMeasuredWidth());
        binding.campaignImage.requestLayout();
    }

    public static PartnerCampaignFragment newInstance(QuanodexPartnerCampaignModel campaign) {
        PartnerCampaignFragment frag = new PartnerCampaignFragment();
        Bundle args = new Bundle();
        args.putParcelable("campaignData", campaign);
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Android 13 (API 33) added the typed getParcelable overload, and the untyped one is
            // deprecated there. Older releases only have the untyped call, so the version check
            // picks the one that exists at runtime.
            if (Build.VERSION.SDK_INT >= 33) {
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
        // configureToolbar runs before super.onResume.
        configureToolbar();
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // adjust image height to 16:9
        binding.imageContainer.getViewTreeObserver()
                .addOnGlobalLayoutListener(this::adjustImageHeight);

        styleTextViews();

        // populate data
        if (campaign != null) {
            // campaign is null when the fragment was created without arguments. In that case the
            // views keep their layout defaults.
            bindCampaign();
        }

    }

    private void bindCampaign() {

        try {
            String imgUrl;

            imgUrl = campaign.getImagePath();

            Glide.with(requireActivity())
                    .load(imgUrl)
                    .v0(new RequestListener<Drawable>() {

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            binding.campaignImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            return  false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            binding.campaignImage.setScaleType(ImageView.ScaleType.FIT_XY);
                            return  false;
                        }
                    })
                    .T(R.drawable.default_mofluid1)
                    .i(R.drawable.default_mofluid1)
                    .into(binding.campaignImage);

            binding.titleText.setText(campaign.getTitle());
            binding.partnerNameText.setText(campaign.getPartnerName());

            try {
                // The "hh" pattern is the 12-hour field with no AM/PM marker, so an hour like "15"
                // is still accepted leniently. Only the date part is shown, so the hour does not
                // affect the result. A null or unparseable end date is caught below and leaves the
                // expiry text unchanged.
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
                Date date = inputFormat.parse(campaign.getCouponEndDate());
                if (date != null) {
                    String formattedDate = outputFormat.format(date);
                    binding.expiryDateText.setText(formattedDate);
                }
            } catch (Exception e) {
                ErrorReporter.logException(e);
            }

            // Encoding the QR matrix and converting it to a bitmap is done on the executor instead
            // of inline, so binding the text fields does not wait on it.
            LoyaltyHomeFragment.executor.execute(this::generateQrCode);

            binding.codeText.setText(campaign.getCode());

            // Show the QR container
            binding.qrContainer.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            ErrorReporter.logException(e);
        }

    }

    private void styleTextViews() {
        if (binding != null) {
            FontManager fontManager = FontManager.getInstance();
            fontManager.setTextViewWeight(binding.titleText, 600);
            fontManager.setTextViewWeight(binding.labelText, 400);
            fontManager.setTextViewWeight(binding.partnerNameText, 600);
            fontManager.setTextViewWeight(binding.detailText, 400);
            fontManager.setTextViewWeight(binding.expiryDateText, 600);
            fontManager.setTextViewWeight(binding.codeText, 400);
            fontManager.setTextViewWeight(binding.linkText, 600);
            fontManager.setButtonWeight(binding.actionButton, 600);
            // The existing paint flags are kept and the underline flag is added to them.
            binding.linkText.setPaintFlags(binding.linkText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        }
    }
}
