/*
 * Holds the barcode screen's views as public final fields. A subclass passes them in once, already
 * cast, through the protected constructor, while ViewDataBinding receives the binding component,
 * the root and the observed-field count. Callers either build a subclass directly or use inflate.
 * inflate goes through ViewDataBinding.inflateInternal with the default component and returns the
 * result typed as this class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerel.jo.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Views of fragment_barcode.xml: the loyalty card with its tier, QR code and number, the earned and
 * expiring coins, the earn rate and the back button.
 */
public abstract class CoinRewardBindingBase extends ViewDataBinding {
    /**
     * Each field is set once in the constructor and never reassigned. CoinRewardBinding fills
     * backButton from mapBindings slot 1 and the rest in field order, up to perText from slot 20.
     */
    @NonNull
    public final MaterialButton backButton;

    @NonNull
    public final LinearLayout tierBackgroundLayout;

    @NonNull
    public final TextView tierNameText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final MaterialCardView qrCard;

    @NonNull
    public final AppCompatImageView qrImage;

    @NonNull
    public final TextView barcodeValueText;

    @NonNull
    public final TextView hintText;

    /**
     * Typed as a plain View, so only View methods can be called on it without a cast.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final LinearLayout coinsLayout;

    @NonNull
    public final AppCompatImageView earnedCoinsIcon;

    @NonNull
    public final TextView earnedCoinsLabel;

    @NonNull
    public final TextView earnedCoinsText;

    @NonNull
    public final AppCompatImageView expiringCoinsIcon;

    @NonNull
    public final TextView expiringCoinsLabel;

    @NonNull
    public final TextView expiringCoinsText;

    @NonNull
    public final MaterialCardView earnRateCard;

    @NonNull
    public final AppCompatImageView earnRateIcon;

    @NonNull
    public final TextView collectText;

    @NonNull
    public final TextView perText;

    protected CoinRewardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            MaterialButton backButton, LinearLayout tierBackgroundLayout, TextView tierNameText,
            TextView subtitleText, MaterialCardView qrCard, AppCompatImageView qrImage,
            TextView barcodeValueText, TextView hintText, View separator, LinearLayout coinsLayout,
            AppCompatImageView earnedCoinsIcon, TextView earnedCoinsLabel, TextView earnedCoinsText,
            AppCompatImageView expiringCoinsIcon, TextView expiringCoinsLabel,
            TextView expiringCoinsText, MaterialCardView earnRateCard,
            AppCompatImageView earnRateIcon, TextView collectText, TextView perText) {
        // Java requires this call to come first, so every field below is still null while the
        // ViewDataBinding constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.tierBackgroundLayout = tierBackgroundLayout;
        this.tierNameText = tierNameText;
        this.subtitleText = subtitleText;
        this.qrCard = qrCard;
        this.qrImage = qrImage;
        this.barcodeValueText = barcodeValueText;
        this.hintText = hintText;
        this.separator = separator;
        this.coinsLayout = coinsLayout;
        this.earnedCoinsIcon = earnedCoinsIcon;
        this.earnedCoinsLabel = earnedCoinsLabel;
        this.earnedCoinsText = earnedCoinsText;
        this.expiringCoinsIcon = expiringCoinsIcon;
        this.expiringCoinsLabel = expiringCoinsLabel;
        this.expiringCoinsText = expiringCoinsText;
        this.earnRateCard = earnRateCard;
        this.earnRateIcon = earnRateIcon;
        this.collectText = collectText;
        this.perText = perText;
    }

    /**
     * Inflates fragment_barcode.xml through the binding mapper, with the default binding component.
     */
    @NonNull
    public static CoinRewardBindingBase inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is passed through unchanged. With a null root the layout gets no parent,
        // and attachToRoot has no effect, as with any LayoutInflater call.
        return ViewDataBinding.<CoinRewardBindingBase>inflateInternal(inflater,
                R.layout.fragment_barcode, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
