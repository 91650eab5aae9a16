/*
 * Holds typed references to the views of the loyalty card header so callers reach them without id
 * lookups. A concrete subclass hands all 21 views to the protected constructor, which forwards the
 * binding component, root and local field count to ViewDataBinding and then keeps each view in a
 * final field. No text, image or progress value is set in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Views of the loyalty card header: the holder, tier and progress, the coins and their value, and
 * the QR code entry.
 */
public abstract class IncludedHeaderBinding extends ViewDataBinding {
    @NonNull
    public final TextView availableCoinsLabelTextView;

    /**
     * Typed AppCompatTextView, unlike the label views beside it; coinsInAmountTextView and
     * tvStatus share that type.
     */
    @NonNull
    public final AppCompatTextView availableCoinsTextView;

    @NonNull
    public final TextView balanceLabelTextView;

    @NonNull
    public final TextView cardHolderNameTextView;

    @NonNull
    public final RelativeLayout cardRootLayout;

    @NonNull
    public final TextView clickToSeeTextView;

    @NonNull
    public final AppCompatTextView coinsInAmountTextView;

    @NonNull
    public final LinearLayout dataLinearLayout;

    @NonNull
    public final TextView greetingTextView;

    /**
     * Held as the CircleImageView type; only the reference is kept, and no image is loaded here.
     */
    @NonNull
    public final CircleImageView quanodexProfileImageView;

    @NonNull
    public final TextView labelTextView;

    @NonNull
    public final LinearLayout linearLayoutDetail;

    @NonNull
    public final AppCompatImageView logoImageView;

    /**
     * Progress and maximum are left as the layout defines them; nothing here sets them.
     */
    @NonNull
    public final ProgressBar profileProgressBar;

    @NonNull
    public final AppCompatImageView qrCodeImageView;

    @NonNull
    public final TextView tierNameTextView;

    @NonNull
    public final AppCompatTextView tvStatus;

    @NonNull
    public final TextView upgradePointsTextView;

    /**
     * viewBg and the two line views are typed as plain View, so only base View methods are
     * reachable without a cast.
     */
    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewLeftLine;

    @NonNull
    public final View viewRightLine;

    protected IncludedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView availableCoinsLabelTextView, AppCompatTextView availableCoinsTextView,
            TextView balanceLabelTextView, TextView cardHolderNameTextView,
            RelativeLayout cardRootLayout, TextView clickToSeeTextView,
            AppCompatTextView coinsInAmountTextView, LinearLayout dataLinearLayout,
            TextView greetingTextView, CircleImageView quanodexProfileImageView,
            TextView labelTextView, LinearLayout linearLayoutDetail,
            AppCompatImageView logoImageView, ProgressBar profileProgressBar,
            AppCompatImageView qrCodeImageView, TextView tierNameTextView,
            AppCompatTextView tvStatus, TextView upgradePointsTextView, View viewBg,
            View viewLeftLine, View viewRightLine) {
        // Must come first in Java; the base class takes the root and the observed-field count
        // before the fields are filled.
        super(_bindingComponent, _root, _localFieldCount);
        this.availableCoinsLabelTextView = availableCoinsLabelTextView;
        this.availableCoinsTextView = availableCoinsTextView;
        this.balanceLabelTextView = balanceLabelTextView;
        this.cardHolderNameTextView = cardHolderNameTextView;
        this.cardRootLayout = cardRootLayout;
        this.clickToSeeTextView = clickToSeeTextView;
        this.coinsInAmountTextView = coinsInAmountTextView;
        this.dataLinearLayout = dataLinearLayout;
        this.greetingTextView = greetingTextView;
        this.quanodexProfileImageView = quanodexProfileImageView;
        this.labelTextView = labelTextView;
        this.linearLayoutDetail = linearLayoutDetail;
        this.logoImageView = logoImageView;
        this.profileProgressBar = profileProgressBar;
        this.qrCodeImageView = qrCodeImageView;
        this.tierNameTextView = tierNameTextView;
        this.tvStatus = tvStatus;
        this.upgradePointsTextView = upgradePointsTextView;
        this.viewBg = viewBg;
        this.viewLeftLine = viewLeftLine;
        this.viewRightLine = viewRightLine;
    }
}
