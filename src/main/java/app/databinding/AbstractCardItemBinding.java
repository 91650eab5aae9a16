/*
 * Holds typed references to the views of a card item layout. A concrete binding finds the views in
 * the inflated layout and passes them to the protected constructor. The constructor forwards the
 * binding component, root view and local field count to ViewDataBinding, then stores each view in
 * a public final field, so callers reach the title, subtitle, icon, value, label, alert text, card
 * and both layouts directly instead of looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class AbstractCardItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView txtTitle;
    @NonNull
    public final TextView txtSubTitle;
    @NonNull
    public final AppCompatImageView imgIcon;
    @NonNull
    public final TextView txtValue;
    @NonNull
    public final LinearLayout layoutInfo;
    @NonNull
    public final MaterialCardView cardView;
    @NonNull
    public final TextView txtLabel;
    @NonNull
    public final TextView txtAlertMessage;
    @NonNull
    public final LinearLayout buttonLayout;
    protected AbstractCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView txtTitle
        , TextView txtSubTitle
        , AppCompatImageView imgIcon
        , TextView txtValue
        , LinearLayout layoutInfo
        , MaterialCardView cardView
        , TextView txtLabel
        , TextView txtAlertMessage
        , LinearLayout buttonLayout
    ) {
        // Every argument is stored as given, and the fields are final, so each reference is set
        // only here and stays fixed for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.txtTitle = txtTitle;
        this.txtSubTitle = txtSubTitle;
        this.imgIcon = imgIcon;
        this.txtValue = txtValue;
        this.layoutInfo = layoutInfo;
        this.cardView = cardView;
        this.txtLabel = txtLabel;
        this.txtAlertMessage = txtAlertMessage;
        this.buttonLayout = buttonLayout;
    }

}
