/*
 * Abstract data-binding base for a form-style layout with fifteen view references: an editable
 * input field, six text views, four image views, two cards and two linear layouts. A subclass
 * locates the views and passes them in, and the constructor stores each in a public final field,
 * so callers read them directly instead of looking them up by id.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardFormBinding2 extends ViewDataBinding {

@NonNull
public final LinearLayout container;
@NonNull
public final TextView titleText;
@NonNull
public final AppCompatImageView icon;
@NonNull
public final EditText inputField;
@NonNull
public final TextView labelText;
@NonNull
public final TextView valueText;
@NonNull
public final CardView topCard;
@NonNull
public final CardView bottomCard;
@NonNull
public final AppCompatImageView statusIcon;
@NonNull
public final TextView subtitleText;
@NonNull
public final AppCompatImageView arrowIcon;
@NonNull
public final AppCompatImageView closeIcon;
@NonNull
public final TextView hintText;
@NonNull
public final TextView footerText;
@NonNull
public final LinearLayout footerLayout;

    /**
     * The fifteen view parameters are positional and several share a type, such as six TextViews
     * and four AppCompatImageViews; swapping two same-typed arguments would still compile but bind
     * the wrong view to a field, so subclasses must keep this exact order.
     */
    protected CardFormBinding2(Object bindingComponent, View root, int localFieldCount,LinearLayout container, TextView titleText, AppCompatImageView icon, EditText inputField, TextView labelText, TextView valueText, CardView topCard, CardView bottomCard, AppCompatImageView statusIcon, TextView subtitleText, AppCompatImageView arrowIcon, AppCompatImageView closeIcon, TextView hintText, TextView footerText, LinearLayout footerLayout) {
        super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.icon = icon;
    this.inputField = inputField;
    this.labelText = labelText;
    this.valueText = valueText;
    this.topCard = topCard;
    this.bottomCard = bottomCard;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
    this.closeIcon = closeIcon;
    this.hintText = hintText;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    }
}
